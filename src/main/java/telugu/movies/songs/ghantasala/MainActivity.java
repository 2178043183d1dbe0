/*
 * Opens a song list or a store-link screen for whichever card in the launcher grid is tapped.
 * bindCardClicks gives every grid child a listener that remembers its own index, and openCard
 * turns that index into an Intent. Indexes 7 to 9 go to fixed screens. Any other index goes to
 * songs_list, with the index sent as the ChildCount extra.
 */
package telugu.movies.songs.ghantasala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

/**
 * The launcher: a grid of cards, seven for the genres of songs_list (the card's index is the genre
 * code) and three for the store-link screens.
 */
public class MainActivity extends AppCompatActivity
{
    GridLayout gridLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridLayout = findViewById(R.id.mainGrid);
        bindCardClicks(gridLayout);
    }

    private void bindCardClicks(GridLayout gridLayout)
    {
        for (int i = 0; i < gridLayout.getChildCount(); i++)
        {
            // The index is copied to a final local because the anonymous listener can only capture
            // final values, so each card keeps its own number.
            final int index = i;
            // Every grid child must be a CardView, or this cast throws.
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCard(index);
                }
            });
        }
    }

    public void openCard(int index)
    {
        switch (index)
        {
            case 7:
                startActivity(new Intent(this, songsapps.class));
                break;
            case 8:
                startActivity(new Intent(this, devotionalapps.class));
                break;
            case 9:
                startActivity(new Intent(this, mathsapps.class));
                break;
            // This branch covers cards 0 to 6, so card 6 opens the liked list
            // (AppConstants.playlistGenre). An index above 9 would also land here.
            default:
                startActivity(new Intent(this, songs_list.class).putExtra("ChildCount", index));
        }
    }
}
