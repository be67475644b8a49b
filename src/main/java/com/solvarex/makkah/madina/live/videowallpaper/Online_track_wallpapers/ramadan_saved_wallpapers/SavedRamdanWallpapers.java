/*
 * Fragment that lists every entry in the "pictures" folder inside the public Pictures directory as
 * a two-column grid and opens the saved-wallpaper adapter over the paths. When the folder is
 * missing or empty, a bouncing "no wallpaper" label is shown instead. gettingData rescans the
 * folder each time it is called and onCreateView calls it twice.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.ramadan_saved_wallpapers;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solvarex.makkah.madina.live.videowallpaper.R;

import java.io.File;
import java.util.ArrayList;

public class SavedRamdanWallpapers extends Fragment {
    View view;
    private RecyclerView recyclerView;
    File f_path;
    TextView no_wallpaper;
    Animation an_slide_in_right, an_slide_in_left;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.saved_track_wallpaper, null);
        an_slide_in_right = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.slide_in_right);
        an_slide_in_left = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.slide_in_left);
        recyclerView = view.findViewById(R.id.rv_saved_wallpapers);
        no_wallpaper = view.findViewById(R.id.no_wallpaper);

        // The folder is scanned once here for the size check and again for the adapter's list, so
        // the adapter gets a second scan's result.
        if (gettingData().size() > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(new track_SavedWallpaperAdapter(getContext(), gettingData()));
            recyclerView.startAnimation(an_slide_in_right);
        } else {
            no_wallpaper.setVisibility(View.VISIBLE);
            // Bounces the label for 1000 ms, repeated 100 times.
            YoYo.with(Techniques.Bounce)
                    .duration(1000)
                    .repeat(100)
                    .playOn(no_wallpaper);
        }

        return view;
    }

    private ArrayList<String> gettingData() {
        // The field is overwritten on every scan.
        f_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        ArrayList<String> arrayList = new ArrayList<>();

        // The scanned folder is a "pictures" subfolder of the public Pictures directory, not the
        // directory itself.
        File file = new File(f_path + "/pictures");
        // A missing path or a plain file gives an empty list.
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            // listFiles returns null on an I/O error, which also leaves the list empty.
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // Every entry is added, subfolders included, in the order listFiles returns,
                    // which Java does not define.
                    arrayList.add(listFile[i].getAbsolutePath());
                    // Logs the whole list so far on each pass.
                    Log.d("abc", "getData: " + arrayList);
                }
            }
        }
        return arrayList;
    }
}
