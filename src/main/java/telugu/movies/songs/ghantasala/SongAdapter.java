/*
 * Binds a list of songs to RecyclerView rows that show a thumbnail, title, movie and heart icon,
 * and supports title search and marking favorites. The constructor keeps a full copy of the songs
 * for searching and shows either the whole list or a ten-song window that wraps around. The filter
 * replaces the shown rows with matches from that full copy. Liked song ids are read from and
 * written back to shared preferences as a CSV string under "Fav_keys", and each heart tap reloads
 * them before changing and saving them. Row taps go to the SongClickListener with the shown row's
 * position.
 */
package telugu.movies.songs.ghantasala;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.VideoViewHolder> implements Filterable {
    /**
     * Resource id of the last thumbnail looked up. Because it is a field, a failed lookup leaves
     * the previous row's id in place for the later setImageResource.
     */
    int thumbnailId;
    private Context context;
    /**
     * Rows currently shown. getItemCount, getSong and binding all index into this list, and the
     * filter replaces its contents.
     */
    private ArrayList<VideoModel> displayedSongs = new ArrayList<VideoModel>();
    /**
     * Copy of every song passed in, and the list the filter searches, so a search can match songs
     * outside the ten-song window.
     */
    private ArrayList<VideoModel> allSongs;
    /**
     * Ids of liked songs, replaced by loadFavorites whenever the preference holds a value.
     */
    public ArrayList<Integer> likedIds = new ArrayList<Integer>();
    int viewMode;
    Activity activity;
    public SongClickListener clickListener;
    /**
     * Set by loadFavorites. toggleFavorite writes through it, so it relies on the constructor
     * having called loadFavorites.
     */
    SharedPreferences prefs ;
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<VideoModel> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allSongs);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VideoModel song : allSongs) {
                    // Case-insensitive substring match on the title only; the pattern is trimmed
                    // but the title is not.
                    if (song.getTitle().toLowerCase().contains(filterPattern)){
                        filteredList.add(song);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayedSongs.clear();
            displayedSongs.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public SongAdapter(Context context,Activity activity,int viewMode,int startPosition, ArrayList<VideoModel> songs, SongClickListener clickListener) {
        this.context = context;
        this.allSongs = new ArrayList<>(songs);
        this.clickListener = clickListener;
        this.viewMode = viewMode;
        this.activity=activity;
        int songPosition=0;
        // & binds tighter than ||, so every list under ten songs, and a playlistGenre list of
        // exactly ten, is shown whole, and any other list gets a window of ten; e.g. 25 songs give
        // count 10 and 7 songs give 7.
        int count = viewMode == AppConstants.playlistGenre &  songs.size() <=10 || songs.size() < 10 ? songs.size() : 10;
        if(viewMode == AppConstants.playlistGenre &  songs.size() <=10){
            // This keeps the caller's list object itself, so the filter's clear and addAll change
            // that list too.
            displayedSongs=songs;
        } else{
            // Take up to ten songs starting at startPosition, wrapping around to the start of the list.
            for (int idx = startPosition; idx < startPosition+count; idx++)
            {
                // Example: 25 songs from startPosition 20 take songs 20 to 24, then the indexes
                // past the end take songs 0 to 4 in order.
                if (idx < songs.size())
                    displayedSongs.add(songs.get(idx));
                else
                {
                    displayedSongs.add(songs.get(songPosition));
                    songPosition++;
                }
            }
        }
        // Fills likedIds and prefs before any row is bound or tapped.
        loadFavorites();
    }


    @Override
    public int getItemCount() {
        return displayedSongs != null ? displayedSongs.size() : 0;
    }

    /** The song shown at a position, as the click listener gets it. */
    public VideoModel getSong(int position) {
        return displayedSongs.get(position);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
       final  VideoModel song = displayedSongs.get(position);
        final Integer songId = song.getSongId();
        holder.itemView.setVisibility(View.VISIBLE);
        holder.titleView.setText(song.getTitle());
        holder.movieView.setText(song.getMovie());
        // The heart is reset first because holders are recycled. It then turns red when the id is
        // in likedIds, and always in playlistGenre mode.
        holder.loveView.setImageResource(R.drawable.black_heart);
         holder.loveView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The captured position can be past the end after a removal in playlistGenre mode
                // has shrunk the list before the rows were rebound.
                if(position < getItemCount() && position >= 0) {
                    holder.loveView.setImageResource(R.drawable.red_heart);
                    toggleFavorite(holder,position,songId);
                }
                // Runs even when the check fails, rebinding every row so each listener captures
                // its current position.
                notifyDataSetChanged();
            }
        });
        for(Integer like : likedIds){
            if(like.equals(songId)){
                holder.loveView.setImageResource(R.drawable.red_heart);
            }

        }
        if(viewMode == AppConstants.playlistGenre){
            holder.loveView.setImageResource(R.drawable.red_heart);
        }
        try {
            // The drawable name is v plus the lowercased video id, with each underscore and hyphen
            // replaced by aaaa; e.g. id Ab_c-D becomes vabaaaacaaaad.
            String resourceName = song.getVideoId().toLowerCase();
            if(resourceName.contains ("_"))
                resourceName = resourceName.replace("_","aaaa");
            if(resourceName.contains ("-"))
                resourceName = resourceName.replace("-","aaaa");
            thumbnailId = activity.getResources()
                    .getIdentifier("v"+resourceName, "drawable", context.getPackageName());
            holder.thumbnailView.setImageResource(thumbnailId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.thumbnailView.setImageResource(thumbnailId);
    }
    public void toggleFavorite(final VideoViewHolder holder, final int position, final Integer songId){
        // Reloads likedIds from preferences first, so the change applies to the stored list rather
        // than a stale one.
        loadFavorites();
        if (viewMode == AppConstants.playlistGenre) {
            displayedSongs.remove(position);
            // The index of songId in likedIds is used as the index into allSongs, which relies on
            // the two lists being in the same order.
            allSongs .remove(likedIds.indexOf(songId));
            // songId is an Integer, so this is List.remove(Object): it removes the value, not the
            // element at that index.
            likedIds .remove(songId);
            Toast.makeText(context, "Song removed from Liked videos", Toast.LENGTH_SHORT).show();
        } else {
            if(!likedIds .contains(songId)){
                Toast.makeText(context, "Song added to Liked videos", Toast.LENGTH_SHORT).show();
                holder.loveView.setImageResource(R.drawable.red_heart);
                likedIds .add(songId);
            } else {
                holder.loveView.setImageResource(R.drawable.black_heart);
                likedIds.remove(songId);
                Toast.makeText(context, "Song removed from Liked videos", Toast.LENGTH_SHORT).show();
            }
        }
        notifyDataSetChanged();
        // The whole updated list is stored as CSV, replacing the previous value, and apply writes
        // it asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        String updatedKey = FavoriteIdsCodec.toCsv(likedIds);
        editor.putString("Fav_keys",updatedKey);
        editor.apply();
    }
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.youtube_video_custom_layout, viewGroup, false);
        return new VideoViewHolder(itemView);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;
        public TextView titleView,movieView;
        public ImageView loveView;

        public VideoViewHolder(View view) {
            super(view);

            thumbnailView = view.findViewById(R.id.video_thumbnail_image_view);
            titleView = view.findViewById(R.id.video_title_label);
            movieView = view.findViewById(R.id.video_movie_label);
            loveView = view.findViewById(R.id.loveImage);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // Any IllegalStateException thrown by the listener is swallowed, so the
                        // tap is then simply dropped.
                        clickListener.onItemClick(view, getAdapterPosition());
                    } catch (IllegalStateException e){
                        // do nothing
                    }

                }
            });
        }
    }
    public void loadFavorites(){
        prefs = context.getSharedPreferences("telugu.movies.songs.ghantasala", Context.MODE_PRIVATE);
        String likedKeys = prefs.getString("Fav_keys",null);
        // When the key is absent, likedIds keeps its current contents.
        if(likedKeys!=null) {
            likedIds= FavoriteIdsCodec.fromCsv(likedKeys);
        }
    }
    @Override
    public Filter getFilter() {
        return searchFilter;
    }
    public interface SongClickListener {
        void onItemClick(View view, int position);
    }
}
