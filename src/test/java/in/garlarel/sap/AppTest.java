package in.garlarel.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.Backend;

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
}
