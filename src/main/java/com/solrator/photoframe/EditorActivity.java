/*
 * Runs the photo-frame editor. onCreate binds the views, checks permissions and builds the editor
 * from stored preferences: the chosen frame, the first selected photo, and the sticker, font and
 * frame lists. User actions arrive through onClick, the options menu and listener callbacks. They
 * open panels, add text or sticker views into mainLayout, and swap a photo through the gallery,
 * camera or filter screens or swap the frame. onActivityResult matches each returning screen by
 * its request code and reloads the static bitmap of the active slot. The stored image count
 * decides whether one or two photo slots take part, and selectedIndex with selectedKind is the
 * selection state that the touch, font, colour and delete handlers share.
 */
package com.solrator.photoframe;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.adapter.FontAdapter;
import com.solrator.photoframe.adapter.ChangeFrameAdapter;
import com.solrator.photoframe.adapter.StickerAdapter;
import com.solrator.photoframe.model.CategoryInfo;
import com.solrator.photoframe.imageSelection.ImageSelectionActivity;
import com.solrator.photoframe.listeners.TextActionListener;
import com.solrator.photoframe.listeners.TextTouchListener;
import com.solrator.photoframe.model.TextItem;
import com.solrator.photoframe.util.AppConfig;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.FontHelper;
import com.solrator.photoframe.util.FrameAssets;
import com.solrator.photoframe.util.ItemClickSupport;
import com.solrator.photoframe.util.OnItemClickListener;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.util.ThemeHelper;
import com.solrator.photoframe.util.ToastUtils;
import com.solrator.photoframe.widget.ColorSeekBar;
import com.solrator.photoframe.widget.RemoveHoldListener;
import com.solrator.photoframe.widget.RotateImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Editing screen: one or two photos sit under a frame image, text and stickers are layered on top
 * in mainLayout, and proceed flattens everything into one bitmap. The static fields are
 * reachable from outside the class and keep their values across instances.
 */
@SuppressLint("InflateParams")
public class EditorActivity extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, TextActionListener, RemoveHoldListener {

    /**
     * Decoded photo for the first slot. initEditor and the gallery and camera results write it,
     * and a filter result reloads whatever it holds into firstImageView.
     */
    public static Bitmap firstBitmap;
    /**
     * Decoded photo for the second slot, written by gallery and camera results and reloaded after
     * a filter result when the second slot is active.
     */
    public static Bitmap secondBitmap;


    /**
     * Both id counters are incremented before use, so the first text view gets 1001 and the first
     * sticker 2001. onTextFocusChanged matches views by these ids, and as statics they keep
     * counting up across editor instances.
     */
    public static int textViewId = 1000;
    public static int stickerViewId = 2000;
    public static int selectionMode = 0;
    /**
     * Target slot for gallery, camera, filter and opacity actions. onImageSelected sets exactly
     * one of the pair, and initEditor sets the first when the frame holds one photo.
     */
    public static boolean useFirstImage = false;
    public static boolean useSecondImage = false;
    /**
     * Panels whose visibility the handlers swap. The bottom bar gives way to the font list and
     * colour picker while a text is selected, and returns when the selection ends.
     */
    public LinearLayout bottomBar;
    public LinearLayout changePhotoLayout;
    public LinearLayout frameListLayout;
    public RecyclerView stickersRecycler;
    public RecyclerView fontsRecycler;
    public RecyclerView framesRecycler;

    /**
     * Photo slots inside frameView. setupFrameLayout binds the first from the inflated layout, and
     * the second is drawn only for two-photo frames.
     */
    RotateImageView firstImageView;
    RotateImageView secondImageView;

    private ImageView closeFramesButton;
    View addTextLayout;
    RelativeLayout imagesLayout;

    /**
     * Horizontal or vertical slot layout inflated in setupFrameLayout and added to imagesLayout.
     */
    View frameView;
    //EditText
    EditText textInput;

    FontAdapter fontAdapter;
    Typeface selectedTypeface;

    /**
     * Preference store assigned in initEditor; every later read of the image count goes through
     * it, so initEditor must have run first.
     */
    PrefStore settings;
    /**
     * Range 0 to 100, set in initEditor; onImageSelected restores a slot's saved progress into it.
     */
    SeekBar opacitySeekBar;

    Toolbar toolbar;
    Uri frameUri;

    ImageView saveButton;

    ChangeFrameAdapter frameAdapter;


    ImageView testImage;


    protected int pendingAction;
    /**
     * Permission request codes, separate from the activity request codes below, so that
     * onRequestPermissionsResult knows whether to resume the camera or the gallery after a grant.
     */
    private final int galleryRequestCode = 115;
    private final int cameraRequestCode = 116;
    private StickerAdapter stickerAdapter;
    private ImageView removeImageView;


    /**
     * Assigned in initAds; kept as a field for later ad display calls.
     */
    com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener adCallback;
    ImageView addTextButton;

    ImageView applyFiltersButton;


    ImageView addStickersButton;

    ImageView setOpacityButton;

    ImageView changeImageButton;

    ImageView changeFrameButton;

    ImageView cameraButton;
    ImageView galleryButton;
    ColorSeekBar colorPicker;


    /**
     * Created in setupListeners and shared by every text and sticker view, which report selection,
     * drags and removal back through the listener callbacks.
     */
    TextTouchListener textTouchListener;
    /**
     * Overlay layer holding the added text and sticker views; proceed captures it as one drawing
     * cache over the frame.
     */
    FrameLayout mainLayout;
    ImageView lastSticker;
    /**
     * Shows the frame image. Its measured size sets both the saved bitmap's size and the vertical
     * slot sizes in showFrame.
     */
    ImageView frameImageView;
    Uri cameraUri;
    TextView lastTextView;

    /**
     * Entries are kept in the order they were added, and selectedIndex indexes the list that
     * selectedKind names.
     */
    ArrayList<ImageView> stickerViews;
    ArrayList<TextItem> textViews;
    /**
     * selectedKind says which list selectedIndex points into: 0 for textViews, 1 for
     * stickerViews, -1 for none. Keep the two in step when adding or removing items.
     */
    int selectedIndex;
    int selectedKind;
    /**
     * True from showAddTextMode until exitTextMode. While it is true the save action adds the
     * typed text instead of saving, back leaves text mode, and the menu shows the done icon.
     */
    private boolean isTextEditing;
    ArrayList<String> fontNames;

    AlertDialog permissionDialog;
    /**
     * Per-slot opacity progress that onImageSelected restores when a slot is picked.
     */
    int savedFirstProgress, savedSecondProgress;
    int resumeFlagOne, resumeFlagTwo;
    ArrayList<CategoryInfo> frameItems;
    RelativeLayout containerLayout;

