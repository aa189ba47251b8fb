package com.solrator.photoframe.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.database.DatabaseManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the image at url into the app's files directory, named fileName plus the PNG extension
 * resource. It reports percent progress as strings. The varargs passed to execute are ignored.
 */
public class ThumbnailDownloader extends AsyncTask<String, String, String> {
    Context context;
    String url;
    PrefStore prefs;
    String fileName;
    /**
     * The id of the category whose stored thumbnail the download replaces.
     */
    int categoryId;

    public ThumbnailDownloader(Context context, String url, String fileName, int categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        this.url = url;
        this.fileName = fileName;
        prefs = PrefStore.getInstance(context);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(String... progress) {
        handleProgress(progress);
    }


    /**
     * The URL comes from the constructor, not params. Any exception is printed and swallowed, and
     * the result is always null.
     */
    protected String doInBackground(String... params) {
        try {
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            int lengthOfFile = connection.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            File cacheDir = new File(context.getFilesDir().getPath() + context.getResources().getString(R.string.category_thumb));
            if (!cacheDir.exists()) cacheDir.mkdirs();
            File outputFile = new File(cacheDir, fileName + context.getResources().getString(R.string.download_image_extension_PNG));
            OutputStream output = new FileOutputStream(outputFile.getAbsoluteFile());
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // total is a long, so total * 100 cannot overflow even for large files. Example:
                // 512 KB read of 2048 KB gives "25". The last chunk, and a length of -1 (not sent)
                // or 0, give no percent.
                if (total < lengthOfFile) publishProgress("" + (int) ((total * 100) / lengthOfFile));
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            publishProgress("100");
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }


    protected void onDownloadFinished(String result) {
    }



    /**
     * Compares only the part before the first dot, case-insensitively, so "Heart.png" matches
     * "heart.PNG". Returns the first match in listFiles order, as a Uri parsed from the absolute
     * path. Returns null if the folder is missing or nothing matches.
     */
    public Uri findLocalFile(String name) {
        String nameParts[] = name.split("\\.");
        File cacheDir = new File(context.getFilesDir().getPath() + context.getResources().getString(R.string.category_thumb));
        if (cacheDir.exists()) {//in case the folder already exists
            File files[] = cacheDir.listFiles();
            if (files.length > 0) {
                for (int k = 0; k < files.length; k++) {
                    String nameTemp = files[k].getName().toString();
                    String fileNameDecomposedTemp[] = nameTemp.split("\\.");
                    if (fileNameDecomposedTemp[0].equalsIgnoreCase(nameParts[0])) {//if we found the right file
                        return Uri.parse(files[k].getAbsolutePath());
                    }
                }
            }
        }
        return null;
    }

    protected void handleProgress(String... progress) {
        super.onProgressUpdate(progress);
        // 100 is published once the file is written and closed, so findLocalFile resolves it
        // whole.
        if (Integer.parseInt(progress[0]) >= 100) {
            //set the thumbnail URI
            DatabaseManager.init(context);
            // The Uri passed here is null if no file in the thumb folder matched.
            DatabaseManager.getInstance().updateThumbUri(categoryId,fileName,findLocalFile(fileName));
        }
    }
}
