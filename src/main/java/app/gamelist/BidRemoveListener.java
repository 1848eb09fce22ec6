package app.gamelist;

import android.view.View;

import app.game.ui.BidEntryFragment;

import com.maxclub.app.responseclass.DataDesawarBid;

/**
 * The X of a bid row: removes the row and the first bid with its number, then shows the new
 * total.
 */
public final class BidRemoveListener implements View.OnClickListener {
    public final BidEntryFragment fragment;
    public final View row;
    public final String number;
    public final int mode;

    public BidRemoveListener(BidEntryFragment fragment, View row, String number, int mode) {
        this.fragment = fragment;
        this.row = row;
        this.number = number;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        fragment.bidContainer.removeView(row);
        for (DataDesawarBid bid : fragment.bids) {
            if (bid.getBid_number().equals(number)) {
                fragment.bids.remove(bid);
                break;
            }
        }
        fragment.updateTotal();
    }
}
