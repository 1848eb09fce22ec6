/*
 * On a click, sends the clicked view's text as a plain-text ACTION_SEND inside a chooser titled
 * "Share via". The clicked view must be a TextView, or the cast throws ClassCastException.
 */
package handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Shares the tapped TextView's text through the system's share chooser.
 */
public final class ShareTextListener implements View.OnClickListener {
    public final int mode;

    public ShareTextListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ((TextView) view).getText().toString());
        // Wrapping the intent in createChooser makes the system show its app picker each time
        // instead of a remembered default.
        view.getContext().startActivity(Intent.createChooser(intent, "Share via"));
    }
}
