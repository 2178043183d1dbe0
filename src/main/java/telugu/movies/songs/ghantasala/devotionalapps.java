/*
 * Activity showing a grid of cards, each of which opens a store page for another app when tapped.
 * bindCardClicks gives every child of the grid a listener carrying its child index. openAppPage
 * maps that index to a store URI and a web page. openStoreLink tries the store app first and falls
 * back to opening the web page. The Up button finishes the activity.
 */
package telugu.movies.songs.ghantasala;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

public class devotionalapps extends AppCompatActivity {
    GridLayout gridLayout;
    private void bindCardClicks(GridLayout g)
    {
        // Every child of the grid must be a CardView, or the cast throws ClassCastException; the
        // child's index becomes its page number.
        for(int i=0;i<g.getChildCount();i++)
        {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int number=i;
            CardView card = (CardView) g.getChildAt(i);
            card.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v)
                {
                    openAppPage(number);
                }
            });
        }
    }
    public void openStoreLink( Uri  uri,String destPage)
    {

        // The store page opens as its own document task, and NO_HISTORY keeps it out of the back
        // stack once the user leaves it.
        final int MY_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        goToMarket.addFlags(MY_FLAGS);
        try
        {
            startActivity(goToMarket);

        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no app handles the market URI; the same app's page is then opened as a
            // web link.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(destPage)));
        }
    }
    public void openAppPage(int pageClicked)
    {
        Uri marketUri;String destPage;
                // Indexes 0 to 5 map to six pages. Index 0 and any index above 5 open the same
                // page.
                switch (pageClicked)
                {
                    case 1: marketUri = Uri.parse("market://details?id=com.example.telugu.venkateswarasuprabhatam");
                        destPage="https://play.google.com/store/apps/details?id=com.example.telugu.venkateswarasuprabhatam";
                        break;
                    case 2: marketUri = Uri.parse("market://details?id=com.example.android.vishnusahasranamam");
                        destPage="https://play.google.com/store/apps/details?id=com.example.android.vishnusahasranamam";
                        break;
                    case 3: marketUri = Uri.parse("market://details?id=com.example.android.lalithasahasranamam");
                        destPage="https://play.google.com/store/apps/details?id=com.example.android.lalithasahasranamam";
                        break;
                    case 4: marketUri = Uri.parse("market://details?id=com.example.tamil.venkateswarasuprabhatam");
                        destPage="https://play.google.com/store/apps/details?id=com.example.tamil.venkateswarasuprabhatam";
                        break;
                    case 5: marketUri = Uri.parse("market://details?id=com.example.kannada.venkateswarasuprabhatam");
                        destPage="https://play.google.com/store/apps/details?id=com.example.kannada.venkateswarasuprabhatam";
                        break;
                    case 0: marketUri = Uri.parse("market://details?id=com.example.android.bhagavadgita");
                        destPage="http://play.google.com/store/apps/details?id=com.example.android.bhagavadgita";
                        break;
                    default:
                        marketUri = Uri.parse("market://details?id=com.example.android.bhagavadgita");
                        destPage="http://play.google.com/store/apps/details?id=com.example.android.bhagavadgita";
                }
              openStoreLink(marketUri,destPage);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devotionalapps);

        ActionBar ab =  getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        // Cards are bound after setContentView, since the grid is looked up from that layout.
        gridLayout = findViewById(R.id.devmainGrid);
        bindCardClicks(gridLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity. Returning true for every item marks all menu selections as
        // handled.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return true;
    }
}