    /**
     * Image count saved by openGallery before it forces single selection, and written back when
     * the pick returns.
     */
    int previousImageCount;
    /**
     * Read once in initEditor. A value of 2 means a two-photo frame, where gallery, camera, filter
     * and opacity actions first require a chosen slot.
     */
    int galleryImageCount;
    /**
     * True while the sticker grid is open; onCreateOptionsMenu hides the save item when it is set.
     */
    Boolean isStickerMode;

    /**
     * Sets up the empty item lists and uses -1 in selectedIndex and selectedKind to mean nothing
     * is selected.
     */
    public EditorActivity() {
        this.stickerViews = new ArrayList<>();
        this.textViews = new ArrayList<>();
        this.selectedIndex = -1;
        this.selectedKind = -1;
        this.isTextEditing = false;
        this.fontNames = new ArrayList<>();
        this.permissionDialog = null;
        this.savedFirstProgress = 0;
        this.savedSecondProgress = 0;
        this.resumeFlagOne = 0;
        this.resumeFlagTwo = 0;
        this.frameItems = new ArrayList<>();
        isStickerMode = false;

    }

    /**
     * A field initialiser, so it is built with this activity as its context while the instance is
     * constructed, before onCreate; initAds then starts loading.
     */
    com.startapp.android.publish.adsCommon.StartAppAd adManager
            = new com.startapp.android.publish.adsCommon.StartAppAd(this);

