/*
 * Checks the game list that the home tab's tableLayout opens for a live user. It covers how the
 * adapter sorts the server's games into live, upcoming and last-result sections, and how a running
 * card counts down and ends. It also checks that rebinding drops the card's timer, that icons fall
 * back to a placeholder, and where taps on cards lead. openGameList is shared with BidScreensTest,
 * which starts from the running card.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.ui.HomeFragment;
import app.gamelist.CardViewHolder;
import app.gamelist.GameListAdapter;
import app.gamelist.GameViewHolder;
import app.gamelist.HeaderViewHolder;

import com.google.gson.Gson;
import com.maxclub.app.R;
import com.maxclub.app.activityclass.DisawarActivity;
import com.maxclub.app.responseclass.DataDesawarList;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GameListTest extends AppTestBase {
    /** The game list, reached from the home tab's tableLayout, once the server's games show. */
    static RecyclerView openGameList() throws Exception {
        // tableLayout is shown and usable only when liveUser is set; HomeTabTest shows it hidden
        // otherwise.
        prefs().edit().putBoolean("liveUser", true).commit();
        launchHome();
        HomeFragment.tableLayout.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(DisawarActivity.class, intent).setup().get().recyclerView;
        // The wait ends only when every adapter item is a laid-out child. The tall screen from
        // AppTestBase lets all rows fit, so each position below has a holder.
        await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this helper relies on the full layout reached by openGameList.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsSectionsCardsAndResults() throws Exception {
        RecyclerView list = openGameList();
        // Eight items are 3 headers, 1 running game, 2 waiting games and 2 results. That places
        // the headers at 0, 2 and 5, the running card at 1, the waiting cards at 3–4 and the
        // results at 6–7.
        assertEquals(8, list.getAdapter().getItemCount());
        String[] headers = {"LIVE MARKET", "UPCOMING MARKET", "LAST RESULTS"};
        int[] headerPositions = {0, 2, 5};
        for (int i = 0; i < 3; i++) {
            assertTrue(list.findViewHolderForAdapterPosition(headerPositions[i]) instanceof HeaderViewHolder);
            assertEquals(headers[i], text(list, headerPositions[i], R.id.header_text));
        }
        CardViewHolder running = (CardViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("DISAWAR", running.nameText.getText().toString());
        assertEquals("RUNNING", running.statusLabel.getText().toString());
        assertEquals("Play", running.actionText.getText().toString());
        // A running card shows its last result and result time, while a waiting card shows open
        // and close times instead.
        assertEquals("Last Result : 23", running.firstInfoText.getText().toString());
        assertTrue(running.secondInfoText.getText().toString().startsWith("Result Time : "));
        CardViewHolder waiting = (CardViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("WAITING", waiting.statusLabel.getText().toString());
        assertEquals("Wait", waiting.actionText.getText().toString());
        assertTrue(waiting.firstInfoText.getText().toString().startsWith("Open Time : "));
        assertTrue(waiting.secondInfoText.getText().toString().startsWith("Close Time : "));
        GameViewHolder result = (GameViewHolder) list.findViewHolderForAdapterPosition(6);
        assertEquals("DISAWAR", result.nameText.getText().toString());
        assertEquals("45", result.resultText.getText().toString());
        // A game with no result yet shows "--".
        assertEquals("--", text(list, 7, R.id.result_text));

        // Removing the running game empties the live section, so a freshly opened list starts with
        // the upcoming header.
        server.games.remove("1");
        list = openGameList();
        assertEquals("UPCOMING MARKET", text(list, 0, R.id.header_text));
    }

    @Test
    public void runningCardCountsDownToTimeOut() throws Exception {
        RecyclerView list = openGameList();
        CardViewHolder card = (CardViewHolder) list.findViewHolderForAdapterPosition(1);
        String first = card.timeoutText.getText().toString();
        // The server's running game has less than two hours left, so the hours read 00 or 01.
        assertTrue(first, first.matches("0[01]:[0-5]\\d:[0-5]\\d"));
        // The timer ticks every 1000 ms, so two seconds of looper time must change the text.
        idle(2000);
        assertNotEquals(first, card.timeoutText.getText().toString());
        // Running past two hours reaches onFinish, which shows "Time Out".
        idle(2 * 3600 * 1000);
        assertEquals("Time Out", card.timeoutText.getText().toString());
    }

    @Test
    public void zeroSecondsShowsTimeOutAndRebindStopsOldTimer() throws Exception {
        // A playable game with remainingSeconds 0 is parsed from JSON to stand in for the running
        // game.
        DataDesawarList.Data.GaliDesawarGame ended = new Gson().fromJson(
                "{\"name\":\"X\",\"play\":true,\"remainingSeconds\":0}", DataDesawarList.Data.GaliDesawarGame.class);
        RecyclerView list = openGameList();
        GameListAdapter adapter = (GameListAdapter) list.getAdapter();
        CardViewHolder card = (CardViewHolder) list.findViewHolderForAdapterPosition(1);
        adapter.items.set(1, ended);
        // A non-null payload lets RecyclerView rebind the existing holder, which the equality
        // check below confirms.
        adapter.notifyItemChanged(1, "rebind");
        idle(20);
        assertEquals(card, list.findViewHolderForAdapterPosition(1));
        // Binding a game with zero seconds leaves the holder with no timer at all.
        assertNull(card.timer);
        idle(3000);
        // Three more seconds pass with "Time Out" unchanged, so the earlier timer no longer writes
        // HH:MM:SS into the card.
        assertEquals("Time Out", card.timeoutText.getText().toString());
    }

    @Test
    public void iconLoadsOrShowsPlaceholder() throws Exception {
        RecyclerView list = openGameList();
        CardViewHolder withIcon = (CardViewHolder) list.findViewHolderForAdapterPosition(1);
        // The icon is fetched asynchronously, so the test waits until a drawable is set.
        await(() -> withIcon.iconView.getDrawable() != null);
        assertNotEquals(R.drawable.alert, shadowOf(withIcon.iconView.getDrawable()).getCreatedFromResId());
        CardViewHolder without = (CardViewHolder) list.findViewHolderForAdapterPosition(3);
        // The waiting card at position 3 has no icon URL, so it shows the alert placeholder
        // without any fetch.
        assertEquals(R.drawable.alert, shadowOf(without.iconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void runningCardOpensBidsAndWaitingCardToastsOpenTime() throws Exception {
        RecyclerView list = openGameList();
        CardViewHolder running = (CardViewHolder) list.findViewHolderForAdapterPosition(1);
        // The whole row, the card and the inner details each open the bid screens for game "1".
        for (View part : new View[] {running.itemView, running.cardView, running.innerDetailsView}) {
            part.performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.maxclub.app.activityclass.DishawarappActivity", intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("game_id"));
        }
        CardViewHolder waiting = (CardViewHolder) list.findViewHolderForAdapterPosition(3);
        waiting.itemView.performClick();
        // A waiting game starts no activity and instead toasts its open time taken from the
        // server's game "2".
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Opens at " + server.games.get("2").get("open_time"), ShadowToast.getTextOfLatestToast());
    }
}
