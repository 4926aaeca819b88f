/* Stand-in for the YouTube player API's thumbnail loader: a(id) shows a plain placeholder carrying the id. */
package com.google.android.youtube.player;

import android.graphics.drawable.ColorDrawable;

public class e {

    private final YouTubeThumbnailView view;

    e(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void a(String videoId) {
        view.setImageDrawable(new ColorDrawable(0xFF212121));
        view.setContentDescription(videoId);
    }
}
