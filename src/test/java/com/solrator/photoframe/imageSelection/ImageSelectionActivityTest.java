/*
 * Writes real files under the Robolectric external storage root, starts ImageSelectionActivity
 * with a photo count saved in preferences, and drives it through its album list, picture grid,
 * selection panel, menu and dialogs. AsyncTask work runs on the calling thread, so the scans are
 * synchronous. idle() then advances the main looper so posted UI updates land before the
 * assertions. galleryMode and categoryReturnFlag are static, so they are reset before and after
 * each test to keep one test's mode from reaching the next.
 */
package com.solrator.photoframe.imageSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.ActivityCategoryList;
import com.solrator.photoframe.EditorActivity;
import com.solrator.photoframe.TestSupport;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * The picture selection as a chosen frame (or the editor's one-picture request) opens it, on
 * pictures written to external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {
    private File root;
    private ImageSelectionActivity screen;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Mode 0 is the frame flow that ends in the editor; mode 1 is the editor's one-picture
        // request, as the later tests show.
        AppUtils.galleryMode = 0;
        AppUtils.categoryReturnFlag = 0;
        // Runnable::run executes each task inline, so the storage scan has finished by the time
        // setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        AppUtils.galleryMode = 0;
        AppUtils.categoryReturnFlag = 0;
    }

    /**
     * Writes a zero-filled file of the given size and sets its modification time, which orders
     * thumbnails and pictures. It returns the absolute path the screen reports back.
     */
    private String picture(String folder, String name, int bytes, long modified) throws IOException {
        File file = new File(root, folder + "/" + name);
        // The last folder segment becomes the album name, for example DCIM/Camera is listed as
        // Camera.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        // The time is set after the stream is closed, since writing would update it again.
        file.setLastModified(modified);
        return file.getAbsolutePath();
    }

    /** Starts the screen as a frame with this photo count does, with or without permissions. */
    private void start(int photoCount, boolean granted) {
        // The count is read when the activity is created, so it must be stored before the activity
        // is built.
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).putInt("key_no_of_image_for_gallery", photoCount);
        if (granted) {
            // Without the grant, the screen asks for permissions instead of scanning, which the
            // last test relies on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        screen = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the looper clock by one second, so tasks posted with short delays run too, not
        // only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so an
        // off-screen position fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the first album and taps its pictures at these grid positions. */
    private void pick(int... positions) {
        // Tests that pick keep all their pictures in one folder, so the first album is the one
        // holding them.
        row(screen.albumsList, 0).performClick();
        idle();
        for (int position : positions) {
            ((AlbumImageViewHolder) screen.albumImagesList.findViewHolderForAdapterPosition(position)).thumb.performClick();
            // Idling after each tap lets the panel and counter update before the next tap.
            idle();
        }
    }

    private String counter() {
        return screen.counterView.getText().toString();
    }

    @Test
    public void albumsAreThePictureFoldersWithNameCountAndNewestPicture() throws IOException {
        // Only .jpg, .PNG and .jpeg count. notes.txt and song.mp3 are skipped, so Music forms no
        // album and Camera counts 2; b.PNG shows that the extension match ignores case.
        picture("DCIM/Camera", "a.jpg", 2048, 1000000L);
        String newest = picture("DCIM/Camera", "b.PNG", 2048, 3000000L);
        picture("DCIM/Camera", "notes.txt", 2048, 4000000L);
        picture("Music", "song.mp3", 2048, 1000000L);
        picture("Pictures/Holiday", "c.jpeg", 2048, 2000000L);
        start(2, true);

        // Camera comes first both by name and by newest picture (3000000 against 2000000), so this
        // passes under either ordering.
        assertEquals(2, screen.albums.size());
        assertEquals("Camera", screen.albums.get(0).getFolderName());
        // The thumbnail is b.PNG at 3000000 ms; notes.txt is newer still but is not a picture.
        assertEquals(newest, screen.albums.get(0).getThumbnailPath());
        assertEquals("Holiday", screen.albums.get(1).getFolderName());
        View camera = row(screen.albumsList, 0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.tvAlbumsRawFolderName)).getText().toString());
        assertEquals("2 images", ((TextView) camera.findViewById(R.id.tvAlbumsRawCount)).getText().toString());
        // The error text stays hidden while at least one album exists.
        assertEquals(View.GONE, screen.errorView.getVisibility());
    }

    @Test
    public void withoutPicturesTheNoImagesTextShows() throws IOException {
        // A folder holding only a non-picture file yields no albums, which brings up the error
        // text.
        picture("Music", "song.mp3", 2048, 1000000L);
        start(2, true);

        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        assertEquals("No images found", screen.errorView.getText().toString());
    }

    @Test
    public void anAlbumShowsItsPicturesNewestFirstAndBackReturnsToTheAlbums() throws IOException {
        String old = picture("DCIM/Camera", "old.jpg", 2048, 1000000L);
        String mid = picture("DCIM/Camera", "mid.jpg", 2048, 2000000L);
        String last = picture("DCIM/Camera", "new.jpg", 2048, 3000000L);
        start(2, true);

        // With no positions given, pick() only opens the first album.
        pick();
        assertEquals(View.VISIBLE, screen.albumImagesList.getVisibility());
        assertEquals(View.GONE, screen.albumsList.getVisibility());
        // Pictures sort by modification time, newest first: 3000000, 2000000 and 1000000 give new,
        // mid, old.
        assertEquals(Arrays.asList(last, mid, old), Arrays.asList(screen.albumImages.get(0).getPath(),
                screen.albumImages.get(1).getPath(), screen.albumImages.get(2).getPath()));
        assertEquals("Camera", screen.getSupportActionBar().getTitle().toString());

        // Inside an album, Back returns to the album list without the leave dialog, which only
        // appears at album level.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.albumsList.getVisibility());
        assertEquals(View.GONE, screen.albumImagesList.getVisibility());
        // A null latest dialog proves this Back built no confirmation.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingPicturesFillsThePanelUpToTheFramesPhotoCount() throws IOException {
        picture("DCIM/Camera", "a.jpg", 2048, 1000000L);
        String b = picture("DCIM/Camera", "b.jpg", 2048, 2000000L);
        String c = picture("DCIM/Camera", "c.jpg", 2048, 3000000L);
        start(2, true);
        // The counter reads selected/limit, and the limit comes from the stored photo count.
        assertEquals("0/2", counter());

        // Grid positions 0 and 1 hold c and b, the two newest, and the selection keeps tap order:
        // c, then b.
        pick(0, 1);
        assertEquals("2/2", counter());
        assertEquals(Arrays.asList(c, b), screen.selectedPaths);
        assertEquals(2, screen.selectedList.getAdapter().getItemCount());
        // The top empty text hides as soon as anything is selected.
        assertEquals(View.GONE, screen.emptyTextTop.getVisibility());

        ((AlbumImageViewHolder) screen.albumImagesList.findViewHolderForAdapterPosition(2)).thumb.performClick();
        // A third tap at the limit of 2 leaves the count and the list unchanged and shows the
        // limit toast with the number filled in.
        assertEquals("2/2", counter());
        assertEquals(2, screen.selectedPaths.size());
        assertEquals("You can select only 2 pictures", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFileIsRefused() throws IOException {
        // empty.jpg has 0 bytes and tiny.jpg 800; tiny is newer, so it is grid position 0 and
        // empty.jpg is position 1.
        picture("DCIM/Camera", "empty.jpg", 0, 1000000L);
        picture("DCIM/Camera", "tiny.jpg", 800, 2000000L);
        start(2, true);

        // Both taps are refused: selectedCount stays 0 even for the 800-byte file, while the
        // 2048-byte files in other tests are accepted. The toast checked is the last one, from the
        // empty file.
        pick(0, 1);
        assertEquals("Image is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.selectedCount);
        assertEquals("0/2", counter());
    }

    @Test
    public void tappingAPanelThumbnailRemovesItAndTheArrowExpandsAndCollapses() throws IOException {
        String a = picture("DCIM/Camera", "a.jpg", 2048, 1000000L);
        String b = picture("DCIM/Camera", "b.jpg", 2048, 2000000L);
        start(2, true);
        pick(0, 1);

        ((PanelThumbViewHolder) screen.selectedList.findViewHolderForAdapterPosition(0)).thumb.performClick();
        // Panel position 0 holds b, tapped first as the newest, so removing it leaves only a.
        idle();
        assertEquals("1/2", counter());
        assertEquals(Arrays.asList(a), screen.selectedPaths);
        ((PanelThumbViewHolder) screen.selectedList.findViewHolderForAdapterPosition(0)).thumb.performClick();
        // The second removal empties the panel, and the top empty text shows again.
        idle();
        assertEquals("0/2", counter());
        assertEquals(View.VISIBLE, screen.emptyTextTop.getVisibility());

        // Expanding the sheet moves the empty message to the centre and switches the toggle's
        // icon.
        screen.panelToggle.performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheet.getState());
        assertEquals(View.VISIBLE, screen.emptyTextCenter.getVisibility());
        assertEquals(View.GONE, screen.emptyTextTop.getVisibility());
        // getCreatedFromResId tells which drawable resource the toggle is showing.
        assertEquals(R.drawable.down_arrow, shadowOf(screen.panelToggle.getDrawable()).getCreatedFromResId());

        screen.panelToggle.performClick();
        idle();
        // A second toggle collapses the sheet and swaps the two empty texts back.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, screen.bottomSheet.getState());
        assertEquals(View.GONE, screen.emptyTextCenter.getVisibility());
        assertEquals(View.VISIBLE, screen.emptyTextTop.getVisibility());
    }

    @Test
    public void doneOpensTheEditorWithTheSelectionOnlyWhenItIsFull() throws IOException {
        String a = picture("DCIM/Camera", "a.jpg", 2048, 1000000L);
        String b = picture("DCIM/Camera", "b.jpg", 2048, 2000000L);
        start(2, true);
        // Only one of the two pictures is picked, so Done must refuse.
        pick(0);

        shadowOf(screen).clickMenuItem(R.id.menuImageSelectionDone);
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        // Nothing is started while the selection is short.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((AlbumImageViewHolder) screen.albumImagesList.findViewHolderForAdapterPosition(1)).thumb.performClick();
        // With the second picture the selection is full. Done copies it in tap order (b, then a)
        // into the shared AppUtils.selectedPaths before starting the editor.
        shadowOf(screen).clickMenuItem(R.id.menuImageSelectionDone);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(b, a), AppUtils.selectedPaths);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theEditorsOnePictureRequestGetsThePictureBack() throws IOException {
        // The preloaded paths let the test check that the picked path is written into slot 0 of
        // the shared list; the second entry is not checked.
        AppUtils.selectedPaths.addAll(Arrays.asList("/old/first.jpg", "/old/second.jpg"));
        String a = picture("DCIM/Camera", "a.jpg", 2048, 1000000L);
        // The mode is set before start, so the screen is created in one-picture mode.
        AppUtils.galleryMode = 1;
        start(1, true);
        pick(0);

        shadowOf(screen).clickMenuItem(R.id.menuImageSelectionDone);
        // In this mode Done hands RESULT_OK back to the caller and starts nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(a, AppUtils.selectedPaths.get(0));
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backAsksThenReturnsToTheCategoryListOrForTheEditorJustCloses() {
        start(2, true);
        // At album level Back asks first, and the positive button carries on.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityCategoryList.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP brings back an existing category list and removes the activities above it,
        // instead of stacking a new copy.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // Second half: in mode 1, a new screen that only finishes when Back is confirmed.
        AppUtils.galleryMode = 1;
        start(1, true);
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
        // categoryReturnFlag stays 0 when the editor's request is abandoned.
        assertEquals(0, AppUtils.categoryReturnFlag);
    }

    @Test
    public void deniedStoragePermissionLeadsToTheAppSettingsOrOut() {
        // No permissions are granted, so creating the screen makes the request read back below.
        start(2, false);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Passing a denied result for every asked permission makes the screen show its explanation
        // dialog.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, denied);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.permission_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        shadowOf(screen).getNextStartedActivityForResult(); // the permission request itself
        // The positive button opens this app's page in system settings, started for a result; it
        // is read after the permission request's entry has been consumed above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // The same dialog still answers its buttons, and the negative one finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }
}
