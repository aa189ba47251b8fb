/*
 * Shows the saved images of the creations folder one per page, starting at the index passed in the
 * intent, and offers share and delete actions for the shown image. onCreate reads the folder path
 * from preferences and starts PreviewLoadTask. That task fills the static images list through
 * loadImages, builds pagerAdapter and then calls showPager. The position field is the index of the
 * shown image, which the share methods and the delete listener read, and deletion edits both the
 * list and position. Back and the album button return to MyCreationActivity.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.mycreation.adapter.PreviewPagerAdapter;
import com.solrator.photoframe.util.AppConfig;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.LabelItem;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.util.SharePackages;
import com.solrator.photoframe.util.ThemeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so loadImages, the load task and the delete listener all work on one list;
     * startLoading replaces it with a new empty list before each load.
     */
    public static ArrayList<LabelItem> images;
    /**
     * Set in onCreate from the key_folder_path preference before loading starts; loadImages scans
     * this folder.
     */
    static String folderPath;
    static Comparator<LabelItem> nameComparator = new NameComparator();
    PreviewPagerAdapter pagerAdapter;
    /**
     * Index into images of the shown page, seeded from the position intent extra and adjusted by
     * deletion.
     */
    int position;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    private PrefStore prefs;

    /**
     * Runs on the load task's background thread. It keeps only regular files ending in .jpg, .JPG,
     * .png or .PNG, so .Jpg is skipped, each as a LabelItem whose label is the absolute path.
     * Sorting by path and then reversing gives descending order: /x/a.jpg, /x/b.png, /x/c.jpg
     * becomes c.jpg, b.png, a.jpg. A null listing leaves the list empty, and exceptions are only
     * logged.
     */
    public static void loadImages() {
        try {
            images.clear();
            File[] listFile = new File(folderPath).listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    if (file.isFile() && (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")
                            || file.getName().endsWith(".png") || file.getName().endsWith(".PNG"))) {
                        LabelItem item = new LabelItem();
                        item.setLabel(file.getAbsolutePath());
                        images.add(item);
                    }
                }
                Collections.sort(images, nameComparator);
                Collections.reverse(images);
            }
        } catch (Exception e) {
            AppConfig.logError("Exception ", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty VM policy turns off file-URI exposure checks, so the Uri.fromFile URIs built
        // here can go into share intents on newer releases without an exception.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_image_preview);
        this.prefs = PrefStore.getInstance(this);
        folderPath = this.prefs.getString("key_folder_path", "");
        readIntentPosition();
        // The pager is looked up before loading starts, because the task calls showPager, which
        // uses viewPager, when it finishes.
        initViewPager();
        startLoading();
        setClickListeners();
    }

    private void readIntentPosition() {
        this.position = getIntent().getIntExtra("position", 0);
    }

    private void initViewPager() {
        this.viewPager = findViewById(R.id.viewpagerImageSlide);
    }

    private void startLoading() {
        // A fresh list must exist before the task runs, since loadImages clears and fills this
        // static field.
        images = new ArrayList<>();
        new PreviewLoadTask(this).execute();
    }

    private void setClickListeners() {
        findViewById(R.id.imgWhatsAppShare).setOnClickListener(this);
        findViewById(R.id.imgFbShare).setOnClickListener(this);
        findViewById(R.id.imgInstashare).setOnClickListener(this);
        findViewById(R.id.imgMoreShare).setOnClickListener(this);
        findViewById(R.id.imgDelete).setOnClickListener(this);
        findViewById(R.id.imgMyAlbum).setOnClickListener(this);
    }

    private void openMyAlbum() {
        startActivity(new Intent(this, MyCreationActivity.class));
        finish();
    }

    /**
     * Called by PreviewLoadTask after it sets pagerAdapter; it jumps to the intent's index without
     * animation.
     */
    final void showPager() {
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.viewPager.setCurrentItem(this.position, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_creation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Shares the shown image as a file URI together with the app link text; unlike
                // shareToApp, this path uses a file URI on every release.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name)
                        + getString(R.string.try_it_now) + AppUtils.appLink);
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(images.get(this.position).getLabel())));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image_using)));
                break;
            case R.id.action_delete:
                confirmDelete();
                break;
        }
        return true;
    }

    /**
     * Yes runs DeleteConfirmListener, which deletes the file at position; No only dismisses the
     * dialog.
     */
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeHelper.alertDialogStyle);
        builder.setTitle(R.string.delete);
        builder.setMessage(getString(R.string.are_sure_you_want_to_delete_image) + "?");
        builder.setPositiveButton(getString(R.string.btn_yes), new DeleteConfirmListener(this));
        builder.setNegativeButton(getString(R.string.btn_no), new CancelDialogListener(this));
        builder.show();
    }

    private void shareImage() {
        Uri uri;
        try {
            // Up to KITKAT a plain file URI is used. Later releases get a content URI from the
            // FileProvider whose authority is the package name plus .provider, which getUriForFile
            // needs to be declared. Any failure here ends in the toast below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                uri = Uri.fromFile(new File(images.get(this.position).getLabel()));
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(images.get(this.position).getLabel()));
            }
            SpannableStringBuilder linkText = new SpannableStringBuilder();
            linkText.append("Create Couple photo Frame Available now..Play Link");
            int linkStart = linkText.length();
            linkText.append("");
            linkText.setSpan(new URLSpan(""), linkStart, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Intent share = new Intent("android.intent.action.SEND");
            share.putExtra("android.intent.extra.STREAM", uri);
            share.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Try it Now : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/html");
            // The second setType replaces the first, so receivers see image/JPEG.
            share.setType("image/JPEG");
            startActivity(Intent.createChooser(share, "Send mail client :"));
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats the presence of any active network as being online.
     */
    private boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    /**
     * With a network, builds an image share of type image/jpeg with the app link. When
     * isPackageInstalled finds packageName, the share is aimed at that app; otherwise the user is
     * sent to its store page. Without a network it only shows a toast naming appName.
     */
    public void shareToApp(String packageName, String appName) {
        if (isNetworkAvailable()) {
            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                uri = Uri.fromFile(new File(images.get(this.position).getLabel()));
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(images.get(this.position).getLabel()));
            }
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/jpeg");
            share.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Try it Now : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
            share.putExtra("android.intent.extra.STREAM", uri);
            if (isPackageInstalled(packageName, this)) {
                // setPackage limits the chooser to that app's targets.
                share.setPackage(packageName);
                startActivity(Intent.createChooser(share, "Share Image"));
                return;
            }
            // Target app missing: open its store page, falling back to the web store
            Toast.makeText(this, "Install " + appName, Toast.LENGTH_SHORT).show();
            try {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName)));
                return;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                return;
            }
        }
        Toast.makeText(this, "Internet not avilable " + appName, Toast.LENGTH_SHORT).show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false.
     */
    private boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDelete:
                confirmDelete();
                return;
            case R.id.imgInstashare:
                shareToApp(SharePackages.instagramPackage, getResources().getString(R.string.instagram));
                return;
            case R.id.imgFbShare:
                shareToApp(SharePackages.facebookPackage, getResources().getString(R.string.facebook));
                return;
            case R.id.imgMyAlbum:
                openMyAlbum();
                return;
            case R.id.imgWhatsAppShare:
                shareToApp(SharePackages.whatsappPackage, getResources().getString(R.string.whats_app));
                return;
            case R.id.imgMoreShare:
                shareImage();
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MyCreationActivity.class);
        // CLEAR_TOP drops activities above an existing MyCreationActivity in the task instead of
        // stacking a new one, and finish closes this preview.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
