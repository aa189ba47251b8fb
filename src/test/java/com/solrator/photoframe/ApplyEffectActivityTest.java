/*
 * Drives the effects screen in Robolectric against the editor's static slot state. setUp fills
 * EditorActivity's static bitmaps and slot flags, and sends AsyncTask work into a list so each
 * test decides when the preview task's background half runs. Tests open the screen, call
 * buildPreviews to run that queued work and deliver its results on the main looper, then tap list
 * items and check scale, label colour and the filter on the GPUImageView. One test starts from a
 * real EditorActivity, which opens this screen with request code 3, to check that Done swaps only
 * the second slot's bitmap.
 */
package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.filter.CrosshatchFilter;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The effects screen on the editor's selected photo slot (the second one): previews built behind a
 * progress dialog, choosing an effect, Done from the editor and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyEffectActivityTest {
    /**
     * Runnables handed to the AsyncTask executor. Nothing in this list runs until buildPreviews
     * takes the first one, so a test can still see the progress dialog showing before the previews
     * exist.
     */
    private final List<Runnable> background = new ArrayList<>();
    /**
     * The second slot's bitmap, kept so tests can check by identity that the screen shows it and
     * that Back leaves it in EditorActivity.secondBitmap.
     */
    private Bitmap second;
    private ApplyEffectActivity screen;

    @Before
    public void setUp() {
        TestSupport.reset();
        // previewBitmaps is static and outlives a test, so it is emptied here; otherwise the count
        // of 18 and the emptiness after Done would include earlier tests' bitmaps.
        ApplyEffectActivity.previewBitmaps.clear();
        second = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // The two slots get different shapes, 400x300 and 300x400. Only useSecondImage is set, so
        // the screen works on the portrait 300x400 picture.
        EditorActivity.firstBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        EditorActivity.secondBitmap = second;
        EditorActivity.useFirstImage = false;
        EditorActivity.useSecondImage = true;
        // From here on, AsyncTask work is appended to background instead of running on a thread.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; a null intent is
        // used by tests that open the screen directly rather than from the editor.
        screen = Robolectric.buildActivity(ApplyEffectActivity.class, intent).setup().get();
    }

    /** The editor on two photos with a bundled frame, as the frame and photo screens leave it. */
    private EditorActivity openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // AppUtils' screen size is static and is set before the editor is built.
        AppUtils.screenWidth = 320;
        AppUtils.screenHeight = 470;
        PrefStore prefs = PrefStore.getInstance(app);
        // The selected frame is a bundled drawable named by an android.resource URI, marked static
        // and horizontal for two photos.
        prefs.putString("key_selected_frame_uri_path", "android.resource://" + app.getPackageName() + "/" + R.drawable.g1f1);
        prefs.putInt("key_no_of_image_for_gallery", 2);
        prefs.putString("key_selected_frame_type", "frame_horizontal");
        prefs.putBoolean("key_is_static_frame", true);
        // Writes two 40x30 JPEGs to external storage and records their paths, one for each of the
        // two photos the settings ask for.
        for (int i = 0; i < 2; i++) {
            File photo = new File(Environment.getExternalStorageDirectory(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AppUtils.selectedPaths.add(photo.getAbsolutePath());
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        idle();
        return editor;
    }

    /** Runs the preview task's background work, then what it posts back to the screen. */
    private void buildPreviews() {
        // remove(0) throws when nothing was queued, so calling this before open or twice for one
        // screen fails at once.
        background.remove(0).run();
        idle();
    }

    /** What the editor's second slot shows, once Glide has delivered it from its own threads. */
    private static Bitmap secondSlotPicture(EditorActivity editor) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper each time
        // so posted callbacks land. If the drawable is still null after that, the cast line
        // throws.
        for (int i = 0; i < 100 && editor.secondImageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return ((BitmapDrawable) editor.secondImageView.getDrawable()).getBitmap();
    }

    private static void idle() {
        // idleFor moves the clock forward one second, so delayed posts run as well as those due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View item(int position) {
        RecyclerView list = screen.findViewById(R.id.image_blur_preview);
        // findViewHolderForAdapterPosition gives only holders that are laid out; the tests use
        // positions 0 to 3.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position) {
        item(position).performClick();
        idle();
    }

    private int labelColor(int position) {
        return ((TextView) item(position).findViewById(R.id.gallery_text)).getCurrentTextColor();
    }

    private float scale(int position) {
        return item(position).findViewById(R.id.gallery_image_preview_item).getScaleX();
    }

    @Test
    public void showsTheSlotsPictureAndBuildsOnePreviewPerEffectBehindTheDialog() {
        open(null);
        GPUImageView picture = screen.findViewById(R.id.image_blur);
        assertSame(second, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Runs the queued preview work; the dialog must be gone afterwards.
        buildPreviews();

        assertFalse(dialog.isShowing());
        RecyclerView list = screen.findViewById(R.id.image_blur_preview);
        // Eighteen effects, both in the adapter and in previewBitmaps. Entry 0 is the unfiltered
        // "Normal" one, and entry 1 is "Amaro".
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(18, ApplyEffectActivity.previewBitmaps.size());
        Bitmap unfiltered = ApplyEffectActivity.previewBitmaps.get(0);
        // Thumbnails are 200x200 even though the slot's picture is 300x400.
        assertEquals(200, unfiltered.getWidth());
        assertEquals(200, unfiltered.getHeight());
        ImageView thumb = item(0).findViewById(R.id.gallery_image_preview_item);
        assertSame(unfiltered, ((BitmapDrawable) thumb.getDrawable()).getBitmap());
        assertEquals("Normal", ((TextView) item(0).findViewById(R.id.gallery_text)).getText().toString());
        assertEquals("Amaro", ((TextView) item(1).findViewById(R.id.gallery_text)).getText().toString());
    }

    @Test
    public void tappingAnEffectEnlargesItAndSetsItsFilterOnThePicture() throws Exception {
        open(null);
        buildPreviews();
        // Tapping position 2 scales its thumbnail to 1.1, gives its label effect_name_textcolor
        // and puts a CrosshatchFilter on the big picture.
        tap(2);
        assertEquals(1.1f, scale(2), 0.001f);
        assertEquals(ContextCompat.getColor(screen, R.color.effect_name_textcolor), labelColor(2));
        // Reads the view's filter field by reflection to see which filter is applied.
        Field filter = GPUImageView.class.getDeclaredField("filter");
        filter.setAccessible(true);
        assertTrue(filter.get(screen.findViewById(R.id.image_blur)) instanceof CrosshatchFilter);
    }

    @Test
    public void aSecondTapMovesTheSelection() {
        open(null);
        buildPreviews();
        tap(1);
        tap(3);
        // After a second tap, the earlier item goes back to scale 1.0 with a white label, and the
        // new one takes the enlarged, coloured look.
        assertEquals(1.0f, scale(1), 0.001f);
        assertEquals(ContextCompat.getColor(screen, R.color.white), labelColor(1));
        assertEquals(1.1f, scale(3), 0.001f);
        assertEquals(ContextCompat.getColor(screen, R.color.effect_name_textcolor), labelColor(3));
    }

    @Test
    public void fromTheEditorDoneReplacesTheSelectedSlotsPictureAndReturnsResultThree() throws Exception {
        EditorActivity editor = openEditor();
        // Selecting the second slot makes the apply-filters tool open this screen for that slot.
        editor.onImageSelected(R.id.ivSecond);
        Bitmap firstPhoto = EditorActivity.firstBitmap;
        Bitmap secondPhoto = EditorActivity.secondBitmap;
        editor.findViewById(R.id.ivApplyFilters).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks with request code 3. The test later expects this screen to finish with
        // result code 3 and passes that result back to the editor.
        assertEquals(3, opened.requestCode);
        open(opened.intent);
        GPUImageView picture = screen.findViewById(R.id.image_blur);
        assertSame(secondPhoto, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        buildPreviews();
        tap(3);

        shadowOf(screen).clickMenuItem(R.id.add_effects_menu_done);

        assertEquals(3, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertNotNull(EditorActivity.secondBitmap);
        // Done puts a new bitmap into the second slot only: the first slot keeps the very same
        // object.
        assertNotSame(secondPhoto, EditorActivity.secondBitmap);
        assertSame(firstPhoto, EditorActivity.firstBitmap);
        // Done also empties the static preview list.
        assertTrue(ApplyEffectActivity.previewBitmaps.isEmpty());
        // The editor reloads that slot's view from secondBitmap.
        Bitmap shown = secondSlotPicture(editor);
        shadowOf(editor).receiveResult(opened.intent, 3, shadowOf(screen).getResultIntent());
        assertNotSame(shown, secondSlotPicture(editor));
    }

    @Test
    public void backAndTheToolbarArrowReturnUnchanged() {
        open(null);
        buildPreviews();
        tap(1);
        // The toolbar arrow finishes with RESULT_CANCELED.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // A fresh screen, with no previews built; its queued task stays in background and never
        // runs. Back finishes and keeps the original bitmap in the slot.
        open(null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertSame(second, EditorActivity.secondBitmap);
    }
}
