/*
 * Stand-in for Volley's VolleyError under its shrunk name: wraps the served Volley's error, with
 * a = the response it carries, if any.
 */
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public class s extends Exception {

    public final i a;

    public s(VolleyError error) {
        super(error);
        NetworkResponse response = error.networkResponse;
        a = response == null ? null : new i(response.statusCode, response.data);
    }

    public static s a(VolleyError error) {
        return error instanceof NoConnectionError ? new j(error) : new s(error);
    }
}
