/*
 * Builds the effect previews off the UI thread. AsyncTask calls doInBackground, which hands off to
 * processBitmaps, while onProgressUpdate and onPostExecute forward to updateProgress and
 * hideProgressDialog. The activity's progressDialog field is set here before the work starts and
 * cleared when it ends. effectAdapter is told to refresh after each bitmap, so previews appear as
 * they finish.
 */
package com.solrator.photoframe;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.adapter.FilterAdapter;
import com.solrator.photoframe.filter.ImageFilter;
import com.solrator.photoframe.util.FilterFactory;
import com.solrator.photoframe.util.ThemeHelper;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Builds one preview bitmap per effect into the static list ApplyEffectActivity.previewBitmaps,
 * showing a progress dialog meanwhile.
 */
public class ApplyEffectTask extends AsyncTask <Bitmap, Void, Void> {
    final ApplyEffectActivity activity;

    public ApplyEffectTask(ApplyEffectActivity activity) {
        this.activity = activity;
    }

    protected void onPreExecute() {
        // KitKat and older get the default dialog style; newer versions use
        // ThemeHelper.dialogTheme.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            activity.progressDialog = new ProgressDialog(activity);
        } else {
            activity.progressDialog =  new ProgressDialog(activity, ThemeHelper.dialogTheme);
        }
        activity.progressDialog.setMessage(activity.getString(R.string.loading_image));
        activity.progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        super.onPreExecute();
    }

    protected Void processBitmaps(Bitmap... bitmaps) {
        // Clearing first stops a rerun from appending after old previews.
        ApplyEffectActivity.previewBitmaps.clear();
        Bitmap source = bitmaps[0];
        // Index 0 is the unfiltered input, and index i holds effect i. The list ends with
        // FilterAdapter.filterNames.length entries.
        ApplyEffectActivity.previewBitmaps.add(source);
        ImageFilter filter;
        int i = 1;
        while (i < FilterAdapter.filterNames.length) {
            // Each effect gets its own filter and GPUImage, built from the same source bitmap, and
            // deleteImage is called once the filtered copy has been taken.
            filter = FilterFactory.createFilter(this.activity, i);
            GPUImage gpuImage = new GPUImage(this.activity);
            gpuImage.setFilter(filter);
            gpuImage.setImage(source);
            ApplyEffectActivity.previewBitmaps.add(gpuImage.getBitmapWithFilterApplied());
            gpuImage.deleteImage();
            // One progress update per effect, so with five filterNames the adapter refreshes four
            // times.
            publishProgress();
            i++;
        }
        return null;
    }

    protected void updateProgress(Void... aVoids) {
        super.onProgressUpdate(aVoids);
        this.activity.effectAdapter.notifyDataSetChanged();
    }

    protected void hideProgressDialog(Void aVoid) {
        this.activity.progressDialog.dismiss();
        this.activity.progressDialog = null;
        super.onPostExecute(aVoid);
    }

    protected Void doInBackground(Bitmap... bitmaps) {
        return this.processBitmaps(bitmaps);
    }

    protected void onPostExecute(Void aVoid) {
        this.hideProgressDialog(aVoid);
    }

    @Override
    protected void onProgressUpdate(Void... aVoids) {
        this.updateProgress(aVoids);
    }
}
