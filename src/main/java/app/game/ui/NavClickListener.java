/*
 * Maps the action code fixed at construction to one navigation step from HomeFragment. Codes 0, 1,
 * 4 and 5 open activities, and codes 2 and 3 start JoinChannelTask on a new thread with a channel
 * tag. Any other code opens WebSiteActivity with a fixed url extra.
 */
package app.game.ui;

import app.game.actions.JoinChannelTask;

import android.content.Intent;
import android.view.View;

import com.maxclub.app.R;
import com.maxclub.app.activityclass.AddCoinActivity;
import com.maxclub.app.activityclass.GameValuesActivity;
import com.maxclub.app.activityclass.NewPassActivity;
import com.maxclub.app.activityclass.WebSiteActivity;
import com.maxclub.app.activityclass.WithdrawNewActivity;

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
                fragment.startActivity(new Intent(fragment.getActivity(), NewPassActivity.class));
                break;
            case 1:
                Intent intent1 = new Intent(fragment.getActivity(), GameValuesActivity.class);
                // The extra key is the text of the game_id string resource, so the receiving
                // activity must read it by the same resource. The value is 1.
                intent1.putExtra(fragment.getString(R.string.game_id), 1);
                fragment.startActivity(intent1);
                break;
            case 2:
                // A plain new Thread runs the task off the UI thread. Both channel codes pass 7
                // and differ only in the tag.
                new Thread(new JoinChannelTask(7, fragment, "telegram")).start();
                break;
            case 3:
                new Thread(new JoinChannelTask(7, fragment, "whatsapp")).start();
                break;
            case 4:
                fragment.startActivity(new Intent(fragment.getActivity(), AddCoinActivity.class));
                break;
            case 5:
                fragment.startActivity(new Intent(fragment.getActivity(), WithdrawNewActivity.class));
                break;
            default:
                Intent intent2 = new Intent(fragment.getActivity(), WebSiteActivity.class);
                intent2.putExtra("url", "https://satta-king-fast.com/");
                fragment.startActivity(intent2);
                break;
        }
    }
}
