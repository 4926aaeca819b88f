/* Stand-in for Volley's Response under its shrunk name: its two listeners. */
package com.a.a;

public class n {

    public interface a {
        void a(s error);
    }

    public interface b<T> {
        void a(T response);
    }
}
