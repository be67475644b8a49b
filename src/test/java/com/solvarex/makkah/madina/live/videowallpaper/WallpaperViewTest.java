/*
 * Robolectric tests of saving, sharing and setting a wallpaper. The main test saves a small red
 * PNG through RamadanWallpaperViewOnline, waits for the toast, and checks that the saved JPEG
 * decodes. It then opens that file in RamadanSavedWallpaperView and checks the share and "Set as:"
 * intents. The second test checks that a file which does not decode starts no activity. The open
 * helper always passes the name "Kaaba", so the saved file is Pictures/pictures/Kaaba.jpg.
 */
package com.solvarex.makkah.madina.live.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.RamadanWallpaperViewOnline;
import com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers.ramadan_saved_wallpapers.RamadanSavedWallpaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperViewTest {

    private static <T extends Activity> T open(Class<T> activity, String keyimage) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("keyimage", keyimage).putExtra("name", "Kaaba");
        return Robolectric.buildActivity(activity, i).setup().get();
    }

    @Test
    public void savedWallpaperCanBeSharedAndSet() throws Exception {
        // An 8×8 PNG in the cache folder, passed as a file: Uri, lets Glide load it without a
        // network.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "online.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RamadanWallpaperViewOnline online = open(RamadanWallpaperViewOnline.class, Uri.fromFile(image).toString());
        // The save loads the bitmap asynchronously, so the file and the toast only appear after
        // the loop below.
        online.findViewById(R.id.save_wall).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pictures/Kaaba.jpg");
        // Polls up to 100 times, sleeping 20 ms and idling the main looper each time, until a
        // toast has been shown.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Wallpaper saved", ShadowToast.getTextOfLatestToast());
        // A non-null decode shows that the file holds a valid image and not just any bytes.
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));

        // As on a device, the public Pictures folder lies in external storage, the provider's root.
        File storage = saved.getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        RamadanSavedWallpaperView view = open(RamadanSavedWallpaperView.class, saved.getPath());
        view.findViewById(R.id.btn_share_wall).performClick();
        // Share is wrapped in a chooser, so the ACTION_SEND intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", followed by "external" and the
        // file's path under the external storage root.
        assertEquals("content://com.solvarex.makkah.madina.live.videowallpaper.provider/external/Pictures/pictures/Kaaba.jpg",
                stream.toString());

        view.findViewById(R.id.set_wall).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // As with share, the real ACTION_ATTACH_DATA intent is inside the chooser.
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals("image/*", set.getType());
    }

    @Test
    public void fileThatDoesNotDecodeIsNotSet() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // Plain text bytes with a .jpg name fail to decode as an image.
        Files.write(broken.toPath(), "not an image".getBytes());
        RamadanSavedWallpaperView view = open(RamadanSavedWallpaperView.class, broken.getPath());
        view.findViewById(R.id.set_wall).performClick();
        // A null result means the set button started no chooser.
        assertNull(shadowOf(view).getNextStartedActivity());
    }
}
