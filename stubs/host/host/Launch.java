/*
 * The start, the host's part under Robolectric: it starts the backend stand-in on the feed file
 * named by -Dfeed, hands the app a push token as the push service would on a first run, launches
 * SplashActivity, follows it into MainActivity, runs the main looper until the feed has loaded,
 * scrolls down row by row as a user would (which loads the later pages), and prints what the
 * screen shows. Run it with: mvn -q test -Dtest=Launch [-Dfeed=file.json]
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garlarel.sap.MainActivity;
import in.garlarel.sap.R;
import in.garlarel.sap.SplashActivity;
import in.garlarel.sap.app.FirebaseService;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Backend.start(System.getProperty("feed", "stubs/feed.json"));
        Robolectric.buildService(FirebaseService.class).create().startCommand(0, 1);
        MainActivity main = start();
        ListView list = main.findViewById(R.id.list_feed);
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            waitForFeed(main);
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            ImageView image = row.findViewById(R.id.image_feed);
            if (image != null) waitFor(() -> image.getDrawable() != null);
            System.out.println("row " + i + ": " + describe(row));
        }
        System.out.println("empty view: " + (main.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("device tokens the backend stored: " + Backend.TOKENS);
    }

    /** Launches SplashActivity, follows it into MainActivity and waits for the feed. */
    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitForFeed(main);
        return main;
    }

    /** Runs the main looper until no request of the feed is under way: no spinner, no loading row. */
    public static void waitForFeed(MainActivity main) {
        View spinner = ((android.view.ViewGroup) main.findViewById(R.id.refresh)).getChildAt(1);
        ListView list = main.findViewById(R.id.list_feed);
        waitFor(() -> spinner.getVisibility() != View.VISIBLE
                && (list.getCount() == 0 || list.getAdapter().getItemViewType(list.getCount() - 1) != 0));
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.yield();
        } while (System.nanoTime() < end);
        return false;
    }

    /** What a row shows. */
    public static String describe(View row) {
        if (!(row.findViewById(R.id.text_title) instanceof TextView)) return "loading";
        String title = "\"" + ((TextView) row.findViewById(R.id.text_title)).getText() + "\"";
        ImageView image = row.findViewById(R.id.image_feed);
        if (image == null) return "video " + title + ", thumbnail of " + row.findViewById(R.id.thumbnail_video).getContentDescription();
        Drawable picture = image.getDrawable();
        return "image " + title + ", picture " + (picture == null ? "not loaded" : picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight());
    }
}
