/*
 * Shows songs in a RecyclerView with a native ad row inserted after each run of four songs, except
 * in playlistGenre mode. Adapter positions and song positions differ: getItemViewType marks every
 * fifth row as an ad and getItemCount adds those rows. toSongPosition maps a row back to its index
 * in displayedSongs for binding, heart taps and row clicks. Ads are taken from the
 * NativeAdsManager once per ad slot and cached, and an ad row with no ad, or with ads disabled, is
 * collapsed to zero size. Liked ids are kept as CSV in shared preferences under Fav_keys and
 * reloaded before each change.
 */
package telugu.movies.songs.ghantasala;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter that shows the song list with a native ad row after every four songs, unless viewMode is
 * playlistGenre, where it shows only songs. Search filters by title or by movie.
 */
public class SongAdapterWithAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    private static final String TAG = SongAdapterWithAds.class.getSimpleName();
    /**
     * Resource id of the last thumbnail looked up. Because it is a field, a failed lookup leaves
     * the previous row's id for the later setImageResource.
     */
    int thumbnailId;
    private Context context;
    /**
     * Songs to show, in order and without ads. The constructor stores the caller's list object
     * here, so the filter's clear and addAll change that list too.
     */
    private ArrayList<VideoModel> displayedSongs;
    //This array keeps the original list and is used for search filtering.
    private ArrayList<VideoModel> allSongs;
    private NativeAdsManager adsManager;
    private Activity activity;
    //ads already taken from the manager, kept under their ad slot and reused by it.
    private Map<Integer, NativeAd> loadedAds;
    /**
     * Zero-by-zero params used to collapse an ad row that has nothing to show.
     */
    public LinearLayout.LayoutParams emptyLayoutParams;
    public ItemClickListener clickListener;
    /**
     * Liked song ids, replaced by loadFavorites whenever the preference holds a value.
     */
    public ArrayList<Integer> likedIds = new ArrayList<>();
    /**
     * When false, ad rows are still created and filled but collapsed to zero size.
     */
    boolean adsEnabled;
    int viewMode;
    /**
     * Set by loadFavorites, which the constructor calls, and used by toggleFavorite to save.
     */
    SharedPreferences prefs;
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            List<VideoModel> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0)
            {
                filteredList.addAll(allSongs);
            }
            else
            {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VideoModel song : allSongs)
                {
                    // The non-short-circuit | always calls both getters, so every song needs a
                    // non-null title and movie.
                    if (song.getTitle().toLowerCase().contains(filterPattern) |
                            (song.getMovie().toLowerCase().contains(filterPattern)))
                    {
                        filteredList.add(song);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            displayedSongs.clear();
            displayedSongs.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * viewMode decides whether ad rows are interleaved at all; adsEnabled only decides whether
     * they are visible.
     */
    public SongAdapterWithAds(Context context,Activity activity,int viewMode, boolean adsEnabled, ArrayList<VideoModel> songs, NativeAdsManager adsManager, ItemClickListener clickListener)
    {
        this.context = context;
        this.displayedSongs = songs;
        this.allSongs = new ArrayList<>(songs);

        this.clickListener = clickListener;
        this.viewMode = viewMode;
        this.adsEnabled = adsEnabled;
        this.adsManager = adsManager;
        this.emptyLayoutParams = new LinearLayout.LayoutParams(0, 0);
        loadedAds = new HashMap<>();
        this.activity = activity;
        // Fills likedIds and prefs before any row is bound.
        loadFavorites();
    }
    // Every fifth row is an ad, so adapter positions are shifted back to song positions.
    private int toSongPosition(int position) {
        if(viewMode == AppConstants.playlistGenre)
            return position;
        // E.g. row 6 gives 6 - 1 = 5, the sixth song, and row 10 gives 10 - 2 = 8. Ad row 9 also
        // maps to 8, but ad rows never use the result.
        return position-position/5;


    }
    @Override
    public int getItemCount() {
        if(viewMode == AppConstants.playlistGenre) {
            return displayedSongs != null ? displayedSongs.size() : 0;
        } else{
            // Every four songs take five rows, and the remaining songs follow with no trailing ad;
            // e.g. 10 songs give 2*5 + 2 = 12 rows, and 8 songs give 10 rows, the last of which is
            // an ad.
            int sum=(displayedSongs .size()/4)*5+displayedSongs .size()%4;
            return displayedSongs == null ? 0 : sum;
        }
    }
    public void toggleFavorite(final AdsVideoViewHolder holder, final int position,final Integer songId){
        // position is used only in the playlistGenre branch, where toSongPosition returns it
        // unchanged.
        final int songPosition = toSongPosition(position);
        loadFavorites();
        if (viewMode == AppConstants.playlistGenre) {
            displayedSongs.remove(songPosition);
             // The index of songId in likedIds is used as the index into allSongs, which relies on
             // the two lists being in the same order.
             allSongs .remove(likedIds.indexOf(songId));
            // songId is an Integer, so this removes the value, not the element at that index.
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
        // The whole updated list is stored as CSV under Fav_keys, and apply writes it
        // asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        String updatedKey = FavoriteIdsCodec.toCsv(likedIds);
        editor.putString("Fav_keys",updatedKey);
        editor.apply();
    }

    @Override
    public int getItemViewType(int position) {
        //Check if an item at a given position is an ad.
        if(viewMode == AppConstants.playlistGenre)
            return 0;
        // Rows 4, 9, 14 and so on are ads, so each ad follows four songs.
        return (position + 1) % 5 == 0 ? 1 : 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Type 1 inflates the ad layout, whose root must be a NativeAdLayout for the cast to
        // succeed.
        if (viewType== 1) {
            NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_banner_ad_unit,
                viewGroup, false);
            return new NativeAdViewHolder(adView);

        } else {
            View itemView = inflater.inflate(R.layout.youtube_video_custom_layout, viewGroup, false);
            return new AdsVideoViewHolder(itemView);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 1) {
             NativeAd ad;
             //Reuse the ad already loaded for this slot, otherwise take the next one from the manager.
            if (loadedAds.containsKey(position / 5)) {
                 // The slot is position / 5, so rows 4 and 9 use slots 0 and 1, and scrolling back
                 // shows the same ad instead of taking a new one.
                 ad = loadedAds.get(position / 5);
            } else {
                // The manager may return null. That null is cached for the slot too, so the row
                // stays collapsed on later binds.
                ad = adsManager.nextNativeAd();
                loadedAds.put(position / 5, ad);
            }
             NativeAdViewHolder adsHolder=(NativeAdViewHolder) viewHolder;
             // Clears the ad-choices view left by an earlier bind of this recycled holder before
             // the new one is added.
             adsHolder.choicesContainer.removeAllViews();
            if (ad != null) {
                // Setting the data for ad
                //Create ad title and set data
                adsHolder.adTitle.setText(ad.getAdvertiserName());
                //Create ad socialContext and set data
                adsHolder.adSocialContext.setText(ad.getAdSocialContext());
                //Create sponsored label and hardcode "Sponsored" data
                adsHolder.sponsoredLabel.setText("Sponsored");
                //Create call to action and set data
                adsHolder.callToActionButton.setText(ad.getAdCallToAction());
                //Set call to action button visibility based on asset availability
                adsHolder.callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView = new AdOptionsView(activity, ad, adsHolder.adContainer);
                adsHolder.choicesContainer.addView(adOptionsView, 0);
                List<View> clickableViews = new ArrayList<>();
                 clickableViews.add(adsHolder.iconView);
                clickableViews.add(adsHolder.adTitle);
                clickableViews.add(adsHolder.callToActionButton);

                // The container, icon, title and call-to-action button become the ad's click
                // targets.
                ad.registerViewForInteraction(adsHolder.adContainer, adsHolder.iconView, clickableViews);
                // A recycled holder may have been collapsed for a slot without an ad.
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            } else {
                viewHolder.itemView.setLayoutParams(emptyLayoutParams);
            }
            // With ads disabled, the row is collapsed even though an ad was taken and registered.
            if(!adsEnabled)
                viewHolder.itemView.setLayoutParams(emptyLayoutParams);
        } else {
            final AdsVideoViewHolder holder=(AdsVideoViewHolder) viewHolder;
            // Maps the row to its index in displayedSongs, skipping the ad rows above it.
            final int songPosition = toSongPosition(position);
            final VideoModel song = displayedSongs .get(songPosition);
            final Integer songId = song.getSongId();
            holder.titleView.setText(song.getTitle());
            holder.movieView.setText(song.getMovie());
            // Reset because holders are recycled; the heart turns red below when the id is liked.
            holder.loveView.setImageResource(R.drawable.black_heart);
            try {
                // The drawable name is v plus the lowercased video id, with each underscore and
                // hyphen replaced by aaaa.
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
            holder.loveView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(songPosition <= getItemCount() && songPosition >= 0) {
                        holder.loveView.setImageResource(R.drawable.red_heart);
                        toggleFavorite(holder,songPosition,songId);
                    }
                    notifyDataSetChanged();
                }
            });
            for(Integer like : likedIds){
                if(like.equals(songId)){
                    holder.loveView.setImageResource(R.drawable.red_heart);
                }
            }
            // In playlistGenre mode the heart is hidden, so it cannot be tapped in these rows.
            if(viewMode == AppConstants.playlistGenre)
                holder.loveView.setVisibility(View.GONE);
            Log.d(TAG,"initializing for youtube thumbnail view...");
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Holds the views of one native ad row, looked up once by id from the inflated ad layout.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        TextView adTitle, adSocialContext, sponsoredLabel;
        MediaView iconView;
        Button callToActionButton;
        NativeAdLayout adContainer;
        RelativeLayout choicesContainer;
        NativeAdViewHolder(NativeAdLayout container) {
            super(container);
            adContainer = container;
            this.adTitle = container.findViewById(R.id.native_ad_title);
            this.adSocialContext = container.findViewById(R.id.native_ad_social_context);
            this.sponsoredLabel = container.findViewById(R.id.native_ad_sponsored_label);
            this.callToActionButton = container.findViewById(R.id.native_ad_call_to_action);
            this.iconView = container.findViewById(R.id.native_icon_view);
            this.choicesContainer = container.findViewById(R.id.ad_choices_container);
        }
    }
    public class AdsVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView titleView,movieView;
        public ImageView loveView;

        public AdsVideoViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.video_thumbnail_image_view);
            titleView = view.findViewById(R.id.video_title_label);
            movieView = view.findViewById(R.id.video_movie_label);
            loveView = view.findViewById(R.id.loveImage);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The listener receives the index into displayedSongs, not the row
                        // position. An IllegalStateException it throws is ignored.
                        clickListener.onItemClick(view, toSongPosition(getAdapterPosition()));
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
}
