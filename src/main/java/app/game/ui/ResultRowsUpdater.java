/*
 * Rebuilds one of HomeFragment's result strips from a JSON array, and must run on the main thread
 * because it changes views. Mode 0 turns each item into a text row in resultRowsLayout, shows
 * resultPanelOne and posts a ResultTask built with 7 to resultScrollTwo. Any other mode turns each
 * item into a winner card in winnersRowsLayout, then posts ResultTask 5 and 6 to that layout.
 * Either way the old children are removed first, so a repeat run replaces the strip instead of
 * adding to it.
 */
package app.game.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maxclub.app.R;

import androidx.core.content.res.ResourcesCompat;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultRowsUpdater implements Runnable {
    public final JSONArray rows;
    public final HomeFragment fragment;
    public final int mode;  // 0 = result rows, otherwise winner cards

    public ResultRowsUpdater(HomeFragment homeFragment, JSONArray rows, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
        this.rows = rows;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Result rows → resultRowsLayout
                fragment.resultRowsLayout.removeAllViews();

                for (int i = 0; i < this.rows.length(); i++) {
                    try {
                        // Each item has its own try, so one bad entry, such as one that is not an
                        // object, is skipped and the rest still render.
                        JSONObject item = this.rows.getJSONObject(i);
                        // optString gives "" for a missing key, so {"game_name":"A","result":"45"}
                        // shows "A (45)", and an item without "result" shows "A ()".
                        String gName = item.optString("game_name");
                        String time = item.optString("result");

                        TextView row = new TextView(fragment.getContext());

                        row.setText(gName + " (" + time + ")");
                        row.setTextColor(Color.parseColor("#2A2A2A"));
                        row.setTextSize(12f);
                        row.setTypeface(ResourcesCompat.getFont(fragment.getContext(), R.font.gluestick));
                        row.setSingleLine(true);
                        // With no ellipsis, the row widens to fit its whole text inside the
                        // horizontal scroll.
                        row.setEllipsize(null);
                        row.setGravity(Gravity.CENTER_VERTICAL);
                        row.setMinHeight(fragment.dp(34));
                        row.setPadding(fragment.dp(18), fragment.dp(6), fragment.dp(18), fragment.dp(6));

                        // Even indexes get bg_row_blue and odd ones get bg_row_blue_alt.
                        if (i % 2 == 0) {
                            row.setBackgroundResource(R.drawable.bg_row_blue);
                        } else {
                            row.setBackgroundResource(R.drawable.bg_row_blue_alt);
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                fragment.dp(34)
                        );
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        // These margins are raw pixels, unlike the dp-scaled height and padding.
                        lp.setMargins(10, 0, 10, 0);
                        fragment.resultRowsLayout.addView(row, lp);
                    } catch (Exception ignored) {}
                }

                // Shown even when rows is empty.
                fragment.resultPanelOne.setVisibility(View.VISIBLE);
                // Posted, so the ResultTask runs after the rows above have been added.
                fragment.resultScrollTwo.post(new ResultTask(fragment,7));
                break;

            default:
                // Winner cards → winnersRowsLayout
                fragment.winnersRowsLayout.removeAllViews();

                // Icons and amount colours cycle with i % 4, so the fifth card (i = 4) gets the
                // trophy and #FFD700 again.
                String[] icons = {"🏆", "🥇", "🎖️", "🏅"};
                String[] colors = {"#FFD700", "#C0C0C0", "#FF9800", "#00BCD4"};

                for (int i = 0; i < this.rows.length(); i++) {
                    try {
                        JSONObject item = this.rows.getJSONObject(i);
                        String name = item.optString("username");
                        String game = item.optString("game_code");
                        // optInt gives 0 when amount is missing or not numeric, so the card then
                        // reads "₹0".
                        int amount = item.optInt("amount");

                        LinearLayout card = new LinearLayout(fragment.getContext());
                        card.setOrientation(LinearLayout.VERTICAL);
                        card.setGravity(Gravity.CENTER);
                        card.setPadding(fragment.dp(10), fragment.dp(6), fragment.dp(10), fragment.dp(6));
                        card.setBackgroundResource(R.drawable.winner_card_bg);
                        // mutate() gives this card its own drawable state, so the tint below does
                        // not change other views using winner_card_bg.
                        card.getBackground().mutate();

                        // Even cards are tinted #2D0A5E and odd ones #1A1A3E.
                        if (i % 2 == 0) {
                            card.getBackground().setTint(Color.parseColor("#2D0A5E"));
                        } else {
                            card.getBackground().setTint(Color.parseColor("#1A1A3E"));
                        }

                        // Every card has a fixed size of 110 × 58 dp, whatever the length of its
                        // text.
                        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                                fragment.dp(110),
                                fragment.dp(58)
                        );
                        cardLp.setMargins(fragment.dp(4), 0, fragment.dp(4), 0);

                        LinearLayout row1 = new LinearLayout(fragment.getContext());
                        row1.setOrientation(LinearLayout.HORIZONTAL);
                        row1.setGravity(Gravity.CENTER_VERTICAL);

                        TextView icon = new TextView(fragment.getContext());
                        icon.setText(icons[i % 4]);
                        icon.setTextSize(14f);
                        icon.setPadding(0, 0, fragment.dp(4), 0);

                        TextView nameTv = new TextView(fragment.getContext());
                        nameTv.setText(name + " (" + game + ")");
                        nameTv.setTextColor(Color.WHITE);
                        nameTv.setTextSize(9f);
                        nameTv.setSingleLine(true);
                        nameTv.setTypeface(ResourcesCompat.getFont(fragment.getContext(), R.font.gluestick));

                        row1.addView(icon);
                        row1.addView(nameTv);

                        TextView amt = new TextView(fragment.getContext());
                        amt.setText("₹" + amount);
                        amt.setTextColor(Color.parseColor(colors[i % 4]));
                        amt.setTextSize(12f);
                        amt.setTypeface(ResourcesCompat.getFont(fragment.getContext(), R.font.gluestick));
                        amt.setGravity(Gravity.CENTER);

                        card.addView(row1);
                        card.addView(amt);

                        fragment.winnersRowsLayout.addView(card, cardLp);
                    } catch (Exception ignored) {}
                }

                // The two tasks are posted one after the other on the same queue, so 5 runs before
                // 6.
                fragment.winnersRowsLayout.post(new ResultTask(fragment, 5));

                fragment.winnersRowsLayout.post(new ResultTask(fragment, 6));

                break;
        }
    }
}
