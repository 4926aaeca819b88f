/* Stand-in for the support library's LinearLayoutManager: o() is the last visible position, -1 for none. */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    public int o() {
        return recyclerView.getLastVisiblePosition();
    }
}
