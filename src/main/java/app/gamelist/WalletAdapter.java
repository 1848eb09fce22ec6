/*
 * Lists the user's statements in a RecyclerView. The constructor copies and sorts the list once,
 * and onBindViewHolder fills a StatementViewHolder. A long press opens a dialog whose Delete
 * button gets a ConfirmClickListener in mode 0 with the holder and that statement.
 */
package app.gamelist;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.maxclub.app.R;
import com.maxclub.app.responseclass.DataWalletHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's statements, newest first. A long press asks to delete one.
 */
public final class WalletAdapter extends RecyclerView.Adapter<StatementViewHolder> {
    public final Context context;
    /**
     * A private copy, so sorting never reorders the caller's list.
     */
    public final ArrayList<DataWalletHistory.Data.Statement> items;

    public WalletAdapter(Context context, List<DataWalletHistory.Data.Statement> statements) {
        this.context = context;
        this.items = new ArrayList<>(statements);
        // Sorted only here; the order is not recomputed later.
        this.items.sort(new SortComparator(this, 0));
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss"; a missing or unreadable time gives 0, so it sorts as oldest.
     */
    public static long parseTime(String time) {
        try {
            // A new SimpleDateFormat on each call, fixed to Locale.US so parsing does not depend
            // on the device language. A null time throws inside parse and ends in the catch.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatementViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statement, parent, false));
    }

    @Override
    public final void onBindViewHolder(StatementViewHolder holder, int position) {
        DataWalletHistory.Data.Statement statement = items.get(position);
        // created_at is "date time": the date and the time show apart.
        String created = statement.getCreatedAt() == null ? "" : statement.getCreatedAt();
        // The split happens at the first space; a value with no space shows whole as the date,
        // with an empty time.
        int space = created.indexOf(' ');
        holder.nameText.setText(statement.getGame_name());
        holder.dateText.setText(space < 0 ? created : created.substring(0, space));
        holder.timeText.setText(space < 0 ? "" : created.substring(space + 1));
        holder.statusText.setText(statement.getStatus());
        // A null open or close time prints as "null" after the label.
        holder.openTimeText.setText("Open Time : " + statement.getOpen_time());
        holder.closeTimeText.setText("Close Time : " + statement.getClose_time());
        // Recycled holders are rebound, so the listener is set again on every bind to point at the
        // current statement.
        holder.itemView.setOnLongClickListener(view -> {
            new AlertDialog.Builder(context)
                    .setMessage("Delete this statement?")
                    .setPositiveButton("Delete", new ConfirmClickListener(0, holder, statement))
                    .setNegativeButton("Cancel", null)
                    .show();
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }
}
