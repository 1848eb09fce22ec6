/*
 * Click listener for HistoryFragment that starts one of two screens chosen by mode. The extra key
 * comes from a string resource looked up through the fragment, so the fragment must be attached
 * when the click happens.
 */
package app.game.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.maxclub.app.R;
import com.maxclub.app.activityclass.TableActivity;
import com.maxclub.app.activityclass.WonHistoryActivity;

public final class NavigateActivityClickListener implements View.OnClickListener {
    public final int mode;  // 0 = WonHistory (400), 1 = WonHistory (300), otherwise TableActivity
    public final HistoryFragment fragment;
    public final Context context;

    public NavigateActivityClickListener(HistoryFragment historyFragment, Context context, int mode) {
        this.mode = mode;
        this.fragment = historyFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 both open WonHistoryActivity under the same R.string.won key, carrying 400
        // or 300. Any other mode opens TableActivity and passes the static HistoryFragment.model
        // under R.string.model.
        switch (mode) {
            case 0: { // WonHistory with 400
                Intent intent = new Intent(context, WonHistoryActivity.class);
                intent.putExtra(fragment.getString(R.string.won), 400);
                fragment.startActivity(intent);
                break;
            }

            case 1: { // WonHistory with 300
                Intent intent = new Intent(context, WonHistoryActivity.class);
                intent.putExtra(fragment.getString(R.string.won), 300);
                fragment.startActivity(intent);
                break;
            }

            default: { // TableActivity
                Intent intent = new Intent(context, TableActivity.class);
                intent.putExtra(fragment.getString(R.string.model), HistoryFragment.model);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
