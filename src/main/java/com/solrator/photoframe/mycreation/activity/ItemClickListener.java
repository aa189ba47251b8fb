/*
 * Handles grid taps using MyCreationActivity's static creations and selectedItems lists and its
 * selectionMode and hasSelection flags. In selection mode each tap keeps selectedItems in step
 * with the item's selected flag. Outside selection mode the tap starts ImagePreviewActivity with
 * the grid position as the position extra.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solrator.photoframe.util.LabelItem;

/**
 * A tap on a grid cell. In selection mode it selects or unselects the creation, and unselecting
 * the last one leaves selection mode; otherwise it opens the preview at that creation.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final MyCreationActivity activity;

    ItemClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.selectionMode) {
            // The position indexes creations directly, so the grid has to show creations in the
            // same order.
            LabelItem item = MyCreationActivity.creations.get(position);
            if (item.isSelected()) {
                item.setSelected(false);
                MyCreationActivity.selectedItems.remove(item);
            } else {
                item.setSelected(true);
                MyCreationActivity.selectedItems.add(item);
            }
            // When the list is empty, exitSelectionMode takes over the redraw; otherwise only the
            // adapter is refreshed.
            if (MyCreationActivity.selectedItems.size() > 0) {
                this.activity.hasSelection = true;
                this.activity.gridAdapter.notifyDataSetChanged();
            } else {
                this.activity.exitSelectionMode();
            }
            // Runs on both paths so the menu matches the new selection count.
            this.activity.invalidateOptionsMenu();
            return;
        }
        Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
        intent.putExtra("position", position);
        this.activity.startActivity(intent);
    }
}
