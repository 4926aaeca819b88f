/* Stand-in for the YouTube player API's standalone player: the intent that plays a video in the YouTube app. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public class YouTubeStandalonePlayer {

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent("com.google.android.youtube.player.PLAY_VIDEO")
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId);
    }
}
