package com.solvarex.makkah.madina.live.videowallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.OnlineWallCategoryModel;
import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.RamadanWallpapersOnline;

/**
 * The launcher: a row of wallpaper categories, each opening its online wallpapers, above the saved
 * wallpapers (the SavedRamdanWallpapers fragment, placed by the layout).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The category names are also the database paths that RamadanWallpapersOnline reads.
        OnlineWallCategoryModel row = new OnlineWallCategoryModel(R.drawable.ramadan, "Ramadan", R.drawable.makkah, "Makkah");
        showCategory(findViewById(R.id.category1), row.wallpaper1, row.wallpapercategory1);
        showCategory(findViewById(R.id.category2), row.wallpaper2, row.wallpapercategory2);
    }

    private void showCategory(TextView category, int wallpaper, final String wallpapercategory) {
        category.setCompoundDrawablesWithIntrinsicBounds(0, wallpaper, 0, 0);
        category.setText(wallpapercategory);
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, RamadanWallpapersOnline.class);
                i.putExtra("key", wallpapercategory);
                startActivity(i);
            }
        });
    }
}
