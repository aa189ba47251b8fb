/*
 * Starts a frame download when the row's download icon is tapped, or shows a network failure toast
 * when no network is available. Before the task runs, the icon is hidden, the progress ring is
 * reset to 0 and shown, and the item's visible flag is set so a rebind keeps the icon hidden.
 */
package com.solrator.photoframe.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.model.FrameItem;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.ToastUtils;

class HorizontalDownloadClickListener implements View.OnClickListener {
    final HorizontalCategoryAdapter adapter;
    private final FrameItem item;
    private final HorizontalFrameViewHolder holder;

    HorizontalDownloadClickListener(HorizontalCategoryAdapter adapter, FrameItem item, HorizontalFrameViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(this.adapter.fragment.getActivity())) {
            HorizontalFrameDownloadTask task = new HorizontalFrameDownloadTask(this.adapter, this.item.getImageUri().toString(), this.item.getName(), this.holder.progressView, this.holder.statusLayout, this.item, this.holder.downloadCompleteIcon, this.item.getPhotoCount());
            this.holder.downloadIcon.setVisibility(View.GONE);
            this.holder.progressView.setVisibility(View.VISIBLE);
            this.holder.progressView.setProgress(0);
            this.item.setVisible(true);
            // THREAD_POOL_EXECUTOR lets several rows download at once instead of queuing on
            // AsyncTask's default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        ToastUtils.showToast(this.adapter.fragment, this.adapter.fragment.getResources().getString(R.string.network_failure_msg));
    }
}
