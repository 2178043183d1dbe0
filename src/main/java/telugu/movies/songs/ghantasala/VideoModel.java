/*
 * Serializable holder for one song, with its video id, title, movie name and numeric song id,
 * which the song adapters read for display, search, thumbnails and likes.
 */
package telugu.movies.songs.ghantasala;

import java.io.Serializable;

public class VideoModel implements Serializable
{
    private String videoId, title, movie;
    /**
     * Boxed, so it can be null; the adapters compare it to liked ids with equals.
     */
    private Integer songId;
    public String getMovie() {
        return movie;
    }

    public void setSongId(Integer songId) {
        this.songId = songId;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }
    public Integer getSongId() {
        return songId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
    @Override
    public String toString() {
        // Prints the video id, title and movie, but not songId.
        return "YoutubeVideoModel{" +
                "videoId='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", movie='" + movie + '\'' +
                '}';
    }
}
