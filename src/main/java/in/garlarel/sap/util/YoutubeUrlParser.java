package in.garlarel.sap.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUrlParser {

    // watch?v=ID, youtu.be/ID and embed/ID; ids are 11 characters
    private static final Pattern VIDEO_ID =
            Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([A-Za-z0-9_-]{11})");

    /** Returns the video id of a YouTube link, or null when it holds none (such as "null"). */
    public static String extractVideoId(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
