/*
 * Robolectric tests of the splash and main screens. The splash must start MainActivity exactly
 * once, whether it is tapped or left to its timer. The category list must show a header row and
 * then the database categories. A category, the heart and two drawer items must start
 * StatusListActivity with matching ids, the other drawer items must start their intents, and a
 * banner ad must be placed. AppHost.prepare resets shared state before each test, and categories()
 * builds the activity into main, which select() then relies on.
 */
package com.ralrelin.hindistatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set only by categories(), so any test that uses select() or reads main calls categories()
     * first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    private RecyclerView categories() {
        main = Robolectric.setupActivity(MainActivity.class);
        // Lets pending main-looper work run so the category rows exist before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.quoteCategory);
    }

    private void assertOpensMainOnce(SpashActivity splash) {
        // Advances the main looper three seconds so a pending splash timer fires; after a tap this
        // checks that the timer does not start a second activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A null second intent proves only one activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainScreenOnceByButtonTimerOrBoth() {
        SpashActivity tapped = Robolectric.setupActivity(SpashActivity.class);
        tapped.findViewById(R.id.splash_sub).performClick();
        assertOpensMainOnce(tapped);
        // An untapped splash covers the timer-only path.
        assertOpensMainOnce(Robolectric.setupActivity(SpashActivity.class));
    }

    @Test
    public void mainScreenListsDatabaseCategoriesBelowHeader() {
        RecyclerView list = categories();
        // Child 0 is a header TextView holding the categories string; the category rows follow it.
        assertEquals(main.getString(R.string.categories), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("प्यार | Love", "दोस्ती | Friendship", "ज़िंदगी | Life", "मोटिवेशन | Motivation"),
                AppHost.shown(list, R.id.textCategory));
        // The img_category view is read as a TextView here; each holds a single letter equal to
        // the first character of its row's title.
        assertEquals(Arrays.asList("प", "द", "ज", "म"), AppHost.shown(list, R.id.img_category));
    }

    private Intent select(int itemId) {
        NavigationView navigationView = main.findViewById(R.id.navigation_menu);
        // performIdentifierAction runs the item as if the user had picked it, so the activity's
        // navigation listener handles it.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertStatusList(int categoryId, Intent intent) {
        assertEquals(StatusListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(categoryId, ((CategoryModel) intent.getSerializableExtra("passDataModel")).getCategoryId());
    }

    @Test
    public void categoryHeartAndDrawerOpenStatusListWithTheirCategory() {
        // Child 0 is the header, so child 2 is the second category, whose id the intent must carry
        // as 2.
        categories().getChildAt(2).performClick();
        assertStatusList(2, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.img_fevorite).performClick();
        // The heart and the favorites drawer item both open id -1, and the quote-of-the-day item
        // opens -2.
        assertStatusList(-1, shadowOf(main).getNextStartedActivity());
        assertStatusList(-1, select(R.id.nav_favorite));
        assertStatusList(-2, select(R.id.nav_quoteoftheday));
    }

    @Test
    public void drawerEntriesStartWhatTheyName() {
        categories();
        // Home starts MainActivity again rather than doing nothing.
        assertEquals(MainActivity.class.getName(), select(R.id.nav_home).getComponent().getClassName());
        assertEquals(SuggestionActivity.class.getName(), select(R.id.nav_suggestion).getComponent().getClassName());
        Intent share = select(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is checked, so its wording can change as long as it ends
        // with the store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ralrelin.hindistatus"));
        assertEquals("https://play.google.com/store/apps/details?id=com.ralrelin.hindistatus", select(R.id.nav_rateapp).getDataString());
        assertEquals("https://about-page.example/p/aboutus.html", select(R.id.nav_aboutus).getDataString());
        assertEquals("https://policy-site.example/privacy/home", select(R.id.nav_privacypolicy).getDataString());
    }

    @Test
    public void bannerAdSitsInBannerContainer() {
        categories();
        LinearLayout container = main.findViewById(R.id.banner_container);
        // The ad view must be the container's first child.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
