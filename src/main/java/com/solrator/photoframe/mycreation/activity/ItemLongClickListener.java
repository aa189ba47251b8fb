/*
 * Long-press handler that enters selection mode, marks the pressed item, sets hasSelection and
 * redraws the grid and the menu.
 */
package com.solrator.photoframe.mycreation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solrator.photoframe.util.LabelItem;

/**
 * A long press on a grid cell: starts selection mode with that creation selected.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCreationActivity activity;

    ItemLongClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.enterSelectionMode();
        LabelItem item = MyCreationActivity.creations.get(position);
        // The check stops an item that is already selected from being added to selectedItems
        // twice.
        if (!item.isSelected()) {
            item.setSelected(true);
            MyCreationActivity.selectedItems.add(item);
        }
        this.activity.hasSelection = true;
        this.activity.gridAdapter.notifyDataSetChanged();
        this.activity.invalidateOptionsMenu();
        // Returning true consumes the press, so the ordinary click handler does not toggle the
        // item as well.
        return true;
    }
}
