/*
 * Stand-in for Volley's Volley toolbox class under its shrunk name: a new queue of the served
 * Volley, built as Volley.newRequestQueue builds it (that class itself also names the Apache
 * HTTP client, which the platform no longer has).
 */
package com.a.a.a;

import android.content.Context;

import com.a.a.m;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class k {

    /** A new, started request queue. */
    public static m a(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return new m(queue);
    }
}
