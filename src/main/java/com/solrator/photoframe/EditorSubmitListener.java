/*
 * Handles the keyboard Done action in the editor's text field: blank input shows a toast, and
 * otherwise the trimmed text is added and the text-entry UI is closed.
 */
package com.solrator.photoframe;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.ToastUtils;

class EditorSubmitListener implements TextView.OnEditorActionListener {
    final EditorActivity activity;

    EditorSubmitListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimming means input of only spaces counts as empty.
            if (this.activity.textInput.getText().toString().trim().length() <= 0) {
                ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.enter_data));
            } else {
                // The entry layout, input and bottom bar are hidden and the color picker is shown
                // before the text is added. The field is then cleared, the keyboard hidden and
                // text mode left.
                AppUtils.hideViews(this.activity.addTextLayout, this.activity.textInput, this.activity.bottomBar);
                AppUtils.showViews(this.activity.colorPicker);
                this.activity.addText(this.activity.textInput.getText().toString().trim());
                // Cleared only after addText has read the value.
                this.activity.textInput.setText("");
                AppUtils.hideKeyboard(this.activity.getApplicationContext(), this.activity.textInput);
                this.activity.exitTextMode();
            }
            // Done is consumed either way; any other action returns false, so default handling
            // runs.
            handled = true;
        }
        return handled;
    }
}
