/*
 * Supplies the fragments of a three-page ViewPager2 hosted by DishawarappActivity, and builds a
 * new fragment on each createFragment call.
 */
package app.gamelist;

import androidx.fragment.app.Fragment;

import app.game.ui.BidEntryFragment;
import app.game.ui.BidSummaryFragment;
import app.game.ui.NumberGridFragment;

import com.maxclub.app.activityclass.DishawarappActivity;

/**
 * Always reports exactly three pages: bid entry, number grid and bid summary.
 */
public final class SliderPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        return 3;
    }

    public SliderPagerAdapter(DishawarappActivity activity) {
        super(activity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new BidEntryFragment();
            case 1:
                return new NumberGridFragment();
            // Any position other than 0 or 1 ends here, so position 2 and any out-of-range value
            // both get the summary page.
            default:
                return new BidSummaryFragment();
        }
    }
}
