/*
 * Drives the category screen, reached by tapping a row of the category list, against the local
 * FramesServer. open leaves the built screen in the screen field, and page, row and spinning read
 * its two pager fragments: page 0 is the horizontal list and page 1 the vertical list. Frame loads
 * and downloads run in the background, so checks wait with waitFor and the spinner state. The
 * frame lists land in the shared AppUtils.frameItems and AppUtils.verticalFrames.
 */
package com.solrator.photoframe;

import static com.solrator.photoframe.ActivityCategoryListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.database.DatabaseManager;
import com.solrator.photoframe.fragment.HorizontalCategoryFragment;
import com.solrator.photoframe.fragment.VerticalCategoryFragment;
import com.solrator.photoframe.imageSelection.ImageSelectionActivity;
import com.solrator.photoframe.model.FrameItem;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import framesserver.FramesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The category screen, opened from a category of the list, against the frames server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityHorizontalAndVerticalCategoryTest {
    private FramesServer server;
    private ActivityHorizontalAndVerticalCategory screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Uses the same data folder as the list test, so positions 1, 6 and 7 are Love Locket,
        // Birthday and Friendship.
        server = ActivityCategoryListTest.startServer(ActivityCategoryListTest.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the list from the menu, taps the category at the position and opens its screen. */
    private void open(int position) throws Exception {
        ActivityCategoryList list = ActivityCategoryListTest.openFromMenu();
        RecyclerView rows = list.findViewById(R.id.rvCategoryList);
        waitFor(() -> rows.getAdapter().getItemCount() == 9);
        // Rows 6 and 7 may lie off screen, so the list is scrolled and the looper idled before the
        // holder is looked up.
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlSingle).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The screen is built from the intent the list started, as the real tap would start it.
        screen = Robolectric.buildActivity(ActivityHorizontalAndVerticalCategory.class, next).setup().get();
    }

    private Fragment page(int position) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Pages are found by fragment class, because the fragment manager's order is not the
            // pager's order.
            if (position == 0 ? fragment instanceof HorizontalCategoryFragment : fragment instanceof VerticalCategoryFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private View row(int page, int position, int id) {
        ShadowLooper.idleMainLooper();
        // Both pages keep their list under the id rvHorizontalCategoryList, so the same lookup
        // works for page 1.
        RecyclerView list = page(page).getView().findViewById(R.id.rvHorizontalCategoryList);
        // Idling first lays out pending adapter changes; a position with no laid-out row throws
        // NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private boolean spinning(int page) {
        // The refresh indicator is on while a page is loading its frame list, so false here means
        // that load has finished.
        return ((SwipeRefreshLayout) page(page).getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing();
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // Clearing the active network is what makes the app see no connection.
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void titleIsTheCategoryAndTabsAndPagerMoveTogether() throws Exception {
        open(6);
        // The action bar title is the category name, Birthday for row 6.
        assertEquals("Birthday", screen.getSupportActionBar().getTitle().toString());
        TabLayout tabs = screen.findViewById(R.id.tabHorizontalAndVerticalCategory);
        ViewPager pager = screen.findViewById(R.id.viewHorizontalAndVerticalCategory);
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, pager.getAdapter().getCount());
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Selecting a tab moves the pager and moving the pager selects the tab, so the link works
        // both ways.
        assertEquals(0, tabs.getSelectedTabPosition());
        screen.onBackPressed();
        // Back starts the category list again.
        assertEquals(ActivityCategoryList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bundledCategoryShowsItsFourFramesReadyAndATapOpensTheImageSelection() throws Exception {
        open(1);
        waitFor(() -> !spinning(0));
        assertEquals(4, AppUtils.frameItems.size());
        assertEquals("Frame 1", AppUtils.frameItems.get(0).getName());
        // Bundled frames count as downloaded from the start; the last of the four is checked here.
        assertTrue(AppUtils.frameItems.get(3).isSelected());
        row(0, 0, R.id.rlHorizontalFrame).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), next.getComponent().getClassName());
        PrefStore prefs = PrefStore.getInstance(screen);
        // A bundled frame is passed on as an android.resource URI of its drawable.
        assertEquals("android.resource://" + screen.getPackageName() + "/" + R.drawable.g2f1, prefs.getString("key_selected_frame_uri_path", null));
        assertEquals(2, prefs.getInt("key_no_of_image_for_gallery", 0));
        assertEquals("frame_horizontal", prefs.getString("key_selected_frame_type", null));
        assertTrue(prefs.getBoolean("key_is_static_frame", false));
    }

    @Test
    public void otherCategoryMergesServerFramesWithDownloadedOnesByName() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "horizontal_frames/Birthday");
        folder.mkdirs();
        // An empty file in the frames folder is enough for the screen to treat Cake as already
        // downloaded.
        new File(folder, "Cake.png").createNewFile();
        open(6);
        waitFor(() -> !spinning(0));
        assertEquals(2, AppUtils.frameItems.size());
        FrameItem local = AppUtils.frameItems.get(0);
        FrameItem remote = AppUtils.frameItems.get(1);
        // The downloaded frame is listed first, and the server's Cake is merged into it by name
        // rather than listed twice.
        assertEquals("Cake", local.getName());
        assertTrue(local.isSelected() && local.isEnabled());
        assertEquals("Balloons", remote.getName());
        assertFalse(remote.isSelected());
        // The server-only frame shows its download icon.
        assertEquals(View.VISIBLE, row(0, 1, R.id.ivDownLoadHorizontalFrame).getVisibility());
        // Birthday is requested as category 32, type 1 for the horizontal tab.
        assertTrue(server.getRequests().contains("/frames?category_id=32&type=1"));
    }

    @Test
    public void firstVisitListsEachServerFrameOnceAndADownloadedOneOpensTheImageSelection() throws Exception {
        open(6);
        waitFor(() -> !spinning(0));
        // The extra sleep and idle let any second, duplicate list load finish, so the size and
        // request count below would catch it.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(2, AppUtils.frameItems.size());
        assertEquals("Cake", AppUtils.frameItems.get(1).getName());
        // Exactly two frame list requests: one per tab, for a first visit with nothing downloaded.
        assertEquals("one request per tab", 2, frameListRequests());
        FrameItem balloons = AppUtils.frameItems.get(0);
        row(0, 1, R.id.rlHorizontalFrame).performClick();
        // Cake, at row 1, is not downloaded here, so tapping its row starts nothing.
        assertNull("a frame not downloaded ignores the tap", shadowOf(screen).getNextStartedActivity());
        View ring = row(0, 0, R.id.downloadProgress);
        row(0, 0, R.id.ivDownLoadHorizontalFrame).performClick();
        // The progress ring shows as soon as the download starts.
        assertEquals(View.VISIBLE, ring.getVisibility());
        waitFor(balloons::isSelected);
        File saved = new File(screen.getFilesDir(), "horizontal_frames/Birthday/Balloons.png");
        waitFor(() -> saved.length() > 0);
        assertEquals(View.GONE, ring.getVisibility());
        assertEquals(saved.getAbsolutePath(), balloons.getImageUri().toString());
        // The download also stores the frame's photo count of 2 under frame type 1 and the
        // category name.
        assertEquals(2, DatabaseManager.getInstance().queryPhotoCounts(1, "Birthday").get(0).getPhotoCount());
        row(0, 0, R.id.rlHorizontalFrame).performClick();
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PrefStore prefs = PrefStore.getInstance(screen);
        assertEquals(saved.getAbsolutePath(), prefs.getString("key_selected_frame_uri_path", null));
        assertEquals(2, prefs.getInt("key_no_of_image_for_gallery", 0));
        // A downloaded frame is passed on by file path, with the static flag false.
        assertFalse(prefs.getBoolean("key_is_static_frame", true));
    }

    @Test
    public void offlineMakesNoRequestStopsTheSpinnerADownloadShowsAToastAndAResumeAddsNoGap() throws Exception {
        open(6);
        waitFor(() -> !spinning(0));
        setOnline(false);
        row(0, 1, R.id.ivDownLoadHorizontalFrame).performClick();
        // Offline, the download icon shows this toast.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        long requests = frameListRequests();
        // A second screen is built while offline, without the tap's intent.
        ActivityController<ActivityHorizontalAndVerticalCategory> offline = Robolectric.buildActivity(ActivityHorizontalAndVerticalCategory.class).setup();
        screen = offline.get();
        assertTrue(spinning(0));
        // One second of main looper time is enough for both pages to give up loading without any
        // request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(spinning(0));
        assertFalse(spinning(1));
        // The request count is unchanged, so the offline screen made no frame list request.
        assertEquals(requests, frameListRequests());
        // Resumed with its list still empty, the page builds it again, with one gap between rows.
        offline.pause().resume();
        // One decoration: resuming with an empty list rebuilds it without stacking a second
        // spacing decoration.
        assertEquals(1, ((RecyclerView) page(0).getView().findViewById(R.id.rvHorizontalCategoryList)).getItemDecorationCount());
    }

    @Test
    public void framesSentWithoutALengthFinishTheirDownloads() throws Exception {
        server.sendNoLengths();
        open(7);
        // Friendship has one horizontal and two vertical frames.
        waitFor(() -> AppUtils.frameItems.size() == 1 && AppUtils.verticalFrames.size() == 2);
        row(0, 0, R.id.ivDownLoadHorizontalFrame).performClick();
        row(1, 1, R.id.ivDownLoadVerticalFrame).performClick();
        waitFor(() -> AppUtils.frameItems.get(0).isSelected() && AppUtils.verticalFrames.get(1).isChecked());
        // The vertical frame is saved under vertical_frames/<category>/<name>.png.
        assertTrue(new File(screen.getFilesDir(), "vertical_frames/Friendship/Ribbon.png").length() > 0);
    }

    @Test
    public void aFailedDownloadGivesTheRowBackItsDownloadIcon() throws Exception {
        open(7);
        waitFor(() -> AppUtils.frameItems.size() == 1 && AppUtils.verticalFrames.size() == 2);
        server.stop();
        // The ring views are captured before the taps so their visibility can be polled
        // afterwards.
        View ring = row(0, 0, R.id.downloadProgress);
        View verticalRing = row(1, 1, R.id.downloadProgressVerticalFrame);
        row(0, 0, R.id.ivDownLoadHorizontalFrame).performClick();
        row(1, 1, R.id.ivDownLoadVerticalFrame).performClick();
        // With the server stopped both downloads fail; the rings hide and the download icons come
        // back.
        waitFor(() -> ring.getVisibility() == View.GONE && verticalRing.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(0, 0, R.id.ivDownLoadHorizontalFrame).getVisibility());
        assertEquals(View.VISIBLE, row(1, 1, R.id.ivDownLoadVerticalFrame).getVisibility());
    }

    /** Requests for frame lists only: image loads of the screen before may still come in. */
    private long frameListRequests() {
        return server.getRequests().stream().filter(path -> path.startsWith("/frames")).count();
    }

    @Test
    public void verticalTabListsVerticalFramesAndAChosenOneGoesOnAsVertical() throws Exception {
        open(7);
        // Both conditions are needed: the spinner off and the vertical list filled.
        waitFor(() -> !spinning(1) && AppUtils.verticalFrames.size() == 2);
        assertEquals("Stars", AppUtils.verticalFrames.get(0).getLabel());
        row(1, 1, R.id.ivDownLoadVerticalFrame).performClick();
        waitFor(() -> AppUtils.verticalFrames.get(1).isChecked());
        File saved = new File(screen.getFilesDir(), "vertical_frames/Friendship/Ribbon.png");
        waitFor(() -> saved.length() > 0);
        // Vertical rows use the same rlHorizontalFrame id for their tap target.
        row(1, 1, R.id.rlHorizontalFrame).performClick();
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PrefStore prefs = PrefStore.getInstance(screen);
        // Choosing from the vertical tab stores frame_vertical as the type.
        assertEquals("frame_vertical", prefs.getString("key_selected_frame_type", null));
        assertEquals(saved.getAbsolutePath(), prefs.getString("key_selected_frame_uri_path", null));
        assertEquals(2, prefs.getInt("key_no_of_image_for_gallery", 0));
        assertFalse(prefs.getBoolean("key_is_static_frame", true));
        // The photo count is stored under frame type 2 for vertical frames.
        assertEquals(2, DatabaseManager.getInstance().queryPhotoCounts(2, "Friendship").get(0).getPhotoCount());
    }
}
