/* Stand-in for the YouTube player API's initialisation result, the type its failure callback names. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
