/*
 * Checks the three store-link screens. Each card starts a single ACTION_VIEW intent for a store
 * page: a market: address when some app takes it, and a web address otherwise. Up closes every
 * screen. click builds a screen, checks its card count, clicks one card and returns the only
 * intent that click started.
 */
package telugu.movies.songs.ghantasala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.gridlayout.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest
{
    /** Clicks a card of a store-link screen and gives the intent it started. */
    static Intent click(Class<? extends Activity> screen, int grid, int cards, int card)
    {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        GridLayout gridLayout = activity.findViewById(grid);
        assertEquals(cards, gridLayout.getChildCount());
        // performClick returns true only when a click listener ran, so this also checks that the
        // card is wired.
        assertTrue(gridLayout.getChildAt(card).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A second, null intent shows the click started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    @Test
    public void cardOpensItsMarketPage()
    {
        assertEquals("market://details?id=telugu.movies.songs.ntr",
                click(songsapps.class, R.id.songmainGrid, 11, 1).getDataString());
        assertEquals("market://details?id=com.example.kannada.venkateswarasuprabhatam",
                click(devotionalapps.class, R.id.devmainGrid, 6, 5).getDataString());
        assertEquals("market://details?id=maths.puzzles.riddles.mathking",
                click(mathsapps.class, R.id.mathmainGrid, 2, 1).getDataString());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpens()
    {
        // no app takes market: addresses; a browser takes web pages
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // This browser is registered only for http and https views.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        // The fallback address uses https on the songs screen and http on the other two.
        assertEquals("https://play.google.com/store/apps/details?id=telugu.movies.songs.devotional",
                click(songsapps.class, R.id.songmainGrid, 11, 10).getDataString());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.android.bhagavadgita",
                click(devotionalapps.class, R.id.devmainGrid, 6, 0).getDataString());
        assertEquals("http://play.google.com/store/apps/details?id=maths.puzzles.riddles.mathoman",
                click(mathsapps.class, R.id.mathmainGrid, 2, 0).getDataString());
    }

    @Test
    public void upClosesEachScreen()
    {
        // songs_list is built here with no extras, so it must cope with a missing ChildCount.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(songsapps.class, devotionalapps.class, mathsapps.class, songs_list.class))
        {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
