/*
 * Loads the preview image list off the main thread and then hands it to the preview activity's
 * pager. onPreExecute shows a progress dialog that cannot be cancelled, and doInBackground fills
 * the static images list through loadImages. onPostExecute cancels the dialog, builds a
 * PreviewPagerAdapter over that same list and calls showPager. The images list must already exist
 * before execute, which startLoading ensures.
 */
package com.solrator.photoframe.mycreation.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.mycreation.adapter.PreviewPagerAdapter;
import com.solrator.photoframe.util.ThemeHelper;

public class PreviewLoadTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    final ImagePreviewActivity previewActivity;

    public PreviewLoadTask(ImagePreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    protected Void loadInBackground(Void... args) {
        ImagePreviewActivity.loadImages();
        return null;
    }

    protected void onLoadFinished(Void data) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        super.onPostExecute(data);
        // The adapter wraps the live static list, so later removals appear once the pager is given
        // the adapter again.
        this.previewActivity.pagerAdapter = new PreviewPagerAdapter(this.previewActivity, ImagePreviewActivity.images);
        this.previewActivity.showPager();
    }

    @Override
    protected Void doInBackground(Void... args) {
        return loadInBackground(args);
    }

    @Override
    protected void onPostExecute(Void data) {
        onLoadFinished(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Up to KITKAT the default dialog theme is used; newer releases get the app's dialog
        // style.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            this.progressDialog = new ProgressDialog(this.previewActivity);
        } else {
            this.progressDialog = new ProgressDialog(this.previewActivity, ThemeHelper.alertDialogStyle);
        }
        this.progressDialog.setTitle(this.previewActivity.getString(R.string.please_wait));
        this.progressDialog.setMessage(this.previewActivity.getString(R.string.preparing_for_images));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
