package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.filter.CrosshatchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The effects screen on the editor's selected photo slot: previews built behind a progress dialog,
 * choosing an effect, Done and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyEffectActivityTest {
    private final List<Runnable> background = new ArrayList<>();
    private Bitmap first;
    private Bitmap second;
    private ApplyEffectActivity screen;

    @Before
    public void setUp() {
        TestSupport.reset();
        ApplyEffectActivity.pendingBitmaps.clear();
        first = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        second = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        EditorActivity.firstBitmap = first;
        EditorActivity.secondBitmap = second;
        EditorActivity.useFirstImage = false;
        EditorActivity.useSecondImage = true;
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        screen = Robolectric.buildActivity(ApplyEffectActivity.class).setup().get();
    }

    /** Runs the preview task's background work, then what it posts back to the screen. */
    private void buildPreviews() {
        background.remove(0).run();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View item(int position) {
        RecyclerView list = screen.findViewById(R.id.image_blur_preview);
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
        GPUImageView picture = screen.findViewById(R.id.image_blur);
        assertSame(second, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        buildPreviews();

        assertFalse(dialog.isShowing());
        RecyclerView list = screen.findViewById(R.id.image_blur_preview);
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(18, ApplyEffectActivity.pendingBitmaps.size());
        Bitmap unfiltered = ApplyEffectActivity.pendingBitmaps.get(0);
        assertEquals(200, unfiltered.getWidth());
        assertEquals(200, unfiltered.getHeight());
        ImageView thumb = item(0).findViewById(R.id.gallery_image_preview_item);
        assertSame(unfiltered, ((BitmapDrawable) thumb.getDrawable()).getBitmap());
        assertEquals("Normal", ((TextView) item(0).findViewById(R.id.gallery_text)).getText().toString());
        assertEquals("Amaro", ((TextView) item(1).findViewById(R.id.gallery_text)).getText().toString());
    }

    @Test
    public void tappingAnEffectEnlargesItAndSetsItsFilterOnThePicture() throws Exception {
        buildPreviews();
        tap(2);
        assertEquals(1.1f, scale(2), 0.001f);
        assertEquals(ContextCompat.getColor(screen, R.color.effect_name_textcolor), labelColor(2));
        Field filter = GPUImageView.class.getDeclaredField("filter");
        filter.setAccessible(true);
        assertTrue(filter.get(screen.findViewById(R.id.image_blur)) instanceof CrosshatchFilter);
    }

    @Test
    public void aSecondTapMovesTheSelection() {
        buildPreviews();
        tap(1);
        tap(3);
        assertEquals(1.0f, scale(1), 0.001f);
        assertEquals(ContextCompat.getColor(screen, R.color.white), labelColor(1));
        assertEquals(1.1f, scale(3), 0.001f);
        assertEquals(ContextCompat.getColor(screen, R.color.effect_name_textcolor), labelColor(3));
    }

    @Test
    public void doneReplacesTheSelectedSlotsPictureAndReturnsResultThree() {
        buildPreviews();
        tap(3);
        shadowOf(screen).clickMenuItem(R.id.add_effects_menu_done);
        assertEquals(3, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertNotNull(EditorActivity.secondBitmap);
        assertNotSame(second, EditorActivity.secondBitmap);
        assertSame(first, EditorActivity.firstBitmap);
        assertTrue(ApplyEffectActivity.pendingBitmaps.isEmpty());
    }

    @Test
    public void backAndTheToolbarArrowReturnUnchanged() {
        buildPreviews();
        tap(1);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        ApplyEffectActivity again = Robolectric.buildActivity(ApplyEffectActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertSame(second, EditorActivity.secondBitmap);
    }
}
