/*
 * Splits the loading work across threads. onPreExecute, on the main thread, replaces the
 * activity's progressDialog with a new one and shows it. doInBackground runs the static
 * loadCreations. onPostExecute sends message 0 to the activity's handler, which closes the dialog
 * and refreshes the grid.
 */
package com.solrator.photoframe.mycreation.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.util.ThemeHelper;

/**
 * Reads the creations folder off the main thread behind a non-cancelable progress dialog, then
 * lets the activity's handler show the grid.
 */
class LoadCreationsTask extends AsyncTask<Void, Void, Void> {
    final MyCreationActivity activity;

    LoadCreationsTask(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Any earlier dialog is dismissed first, so a second load started before the first ends
        // does not leave an old dialog on screen.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.progressDialog = new ProgressDialog(this.activity, ThemeHelper.alertDialogStyle);
        this.activity.progressDialog.setTitle(this.activity.getString(R.string.please_wait));
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.preparing_for_images));
        // Back cannot close it while loading; only the handler closes it.
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... args) {
        MyCreationActivity.loadCreations();
        return null;
    }

    @Override
    protected void onPostExecute(Void data) {
        super.onPostExecute(data);
        this.activity.handler.sendEmptyMessage(0);
    }
}
