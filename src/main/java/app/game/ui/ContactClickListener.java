/*
 * Handles taps on contact buttons and picks the behavior by the action code fixed at construction:
 * 0 places a phone call, while 1 and every other code open a WhatsApp chat link with a prefilled
 * greeting. Every number and the user's name come from AppPreferences and are read fresh on each
 * tap. Each intent is started from the given HomeFragment.
 */
package app.game.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.maxclub.app.AppPreferences;

public final class ContactClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Context context;

    public ContactClickListener(HomeFragment fragment, Context context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    public final int action;
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                // When the permission is missing, this tap only requests it with code 100, and no
                // call is placed until a later tap. With no stored number no call is placed.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    // The request is made on the activity, not the fragment, so request code 100
                    // arrives in the activity's permission result callback.
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 100);
                } else if (AppPreferences.get(context).getString("phoneNumber1", null) != null) {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + AppPreferences.get(context).getString("phoneNumber1", null)));
                    fragment.startActivity(intent);
                }
                break;
            case 1:

                // A null or empty number ends the tap here, before any text is built.
                String string = AppPreferences.get(context).getString("whtappNumber", null);
                if (string == null || string.isEmpty()) {
                    return;
                }
                // A missing userName or phoneNumber is joined into the text as the word null.
                String str = "Hello Sir\nMy Name : " + AppPreferences.get(context).getString("userName", null) + "\nMy Number : " + AppPreferences.get(context).getString("phoneNumber", null);
                // Uri.encode escapes the newlines and spaces so the message travels as one text
                // parameter, while the stored number is inserted unencoded.
                String str2 = "https://api.whatsapp.com/send?phone=" + string + "&text=" + Uri.encode(str);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(str2));
                fragment.startActivity(intent2);
                break;
            // Behaves the same as action 1. TextUtils.isEmpty does the null-or-empty check, and
            // the number is read again instead of being kept in a variable.
            default:
                // With no stored number the tap does nothing, as in action 1.
                if (TextUtils.isEmpty(AppPreferences.get(context).getString("whtappNumber", null))) {
                    return;
                }
                String str3 = "Hello Sir\nMy Name : " + AppPreferences.get(context).getString("userName", null) + "\nMy Number : " + AppPreferences.get(context).getString("phoneNumber", null);
                String str4 = "https://api.whatsapp.com/send?phone=" + AppPreferences.get(context).getString("whtappNumber", null) + "&text=" + Uri.encode(str3);
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(str4));
                fragment.startActivity(intent3);
                break;
        }
    }
}
