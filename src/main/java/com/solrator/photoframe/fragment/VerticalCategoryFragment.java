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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.adapter.VerticalCategoryAdapter;
import com.solrator.photoframe.api.ApiClient;
import com.solrator.photoframe.api.FrameService;
import com.solrator.photoframe.api.RemoteFrame;
import com.solrator.photoframe.app.PhotoFrameApp;
import com.solrator.photoframe.database.DatabaseManager;
import com.solrator.photoframe.imageSelection.ImageSelectionActivity;
import com.solrator.photoframe.model.CategoryInfo;
import com.solrator.photoframe.model.FrameSticker;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.widget.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * The vertical tab of a category: the server's vertical frames merged with those already saved in
 * the app's vertical frames folder, the counterpart of HorizontalCategoryFragment. No vertical
 * frames are bundled, so every category lists these two sources.
 */
public class VerticalCategoryFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private ArrayList<FrameSticker> frameStickers;
    private VerticalCategoryAdapter frameAdapter;
    /**
     * Static, like HorizontalCategoryFragment.shouldRefresh: false once a fetch has finished, until
     * initContent resets it.
     */
    public static boolean shouldLoad = true;
    PrefStore prefs;
    ArrayList<RemoteFrame> remoteItems;
    SwipeRefreshLayout refreshLayout;
    private DatabaseManager frameDb;
    private ArrayList<CategoryInfo> dbFrames;

    /**
     * Returns the photo count recorded for the first name that matches ignoring case, or 0.
     */
    private int findPhotoCount(String frameName) {
        for (int i = 0; i < dbFrames.size(); i++) {
            if (dbFrames.get(i).getFrameName().equalsIgnoreCase(frameName)) {
                return dbFrames.get(i).getPhotoCount();
            }
        }
        return 0;
    }

    private void initContent() {
        refreshLayout.setEnabled(false);
        shouldLoad = true;
        prefs = PrefStore.getInstance(getContext());
        remoteItems = new ArrayList<>();
        frameStickers = new ArrayList<>();
        DatabaseManager.init(getActivity());
        frameDb = DatabaseManager.getInstance();
        // Type 2 matches the type that findFrameUri stores.
        dbFrames = frameDb.queryPhotoCounts(2, prefs.getString("key_category_name", "Category"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingDecoration(12, 2));
        frameAdapter = new VerticalCategoryAdapter(VerticalCategoryFragment.this, frameStickers);
        recyclerView.setAdapter(frameAdapter);
        refreshFrames(true);
        loadLocalFrames();
    }

    private File frameFolder() {
        return new File(PhotoFrameApp.appContext.getFilesDir().getPath() + getResources().getString(R.string.vertical_frame_folder_name) + prefs.getString("key_category_name", "Category"));
    }

    /**
     * Adds the downloaded frames of this category, ready to use, keyed by the text before the
     * first dot of the file name.
     */
    private void loadLocalFrames() {
        File folder = frameFolder();
        if (folder.exists()) {
            File[] files = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                String label = files[i].getName().split("\\.")[0];
                FrameSticker sticker = new FrameSticker();
                sticker.setChecked(true);
                sticker.setPhotoCount(findPhotoCount(label));
                sticker.setSourceUri(Uri.parse(files[i].getAbsolutePath()));
                sticker.setPreviewUri(Uri.parse(files[i].getAbsolutePath()));
                sticker.setFavorite(true);
                sticker.setPremium(false);
                sticker.setLabel(label);
                frameStickers.add(sticker);
            }
            frameAdapter.notifyDataSetChanged();
        }
    }

    private void fetchFrames() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ApiClient.getInstance()
                    .create(FrameService.class)
                    .getFrames(prefs.getString("key_category_id", null), "2").enqueue(new VerticalCategoryCallback(VerticalCategoryFragment.this));
        } else {
            new Handler().postDelayed(new VerticalRefreshRunnable(VerticalCategoryFragment.this), 700L);
        }
    }

    /**
     * Adds the remote frames whose base name (case-sensitive) has no local file, locked and not
     * downloaded, then stops the spinner; no later fetch follows.
     */
    final void mergeFrames() {
        ArrayList<String> localNames = new ArrayList<>();
        File folder = frameFolder();
        if (folder.exists()) {
            for (File file : folder.listFiles()) {
                localNames.add(file.getName().split("\\.")[0]);
            }
        }
        for (int i = 0; i < remoteItems.size(); i++) {
            RemoteFrame remote = remoteItems.get(i);
            if (!localNames.contains(remote.getName().split("\\.")[0])) {
                FrameSticker sticker = new FrameSticker();
                sticker.setPhotoCount(Integer.parseInt(remote.getId()));
                sticker.setChecked(false);
                sticker.setFavorite(false);
                sticker.setPremium(true);
                sticker.setSourceUri(Uri.parse(remote.getImageUrl()));
                sticker.setLabel(remote.getName());
                sticker.setPreviewUri(Uri.parse(remote.getThumbUrl()));
                frameStickers.add(sticker);
            }
        }
        frameAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        shouldLoad = false;
    }

    /**
     * Returns the local file whose base name matches ignoring case, and records photoCount for it
     * with type 2. Returns null if none matches.
     */
    public Uri findFrameUri(String fileName, int photoCount) {
        String remoteLabel = fileName.split("\\.")[0];
        File folder = frameFolder();
        if (folder.exists()) {
            for (File file : folder.listFiles()) {
                if (file.getName().split("\\.")[0].equalsIgnoreCase(remoteLabel)) {
                    CategoryInfo frameInfo = new CategoryInfo();
                    frameInfo.setFrameName(remoteLabel);
                    frameInfo.setPhotoCount(photoCount);
                    frameInfo.setFrameCategory(prefs.getString("key_category_name", "Category"));
                    frameInfo.setFrameType(2);
                    frameDb.insertPhotoCount(frameInfo);
                    return Uri.parse(file.getAbsolutePath());
                }
            }
        }
        return null;
    }

    /**
     * Stores the chosen downloaded frame as a vertical, non-static frame and opens the image
     * selection.
     */
    public void startSelection(int position, int numberOfPhotos) {
        AppUtils.selectedPaths.clear();
        AppUtils.frameSelected = true;
        prefs.putString("key_selected_frame_uri_path", frameStickers.get(position).getSourceUri().toString());
        prefs.putInt("key_no_of_image_for_gallery", numberOfPhotos);
        prefs.putString("key_selected_frame_type", AppUtils.verticalFrameType);
        prefs.putBoolean("key_is_static_frame", false);
        startActivity(new Intent(getActivity(), ImageSelectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        getActivity().finish();
    }

    /**
     * Fetches the remote frames when asked while visible, unless a fetch runs or has finished.
     */
    public void refreshFrames(boolean isVisible) {
        if (isVisible && !refreshLayout.isRefreshing() && shouldLoad) {
            fetchFrames();
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout as the horizontal tab: a refresh layout around the frame grid.
        rootView = inflater.inflate(R.layout.fragment_horizontal_category, container, false);
        recyclerView = rootView.findViewById(R.id.rvHorizontalCategoryList);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        initContent();
        return rootView;
    }
}
