/*
 * Shows a two-column grid of wallpapers read from the Firebase Realtime Database node whose path
 * is the "key" extra, which is also the toolbar title. onCreate loads a banner ad, shows the
 * progress bar if already online, and schedules two runnables on the shared handler at 1000 ms: a
 * retry loop and a one-shot check that shows a bouncing no-internet label when offline. Once a
 * connection is seen, readingDatafromDatabase attaches a value listener that refills the list and
 * sets a fresh adapter on every change. onDestroy drops pending handler work and detaches every
 * listener recorded in valueEventListeners.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvarex.makkah.madina.live.videowallpaper.R;

import java.util.ArrayList;

public class RamadanWallpapersOnline extends AppCompatActivity {
    AdView mainAdView;
    Animation an_slide_in_left;
    private RecyclerView rv_online_wall;
    DatabaseReference myRef;
    /**
     * One list instance for the activity's life; each adapter built in onDataChange receives this
     * same list, which is cleared and refilled on every snapshot.
     */
    private ArrayList<OnlineRamadanWallpapersModel> WallpapersModelonline;
    /**
     * Stays empty unless the launching intent carries extras, and becomes null when extras exist
     * without a "key" entry, since Bundle.getString returns null for a missing key.
     */
    String wallpapercategory = "";
    ProgressBar pb_lay;
    TextView tv_no_internet;
    // Runs the retry loop and the one-shot check; onDestroy drops whatever of them is still pending.
    Handler handler = new Handler();
    /**
     * Gets one entry per readingDatafromDatabase call, so onDestroy can detach every listener that
     * was attached, not just the last one.
     */
    ArrayList<ValueEventListener> valueEventListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_track_wallpaper);
        an_slide_in_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wallpapercategory = extras.getString("key");
        }
        tv_no_internet = findViewById(R.id.no_internet);
        pb_lay = findViewById(R.id.progress_main);
        Toolbar toolbar = findViewById(R.id.toolbar_ramdan_online_wallpaper);
        toolbar.setTitle(wallpapercategory);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs the slide-up exit transition for the toolbar's back arrow, the same one
                // onBackPressed uses.
                Animatoo.animateSlideUp(RamadanWallpapersOnline.this);
            }
        });

        mainAdView = findViewById(R.id.mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mainAdView.loadAd(adRequest);
        // The banner is made visible only after an ad has actually arrived.
        mainAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mainAdView.setVisibility(View.VISIBLE);
            }
        });
        // Resolved once from the category, so both the retry loop and the one-shot check read the
        // same node.
        myRef = FirebaseDatabase.getInstance().getReference(wallpapercategory);

        rv_online_wall = findViewById(R.id.rv_online_layout);
        rv_online_wall.setLayoutManager(new GridLayoutManager(this, 2));
        WallpapersModelonline = new ArrayList<>();

        // Offline at start, the progress bar keeps its layout state until the retry loop sees a
        // connection and shows it.
        if (isNetworkAvailable()) {
            pb_lay.setVisibility(View.VISIBLE);
        }
        // First connectivity check of the retry loop, one second after creation.
        handler.postDelayed(runnable, 1000);

        // Runs once at the same 1000 ms as the retry loop; when online at that moment, both
        // runnables call readingDatafromDatabase, and each listener is tracked for removal.
        // Offline, the label bounces for 100 repeats of 1000 ms, and the retry loop hides it once
        // a connection appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable()) {
                    readingDatafromDatabase();
                    tv_no_internet.setVisibility(View.GONE);
                } else {
                    tv_no_internet.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.Bounce)
                            .duration(1000)
                            .repeat(100)
                            .playOn(tv_no_internet);
                }
            }
        }, 1000);
    }

    // Retries every second until a connection is available, then loads the data
    Runnable runnable = new Runnable() {
        public void run() {
            if (isNetworkAvailable()) {
                readingDatafromDatabase();
                tv_no_internet.setVisibility(View.GONE);
                // Hidden again by onDataChange or onCancelled once the read finishes.
                pb_lay.setVisibility(View.VISIBLE);
            } else {
                // Re-posts itself every 1000 ms for as long as no connection is reported, until
                // the screen is destroyed.
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void readingDatafromDatabase() {
        // This listener fires once with the current data and again on every later change, until
        // onDestroy removes it.
        valueEventListeners.add(myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot replace the list instead of appending: a node
                // with 3 children that grows to 4 yields 4 items, not 7.
                WallpapersModelonline.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Firebase maps each child's fields onto the model class; child order follows
                    // the snapshot's order.
                    OnlineRamadanWallpapersModel value = snapshot.getValue(OnlineRamadanWallpapersModel.class);
                    WallpapersModelonline.add(value);
                }
                // A new adapter per snapshot also restarts that adapter's click counter at 1, so
                // the ad alternation starts over after every data change.
                WallpaperRamadanAdapterOnline adapterOnline = new WallpaperRamadanAdapterOnline(RamadanWallpapersOnline.this, WallpapersModelonline);
                rv_online_wall.setAdapter(adapterOnline);
                pb_lay.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read the progress bar is hidden and the error message toasted;
                // the list keeps whatever it last held.
                pb_lay.setVisibility(View.GONE);
                Toast.makeText(RamadanWallpapersOnline.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private boolean isNetworkAvailable() {
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, ending both the retry loop and
        // the one-shot check.
        handler.removeCallbacksAndMessages(null);
        for (ValueEventListener listener : valueEventListeners) {
            // Listeners are removed from the same reference they were added to, so later database
            // changes no longer reach this destroyed screen.
            myRef.removeEventListener(listener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Animatoo.animateSlideUp(this);
    }
}
