package app.gamelist;

import android.widget.Toast;

import com.maxclub.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCallback implements Callback {
    public final StatementViewHolder holder;

    public DeleteCallback(StatementViewHolder statementViewHolder) {
        this.holder = statementViewHolder;
    }

    /**
     * Failures are ignored, so the row stays and no message is shown.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        DataMain dataMain = (DataMain) response.body();
        StatementViewHolder statementViewHolder = this.holder;
        // The row is removed on any response, whether dataMain is null or not. The toast appears
        // only when it is non-null.
        if (dataMain != null) {
            Toast.makeText(statementViewHolder.adapter.context, dataMain.getMessage(), 0).show();
        }
        statementViewHolder.adapter.items.remove(statementViewHolder.getBindingAdapterPosition());
        statementViewHolder.adapter.notifyItemRemoved(statementViewHolder.getBindingAdapterPosition());
    }
}
