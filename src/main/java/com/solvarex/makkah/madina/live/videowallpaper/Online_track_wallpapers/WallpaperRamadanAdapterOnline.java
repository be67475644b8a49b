/*
 * Binds the wallpaper list from RamadanWallpapersOnline into grid cells, loading each item's link
 * with Glide behind a loading placeholder. Tapping a cell opens RamadanWallpaperViewOnline with
 * the link and name as "keyimage" and "name" extras. A click counter shared by all holders
 * alternates direct opens with attempts to show an interstitial first. If the ad is not loaded,
 * the wallpaper opens at once and a load is requested for a later even click.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solvarex.makkah.madina.live.videowallpaper.R;

import java.util.ArrayList;

public class WallpaperRamadanAdapterOnline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context m_context;
    private ArrayList<OnlineRamadanWallpapersModel> data;
    /**
     * One field for the whole adapter; every new holder replaces it with a fresh, unloaded
     * InterstitialAd, so a click checks the ad created by the most recently built holder.
     */
    InterstitialAd interstitialAd;
    /**
     * Starts at 1, so clicks alternate: click 1 (odd) opens directly, click 2 (even) tries the ad,
     * click 3 opens directly, and so on.
     */
    private int interscount = 1;

    public WallpaperRamadanAdapterOnline(Context m_context, ArrayList<OnlineRamadanWallpapersModel> data) {
        this.m_context = m_context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(m_context).inflate(R.layout.online_track_wall_model, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType always returns 2, so this early return is never taken and each holder
        // reaches the Glide branch.
        if (holder.getItemViewType() == 1) {
            return;
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            Glide.with(m_context)
                    .load(data.get(position).link)
                    .placeholder(R.drawable.loading)
                    .into(viewHolder.image1);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (data != null) {
            return data.size();
        }
        return 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image1;

        public MyViewHolder(View itemView) {
            super(itemView);
            interstitialAd = new InterstitialAd(m_context);
            // Only the unit id is set here; the first load request is made on an even click that
            // finds no loaded ad, so the earliest shown ad is on click 4, and only if it loaded in
            // time and no newer holder replaced the field.
            interstitialAd.setAdUnitId(m_context.getResources().getString(R.string.TechAppInter));

            image1 = itemView.findViewById(R.id.image_one);
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every second click shows the interstitial (if loaded) before opening the wallpaper
                    if ((interscount % 2) == 0) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            final OnlineRamadanWallpapersModel tapped = data.get(getAdapterPosition());
                            interstitialAd.show();
                            // The wallpaper opens only after the ad is closed. The item is taken
                            // at tap time, as the holder may be detached by then.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    open_wallpaper(tapped.link, tapped.name);
                                }
                            });
                        } else {
                            // Opens the wallpaper first, then requests an ad so a later even click
                            // may find one loaded.
                            open_wallpaper(data.get(getAdapterPosition()).link, data.get(getAdapterPosition()).name);
                            if (interstitialAd != null) {
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    } else {
                        open_wallpaper(data.get(getAdapterPosition()).link, data.get(getAdapterPosition()).name);
                    }
                    // Counted on every path, so the odd/even alternation advances whether or not
                    // an ad was shown.
                    interscount = interscount + 1;
                }
            });

        }
    }

    private void open_wallpaper(String key, String name) {
        // key carries the image link, passed on as the "keyimage" extra next to the name.
        Intent i = new Intent(m_context, RamadanWallpaperViewOnline.class);
        i.putExtra("keyimage", key);
        i.putExtra("name", name);
        m_context.startActivity(i);
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type for every position.
        return 2;
    }
}
