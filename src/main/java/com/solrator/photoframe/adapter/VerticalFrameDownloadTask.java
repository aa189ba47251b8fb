package com.solrator.photoframe.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.model.FrameSticker;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.widget.CircleProgressView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one frame image into app storage and reports whole percents. Progress is sent as
 * strings and parsed back into ints on the UI thread.
 */
class VerticalFrameDownloadTask extends AsyncTask<String, String, String> {
    final VerticalCategoryAdapter adapter;
    CircleProgressView progressView;
    String url;
    String fileName;
    RelativeLayout layout;
    FrameSticker item;
    ImageView imageView;
    int photoCount;

    public VerticalFrameDownloadTask(VerticalCategoryAdapter adapter, String url, String fileName, CircleProgressView progressView, RelativeLayout layout, FrameSticker item, ImageView imageView, int photoCount) {
        this.adapter = adapter;
        this.progressView = progressView;
        this.url = url;
        this.fileName = fileName;
        this.layout = layout;
        this.item = item;
        this.imageView = imageView;
        this.photoCount = photoCount;
    }

    protected String downloadImage(String... params) {
        File outputFile = null;
        try {

            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            int lenghtOfFile = connection.getContentLength();
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            // The folder is filesDir, then vertical_frame_folder_name, then the stored
            // key_category_name, all joined as plain strings. Any separators must come from those
            // values.
            File path = new File(AppUtils.context.getFilesDir().getPath() + AppUtils.context.getResources().getString(R.string.vertical_frame_folder_name) + this.adapter.prefs.getString("key_category_name", null));
            if (!path.exists()) {
                path.mkdirs();
            }
            // The file name is the frame label plus the PNG extension resource.
            outputFile = new File(path, this.fileName + this.adapter.fragment.getResources().getString(R.string.download_image_extension_PNG));
            OutputStream outputStream = new FileOutputStream(outputFile.getAbsoluteFile());

            // The file is read in 1024-byte chunks, and progress is published after each chunk but
            // the last.
            byte data[] = new byte[1024];

            long total = 0;
            int count;
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                // The percent is taken against the reported length. For example, 51200 of 102400
                // bytes gives 50. total is a long, so total * 100 does not overflow an int. A length
                // of -1 (not sent) or 0 gives no percent.
                if (total < lenghtOfFile)
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                outputStream.write(data, 0, count);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            // 100 once the file is whole and closed.
            publishProgress("100");

        } catch (Exception e) {
            e.printStackTrace();
            // A part file would list as a downloaded frame.
            if (outputFile != null) outputFile.delete();
        }
        return null;
    }

    /**
     * Completion is handled in updateProgress at 100, not here. A download that failed before 100
     * gives the row back its download icon, to try again.
     */
    protected void onDownloadFinished(String result) {
        if (!this.item.isChecked()) {
            this.progressView.setVisibility(View.GONE);
            this.layout.findViewById(R.id.ivDownLoadVerticalFrame).setVisibility(View.VISIBLE);
            this.item.setVisible(false);
        }
    }

    protected void updateProgress(String... progress) {
        this.progressView.setProgress(Integer.parseInt(progress[0]));
        // Only an exact 100 finishes the row. The item is marked checked and favorite, and its
        // preview and source point at the local file found by the fragment.
        if (Integer.parseInt(progress[0]) == 100) {
            this.progressView.setVisibility(View.GONE);
            this.layout.setVisibility(View.GONE);
            this.imageView.setVisibility(View.VISIBLE);
            this.item.setChecked(true);
            this.item.setPreviewUri(adapter.fragment.findFrameUri(fileName, photoCount));
            this.item.setSourceUri(this.item.getPreviewUri());
            this.item.setFavorite(true);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadImage(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }
}
