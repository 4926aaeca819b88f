/* Stand-in for SwipeRefreshLayout: a spinner, and a swipe down from the list's top calls b.a(). */
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface b {
        void a();
    }

    private final ProgressBar spinner;
    private final float swipeDistance;
    private b listener;
    private float downY = Float.NaN;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        swipeDistance = 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // after the list, so that it shows above it
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setColorSchemeColors(int... colors) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public void setOnRefreshListener(b listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View list = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = list.canScrollVertically(-1) ? Float.NaN : event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (event.getY() - downY > swipeDistance && spinner.getVisibility() != VISIBLE && listener != null) {
                    setRefreshing(true);
                    listener.a();
                }
                downY = Float.NaN;
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
