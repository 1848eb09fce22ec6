/*
 * Exercises the dashboard's second tab, where statements fetched from the server are listed newest
 * first with unreadable stamps last. A long press asks for confirmation before the row is deleted
 * on the server. Refused, broken or unreachable deletes leave the rows in place, and a delete
 * answered after scrolling removes the row that was confirmed. The file also checks the
 * won-history and table buttons, SortComparator's ordering of toggle buttons, the push-prompt
 * listener, and that ResultViewHolder finds every view of item_result.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.game.ui.HistoryFragment;
import app.gamelist.ConfirmClickListener;
import app.gamelist.ResultViewHolder;
import app.gamelist.SortComparator;
import app.gamelist.StatementViewHolder;
import app.gamelist.WalletAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.maxclub.app.R;
import com.maxclub.app.activityclass.DashboardActivity;
import com.maxclub.app.activityclass.TableActivity;
import com.maxclub.app.activityclass.WonHistoryActivity;
import com.maxclub.app.responseclass.DataWalletHistory;
import com.onesignal.notifications.internal.registration.impl.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HistoryTabTest extends AppTestBase {
    /** The dashboard's tab 1 once the user's statements show. */
    private static RecyclerView openHistory() throws Exception {
        launchHome();
        // Page 1 of the static dashboard pager is the history tab.
        DashboardActivity.viewPager.setCurrentItem(1, false);
        RecyclerView list = HistoryFragment.recyclerView;
        await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static StatementViewHolder row(RecyclerView list, int position) {
        return (StatementViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void statementsShowNewestFirstAndUnreadableLast() throws Exception {
        // "yesterday" cannot be read as a date, so the GALI statement sorts after every dated one.
        server.addStatement(USER, "GALI", "Lost", "10:00", "11:00", "yesterday");
        server.addStatement(USER, "DELHI", "Won", "12:00", "13:00", "2026-12-03 08:30:00");
        RecyclerView list = openHistory();
        // The two added statements plus the two seeded for the user give 4 rows.
        assertEquals(4, list.getAdapter().getItemCount());
        StatementViewHolder newest = row(list, 0);
        assertEquals("DELHI", newest.nameText.getText().toString());
        assertEquals("2026-12-03", newest.dateText.getText().toString());
        // created_at "2026-12-03 08:30:00" is split at the space into a date line and a time line.
        assertEquals("08:30:00", newest.timeText.getText().toString());
        assertEquals("Won", newest.statusText.getText().toString());
        assertEquals("Open Time : 12:00", newest.openTimeText.getText().toString());
        assertEquals("Close Time : 13:00", newest.closeTimeText.getText().toString());
        assertEquals("FARIDABAD", row(list, 1).nameText.getText().toString());
        assertEquals("DISAWAR", row(list, 2).nameText.getText().toString());
        assertEquals("GALI", row(list, 3).nameText.getText().toString());
    }

    @Test
    public void longPressDeletesAfterConfirming() throws Exception {
        RecyclerView list = openHistory();
        row(list, 0).itemView.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this statement?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The user starts with two seeded statements, so one confirmed delete leaves a count of 1.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Statement deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.statements.get(USER).size());
        // The newest seeded row, FARIDABAD, was removed on the server, leaving DISAWAR.
        assertEquals("DISAWAR", server.statements.get(USER).get(0).get("game_name"));
    }

    private static void confirmDelete(StatementViewHolder row) {
        row.itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void refusedErrorOrFailedDeleteKeepsRow() throws Exception {
        RecyclerView list = openHistory();
        server.refused.add("/delete_statement.php");
        confirmDelete(row(list, 0));
        // A refused delete toasts "Service unavailable" and keeps the row.
        await(() -> "Service unavailable".equals(ShadowToast.getTextOfLatestToast()));
        server.refused.clear();
        server.broken.add("/delete_statement.php");
        confirmDelete(row(list, 0));
        // With no visible change to wait for, a real sleep gives the server thread time to answer
        // and the idle delivers the reply on the main looper.
        Thread.sleep(500);
        idle(500);
        // With the server stopped, the third delete cannot connect at all.
        server.stop();
        confirmDelete(row(list, 0));
        Thread.sleep(500);
        idle(500);
        // After all three failed deletes, both seeded rows are still listed.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteAnsweredAfterScrollingRemovesItsOwnRow() throws Exception {
        // Fifty stamps from 2027-01-01 10:10:00 to 10:59:00 are newer than the seeded rows, so
        // GAME59 is row 0 and the list holds 52 rows.
        for (int i = 10; i < 60; i++) {
            server.addStatement(USER, "GAME" + i, "Lost", "10:00", "11:00", "2027-01-01 10:" + i + ":00");
        }
        launchHome();
        DashboardActivity.viewPager.setCurrentItem(1, false);
        RecyclerView list = HistoryFragment.recyclerView;
        await(() -> list.getChildCount() > 0);
        // Both steps run while this thread holds the server object's monitor, so any server code
        // synchronized on it waits until after the scroll.
        synchronized (server) {
            confirmDelete(row(list, 0));
            // Scrolling to position 51 can recycle row 0's holder for another item before the
            // delete's answer arrives.
            list.scrollToPosition(51);
            idle(100);
        }
        // One delete takes the list from 52 to 51.
        await(() -> list.getAdapter().getItemCount() == 51);
        // GAME59 is gone, so the answer removed the confirmed item rather than whatever the
        // recycled holder shows now.
        for (DataWalletHistory.Data.Statement statement : ((WalletAdapter) list.getAdapter()).items) {
            assertNotEquals("GAME59", statement.getGame_name());
        }
    }

    @Test
    public void buttonsOpenWonHistoryAndTable() throws Exception {
        openHistory();
        View tab = HistoryFragment.recyclerView.getRootView();
        int[] buttons = {R.id.wonButton, R.id.wonButton2};
        // The two won buttons pass 400 and 300 as the won extra.
        int[] won = {400, 300};
        for (int i = 0; i < 2; i++) {
            tab.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WonHistoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(won[i], intent.getIntExtra("won", 0));
        }
        tab.findViewById(R.id.tableButton).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TableActivity.class.getName(), intent.getComponent().getClassName());
        // The table intent carries the fragment's static model string.
        assertEquals(HistoryFragment.model, intent.getStringExtra("model"));
    }

    @Test
    public void toggleButtonsSortUncheckedUnpressedThenByIndex() {
        Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(activity);
        List<MaterialButton> buttons = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MaterialButton button = new MaterialButton(activity);
            group.addView(button);
            buttons.add(button);
        }
        buttons.get(0).setChecked(true);
        buttons.get(1).setPressed(true);
        // The buttons are given in the order 0, 1, 3, 2, where 0 is checked and 1 is pressed.
        List<MaterialButton> sorted = new ArrayList<>(Arrays.asList(buttons.get(0), buttons.get(1), buttons.get(3), buttons.get(2)));
        sorted.sort(new SortComparator(group, 1));
        // The expected order is 2, 3, 1, 0: the unchecked, unpressed buttons by group index, then
        // the pressed one, then the checked one.
        assertEquals(Arrays.asList(buttons.get(2), buttons.get(3), buttons.get(1), buttons.get(0)), sorted);
    }

    @Test
    public void pushPromptButtonClosesDialog() {
        Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The listener is built with mode 1, an a_2 instance and the activity.
        ConfirmClickListener listener = new ConfirmClickListener(1, new a_2(), activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton("Allow", listener).show();
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // Answering with the positive button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resultRowFindsEveryView() {
        Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Inflating with a null parent is enough for the holder to look up each view in
        // item_result.
        ResultViewHolder holder = new ResultViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_result, null));
        for (Object view : new Object[] {holder.titleText, holder.subtitleText, holder.iconView, holder.valueText, holder.labelText,
                holder.divider, holder.leftLayout, holder.amountText, holder.statusText, holder.rightLayout}) {
            assertNotNull(view);
        }
    }
}
