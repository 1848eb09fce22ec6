/*
 * Click listener that HomeFragment's buttons use to open an activity picked by mode, building the
 * Intent from the fragment's host activity.
 */
package app.game.ui;

import android.content.Intent;
import android.view.View;

import com.maxclub.app.activityclass.AddCoinActivity;
import com.maxclub.app.activityclass.DisawarActivity;
import com.maxclub.app.activityclass.WithdrawNewActivity;

public final class NavigateClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int mode;  // 0 = AddCoin, 1 = WithdrawNew, otherwise Disawar


    public NavigateClickListener(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so any other value, such as the 2 used for tableLayout, falls
        // through to DisawarActivity.
        switch (this.mode) {
            case 0: {
                fragment.startActivity(new Intent(fragment.getActivity(), AddCoinActivity.class));
                break;
            }
            case 1: {
                fragment.startActivity(new Intent(fragment.getActivity(), WithdrawNewActivity.class));
                break;
            }
            default: {
                fragment.startActivity(new Intent(fragment.getActivity(), DisawarActivity.class));
                break;
            }
        }

    }

}
