/*
 * Adds, while the view is being constructed, a click listener that forwards this view's id to its
 * context when that context implements RemoveHoldListener. Otherwise no click handling is added.
 * Both constructors go through the two-argument one.
 */
package com.solrator.photoframe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Photo slot of the editor. A tap reports the slot's view id to the screen that holds it, when
 * that screen is a RemoveHoldListener.
 */
public class RotateImageView extends ImageView {

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the context passed to the constructor is checked, so the listener is attached just
        // when that object itself implements the interface.
        if (context instanceof RemoveHoldListener) {
            final RemoveHoldListener listener = (RemoveHoldListener) context;
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the view's id, so each photo slot needs its own id for the screen to
                    // tell the slots apart.
                    listener.onImageSelected(v.getId());
                }
            });
        }
    }
}
