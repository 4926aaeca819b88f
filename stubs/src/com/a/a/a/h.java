/* Stand-in for Volley's JsonObjectRequest under its shrunk name: a thin wrapper over the served one. */
package com.a.a.a;

import com.a.a.l;
import com.a.a.n;
import com.a.a.s;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class h extends l<JSONObject> {

    public h(int method, String url, JSONObject body, n.b<JSONObject> listener, n.a errorListener) {
        super(new JsonObjectRequest(method, url, body, listener::a, error -> errorListener.a(s.a(error))));
    }
}
