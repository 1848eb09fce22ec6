/*
 * Holds the views of one game card, each looked up once in the constructor so binding does not
 * search the layout again. The adapter reference lets click listeners reach the adapter's listener
 * through the holder.
 */
package app.gamelist;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.maxclub.app.R;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * A game card. timer holds the countdown of its current binding, so a rebind can cancel it.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * ItemClickListener reads adapter.listener through this field.
     */
    public final GameListAdapter adapter;
    public final View cardView;
    public final View innerDetailsView;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView resultText;
    public final TextView oldResultText;
    public final TextView timeoutText;
    public final TextView statusLabel;
    public final ShimmerTextView actionText;
    public final ImageView statusIcon;
    public final TextView firstInfoText;
    public final TextView secondInfoText;
    public final View actionLayout;
    public final View statusLayout;
    /**
     * Null until a binding starts a countdown.
     */
    public CountDownTimer timer;

    /**
     * Each id must exist in the inflated layout; findViewById returns null for one that does not,
     * and that field stays null.
     */
    public CardViewHolder(GameListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.card_view);
        innerDetailsView = view.findViewById(R.id.inner_details);
        iconView = view.findViewById(R.id.icon_view);
        nameText = view.findViewById(R.id.name_text);
        resultText = view.findViewById(R.id.result_text);
        oldResultText = view.findViewById(R.id.old_result_text);
        timeoutText = view.findViewById(R.id.timeout_text);
        statusLabel = view.findViewById(R.id.status_label);
        // A ShimmerTextView from the Shimmer library.
        actionText = view.findViewById(R.id.action_text);
        statusIcon = view.findViewById(R.id.status_icon);
        firstInfoText = view.findViewById(R.id.first_info_text);
        secondInfoText = view.findViewById(R.id.second_info_text);
        actionLayout = view.findViewById(R.id.action_layout);
        statusLayout = view.findViewById(R.id.status_layout);
    }
}
