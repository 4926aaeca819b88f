/*
 * Stand-in for the YouTube player API's thumbnail view. The YouTube service can't be had here, so
 * initialising always succeeds and hands over a loader whose thumbnails are plain placeholders.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    /** Initialisation callbacks: failure, then success with a loader. */
    public interface a {
        void a(YouTubeThumbnailView view, b result);

        void a(YouTubeThumbnailView view, e loader);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Initialises with a developer key. */
    public void a(String developerKey, a listener) {
        listener.a(this, new e(this));
    }
}
