/*
 * Drives the category list, opened from the main menu, against a local FramesServer that serves
 * files from stubs/server/data, and checks both the screen and the rows DatabaseManager stores.
 * Each test starts the server on a free port, stores its base URL before any activity is built,
 * and stops it afterwards. Background loading posts its results to the main looper, so checks go
 * through waitFor, which idles that looper between polls. The static helpers are shared with the
 * category screen test.
 */
package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.database.DatabaseManager;
import com.solrator.photoframe.model.CategoryInfo;
import com.solrator.photoframe.model.CategoryItem;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The category list, from the main menu's Start creation, against the frames server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCategoryListTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    static final File DATA = new File("stubs/server/data");
    private FramesServer server;

    /** Starts the stand-in on a free port and points the app's base URL setting at it. */
    static FramesServer startServer(File data) throws Exception {
        FramesServer server = FramesServer.start(0, data);
        // Must run before an activity is built, so the app's first request already goes to this
        // server.
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).putString("key_base_url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (background work posts to it). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for at most 250 rounds of 20 ms, about five seconds, and idles the main looper
        // each round so results posted from background threads are delivered.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more after the loop, so a timeout fails with "timed out"
        // instead of passing silently.
        assertTrue("timed out", condition.call());
    }

    static ActivityCategoryList openFromMenu() {
        // The app's permission list is granted before the menu is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.permissions);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.iBtnStartCreation).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The list is built from the intent the menu actually started, so it gets whatever the
        // menu put in it.
        return Robolectric.buildActivity(ActivityCategoryList.class, next).setup().get();
    }

    static List<CategoryItem> stored() {
        return DatabaseManager.getInstance().queryAllCategories();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Each test gets its own server, stopped in tearDown, so tests do not share recorded
        // requests or sendNoLengths settings.
        server = startServer(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartSeedsBundledCategoriesAndMergesTheServerList() throws Exception {
        ActivityCategoryList list = openFromMenu();
        RecyclerView rows = list.findViewById(R.id.rvCategoryList);
        // Nine rows: the six bundled categories plus the three categories merged from the server
        // data.
        waitFor(() -> rows.getAdapter().getItemCount() == 9);
        List<CategoryItem> all = stored();
        String[] bundled = {"Love Couple", "Love Locket", "Valentine", "Anniversary", "Ring Ceremony", "Wedding Anniversary"};
        // Bundled categories come first in the stored order and all have type 1; server categories
        // have type 0.
        for (int i = 0; i < 6; i++) {
            assertEquals(bundled[i], all.get(i).getName());
            assertEquals(1, all.get(i).getType());
        }
        // Bundled counts: the server's count plus the four bundled frames.
        assertEquals(2 + 4, all.get(0).getCount());
        // Love Locket stays at its four bundled frames, so the server data adds no count for it.
        assertEquals(4, all.get(1).getCount());
        CategoryItem birthday = all.get(6);
        assertEquals("Birthday", birthday.getName());
        assertEquals(0, birthday.getType());
        assertEquals(3, birthday.getCount());
        // Bundled thumbnails are android.resource URIs into the app's own package.
        assertEquals("android.resource://" + list.getPackageName() + "/2130837764", all.get(0).getUrl());
        // The shown row: name, count and thumbnail.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Love Couple", ((TextView) first.itemView.findViewById(R.id.tvCategoryName1)).getText().toString());
        // The counter shows the merged count of 6, not the four bundled frames alone.
        assertEquals("6", ((TextView) first.itemView.findViewById(R.id.tvCategoryCounter1)).getText().toString());
        // A new category's thumbnail is downloaded into the app's files and stored.
        File thumb = new File(list.getFilesDir(), "category_thumb/Birthday.png");
        // The stored URL for Birthday changes from the server's thumbnail URL to the downloaded
        // file's absolute path once the download finishes.
        waitFor(() -> thumb.getAbsolutePath().equals(stored().get(6).getUrl()));
        assertTrue(thumb.length() > 0);
    }

    @Test
    public void aThumbnailSentWithoutALengthIsStoredToo() throws Exception {
        // Responses then carry no Content-Length, so the download has to read to the end of the
        // stream for the thumbnail to be stored.
        server.sendNoLengths();
        File thumb = new File(openFromMenu().getFilesDir(), "category_thumb/Birthday.png");
        waitFor(() -> stored().size() == 9 && thumb.getAbsolutePath().equals(stored().get(6).getUrl()));
    }

    @Test
    public void laterStartsAddNeitherBundledNorKnownCategoriesAgain() throws Exception {
        RecyclerView rows = openFromMenu().findViewById(R.id.rvCategoryList);
        waitFor(() -> rows.getAdapter().getItemCount() == 9);
        // The count taken here makes it possible to wait below until the second screen has made
        // its own request.
        int requests = server.getRequests().size();
        // Built directly, without the menu's intent.
        RecyclerView again = Robolectric.buildActivity(ActivityCategoryList.class).setup().get().findViewById(R.id.rvCategoryList);
        waitFor(() -> server.getRequests().size() > requests);
        // Once the request is seen, the fixed sleep and idle give any inserts from its reply time
        // to land before counting.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(9, stored().size());
        assertEquals(9, again.getAdapter().getItemCount());
    }

    @Test
    public void serverDownOrAnErrorStatusLeavesTheStoredList() throws Exception {
        // A data folder that knows another app only: the server answers status 404.
        File other = Files.createTempDirectory("frames").toFile();
        // The only category in this data belongs to another app id than the 16 the app requests.
        Files.write(new File(other, "categories.txt").toPath(), "17|40|Other|categories/x.png\n".getBytes());
        Files.write(new File(other, "frames.txt").toPath(), new byte[0]);
        server.stop();
        server = startServer(other);
        Robolectric.buildActivity(ActivityCategoryList.class).setup();
        waitFor(() -> server.getRequests().contains("/categories?app_id=16"));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // Only the six bundled rows remain, and the first keeps its bundled count of 4 with no
        // server count added.
        assertEquals(6, stored().size());
        assertEquals(4, stored().get(0).getCount());
        // An HTTP error status (the stand-in answers 404 outside its paths) has no body.
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).putString("key_base_url", server.getBaseUrl() + "none/");
        Robolectric.buildActivity(ActivityCategoryList.class).setup();
        waitFor(() -> server.getRequests().contains("/none/categories?app_id=16"));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(6, stored().size());
        // Server down: nothing answers at the base URL.
        server.stop();
        // With the server down no request is recorded, so only a fixed sleep can give the failed
        // load time to finish.
        RecyclerView rows = Robolectric.buildActivity(ActivityCategoryList.class).setup().get().findViewById(R.id.rvCategoryList);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(6, rows.getAdapter().getItemCount());
    }

    @Test
    public void tappingACategoryStoresItAndOpensTheCategoryScreenBackReturnsToTheMenu() throws Exception {
        ActivityCategoryList list = openFromMenu();
        RecyclerView rows = list.findViewById(R.id.rvCategoryList);
        waitFor(() -> rows.getAdapter().getItemCount() == 9);
        ShadowLooper.idleMainLooper();
        // Row 1 is Love Locket, a bundled category.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlSingle).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityHorizontalAndVerticalCategory.class.getName(), next.getComponent().getClassName());
        PrefStore prefs = PrefStore.getInstance(list);
        assertEquals("Love Locket", prefs.getString("key_category_name", null));
        // Category id and the static flag are stored as preferences for the next screen, the id as
        // a string.
        assertEquals("27", prefs.getString("key_category_id", null));
        assertTrue(prefs.getBoolean("key_is_static_category", false));
        // The list finishes itself after starting the category screen.
        assertTrue(list.isFinishing());

        ActivityCategoryList second = Robolectric.buildActivity(ActivityCategoryList.class).setup().get();
        // Back from the list starts MainActivity explicitly, so the started intent can be checked.
        second.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void databaseQueries() {
        // No activity runs in this test, so the database is initialised directly.
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        DatabaseManager db = DatabaseManager.getInstance();
        db.insertFrameCategory(category(50, "Remote", 0, 3));
        db.insertFrameCategory(category(26, "Bundled", 1, 4));
        // Bundled rows first; the non-static query reads name, id and type only.
        assertEquals("Bundled", db.queryAllCategories().get(0).getName());
        List<CategoryItem> remote = db.queryNonStaticCategories();
        assertEquals(1, remote.size());
        assertEquals(Integer.valueOf(50), remote.get(0).getId());
        // The url is null because the non-static query does not read that column.
        assertEquals(null, remote.get(0).getUrl());
        // Counter and thumbnail updates match by id and also rename.
        db.updateFrameCounter(50, "Renamed", 9);
        db.updateThumbUri(50, "Renamed2", Uri.parse("/t.png"));
        // Index 1 is the Remote row, since Bundled sorts ahead of it.
        CategoryItem updated = db.queryAllCategories().get(1);
        assertEquals("Renamed2", updated.getName());
        assertEquals(9, updated.getCount());
        assertEquals("/t.png", updated.getUrl());
        // Photo counts: by frame type and category, newest first.
        db.insertPhotoCount(photoCount("A", 1, "Cat", 1));
        db.insertPhotoCount(photoCount("B", 2, "Cat", 1));
        db.insertPhotoCount(photoCount("C", 2, "Cat", 2));
        db.insertPhotoCount(photoCount("D", 1, "Dog", 1));
        // Matches frame type 1 and category "Cat", so C (type 2) and D (category Dog) are left out
        // and B, inserted after A, comes first.
        ArrayList<CategoryInfo> counts = db.queryPhotoCounts(1, "Cat");
        assertEquals(2, counts.size());
        assertEquals("B", counts.get(0).getFrameName());
        assertEquals(2, counts.get(0).getPhotoCount());
    }

    private static CategoryItem category(int id, String name, int type, int count) {
        CategoryItem item = new CategoryItem();
        item.setId(id);
        item.setName(name);
        item.setType(type);
        item.setCount(count);
        // Gives each row a distinct URL, "u50" for id 50.
        item.setUrl("u" + id);
        return item;
    }

    private static CategoryInfo photoCount(String name, int photos, String category, int type) {
        CategoryInfo info = new CategoryInfo();
        info.setFrameName(name);
        info.setPhotoCount(photos);
        info.setFrameCategory(category);
        info.setFrameType(type);
        return info;
    }
}
