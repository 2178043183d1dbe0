/*
 * Activity listing two store pages as cards in a grid; tapping a card opens that page. Each card's
 * child index is bound to openAppPage, which picks a store URI and a web page. openStoreLink then
 * opens the store app or, when no app handles it, the web page.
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

public class mathsapps extends AppCompatActivity {
    GridLayout gridLayout;

    private void bindCardClicks(GridLayout g) {
        // Every grid child must be a CardView for the cast; its index is the page number passed on
        // tap.
        for (int i = 0; i < g.getChildCount(); i++) {
            final int number = i;
            CardView card = (CardView) g.getChildAt(i);
            card.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openAppPage(number);
                }
            });
        }
    }

    public void openStoreLink(Uri uri, String destPage) {

        // The store page opens as its own document task, and NO_HISTORY drops it from the back
        // stack once the user leaves it.
        final int MY_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(MY_FLAGS);
        try {
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market URI; the same page is then opened as a web
            // link.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(destPage)));
        }
    }

    public void openAppPage(int pageClicked) {
        Uri marketUri;
        String destPage;
        // Index 1 opens one page, while 0 and every other index open the other.
        switch (pageClicked) {
            case 1:
                marketUri = Uri.parse("market://details?id=maths.puzzles.riddles.mathking");
                destPage = "https://play.google.com/store/apps/details?id=maths.puzzles.riddles.mathking";
                break;
            case 0:
                marketUri = Uri.parse("market://details?id=maths.puzzles.riddles.mathoman");
                destPage = "http://play.google.com/store/apps/details?id=maths.puzzles.riddles.mathoman";
                break;
            default:
                marketUri = Uri.parse("market://details?id=maths.puzzles.riddles.mathoman");
                destPage = "http://play.google.com/store/apps/details?id=maths.puzzles.riddles.mathoman";
        }
        openStoreLink(marketUri, destPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathsapps);

        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        gridLayout = findViewById(R.id.mathmainGrid);
        bindCardClicks(gridLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity, and returning true marks every selection as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
