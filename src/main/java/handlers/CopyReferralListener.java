/*
 * On a click, copies the referral code from the DataReferral.Data given at construction onto the
 * system clipboard, then confirms with a short toast. onClick uses only the clicked view's context
 * and that data object.
 */
package handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.game.ui.ReferralCallback;

import com.maxclub.app.responseclass.DataReferral;

/**
 * Puts the referral code on the clipboard.
 */
public final class CopyReferralListener implements View.OnClickListener {
    public final int mode;
    public final ReferralCallback callback;
    public final DataReferral.Data data;

    public CopyReferralListener(int mode, ReferralCallback callback, DataReferral.Data data) {
        this.mode = mode;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // The clipboard service is looked up through the clicked view's context, so the listener
        // holds no context of its own.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is read from data at click time, not at construction, and data must be non-null
        // here.
        clipboard.setPrimaryClip(ClipData.newPlainText("Referral Code", data.getReferral_code()));
        Toast.makeText(context, "Referral code copied", Toast.LENGTH_SHORT).show();
    }
}
