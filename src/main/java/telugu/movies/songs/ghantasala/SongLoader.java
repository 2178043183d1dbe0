/*
 * Parses the bundled songs CSV into VideoModel objects and keeps those of one genre. For the liked
 * genre, it instead looks the saved ids up among all rows. The file is read fresh on every call.
 * On the liked path, the saved id order drives the join with the whole file, so the list follows
 * the order of liking.
 */
package telugu.movies.songs.ghantasala;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the songs that ship with the app, res/raw/songs.csv (song id, genre code, video id, title,
 * movie). The rows show the movie under the title.
 */
public class SongLoader
{
    private final Context context;

    public SongLoader(Context context)
    {
        this.context = context;
    }

    /**
     * The songs of one genre in file order, or for AppConstants.playlistGenre the liked songs in
     * the order their ids are saved under "Fav_keys".
     */
    public ArrayList<VideoModel> loadSongs(int genre)
    {
        ArrayList<VideoModel> songs = new ArrayList<>();
        ArrayList<VideoModel> all = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.songs), StandardCharsets.UTF_8)))
        {
            reader.readLine(); // the header
            String line;
            while ((line = reader.readLine()) != null)
            {
                // The limit of 5 keeps any commas in the last field, the movie, inside it. A title
                // holding a comma would instead push its tail into the movie field.
                String[] fields = line.split(",", 5);
                VideoModel song = new VideoModel();
                song.setSongId(Integer.valueOf(fields[0]));
                song.setVideoId(fields[2]);
                song.setTitle(fields[3]);
                song.setMovie(fields[4]);
                all.add(song);
                if (Integer.parseInt(fields[1]) == genre)
                    songs.add(song);
            }
        } catch (IOException e)
        {
            // A read failure becomes an unchecked exception, so a caller never gets a silently
            // empty list.
            throw new IllegalStateException("res/raw/songs.csv can't be read", e);
        }
        if (genre != AppConstants.playlistGenre)
            return songs;
        String likedKeys = context.getSharedPreferences("telugu.movies.songs.ghantasala", Context.MODE_PRIVATE)
                .getString("Fav_keys", "");
        // The outer loop over saved ids keeps their order. An id with no row adds nothing, an id
        // saved twice adds its song twice, and equals is used because both sides are boxed
        // Integers.
        for (Integer id : FavoriteIdsCodec.fromCsv(likedKeys))
            for (VideoModel song : all)
                if (song.getSongId().equals(id))
                    songs.add(song);
        return songs;
    }
}
