/*
 * Static helpers and shared state used by the photo frame screens: bitmap size, rotation and
 * brightness filters, unit conversion, permission checks, view and keyboard toggles, saving with a
 * media scan, and recursive deletion. Many public static fields act as a shared store that screens
 * write and read, such as the selected paths, frame flags, screen size and the last saved bitmap.
 * Saving chains three steps: saveBitmap writes a JPEG, notifyMediaScan broadcasts a scan request,
 * and scanFile shows a wait dialog and connects the shared scanner. Its MediaScanListener then
 * opens the preview screen.
 */
package com.solrator.photoframe.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.model.FrameItem;
import com.solrator.photoframe.model.FrameSticker;
import com.solrator.photoframe.widget.RotateImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Folder path of the last save, set by saveBitmap.
     */
    public static String savedDirectory;
    public static String folderLabel = "Face Makeup";
    /**
     * Last bitmap passed to saveBitmap, kept even if writing it fails.
     */
    public static Bitmap savedBitmap;
    public static ArrayList<FrameItem> frameItems = new ArrayList<>();
    public static ArrayList<FrameSticker> verticalFrames = new ArrayList<>();
    /**
     * Set true by the category fragment's onFrameSelected once a frame is picked.
     */
    public static boolean frameSelected;
    public static boolean busy = false;
    /**
     * Context set by the category fragment's onResume and read by its findFrameUri.
     */
    public static Context context;
    public static String defaultUrl = "http://www.google.com";
    public static Boolean enabled = false;
    public static int mediaCount, scanCount;
    public static int count = 0;
    public static String horizontalFrameType = "frame_horizontal";
    public static String verticalFrameType = "frame_vertical";
    /**
     * Cleared each time a new frame is chosen, so the picks of one frame do not carry over to the
     * next.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<String>();

    public static String rootFolderName = "Sample Studio";
    /**
     * The store page of this app (set by initAppData) and the publisher name its store search uses.
     */
    public static String appLink;
    public static String developerName = "Solrator";
    /**
     * Screen size in pixels, set by initAppData; the editor scales frames to it.
     */
    public static int screenWidth, screenHeight;
    /**
     * Intrinsic size of the main menu's test image, read after its layout.
     */
    public static int testImageWidth, testImageHeight;
    /**
     * True while the chosen frame is a horizontal one (photos side by side), false for a vertical
     * one (photos stacked).
     */
    public static boolean isHorizontalFrame;
    /**
     * 1 while the editor asks the image selection for one replacement picture, else 0.
     */
    public static int galleryMode = 0;
    /**
     * 1 when the image selection's back dialog should only close it (the editor's one-picture
     * request); 0 sends it back to the category list.
     */
    public static int categoryReturnFlag = 0;
    /**
     * Set when a saved picture was deleted, so My Creations reloads its list.
     */
    public static boolean refreshRequired = false;
    /**
     * The same three permissions that requestPermissions asks for and hasPermissions checks.
     */
    public static final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Shared with MediaScanListener, which scans and disconnects through it; each scanFile call
     * replaces it.
     */
    static MediaScannerConnection scanner = null;

    public AppUtils() {
    }

    /**
     * Picks the size call that the running SDK level supports. From KitKat on, the allocation size
     * can exceed the pixel data size when a bitmap's memory is reused.
     */
    public static int byteSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getAllocationByteCount();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
     * 0.5 gives 5.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    //Scaling of Bitmap Size
    public static Bitmap scaleBitmap(Bitmap image) {
        // Only the first branch returns a different bitmap; the smaller sizes come back unchanged.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int imageSize = byteSize(image);
        // A 4000×3000 image at 4 bytes per pixel is 48,000,000 bytes, over the limit, so it
        // becomes 2000×1500.
        if (imageSize > 10000000) {
            image.compress(Bitmap.CompressFormat.JPEG, 70, out);
            image = Bitmap.createScaledBitmap(image, image.getWidth() / 2, image.getHeight() / 2, false);
        } else if (imageSize > 5000000) {
            if (image.getHeight() > 3000) {
                image.getWidth();
            }
        } else if (image.getHeight() > 3000) {
            image.getWidth();
        }

        return image;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float rotatePosition) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatePosition);
        // The new bitmap is sized to the rotated bounds, so 90 or 270 degrees swaps width and
        // height; filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //Rotation of bitmap according to the EXIF orientation of its file
    public static Bitmap fixOrientation(Bitmap photo, String filePath) {
        // When EXIF cannot be read, the exception is logged and the photo is returned unrotated.
        ExifInterface exif = null;
        try {
            File pictureFile = new File(filePath);
            exif = new ExifInterface(pictureFile.getAbsolutePath());
        } catch (Exception e) {
            AppConfig.log("Exception", e.getMessage());
            e.printStackTrace();
        }
        if (exif == null) {
            return photo;
        }

        // Only the three plain rotations are handled; undefined, normal and mirrored orientations
        // leave the photo as it is.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                photo = rotateBitmap(photo, 90.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                photo = rotateBitmap(photo, 180.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                photo = rotateBitmap(photo, 270.0F);
        }

        return photo;
    }

    public static ColorMatrixColorFilter createColorFilter(int brightness) {
        ColorMatrix filterMatrix = new ColorMatrix();
        float redOffset = brightness;
        float greenOffset = brightness;
        float blueOffset = brightness;
        // This is a 4×5 ColorMatrix in row-major order. The fifth column adds brightness to red,
        // green and blue, and alpha is untouched. Channels clamp to 0–255, so a value of 40 turns
        // 230 into 255. Negative values darken.
        float[] values = new float[]{1.0f, 0.0f, 0.0f, 0.0f, redOffset, 0.0f, 1.0f, 0.0f, 0.0f, greenOffset, 0.0f, 0.0f, 1.0f, 0.0f, blueOffset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        filterMatrix.set(values);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(filterMatrix);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Asks for all three permissions in one request; the result comes to the activity under
     * requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode) {
        String[] requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
    }

    /**
     * Writes a JPEG into a folder named after the app at the external storage root, overwriting
     * any file of the same name. On success it starts the scan and preview chain; on failure it
     * deletes the partial file and shows a toast.
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap) {
        savedBitmap = bitmap;
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + activity.getResources().getString(R.string.app_name));
        savedDirectory = Environment.getExternalStorageDirectory().toString() + "/" + activity.getResources().getString(R.string.app_name);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The pattern comes from a string resource and uses the default locale; two saves with the
        // same formatted time produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(activity.getString(R.string.saveimage_dateformate));
        Date date = new Date();
        String fileName = activity.getResources().getString(R.string.app_name) + "-" + dateFormat.format(date) + activity.getResources().getString(R.string.saveImage_extension_JPG);
        File imageFile = new File(folder, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // Quality 90 of 100; the try-with-resources closes the stream even if compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            }
            MediaScannerConnection.scanFile(activity, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            // Passes the absolute path for the broadcast, but only the file name on to scanFile
            // and its listener.
            AppUtils.notifyMediaScan(activity, imageFile.getAbsolutePath(), imageFile.getName());
        } catch (Exception e) {
            AppConfig.log("Not_save", e.getMessage());
            imageFile.delete();
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.image_save_failure));
            e.printStackTrace();
        }

    }

    //Hide Keyboard for hiding it accordingly
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Context must be an Activity: the listener casts it in order to finish it. The dialog stays
     * up until that scan completes, or until connect throws.
     */
    public static void scanFile(Context context, String filePath) {
        final ProgressDialog dialog = new ProgressDialog(context);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog.setMessage("Please wait");
        dialog.show();

        try {
            // Stored in the static field before connect, so the listener's callbacks can reach the
            // connection.
            scanner = new MediaScannerConnection(context, new MediaScanListener(filePath, dialog, context));
            scanner.connect();
        } catch (Exception e) {
            dialog.dismiss();
        }

    }

    public static void notifyMediaScan(Context context, String path, String fileName) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        scanFile(context, fileName);
    }

    /**
     * Changes only views that are VISIBLE; INVISIBLE ones are left as they are.
     */
    public static void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i].getVisibility() == View.VISIBLE) {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    public static boolean lacksPermissions(Activity activity) {
        // True when the system would show a rationale for none of the three permissions, which
        // happens both before the first request and after the user has chosen not to be asked
        // again.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
    }

    public static boolean hasPermissions(Context context) {
        // && binds tighter than ||, so below Marshmallow this is always true; from Marshmallow on,
        // all three must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Running total of lengths seen by deleteRecursive, including directories' own lengths;
     * nothing here resets it.
     */
    public static long totalBytes = 0L;

    /**
     * Returns false for null or a missing file. Results from the children are ignored, so the
     * return value reflects only the top entry's own delete, and a directory whose child remains
     * fails that delete.
     */
    public static boolean deleteRecursive(File f) {
        if (f == null || !f.exists()) return false;
        boolean success = true;
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    deleteRecursive(file);
                }
            }
            // Each length is added before the delete, so it counts even when the delete fails.
            totalBytes += f.length();
            if (!f.delete()) {
                success = false;
            }
        } else {
            totalBytes += f.length();
            if (!f.delete()) {
                success = false;
            }
        }
        return success;
    }

    public static int spToPx(Context context, int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dpToPx, but with the font-scaled density, so text sizes follow the
        // user's font setting.
        return (int) (sp * scaledDensity + 0.5F);
    }

    public static void setFullScreen(Activity activity) {
        // requestWindowFeature must run before the activity's setContentView, or Android throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void showViews(View... views) {
        for (int i = 0; i < views.length; ++i) {
            // Changes only views that are GONE, the mirror of hideViews.
            if (views[i].getVisibility() == View.GONE) {
                views[i].setVisibility(View.VISIBLE);
            }
        }
    }

    //Checking for INternet Connection
    // IF YES then return true Otherwise it is false
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean available;
        // A connection that is still being set up counts as available.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            available = true;
        } else {
            available = false;
        }

        return available;
    }

    /**
     * Builds a timestamped File under the shared Pictures folder without creating the file itself,
     * and returns null when the folder cannot be made.
     */
    public static File createImageFile(Context mContext) {
        String appName = mContext.getResources().getString(R.string.app_name);
        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName
        );
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        } else {
            // Create a media file name
            String timeStamp = new SimpleDateFormat(mContext.getResources().getString(R.string.date_formate_2), Locale.US).format(new Date());
            return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + mContext.getResources().getString(R.string.saveImage_extension_JPG));
        }
    }

    /**
     * Start-up data every later screen reads: the screen size and the app's store link.
     */
    public static void initAppData(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        appLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    /**
     * Readies a photo slot of the editor for its picture: the second slot is hidden until then.
     */
    public static void initImageView(RotateImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }

    public static void hideSystemUi(Activity activity) {
        // Above Honeycomb and below KitKat only the navigation bar is hidden; from KitKat on,
        // sticky immersive mode lets it come back briefly on a swipe; Honeycomb and earlier are
        // left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }


}
