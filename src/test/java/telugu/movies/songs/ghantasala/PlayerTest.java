/*
 * Drives the player through songs_list, reusing SongsListTest's helpers, so the Intent checked is
 * the one the list really sends. play opens a genre list, taps a row and builds
 * YoutubePlayerActivity from the captured Intent. loaded reads the last address the WebView was
 * given. The tests cover the starting list, taps inside the player, and unliking a song there.
 */
package telugu.movies.songs.ghantasala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telugu.movies.songs.ghantasala.SongsListTest.like;
import static telugu.movies.songs.ghantasala.SongsListTest.likedIds;
import static telugu.movies.songs.ghantasala.SongsListTest.list;
import static telugu.movies.songs.ghantasala.SongsListTest.open;
import static telugu.movies.songs.ghantasala.SongsListTest.title;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest
{
    /** Taps a row of a genre list and starts the player with what that tap sent. */
    static YoutubePlayerActivity play(int genre, int row)
    {
        songs_list songsList = open(genre).get();
        list(songsList).findViewHolderForAdapterPosition(row).itemView.performClick();
        // songs_list starts the player for a result, so its intent is read from the for-result
        // queue.
        Intent intent = shadowOf(songsList).getNextStartedActivityForResult().intent;
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
    }

    static String loaded(YoutubePlayerActivity player)
    {
        // This is the address Robolectric recorded from loadUrl; no page is fetched.
        return shadowOf((WebView) player.findViewById(R.id.youtube_web_view)).getLastLoadedUrl();
    }

    @Test
    public void tappedSongPlaysWithTenSongsFromItWrappingToTheStart()
    {
        // row 10 of the melody list is its ninth song, Manasu Parimalinchene (song 12), after two ad rows
        YoutubePlayerActivity player = play(1, 10);
        Intent intent = player.getIntent();
        // Position 8 is the song's index without ad rows: row 10 minus the two ad rows at 4 and 9.
        assertEquals(8, intent.getIntExtra("position", -1));
        assertEquals(12, intent.getSerializableExtra("videoKey"));
        // The whole melody list of 11 songs travels in the intent, not only the ten rows shown.
        assertEquals(11, ((ArrayList<?>) intent.getSerializableExtra("arrayList")).size());
        assertEquals(1, intent.getSerializableExtra("genre_code"));
        assertEquals("https://www.youtube.com/embed/VsWmflzdE1F", loaded(player));

        RecyclerView list = list(player);
        // Ten rows from position 8 of 11 songs wrap around: rows 0 to 9 hold indexes 8, 9, 10,
        // then 0 to 6, so row 3 is the list's first song.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Manasu Parimalinchene", title(list, 0));
        assertEquals("Oohalu Gusagusalade", title(list, 2));
        assertEquals("Neevena Nanu Talachinadi", title(list, 3));
        assertEquals("Nannu Dochukunduvate", title(list, 9));

        assertTrue(shadowOf(player).clickMenuItem(android.R.id.home));
        assertTrue(player.isFinishing());
    }

    @Test
    public void songTappedInThePlayerPlaysAndTheListStartsFromIt()
    {
        YoutubePlayerActivity player = play(1, 0);
        list(player).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://www.youtube.com/embed/ISaJiH-Tj0r", loaded(player));
        assertEquals("Lahiri Lahiri Lahirilo", title(list(player), 0));
    }

    @Test
    public void likedSongsShowWholeAndAHeartRemovesTheSong()
    {
        like("20,5,9");
        // Row 1 is song 5, yet the player's row 0 shows song 20: a liked list is shown whole from
        // its start, not from the tapped song.
        YoutubePlayerActivity player = play(AppConstants.playlistGenre, 1);
        RecyclerView list = list(player);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ye Nimishaniki Emi Jaruguno", title(list, 0));

        // The heart on row 1, song 5, removes that id from Fav_keys and leaves songs 20 and 9.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loveImage).performClick();
        assertEquals("20,9", likedIds());
        // The list is laid out again so the new adapter's rows have view holders.
        list = list(player);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Manasuna Manasai", title(list, 1));
    }
}
