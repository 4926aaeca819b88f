package in.garlarel.sap.app;

import android.app.Application;
import android.text.TextUtils;

import com.a.a.a.k;
import com.a.a.l;
import com.a.a.m;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private m requestQueue;
    private static AppController instance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /*add requests to singleton request queue
    * use application context to avoid leaking any activity context*/
    public <T> void addToRequestQueue(l<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.a((Object) (TextUtils.isEmpty(tag) ? TAG : tag));
        getRequestQueue().a(req);
    }

    public m getRequestQueue() {
        // Built once on first use from the application context, then reused.
        if (requestQueue == null)
            requestQueue = k.a(getApplicationContext());

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
