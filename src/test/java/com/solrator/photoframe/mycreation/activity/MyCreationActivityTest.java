/*
 * Drives MyCreationActivity under Robolectric against picture files written through Creations. It
 * checks the grid order, the empty view, the permission request and refusal dialog, opening the
 * preview, long-press selection, and the share and delete actions. Each test writes its files
 * first and then starts the activity with start(), which builds it through setup and then calls
 * Creations.idle. Grid positions are then driven through tap and press, which also idle
 * afterwards. Results are read from the static lists MyCreationActivity.creations and
 * selectedItems, from the toolbar menu and from the intents the activity starts.
 */
package com.solrator.photoframe.mycreation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.ActivityCategoryList;
import com.solrator.photoframe.MainActivity;
import com.solrator.photoframe.util.LabelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My Creations: the grid of saved pictures, newest first, its selection mode with share and
 * delete, the empty view and the permission path.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * The names describe the times handed to Creations.write, not the file names. They let
     * assertions compare the activity's lists with the absolute paths of the files writeThree
     * created.
     */
    private File oldest, middle, newest;

    @Before
    public void setUp() {
        Creations.setUp(true);
    }

    private void writeThree() throws Exception {
        // Name order differs from time order: the grid goes by time.
        newest = Creations.write("a.jpg", 30);
        oldest = Creations.write("b.png", 10);
        // The upper-case .JPG extension still counts: middle appears in every expected list.
        middle = Creations.write("c.JPG", 20);
        // notes.txt carries the latest time, 40. Every expectation lists only the three images,
        // newest first, so a non-image file must be skipped rather than shown at the top.
        Creations.write("notes.txt", 40);
    }

    /**
     * setup() runs the activity through create, start and resume. Creations.idle() is then called,
     * as it is after every tap and press, so assertions see the state once the queued work has
     * run.
     */
    private MyCreationActivity start() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        Creations.idle();
        return activity;
    }

    /**
     * A LabelItem's label holds the file's absolute path, as the comparisons with paths() show, so
     * the two helpers give lists of strings that can be compared directly.
     */
    private static List<String> labels(List<LabelItem> items) {
        List<String> paths = new ArrayList<>();
        for (LabelItem item : items) {
            paths.add(item.getLabel());
        }
        return paths;
    }

    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static GridView grid(MyCreationActivity activity) {
        return activity.findViewById(R.id.gvCreationtList);
    }

    /**
     * performItemClick goes through the grid's OnItemClickListener with a null view, and the
     * position doubles as the id.
     */
    private static void tap(MyCreationActivity activity, int position) {
        grid(activity).performItemClick(null, position, position);
        Creations.idle();
    }

    /**
     * There is no public method to fire a long click by position, so the registered long-click
     * listener is fetched and called directly with a null view.
     */
    private static void press(MyCreationActivity activity, int position) {
        grid(activity).getOnItemLongClickListener().onItemLongClick(grid(activity), null, position, position);
        Creations.idle();
    }

    /**
     * Both share and delete must be visible for true, so assertFalse only proves that at least one
     * of the two is hidden.
     */
    private static boolean actionsShown(MyCreationActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.action_share).isVisible()
                && toolbar.getMenu().findItem(R.id.action_delete).isVisible();
    }

    @Test
    public void listsThePicturesNewestFirst() throws Exception {
        writeThree();
        MyCreationActivity activity = start();
        // Expected order follows the times 30, 20 and 10, which gives newest, middle, oldest, even
        // though the names sort a, c, b.
        assertEquals(paths(newest, middle, oldest), labels(MyCreationActivity.creations));
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llCreateFrameFromCreation).getVisibility());
    }

    @Test
    public void withNoPicturesTheEmptyViewOpensTheCategoryList() {
        // No files are written, so the grid is gone and the create-frame panel shows instead. Its
        // button must carry an image and must start ActivityCategoryList.
        MyCreationActivity activity = start();
        assertEquals(View.GONE, grid(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCreateFrameFromCreation).getVisibility());
        assertNotNull(((ImageButton) activity.findViewById(R.id.ivCreateFromCreation)).getDrawable());
        activity.findViewById(R.id.ivCreateFromCreation).performClick();
        assertEquals(ActivityCategoryList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionItAsksAndARefusalLeadsToSettingsOrExit() throws Exception {
        // Repeats the setup with false. From there the activity requests permissions instead of
        // listing the files.
        Creations.setUp(false);
        writeThree();
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        MyCreationActivity activity = controller.get();
        Creations.idle();
        // The request code 123 is checked here and passed back unchanged to
        // onRequestPermissionsResult below.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Nothing is listed before permission is granted, even though three pictures exist on
        // disk.
        assertEquals(0, MyCreationActivity.creations.size());
        // Cleared so that the next getNextStartedActivity returns the settings intent, not
        // something started during setup.
        shadowOf(activity).clearNextStartedActivities();

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // -1 is PackageManager.PERMISSION_DENIED for all three permissions. The positive button of
        // the dialog that follows opens this app's details screen in Settings.
        activity.onRequestPermissionsResult(123, asked, new int[]{-1, -1, -1});
        Creations.click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());

        // Granted in the settings: coming back loads the pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Pausing and resuming makes the activity look again now that access is granted. The three
        // pictures load and notes.txt stays excluded.
        controller.pause().resume();
        Creations.idle();
        assertEquals(3, MyCreationActivity.creations.size());

        // 0 is PERMISSION_GRANTED, so one denial among three still brings the dialog back. Its
        // negative button finishes the activity.
        activity.onRequestPermissionsResult(123, asked, new int[]{0, -1, 0});
        Creations.click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAPictureOpensThePreviewThere() throws Exception {
        // Saved names carry the save time, so the grid's order and the preview's agree.
        Creations.write("Photo Frames-20240101_120000.jpg", 1);
        // In a newest-first grid of three, position 1 is this file, the second of the three.
        File tapped = Creations.write("Photo Frames-20240102_120000.jpg", 2);
        Creations.write("Photo Frames-20240103_120000.jpg", 3);
        MyCreationActivity activity = start();
        tap(activity, 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The position extra carries the tapped index. Building the preview from this intent must
        // put its ViewPager on the same file as ImagePreviewActivity.images holds at that index.
        assertEquals(1, preview.getIntExtra("position", -1));
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        Creations.idle();
        assertEquals(tapped.getAbsolutePath(), ImagePreviewActivity.images.get(shown.viewPager.getCurrentItem()).getLabel());
    }

    @Test
    public void longPressStartsSelectionAndTapsSelectAndUnselect() throws Exception {
        writeThree();
        MyCreationActivity activity = start();
        assertFalse(actionsShown(activity));

        // A long press on position 0 enters selection mode, selects newest, and makes share and
        // delete visible.
        press(activity, 0);
        assertTrue(activity.selectionMode);
        assertEquals(paths(newest), labels(MyCreationActivity.selectedItems));
        assertTrue(actionsShown(activity));

        // In selection mode taps toggle instead of opening the preview. Position 2 (oldest) is
        // added and position 0 (newest) removed, leaving only oldest and starting no activity.
        tap(activity, 2);
        tap(activity, 0);
        assertEquals(paths(oldest), labels(MyCreationActivity.selectedItems));
        // creations.get(2) is oldest. Its own selected flag is set, not only its entry in
        // selectedItems.
        assertTrue(MyCreationActivity.creations.get(2).isSelected());
        assertTrue(actionsShown(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Unselecting the last one ends selection mode; a tap opens the preview again.
        tap(activity, 2);
        assertFalse(activity.selectionMode);
        assertFalse(actionsShown(activity));
        // Back outside selection mode, the same tap opens ImagePreviewActivity.
        tap(activity, 2);
        assertEquals(ImagePreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsAllSelectedPicturesInOneIntent() throws Exception {
        writeThree();
        MyCreationActivity activity = start();
        press(activity, 0);
        tap(activity, 2);
        // Two files are selected: newest from the press and oldest from the tap.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps one ACTION_SEND_MULTIPLE intent. Its EXTRA_STREAM lists file URIs in
        // selection order, newest then oldest.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(List.of(Uri.fromFile(newest), Uri.fromFile(oldest)), uris);
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedFilesAndRefreshes() throws Exception {
        writeThree();
        MyCreationActivity activity = start();
        press(activity, 0);
        tap(activity, 2);

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // The negative button cancels, so both selected files must still exist.
        Creations.click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newest.exists() && oldest.exists());

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // The positive button deletes both files. The list then reloads to middle alone, and
        // selection mode, selectedItems and the two menu actions are all reset.
        Creations.click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newest.exists() || oldest.exists());
        assertEquals(paths(middle), labels(MyCreationActivity.creations));
        assertFalse(activity.selectionMode);
        assertEquals(0, MyCreationActivity.selectedItems.size());
        assertFalse(actionsShown(activity));
    }

    @Test
    public void backReturnsToTheMainMenu() {
        MyCreationActivity activity = start();
        // Back starts MainActivity explicitly and finishes this screen.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
