/*
 * Inflates a bid entry screen, keeps its inputs in public fields, and appends one display row per
 * bid to a container. The add button goes to ActionClickListener with code 10 and this fragment,
 * and that listener reaches the views through these fields. The bids list feeds updateTotal, which
 * writes the sum of its points into the static label held by DishawarappActivity. The view fields
 * are set only in onCreateView, so addBidRow must run after the view exists.
 */
package app.game.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.game.actions.ActionClickListener;
import app.gamelist.BidRemoveListener;

import com.maxclub.app.R;
import com.maxclub.app.activityclass.DishawarappActivity;
import com.maxclub.app.responseclass.DataDesawarBid;

import java.util.ArrayList;

public class BidEntryFragment extends Fragment {

    public EditText edt_number, edt_points;
    public LinearLayout bidContainer;
    public RadioButton rbOpen, rbClose;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bid_entry, container, false);
        edt_points = v.findViewById(R.id.edt_points);
        edt_number = v.findViewById(R.id.edt_number);
        bidContainer = v.findViewById(R.id.bidContainer);

        // Find radio buttons
        rbOpen = v.findViewById(R.id.rbOpen);
        rbClose = v.findViewById(R.id.rbClose);

        v.findViewById(R.id.btnAddBid).setOnClickListener(new ActionClickListener(this, 10));

        return v;
    }

    // Local list for current fragment bids
    public final ArrayList<DataDesawarBid> bids = new ArrayList<>();

    /**
     * Changes only the screen, not bids or the total, so callers keep those in step themselves.
     * Three columns of width 0 and weight 1 split the row into thirds: points 50 and number "27"
     * show as 27, ₹50 and a red X.
     */
    public final void addBidRow(int points, String number) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(10, 10, 10, 10);

        // Number
        TextView _number = new TextView(getContext());
        _number.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        _number.setText(number);
        _number.setGravity(Gravity.CENTER);
        _number.setTextColor(Color.BLACK);

        // Points
        TextView pts = new TextView(getContext());
        pts.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pts.setText("₹" + points);
        pts.setGravity(Gravity.CENTER);
        pts.setTextColor(Color.BLACK);

        // Remove (X)
        TextView remove = new TextView(getContext());
        remove.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        remove.setText("X");
        remove.setTextColor(Color.RED);
        remove.setGravity(Gravity.CENTER);
        remove.setTextSize(18);
        // The listener is given this row itself, with the number and code 1, so the exact view is
        // reachable from the click.
        remove.setOnClickListener(new BidRemoveListener(this, row, number, 1));

        row.addView(_number);
        row.addView(pts);
        row.addView(remove);

        bidContainer.addView(row);
    }

    /**
     * Parses each points string with Integer.parseInt, so a non-integer entry throws
     * NumberFormatException before the label changes. An empty list shows ₹0, and points "10" and
     * "25" show ₹35. A null static label is skipped.
     */
    public final void updateTotal() {
        int total = 0;
        for (DataDesawarBid b : bids) {
            total += Integer.parseInt(b.getBid_points());
        }
        TextView tvTotal = DishawarappActivity.tvTotal;
        if (tvTotal != null) {
            tvTotal.setText("₹" + total);
        }
    }
}
