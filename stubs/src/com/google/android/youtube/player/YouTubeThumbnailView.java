/* Stand-in for the YouTube player API's thumbnail view: with no YouTube service, initialize(key, listener) hands over a placeholder loader. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);

        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader(this));
    }
}
