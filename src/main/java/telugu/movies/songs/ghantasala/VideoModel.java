package telugu.movies.songs.ghantasala;

import java.io.Serializable;

/**
 * Serializable so a song can be put in an Intent extra or Bundle.
 */
public class VideoModel implements Serializable
{
    private String videoId, title, duration;
    private Integer songId;
    public String getDuration() {
        return duration;
    }

    public void setSongId(Integer i) {
        this.songId = i;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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
    /**
     * songId is not included in this text.
     */
    @Override
    public String toString() {
        return "YoutubeVideoModel{" +
                "videoId='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
