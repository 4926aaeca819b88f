/* Stand-in for Volley's Volley class: a new queue of the served Volley, built without that class, which needs Apache's HTTP client. */
package com.a.a.a;

import android.content.Context;

import com.a.a.m;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class k {

    public static m a(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return new m(queue);
    }
}
