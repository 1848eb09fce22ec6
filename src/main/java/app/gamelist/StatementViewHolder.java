/*
 * Holds the text views of one wallet statement row plus the WalletAdapter that created it. Through
 * that adapter, row code reaches the context and the item list; DeleteCallback uses the list to
 * find and remove the row.
 */
package app.gamelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.maxclub.app.R;

public final class StatementViewHolder extends RecyclerView.ViewHolder {
    public final WalletAdapter adapter;
    public final MaterialTextView closeTimeText;
    public final MaterialTextView dateText;
    public final MaterialTextView nameText;
    public final MaterialTextView openTimeText;
    public final MaterialTextView statusText;
    public final MaterialTextView timeText;

    public StatementViewHolder(WalletAdapter walletAdapter, View view) {
        super(view);
        // ConfirmClickListener reads adapter.context from here to get the user id for a delete.
        this.adapter = walletAdapter;
        this.nameText = view.findViewById(R.id.name_text);
        this.dateText = view.findViewById(R.id.date_text);
        this.statusText = view.findViewById(R.id.status_text);
        this.timeText = view.findViewById(R.id.time_text);
        this.openTimeText = view.findViewById(R.id.open_time_text);
        this.closeTimeText = view.findViewById(R.id.close_time_text);
    }
}
