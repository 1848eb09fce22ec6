/*
 * Handles a dialog button press by kind, which is fixed when the listener is built. Kind 0 reads
 * target as a StatementViewHolder and argument as a statement, and sends a delete request for that
 * statement under the stored user id. Every other kind passes target, the activity in argument,
 * the dialog and the pressed button to a_2$b.d.
 */
package app.gamelist;

import android.app.Activity;
import android.content.DialogInterface;

import api.ApiClient;

import com.maxclub.app.AppPreferences;
import com.maxclub.app.responseclass.DataWalletHistory;
import com.onesignal.notifications.internal.registration.impl.a_2$b;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ConfirmClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 ignores which, so any button this listener is attached to starts the delete.
        switch (this.kind) {
            case 0:
                StatementViewHolder statementViewHolder = (StatementViewHolder) this.target;
                // The request is asynchronous. The row disappears only once DeleteCallback
                // receives a success.
                ApiClient.getApi().deleteStatement(AppPreferences.userId(statementViewHolder.adapter.context), ((DataWalletHistory.Data.Statement) this.argument).getId()).enqueue(new DeleteCallback(statementViewHolder, (DataWalletHistory.Data.Statement) this.argument));
                return;
            default:
                // For any non-zero kind, argument must be an Activity or this cast throws.
                Activity activity = (Activity) this.argument;
                a_2$b.d((com.onesignal.notifications.internal.registration.impl.a_2) this.target, activity, dialogInterface, which);
                return;
        }
    }
}
