/* Stand-in for Volley's NetworkResponse under its shrunk name: a = status code, b = body. */
package com.a.a;

public class i {

    public final int a;
    public final byte[] b;

    public i(int statusCode, byte[] data) {
        a = statusCode;
        b = data;
    }
}
