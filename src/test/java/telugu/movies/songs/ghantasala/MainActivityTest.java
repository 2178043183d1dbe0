/*
 * Checks that the launcher grid has ten cards and that each opens the right screen. Card 1 opens
 * songs_list with ChildCount 1, card 6 passes the liked-songs code, and cards 7 to 9 open the
 * three store-link screens in order.
 */
package telugu.movies.songs.ghantasala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.gridlayout.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void cardsOpenTheGenresAndTheStoreLinkScreens()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridLayout grid = activity.findViewById(R.id.mainGrid);
        assertEquals(10, grid.getChildCount());

        // getNextStartedActivity also removes the intent it returns, so each check sees only the
        // click just made.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(songs_list.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("ChildCount", -1));
        grid.getChildAt(6).performClick();
        assertEquals(AppConstants.playlistGenre, shadowOf(activity).getNextStartedActivity().getIntExtra("ChildCount", -1));

        Class<?>[] screens = {songsapps.class, devotionalapps.class, mathsapps.class};
        for (int card = 7; card <= 9; card++)
        {
            grid.getChildAt(card).performClick();
            // card - 7 maps cards 7, 8 and 9 to indexes 0, 1 and 2 of screens.
            assertEquals(screens[card - 7].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
