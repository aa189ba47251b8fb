/*
 * Shows one filter row: a rounded preview bitmap and a label. The look of the row follows the
 * adapter's selectedPosition. A selected row gets a border in the theme's primary colour and a
 * highlight text colour, and it grows to 110%. Any other row drops the border and animates back to
 * full size.
 */
package com.solrator.photoframe.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.ApplyEffectActivity;
import com.solrator.photoframe.util.ThemeHelper;
import com.solrator.photoframe.widget.RoundedImageView;

class FilterViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView previewImage;
    public TextView labelText;
    final FilterAdapter adapter;

    public FilterViewHolder(FilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        previewImage = itemView.findViewById(R.id.gallery_image_preview_item);
        labelText = itemView.findViewById(R.id.gallery_text);
    }

    @SuppressLint("NewApi")
    final void bind(int position) {
        // previewBitmaps can be shorter than filterNames. A row past its end sets no bitmap, so a
        // recycled view keeps the image it showed before.
        if (position < ApplyEffectActivity.previewBitmaps.size()) {
            previewImage.setImageBitmap(ApplyEffectActivity.previewBitmaps.get(position));
        }
        labelText.setText(FilterAdapter.filterNames[position]);

        if (adapter.selectedPosition == position) {
            previewImage.setBorderColor(ThemeHelper.primaryColor);
            labelText.setTextColor(ContextCompat.getColor(adapter.context, R.color.effect_name_textcolor));
            // ObjectAnimator finds the setter from the property name held in the string resource,
            // so that text must name a float property of the view.
            ObjectAnimator animX = ObjectAnimator.ofFloat(previewImage, adapter.context
                    .getResources().getString(R.string.scale_x), 1.1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(previewImage, adapter.context
                    .getResources().getString(R.string.scale_y), 1.1f);
            animX.setDuration(500);
            animY.setDuration(500);
            AnimatorSet animSetXY = new AnimatorSet();
            // play(...).with(...) starts both axis animators together, so the preview grows evenly
            // over 500 ms.
            animSetXY.play(animX).with(animY);
            animSetXY.start();

        } else {
            labelText.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
            // A fully transparent colour hides the border.
            previewImage.setBorderColor(Color.TRANSPARENT);

            // This runs on every bind of an unselected row, even one already at scale 1.0. In that
            // case it animates to its current size and no change shows.
            ObjectAnimator animX = ObjectAnimator.ofFloat(previewImage, adapter.context
                    .getResources().getString(R.string.scale_x), 1.0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(previewImage, adapter.context
                    .getResources().getString(R.string.scale_y), 1.0f);
            animX.setDuration(500);
            animY.setDuration(500);
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.play(animX).with(animY);
            animSetXY.start();
        }
    }
}
