/* Stand-in for Volley's NoConnectionError under its shrunk name. */
package com.a.a;

import com.android.volley.VolleyError;

public class j extends s {

    public j(VolleyError error) {
        super(error);
    }
}
