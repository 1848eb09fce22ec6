/*
 * Moves the static DashboardActivity.viewPager to page 1 with a smooth scroll on each click.
 */
package app.game.ui;

import android.view.View;

import com.maxclub.app.activityclass.DashboardActivity;

public final class SwitchTabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DashboardActivity.viewPager.setCurrentItem(1, true);
    }
}
