/*
 * Inflates a bid summary screen with two inputs, a submit button and a container, exposes them as
 * public fields, and hands the submit tap to ActionClickListener with code 11 and this fragment.
 * It keeps its own bids list, and updateTotal writes the points sum of that list into the same
 * static DishawarappActivity label that the entry screen uses.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.game.actions.ActionClickListener;

import com.maxclub.app.R;
import com.maxclub.app.activityclass.DishawarappActivity;
import com.maxclub.app.responseclass.DataDesawarBid;

import java.util.ArrayList;

public class BidSummaryFragment extends Fragment {
    public EditText edt1, edt2;
    public Button btnSubmit;
    public LinearLayout resultContainer;


    public final ArrayList<DataDesawarBid> bids = new ArrayList<>();

    /**
     * Works as on the entry screen: non-integer points throw NumberFormatException, and an empty
     * list shows ₹0.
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

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bid_summary, container, false);

        edt1 = v.findViewById(R.id.edt1);
        edt2 = v.findViewById(R.id.edt2);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        // The container is found by the id bidContainer but is kept in resultContainer.
        resultContainer = v.findViewById(R.id.bidContainer);

        btnSubmit.setOnClickListener(new ActionClickListener(this, 11));

        return v;
    }

}
