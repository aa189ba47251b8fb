/*
 * Moves an editor text or sticker under the finger and reports each stage to EditorActivity.
 * ACTION_DOWN records the raw screen point and the view's position. ACTION_MOVE does nothing until
 * the finger passes the touch slop, then calls onTextHoldAndMove once and places the view at start
 * plus offset. ACTION_UP reports a tap, or ends the drag and removes the view when released over
 * the remove target. The fields hold one gesture's state.
 */
package com.solrator.photoframe.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.EditorActivity;

/**
 * Touch handling of the editor's texts and stickers: a tap selects the item, a drag moves it and
 * shows the remove target, and letting go over the remove target deletes it.
 */
public class TextTouchListener implements View.OnTouchListener {
    private final EditorActivity activity;
    private final int touchSlop;
    /**
     * Raw screen points are used so the offset does not shift as the view moves; e.g. down at raw
     * x 300 with view x 120, then a move to 340, puts the view at 160.
     */
    private float downRawX, downRawY, startX, startY;
    private boolean moving;

    public TextTouchListener(EditorActivity activity) {
        this.activity = activity;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                moving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Small drift inside the slop is ignored, so a slightly shaky tap still counts as
                // a tap on ACTION_UP.
                if (!moving && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                if (!moving) {
                    moving = true;
                    activity.onTextHoldAndMove(view);
                }
                view.setX(startX + dx);
                view.setY(startY + dy);
                activity.onDeleteHighlight(isOverRemoveTarget(event));
                return true;
            case MotionEvent.ACTION_UP:
                if (!moving) {
                    activity.onTextFocusChanged(view);
                    view.performClick();
                    return true;
                }
                moving = false;
                if (isOverRemoveTarget(event)) {
                    activity.onTextRemoved(view);
                }
                // The highlight is cleared and onRemoveHold runs whether the view was removed or
                // not.
                activity.onDeleteHighlight(false);
                activity.onRemoveHold(view);
                return true;
            // A cancelled drag is ended like a release but never removes or selects the view.
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    activity.onDeleteHighlight(false);
                    activity.onRemoveHold(view);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * True when the touch point is inside the remove target on screen.
     */
    private boolean isOverRemoveTarget(MotionEvent event) {
        View target = activity.findViewById(R.id.ivRemoveView);
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        Rect bounds = new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        return bounds.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
