/*
 * Drives the three-page bid pager of DishawarappActivity through real taps. Each test reaches it
 * via the game list by clicking the running game, replaying the started intent, and jumping to one
 * page. Page 0 builds a bid list with per-row removal, and page 1 is a number grid whose inputs
 * feed the total. Page 2 submits a single bid to the test's AppServer. Checks read the activity's
 * static total view, so each expectation reflects what the current page last wrote.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.game.ui.BidEntryFragment;
import app.game.ui.BidSummaryFragment;
import app.game.ui.NumberGridFragment;

import com.maxclub.app.R;
import com.maxclub.app.activityclass.DishawarappActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BidScreensTest extends AppTestBase {
    private DishawarappActivity activity;

    /** Opens the bid screens the way a user does, from the running game in the list, on the given page. */
    private Fragment openPage(int page) throws Exception {
        RecyclerView list = GameListTest.openGameList();
        // Position 1 is the running game's card under the LIVE MARKET header; clicking it starts
        // DishawarappActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Under Robolectric the click only records the intent, so it is replayed into
        // buildActivity to get a live activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(DishawarappActivity.class, intent).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        // Letting the looper run commits the page's fragment; without it the lookup below can
        // return null.
        idle(20);
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which here
        // equals the page index.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    private static String total() {
        return DishawarappActivity.tvTotal.getText().toString();
    }

    @Test
    public void pagerHasEntryGridAndSummary() throws Exception {
        assertTrue(openPage(0) instanceof BidEntryFragment);
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle(20);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f1") instanceof NumberGridFragment);
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idle(20);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f2") instanceof BidSummaryFragment);
        // Nothing has been entered on any page, so the total starts at ₹0.
        assertEquals("₹0", total());
    }

    @Test
    public void entryAddsAndRemovesBids() throws Exception {
        BidEntryFragment entry = (BidEntryFragment) openPage(0);
        entry.edt_number.setText("27");
        entry.requireView().findViewById(R.id.btnAddBid).performClick();
        // With a number but no points, the add is refused with a toast and no row is created.
        assertEquals("Enter number and points", ShadowToast.getTextOfLatestToast());
        assertEquals(0, entry.bidContainer.getChildCount());

        entry.edt_points.setText("50");
        // The Close radio button sets this bid's type, which is later read back as "close".
        entry.rbClose.setChecked(true);
        entry.requireView().findViewById(R.id.btnAddBid).performClick();
        entry.edt_number.setText("31");
        entry.edt_points.setText("20");
        entry.requireView().findViewById(R.id.btnAddBid).performClick();
        assertEquals(2, entry.bidContainer.getChildCount());
        assertEquals("close", entry.bids.get(0).getBid_type());
        // A successful add clears the number field ready for the next bid.
        assertEquals("", entry.edt_number.getText().toString());
        // Two bids of 50 and 20 give 50 + 20 = ₹70.
        assertEquals("₹70", total());

        // Each bid row is a LinearLayout whose child 1 shows the amount and child 2 removes the
        // row.
        LinearLayout first = (LinearLayout) entry.bidContainer.getChildAt(0);
        assertEquals("₹50", ((TextView) first.getChildAt(1)).getText().toString());
        first.getChildAt(2).performClick();
        assertEquals(1, entry.bidContainer.getChildCount());
        assertEquals("31", entry.bids.get(0).getBid_number());
        // Removing the 50 bid leaves only the 31 bid, so the total drops to ₹20.
        assertEquals("₹20", total());
    }

    @Test
    public void gridSumsTypedAmounts() throws Exception {
        NumberGridFragment grid = (NumberGridFragment) openPage(1);
        // gridAll has 100 cells labelled up to "99", and each single-digit grid has 10 cells
        // labelled up to "9".
        assertEquals(100, grid.gridAll.getChildCount());
        assertEquals(10, grid.gridFirst.getChildCount());
        assertEquals(10, grid.gridSecond.getChildCount());
        assertEquals("99", ((TextView) ((LinearLayout) grid.gridAll.getChildAt(99)).getChildAt(0)).getText().toString());
        assertEquals("9", ((TextView) ((LinearLayout) grid.gridSecond.getChildAt(9)).getChildAt(0)).getText().toString());
        grid.inputFields.get(5).setText("10");
        grid.inputFields.get(115).setText("25");
        // Two separate fields holding 10 and 25 sum to ₹35.
        assertEquals("₹35", total());
        grid.inputFields.get(5).setText("");
        // Clearing one field drops its 10, giving 35 − 10 = ₹25.
        assertEquals("₹25", total());
    }

    @Test
    public void summarySendsBidForThisGame() throws Exception {
        BidSummaryFragment summary = (BidSummaryFragment) openPage(2);
        summary.edt1.setText("45");
        summary.edt2.setText("100");
        summary.btnSubmit.performClick();
        // Placing a bid is a network round trip, so the result row appears only after the server
        // answers.
        await(() -> summary.resultContainer.getChildCount() == 1);
        assertEquals("Bid placed: 45 for 100 points", ShadowToast.getTextOfLatestToast());
        // A placed bid shows as the number, two spaces, then ₹ and the points.
        assertEquals("45  ₹100", ((TextView) summary.resultContainer.getChildAt(0)).getText().toString());
        assertEquals("₹100", total());
        // game_id "1" comes from the running card's intent extras and is sent with the bid.
        assertEquals("1", server.bids.get(0).get("game_id"));
        assertEquals("", summary.edt1.getText().toString());
    }

    @Test
    public void summaryRefusesEmptyFieldsAndServerRefusal() throws Exception {
        BidSummaryFragment summary = (BidSummaryFragment) openPage(2);
        summary.edt1.setText("45");
        summary.btnSubmit.performClick();
        // Empty points fails the same check as the entry page, before any request is made.
        assertEquals("Enter number and points", ShadowToast.getTextOfLatestToast());

        // Marking the endpoint refused makes the server reject the request, which surfaces as
        // "Service unavailable".
        server.refused.add("/place_bid.php");
        summary.edt2.setText("100");
        summary.btnSubmit.performClick();
        await(() -> "Service unavailable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, summary.resultContainer.getChildCount());
        // After a refusal no row is added and the points stay in the field, so the user can
        // resubmit.
        assertEquals("100", summary.edt2.getText().toString());
        assertTrue(server.bids.isEmpty());
    }
}
