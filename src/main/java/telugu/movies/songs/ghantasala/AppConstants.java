/*
 * Holds the single shared constant that marks the liked-songs list among the genre codes passed
 * between screens.
 */
package telugu.movies.songs.ghantasala;

/**
 * The genre code of the liked songs (code 6 in songs_list.setTitleForGenre): the adapters show that
 * list without ads and remove a song when its heart is tapped, and songs_list recreates that screen
 * rather than building a new adapter.
 */
public class AppConstants
{
    public static final int playlistGenre = 6;
}
