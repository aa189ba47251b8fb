/*
 * Writes three pictures into the app folder, opens ImagePreviewActivity at a chosen page through
 * its position extra, and checks the pager, the FileProvider-based share intents, deleting and the
 * way back to MyCreationActivity. Files are indexed newest first to match the pager, so files[k]
 * is the picture on page k. open() idles after building, so the load posted during creation is
 * done before a test reads the pager.
 */
package com.solrator.photoframe.mycreation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The preview: pages through the saved pictures newest first from the one tapped, shares the
 * current one to an app or through a chooser, deletes it and returns to My Creations.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    private final File[] files = new File[3];

    @Before
    public void setUp() throws Exception {
        Creations.setUp(true);
        // Saved names carry the save time, so the newest name comes first.
        for (int i = 0; i < 3; i++) {
            // i = 0, 1, 2 gives minutes 1, 2, 3 and fills files[2], files[1], files[0], so
            // files[0] has the newest time and the largest name.
            files[2 - i] = Creations.write("Photo Frames-2024010" + (i + 1) + "_120000.jpg", i + 1);
        }
    }

    private ImagePreviewActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("position", position);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        Creations.idle();
        return preview;
    }

    private static Intent tap(ImagePreviewActivity preview, int id) {
        preview.findViewById(id).performClick();
        return shadowOf(preview).getNextStartedActivity();
    }

    private static String shown(ImagePreviewActivity preview) {
        // The current item's label is the file's absolute path, which is what the tests compare.
        return ImagePreviewActivity.images.get(preview.viewPager.getCurrentItem()).getLabel();
    }

    /**
     * Builds the URI the provider should return: authority is the package name plus .provider,
     * then the external_files root, then the file under Photo Frames with the space encoded and
     * the slash kept.
     */
    private static Uri providerUri(File file) {
        return Uri.parse("content://" + RuntimeEnvironment.getApplication().getPackageName()
                + ".provider/external_files/" + Uri.encode("Photo Frames/" + file.getName(), "/"));
    }

    @Test
    public void opensAtTheTappedPictureAndPagesNewestFirst() {
        ImagePreviewActivity preview = open(1);
        assertEquals(3, preview.viewPager.getAdapter().getCount());
        assertEquals(files[1].getAbsolutePath(), shown(preview));
        preview.viewPager.setCurrentItem(0);
        assertEquals(files[0].getAbsolutePath(), shown(preview));
        // Moving the pager updates preview.position, which the delete checks rely on.
        assertEquals(0, preview.position);
    }

    @Test
    public void anInstalledAppGetsTheCurrentPicture() {
        PackageInfo whatsApp = new PackageInfo();
        // A PackageInfo holding only the package name is enough for the package manager to report
        // the app as installed.
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Intent chooser = tap(open(2), R.id.imgWhatsAppShare);
        // The share is wrapped in a chooser; the inner intent targets that package and carries the
        // provider URI of page 2, the oldest picture.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(providerUri(files[2]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aMissingAppOpensItsStorePage() {
        // That package is not installed here, so the button opens its store page instead of
        // sharing.
        Intent store = tap(open(0), R.id.imgFbShare);
        assertEquals("market://details?id=com.facebook.katana", store.getDataString());
    }

    @Test
    public void withoutNetworkItSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen report no connection: nothing starts, and the
        // toast ends with the button's app name from resources.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ImagePreviewActivity preview = open(0);
        assertEquals(null, tap(preview, R.id.imgInstashare));
        assertEquals("Internet not avilable " + preview.getString(R.string.instagram), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreSharesThroughAChooserWithTheProviderUri() {
        Intent chooser = tap(open(1), R.id.imgMoreShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(providerUri(files[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Deletes the picture at the page and returns the preview. */
    private ImagePreviewActivity delete(int page) {
        ImagePreviewActivity preview = open(page);
        // Delete asks first; the positive button confirms and runs what the confirmation posts.
        tap(preview, R.id.imgDelete);
        Creations.click(DialogInterface.BUTTON_POSITIVE);
        return preview;
    }

    @Test
    public void deletingShowsTheNeighbouringPicture() throws Exception {
        // {deleted page, page shown after}: first, then one past it, which steps back.
        int[][] cases = {{0, 1}, {1, 0}};
        // setUp() runs again for each case because the previous case deleted a file; the reset
        // inside it also clears the last run's state.
        for (int[] c : cases) {
            setUp();
            ImagePreviewActivity preview = delete(c[0]);
            assertFalse(files[c[0]].exists());
            assertEquals(2, preview.viewPager.getAdapter().getCount());
            // Deleting page 0 shows files[1] as the new page 0; deleting page 1 shows files[0],
            // one step back.
            assertEquals(files[c[1]].getAbsolutePath(), shown(preview));
            assertEquals(preview.viewPager.getCurrentItem(), preview.position);
            // The delete marks My Creations for refresh and starts nothing while pictures remain.
            assertTrue(AppUtils.refreshRequired);
            assertEquals(null, shadowOf(preview).getNextStartedActivity());
        }
    }

    @Test
    public void myCreationsAfterADeleteLeavesNoDialogShowing() {
        Intent album = tap(delete(1), R.id.imgMyAlbum);
        // Building My Creations from the returned intent reloads its list: two files remain, and
        // the reload clears refreshRequired.
        Robolectric.buildActivity(MyCreationActivity.class, album).setup();
        Creations.idle();
        assertEquals(2, MyCreationActivity.creations.size());
        assertFalse(AppUtils.refreshRequired);
        // Every dialog shown so far must be closed once My Creations is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void deletingTheOnlyPictureOpensMyCreations() {
        // With only files[0] left, deleting the single page leaves nothing to show.
        files[1].delete();
        files[2].delete();
        ImagePreviewActivity preview = delete(0);
        assertFalse(files[0].exists());
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void myAlbumAndBackReturnToMyCreations() {
        ImagePreviewActivity preview = open(0);
        assertEquals(MyCreationActivity.class.getName(), tap(preview, R.id.imgMyAlbum).getComponent().getClassName());
        assertTrue(preview.isFinishing());
        // A new preview is needed because the first one is finishing; Back leads to My Creations
        // just as the album button does.
        preview = open(0);
        preview.onBackPressed();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
