package app.game.ui;

import app.game.actions.JoinChannelTask;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.maxclub.app.R;
import com.maxclub.app.activityclass.AddCoinActivity;
import com.maxclub.app.activityclass.GameValuesActivity;
import com.maxclub.app.activityclass.NewPassActivity;
import com.maxclub.app.activityclass.WebSiteActivity;
import com.maxclub.app.activityclass.WithdrawNewActivity;

/**
 * Action codes: 0 NewPassActivity, 1 GameValuesActivity with game id 1, 2 and 3 join a channel, 4
 * AddCoinActivity, 5 WithdrawNewActivity. Any other value opens the web page.
 */
public final class NavClickListener implements View.OnClickListener {
    public NavClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HomeFragment fragment = this.fragment;
                // getClass() only throws a NullPointerException if fragment is null.
                fragment.getClass();
                fragment.startActivity(new Intent(fragment.getActivity(), NewPassActivity.class));
                break;
            case 1:
                HomeFragment fragment1 =  this.fragment;
                fragment1.getClass();
                Intent intent1 = new Intent(fragment1.getActivity(), GameValuesActivity.class);
                // The extra key comes from a string resource, so the receiving activity must read
                // it with the same resource.
                intent1.putExtra(fragment1.getString(R.string.game_id), 1);
                fragment1.startActivity(intent1);
                break;
            case 2:
                HomeFragment fragment2 =  this.fragment;
                fragment2.getClass();
                // JoinChannelTask runs on its own thread, which keeps it off the UI thread. Every
                // tap starts a new thread.
                new Thread(new JoinChannelTask(7, fragment2, "telegram")).start();
                break;
            case 3:
                HomeFragment fragment3 =  this.fragment;
                fragment3.getClass();
                new Thread(new JoinChannelTask(7, fragment3, "whatsapp")).start();
                break;
            case 4:
                Fragment fragment4 = this.fragment;
                fragment4.getClass();
                fragment4.startActivity(new Intent(fragment4.getActivity(), AddCoinActivity.class));
                break;
            case 5:
                Fragment fragment5 = this.fragment;
                fragment5.getClass();
                fragment5.startActivity(new Intent(fragment5.getActivity(), WithdrawNewActivity.class));
                break;
            default:
                Fragment fragment6 = this.fragment;
                fragment6.getClass();
                Intent intent2 = new Intent(fragment6.getActivity(), WebSiteActivity.class);
                // The page is fixed and does not depend on the action.
                intent2.putExtra("url", "https://satta-king-fast.com/");
                fragment6.startActivity(intent2);
                break;
        }
    }
}
