/*
 * The start, the host's part under Robolectric: starts the backend stand-in on the -Dfeed file,
 * hands the app a push token as the push service would, launches SplashActivity, follows it into
 * MainActivity, waits for the feed, scrolls down row by row, and prints what shows.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.garlarel.sap.MainActivity;
import in.garlarel.sap.R;
import in.garlarel.sap.SplashActivity;
import in.garlarel.sap.app.FirebaseService;

import java.util.ArrayList;
import java.util.List;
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
        rows(main).forEach(System.out::println);
        boolean empty = main.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE;
        System.out.println("empty view: " + (empty ? "shown" : "hidden"));
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("device tokens the backend stored: " + Backend.TOKENS);
    }

    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitForFeed(main);
        return main;
    }

    /** Runs the main looper until no feed request is under way: no spinner, no loading row. */
    public static void waitForFeed(MainActivity main) {
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.list_feed)).getAdapter();
        waitFor(() -> !refresh.isRefreshing() && (adapter.getItemCount() == 0 || adapter.getItemViewType(adapter.getItemCount() - 1) != 0));
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.yield();
        }
    }

    /** Scrolls down row by row, which loads the later pages, and tells what each row shows. */
    public static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.list_feed);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitForFeed(main);
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView title = row.findViewById(R.id.text_title);
            ImageView image = row.findViewById(R.id.image_feed);
            if (image != null) waitFor(() -> image.getDrawable() != null);
            Drawable picture = image == null ? null : image.getDrawable();
            rows.add(picture == null
                    ? "video \"" + title.getText() + "\", thumbnail of " + row.findViewById(R.id.thumbnail_video).getContentDescription()
                    : "image \"" + title.getText() + "\", picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight());
        }
        return rows;
    }
}
