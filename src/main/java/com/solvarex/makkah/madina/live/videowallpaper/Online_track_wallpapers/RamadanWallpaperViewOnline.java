/*
 * Shows one online wallpaper and saves it as a JPEG. onCreate stores the "keyimage" link and the
 * "name" extra in fields, requests a banner ad, and loads the link into the zoomable image with a
 * placeholder. A tap on the save button fetches the same link again as a Bitmap, and saveWallpaper
 * writes it to disk. The two fields are set once in onCreate and read later by the click and by
 * saveWallpaper, so both depend on onCreate having run first.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jsibbold.zoomage.ZoomageView;
import com.solvarex.makkah.madina.live.videowallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one online wallpaper from the link in "keyimage" and saves it, named from "name", into the
 * "pictures" subfolder of the public Pictures directory that SavedRamdanWallpapers lists.
 */
public class RamadanWallpaperViewOnline extends AppCompatActivity {
    /**
     * Made visible only from onAdLoaded, so it stays hidden when no ad arrives.
     */
    AdView mainAdView;
    String str_wallpaper, str_name;
    ZoomageView zm_iv_wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_wallpaper_track_view);
        Bundle extras = getIntent().getExtras();
        // Without extras, both fields stay null, and the later loads and the file name use null.
        if (extras != null) {
            str_wallpaper = extras.getString("keyimage");
            str_name = extras.getString("name");
        }

        mainAdView = findViewById(R.id.mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mainAdView.loadAd(adRequest);
        // The listener is attached after loadAd, so it only reacts to a load that completes later.
        mainAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mainAdView.setVisibility(View.VISIBLE);
            }
        });

        zm_iv_wallpaper = findViewById(R.id.iv_wallpaper);
        Glide.with(this)
                .load(str_wallpaper)
                .placeholder(R.drawable.loading)
                .into(zm_iv_wallpaper);

        findViewById(R.id.save_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image view holds a Drawable that may be scaled, so the save step loads the
                // link again as a full Bitmap instead of reading it back from the view.
                Glide.with(RamadanWallpaperViewOnline.this)
                        .asBitmap()
                        .load(str_wallpaper)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // Glide hands the bitmap over on the main thread, so the file is
                                // written and the toast is shown there.
                                saveWallpaper(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        });
    }

    private void saveWallpaper(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pictures");
        // The result is ignored; if the folder can't be made, opening the stream throws, and the
        // catch below suppresses the toast.
        folder.mkdirs();
        // FileOutputStream truncates an existing file, so saving under the same name, for example
        // "Kaaba", overwrites Kaaba.jpg; a missing name gives "null.jpg".
        try (FileOutputStream out = new FileOutputStream(new File(folder, str_name + ".jpg"))) {
            // Quality 100 is the top of JPEG's 0–100 range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, R.string.wallpaper_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A content Uri for the file that other apps can read, from the FileProvider in the manifest.
     */
    public static Uri getImageUri(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside the roots configured for
        // this authority.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
