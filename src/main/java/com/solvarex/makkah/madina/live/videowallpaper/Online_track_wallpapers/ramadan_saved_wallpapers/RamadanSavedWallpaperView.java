/*
 * Shows one saved wallpaper file, whose path comes in the "keyimage" extra, in a zoomable image
 * view, with a banner ad and two buttons. The main layout slides up at once and the button bar
 * slides in from the right after one second. Share sends the file through a chooser as image/jpeg,
 * using the Uri from RamadanWallpaperViewOnline.getImageUri. Set decodes the file into a bitmap,
 * inserts it into the media store under a timestamp title and offers the result to apps that
 * accept ACTION_ATTACH_DATA.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.ramadan_saved_wallpapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.RamadanWallpaperViewOnline;
import com.solvarex.makkah.madina.live.videowallpaper.R;
import com.jsibbold.zoomage.ZoomageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RamadanSavedWallpaperView extends AppCompatActivity {
    AdView mainAdView;
    /**
     * Assigned only by the set-wallpaper click, from the decoded file.
     */
    Bitmap bitmap;
    RelativeLayout btn_share_wallpaper, btn_set_wallpaper, relative_layout, rel_main;
    Animation slide_down, slide_up, slide_in_right, slide_in_left;
    String str_wallpaper, str_title;
    ZoomageView zm_iv_wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_wallpaper_track_view);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A local file path here; the saved-wallpapers adapter passes each file's absolute
            // path.
            str_wallpaper = extras.getString("keyimage");
        }

        mainAdView = findViewById(R.id.mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mainAdView.loadAd(adRequest);
        mainAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mainAdView.setVisibility(View.VISIBLE);
            }
        });

        relative_layout = findViewById(R.id.rl_layout);
        rel_main = findViewById(R.id.relative_layout_main);

        zm_iv_wallpaper = findViewById(R.id.iv_wallpaper);
        btn_share_wallpaper = findViewById(R.id.btn_share_wall);
        btn_set_wallpaper = findViewById(R.id.set_wall);

        // Glide loads the path string directly.
        Glide.with(this)
                .load(str_wallpaper)
                .into(zm_iv_wallpaper);

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slide_in_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slide_in_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        rel_main.startAnimation(slide_up);

        // After 1000 ms the button bar becomes visible and slides in from the right, after the
        // main layout's slide-up has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relative_layout.startAnimation(slide_in_right);
                relative_layout.setVisibility(View.VISIBLE);
            }
        }, 1000);

        // Computed once per screen as milliseconds since the epoch, so every media-store insert
        // from this screen uses the same title.
        str_title = String.valueOf(System.currentTimeMillis());

        btn_share_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File fileForSharing = new File(str_wallpaper);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // The file is turned into a shareable Uri by the online viewer's getImageUri
                // helper, then attached as the stream extra.
                shareIntent.putExtra(Intent.EXTRA_STREAM, RamadanWallpaperViewOnline.getImageUri(getApplicationContext(), fileForSharing));
                startActivity(Intent.createChooser(shareIntent, "Select"));
            }
        });


        btn_set_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when the launching intent carried no path.
                File fileForSetting = null;
                if (str_wallpaper != null) {

                    fileForSetting = new File(str_wallpaper);
                }
                BitmapFactory.Options op = new BitmapFactory.Options();
                // Asks the decoder for 32-bit ARGB pixels.
                op.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Try-with-resources closes the stream on every path; an IOException is only
                // logged and the method continues to the null check.
                try (FileInputStream stream = new FileInputStream(fileForSetting)) {
                    bitmap = BitmapFactory.decodeStream(stream, null, op);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // decodeStream returns null when the data cannot be decoded as an image, and no
                // chooser is shown then.
                if (bitmap == null) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Inserts the image into the media store so other apps can use it as wallpaper
                Uri store = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, str_title, null));
                intent.setDataAndType(store, "image/*");
                // The type is given both as the intent type and as a "mimeType" extra.
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the default teardown.
        super.onDestroy();
    }

}
