package in.garlarel.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import host.Backend;
import host.Launch;

import in.garlarel.sap.util.YoutubeUrlParser;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void serveFeed() throws Exception {
        Backend.start("stubs/feed.json");
        Backend.TOKENS.clear();
    }

    @Test
    public void launcherOpensMainActivityWithItsViews() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.list_feed));
        assertNotNull(main.findViewById(R.id.refresh));
        assertNotNull(main.findViewById(R.id.layout_empty));
    }

    @Test
    public void feedShowsImageAndVideoPostsOfBothPagesAndDropsEntriesWithNeither() {
        assertEquals(Arrays.asList("image \"Harvest fair opens\", picture 300x200",
                "video \"Match highlights\", thumbnail of Ab3_dEf-9hI",
                "image \"Town hall meeting\", picture 50x50",
                "video \"Mayor interview\", thumbnail of Zq8-Xy_7Lm0"), Launch.rows(Launch.start()));
    }

    @Test
    public void emptyFeedShowsEmptyView() throws Exception {
        Backend.start(feed());
        MainActivity main = Launch.start();
        assertEquals(0, ((ListView) main.findViewById(R.id.list_feed)).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void lastRowVisibleLoadsNextPageBehindLoadingRowUntilNextIsNull() throws Exception {
        String video = "{\"id\": 1, \"title\": \"Clip\", \"image\": null, \"video_url\": \"https://youtu.be/Ab3_dEf-9hI\"}";
        Backend.start(feed(video, video, video, video));
        MainActivity main = Launch.start();
        ListView list = main.findViewById(R.id.list_feed);
        RecyclerView.a<?> adapter = (RecyclerView.a<?>) list.getAdapter();
        List<Integer> lastRowTypes = new ArrayList<>();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                lastRowTypes.add(adapter.a(adapter.a() - 1));
            }
        });
        assertEquals(3, list.getCount());
        list.setSelection(2);
        Launch.waitForFeed(main);
        assertEquals(Arrays.asList(0, 2, 2), lastRowTypes);
        assertEquals(4, list.getCount());
        list.setSelection(3);
        Launch.waitForFeed(main);
        assertEquals(3, lastRowTypes.size());
    }

    @Test
    public void youtubeUrlParserReadsWatchShortAndEmbedLinks() {
        assertEquals("Ab3_dEf-9hI", YoutubeUrlParser.extractVideoId("https://www.youtube.com/watch?v=Ab3_dEf-9hI"));
        assertEquals("Ab3_dEf-9hI", YoutubeUrlParser.extractVideoId("https://m.youtube.com/watch?feature=share&v=Ab3_dEf-9hI&t=5"));
        assertEquals("Zq8-Xy_7Lm0", YoutubeUrlParser.extractVideoId("https://youtu.be/Zq8-Xy_7Lm0"));
        assertEquals("Zq8-Xy_7Lm0", YoutubeUrlParser.extractVideoId("https://www.youtube.com/embed/Zq8-Xy_7Lm0"));
        assertNull(YoutubeUrlParser.extractVideoId("null"));
        assertNull(YoutubeUrlParser.extractVideoId("https://www.youtube.com/watch?v=short"));
    }

    private static String feed(String... entries) throws Exception {
        return Files.write(Files.createTempFile("feed", ".json"), ("[" + String.join(",", entries) + "]").getBytes()).toString();
    }
}
