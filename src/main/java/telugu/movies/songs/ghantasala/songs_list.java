/*
 * Shows the songs of one genre in a list with native ads mixed in, and lets the user search the
 * list or open a song in the player screen. onCreate reads the genre code from the launching
 * Intent, loads that genre's songs, starts an ad request and builds the adapter. When the ads
 * arrive, onAdsLoaded rebuilds the adapter. The static genreCode and the searchExpanded flag
 * decide whether the list may be rebuilt. Returning from another screen rebuilds the list and puts
 * back the scroll position saved in onPause.
 */
package telugu.movies.songs.ghantasala;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

public class songs_list extends AppCompatActivity implements NativeAdsManager.Listener
{
    /**
     * Songs of the current genre as loaded by SongLoader. The adapter gets a copy, and the player
     * screen receives this whole list.
     */
    private ArrayList<VideoModel> songs = new ArrayList<VideoModel>();
    SongLoader songLoader;
    private RecyclerView recyclerView;
    private NativeAdsManager adsManager;
    SongAdapterWithAds adapter;
    SearchView searchView;
    /**
     * True while the search action view is open. The expand listener sets it, collapsing clears
     * it, and onAdsLoaded checks it.
     */
    boolean searchExpanded;
    ActionBar actionBar;

    /**
     * Static, so it is shared by every instance; onActivityResult, onAdsLoaded and the menu read
     * it to treat AppConstants.playlistGenre differently.
     */
    public static Integer genreCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_list);

        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        songLoader = new SongLoader(this);
        AudienceNetworkAds.initialize(this);

        if (getIntent()!= null)
        {
            // A missing extra gives 0, so the screen then shows genre 0 with its title.
            genreCode = getIntent().getIntExtra("ChildCount",0);
            songs = songLoader.loadSongs(genreCode);
            // roughly one ad slot per four songs, plus a few spare
            adsManager = new NativeAdsManager(this, "YOUR_PLACEMENT_ID", songs.size()/4 + 5);
            // The list is built below before any ads have loaded, and onAdsLoaded builds it again
            // once they arrive.
            adsManager.loadAds();
            adsManager.setListener(this);

            // initRecyclerView has to run first, because setUpAdapter attaches the adapter to
            // recyclerView.
            initRecyclerView();
            setUpAdapter();
            setTitleForGenre(genreCode);
        }

        // This check only opens a dialog, so the list is still built without a connection.
        checkInternetConnection();
    }

    /**
     * The player launch and the settings launch share this code, so onActivityResult can't tell
     * which screen returned.
     */
    private static final int REQUEST_CODE = 0;

    /**
     * Each call builds a new adapter from the current songs, the ads manager and a fresh network
     * check, and replaces whatever adapter the list held. The click listener looks songs up in
     * songsCopy by the clicked position. The player gets that position together with the full
     * songs list.
     */
    private void setUpAdapter()
    {
        final ArrayList<VideoModel> songsCopy = new ArrayList<>(songs);
        adapter = new SongAdapterWithAds(this,
                this,
                genreCode,
                isNetworkAvailable(),
                songsCopy,
                adsManager,
                new SongAdapterWithAds.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Started for a result so that on return onActivityResult rebuilds the
                        // list or recreates the activity.
                        startActivityForResult(new Intent(songs_list.this, YoutubePlayerActivity.class)
                                .putExtra("video_id", songsCopy.get(position).getVideoId())
                                .putExtra("position",position)
                                .putExtra("videoKey",songsCopy.get(position).getSongId())
                                .putExtra("arrayList",songs)
                                .putExtra("genre_code",genreCode),REQUEST_CODE);
                    }
                });
        recyclerView.setAdapter(adapter);

    }

    private void initRecyclerView()
    {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Codes 0 to 6 each set their own title and subtitle. Any other code keeps the app name and
     * the default subtitle; for example, 7 shows the app name over the default subtitle.
     */
    public void setTitleForGenre(int genreCode)
    {
        String title = getResources().getString(R.string.app_name);
        String subtitle = "ghantasala Songs";

        switch(genreCode)
        {
            case 0:
                title = "భక్తి పాటలు";
                subtitle = "Devotional Songs";
                break;
            case 1:
                title = "మధుర గీతాలు";
                subtitle = "Melody Songs";
                break;
            case 2:
                title = "ప్రేమ గీతాలు";
                subtitle = "Duets";
                break;
            case 3:
                title = "విషాద గీతాలు";
                subtitle = "Sad Songs";
                break;
            case 4:
                title = "స్పూర్తివంతమైన పాటలు";
                subtitle = "Motivational Songs";
                break;
            case 5:
                title = "హుషారైన పాటలు";
                subtitle = "Husharaina Songs";
                break;
            case 6:
                title = "మీరు ఇష్టపడిన పాటలు";
                subtitle = "Liked Songs";
                break;
        }
        actionBar.setTitle(title);
        actionBar.setSubtitle(subtitle);
    }

    /**
     * Reports a connection only when an active network exists and is connected. It is checked once
     * per adapter build, so the adapter sees the state at that moment.
     */
    public boolean isNetworkAvailable()
    {

        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected())
        {
            isAvailable = true;
        }
        return isAvailable;
    }
    /**
     * Layout manager state saved in onPause and applied again after the list is rebuilt on return
     * from another screen.
     */
    private Parcelable scrollState;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings screen in showNoInternetDialog is started with REQUEST_CODE too, so
        // coming back from it also lands here.
        if(requestCode == REQUEST_CODE)
        {
            // recreate reruns onCreate, which loads the songs again from SongLoader. Other genres
            // only rebuild the adapter from the songs already in memory.
            if (genreCode == AppConstants.playlistGenre)
            {
                super.recreate();
            } else
                {
                setUpAdapter();
                }
            // The new adapter resets the list, so the position saved in onPause when the other
            // screen opened is applied again.
            recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);

        }
    }

    @Override
    public void onAdsLoaded() {
        // Ads don't rebuild the list for this genre, matching onActivityResult, nor while search is
        // open, so a filtered list stays; collapsing search recreates the screen with its ads.
        if (genreCode != AppConstants.playlistGenre && !searchExpanded) {
            setUpAdapter();
        }
    }



    /**
     * Nothing is done on failure, so the adapter built in onCreate stays in use.
     */
    @Override
    public void onAdError(AdError error) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The playlist genre gets no search. The item is still inflated, so the lines below can
        // find its action view.
        if (genreCode == AppConstants.playlistGenre)
        {
            searchItem.setEnabled(false);
            searchItem.setVisible(false);
        }
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search for Song or Movie");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Expanding and collapsing the search also switch the action bar background, so the bar
        // shows while a search is active.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Recreating the activity reloads the full list and drops any filter the search
                // applied.
                songs_list.super.recreate();
                searchExpanded = false;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLUE));
                }



                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchExpanded = true;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8E24AA")));
                }

                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Only this callback filters the list; onQueryTextChange ignores the text it receives.
                adapter.getFilter().filter(query);
                // Returning false lets SearchView run its default submit handling.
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
        switch (item.getItemId())
        {

            // The Up arrow only finishes the activity, returning to whichever screen is below it
            // in the back stack.
            case android.R.id.home:

                finish();
                return true;

            default:return true;
        }

    }

    @Override
    protected void onPause() {
        // Saved on every pause, including when the player or settings screen opens, so
        // onActivityResult has a state to restore.
        scrollState = recyclerView.getLayoutManager().onSaveInstanceState();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
             super.onResume();
    }

    public void checkInternetConnection()
    {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();


        // Same test as isNetworkAvailable: no active network, or one that isn't connected, opens
        // the dialog.
        if ((networkInfo == null || !networkInfo.isConnected()) )
        {
            showNoInternetDialog();
        }
    }

    public void showNoInternetDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(songs_list.this);
        alertDialogBuilder.setMessage("Please check your internet connection & turn on Mobile Data or Wifi");
        alertDialogBuilder.setTitle("NO INTERNET");
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher_round);

        alertDialogBuilder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // With REQUEST_CODE, onActivityResult rebuilds the list on return.
                startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),REQUEST_CODE);

            }
        });

        alertDialogBuilder.setNegativeButton("CANCEL",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                // Cancel only closes the dialog and leaves the list as it was built.
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}
