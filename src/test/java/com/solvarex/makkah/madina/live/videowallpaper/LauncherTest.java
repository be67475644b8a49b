/*
 * Robolectric tests of the launcher screen. One test checks that each category tile shows its
 * label and starts the online list with that label as the "key" extra. Another fills the public
 * Pictures/pictures folder and checks that the saved-wallpaper grid shows those files and opens
 * the tapped one. The last checks that the "no wallpaper" label is visible when nothing has been
 * saved.
 */
package com.solvarex.makkah.madina.live.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.RamadanWallpapersOnline;
import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.ramadan_saved_wallpapers.RamadanSavedWallpaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void categoryTapOpensItsOnlineWallpapers() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Ramadan", ((TextView) activity.findViewById(R.id.category1)).getText().toString());
        TextView makkah = activity.findViewById(R.id.category2);
        assertEquals("Makkah", makkah.getText().toString());
        // Only the second tile is tapped; the first tile uses the same showCategory code with
        // "Ramadan".
        makkah.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RamadanWallpapersOnline.class.getName(), next.getComponent().getClassName());
        assertEquals("Makkah", next.getStringExtra("key"));
    }

    @Test
    public void savedWallpapersShowAndOpen() throws Exception {
        // This is the same folder RamadanWallpaperViewOnline saves into, so files created here
        // look like saved wallpapers.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pictures");
        folder.mkdirs();
        File first = new File(folder, "first.jpg"), second = new File(folder, "second.jpg");
        // Empty files are enough, because the test only counts tiles and reads paths; it never
        // decodes the images.
        first.createNewFile();
        second.createNewFile();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Lets work posted to the main looper run, so the grid is laid out before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = activity.findViewById(R.id.rv_saved_wallpapers);
        // Two children means one laid-out tile for each file.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_wallpaper).getVisibility());
        grid.getChildAt(1).findViewById(R.id.image1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RamadanSavedWallpaperView.class.getName(), next.getComponent().getClassName());
        // Either path is accepted, because the test does not fix the order in which the folder is
        // listed.
        assertTrue(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()).contains(next.getStringExtra("keyimage")));
    }

    @Test
    public void noSavedWallpaperShowsItsLabel() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This passes only if the folder starts empty for this test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_wallpaper).getVisibility());
    }
}
