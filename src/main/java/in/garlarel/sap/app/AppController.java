/*
 * Application subclass that holds one process-wide Volley request queue, created lazily on first
 * use; requests are tagged so callers can cancel them by tag.
 */
package in.garlarel.sap.app;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue requestQueue;
    private static AppController instance;

    /**
     * Null until this Application's onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /*add requests to singleton request queue
    * use application context to avoid leaking any activity context*/
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to the class simple name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
