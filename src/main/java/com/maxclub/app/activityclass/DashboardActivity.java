/*
 * Starts the app on a two-page ViewPager of the home and history tabs. Before the adapter is set,
 * reflection swaps the pager's private scroller for a FixedSpeedScroller. The anonymous
 * FragmentPagerAdapter creates the tab fragments.
 */
package com.maxclub.app.activityclass;

import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.game.ui.HistoryFragment;
import app.game.ui.HomeFragment;
import app.gamelist.FixedSpeedScroller;

import com.maxclub.app.R;

import java.lang.reflect.Field;

/**
 * The launcher: the home tab (page 0) and the history tab (page 1). Pages slide in 350 ms.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Static, so it holds the pager of the most recently created activity.
     */
    public static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        viewPager = findViewById(R.id.viewPager);
        try {
            // ViewPager has no setter for its scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new FixedSpeedScroller(this, new DecelerateInterpolator()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // With this behaviour only the visible tab's fragment reaches RESUMED.
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for a position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getCount is 2, so only positions 0 and 1 occur.
                return position == 0 ? new HomeFragment() : new HistoryFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
