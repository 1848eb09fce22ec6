package app.game.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.game.network.BaseUrl;
import app.game.ui.HomeFragment;
import app.game.ui.ResultTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Mode 6 moves the poster slider one page on, wrapping to the first; arg is the String[] of
 * poster URLs, and it runs on the UI thread. Mode 7 opens the server's channel link for arg
 * ("telegram" or "whatsapp"); it opens a connection, so it runs on its own thread.
 */
public final class JoinChannelTask implements Runnable {
    public final int mode;
    public final HomeFragment fragment;
    public final Object arg;

    public JoinChannelTask(int mode, HomeFragment fragment, Object arg) {
        this.mode = mode;
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 6:
                fragment.currentPage = (fragment.currentPage + 1) % ((String[]) arg).length;
                fragment.posterPager.setCurrentItem(fragment.currentPage, true);
                break;
            default:
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(BaseUrl.get() + "channel.php?type=" + arg).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    JSONObject obj = new JSONObject(response.toString());
                    if (!obj.optString("status").equalsIgnoreCase("success")) {
                        throw new IllegalStateException(obj.optString("message"));
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getString("link")));
                    Activity activity = fragment.getActivity();
                    if (activity != null) activity.runOnUiThread(() -> fragment.startActivity(intent));
                } catch (Exception e) {
                    // Network, HTTP, JSON and non-success answers all end in the same toast.
                    Activity activity = fragment.getActivity();
                    if (activity != null) activity.runOnUiThread(new ResultTask(fragment, 8));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                break;
        }
    }
}