    /**
     * Reads the stored frame location and shows it in frameImageView, stretched to the screen
     * size. A static frame is opened as a content URI; otherwise the stored string is treated as a
     * file path, and a missing file leaves the view as it was.
     */
    private void loadSelectedFrame() {

        frameUri = Uri.parse(settings.getString("key_selected_frame_uri_path", ""));
        if (settings.getBoolean("key_is_static_frame", false)) {
            Drawable d = null;

            // try-with-resources closes the stream; any exception while opening or decoding falls
            // back to the bundled drawable.
            try (InputStream in = getContentResolver().openInputStream(frameUri)) {
                d = Drawable.createFromStream(in, frameUri.toString());
            } catch (Exception e) {
                d = getResources().getDrawable(R.drawable.ic_download_button);
            }

            // The cast requires a bitmap-backed drawable, so the stream's image and the fallback
            // resource must both decode to a BitmapDrawable or a ClassCastException is thrown.
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bitmap = bd.getBitmap();
            frameImageView.setImageBitmap(scaleBitmap(bitmap, AppUtils.screenWidth, AppUtils.screenHeight));


        } else {
            // Here the URI string itself is the path; no ContentResolver is involved on this
            // branch.
            File file = new File(frameUri.toString());
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // The file path goes to fixOrientation together with the already stretched bitmap.
                frameImageView.setImageBitmap(AppUtils.fixOrientation(scaleBitmap(bitmap, AppUtils.screenWidth, AppUtils.screenHeight), file.getAbsolutePath()));

            }
        }
    }

    /**
     * Reads the stored image count and frame settings, then builds the lists and the frame layout.
     * Any Throwable thrown here, including one from an empty AppUtils.selectedPaths or an
     * OutOfMemoryError while decoding, is caught in onCreate.
     */
    private void initEditor() {
        settings = PrefStore.getInstance(this);
        galleryImageCount = settings.getInt("key_no_of_image_for_gallery", 0);
        // For a count of 2 the slot flags are not touched here, so actions that need a slot wait
        // for onImageSelected.
        if (galleryImageCount == 1) {
            useFirstImage = true;
            useSecondImage = false;
        }

        setupToolbar();
        // With max 100 the bar spans 0 to 100, and progress starts at 0.
        opacitySeekBar.setMax(100);
        opacitySeekBar.setProgress(0);


        // The sticker adapter is created here but attached in setupStickerList, which must
        // therefore run after this line.
        stickerAdapter = new StickerAdapter(this);
        fontsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The frame loads before the first photo is decoded, so a decode failure below still
        // leaves the frame shown before onCreate sends the user back.
        loadSelectedFrame();

        getResources().getDisplayMetrics();
        firstBitmap = null;
        // Decoded, scaled by AppUtils, then passed with its path to fixOrientation; each step's
        // result replaces firstBitmap.
        firstBitmap = BitmapFactory.decodeFile(AppUtils.selectedPaths.get(0));
        firstBitmap = AppUtils.scaleBitmap(firstBitmap);
        firstBitmap = AppUtils.fixOrientation(firstBitmap, AppUtils.selectedPaths.get(0));

        fontsRecycler.setHasFixedSize(true);
        setupStickerList();
        setupFontList();
        // setupFrameList sets AppUtils.isHorizontalFrame, which setupFrameLayout on the next line
        // reads to choose its layout, so the two calls must stay in this order.
        setupFrameList();

        setupFrameLayout();


    }


    /**
     * Adds a centred, wrap-content TextView and makes it the selected item.
     */
    void addText(String text) {
        // Centre gravity places each new text in the middle of mainLayout; the user then drags it
        // with the shared touch listener.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(40);
        textView.setOnTouchListener(textTouchListener);
        textView.setOnClickListener(new TextViewSelectListener(this));
        lastTextView = textView;
        mainLayout.addView(textView, params);
        // Pre-increment, so the first text id is 1001.
        textViewId++;
        textView.setId(textViewId);
        // The TextItem keeps font index 0 and the picker's current colour; onTextFocusChanged
        // later restores both from it when the text is reselected.
        textViews.add(new TextItem(textView, text, 0, colorPicker.getColor()));
        selectedIndex = textViews.size() - 1;
        // The clearing loops cover the new view too, since it is already in textViews, so the
        // border must be set after them or it would be wiped.
        clearTextSelection();
        clearStickerSelection();
        textView.setBackgroundResource(R.drawable.border);
        AppUtils.showViews(fontsRecycler);
        selectedKind = 0;
        fontsRecycler.scrollToPosition(0);
        fontAdapter.selectItem(0);
        // selectedIndex was just set to size minus one, which is at least 0, so this branch resets
        // the colour bar to position 0.
        if (selectedIndex != -1) {
            colorPicker.setColorBarPosition(0);
        } else {
            int position = colorPicker.getColorPosition(textViews.get(selectedIndex).getColor());
            colorPicker.setColorBarPosition(position);
        }
    }

    /**
     * The navigation icon reports android.R.id.home, which onOptionsItemSelected routes to
     * onBackPressed.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);
        getSupportActionBar().setTitle(FontHelper.createStyledText(this, getResources().getString(R.string.mainActivity_title)));
    }

    /**
     * Adds a square sticker whose side comes from an integer resource and selects it. Unlike text,
     * it gets no click listener; reselection arrives through the touch listener's
     * onTextFocusChanged callback.
     */
    private void addSticker(int resId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources()
                .getInteger(R.integer.sticker_height_width), getResources()
                .getInteger(R.integer.sticker_height_width));
        params.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        imageView.setOnTouchListener(textTouchListener);
        // First sticker id is 2001, since the counter is incremented before use.
        stickerViewId++;
        imageView.setId(stickerViewId);
        stickerViews.add(imageView);
        lastSticker = imageView;
        lastTextView = null;
        mainLayout.addView(imageView, params);
        // Clears the old borders only after the sticker is added, then sets the new one, for the
        // same reason as in addText.
        clearStickerSelection();
        clearTextSelection();
        imageView.setBackgroundResource(R.drawable.border);
        selectedIndex = stickerViews.size() - 1;
        selectedKind = 1;
    }

    /**
     * Builds the frame chooser from the horizontal or vertical frame list, keeping frames whose
     * photo count equals the stored image count. Horizontal entries must also be enabled and
     * vertical ones marked favourite.
     */
    private void setupFrameList() {


        // A missing type yields null and equals throws NullPointerException; inside initEditor,
        // onCreate's catch turns that into a return to MainActivity.
        String frameType = settings.getString("key_selected_frame_type", null);
        // Cleared first so a repeated call does not list frames twice.
        frameItems.clear();
        if (frameType.equals("frame_horizontal")) {
            for (int index = 0; index < AppUtils.frameItems.size(); index++) {
                // isHorizontalFrame is assigned inside the loop, so an empty source list leaves
                // its earlier value in place for setupFrameLayout.
                AppUtils.isHorizontalFrame = true;
                // Example: with a stored count of 2, a frame built for one photo is skipped and a
                // two-photo frame is kept.
                if (settings.getInt("key_no_of_image_for_gallery", 0) == AppUtils.frameItems.get(index).getPhotoCount()) {
                    if (AppUtils.frameItems.get(index).isEnabled()) {
                        CategoryInfo catInfo = new CategoryInfo();
                        catInfo.setFrameName(AppUtils.frameItems.get(index).getName());
                        catInfo.setFramePath(AppUtils.frameItems.get(index).getImageUri());
                        catInfo.setPhotoCount(AppUtils.frameItems.get(index).getPhotoCount());
                        catInfo.setLocal(AppUtils.frameItems.get(index).isEnabled());
                        frameItems.add(catInfo);
                    }
                }
            }
        } else {
            for (int index = 0; index < AppUtils.verticalFrames.size(); index++) {
                AppUtils.isHorizontalFrame = false;
                if (settings.getInt("key_no_of_image_for_gallery", 0) == AppUtils.verticalFrames.get(index).getPhotoCount()) {
                    if (AppUtils.verticalFrames.get(index).isFavorite()) {
                        CategoryInfo catInfo = new CategoryInfo();
                        catInfo.setFrameName(AppUtils.verticalFrames.get(index).getLabel());
                        catInfo.setFramePath(AppUtils.verticalFrames.get(index).getSourceUri());
                        catInfo.setPhotoCount(AppUtils.verticalFrames.get(index).getPhotoCount());
                        catInfo.setLocal(AppUtils.verticalFrames.get(index).isFavorite());
                        frameItems.add(catInfo);
                    }
                }
            }
        }

        framesRecycler.setHasFixedSize(true);
        framesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesRecycler.setItemAnimator(new DefaultItemAnimator());

        // With no match, no adapter is attached, frameAdapter stays null and only a toast is
        // shown.
        if (frameItems.size() > 0) {
            frameAdapter = new ChangeFrameAdapter(this, frameItems);
            framesRecycler.setAdapter(frameAdapter);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.no_frames_found));
        }
    }

    /**
     * The negative button opens the app settings via OpenSettingsListener with the given id, and
     * the positive button leaves the editor via FinishEditorListener.
     */
    private void showPermissionDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.permission_dialog_title));
        builder.setMessage(getResources().getString(R.string.permission_dialog_message));
        builder.setNegativeButton(getResources().getString(R.string.setting_btn_text), new OpenSettingsListener(this, id));
        builder.setPositiveButton(getResources().getString(R.string.exit_btn_text), new FinishEditorListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown.
        Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeBtn.setAllCaps(false);
        positiveBtn.setAllCaps(false);
        negativeBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        positiveBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    }

    /**
     * Inflates the slot layout matching the frame orientation. The posted runnables run on the
     * main thread after this method returns and after frameImageView has been laid out, in the
     * order they were posted.
     */
    private void setupFrameLayout() {
        if (AppUtils.isHorizontalFrame) {
            // Inflating with a null parent drops the root's layout_ attributes, so
            // imagesLayout.addView applies its default params.
            frameView = getLayoutInflater().inflate(R.layout.horizontal_frame_layout, null);
        } else {
            frameView = getLayoutInflater().inflate(R.layout.vertical_frame_layout, null);
        }
        firstImageView = frameView.findViewById(R.id.ivOne);
        frameImageView.post(new CenterFrameRunnable(this));
        frameImageView.post(new LayoutImagesRunnable(this));

        imagesLayout.addView(frameView);
    }

    /**
     * Builds the font list with "default" at position 0 and the asset font names after it, so a
     * list position maps straight to an index in fontNames.
     */
    private void setupFontList() {
        if (fontNames.size() > 0) {
            fontNames.clear();
        }
        fontNames.add("default");
        for (int index = 0; index < FrameAssets.fontFiles.length; index++) {
            fontNames.add(FrameAssets.fontFiles[index]);
        }
        fontAdapter = new FontAdapter(this, fontNames);
        fontsRecycler.setAdapter(fontAdapter);
        // ItemClickSupport routes font list taps to onItemClick in this activity.
        ItemClickSupport.of(fontsRecycler).setOnItemClickListener(this);
    }

    /**
     * Attaches this activity as the click handler for each toolbar button and creates the shared
     * touch listener. onCreate calls it even after finish(), which is harmless because bindViews
     * has already run.
     */
    private void setupListeners() {
        addTextButton.setOnClickListener(this);
        applyFiltersButton.setOnClickListener(this);
        addStickersButton.setOnClickListener(this);
        setOpacityButton.setOnClickListener(this);
        changeImageButton.setOnClickListener(this);
        changeFrameButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        setupOpacityListener();
        textTouchListener = new TextTouchListener(this);
        setupColorListener();
        closeFramesButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    private void setupColorListener() {
        colorPicker.setOnColorChangeListener(new ColorPickListener(this));
    }

    private void setupOpacityListener() {
        opacitySeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
    }

    /**
     * Looks up every view field from activity_main. It must run before initEditor and
     * setupListeners, which use these fields without null checks.
     */
    private void bindViews() {
        this.saveButton = findViewById(R.id.ivSaveImage);
        this.frameListLayout = findViewById(R.id.llFrame);
        this.framesRecycler = findViewById(R.id.rvFrames);
        this.toolbar = findViewById(R.id.tbPhotoFrameMainActivity);
        this.opacitySeekBar = findViewById(R.id.sbOpacity);
        this.addTextButton = findViewById(R.id.ivAddText);
        this.applyFiltersButton = findViewById(R.id.ivApplyFilters);
        this.addStickersButton = findViewById(R.id.ivAddStickers);
        this.setOpacityButton = findViewById(R.id.ivSetOpacity);
        this.changeImageButton = findViewById(R.id.ivChangeImage);
        this.changeFrameButton = findViewById(R.id.ivChangeFrame);
        this.cameraButton = findViewById(R.id.ivCam);
        this.galleryButton = findViewById(R.id.ivGal);
        this.colorPicker = findViewById(R.id.csbColorPicker);
        this.bottomBar = findViewById(R.id.llBottombar);
        this.changePhotoLayout = findViewById(R.id.llChangePhoto);
        this.mainLayout = findViewById(R.id.flMainLayout);
        this.stickersRecycler = findViewById(R.id.rvStickers);
        this.frameImageView = findViewById(R.id.ivFrame);
        this.containerLayout = findViewById(R.id.rlContainer);
        this.fontsRecycler = findViewById(R.id.rvFonts);
        this.removeImageView = findViewById(R.id.ivRemoveView);
        this.imagesLayout = findViewById(R.id.rlImages);
        this.closeFramesButton = findViewById(R.id.ivCloseRvFrames);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showAddTextMode() {
        supportInvalidateOptionsMenu();
        getSupportActionBar().setTitle(FontHelper.createStyledText(this, getString(R.string.add_text)));
        this.isTextEditing = true;
        this.addTextLayout = getLayoutInflater().inflate(R.layout.layout_add_text, null);
        containerLayout.addView(addTextLayout);
        addTextLayout.bringToFront();
        textInput = addTextLayout.findViewById(R.id.edtAddText);
        textInput.requestFocus();
        // Focus and a click on the field come first, so the keyboard shown next targets it.
        textInput.performClick();
        textInput.setOnEditorActionListener(editorActionListener);

        AppUtils.showKeyboard(getApplicationContext(), textInput);

    }

    /**
     * Field initialiser; EditorSubmitListener handles the keyboard's action key on the text field.
     */
    TextView.OnEditorActionListener editorActionListener =
            new EditorSubmitListener(this);

    /**
     * Runs the image picker for one image. Example: for a two-photo frame the stored count 2 is
     * saved in previousImageCount and replaced by 1, and the requestSingleSelection branch of
     * onActivityResult writes 2 back.
     */
    private void openGallery() {
        AppUtils.galleryMode = 1;
        previousImageCount = settings.getInt("key_no_of_image_for_gallery", 0);
        settings.putInt("key_no_of_image_for_gallery", 1);
        Intent intent = new Intent(this, ImageSelectionActivity.class);
        startActivityForResult(intent, requestSingleSelection);
    }

    /**
     * Loads the frame ids and shows the stickers in a four-column grid using the adapter made in
     * initEditor.
     */
    private void setupStickerList() {
        FrameAssets.loadFrameIds();
        stickersRecycler.setHasFixedSize(true);
        stickersRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        stickersRecycler.setItemAnimator(new DefaultItemAnimator());
        stickersRecycler.setAdapter(stickerAdapter);
    }

    /**
     * Discard leaves through OpenCategoryListener; the "no" button has no listener, so it only
     * closes the dialog.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeHelper.alertDialogStyle);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.discard_dialog_title));
        builder.setMessage(getResources().getString(R.string.discard_dialog_msg));
        builder.setNegativeButton(getResources().getString(R.string.discard_dialog_btn_discard),
                new OpenCategoryListener(this));
        builder.setPositiveButton(android.R.string.no, null);
        builder.show();
    }


    /**
     * Flattens the slot photos, the frame and the overlay into one bitmap and hands it to
     * AppUtils.saveBitmap. Borders are cleared first because a selection border is a view
     * background inside mainLayout and would otherwise be captured.
     */
    final void proceed() {
        clearTextSelection();
        clearStickerSelection();
        AppUtils.hideViews(fontsRecycler, colorPicker, opacitySeekBar);
        AppUtils.showViews(bottomBar);
        Paint paint = new Paint();
        paint.setAlpha(255 - this.opacitySeekBar.getProgress());
        // Output size equals frameImageView's size, so the view must have been laid out; a zero
        // width or height makes createBitmap throw IllegalArgumentException.
        Bitmap combinedBitmap = Bitmap.createBitmap(this.frameImageView.getWidth(), this.frameImageView.getHeight(), Bitmap.Config.ARGB_8888);
        this.mainLayout.setDrawingCacheEnabled(true);
        this.mainLayout.buildDrawingCache();
        firstImageView.setDrawingCacheEnabled(true);
        firstImageView.buildDrawingCache(true);

        this.frameImageView.setDrawingCacheEnabled(true);
        this.frameImageView.buildDrawingCache();
        // Layers are drawn bottom to top: photos, then the frame, then text and stickers
        Canvas canvas = new Canvas(combinedBitmap);
        // The first slot is drawn at the origin, not at its own position.
        canvas.drawBitmap(firstImageView.getDrawingCache(), 0, 0, null);


        // Only two-photo frames draw the second slot, placed at its X and Y inside its parent.
        if (settings.getInt("key_no_of_image_for_gallery", 0) == 2) {
            secondImageView.setDrawingCacheEnabled(true);
            secondImageView.buildDrawingCache(true);
            secondX = secondImageView.getX();
            secondY = secondImageView.getY();
            canvas.drawBitmap(secondImageView.getDrawingCache(), secondX, secondY, null);

        }


        canvas.drawBitmap(frameImageView.getDrawingCache(), 0, 0, null);
        canvas.drawBitmap(this.mainLayout.getDrawingCache(), 0, 0, null);


        // The caches are still live here, and are released only after the composed bitmap has been
        // handed over.
        AppUtils.saveBitmap(this, combinedBitmap);

        if (settings.getInt("key_no_of_image_for_gallery", 0) == 2) {
            secondImageView.setDrawingCacheEnabled(false);
            secondImageView.destroyDrawingCache();
        }

        // Disabling and destroying every cache after the save frees them; the next save builds
        // them again.
        firstImageView.setDrawingCacheEnabled(false);
        this.mainLayout.setDrawingCacheEnabled(false);
        this.frameImageView.setDrawingCacheEnabled(false);
        firstImageView.destroyDrawingCache();
        this.mainLayout.destroyDrawingCache();
        this.frameImageView.destroyDrawingCache();


    }

    @SuppressLint("ClickableViewAccessibility")
    final void exitTextMode() {
        this.isTextEditing = false;
        supportInvalidateOptionsMenu();
        getSupportActionBar().setTitle(FontHelper.createStyledText(this, getResources().getString(R.string.mainActivity_title)));
        this.containerLayout.removeView(this.addTextLayout);
        AppUtils.hideKeyboard(getApplicationContext(), textInput);
        this.containerLayout.invalidate();
    }

    /**
     * Removes only the borders; selectedIndex and selectedKind stay as they are.
     */
    private void clearTextSelection() {
        for (int index = 0; index < this.textViews.size(); index++) {
            this.textViews.get(index).getView().setBackground(null);
        }
    }

    private void clearStickerSelection() {
        for (int index = 0; index < this.stickerViews.size(); index++) {
            this.stickerViews.get(index).setBackground(null);
        }
    }

    private void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraUri = Uri.fromFile(AppUtils.createImageFile(this));
        intent.putExtra("output", cameraUri);
        startActivityForResult(intent, requestSingleCapture);
    }


    /**
     * Scales each axis separately, so the aspect ratio is not kept: a 1080x1080 bitmap fitted to
     * 1080x1920 is stretched about 1.78 times vertically. bm must be non-null and is recycled
     * here unless it is returned as it is (already of the asked size), so callers must not use it
     * afterwards.
     */
    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Example: a 540x960 bitmap asked to be 1080x1920 gets scale factors 2.0 and 2.0, so the
        // ratio happens to hold.
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // createBitmap may return the source itself when nothing changes, and recycling it then
        // would leave the returned bitmap unusable.
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    public void initAds() {
        // AUTOMATIC lets the ad library choose the ad type; the listener is stored for later
        // displays.
        adManager.loadAd(com.startapp.android.publish.adsCommon.StartAppAd.AdMode.AUTOMATIC);
        adCallback = new StartAppAdListener(this);

    }

    /**
     * Activity request codes, matched in onActivityResult: 109 for the single gallery pick, 3 for
     * the filter screen, 108 for the camera.
     */
    private static final int requestSingleSelection = 109;
    private static final int requestFilterSelection = 3;
    private static final int requestSingleCapture = 108;

    /**
     * Selects a photo slot by its view id, restores that slot's opacity progress and clears any
     * text or sticker selection. An id matching neither slot still clears the selection and
     * panels.
     */
    @Override
    public void onImageSelected(int viewId) {
        if (R.id.ivOne == viewId) {

            useFirstImage = true;
            useSecondImage = false;
            this.opacitySeekBar.setProgress(savedFirstProgress);


        } else if (R.id.ivSecond == viewId) {


            useFirstImage = false;
            useSecondImage = true;
            this.opacitySeekBar.setProgress(savedSecondProgress);


        }
        for (int selectionIndex = 0; selectionIndex < this.textViews.size(); selectionIndex++) {
            this.textViews.get(selectionIndex).getView().setBackground(null);
        }
        for (int imageViewIndex = 0; imageViewIndex < this.stickerViews.size(); imageViewIndex++) {
            this.stickerViews.get(imageViewIndex).setBackground(null);
        }
        // Ends the item selection so later font or delete actions need a new one.
        this.selectedIndex = -1;
        AppUtils.showViews(bottomBar);
        AppUtils.hideViews(fontsRecycler, colorPicker, opacitySeekBar, changePhotoLayout);
    }

    /**
     * Sets the typeface on the selected text. selectedIndex must be valid, since -1 throws
     * IndexOutOfBoundsException; a null typeface, used for the "default" entry, is accepted by
     * TextView.
     */
    public void applyTypeface(Typeface typeface) {
        selectedTypeface = typeface;
        textViews.get(selectedIndex).getView().setTypeface(typeface);
        fontAdapter.notifyDataSetChanged();
    }

    //Load frame image
    public void showFrame(Uri uri, int position, boolean isFilePath) {
        // isFilePath true means uri holds a file path. false means a content URI opened through the
        // ContentResolver.
        if (isFilePath) {
            File file = new File(uri.toString());
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                frameImageView.setImageBitmap(AppUtils.fixOrientation(scaleBitmap(bitmap, AppUtils.screenWidth, AppUtils.screenHeight), file.getAbsolutePath()));
            }
        } else {
            Drawable d = null;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                d = Drawable.createFromStream(in, uri.toString());
            } catch (Exception e) {
                d = getResources().getDrawable(R.drawable.ic_download_button);
            }
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bitmap = bd.getBitmap();

            frameImageView.setImageBitmap(scaleBitmap(bitmap, AppUtils.screenWidth, AppUtils.screenHeight));

        }
        // Only two-photo frames show and size the second slot. Horizontal frames resize the slots
        // after layout through the posted runnables.
        if (settings.getInt("key_no_of_image_for_gallery", 0) == 2) {

            AppUtils.showViews(secondImageView);

            if (AppUtils.isHorizontalFrame) {
                firstImageView.post(new ResizeFrameRunnable(this));
                secondImageView.post(new ResizeSecondFrameRunnable(this));

            } else {
                // Uses the frame view's current size; the frame list lies over the frame and does
                // not shrink it. A 1080x1920 frame gives each slot 1080x960. These params assume
                // both photo views sit in a LinearLayout.
                firstImageView.setLayoutParams(new LinearLayout.LayoutParams(frameImageView.getWidth(), frameImageView.getHeight() / 2));
                secondImageView.setLayoutParams(new LinearLayout.LayoutParams(frameImageView.getWidth(), frameImageView.getHeight() / 2));

            }


        }
        // Highlights the chosen frame. frameAdapter must exist, which setupFrameList ensures only
        // when frames were found.
        frameAdapter.selectItem(position);
    }

    /**
     * Font list tap. Example: position 3 loads fonts/ plus fontNames.get(3), which is
     * FrameAssets.fontFiles[2] because the list is offset by the "default" entry.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        AssetManager am = getAssets();
        if (position == 0) {
            applyTypeface(null);
        } else {
            applyTypeface(Typeface.createFromAsset(am, "fonts" + "/"
                    + fontNames.get(position)));
        }
        // Records the font index on the selected text so onTextFocusChanged can re-highlight it
        // later.
        if (this.selectedIndex != -1) {
            this.textViews.get(this.selectedIndex).setFontIndex(position);
        }
        fontAdapter.selectItem(position);
    }

    /**
     * Drag feedback for the delete target: red background with the open icon while a dragged item
     * is over it, otherwise transparent with the closed icon.
     */
    @Override
    public void onDeleteHighlight(boolean isOverTarget) {
        if (isOverTarget) {
            removeImageView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            removeImageView.setImageResource(R.drawable.delete_open);
        } else {
            removeImageView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            removeImageView.setImageResource(R.drawable.delete_close);
        }
    }

    /**
     * Closes the sticker grid, adds and selects the sticker, and leaves sticker mode so the save
     * menu item returns.
     */
    public void onStickerSelected(int stickerResId) {
        AppUtils.hideViews(this.stickersRecycler);
        addSticker(stickerResId);
        getSupportActionBar().setTitle(FontHelper.createStyledText(this, getResources().getString(R.string.mainActivity_title)));
        isStickerMode = false;
        supportInvalidateOptionsMenu();
    }

    /**
     * Position of the second slot inside its parent, written in proceed just before that slot is
     * drawn.
     */
    float secondX, secondY;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case requestSingleSelection:

                // The count is restored before the result is checked, so a cancelled pick also
                // gets it back.
                settings.putInt("key_no_of_image_for_gallery", previousImageCount);
                settings.getInt("key_no_of_image_for_gallery", 0);

                // A cancelled pick leaves both slots as they were.
                if (resultCode == RESULT_OK && useFirstImage) {
                    try {
                        firstBitmap = null;
                        // The picker ran in single mode, so the new image is always at index 0 of
                        // selectedPaths.
                        firstBitmap = BitmapFactory.decodeFile(AppUtils.selectedPaths.get(0));
                        firstBitmap = AppUtils.scaleBitmap(firstBitmap);
                        firstBitmap = AppUtils.fixOrientation(firstBitmap, AppUtils.selectedPaths.get(0));


                        // The view is cleared before Glide loads the new bitmap.
                        firstImageView.setImageBitmap(null);
                        Glide.with(this).load(firstBitmap).into(firstImageView);
                    } catch (Throwable e) {

                        ToastUtils.showToast(this, R.string.large_image_msg);

                    }

                } else if (resultCode == RESULT_OK && useSecondImage) {
                    try {
                        secondBitmap = null;
                        secondBitmap = BitmapFactory.decodeFile(AppUtils.selectedPaths.get(0));
                        secondBitmap = AppUtils.scaleBitmap(secondBitmap);
                        secondBitmap = AppUtils.fixOrientation(secondBitmap, AppUtils.selectedPaths.get(0));

                        secondImageView.setImageBitmap(null);
                        Glide.with(this).load(secondBitmap).into(secondImageView);
                    } catch (Throwable e) {

                        ToastUtils.showToast(this, R.string.large_image_msg);
                    }

                }

                // The change-photo panel closes and galleryMode returns to 0 whatever the result.
                AppUtils.hideViews(this.changePhotoLayout);
                AppUtils.galleryMode = 0;
                break;
            // The active slot's static bitmap is reloaded whatever the result code, so the slot
            // shows whatever that field holds when the filter screen returns.
            case requestFilterSelection:

                if (useFirstImage) {
                    firstImageView.setImageBitmap(null);
                    Glide.with(this).load(firstBitmap).into(firstImageView);
                } else {
                    if (useSecondImage) {
                        secondImageView.setImageBitmap(null);
                        Glide.with(this).load(secondBitmap).into(secondImageView);
                    }
                }
                break;

            case requestSingleCapture:

                // cameraUri was set in openCamera before the capture started.
                File f = new File(cameraUri.getPath());
                // A cancelled capture leaves the file empty, so only a taken picture is read.
                if (resultCode == RESULT_OK && f.exists()) {
                    try {
                        f.createNewFile();
                        if (useFirstImage) {
                            firstImageView.invalidate();

                            firstBitmap = null;
                            firstBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                            // Only the first slot halves the capture: a 4000x3000 photo becomes
                            // 2000x1500, while the second slot keeps the full size.
                            firstBitmap = Bitmap.createScaledBitmap(firstBitmap, firstBitmap.getWidth() / 2,
                                    firstBitmap.getHeight() / 2, false);

                            firstImageView.setImageBitmap(null);
                            Glide.with(this).load(firstBitmap).into(firstImageView);
                        } else if (useSecondImage) {
                            secondImageView.invalidate();

                            secondBitmap = null;
                            secondBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);


                            secondImageView.setImageBitmap(null);
                            Glide.with(this).load(secondBitmap).into(secondImageView);
                        }
                        AppUtils.hideViews(this.changePhotoLayout);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Back closes one layer at a time, in this order: text entry, sticker grid, opacity bar, then
     * the discard dialog. Example: with the sticker grid and the opacity bar both open, the first
     * press closes only the grid.
     */
    @Override
    public void onBackPressed() {
        if (this.isTextEditing) {
            exitTextMode();
            AppUtils.showViews(bottomBar);
        } else if (this.stickersRecycler.getVisibility() == View.VISIBLE) {
            AppUtils.hideViews(this.stickersRecycler);
            AppUtils.showViews(bottomBar);
            invalidateOptionsMenu();
            getSupportActionBar().setTitle(FontHelper.createStyledText(this, getResources().getString(R.string.mainActivity_title)));
            isStickerMode = false;
            supportInvalidateOptionsMenu();
        } else if (this.opacitySeekBar.getVisibility() == View.VISIBLE) {
            AppUtils.hideViews(this.opacitySeekBar);
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Dispatches toolbar and panel clicks by view id. Each branch clears the current selection
     * borders before it opens its own panel or action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing the frame list re-enables the bottom bar that the change-frame branch
            // disabled.
            case R.id.ivCloseRvFrames:
                clearStickerSelection();
                clearTextSelection();
                bottomBar.setEnabled(true);
                AppUtils.hideViews(frameListLayout);
                AppUtils.showViews(bottomBar);
                break;
            case R.id.ivGal:
                // Two-photo frames need a chosen slot before picking. With permission the picker
                // opens; otherwise a request goes out with galleryRequestCode so that
                // onRequestPermissionsResult can reopen it.
                if (galleryImageCount == 2) {
                    if (useFirstImage || useSecondImage) {

                        if (AppUtils.hasPermissions(this)) {
                            openGallery();
                        } else {
                            AppUtils.requestPermissions(this, galleryRequestCode);
                        }
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.select_image_msg));
                    }

                } else {

                    if (AppUtils.hasPermissions(this)) {
                        openGallery();
                    } else {
                        AppUtils.requestPermissions(this, galleryRequestCode);
                    }
                }

                break;
            case R.id.ivCam:

                // Same slot and permission rule as the gallery, with cameraRequestCode so that a
                // grant resumes the camera.
                if (galleryImageCount == 2) {
                    if (useFirstImage || useSecondImage) {

                        if (AppUtils.hasPermissions(this)) {
                            openCamera();
                        } else {
                            AppUtils.requestPermissions(this, cameraRequestCode);

                        }
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.select_image_msg));
                    }

                } else {


                    if (AppUtils.hasPermissions(this)) {
                        openCamera();
                    } else {
                        AppUtils.requestPermissions(this, cameraRequestCode);

                    }
                }
                break;
            case R.id.ivChangeFrame:

                clearStickerSelection();
                clearTextSelection();


                AppUtils.hideViews(colorPicker, opacitySeekBar, changePhotoLayout);
                AppUtils.showViews(frameListLayout);
                // The bottom bar stays disabled while the frame list is shown.
                bottomBar.setEnabled(false);
                break;
            case R.id.ivChangeImage:
                clearStickerSelection();
                clearTextSelection();

                // Only GONE counts as hidden, so an INVISIBLE panel is switched to GONE by this
                // toggle.
                if (changePhotoLayout.getVisibility() == View.GONE) {
                    changePhotoLayout.setVisibility(View.VISIBLE);
                    AppUtils.showViews(changePhotoLayout);
                    AppUtils.hideViews(this.opacitySeekBar);
                } else {
                    changePhotoLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ivApplyFilters:
                AppUtils.hideViews(colorPicker, opacitySeekBar, changePhotoLayout);

                clearStickerSelection();

                clearTextSelection();

                // A filter needs a chosen slot on two-photo frames; single-photo frames go
                // straight to the filter screen.
                if (galleryImageCount == 2) {
                    if (useFirstImage || useSecondImage) {
                        AppUtils.hideViews(opacitySeekBar, changePhotoLayout);


                        Intent intent = new Intent(this, ApplyEffectActivity.class);
                        startActivityForResult(intent, requestFilterSelection);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.select_image_msg));
                    }

                } else {

                    Intent intent = new Intent(this, ApplyEffectActivity.class);
                    startActivityForResult(intent, requestFilterSelection);

                }


                break;
            case R.id.ivAddText:
                clearStickerSelection();
                clearTextSelection();
                AppUtils.hideViews(colorPicker, opacitySeekBar, changePhotoLayout, frameListLayout);
                showAddTextMode();
                break;
            case R.id.ivSetOpacity:
                clearStickerSelection();
                clearTextSelection();
                // Toggles the opacity bar. On two-photo frames it opens only when a slot is
                // chosen, and opening it closes the change-photo panel.
                if (this.opacitySeekBar.getVisibility() == View.GONE) {

                    if (galleryImageCount == 2) {
                        if (useFirstImage || useSecondImage) {
                            this.opacitySeekBar.setVisibility(View.VISIBLE);
                            changePhotoLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showToast(this, getResources().getString(R.string.select_image_msg));
                        }

                    } else {

                        this.opacitySeekBar.setVisibility(View.VISIBLE);
                        changePhotoLayout.setVisibility(View.GONE);
                    }


                    break;
                } else {
                    this.opacitySeekBar.setVisibility(View.GONE);
                    break;
                }
            case R.id.ivAddStickers:
                clearStickerSelection();
                clearTextSelection();
                AppUtils.showViews(stickersRecycler);
                AppUtils.hideViews(colorPicker, opacitySeekBar, changePhotoLayout);
                getSupportActionBar().setTitle(FontHelper.createStyledText(this, getResources().getString(R.string.addStickers_title)));
                isStickerMode = true;
                supportInvalidateOptionsMenu();
                break;
            case R.id.ivSaveImage:
                if (isTextEditing) {
                    // Input is trimmed first, so whitespace alone counts as empty and only shows a
                    // toast.
                    if (textInput.getText().toString().trim().length() <= 0) {
                        ToastUtils.showToast(this, getResources().getString(R.string.enter_data));
                    } else {
                        AppUtils.hideViews(textInput);
                        AppUtils.showViews(fontsRecycler, colorPicker, bottomBar);
                        // The trimmed text goes to addText, then the field is cleared and text
                        // entry ends.
                        addText(textInput.getText().toString().trim());
                        textInput.setText("");
                        AppUtils.hideKeyboard(getApplicationContext(), textInput);
                        exitTextMode();
                    }
                } else {

                    showSaveDialog();

                }
                break;
            default:
                break;
        }
    }


    /**
     * The save button's AdDialogListener handles what follows; the "no" button only closes the
     * dialog.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeHelper.alertDialogStyle);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.save_dialog_title));
        builder.setMessage(getResources().getString(R.string.save_dialog_msg));
        builder.setPositiveButton(getResources().getString(R.string.save_dialog_btn_save), new AdDialogListener(this));
        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FontHelper.installViewFactory(this);

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setContentView(R.layout.activity_main);


        testImage = findViewById(R.id.ivTest);


        // Glide loads a remote image built from the stored base URL into testImage; thumbnail(.5f)
        // first shows a half-size version while the full one loads.
        Glide.with(this).load(PrefStore.getInstance(this).getString("key_base_url", "http://frames.example/") + "images/Childframe/1552651834.png").thumbnail(.5f).into(testImage);



        initAds();
        bindViews();


        // Without permissions the editor is not built and the user returns to MainActivity. Any
        // Throwable from initEditor leads back there as well, after a toast.
        if (!AppUtils.hasPermissions(this)) {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else
            try {
                initEditor();
            } catch (Throwable e) {
                AppConfig.log("ThrowableCatch", e.getMessage());
                ToastUtils.showToast(this, R.string.large_image_msg);
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }


        // Runs in every case above, because bindViews has already filled the view fields.
        setupListeners();


    }

    /**
     * Rebuilds the menu from the current mode. The delete item is hidden here, and the save item
     * shows the done icon in text mode and the save icon otherwise. Both visibility checks set the
     * save item, so the later isStickerMode check decides: with the grid visible but isStickerMode
     * false, the item stays visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.item_delete).setVisible(false);

        if (isTextEditing) {
            menu.findItem(R.id.item_save_image).setIcon(R.drawable.done);
        } else {
            menu.findItem(R.id.item_save_image).setIcon(R.drawable.save);
        }
        if (this.stickersRecycler.getVisibility() == View.VISIBLE) {
            menu.findItem(R.id.item_save_image).setVisible(false);
        } else {
            menu.findItem(R.id.item_save_image).setVisible(true);
        }
        if (isStickerMode) {
            menu.findItem(R.id.item_save_image).setVisible(false);
        } else {
            menu.findItem(R.id.item_save_image).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the home, save and delete items and returns true for every item, so none reach the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.item_save_image) {
            if (isTextEditing) {
                if (textInput.getText().toString().trim().length() <= 0) {
                    ToastUtils.showToast(this, getResources().getString(R.string.enter_data));
                } else {
                    AppUtils.hideViews(bottomBar, textInput);
                    AppUtils.showViews(fontsRecycler, colorPicker);
                    addText(textInput.getText().toString().trim());
                    textInput.setText("");
                    AppUtils.hideKeyboard(getApplicationContext(), textInput);
                    exitTextMode();
                }
            } else {
                showSaveDialog();


            }
        }
        // Deletes the selected item by kind. Removal shifts later entries down by one: deleting
        // index 1 of three texts moves the third text to index 1.
        if (item.getItemId() == R.id.item_delete) {
            if (this.selectedKind != -1) {
                if (selectedKind == 0) {
                    this.mainLayout.removeView(this.textViews.get(this.selectedIndex).getView());
                    this.textViews.remove(this.selectedIndex);
                } else {

                    if (selectedKind == 1) {
                        this.mainLayout.removeView(this.stickerViews.get(this.selectedIndex));
                        this.stickerViews.remove(this.selectedIndex);
                    }
                }
            }
            // The text panels close and the bottom bar returns whether or not anything was
            // deleted.
            AppUtils.hideViews(colorPicker, fontsRecycler);
            AppUtils.showViews(bottomBar);
        }
        return true;
    }

    /**
     * Hides the delete target when a drag is released.
     */
    @Override
    public void onRemoveHold(View view) {
        this.removeImageView.setVisibility(View.INVISIBLE);
    }


    /**
     * Both permission codes share one path. Result 0 is read as storage and result 1 as camera,
     * which relies on AppUtils requesting exactly those two permissions in that order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case cameraRequestCode:
            case galleryRequestCode:
                // An empty result array, from an interrupted request, does nothing.
                if (grantResults.length > 0) {

                    boolean storagePermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraPermissionGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (storagePermissionGranted && cameraPermissionGranted) {
                        if (requestCode == cameraRequestCode) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                        return;
                    } else if (AppUtils.lacksPermissions(this)) {
                        showPermissionDialog(1);
                        return;
                    } else {
                        AppUtils.requestPermissions(this, requestCode);
                        return;
                    }

                } else {
                    return;
                }

            default:
        }
    }

    /**
     * Shows the first slot again and repeats the permission check, catching a permission revoked
     * while the editor was paused, before the resume flags are reset.
     */
    @Override
    protected void onResume() {
        if (firstImageView != null) {
            firstImageView.setVisibility(View.VISIBLE);
        }
        super.onResume();
        if (!AppUtils.hasPermissions(this)) {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        if (resumeFlagOne == 1) {
            resumeFlagOne = 0;
        }
        if (resumeFlagTwo == 1) {
            resumeFlagTwo = 0;
        }
    }

    /**
     * Selects the touched text or sticker when it has no border yet, then scans both lists by view
     * id. The match gets the border and is brought to the front, and every other item loses its
     * border. A text also restores its font and colour into the panels, while a sticker brings
     * back the bottom bar.
     */
    @Override
    public void onTextFocusChanged(View view) {
        if (view.getBackground() == null) {
            for (int index = 0; index < textViews.size(); index++) {
                if (view.getId() == textViews.get(index).getView().getId()) {
                    textViews.get(index).getView().setBackgroundResource(R.drawable.border);
                    this.selectedIndex = index;
                    selectedViewId = textViews.get(index).getView().getId();
                    this.selectedKind = 0;
                    AppUtils.hideViews(bottomBar, opacitySeekBar, changePhotoLayout, frameListLayout);
                    AppUtils.showViews(this.fontsRecycler, this.colorPicker);
                    textViews.get(index).getView().bringToFront();
                    textViews.get(index).getView().invalidate();
                    // Font index and colour come from the TextItem recorded in addText or
                    // onItemClick.
                    fontAdapter.selectItem(textViews.get(selectedIndex).getFontIndex());
                    fontsRecycler.scrollToPosition(textViews.get(selectedIndex).getFontIndex());
                    int position = colorPicker.getColorPosition(textViews.get(this.selectedIndex).getColor());
                    colorPicker.setColorBarPosition(position);
                } else {
                    this.textViews.get(index).getView().setBackground(null);
                }
            }
            for (int stickerIndex = 0; stickerIndex < stickerViews.size(); stickerIndex++) {
                if (view.getId() == stickerViews.get(stickerIndex).getId()) {
                    stickerViews.get(stickerIndex).setBackgroundResource(R.drawable.border);
                    this.selectedIndex = stickerIndex;
                    AppUtils.hideViews(colorPicker, fontsRecycler, changePhotoLayout, opacitySeekBar);
                    AppUtils.showViews(bottomBar);
                    selectedViewId = stickerViews.get(stickerIndex).getId();
                    this.selectedKind = 1;
                    stickerViews.get(stickerIndex).bringToFront();
                    stickerViews.get(stickerIndex).invalidate();
                } else {
                    this.stickerViews.get(stickerIndex).setBackground(null);
                }
            }
        }
    }

    /**
     * Id of the last view selected in onTextFocusChanged.
     */
    int selectedViewId;

    /**
     * Shows the delete target while an item is held and dragged.
     */
    @Override
    public void onTextHoldAndMove(View view) {
        this.removeImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes a dragged text or sticker from mainLayout. Only a text hides the font and colour
     * panels, since a sticker never shows them; any other view type is ignored.
     */
    @Override
    public void onTextRemoved(View view) {
        if (view instanceof TextView) {
            this.mainLayout.removeView(view);
            AppUtils.hideViews(this.fontsRecycler, this.colorPicker);
            AppUtils.showViews(bottomBar);
            return;
        } else if (view instanceof ImageView) {
            this.mainLayout.removeView(view);
            AppUtils.showViews(bottomBar);
            return;
        } else {
            return;
        }
    }
}
