/*
 * Shows a grid of cards, each linking to another app's store page. onCreate gives every child of
 * the grid a click listener that carries its index. openAppAt maps that index to a store link and
 * a web link. launchStoreIntent opens the store link and falls back to the web link when no
 * activity can handle it. The order of the cards in the layout therefore decides which app each
 * card opens.
 */
package telugu.movies.songs.ghantasala;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

public class songsapps extends AppCompatActivity
{
    GridLayout gridLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songsapps);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gridLayout = findViewById(R.id.songmainGrid);
        bindCardClicks(gridLayout);
    }

    /**
     * Every child of the grid is cast to CardView, so a child of any other type throws
     * ClassCastException here. The loop counter is copied to a final local so that each listener
     * keeps its own index; for example, the third card passes 2.
     */
    private void bindCardClicks(GridLayout gridLayout)
    {
        for (int i = 0; i < gridLayout.getChildCount(); i++)
        {
            final int index = i;
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppAt(index);
                }
            });
        }
    }

    public void launchStoreIntent(Uri marketUri, String uri)
    {
        Intent appintent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task.
        appintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try
        {
            startActivity(appintent);
        } catch (android.content.ActivityNotFoundException anfe)
        {
            // no store app installed: fall back to the web page
            Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
            startActivity(i);
        }
    }

    /**
     * Indexes 0 to 10 each select one package, and any other index, such as 11, falls through to
     * the default package. Both links carry the same package id: the market scheme for the store
     * app, and a web address for the fallback.
     */
    public void openAppAt(int index)
    {
        Uri marketUri = null;
        String uri ="";
        switch (index)
        {
            case 0:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.ghantasala");
                uri = "http://play.google.com/store/apps/details?id="+ "telugu.movies.songs.ghantasala";
                break;
            case 1:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.ntr");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.ntr";
                break;
            case 2:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.anr");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.anr";
                break;
            case 3:
                marketUri = Uri.parse("market://details?id=" + "telugu.melody.songs.spbalu");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.melody.songs.spbalu";
                break;
            case 4:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.chiranjeevi");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.chiranjeevi";
                break;
            case 5:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.krishna");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.krishna";
                break;
            case 6:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.pawankalyan");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.pawankalyan";
                break;
            case 7:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.spbalasubrahmanyam");
                uri= "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.spbalasubrahmanyam";
                break;
            case 8:
                marketUri = Uri.parse("market://details?id=" + "telugu.melody.songs.ilayaraja");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.melody.songs.ilayaraja";
                break;
            case 9:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.motivational");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.motivational";
                break;
            case 10:
                marketUri = Uri.parse("market://details?id=" + "telugu.movies.songs.devotional");
                uri = "https://play.google.com/store/apps/details?id="+"telugu.movies.songs.devotional";
                break;
            default:
                marketUri = Uri.parse("market://details?id=" + "com.samplestudio.android.bhagavadgita");
                uri = "http://play.google.com/store/apps/details?id="+"com.samplestudio.android.bhagavadgita";
                break;
        }
        launchStoreIntent(marketUri,uri);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow finishes the activity rather than navigating to a declared parent. Any
            // other item is reported as handled without any action.
            case android.R.id.home:
                finish();
                return true;
            default:
                return true;
        }
    }
}
