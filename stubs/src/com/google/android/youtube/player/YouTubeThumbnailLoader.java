/* Stand-in for the YouTube player API's thumbnail loader: setVideo(id) shows a plain placeholder carrying the id. */
package com.google.android.youtube.player;

import android.graphics.drawable.ColorDrawable;

public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(String videoId) {
        view.setImageDrawable(new ColorDrawable(0xFF212121));
        view.setContentDescription(videoId);
    }
}
