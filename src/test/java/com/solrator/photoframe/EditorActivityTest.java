/*
 * Drives EditorActivity in Robolectric, set up the way the earlier screens leave it. The settings
 * name the frame URI, photo count, type and static flag; AppUtils.selectedPaths holds JPEGs
 * written to external storage; AppUtils.frameItems and verticalFrames hold the frames offered by
 * change-frame. open() writes those settings and pictures and then builds the activity. It appends
 * to selectedPaths, so a test that opens twice clears that list in between. Helpers tap views,
 * click recycler children after forcing a layout, drag with synthetic touch events, and act as the
 * camera or gallery by writing the output file and delivering a result. Tests check layout sizes,
 * slot flags, bitmaps, settings, toasts and started intents.
 */
package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.imageSelection.ImageSelectionActivity;
import com.solrator.photoframe.model.FrameItem;
import com.solrator.photoframe.model.FrameSticker;
import com.solrator.photoframe.mycreation.activity.ImagePreviewActivity;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.widget.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor, opened as the image selection opens it: the chosen frame and its type in the
 * settings, the pictures in AppUtils.selectedPaths, the frames of the category list in AppUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private Application app;
    private PrefStore prefs;
    /**
     * Set by open; every helper acts on the most recently opened editor.
     */
    private EditorActivity editor;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppUtils.screenWidth = 320;
        AppUtils.screenHeight = 470;
        // The slot flags are static, so they are cleared here; otherwise a slot selected in an
        // earlier test would already count as selected.
        EditorActivity.useFirstImage = false;
        EditorActivity.useSecondImage = false;
        prefs = PrefStore.getInstance(app);
        // The bundled frames the category list published: static, two photos each.
        AppUtils.frameItems.add(frame(2, false, "android.resource://" + app.getPackageName() + "/" + R.drawable.g1f2));
    }

    /**
     * The downloaded flag is stored through setEnabled. The change-frame test shows that only
     * enabled frames with the same photo count are offered.
     */
    private static FrameItem frame(int photos, boolean downloaded, String path) {
        FrameItem item = new FrameItem();
        item.setPhotoCount(photos);
        item.setEnabled(downloaded);
        item.setImageUri(Uri.parse(path));
        return item;
    }

    /**
     * Writes a blank JPEG of the given size and returns its absolute path. An IOException becomes
     * an AssertionError so callers need no throws clause.
     */
    private static String picture(String name, int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Each call adds photos paths to AppUtils.selectedPaths without clearing it first.
     */
    private EditorActivity open(int photos, String type) {
        prefs.putString("key_selected_frame_uri_path", "android.resource://" + app.getPackageName() + "/" + R.drawable.g1f1);
        prefs.putInt("key_no_of_image_for_gallery", photos);
        prefs.putString("key_selected_frame_type", type);
        prefs.putBoolean("key_is_static_frame", true);
        for (int i = 0; i < photos; i++) {
            AppUtils.selectedPaths.add(picture("pic" + i + ".jpg", 40, 30));
        }
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        // Runs only what is due now and does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void tapItem(int recyclerId, int position) {
        RecyclerView list = (RecyclerView) view(recyclerId);
        // Measures with unspecified specs and lays the list out at 320x400 so the RecyclerView
        // creates its children. On that fresh layout, child index matches adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.getChildAt(position).performClick();
        idle();
    }

    /**
     * While text entry is open, the save menu item acts as Done for the text: it adds the text or
     * refuses it with a toast. It does not ask to save the picture.
     */
    private void typeAndPressDone(String text) {
        tap(R.id.ivAddText);
        ((EditText) view(R.id.edtAddText)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.item_save_image);
    }

    /** Drags the view by the touch points given as x, y pairs (screen pixels), then lets it go. */
    private static void drag(View view, float... points) {
        // All events share one timestamp. The first pair becomes DOWN, the last UP and any between
        // MOVE. For example, drag(v, 5, 5, 5, 5) gives DOWN then UP at (5,5), which is a tap;
        // three pairs give DOWN, MOVE, UP; a single pair gives only UP.
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int i = 0; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i + 2 == points.length ? MotionEvent.ACTION_UP : action,
                    points[i], points[i + 1], 0));
            action = MotionEvent.ACTION_MOVE;
        }
    }

    /**
     * Screen-pixel centre of the view, the form of point that drag takes.
     */
    private float[] centre(View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        return new float[]{at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f};
    }

    /** The frame picture is drawn over exactly the box that holds the photos. */
    private void assertFrameCoversThePhotos() {
        // Maps the drawable's bounds through the ImageView's matrix and offsets them by the view's
        // position in its parent. It then compares the result with imagesLayout's bounds in its
        // own parent.
        ImageView frame = editor.frameImageView;
        RectF drawn = new RectF(frame.getDrawable().getBounds());
        frame.getImageMatrix().mapRect(drawn);
        drawn.offset(frame.getLeft(), frame.getTop());
        View photos = editor.imagesLayout;
        assertEquals(new RectF(photos.getLeft(), photos.getTop(), photos.getRight(), photos.getBottom()), drawn);
    }

    private static void assertSize(View view, int width, int height) {
        // Compares as a "WxH" string so a failure shows both dimensions at once.
        assertEquals(width + "x" + height, view.getWidth() + "x" + view.getHeight());
    }

    /** Takes a picture with the camera (a 80x60 shot) for the selected slot and returns it. */
    private Bitmap takePicture() throws IOException {
        // Opens the change-photo panel and the camera, writes an 80x60 JPEG to the EXTRA_OUTPUT
        // path the editor chose, and decodes it for the caller. The result comes back RESULT_OK
        // with no data, so the editor has to read the picture from that file.
        tap(R.id.ivChangeImage);
        tap(R.id.ivCam);
        Intent capture = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bitmap shot = MediaStore.Images.Media.getBitmap(app.getContentResolver(), output);
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        return shot;
    }

    private void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void eachToolShowsAPictureUnderAToolbarOfTheStoredTheme() {
        // Theme index 2 is stored, and the toolbar must then use pink_theme_color_primary.
        prefs.putInt("photo_frame_theme_color", 2);
        open(1, "frame_horizontal");
        for (int id : new int[]{R.id.ivChangeFrame, R.id.ivChangeImage, R.id.ivApplyFilters, R.id.ivSetOpacity,
                R.id.ivAddText, R.id.ivAddStickers, R.id.ivGal, R.id.ivCam}) {
            assertNotNull(((ImageView) view(id)).getDrawable());
        }
        assertEquals(app.getColor(R.color.pink_theme_color_primary),
                ((ColorDrawable) view(R.id.tbPhotoFrameMainActivity).getBackground()).getColor());
    }

    @Test
    public void withoutPermissionTheEditorReturnsToTheMainMenu() {
        // With CAMERA denied, opening the editor starts MainActivity and finishes.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        open(1, "frame_horizontal");
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theFrameLiesOverTwoPicturesSideBySideOrStacked() {
        open(2, "frame_horizontal");
        int width = editor.frameImageView.getWidth(), height = editor.frameImageView.getHeight();
        assertNotNull(editor.frameImageView.getDrawable());
        assertTrue(shown(editor.secondImageView));
        // Horizontal frame: each slot is half the frame's width and its full height. Vertical
        // frame: full width and half height.
        assertEquals(width / 2, editor.firstImageView.getWidth());
        assertEquals(width / 2, editor.secondImageView.getWidth());
        assertEquals(height, editor.secondImageView.getHeight());
        assertFrameCoversThePhotos();

        // A two-photo vertical frame is added for the reopen. selectedPaths is cleared first
        // because open appends another two paths.
        FrameSticker vertical = new FrameSticker();
        vertical.setPhotoCount(2);
        AppUtils.verticalFrames.add(vertical);
        AppUtils.selectedPaths.clear();
        open(2, "frame_vertical");
        assertEquals(editor.frameImageView.getWidth(), editor.secondImageView.getWidth());
        assertEquals(editor.frameImageView.getHeight() / 2, editor.secondImageView.getHeight());
        assertFrameCoversThePhotos();
    }

    @Test
    public void afterAFrameChangeTheSlotsFillTheWholeFrameAsWhenTheEditorOpened() {
        AppUtils.frameItems.add(frame(1, true, picture("one.png", 64, 64)));
        AppUtils.frameItems.add(frame(2, true, picture("two.png", 64, 64)));
        FrameSticker vertical = new FrameSticker();
        vertical.setPhotoCount(2);
        vertical.setFavorite(true);
        vertical.setSourceUri(Uri.parse(picture("v.png", 64, 64)));
        AppUtils.verticalFrames.add(vertical);
        // Each kind is a count, a space and a type. For example, "2 frame_vertical" gives
        // charAt(0) - '0' = 2 photos and the type "frame_vertical" from substring(2).
        for (String kind : new String[]{"1 frame_horizontal", "2 frame_horizontal", "2 frame_vertical"}) {
            AppUtils.selectedPaths.clear();
            int photos = kind.charAt(0) - '0';
            open(photos, kind.substring(2));
            int width = editor.frameImageView.getWidth(), height = editor.frameImageView.getHeight();
            // Opens the frame list, picks its first entry and closes the list. The frame view must
            // keep its size, and the slots must fill it as they did on opening.
            tap(R.id.ivChangeFrame);
            ((RecyclerView) view(R.id.rvFrames)).getChildAt(0).findViewById(R.id.iv_Change_frame).performClick();
            idle();
            tap(R.id.ivCloseRvFrames);
            assertSize(editor.frameImageView, width, height);
            assertFrameCoversThePhotos();
            if (photos == 1) {
                assertSize(editor.firstImageView, width, height);
            } else if (kind.endsWith("horizontal")) {
                assertSize(editor.firstImageView, width / 2, height);
                assertSize(editor.secondImageView, width / 2, height);
            } else {
                assertSize(editor.firstImageView, width, height / 2);
                assertSize(editor.secondImageView, width, height / 2);
            }
        }
    }

    @Test
    public void withTwoPicturesATappedSlotIsSelectedAndTheToolsAskForOne() {
        open(2, "frame_horizontal");
        tap(R.id.ivSetOpacity);
        // With two photos and no slot selected, the opacity tool shows select_image_msg and leaves
        // the bar hidden. Tapping a slot sets its flag and clears the other one.
        assertEquals(app.getString(R.string.select_image_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(view(R.id.sbOpacity)));
        tap(R.id.ivSecond);
        assertTrue(EditorActivity.useSecondImage);
        assertFalse(EditorActivity.useFirstImage);
        tap(R.id.ivSetOpacity);
        assertTrue(shown(view(R.id.sbOpacity)));
        tap(R.id.ivOne);
        assertTrue(EditorActivity.useFirstImage);
        assertFalse(EditorActivity.useSecondImage);
    }

    @Test
    public void changeFrameListsDownloadedFramesForTheSamePhotoCountAndTicksTheTappedOne() {
        String other = picture("other.png", 64, 64);
        AppUtils.frameItems.add(frame(2, true, other));
        AppUtils.frameItems.add(frame(1, true, picture("single.png", 64, 64)));
        open(2, "frame_horizontal");
        assertEquals(1, ((RecyclerView) view(R.id.rvFrames)).getAdapter().getItemCount());
        Bitmap before = ((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap();
        tap(R.id.ivChangeFrame);
        assertTrue(shown(view(R.id.llFrame)));
        RecyclerView list = (RecyclerView) view(R.id.rvFrames);
        list.getChildAt(0).findViewById(R.id.iv_Change_frame).performClick();
        idle();
        assertNotEquals(before, ((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap());
        assertTrue(shown(list.getChildAt(0).findViewById(R.id.iv_Change_frame_tick)));
    }

    @Test
    public void theFrameListOfAVerticalFrameHoldsTheDownloadedVerticalFramesOnly() {
        AppUtils.frameItems.add(frame(2, true, picture("h.png", 64, 64)));
        for (int i = 0; i < 3; i++) {
            FrameSticker sticker = new FrameSticker();
            // v0 has two photos and is a favourite; v1 has two photos but is not a favourite; v2
            // is a favourite with one photo. Only v0 is listed, and horizontal frames are left
            // out.
            sticker.setPhotoCount(i == 2 ? 1 : 2);
            sticker.setFavorite(i != 1);
            sticker.setSourceUri(Uri.parse("/frames/v" + i + ".png"));
            AppUtils.verticalFrames.add(sticker);
        }
        open(2, "frame_vertical");
        assertEquals(1, editor.frameItems.size());
        assertEquals("/frames/v0.png", editor.frameItems.get(0).getFramePath().toString());
    }

    @Test
    public void changePhotoFromTheGalleryReplacesTheSelectedSlotsPicture() {
        open(2, "frame_horizontal");
        tap(R.id.ivSecond);
        tap(R.id.ivChangeImage);
        assertTrue(shown(view(R.id.llChangePhoto)));
        tap(R.id.ivGal);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), pick.getComponent().getClassName());
        // While the gallery is open, the photo count setting is 1; the result puts it back to 2.
        // The new 60-wide picture lands in the second slot, and the first slot stays 40 wide.
        assertEquals(1, prefs.getInt("key_no_of_image_for_gallery", 0));
        AppUtils.selectedPaths.clear();
        AppUtils.selectedPaths.add(picture("new.jpg", 60, 50));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, prefs.getInt("key_no_of_image_for_gallery", 0));
        assertEquals(60, EditorActivity.secondBitmap.getWidth());
        assertEquals(40, EditorActivity.firstBitmap.getWidth());
        assertFalse(shown(view(R.id.llChangePhoto)));
    }

    @Test
    public void changePhotoFromTheCameraPutsTheShotIntoTheSelectedSlotOnly() throws IOException {
        open(2, "frame_horizontal");
        tap(R.id.ivOne);
        Bitmap shot = takePicture();
        // The expectations are sizes: the shot goes into the first slot at half size (40x30 from
        // 80x60), into the second at full width. The first slot's bitmap must stay the same
        // object.
        assertEquals(shot.getWidth() / 2, EditorActivity.firstBitmap.getWidth());
        assertEquals(shot.getHeight() / 2, EditorActivity.firstBitmap.getHeight());
        Bitmap first = EditorActivity.firstBitmap;
        tap(R.id.ivSecond);
        assertEquals(shot.getWidth(), takePicture().getWidth());
        assertEquals(shot.getWidth(), EditorActivity.secondBitmap.getWidth());
        assertSame(first, EditorActivity.firstBitmap);
    }

    @Test
    public void aCancelledPickOrCaptureLeavesBothSlotsAsTheyWere() throws IOException {
        open(2, "frame_horizontal");
        Bitmap first = EditorActivity.firstBitmap, second = EditorActivity.secondBitmap;
        tap(R.id.ivSecond);
        tap(R.id.ivChangeImage);
        tap(R.id.ivGal);
        // A cancelled gallery pick restores the photo count to 2 and keeps the second slot's
        // bitmap object.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(2, prefs.getInt("key_no_of_image_for_gallery", 0));
        assertSame(second, EditorActivity.secondBitmap);

        tap(R.id.ivChangeImage);
        tap(R.id.ivCam);
        Intent capture = shadowOf(editor).getNextStartedActivity();
        // The camera app left its output file empty.
        assertTrue(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).createNewFile());
        // A cancelled capture over an empty output file leaves both bitmaps as the same objects.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_CANCELED, null);
        idle();
        assertSame(first, EditorActivity.firstBitmap);
        assertSame(second, EditorActivity.secondBitmap);
    }

    @Test
    public void aFrameOfTheScreensSizeIsShownAsItIs() {
        // With the screen set to 240x320, the frame bitmap shown must not be recycled.
        AppUtils.screenWidth = 240;
        AppUtils.screenHeight = 320;
        open(1, "frame_horizontal");
        assertFalse(((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void theOpacityBarFadesTheSelectedPictureAndIsRememberedPerSlot() {
        open(2, "frame_horizontal");
        tap(R.id.ivOne);
        tap(R.id.ivSetOpacity);
        SeekBar bar = (SeekBar) view(R.id.sbOpacity);
        // Progress 40 puts a colour filter on the selected first slot only. The bar then shows
        // each slot's own value: 0 for the untouched second slot, 40 again back on the first.
        bar.setProgress(40);
        assertNotNull(editor.firstImageView.getColorFilter());
        assertNull(editor.secondImageView.getColorFilter());
        tap(R.id.ivSecond);
        assertEquals(0, bar.getProgress());
        tap(R.id.ivOne);
        assertEquals(40, bar.getProgress());
    }

    @Test
    public void addTextByButtonOrKeyboardPutsTheSelectedTextOnThePicture() {
        open(1, "frame_horizontal");
        // The entered text is trimmed to "Hello" and placed on mainLayout with a background that
        // marks it selected. The font list and colour bar open, and the edit box is removed from
        // the layout.
        typeAndPressDone(" Hello ");
        TextView hello = editor.textViews.get(0).getView();
        assertEquals("Hello", hello.getText().toString());
        assertEquals(editor.mainLayout, hello.getParent());
        assertNotNull(hello.getBackground());
        assertTrue(shown(view(R.id.rvFonts)));
        assertTrue(shown(view(R.id.csbColorPicker)));
        assertNull(view(R.id.edtAddText));

        tap(R.id.ivAddText);
        EditText input = (EditText) view(R.id.edtAddText);
        input.setText("Hi");
        // The keyboard's Done works like the menu item: the new text becomes selected and the
        // earlier one loses its background.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Hi", editor.textViews.get(1).getView().getText().toString());
        assertNull(hello.getBackground());
        assertTrue(shown(view(R.id.rvFonts)));
        assertTrue(shown(view(R.id.csbColorPicker)));
        assertNull(view(R.id.edtAddText));
    }

    @Test
    public void emptyTextIsRefusedWithEnterData() {
        open(1, "frame_horizontal");
        // Whitespace-only text is refused with enter_data by both the menu item and the keyboard.
        // No text is added and the edit box stays.
        typeAndPressDone("   ");
        assertEquals(app.getString(R.string.enter_data), ShadowToast.getTextOfLatestToast());
        EditText input = (EditText) view(R.id.edtAddText);
        ShadowToast.reset();
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(app.getString(R.string.enter_data), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.textViews.isEmpty());
        assertNotNull(view(R.id.edtAddText));
    }

    @Test
    public void fontsAndColoursApplyToTheSelectedText() {
        open(1, "frame_horizontal");
        typeAndPressDone("One");
        typeAndPressDone("Two");
        TextView one = editor.textViews.get(0).getView(), two = editor.textViews.get(1).getView();
        // A one-point drag taps "One", which selects it. Font position 2 and colour bar position 3
        // then apply to "One" only, giving Color.RED and font index 2, while "Two" stays black.
        drag(one, 5, 5, 5, 5);
        assertNotNull(one.getBackground());
        tapItem(R.id.rvFonts, 2);
        ((ColorSeekBar) view(R.id.csbColorPicker)).setColorBarPosition(3);
        assertNotNull(one.getTypeface());
        assertEquals(Color.RED, one.getCurrentTextColor());
        assertEquals(2, editor.textViews.get(0).getFontIndex());
        assertEquals(Color.BLACK, two.getCurrentTextColor());
    }

    @Test
    public void aTappedStickerIsAddedSelectedAndTapsSelectStickers() {
        open(1, "frame_horizontal");
        tap(R.id.ivAddStickers);
        assertTrue(shown(view(R.id.rvStickers)));
        // Each tapped sticker is added and the sticker list closes. The newest sticker carries the
        // selection background; touching the first one moves the selection to it.
        tapItem(R.id.rvStickers, 0);
        tap(R.id.ivAddStickers);
        tapItem(R.id.rvStickers, 1);
        assertFalse(shown(view(R.id.rvStickers)));
        ImageView first = editor.stickerViews.get(0), second = editor.stickerViews.get(1);
        assertEquals(editor.mainLayout, first.getParent());
        assertNull(first.getBackground());
        assertNotNull(second.getBackground());
        drag(first, 100, 100, 101, 101);
        assertNotNull(first.getBackground());
        assertNull(second.getBackground());
    }

    @Test
    public void draggingShowsTheRemoveTargetAndDroppingOnItDeletes() {
        open(1, "frame_horizontal");
        tap(R.id.ivAddStickers);
        tapItem(R.id.rvStickers, 0);
        ImageView sticker = editor.stickerViews.get(0);
        float x = sticker.getX();
        float[] bin = centre(view(R.id.ivRemoveView));
        // A drag from (10,10) to (60,10) moves the sticker 50 px right. The remove target shows
        // only while the drag is over it and hides again on release.
        drag(sticker, 10, 10, 60, 10, 60, 10);
        assertEquals(x + 50, sticker.getX(), 0.5f);
        assertEquals(editor.mainLayout, sticker.getParent());
        assertEquals(View.INVISIBLE, view(R.id.ivRemoveView).getVisibility());

        long t = SystemClock.uptimeMillis();
        // Moving onto the remove target's centre shows it; lifting there detaches the sticker from
        // mainLayout.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bin[0], bin[1], 0));
        assertTrue(shown(view(R.id.ivRemoveView)));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bin[0], bin[1], 0));
        assertNull(sticker.getParent());
        assertEquals(View.INVISIBLE, view(R.id.ivRemoveView).getVisibility());

        typeAndPressDone("Bye");
        bin = centre(view(R.id.ivRemoveView));
        // Dropping a text on the target removes it, hides the font list and brings the bottom bar
        // back.
        drag(editor.textViews.get(0).getView(), 10, 10, bin[0], bin[1], bin[0], bin[1]);
        assertNull(editor.textViews.get(0).getView().getParent());
        assertFalse(shown(view(R.id.rvFonts)));
        assertTrue(shown(view(R.id.llBottombar)));
    }

    @Test
    public void saveAsksThenFlattensIntoAJpegInTheAppFolderAndOpensThePreview() {
        open(2, "frame_horizontal");
        typeAndPressDone("Love");
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // Save first asks; nothing is written until the positive button.
        shadowOf(editor).clickMenuItem(R.id.item_save_image);
        assertFalse(folder.exists());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The media scanner reports the scanned file on its own thread.
        shadowOf(com.android.internal.os.BackgroundThread.get().getLooper()).idle();
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // One JPEG in the app-name folder, named "Photo Frames-", 8 digits, underscore, 6 digits.
        // The saved bitmap is as wide as the frame view; the preview screen is started and the
        // editor finishes.
        assertTrue(saved[0], saved[0].matches("Photo Frames-\\d{8}_\\d{6}\\.jpg"));
        assertEquals(editor.frameImageView.getWidth(), AppUtils.savedBitmap.getWidth());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backLeavesTextEntryStickersAndOpacityFirstThenAsksAndDiscardReturnsToTheCategories() {
        open(1, "frame_horizontal");
        tap(R.id.ivAddText);
        // Each Back closes one open tool (text entry, sticker list, opacity bar) without starting
        // anything. Only after that does Back ask.
        editor.onBackPressed();
        assertNull(view(R.id.edtAddText));
        tap(R.id.ivAddStickers);
        editor.onBackPressed();
        assertFalse(shown(view(R.id.rvStickers)));
        tap(R.id.ivSetOpacity);
        editor.onBackPressed();
        assertFalse(shown(view(R.id.sbOpacity)));
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onBackPressed();
        // The positive button stays in the editor; the first slot, which the one-photo frame had
        // selected, stays selected.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(EditorActivity.useFirstImage);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // The negative button clears the slot flag, starts the category list with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes the editor.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(EditorActivity.useFirstImage);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityCategoryList.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(editor.isFinishing());
    }
}
