package com.solrator.photoframe;

import android.widget.SeekBar;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.ToastUtils;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditorActivity activity;

    FilterSeekBarListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // When both flags are set, the first image wins. Each image keeps its own progress value.
        // With neither selected, every progress change shows the toast, whether or not it came
        // from the user.
        if (EditorActivity.useFirstImage) {
            this.activity.savedFirstProgress = progress;
            this.activity.firstImageView.setColorFilter(AppUtils.createColorFilter(progress));
        } else if (EditorActivity.useSecondImage) {
            this.activity.savedSecondProgress = progress;
            this.activity.secondImageView.setColorFilter(AppUtils.createColorFilter(progress));
        } else {
            ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.select_image_msg));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
