package app.gamelist;

import com.maxclub.app.activityclass.DishawarappActivity;

/**
 * Always reports exactly three pages.
 */
public final class SliderPagerAdapter extends androidx.viewpager2.adapter.d_2 {
    @Override // androidx.viewpager2.adapter.d_2
    public final int getItemCount() {
        return 3;
    }

    public SliderPagerAdapter(DishawarappActivity activity) {
        super(activity);
    }
}
