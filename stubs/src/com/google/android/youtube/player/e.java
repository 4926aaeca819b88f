/*
 * Stand-in for the YouTube player API's thumbnail loader: the YouTube service can't be had, so a
 * video's thumbnail is a plain dark placeholder that carries the video id as its content description.
 */
package com.google.android.youtube.player;

import android.graphics.drawable.ColorDrawable;

public class e {

    private final YouTubeThumbnailView view;

    e(YouTubeThumbnailView view) {
        this.view = view;
    }

    /** Shows the thumbnail of this video. */
    public void a(String videoId) {
        view.setImageDrawable(new ColorDrawable(0xFF212121));
        view.setContentDescription(videoId);
    }
}
