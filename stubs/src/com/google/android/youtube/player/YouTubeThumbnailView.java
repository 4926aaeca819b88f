/* Stand-in for the YouTube player API's thumbnail view: with no YouTube service, a(key, listener) hands over a placeholder loader. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public interface a {
        void a(YouTubeThumbnailView view, b result);

        void a(YouTubeThumbnailView view, e loader);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String developerKey, a listener) {
        listener.a(this, new e(this));
    }
}
