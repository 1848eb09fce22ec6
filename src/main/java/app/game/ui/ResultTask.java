/*
 * Runs one of several jobs for HomeFragment, chosen by the action code fixed at construction. Code
 * 4 and the default fetch today's results or the winners list as JSON and hand the UI work back
 * through runOnUiThread. Code 4 hands it to ResultRowsUpdater mode 0 or back to this class as code
 * 1, 2 or 3, and the default hands it to ResultRowsUpdater mode 1. Codes 0, 6 and 7 double a strip
 * by appending copies of its rows. Codes 5 and 7 schedule AutoScrollTask on the fragment's
 * handlers, 1 to 3 hide a panel, and 8 shows a toast. The fragment's public views and handlers are
 * read directly, so they must exist when this runs.
 */
package app.game.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.game.network.BaseUrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultTask implements Runnable {
    public final HomeFragment fragment;

    public ResultTask(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final int action;
    @Override
    public final void run() {
        switch (action) {
            // Appends a copy of each child after the originals, so 5 chips become 10. The count is
            // taken before the loop, so copies added during it are not copied again. Every child
            // must be a TextView or the cast throws.
            case 0:
                int count = fragment.resultContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView oldTv = (TextView) fragment.resultContainer.getChildAt(i);

                    // Create new TextView (clone style)
                    TextView newTv = new TextView(fragment.getContext());
                    newTv.setText(oldTv.getText());
                    // The text size is fixed at 12sp rather than copied, and the height below is
                    // fixed at 26dp.
                    newTv.setTextSize(12);
                    newTv.setTextColor(oldTv.getCurrentTextColor());
                    newTv.setTypeface(oldTv.getTypeface());

                    // Keep background and padding same
                    newTv.setBackground(oldTv.getBackground());
                    // The background set above is the same Drawable object as the original's,
                    // unlike case 6, which builds a new one from its constant state. Padding is
                    // copied value by value.
                    newTv.setPadding(
                            oldTv.getPaddingLeft(),
                            oldTv.getPaddingTop(),
                            oldTv.getPaddingRight(),
                            oldTv.getPaddingBottom()
                    );

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            fragment.dp(26)
                    );
                    params.setMargins(8, 0, 8, 0); // optional spacing

                    fragment.resultContainer.addView(newTv, params);
                }
                break;
            // Codes 1, 2 and 3 all hide the panel. Code 4 posts them for a non-success status, an
            // empty data array and an exception, in that order.
            case 1:
                this.fragment.resultPanelOne.setVisibility(View.GONE);
                break;
            case 2:
                this.fragment.resultPanelOne.setVisibility(View.GONE);
                break;
            case 3:
                this.fragment.resultPanelOne.setVisibility(View.GONE);
                break;
            case 4:
                HomeFragment fragment1 = this.fragment;
                HttpURLConnection httpURLConnection = null;
                try {

                    URL url = new URL(BaseUrl.get()+"today_results.php");
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // Connect and read may each wait up to 10 seconds. The body is then read whole
                    // into one string, with lines joined without separators.
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                    bufferedReader.close();
                    org.json.JSONObject jSONObject = new org.json.JSONObject(stringBuilder.toString());
                    // optString gives an empty string for a missing status, which fails the
                    // case-insensitive check and leads to code 1. Only a status such as success or
                    // SUCCESS reaches the data array.
                    if (jSONObject.optString("status").equalsIgnoreCase("success")) {
                        org.json.JSONArray jSONArray = jSONObject.getJSONArray("data");
                        // An empty array hides the panel through code 2 instead of passing zero
                        // rows on.
                        if (jSONArray.length() == 0) {
                            // Each post is skipped once the fragment is no longer attached. The
                            // break leaves the switch after finally has run.
                            if (fragment1.getActivity() == null) break;
                            fragment1.getActivity().runOnUiThread(new ResultTask(fragment1, 2));
                            break;
                        }
                        if (fragment1.getActivity() == null) break;
                        fragment1.getActivity().runOnUiThread(new ResultRowsUpdater(fragment1, jSONArray, 0));
                        break;
                    }
                    if (fragment1.getActivity() == null) break;
                    fragment1.getActivity().runOnUiThread(new ResultTask(fragment1, 1));
                    break;
                } catch (Exception ignored) {
                    // Any failure lands here and leads to code 3. This includes an HTTP error
                    // status, which makes getInputStream throw, bad JSON and a missing data array.
                    if (fragment1.getActivity() == null) break;
                    fragment1.getActivity().runOnUiThread(new ResultTask(fragment1, 3));
                    break;
                } finally {
                    // finally runs on every exit from the try, so an opened connection is always
                    // disconnected. Every path above breaks, so nothing falls into case 5.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            case 5:
                // Starts AutoScrollTask code 2 after 1.2 seconds without clearing earlier
                // callbacks on winnersHandler, unlike case 7.
                fragment.winnersHandler.postDelayed(new AutoScrollTask(fragment, 2), 1200);
                break;
            case 6:
                HomeFragment fragment4 = this.fragment;
                // Duplicates each winners row. The count is fixed first so new rows are not copied
                // again, and a failure in one row skips only that row.
                int rowCount = fragment4.winnersRowsLayout.getChildCount();
                for (int i = 0; i < rowCount; i++) {
                    LinearLayout originalRow = (LinearLayout) fragment4.winnersRowsLayout.getChildAt(i);
                    LinearLayout duplicateRow = null;
                    try {
                        // Create a new row
                        duplicateRow = new LinearLayout(fragment4.getContext());
                        duplicateRow.setOrientation(originalRow.getOrientation());
                        duplicateRow.setGravity(originalRow.getGravity());
                        duplicateRow.setPadding(originalRow.getPaddingLeft(), originalRow.getPaddingTop(), originalRow.getPaddingRight(), originalRow.getPaddingBottom());
                        // newDrawable gives each copy its own background. If a row has no
                        // background, getBackground returns null, this call throws, and the catch
                        // drops that row.
                        duplicateRow.setBackground(originalRow.getBackground().getConstantState().newDrawable()); // same style

                        // Every copy is 110 by 58 dp with 4 dp side margins, whatever size the
                        // original had.
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(fragment4.dp(110), fragment4.dp(58));
                        rowParams.setMargins(fragment4.dp(4), 0, fragment4.dp(4), 0);
                        duplicateRow.setLayoutParams(rowParams);

                        // Copy children
                        for (int j = 0; j < originalRow.getChildCount(); j++) {
                            View child = originalRow.getChildAt(j);

                            // Nested layouts are copied one level deep, and their children must be
                            // TextViews. Direct TextViews also keep their gravity, and any other
                            // kind of child is left out of the copy.
                            if (child instanceof LinearLayout) {
                                LinearLayout childLayout = (LinearLayout) child;
                                LinearLayout copyLayout = new LinearLayout(fragment4.getContext());
                                copyLayout.setOrientation(childLayout.getOrientation());
                                copyLayout.setGravity(childLayout.getGravity());

                                for (int k = 0; k < childLayout.getChildCount(); k++) {
                                    TextView childText = (TextView) childLayout.getChildAt(k);
                                    TextView copyText = new TextView(fragment4.getContext());
                                    copyText.setText(childText.getText());
                                    copyText.setTextColor(childText.getCurrentTextColor());
                                    // getTextSize returns pixels, so the size is set in
                                    // COMPLEX_UNIT_PX. Setting it in sp would scale it a second
                                    // time.
                                    copyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, childText.getTextSize());
                                    copyText.setTypeface(childText.getTypeface());
                                    copyText.setPadding(childText.getPaddingLeft(), childText.getPaddingTop(), childText.getPaddingRight(), childText.getPaddingBottom());
                                    copyLayout.addView(copyText);
                                }

                                duplicateRow.addView(copyLayout);
                            } else if (child instanceof TextView) {
                                TextView tvOriginal = (TextView) child;
                                TextView tvCopy = new TextView(fragment4.getContext());
                                tvCopy.setText(tvOriginal.getText());
                                tvCopy.setTextColor(tvOriginal.getCurrentTextColor());
                                tvCopy.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvOriginal.getTextSize());
                                tvCopy.setTypeface(tvOriginal.getTypeface());
                                tvCopy.setGravity(tvOriginal.getGravity());
                                duplicateRow.addView(tvCopy);
                            }
                        }
                    } catch (Exception e) {
                        duplicateRow = null; // mark failed
                    }

                    // Add only if duplicate succeeded
                    if (duplicateRow != null) {
                        fragment4.winnersRowsLayout.addView(duplicateRow);
                    }
                }
                break;
            case 7:
                HomeFragment fragment5 = this.fragment;
                // The null token clears every pending callback and message first, so the old
                // scroll loop does not keep running next to the one restarted at the end of this
                // case.
                fragment5.scrollHandler.removeCallbacksAndMessages(null);
                int childCount2 = fragment5.resultRowsLayout.getChildCount();
                for (int i = 0; i < childCount2; i++) {
                    // Works like case 0 with a taller 34dp chip and single-line text. The count
                    // fixed first keeps copies from being copied again.
                    TextView originalTv2 = (TextView) fragment5.resultRowsLayout.getChildAt(i);
                    TextView duplicateRow2 = new TextView(fragment5.getContext());
                    duplicateRow2.setText(originalTv2.getText());
                    duplicateRow2.setTextSize(12f);
                    duplicateRow2.setTextColor(originalTv2.getCurrentTextColor());
                    duplicateRow2.setTypeface(originalTv2.getTypeface());
                    duplicateRow2.setBackground(originalTv2.getBackground());
                    duplicateRow2.setSingleLine(true);

                    duplicateRow2.setPadding(
                            originalTv2.getPaddingLeft(),
                            originalTv2.getPaddingTop(),
                            originalTv2.getPaddingRight(),
                            originalTv2.getPaddingBottom()
                    );

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            fragment5.dp(34)
                    );
                    layoutParams2.setMargins(10, 0, 10, 0);

                    fragment5.resultRowsLayout.addView(duplicateRow2, layoutParams2);
                }
                // Scrolling restarts with AutoScrollTask code 1 one second after the copies are in
                // place.
                fragment5.scrollHandler.postDelayed(new AutoScrollTask(fragment5, 1), 1000);
                break;
            case 8:
                // The toast uses the fragment's stored appContextLocal rather than the activity.
                Toast.makeText(this.fragment.appContextLocal, "Failed to open link", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Fetches winners.php the same way as code 4, but only a success status posts
                // anything, to ResultRowsUpdater mode 1. Any other status or failure leaves the
                // strip as it is.
                HomeFragment fragment6 = this.fragment;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(BaseUrl.get() + "winners.php");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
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
                    if (obj.optString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = obj.getJSONArray("data");
                        // Skipped when the fragment is detached, and finally still disconnects.
                        if (fragment6.getActivity() == null) break;
                        fragment6.getActivity().runOnUiThread(new ResultRowsUpdater(fragment6, dataArray, 1));
                    }

                } catch (Exception ignored) {
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                break;
        }
    }
}
