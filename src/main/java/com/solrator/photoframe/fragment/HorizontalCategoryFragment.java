/*
 * Shows a two-column grid of horizontal photo frames for the category saved in preferences, and
 * opens image selection when a frame is picked. Setup runs from onCreateView, and again from
 * onResume while the list is empty. It loads saved photo counts, builds the grid, then fills
 * frameItems from bundled group URIs for a static category or starts a network fetch otherwise,
 * and appends frames already stored in the category's files folder. Remote results arrive later
 * through mergeRemoteFrames, which adds only frames with no local file of the same base name. The
 * static shouldRefresh flag and the refresh indicator together gate each fetch.
 */
package com.solrator.photoframe.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.adapter.HorizontalCategoryAdapter;
import com.solrator.photoframe.api.ApiClient;
import com.solrator.photoframe.model.CategoryInfo;
import com.solrator.photoframe.api.FrameService;
import com.solrator.photoframe.api.RemoteFrame;
import com.solrator.photoframe.app.PhotoFrameApp;
import com.solrator.photoframe.database.DatabaseManager;
import com.solrator.photoframe.imageSelection.ImageSelectionActivity;
import com.solrator.photoframe.model.FrameItem;
import com.solrator.photoframe.util.AppConfig;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.widget.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;

public class HorizontalCategoryFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private ArrayList<FrameItem> frameItems;
    private HorizontalCategoryAdapter frameAdapter;
    /**
     * Static, so it is shared by every instance; true lets a remote fetch start. mergeRemoteFrames
     * clears it and initContent sets it again.
     */
    public static boolean shouldRefresh = true;
    PrefStore prefs;
    ArrayList<RemoteFrame> remoteItems;
    SwipeRefreshLayout refreshLayout;
    private File[] frameFiles;
    private DatabaseManager frameDb;
    /**
     * Saved photo counts for frame type 1 in the current category, loaded by loadFrameDb and
     * searched by findPhotoCount.
     */
    private ArrayList<CategoryInfo> dbFrames;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Case-insensitive lookup where the first match wins; a name with no row gives 0, so a file
     * "heart.png" with no saved count shows 0 photos.
     */
    private int findPhotoCount(String frameName) {
        int photoCount = 0;
        for (int i = 0; i < dbFrames.size(); i++) {
            if (dbFrames.get(i).getFrameName().equalsIgnoreCase(frameName)) {
                photoCount = dbFrames.get(i).getPhotoCount();
                break;
            }
        }
        return photoCount;
    }

    /**
     * Replaces the whole list with the bundled URIs of one group. Names are the frame string plus
     * a 1-based number, so the third URI gets "3". The photo count is fixed at 2, and enabled is
     * false, which onFrameSelected turns into a static frame.
     */
    private void loadFrames(int index) {
        frameItems.clear();
        ArrayList<Uri> groupUris = PhotoFrameApp.getInstance().getGroupUris(index);
        for (int i = 0; i < groupUris.size(); i++) {
            FrameItem frameItem = new FrameItem();
            frameItem.setImageUri(groupUris.get(i));
            frameItem.setThumbUri(groupUris.get(i));
            frameItem.setName(getResources().getString(R.string.frame) + (i + 1));
            frameItem.setPhotoCount(2);
            frameItem.setSelected(true);
            frameItem.setLocked(false);
            frameItem.setEnabled(false);
            frameItems.add(frameItem);
        }
        frameAdapter.notifyDataSetChanged();
    }

    private void findViews() {
        recyclerView = rootView.findViewById(R.id.rvHorizontalCategoryList);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * Needs findViews to have run, because it uses refreshLayout and recyclerView. frameItems must
     * exist before setupAdapter, and dbFrames must be loaded before loadLocalFrames asks
     * findPhotoCount.
     */
    private void initContent() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        int width, height;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        // Places the spinner half a screen width down, for both its start and end offsets.
        refreshLayout.setProgressViewOffset(false, width / 2, width / 2);
        prefs = PrefStore.getInstance(getContext());
        // Swipe is turned off, so the indicator only appears when the code sets it.
        refreshLayout.setEnabled(false);
        shouldRefresh = true;
        prefs = PrefStore.getInstance(getContext());
        remoteItems = new ArrayList<>();
        frameItems = new ArrayList<>();
        frameItems.clear();
        dbFrames = new ArrayList<>();
        loadFrameDb();
        setupRecyclerView();
        setupAdapter();
        // For a static category, key_category_id holds the group index as text; when it is absent
        // the index stays 0.
        if (prefs.getBoolean("key_is_static_category", false)) {
            String catId = prefs.getString("key_category_id", null);
            int index = 0;
            if (catId != null)
                index = Integer.parseInt(catId);
            AppConfig.log("getDefaultFrames", "A : " + index);
            loadFrames(index);
        } else {
            // Setting the indicator right after the fetch call marks a fetch as running, so
            // onVisibilityChanged and onResume do not start a second one.
            if (!refreshLayout.isRefreshing() && shouldRefresh) {
                fetchRemoteFrames();
                refreshLayout.setRefreshing(true);
            }
        }
        // Local frames are appended after the bundled ones. In the remote case they are added
        // before the reply, so remote frames land after them.
        loadLocalFrames();
    }

    private void loadLocalFrames() {
        // Folder is the files dir, then the folder string, then the category name (default
        // "Category"); getLocalFrameNames and findFrameUri build the same path.
        File file = new File(getActivity().getFilesDir().getPath() + getResources().getString(R.string.horizontal_frame_folder_name) + prefs.getString("key_category_name", "Category"));
        ArrayList<FrameItem> localFrames = new ArrayList<>();
        localFrames.clear();

        FrameItem frameItem;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Keeps the text before the first dot as the frame name: "heart.png" gives
                    // "heart" and "a.b.png" gives "a".
                    String[] localLables = files[i].getName().toString().split("\\.");
                    frameItem = new FrameItem();
                    frameItem.setSelected(true);
                    frameItem.setPhotoCount(findPhotoCount(localLables[0]));
                    frameItem.setImageUri(Uri.parse(files[i].getAbsolutePath()));
                    frameItem.setThumbUri(Uri.parse(files[i].getAbsolutePath()));
                    // Enabled marks a frame stored on the device; onFrameSelected then saves
                    // key_is_static_frame as false.
                    frameItem.setEnabled(true);
                    frameItem.setLocked(false);
                    frameItem.setName(localLables[0]);

                    localFrames.add(frameItem);
                }
                frameItems.addAll(localFrames);
                frameAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setupListeners() {

    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Two columns scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));
        // Added only once, because initContent can run again on the same RecyclerView from
        // onResume, and each extra decoration would add its spacing again.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new GridSpacingDecoration(12, 2));

    }

    private void setupAdapter() {
        // The adapter is given this fragment along with the list; every later change to frameItems
        // is followed by notifyDataSetChanged.
        frameAdapter = new HorizontalCategoryAdapter(HorizontalCategoryFragment.this, frameItems);
        recyclerView.setAdapter(frameAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews must come before initContent, which reads both views.
        rootView = inflater.inflate(R.layout.fragment_horizontal_category, container, false);
        findViews();
        initContent();
        setupListeners();
        return rootView;
    }

    private void fetchRemoteFrames() {
        // Offline, no request is sent; HorizontalRefreshRunnable is posted to this thread's looper
        // after 700 ms instead.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            final String category_id = prefs.getString("key_category_id", null);

            // The reply goes to HorizontalCategoryCallback, which receives this fragment.
            ApiClient.getInstance()
                    .create(FrameService.class)
                    .getFrames(category_id, "1").enqueue(new HorizontalCategoryCallback(HorizontalCategoryFragment.this));
        } else {
            new Handler().postDelayed(new HorizontalRefreshRunnable(HorizontalCategoryFragment.this), 700L);
        }
    }


    /**
     * Works on whatever remoteItems holds when called. Each of its three branches stops the
     * indicator, keeps swipe off and clears shouldRefresh, so no further fetch starts until
     * initContent runs again.
     */
    final void mergeRemoteFrames() {
        if (remoteItems.size() > 0) {
            ArrayList<String> labelList = getLocalFrameNames();
            ArrayList<FrameItem> frameItemList = new ArrayList<>();
            for (int i = 0; i < remoteItems.size(); i++) {
                String[] labelArray = remoteItems.get(i).getName().split("\\.");
                // The match is case-sensitive on the base name: remote "Heart.png" against local
                // "heart.png" compares "Heart" with "heart", so the remote frame is still added.
                if (!labelList.contains(labelArray[0])) {
                    FrameItem frameItem = new FrameItem();
                    // The remote id is parsed as the photo count; an id that is not an integer
                    // throws NumberFormatException here.
                    frameItem.setPhotoCount(Integer.parseInt(remoteItems.get(i).getId()));
                    frameItem.setSelected(false);
                    frameItem.setEnabled(false);
                    // Locked, disabled and unselected is what sets remote frames apart from the
                    // local and bundled ones.
                    frameItem.setLocked(true);
                    frameItem.setImageUri(Uri.parse(remoteItems.get(i).getImageUrl()));
                    frameItem.setName(remoteItems.get(i).getName());
                    frameItem.setThumbUri(Uri.parse(remoteItems.get(i).getThumbUrl()));
                    frameItemList.add(frameItem);
                }
            }

            if (frameItemList.size() > 0) {
                frameItems.addAll(frameItemList);
                frameAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
                shouldRefresh = false;
            } else {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
                shouldRefresh = false;
            }

        } else {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
            shouldRefresh = false;
        }
    }

    /**
     * Returns the base names of the files in the category folder, or an empty list when the folder
     * does not exist; the listing is also kept in frameFiles.
     */
    private ArrayList<String> getLocalFrameNames() {
        File folder = new File(PhotoFrameApp.appContext.getFilesDir().getPath() + this.getResources().getString(R.string.horizontal_frame_folder_name) + prefs.getString("key_category_name", "Category"));
        ArrayList<String> localFrameNames = new ArrayList<>();
        if (folder.exists()) {
            this.frameFiles = folder.listFiles();
            for (int i = 0; i < this.frameFiles.length; ++i) {
                String[] labels = this.frameFiles[i].getName().toString().split("\\.");
                localFrameNames.add(labels[0]);
            }
        }

        return localFrameNames;
    }

    /**
     * Looks for a local file whose base name equals that of fileName, ignoring case. On a match it
     * stores the photo count for that name with type 1 and the category, then returns the file's
     * path as a URI. It returns null when the folder is missing, empty or holds no match. It reads
     * AppUtils.context, which onResume sets.
     */
    public Uri findFrameUri(String fileName, int photoCount) {

        String[] remoteLabel = fileName.split("\\.");
        File localFolder = new File(AppUtils.context.getFilesDir().getPath() + AppUtils.context.getResources().getString(R.string.horizontal_frame_folder_name) + prefs.getString("key_category_name", "Category"));
        if (localFolder.exists()) {
            File[] localFiles = localFolder.listFiles();
            if (localFiles.length > 0) {

                for (int i = 0; i < localFiles.length; i++) {
                    String[] localLabels = localFiles[i].getName().toString().split("\\.");

                    if (localLabels[0].equalsIgnoreCase(remoteLabel[0])) {
                        CategoryInfo frameInfo = new CategoryInfo();
                        frameInfo.setFrameName(remoteLabel[0]);
                        frameInfo.setPhotoCount(photoCount);
                        frameInfo.setFrameCategory(prefs.getString("key_category_name", "Category"));
                        frameInfo.setFrameType(1);
                        frameDb.insertPhotoCount(frameInfo);
                        return Uri.parse(localFiles[i].getAbsolutePath());
                    }
                }
            }
        }
        return null;
    }

    public void loadFrameDb() {
        // init must run before getInstance; the query uses the same type 1 and category name that
        // findFrameUri writes.
        DatabaseManager.init(getActivity());
        this.frameDb = DatabaseManager.getInstance();
        this.dbFrames = this.frameDb.queryPhotoCounts(1, this.prefs.getString("key_category_name", "Category"));
    }

    /**
     * Clears earlier picks and stores the frame URI, photo count and horizontal type for image
     * selection. An enabled frame (a local file) is saved as non-static and any other as static.
     * The hosting activity is finished, so going back does not return here.
     */
    public void onFrameSelected(int position, int numberOfPhotos) {
        AppUtils.selectedPaths.clear();
        AppUtils.frameSelected = true;
        prefs.putString("key_selected_frame_uri_path", frameItems.get(position).getImageUri().toString());
        prefs.putInt("key_no_of_image_for_gallery", numberOfPhotos);
        prefs.putString("key_selected_frame_type", AppUtils.horizontalFrameType);
        if (frameItems.get(position).isEnabled())
            prefs.putBoolean("key_is_static_frame", false);
        else {
            prefs.putBoolean("key_is_static_frame", true);
        }
        startActivity(new Intent(getActivity(), ImageSelectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        getActivity().finish();
    }

    public void onVisibilityChanged(boolean isVisible) {
        // Fetches only when the fragment becomes visible, no fetch is running and shouldRefresh is
        // still true.
        if (isVisible && !refreshLayout.isRefreshing() && shouldRefresh) {
            fetchRemoteFrames();
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onResume() {
        // Set first so findFrameUri has a context to resolve the folder path.
        AppUtils.context = getContext();
        // Rebuild only when the list is empty and no fetch is running.
        if (frameItems.size() < 1 && !refreshLayout.isRefreshing()) {
            initContent();
        }
        super.onResume();
    }
}
