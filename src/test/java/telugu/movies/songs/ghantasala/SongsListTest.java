/*
 * Exercises songs_list under Robolectric and holds the helpers that PlayerTest borrows. open
 * starts the list for a genre code and drains the main looper. list forces a measure and layout
 * pass so rows get view holders. like and likedIds write and read the Fav_keys preference
 * directly. The tests cover ad rows, hearts, the liked list, search, returning from the player,
 * the offline dialog, ads arriving, and the id codec.
 */
package telugu.movies.songs.ghantasala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SongsListTest
{
    static ActivityController<songs_list> open(int genre)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), songs_list.class).putExtra("ChildCount", genre);
        ActivityController<songs_list> controller = Robolectric.buildActivity(songs_list.class, intent).setup();
        // Idling after setup lets anything songs_list posted during creation run before the test
        // reads the screen.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The default height of 2000 is used wherever a test needs every row bound, since RecyclerView
     * only binds rows that fit.
     */
    static RecyclerView list(Activity activity)
    {
        return list(activity, 2000);
    }

    /**
     * Forces a measure and layout pass so rows are bound before findViewHolderForAdapterPosition
     * is asked. Call it again after any change to the adapter or its data.
     */
    static RecyclerView list(Activity activity, int height)
    {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, height);
        return list;
    }

    static String title(RecyclerView list, int row)
    {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.video_title_label)).getText().toString();
    }

    /**
     * Reads which drawable resource the heart image was created from, so tests compare resource
     * ids rather than images.
     */
    static int heart(RecyclerView list, int row)
    {
        ImageView heart = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.loveImage);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /**
     * Gives null when nothing is saved, so a test can tell an unset key from an empty list.
     */
    static String likedIds()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("telugu.movies.songs.ghantasala", Context.MODE_PRIVATE)
                .getString("Fav_keys", null);
    }

    static void like(String ids)
    {
        // commit writes at once, so the value is in place before the activity under test is
        // opened.
        RuntimeEnvironment.getApplication().getSharedPreferences("telugu.movies.songs.ghantasala", Context.MODE_PRIVATE)
                .edit().putString("Fav_keys", ids).commit();
    }

    @Test
    public void genreListShowsItsSongsWithAnAdRowAfterEveryFour()
    {
        songs_list activity = open(1).get();
        assertEquals("మధుర గీతాలు", activity.getSupportActionBar().getTitle());
        assertEquals("Melody Songs", activity.getSupportActionBar().getSubtitle());

        RecyclerView list = list(activity);
        // 11 songs: four, an ad, four, an ad, and three with no ad after them
        assertEquals(13, list.getAdapter().getItemCount());
        for (int row = 0; row < 13; row++)
            assertEquals("row " + row, row == 4 || row == 9 ? 1 : 0, list.getAdapter().getItemViewType(row));
        assertEquals("Neevena Nanu Talachinadi", title(list, 0));
        assertEquals("Maya Bazar", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_movie_label)).getText());
        assertEquals("Siva Sankari", title(list, 5));
        assertEquals("Oohalu Gusagusalade", title(list, 12));
        // the stand-in has no ad, so the ad rows collapse
        assertEquals(0, list.findViewHolderForAdapterPosition(4).itemView.getLayoutParams().height);
        for (int row = 0; row < 13; row++)
            if (row != 4 && row != 9)
            {
                ImageView thumbnail = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.video_thumbnail_image_view);
                assertNotNull("thumbnail of row " + row, thumbnail.getDrawable());
                // With nothing liked, every song row of a genre list starts with the black heart.
                assertEquals(R.drawable.black_heart, heart(list, row));
            }
    }

    @Test
    public void heartLikesAndUnlikesASong()
    {
        songs_list activity = open(1).get();
        RecyclerView list = list(activity);
        // Row 5 is song index 4, after the ad row at 4, and that song's id is 8.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.loveImage).performClick();
        // The list is laid out again so the rebound row shows its new heart.
        list(activity);
        assertEquals("8", likedIds());
        assertEquals(R.drawable.red_heart, heart(list, 5));

        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.loveImage).performClick();
        list(activity);
        // Unliking the only liked song leaves an empty string rather than removing the key.
        assertEquals("", likedIds());
        assertEquals(R.drawable.black_heart, heart(list, 5));
    }

    @Test
    public void likedSongsInTheOrderLikedWithoutAdsOrHearts()
    {
        // The saved order 20,5,9,4,12 must be the display order, not the file order.
        like("20,5,9,4,12");
        songs_list activity = open(AppConstants.playlistGenre).get();
        assertEquals("Liked Songs", activity.getSupportActionBar().getSubtitle());
        RecyclerView list = list(activity);
        assertEquals(5, list.getAdapter().getItemCount());
        String[] titles = {"Ye Nimishaniki Emi Jaruguno", "Lahiri Lahiri Lahirilo", "Manasuna Manasai", "Neevena Nanu Talachinadi", "Manasu Parimalinchene"};
        for (int row = 0; row < 5; row++)
        {
            assertEquals(titles[row], title(list, row));
            // Hearts are hidden in this list; PlayerTest removes a liked song from the player
            // instead.
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.loveImage).getVisibility());
        }
        assertNull("no search item in the bar", activity.findViewById(R.id.action_search));
    }

    @Test
    public void searchKeepsTitleOrMovieMatchesAndCollapseRestoresTheList() throws Exception
    {
        ActivityController<songs_list> controller = open(1);
        songs_list activity = controller.get();
        // The search item is reached through its ActionMenuItemView in the bar; getItemData gives
        // the MenuItem behind it.
        MenuItem search = ((ActionMenuItemView) activity.findViewById(R.id.action_search)).getItemData();
        assertTrue(search.expandActionView());
        // Expanding search recolours the bar; after collapse, the recreated activity has it blue
        // again.
        assertEquals(Color.parseColor("#8E24AA"), barColor(activity));

        ((SearchView) search.getActionView()).setQuery("VE", true);
        RecyclerView list = list(activity);
        // Android's Filter computes results off the main thread, so the loop waits up to 200 times
        // 10 ms for the row count to change from 13.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 13; i++)
        {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        list(activity);
        // titles Neevena... and Chupulu...; movies Jagadeka Veeruni Katha and Ekaveera
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Neevena Nanu Talachinadi", "Chupulu Kalasina Subhavela", "Siva Sankari", "Thotalo Naa Raaju"),
                Arrays.asList(title(list, 0), title(list, 1), title(list, 2), title(list, 3)));
        // Four matching songs still earn an ad row after them, as the fifth row.
        assertEquals(1, list.getAdapter().getItemViewType(4));

        // Collapsing recreates the activity rather than restoring the old adapter, so the
        // controller then holds a new instance with all 13 rows.
        assertTrue(search.collapseActionView());
        ShadowLooper.idleMainLooper();
        songs_list recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals(13, list(recreated).getAdapter().getItemCount());
        assertEquals(Color.BLUE, barColor(recreated));
    }

    static int barColor(Activity activity) throws Exception
    {
        // Reads ActionBarContainer's private mBackground by reflection, since the bar colour has
        // no public getter. This ties the test to that field name in appcompat.
        Field background = ActionBarContainer.class.getDeclaredField("mBackground");
        background.setAccessible(true);
        return ((ColorDrawable) background.get(activity.findViewById(androidx.appcompat.R.id.action_bar_container))).getColor();
    }

    @Test
    public void backFromThePlayerRebuildsTheListWhereItWas()
    {
        ActivityController<songs_list> controller = open(1);
        songs_list activity = controller.get();
        // A 150-pixel list shows few rows, so scrolling to row 8 moves the first visible row above
        // 0.
        RecyclerView list = list(activity, 150);
        RecyclerView.Adapter before = list.getAdapter();
        list.scrollToPosition(8);
        list(activity, 150).findViewHolderForAdapterPosition(8).itemView.performClick();
        int shown = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(shown > 0);
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pause, result, then resume mirrors coming back from the player. The result must rebuild
        // the adapter yet keep the scroll position.
        controller.pause();
        shadowOf(activity).receiveResult(player, Activity.RESULT_CANCELED, null);
        controller.resume();
        list(activity, 150);
        // A new adapter shows the list was rebuilt, and the same first visible row shows the
        // position was kept.
        assertNotSame(before, list.getAdapter());
        assertEquals(shown, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void backFromThePlayerDropsASongUnlikedThere()
    {
        like("5,9");
        ActivityController<songs_list> controller = open(AppConstants.playlistGenre);
        songs_list activity = controller.get();
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause();
        // Fav_keys changes while the list is paused, as the player would change it, and the result
        // alone must make the list reread it: song 9 goes and song 5 stays.
        like("5");
        shadowOf(activity).receiveResult(player, Activity.RESULT_CANCELED, null);
        // Idling runs what the result posted; controller.get() may then be a recreated activity,
        // since the liked screen is recreated rather than given a new adapter.
        ShadowLooper.idleMainLooper();
        RecyclerView list = list(controller.get());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lahiri Lahiri Lahirilo", title(list, 0));
    }

    @Test
    public void offlineListShowsTheNoInternetDialog()
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, songs_list treats the device as offline when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        songs_list activity = open(1).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection & turn on Mobile Data or Wifi",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The dialog is shown again by direct call, so the negative button can be checked; that
        // button only dismisses it.
        activity.showNoInternetDialog();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adsArrivingRebuildAGenreListButNotTheLikedOne()
    {
        songs_list activity = open(1).get();
        RecyclerView.Adapter before = list(activity).getAdapter();
        // onAdsLoaded is called by hand; on a genre list it must swap in a new adapter so the ad
        // rows can fill.
        activity.onAdsLoaded();
        assertNotSame(before, list(activity).getAdapter());

        activity = open(AppConstants.playlistGenre).get();
        before = list(activity).getAdapter();
        activity.onAdsLoaded();
        // The liked list has no ad rows, so it keeps its adapter.
        assertSame(before, list(activity).getAdapter());
    }

    @Test
    public void favoriteIdsRoundTripInOrder()
    {
        assertEquals("12,3,7", FavoriteIdsCodec.toCsv(Arrays.asList(12, 3, 7)));
        assertEquals(Arrays.asList(12, 3, 7), FavoriteIdsCodec.fromCsv("12,3,7"));
        // An empty string round-trips to empty, not to a list holding one unparsable id.
        assertEquals("", FavoriteIdsCodec.toCsv(FavoriteIdsCodec.fromCsv("")));
    }
}
