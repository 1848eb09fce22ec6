/*
 * Retrofit callback for HomeFragment's referral request. On Android it is called on the main
 * thread, so it can set the fragment's views directly. A failed call is ignored, and the views
 * keep their current text.
 */
package app.game.ui;

import handlers.CopyReferralListener;
import handlers.ShareTextListener;

import com.maxclub.app.responseclass.DataReferral;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReferralCallback implements Callback<DataReferral> {
    public final HomeFragment fragment;

    public ReferralCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onFailure(Call<DataReferral> call, Throwable th) {
    }

    @Override
    public final void onResponse(Call<DataReferral> call, Response<DataReferral> response) {
        if (response.raw().isSuccessful() && response.body() != null) {
            DataReferral body = response.body();
            if ("success".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                DataReferral.Data data = body.getData();
                // Example: username "user1", code "AB12" and commission 5 give "user1 | Referral
                // Code: AB12 (5% Commission)".
                String str = data.getUsername() + " | Referral Code: " + data.getReferral_code() + " (" + data.getCommission_percent() + "% Commission)";
                HomeFragment homeFragment = this.fragment;
                homeFragment.referralText.setText(str);
                homeFragment.referralCopyButton.setOnClickListener(new CopyReferralListener(7, this, data));
                homeFragment.referralShareText.setOnClickListener(new ShareTextListener(2));
            }
        }
    }
}
