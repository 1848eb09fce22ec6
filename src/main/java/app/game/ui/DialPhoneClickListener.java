package app.game.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.maxclub.app.AppPreferences;

/**
 * Opens the string stored under "phoneNumber2" with ACTION_VIEW.
 */
public final class DialPhoneClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Context context;

    public DialPhoneClickListener(HomeFragment homeFragment, Context context) {
        this.fragment = homeFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Log.e("TELGRAM", String.valueOf(AppPreferences.get(context).getString("phoneNumber2", null)));
        // The value is parsed as-is, so it must be a full URI that some installed activity can
        // handle. With no stored value the tap does nothing.
        String link = AppPreferences.get(context).getString("phoneNumber2", null);
        if (link == null) return;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(link));
        this.fragment.startActivity(intent);
    }
}
