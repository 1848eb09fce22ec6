/*
 * Handles taps for the game cards and the two bid screens, choosing the behaviour by an action
 * code; target must be the object that code expects, or the cast throws ClassCastException. Action
 * 10 only records the bid in the entry fragment's list and rows. Action 11 posts it with placeBid
 * and records it only after the server reports success, reading the game id from the hosting
 * DishawarappActivity.
 */
package app.game.actions;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;

import app.game.ui.BidEntryFragment;
import app.game.ui.BidSummaryFragment;
import app.gamelist.CardViewHolder;

import com.maxclub.app.AppPreferences;
import com.maxclub.app.activityclass.DishawarappActivity;
import com.maxclub.app.responseclass.DataDesawarBid;
import com.maxclub.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Action 9: a game card's tap does what its whole row's tap does. Action 10 adds a bid on the
 * entry screen. Action 11 sends a bid from the summary screen to the server.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * A CardViewHolder for action 9, a BidEntryFragment for 10 and a BidSummaryFragment for any
     * other value.
     */
    public final Object target;
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 9:
                ((CardViewHolder) target).itemView.performClick();
                break;
            case 10: {
                BidEntryFragment fragment = (BidEntryFragment) target;
                String number = fragment.edt_number.getText().toString().trim();
                String points = fragment.edt_points.getText().toString().trim();
                // Input is trimmed first, so a field holding only spaces counts as empty and
                // nothing is added.
                if (number.isEmpty() || points.isEmpty()) {
                    Toast.makeText(fragment.getContext(), "Enter number and points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any state other than rbClose checked gives "open".
                String type = fragment.rbClose.isChecked() ? "close" : "open";
                fragment.bids.add(new DataDesawarBid(number, points, type));
                // The points text goes to parseInt as typed after trimming; for example "50" gives
                // 50.
                fragment.addBidRow(Integer.parseInt(points), number);
                fragment.updateTotal();
                fragment.edt_number.setText("");
                fragment.edt_points.setText("");
                break;
            }
            // Every action other than 9 and 10 takes this path.
            default: {
                BidSummaryFragment fragment = (BidSummaryFragment) target;
                String number = fragment.edt1.getText().toString().trim();
                String points = fragment.edt2.getText().toString().trim();
                if (number.isEmpty() || points.isEmpty()) {
                    Toast.makeText(fragment.getContext(), "Enter number and points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The fragment must be hosted by DishawarappActivity, which supplies gameId.
                DishawarappActivity activity = (DishawarappActivity) fragment.requireActivity();
                String userId = AppPreferences.userId(activity);
                // Retrofit on Android runs these callbacks on the main thread, which is why they
                // can show toasts and touch views directly.
                ApiClient.getApi().placeBid(userId, activity.gameId, number, points).enqueue(new Callback<DataMain>() {
                    @Override
                    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                        DataMain body = response.body();
                        // Retrofit gives a null body for a non-2xx answer. The status check
                        // ignores case, so "Success" also passes.
                        if (body == null || !"success".equalsIgnoreCase(body.getStatus())) {
                            Toast.makeText(activity, body == null ? "Bid failed" : body.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                        // Bids from this screen carry no open or close type.
                        fragment.bids.add(new DataDesawarBid(number, points, null));
                        TextView row = new TextView(activity);
                        // For number "27" and points "50" the row reads "27  ₹50".
                        row.setText(number + "  ₹" + points);
                        fragment.resultContainer.addView(row);
                        fragment.updateTotal();
                        fragment.edt1.setText("");
                        fragment.edt2.setText("");
                    }

                    @Override
                    public void onFailure(Call<DataMain> call, Throwable throwable) {
                        // Network or conversion failure; nothing is added to the list.
                        Toast.makeText(activity, "Bid failed", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
        }
    }
}
