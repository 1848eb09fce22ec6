/*
 * Holds a header row. The constructor looks up no view, so titleText stays null until assigned.
 */
package app.gamelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
