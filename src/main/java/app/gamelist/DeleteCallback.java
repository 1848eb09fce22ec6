package app.gamelist;

import android.widget.Toast;

import com.maxclub.app.responseclass.DataMain;
import com.maxclub.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCallback implements Callback {
    public final StatementViewHolder holder;
    public final DataWalletHistory.Data.Statement statement;

    public DeleteCallback(StatementViewHolder statementViewHolder, DataWalletHistory.Data.Statement statement) {
        this.holder = statementViewHolder;
        this.statement = statement;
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
        // The toast appears whenever dataMain is non-null. The statement's row, wherever it now
        // is, goes only on a success; an HTTP error or another status keeps it.
        if (dataMain != null) {
            Toast.makeText(statementViewHolder.adapter.context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
        }
        int position = statementViewHolder.adapter.items.indexOf(this.statement);
        if (dataMain == null || !"success".equalsIgnoreCase(dataMain.getStatus()) || position < 0) return;
        statementViewHolder.adapter.items.remove(position);
        statementViewHolder.adapter.notifyItemRemoved(position);
    }
}
