/*
 * Lists the images saved in the creations folder as a grid, with an empty-state panel and a create
 * button when there are none. Loading runs through LoadCreationsTask once permissions are held.
 * Otherwise it requests them with code 123 and continues in onRequestPermissionsResult, or in
 * onResume when permissionCheckPending is 1. Selection state lives in selectionMode, hasSelection
 * and the static selectedItems list, and hasSelection decides whether the share and delete menu
 * items show. The static creations list is shared with the grid adapter, and the refreshRequired
 * flag triggers a reload on resume.
 */
package com.solrator.photoframe.mycreation.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.MainActivity;
import com.solrator.photoframe.mycreation.adapter.CreationGridAdapter;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.FontHelper;
import com.solrator.photoframe.util.AppConfig;
import com.solrator.photoframe.util.LabelItem;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.util.ThemeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyCreationActivity extends AppCompatActivity {
    /**
     * Static so the load code, the grid adapter and the selection code work on one list; initData
     * replaces it on each onCreate.
     */
    public static ArrayList<LabelItem> creations;
    /**
     * Items picked for sharing or deletion; each must also be in creations, because
     * exitSelectionMode finds it there with indexOf.
     */
    public static ArrayList<LabelItem> selectedItems;
    static String folderPath;
    static Comparator<LabelItem> dateComparator = new DateComparator();
    /**
     * Set by enterSelectionMode and cleared together with hasSelection by exitSelectionMode.
     */
    public boolean selectionMode = false;
    PrefStore prefs;
    LinearLayout emptyView;
    ImageButton createButton;
    CreationGridAdapter gridAdapter;
    GridView gridView;
    boolean hasSelection = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new CreationHandler(this);
    ProgressDialog progressDialog;
    private Toolbar toolbar;
    private MenuItem shareMenuItem, deleteMenuItem;
    private ArrayList<Uri> shareUris;
    /**
     * When 1, the next onResume resets it to 0 and re-runs the permission check, loading creations
     * if granted or asking again.
     */
    int permissionCheckPending = 0;

    /**
     * Clears creations and adds one LabelItem per regular file ending in .jpg, .JPG, .png or .PNG,
     * with the absolute path as label. Unlike loadImages in the preview, it does not sort;
     * refreshGrid sorts. A null listing leaves the list empty, and exceptions are only logged.
     */
    public static void loadCreations() {
        creations.clear();
        try {
            File[] listFile = new File(folderPath).listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    if (file.isFile() && (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")
                            || file.getName().endsWith(".png") || file.getName().endsWith(".PNG"))) {
                        LabelItem label = new LabelItem();
                        label.setLabel(file.getAbsolutePath());
                        creations.add(label);
                    }
                }
            }
        } catch (Exception e) {
            AppConfig.logError("Exception ", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FontHelper.installViewFactory(this);
        super.onCreate(savedInstanceState);
        // Clearing the VM policy turns off file-URI exposure checks, which the Uri.fromFile URIs
        // in shareSelected would otherwise trigger on newer releases.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_my_creation);
        bindViews();
        initData();
        // Permissions are checked before any folder scan; request code 123 routes the answer to
        // onRequestPermissionsResult.
        if (AppUtils.hasPermissions(this)) {
            new LoadCreationsTask(this).execute();
        } else {
            AppUtils.requestPermissions(this, 123);
        }
        createButton.setOnClickListener(new CreateButtonListener(this));
    }

    private void initData() {
        this.prefs = PrefStore.getInstance(this);
        creations = new ArrayList<>();
        selectedItems = new ArrayList<>();
        folderPath = this.prefs.getString("key_folder_path", "");
        // Must run after bindViews, since toolbar is null until then.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);

        getSupportActionBar().setTitle(FontHelper.createStyledText(this, getResources().getString(R.string.my_creation)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // DeleteConfirmListener in the preview sets this flag. It is cleared here so that one
        // change causes one reload.
        if (AppUtils.refreshRequired) {
            new LoadCreationsTask(this).execute();
            AppUtils.refreshRequired = false;
        }
        if (permissionCheckPending == 1) {
            permissionCheckPending = 0;
            if (AppUtils.hasPermissions(this)) {
                new LoadCreationsTask(this).execute();
            } else {
                AppUtils.requestPermissions(this, 123);
            }
        }
    }

    private void bindViews() {
        gridView = findViewById(R.id.gvCreationtList);
        toolbar = findViewById(R.id.toolbar);
        emptyView = findViewById(R.id.llCreateFrameFromCreation);
        createButton = findViewById(R.id.ivCreateFromCreation);
    }

    /**
     * Switches between the grid and the empty panel by list size, then sorts with DateComparator
     * and reverses, so the comparator's last items come first. A new adapter and new click
     * listeners are set on every call rather than notifying the old adapter.
     */
    final void refreshGrid() {
        if (creations.size() > 0) {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        Collections.sort(creations, dateComparator);
        Collections.reverse(creations);
        this.gridAdapter = new CreationGridAdapter(this, creations);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setOnItemClickListener(new ItemClickListener(this));
        this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_creation, menu);
        shareMenuItem = menu.findItem(R.id.action_share);
        deleteMenuItem = menu.findItem(R.id.action_delete);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on onCreateOptionsMenu having run first so both item fields are set; the items
        // only change when the menu is prepared again.
        if (hasSelection) {
            shareMenuItem.setVisible(true);
            deleteMenuItem.setVisible(true);
        } else {
            shareMenuItem.setVisible(false);
            deleteMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                shareSelected();
                break;
            case R.id.action_delete:
                confirmDelete();
                break;
            // The toolbar navigation icon arrives as android.R.id.home and is handled like Back.
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }
        return true;
    }


    /**
     * Sends every selected image in one SEND_MULTIPLE intent as file URIs; three selections yield
     * a three-element stream list.
     */
    private void shareSelected() {
        this.shareUris = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.setType("image/*");
        for (int i = 0; i < selectedItems.size(); i++) {
            Uri uri = Uri.fromFile(new File(selectedItems.get(i).getLabel()));
            this.shareUris.add(uri);
        }
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", this.shareUris);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image_using)));
    }

    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeHelper.alertDialogStyle);
        builder.setTitle(getString(R.string.title_delete));
        // The message ends with the number of selected items, followed by the images string.
        builder.setMessage(
                getString(R.string.are_sure_you_want_to_delete_image) + " " + selectedItems.size() + " " + getResources().getString(R.string.images) + "?");
        builder.setPositiveButton(getString(R.string.btn_yes), new DeleteOkListener(this));
        builder.setNegativeButton(getString(R.string.btn_no), new DeleteCancelListener(this));
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes screens above MainActivity in the task, so Back lands on the main
        // screen.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0) {
                    // The first three results are read as the write, read and camera grants, in
                    // that order; each becomes 1 when granted and 0 otherwise.
                    int writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                    int readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                    int camerapermission = grantResults[2] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                    if (writePermission == 0 || readPermission == 0 || camerapermission == 0) {
                        // If any permission is denied, explain via a dialog once no rationale is
                        // due; while one is due, ask again.
                        if (AppUtils.lacksPermissions(this)) {
                            showPermissionDialog();
                            return;
                        } else {
                            AppUtils.requestPermissions(this, 123);
                            return;
                        }
                    }
                    // All three were granted, so the creations are loaded.
                    new LoadCreationsTask(this).execute();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose settings or exit. Button styling
     * runs after show(), because getButton returns the buttons only once the dialog has been
     * shown.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permission_dialog_title));
        builder.setMessage(getResources().getString(R.string.permission_dialog_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.setting_btn_text), new SettingsClickListener(this));
        builder.setNegativeButton(getResources().getString(R.string.exit_btn_text), new ExitClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        Button negBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button posBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negBtn.setAllCaps(false);
        posBtn.setAllCaps(false);
        negBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        posBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    }

    public void enterSelectionMode() {
        this.selectionMode = true;
    }

    /**
     * Clears the selected flag on the matching creations entry before emptying selectedItems, then
     * redraws the grid. Clearing the list first would leave the flags set. A selected item missing
     * from creations gives indexOf -1, and get then throws.
     */
    public void exitSelectionMode() {
        this.selectionMode = false;
        this.hasSelection = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            creations.get(creations.indexOf(selectedItems.get(i))).setSelected(false);
        }
        this.gridAdapter.notifyDataSetChanged();
        selectedItems.clear();
    }
}
