/*
 * Covers the dashboard's home tab as driven by SharedPreferences and the test server. It checks
 * which panels show for default, developer and live users, the poster slider's advance and wrap,
 * and the three auto-scrolling strips with their doubled rows. It also covers the referral line
 * with copy and share, contact buttons that call, chat or dial, and channel links fetched from the
 * server. The remaining tests cover navigation to other screens and that removing the tab stops
 * scrolling and sliding. launchHome builds a fresh DashboardActivity each time, so preference
 * changes take effect on the next launch.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.game.ui.ContactClickListener;
import app.game.ui.HomeFragment;

import com.maxclub.app.activityclass.AddCoinActivity;
import com.maxclub.app.activityclass.DashboardActivity;
import com.maxclub.app.activityclass.DisawarActivity;
import com.maxclub.app.activityclass.GameValuesActivity;
import com.maxclub.app.activityclass.NewPassActivity;
import com.maxclub.app.activityclass.WebSiteActivity;
import com.maxclub.app.activityclass.WithdrawNewActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends AppTestBase {
    /**
     * Each call removes the oldest recorded started intent and returns null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void panelsFollowPreferences() {
        HomeFragment home = launchHome();
        // With the defaults from AppTestBase (neither developerMode nor liveUser), the poster and
        // normal panel show, while tableLayout and walletLayout stay hidden.
        assertEquals(View.VISIBLE, HomeFragment.posterFrame.getVisibility());
        assertEquals(View.GONE, HomeFragment.developerPanel.getVisibility());
        assertEquals(View.GONE, HomeFragment.normalFrame.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.normalPanel.getVisibility());
        assertEquals(View.GONE, HomeFragment.tableLayout.getVisibility());
        assertEquals(View.GONE, HomeFragment.walletLayout.getVisibility());
        // The stored phoneNumber is shown with a "+91 " prefix.
        assertEquals("+91 9876543210", text(home.phoneText));
        assertEquals("Welcome", text(HomeFragment.marqueeText));

        // Developer mode with a live user hides the normal panel and shows the table and wallet
        // entries. The empty whtappNumber also leaves the phone line blank.
        prefs().edit().putBoolean("developerMode", true).putBoolean("liveUser", true).putString("whtappNumber", "").commit();
        home = launchHome();
        assertEquals(View.GONE, HomeFragment.normalPanel.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.tableLayout.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.walletLayout.getVisibility());
        assertEquals("", text(home.phoneText));
    }

    @Test
    public void posterSliderStepsAndWraps() throws Exception {
        prefs().edit().putString("posterImages1", server.baseUrl() + "p1.png").commit();
        HomeFragment home = launchHome();
        assertEquals(3, home.posterPager.getAdapter().getCount());
        // The slider advances from page 0 to page 1 on its own.
        await(() -> home.posterPager.getCurrentItem() == 1);
        // With three pages, setting currentPage to the last index makes the next step wrap back to
        // page 0.
        home.currentPage = 2;
        await(() -> home.posterPager.getCurrentItem() == 0);
    }

    /** Whether the view's scroll position moves within 100 ms. */
    private static boolean scrolls(View view) {
        // Scrolling counts only if scrollX changes across 100 ms of looper time.
        int x = view.getScrollX();
        idle(100);
        return view.getScrollX() != x;
    }

    @Test
    public void sampleTickerIsDoubledAndScrolls() {
        HomeFragment home = launchHome();
        // Letting 1200 ms of looper time pass allows the ticker's scrolling to begin.
        idle(1200);
        // The sample ticker's entries are added twice, giving 12 children, so child 11 is the copy
        // of the sixth entry.
        assertEquals(12, home.resultContainer.getChildCount());
        assertEquals("\uD83E\uDD47  Raju (DIS)  \u20B91900", text(home.resultContainer.getChildAt(11)));
        assertTrue(scrolls(home.resultScrollOne));
    }

    @Test
    public void launcherShowsTodaysResultsDoubledAndScrolling() throws Exception {
        HomeFragment home = launchHome();
        // Six rows are the server's three results twice over, so child 4 repeats child 1.
        await(() -> home.resultRowsLayout.getChildCount() == 6);
        assertEquals("DISAWAR (45)", text(home.resultRowsLayout.getChildAt(0)));
        assertEquals("FARIDABAD (12)", text(home.resultRowsLayout.getChildAt(4)));
        assertEquals(View.VISIBLE, home.resultPanelOne.getVisibility());
        idle(1200);
        assertTrue(scrolls(home.resultScrollTwo));
    }

    @Test
    public void winnersStripIsDoubledAndScrolls() throws Exception {
        HomeFragment home = launchHome();
        await(() -> home.winnersRowsLayout.getChildCount() == 4);
        // Two winners doubled give 4 rows, so child 3 is the copy of the second winner. Its name
        // sits in the inner layout's child 1 and its amount in the row's child 1.
        LinearLayout copy = (LinearLayout) home.winnersRowsLayout.getChildAt(3);
        assertEquals("Sunil (FAR)", text(((LinearLayout) copy.getChildAt(0)).getChildAt(1)));
        assertEquals("\u20B93200", text(copy.getChildAt(1)));
        idle(1300);
        assertTrue(scrolls(home.resultScrollThree));
    }

    @Test
    public void resultPanelHidesOnEmptyRefusedOrUnreachableServer() throws Exception {
        // An empty result list, a refused request and a stopped server each end with
        // resultPanelOne hidden.
        server.results.clear();
        HomeFragment empty = launchHome();
        await(() -> empty.resultPanelOne.getVisibility() == View.GONE);
        server.refused.add("/today_results.php");
        HomeFragment refused = launchHome();
        await(() -> refused.resultPanelOne.getVisibility() == View.GONE);
        server.stop();
        HomeFragment unreachable = launchHome();
        await(() -> unreachable.resultPanelOne.getVisibility() == View.GONE);
    }

    @Test
    public void referralShowsCopiesAndShares() throws Exception {
        HomeFragment home = launchHome();
        await(() -> text(home.referralText).length() > 0);
        // The referral line joins the user name, the server's code and the commission percentage.
        assertEquals("Amit | Referral Code: AMIT1001 (5% Commission)", text(home.referralText));
        home.referralCopyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) home.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the code on the clipboard, not the whole line.
        assertEquals("AMIT1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied", ShadowToast.getTextOfLatestToast());
        home.referralShareText.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps an ACTION_SEND whose text is the share view's own text.
        assertEquals(text(home.referralShareText), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedReferralLeavesViews() throws Exception {
        server.refused.add("/referral.php");
        HomeFragment home = launchHome();
        // Waiting for the results strip lets the other fetches finish before checking that the
        // refused referral left the text empty.
        await(() -> home.resultRowsLayout.getChildCount() == 6);
        assertEquals("", text(home.referralText));
    }

    @Test
    public void contactCallsAsksPermissionChatsAndDials() {
        // phoneNumber1 is the number to call, and phoneNumber2 is a link opened by the dial
        // button.
        prefs().edit().putString("phoneNumber1", "9876500001").putString("phoneNumber2", "https://t.me/support").commit();
        HomeFragment home = launchHome();
        home.topView.performClick();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(home.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
        // Without CALL_PHONE, the first tap only requests the permission. Robolectric records that
        // request as a started intent, which this consumes.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.topView.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Once the permission is granted, the same tap places an ACTION_CALL to the tel: URI of
        // phoneNumber1.
        assertEquals("tel:9876500001", call.getDataString());

        HomeFragment.phoneLayout.performClick();
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat link puts whtappNumber in as stored and URL-encodes a greeting built from
        // userName and phoneNumber.
        assertEquals("https://api.whatsapp.com/send?phone=+91 98765-43210&text="
                + Uri.encode("Hello Sir\nMy Name : Amit\nMy Number : 9876543210"), chat.getDataString());
        // A ContactClickListener in mode 1 builds the same chat link when used directly.
        new ContactClickListener(home, home.requireContext(), 1).onClick(HomeFragment.phoneLayout);
        assertEquals(chat.getDataString(), nextStarted().getDataString());

        home.dialLayout.performClick();
        assertEquals("https://t.me/support", nextStarted().getDataString());
        prefs().edit().remove("phoneNumber2").commit();
        home.dialLayout.performClick();
        // Once phoneNumber2 is removed, the dial button starts nothing.
        assertNull(nextStarted());

        prefs().edit().remove("whtappNumber").commit();
        new ContactClickListener(home, home.requireContext(), 1).onClick(HomeFragment.phoneLayout);
        // Once whtappNumber is removed, the chat listener starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void channelsOpenServerLinksOrToastFailure() throws Exception {
        HomeFragment home = launchHome();
        home.supportLayout.performClick();
        // Channel links come from the server, so the test waits until an intent has been recorded.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://t.me/example_channel", nextStarted().getDataString());
        home.contentView.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://chat.whatsapp.com/example", nextStarted().getDataString());

        server.refused.add("/channel.php");
        home.supportLayout.performClick();
        // A refused channel request toasts a failure and opens no link.
        await(() -> "Failed to open link".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void navigationOpensScreens() throws Exception {
        prefs().edit().putBoolean("liveUser", true).commit();
        HomeFragment home = launchHome();
        // Each pair is a tapped view and the activity it must start. The live user set above makes
        // tableLayout usable.
        Object[][] taps = {
                {home.shareLayout, NewPassActivity.class}, {home.inviteLayout, GameValuesActivity.class},
                {home.whatsappView, AddCoinActivity.class}, {home.walletView, WithdrawNewActivity.class},
                {HomeFragment.liveButton, AddCoinActivity.class}, {HomeFragment.winnersButton, WithdrawNewActivity.class},
                {HomeFragment.tableLayout, DisawarActivity.class}, {home.tableView, WebSiteActivity.class}};
        // The last intent, for WebSiteActivity, is kept after the loop so it can be replayed
        // below.
        Intent intent = null;
        for (Object[] tap : taps) {
            ((View) tap[0]).performClick();
            intent = nextStarted();
            assertEquals(((Class<?>) tap[1]).getName(), intent.getComponent().getClassName());
            // Only the GameValuesActivity tap also carries game_id 1.
            if (tap[1] == GameValuesActivity.class) assertEquals(1, intent.getIntExtra("game_id", 0));
        }
        WebSiteActivity web = Robolectric.buildActivity(WebSiteActivity.class, intent).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The web screen's WebView is the content root's first child, and it loads the url extra
        // it was given.
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());

        HomeFragment.walletLayout.performClick();
        // The wallet entry switches the dashboard pager to page 1.
        assertEquals(1, DashboardActivity.viewPager.getCurrentItem());
        // mScroller is private in ViewPager, so reflection reads it. A 350 ms duration shows the
        // page change ran through a scroller set up with that duration.
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertEquals(350, ((Scroller) scroller.get(DashboardActivity.viewPager)).getDuration());
    }

    @Test
    public void leavingHomeStopsScrolling() throws Exception {
        HomeFragment home = launchHome();
        // Both strips must be filled, and 1300 ms must pass, so that every scroll is already
        // running before the tab is removed.
        await(() -> home.resultRowsLayout.getChildCount() == 6 && home.winnersRowsLayout.getChildCount() == 4);
        idle(1300);
        home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
        assertFalse(scrolls(home.resultScrollOne) || scrolls(home.resultScrollTwo) || scrolls(home.resultScrollThree));
        int poster = home.posterPager.getCurrentItem();
        // A real 2.1 s sleep plus looper time would normally let the slider advance, so an
        // unchanged page shows its timer stopped with the fragment.
        Thread.sleep(2100);
        idle(100);
        assertEquals(poster, home.posterPager.getCurrentItem());
    }
}
