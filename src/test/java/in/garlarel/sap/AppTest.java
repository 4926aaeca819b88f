/*
 * Robolectric tests that run the app on the JVM against the local HTTPS Backend: a test points
 * Backend at a feed file, launches SplashActivity into MainActivity through Launch, runs the main
 * looper until the feed settles, and checks rows, paging, refresh, toasts, token upload and
 * notifications. Backend's server, feed path and TOKENS are static and outlive a test, so
 * serveFeed resets them first, and a test that swaps the feed must do so before Launch.start.
 */
package in.garlarel.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;

import host.Backend;
import host.Launch;

import in.garlarel.sap.app.ErrorHandler;
import in.garlarel.sap.app.FirebaseNotification;
import in.garlarel.sap.app.FirebaseService;
import in.garlarel.sap.app.TokenStorage;
import in.garlarel.sap.util.DeviceInfo;
import in.garlarel.sap.util.YoutubeUrlParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A video-only entry: no image, and a youtu.be link whose 11-character id the app shows as a
     * thumbnail; repeated to make feeds of a chosen length.
     */
    private static final String VIDEO = "{\"id\": 1, \"title\": \"Clip\", \"image\": null, \"video_url\": \"https://youtu.be/Ab3_dEf-9hI\"}";

    @Before
    public void serveFeed() throws Exception {
        // Backend.start only swaps the feed path while the server runs, and builds a new server
        // after a test called Backend.stop.
        Backend.start("stubs/feed.json");
        Backend.TOKENS.clear();
        // Glide outlives a test, and with it the loads a finished test left under way: start anew.
        Method glideTearDown = Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
    }

    @Test
    public void launcherOpensMainActivityWithItsViews() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.list_feed));
        assertNotNull(main.findViewById(R.id.refresh));
        assertNotNull(main.findViewById(R.id.layout_empty));
    }

    @Test
    public void feedShowsImageAndVideoPostsOfBothPagesAndDropsEntriesWithNeither() {
        // With no size given, Glide fits the picture to its view, whose size depends on recycling.
        String rows = String.join("\n", Launch.rows(Launch.start()));
        // Launch.rows loops on the adapter's live count, so rows that the second page appends
        // during the scroll are visited too.
        assertTrue(rows, rows.matches("image \"Harvest fair opens\", picture 300x200\n"
                + "video \"Match highlights\", thumbnail of Ab3_dEf-9hI\n"
                + "image \"Town hall meeting\", picture \\d+x\\d+\n"
                + "video \"Mayor interview\", thumbnail of Zq8-Xy_7Lm0"));
    }

    @Test
    public void emptyFeedShowsEmptyView() throws Exception {
        // feed() with no entries writes "[]", which Backend serves as count 0, next null and no
        // results.
        Backend.start(feed());
        MainActivity main = Launch.start();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.list_feed)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void lastRowVisibleLoadsNextPageBehindLoadingRowUntilNextIsNull() throws Exception {
        // Four entries with PAGE_SIZE 3: page 1 holds three and a next link, page 2 holds one and
        // next null.
        Backend.start(feed(VIDEO, VIDEO, VIDEO, VIDEO));
        MainActivity main = Launch.start();
        RecyclerView list = main.findViewById(R.id.list_feed);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<Integer> lastRowTypes = new ArrayList<>();
        // Records, at every change the adapter reports, the view type of its last row: 0 is the
        // loading row, as Launch.waitForFeed also assumes, and 2 a video row, since every entry
        // here is a video.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                lastRowTypes.add(adapter.getItemViewType(adapter.getItemCount() - 1));
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                onChanged();
            }
        });
        assertEquals(3, adapter.getItemCount());
        list.scrollToPosition(2);
        Launch.waitForFeed(main);
        // Three changes: the first leaves the loading row last, the next two leave a video row
        // last, covering the loading row going away and the fourth entry arriving.
        assertEquals(Arrays.asList(0, 2, 2), lastRowTypes);
        assertEquals(4, adapter.getItemCount());
        list.scrollToPosition(3);
        Launch.waitForFeed(main);
        // No new change was recorded: next was null, so showing the last row starts no request and
        // adds no loading row.
        assertEquals(3, lastRowTypes.size());
    }

    @Test
    public void youtubeUrlParserReadsWatchShortAndEmbedLinks() {
        assertEquals("Ab3_dEf-9hI", YoutubeUrlParser.extractVideoId("https://www.youtube.com/watch?v=Ab3_dEf-9hI"));
        // v= may follow & among other parameters, and the 11-character match stops before &t=5.
        assertEquals("Ab3_dEf-9hI", YoutubeUrlParser.extractVideoId("https://m.youtube.com/watch?feature=share&v=Ab3_dEf-9hI&t=5"));
        assertEquals("Zq8-Xy_7Lm0", YoutubeUrlParser.extractVideoId("https://youtu.be/Zq8-Xy_7Lm0"));
        assertEquals("Zq8-Xy_7Lm0", YoutubeUrlParser.extractVideoId("https://www.youtube.com/embed/Zq8-Xy_7Lm0"));
        assertNull(YoutubeUrlParser.extractVideoId("null"));
    }

    @Test
    public void swipeDownAtTopReloadsFirstPageAndReplacesList() throws Exception {
        Backend.start(feed(VIDEO, VIDEO, VIDEO, VIDEO));
        MainActivity main = Launch.start();
        RecyclerView list = main.findViewById(R.id.list_feed);
        // Scrolling down shows the last row, which loads page 2, and scrolling back returns to the
        // top, where a downward drag can start a refresh.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        // The reload now gets a one-entry feed, so a replaced list looks different from an
        // appended one.
        Backend.start(feed(VIDEO));
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? 10 : 300, 0));
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames: end the spinner's move-in animation as the last frame would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // onAnimationEnd is protected in View, hence the reflection.
        animationEnd.invoke(refresh.getChildAt(1));
        Launch.waitForFeed(main);
        // Only the new feed's single row is left: the four earlier rows were replaced, not kept.
        assertEquals(Arrays.asList("video \"Clip\", thumbnail of Ab3_dEf-9hI"), Launch.rows(main));
    }

    @Test
    public void noConnectionToastsAndLeavesTokenNotUploaded() {
        // With the server stopped, every request in this test fails to connect; the next serveFeed
        // starts a new server.
        Backend.stop();
        Robolectric.buildService(FirebaseService.class).create().startCommand(0, 1);
        MainActivity main = Launch.start();
        Launch.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(main.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        // The failed upload leaves the stored token marked not uploaded.
        assertFalse(new TokenStorage(main).isTokenUploaded());
    }

    @Test
    public void errorHandlerToastsByKindOfError() {
        assertEquals("Not found.", toastFor(new VolleyError(response(404, "{\"detail\": \"Not found.\"}"))));
        // A 403 toasts nothing, hence null after toastFor's reset.
        assertNull(toastFor(new VolleyError(response(403, "{}"))));
        assertEquals("Something went wrong, please try again", toastFor(new VolleyError(response(500, "oops"))));
    }

    @Test
    public void storedTokenIsUploadedOnceAndMarkedUploaded() throws Exception {
        Robolectric.buildService(FirebaseService.class).create().startCommand(0, 1);
        // The receiver expression is evaluated once, so Launch.start launches once and waitFor
        // polls that one storage until the token is marked uploaded.
        Launch.waitFor(new TokenStorage(Launch.start())::isTokenUploaded);
        Launch.start();
        // The second launch must not post the token again, so Backend holds exactly one.
        assertEquals(1, Backend.TOKENS.size());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Backend.TOKENS.get(0).getString("fcm_token"));
        assertEquals(DeviceInfo.getDeviceId(), Backend.TOKENS.get(0).getString("device_id"));
    }

    @Test
    public void tappingThumbnailStartsPlayerOrToastsInstallPrompt() {
        MainActivity main = Launch.start();
        View thumbnail = main.findViewById(R.id.thumbnail_video);
        thumbnail.performClick();
        assertEquals("Ab3_dEf-9hI", shadowOf(main).getNextStartedActivity().getStringExtra("video_id"));
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that no registered activity handles, as on a device without the YouTube app, so the
        // second tap must end in the install prompt.
        shadowOf(main.getApplication()).checkActivities(true);
        thumbnail.performClick();
        assertEquals("Please install YouTube app to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondBackPressWithinFiveSecondsCloses() {
        MainActivity main = Launch.start();
        main.onBackPressed();
        assertEquals(main.getString(R.string.error_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press comes at once, well inside the window, and finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tokenRefreshStoresNewTokenAsNotUploaded() {
        TokenStorage storage = new TokenStorage(RuntimeEnvironment.getApplication());
        // Marked uploaded first, so the last assertion shows that the refresh clears the flag.
        storage.setTokenUploaded(true);
        Robolectric.buildService(FirebaseService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), storage.getToken());
        assertFalse(storage.isTokenUploaded());
    }

    @Test
    public void pushMessagePostsNotificationWithPictureWhenGivenThatOpensMainActivity() throws Exception {
        // The stub messaging service turns these extras into the message data; the image URL
        // points at Backend, which serves the file from stubs/media.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("ticker", "New post")
                .putExtra("title", "Fair opens").putExtra("image", "https://backend.example/media/red.png");
        Notification withPicture = notify(message);
        message.removeExtra("image");
        for (Notification notification : Arrays.asList(withPicture, notify(message))) {
            assertEquals("News Feed", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Fair opens", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("New post", notification.tickerText);
            assertEquals(R.drawable.ic_notify_sap, notification.getSmallIcon().getResId());
            assertNotNull(notification.getLargeIcon());
            assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            notification.contentIntent.send();
            // Only the notification built with an image carries a big picture.
            assertEquals(notification == withPicture, notification.extras.containsKey(Notification.EXTRA_PICTURE));
        }
        assertEquals(60, ((Bitmap) withPicture.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }

    private static Notification notify(Intent message) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Clearing earlier notifications makes get(0) the one this service posted.
        manager.cancelAll();
        Robolectric.buildService(FirebaseNotification.class, message).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static String toastFor(VolleyError error) {
        ShadowToast.reset();
        ErrorHandler.handleError(RuntimeEnvironment.getApplication(), error);
        return ShadowToast.getTextOfLatestToast();
    }

    private static NetworkResponse response(int status, String body) {
        return new NetworkResponse(status, body.getBytes(), false, 0, new ArrayList<>());
    }

    private static String feed(String... entries) throws Exception {
        // Joins the entries into a JSON array in a new temporary file and returns its path for
        // Backend.start.
        return Files.write(Files.createTempFile("feed", ".json"), ("[" + String.join(",", entries) + "]").getBytes()).toString();
    }
}
