/* Stand-in for Volley's RequestQueue under its shrunk name: a thin wrapper over the served Volley's queue. */
package com.a.a;

import com.android.volley.RequestQueue;

public class m {

    private final RequestQueue queue;

    public m(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> l<T> a(l<T> request) {
        queue.add(request.request);
        return request;
    }

    public void b(Object tag) {
        queue.cancelAll(tag);
    }
}
