/*
 * Adapter for the saved-wallpapers grid: it binds a list of absolute file paths into image cells
 * with Glide, and a tap opens RamadanSavedWallpaperView with the tapped path as the "keyimage"
 * extra.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.ramadan_saved_wallpapers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvarex.makkah.madina.live.videowallpaper.R;

import java.util.ArrayList;

public class track_SavedWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> data;
    private int interscount = 1 ;
    public track_SavedWallpaperAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.mega_saved_wall_model, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType always returns 2, so every holder reaches the Glide branch.
        if (holder.getItemViewType() == 1) {
            return;
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            Glide.with(context)
                    .load(data.get(position))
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

            image1 = itemView.findViewById(R.id.image1);
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current position, so the path matches
                    // the cell that was tapped even after recycling.
                    openwallpaper(data.get(getAdapterPosition()));
                    interscount = interscount + 1;
                }
            });
        }
    }

    private void openwallpaper(String key) {
        Intent i = new Intent(context, RamadanSavedWallpaperView.class);
        // Uses the same "keyimage" extra the viewer reads as its file path.
        i.putExtra("keyimage", key);
        context.startActivity(i);
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type for all positions.
        return 2;
    }
}
