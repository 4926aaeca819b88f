/* Stand-in for Volley's Request under its shrunk name: a thin wrapper over the served Volley's request. */
package com.a.a;

import com.android.volley.Request;

public abstract class l<T> {

    final Request<T> request;

    protected l(Request<T> request) {
        this.request = request;
    }

    public l<?> a(Object tag) {
        request.setTag(tag);
        return this;
    }
}
