/*
 * Plays one video by loading its YouTube embed address in a WebView with JavaScript on, and shows
 * a SongAdapter list beneath it. The song list, genre code, video id and start position come from
 * the Intent that songs_list sends. Every tap in the list calls play again, which loads the new
 * video and replaces the adapter so the list starts at the tapped song. The search box filters the
 * current adapter only when a query is submitted.
 */
package telugu.movies.songs.ghantasala;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Plays a song from songs_list in YouTube's embed page and lists up to ten songs from it on;
 * tapping one of them plays it.
 */
public class YoutubePlayerActivity extends AppCompatActivity
{
    private ArrayList<VideoModel> songs;
    private int genreCode;
    private WebView webView;
    private RecyclerView recyclerView;
    SongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        songs = (ArrayList<VideoModel>) intent.getSerializableExtra("arrayList");
        genreCode = intent.getIntExtra("genre_code", 0);
        webView = findViewById(R.id.youtube_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        play(intent.getStringExtra("video_id"), intent.getIntExtra("position", 0));
    }

    /** Loads the video and lists the songs from position on. */
    private void play(String videoId, int position)
    {
        webView.loadUrl("https://www.youtube.com/embed/" + videoId);
        // A new adapter is built on every play, so any search filter is dropped and the list
        // restarts at the given position.
        adapter = new SongAdapter(this, this, genreCode, position, songs, new SongAdapter.SongClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the adapter's own rows, so the song is taken from
                // the adapter. songs.indexOf then finds the first equal entry in the whole list,
                // which becomes the new start.
                VideoModel song = adapter.getSong(position);
                play(song.getVideoId(), songs.indexOf(song));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Up simply finishes the player, so the screen that started it shows again.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
