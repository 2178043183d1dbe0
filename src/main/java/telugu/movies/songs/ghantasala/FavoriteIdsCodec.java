/*
 * Converts between a list of song ids and comma-separated text, so that an empty list and an empty
 * string map onto each other.
 */
package telugu.movies.songs.ghantasala;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the liked song ids into the text saved under "Fav_keys" and back, in the same order.
 */
public class FavoriteIdsCodec
{
    public static String toCsv(List<Integer> ids)
    {
        return TextUtils.join(",", ids);
    }

    public static ArrayList<Integer> fromCsv(String csv)
    {
        ArrayList<Integer> ids = new ArrayList<>();
        // Without this check, an empty string would split into one empty field, and
        // Integer.valueOf would throw on it.
        if (csv.isEmpty())
            return ids;
        for (String id : csv.split(","))
            ids.add(Integer.valueOf(id.trim()));
        return ids;
    }
}
