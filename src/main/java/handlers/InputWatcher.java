/*
 * Recomputes the bet total from scratch on every edit. It walks each EditText in the fragment's
 * inputFields, parses any non-blank trimmed text as an int, and writes "₹" plus the sum into the
 * static total view held by DishawarappActivity. With no running count kept, a cleared field
 * simply drops out on the next pass. For example, fields holding 10 and 25 show ₹35, and clearing
 * the 10 shows ₹25.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.game.ui.NumberGridFragment;

import com.maxclub.app.activityclass.DishawarappActivity;

/**
 * After any grid input changes, shows the sum of all the grid's amounts as the total. An empty
 * input counts as 0.
 */
public final class InputWatcher implements TextWatcher {
    public final NumberGridFragment fragment;
    public final int mode;

    public InputWatcher(NumberGridFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * Only afterTextChanged does any work; by then the edited field already holds its new text for
     * the summing pass.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int sum = 0;
        for (EditText input : fragment.inputFields) {
            String value = input.getText().toString().trim();
            if (!value.isEmpty()) {
                // The text must be digits within int range; anything else makes Integer.parseInt
                // throw NumberFormatException.
                sum += Integer.parseInt(value);
            }
        }
        TextView tvTotal = DishawarappActivity.tvTotal;
        // The total view is static and may not exist yet, so the sum is shown only when it does.
        if (tvTotal != null) {
            tvTotal.setText("₹" + sum);
        }
    }
}
