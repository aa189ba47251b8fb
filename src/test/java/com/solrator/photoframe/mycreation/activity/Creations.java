/*
 * Shared helpers for the My Creations tests. setUp resets app state, empties FileProvider's root
 * cache, creates the app folder on this test's external storage, saves its path and sets the
 * permissions all granted or all denied. Tests then write pictures with write and use idle and
 * click to run what the screens post. folder is static and replaced on each setUp, so setUp must
 * run before write.
 */
package com.solrator.photoframe.mycreation.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.solrator.photoframe.TestSupport;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's picture folder as MainActivity leaves it, with pictures the tests write into it.
 */
final class Creations {
    static File folder;

    private Creations() {
    }

    /** Fresh app state, an empty folder saved under key_folder_path, tasks run in place. */
    static void setUp(boolean granted) {
        TestSupport.reset();
        // refreshRequired starts false, so a test can see when a delete sets it.
        AppUtils.refreshRequired = false;
        // Tasks run inline, so loading the folder's pictures finishes inside the activity's
        // setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps its roots per authority in a static cache; each test has a new storage.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The folder name must match the path that ImagePreviewActivityTest puts into its provider
        // URIs.
        folder = new File(Environment.getExternalStorageDirectory(), "Photo Frames");
        folder.mkdirs();
        PrefStore.getInstance(app).putString("key_folder_path", folder.getAbsolutePath());
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (granted) {
            shadowOf(app).grantPermissions(all);
        } else {
            shadowOf(app).denyPermissions(all);
        }
    }

    /** Writes a picture whose file time is the given number of minutes. */
    static File write(String name, int minutes) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four fixed bytes, so each file is small but never empty.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // minutes is widened to long before the multiply, for example 3 gives 180000 ms; more
        // minutes means a newer file.
        file.setLastModified(minutes * 60_000L);
        return file;
    }

    static void idle() {
        // Runs only the tasks due now, unlike the one-second advance in
        // ImageSelectionActivityTest.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog shown last and runs what it posts. */
    static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Without this idle, work posted by the button would not run before the caller asserts.
        idle();
    }
}
