/*
 * Robolectric tests of the online wallpaper list for the "Ramadan" category. Before each test, the
 * database is pointed at JSON files under src/test/resources/db. FirebaseDatabase then reads
 * "<url>/Ramadan.json" on a background thread and posts the result to the main looper. For that
 * reason, the tests alternate real sleeps, which give the thread time, with idling the main
 * looper, which runs the posted callback. The tests cover tile order and taps, the
 * offline-then-online path, and the toolbar back arrow.
 */
package com.solvarex.makkah.madina.live.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.RamadanWallpaperViewOnline;
import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.RamadanWallpapersOnline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnlineWallpapersTest {

    @Before
    public void pointDatabaseAtTestData() {
        // getReference appends "/" + path + ".json", so the "Ramadan" key reads the file
        // db/Ramadan.json under this folder.
        System.setProperty("firebase.database.url", "file:" + new File("src/test/resources/db").getAbsolutePath());
    }

    private RamadanWallpapersOnline open() {
        // The same "key" value gives the toolbar title and the database path.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RamadanWallpapersOnline.class).putExtra("key", "Ramadan");
        return Robolectric.buildActivity(RamadanWallpapersOnline.class, i).setup().get();
    }

    /** Runs the main thread until the database read has filled the grid, and a moment more. */
    private RecyclerView loadedGrid(RamadanWallpapersOnline activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rv_online_layout);
        // Runs up to 100 rounds of a 20 ms real sleep plus a main-looper idle, about 2 s in all,
        // and stops early once three tiles are laid out.
        for (int i = 0; i < 100 && grid.getChildCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more real pause and idle lets any callback posted after the third tile also run.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid;
    }

    @Test
    public void tilesShowTheCategoryInKeyOrderAndOpenEachWallpaper() throws Exception {
        RamadanWallpapersOnline activity = open();
        assertEquals("Ramadan", ((Toolbar) activity.findViewById(R.id.toolbar_ramdan_online_wallpaper)).getTitle());
        RecyclerView grid = loadedGrid(activity);
        // Three items are expected from the test JSON.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_main).getVisibility());
        // The second tap tries the interstitial, which never loads, so it opens the wallpaper too.
        String[] keys = {"2", "10", "a"};
        // The expected keys follow DataSnapshot.compareKeys: integer keys come first in numeric
        // order, so "2" precedes "10" (plain string order would put "10" first), then non-numeric
        // keys such as "a".
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).findViewById(R.id.image_one).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RamadanWallpaperViewOnline.class.getName(), next.getComponent().getClassName());
            assertEquals(keys[i], next.getStringExtra("name"));
            // For key "2", the expected link is "file:/2.jpg".
            assertEquals("file:/" + keys[i] + ".jpg", next.getStringExtra("keyimage"));
        }
    }

    @Test
    public void offlineShowsNoInternetAndLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RamadanWallpapersOnline activity = open();
        // Advances the main looper three simulated seconds before checking the offline state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.rv_online_layout);
        // No adapter means the grid was never filled while offline.
        assertNull(grid.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network without restarting the activity checks that it starts the read on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, loadedGrid(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet).getVisibility());
    }

    @Test
    public void backArrowClosesWithSlideUp() {
        RamadanWallpapersOnline activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_ramdan_online_wallpaper);
        // The toolbar's navigation arrow is an ImageButton child, so each such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        // The expected enter animation is the one Animatoo.animateSlideUp passes to
        // overridePendingTransition.
        assertEquals(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_up_enter,
                shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }
}
