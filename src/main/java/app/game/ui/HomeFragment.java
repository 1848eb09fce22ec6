/*
 * Builds the home screen. onCreateView inflates the layout and keeps many of its views in fields,
 * some static so confiView can run without an instance. It sets visibility from stored flags,
 * wires click listeners and fills a sample winners strip. It then starts the poster slides, the
 * auto-scroll loop, ResultTask work and the referral request. AutoScrollTask, ResultRowsUpdater
 * and ReferralCallback read and change the public view fields and handlers, and onDestroyView
 * stops the repeating work on the handlers and slideTimer. loadData must run before confViewPager,
 * since it fills posterUrls.
 */
package app.game.ui;

import app.game.actions.JoinChannelTask;

import app.gamelist.PosterAdapter;

import api.ApiClient;

import com.maxclub.app.AppPreferences;
import com.maxclub.app.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

import java.util.Timer;

public class HomeFragment extends Fragment {



    public LinearLayout resultRowsLayout;
    public ViewPager posterPager;
    public int currentPage = 0;
    public String[] posterUrls;
    public PosterAdapter posterAdapter;
    public LinearLayout resultPanelOne;
    public HorizontalScrollView resultScrollOne, resultScrollTwo;
    public Context appContextLocal;

    public View whatsappView, contentView, topView, walletView, tableView;
    public TextView phoneText;

    /**
     * Static so confiView can reach them; each onCreateView overwrites them with the newest
     * inflated views.
     */
    public static LinearLayout normalPanel, liveButton, winnersButton;
    public LinearLayout supportLayout,inviteLayout,shareLayout;

    public LinearLayout resultContainer;
    /**
     * Handler for AutoScrollTask mode 1; it is cleared in onDestroyView.
     */
    public final android.os.Handler scrollHandler = new android.os.Handler();
    /**
     * slideTimer waits this long before the first poster task, then repeats it every slideInterval
     * ms.
     */
    public final long slideDelay = 1000;   // 1 second delay
    public final long slideInterval = 2000;

    public static MaterialTextView statusText, marqueeText;
    public HorizontalScrollView resultScrollThree;
    public LinearLayout winnersRowsLayout;
    /**
     * Handler for the winners strip loop, which is AutoScrollTask's default mode.
     */
    public final android.os.Handler winnersHandler = new android.os.Handler();
    static public FrameLayout posterFrame;
    /**
     * Static so confiView can read preferences without an instance; it stays null until the first
     * onCreateView.
     */
    static public Context appContext;
    static public FrameLayout normalFrame;
    static public RecyclerView resultRecycler;
    static public RelativeLayout developerPanel,walletLayout,tableLayout;
    static public RelativeLayout phoneLayout;
    public RelativeLayout bannerLayout;
    /**
     * Handler for AutoScrollTask mode 0, which reposts itself here every 25 ms.
     */
    public final android.os.Handler autoScrollHandler = new android.os.Handler();
    /**
     * Pixels moved per 25 ms tick of AutoScrollTask mode 0, which is 160 px per second; it is not
     * scaled by screen density.
     */
    public final int scrollStep = 4;
    public RelativeLayout dialLayout;


    public TextView referralText, referralShareText;
    public LinearLayout referralCopyButton;
    public final Handler slideHandler = new Handler();
    public Timer slideTimer;


    /**
     * Sets panel visibility from the stored developerMode and liveUser flags, both false when
     * unset. It reads the static views, so it throws if called before onCreateView assigns them.
     * The two developerMode branches differ only in normalPanel, which is shown when developerMode
     * is false. liveUser shows tableLayout and walletLayout. In every case liveButton and
     * winnersButton are shown and phoneLayout is hidden.
     */
    public static void confiView() {
        boolean developerMode = AppPreferences.get(appContext).getBoolean("developerMode", false);
        boolean liveUser = AppPreferences.get(appContext).getBoolean("liveUser", false);

        if (developerMode) {
            developerPanel.setVisibility(RecyclerView.GONE);
            posterFrame.setVisibility(RecyclerView.VISIBLE);
            normalFrame.setVisibility(RecyclerView.GONE);
            normalPanel.setVisibility(RecyclerView.GONE);
        } else {
            developerPanel.setVisibility(RecyclerView.GONE);
            posterFrame.setVisibility(RecyclerView.VISIBLE);
            normalFrame.setVisibility(RecyclerView.GONE);
            normalPanel.setVisibility(RecyclerView.VISIBLE);
        }

        // Live user check
        if (liveUser) {
            tableLayout.setVisibility(RecyclerView.VISIBLE);
            walletLayout.setVisibility(RecyclerView.VISIBLE);
            liveButton.setVisibility(RecyclerView.VISIBLE);
            phoneLayout.setVisibility(RecyclerView.GONE);
            winnersButton.setVisibility(RecyclerView.VISIBLE);
        } else {
            tableLayout.setVisibility(RecyclerView.GONE);
            walletLayout.setVisibility(RecyclerView.GONE);
            liveButton.setVisibility(RecyclerView.VISIBLE);
            phoneLayout.setVisibility(RecyclerView.GONE);
            winnersButton.setVisibility(RecyclerView.VISIBLE);
        }
    }


    public HomeFragment() {

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must be set before confiView below reads preferences through it.
        appContext = view.getContext();


        // =============== FIND VIEWS ===============
        contentView = view.findViewById(R.id.contentView);

        resultPanelOne = view.findViewById(R.id.resultPanelOne);
        resultScrollOne = view.findViewById(R.id.resultScrollOne);
        resultRowsLayout = view.findViewById(R.id.resultRowsLayout);

        resultScrollThree = view.findViewById(R.id.resultScrollThree);
        winnersRowsLayout = view.findViewById(R.id.winnersRowsLayout);
        resultScrollTwo = view.findViewById(R.id.resultScrollTwo);

        supportLayout = view.findViewById(R.id.supportLayout);
        whatsappView = view.findViewById(R.id.whatsappView);
        walletView = view.findViewById(R.id.walletView);
        tableView = view.findViewById(R.id.tableView);
        appContextLocal = view.getContext();
        posterPager = view.findViewById(R.id.posterPager);
        posterFrame = view.findViewById(R.id.posterFrame);
        resultRecycler = view.findViewById(R.id.resultRecycler);
        topView = view.findViewById(R.id.topView);
        marqueeText = view.findViewById(R.id.marqueeText);
        normalFrame = view.findViewById(R.id.normalFrame);
        developerPanel = view.findViewById(R.id.developerPanel);
        phoneLayout = view.findViewById(R.id.phoneLayout);
        phoneText = view.findViewById(R.id.phoneText);
        bannerLayout = phoneLayout;
        shareLayout = view.findViewById(R.id.shareLayout);
        inviteLayout = view.findViewById(R.id.inviteLayout);
        statusText = view.findViewById(R.id.statusText);
        dialLayout = view.findViewById(R.id.dialLayout);
        liveButton = view.findViewById(R.id.liveButton);
        winnersButton = view.findViewById(R.id.winnersButton);
        walletLayout = view.findViewById(R.id.walletLayout);
        tableLayout = view.findViewById(R.id.tableLayout);
        normalPanel = view.findViewById(R.id.normalPanel);
        // Called only after every static view it touches has been assigned above.
        confiView();

        // ===== REFERRAL VIEW INIT ===== //
        referralText = view.findViewById(R.id.referralText);
        referralCopyButton = view.findViewById(R.id.referralCopyButton);
        referralShareText = view.findViewById(R.id.referralShareText);
        resultContainer = view.findViewById(R.id.resultContainer);
        // Fills posterUrls, which confViewPager uses further down.
        loadData(appContextLocal);
        if (supportLayout != null) {
            supportLayout.setOnClickListener(new NavClickListener(this,2));
        }

        if (contentView != null) {
            contentView.setOnClickListener(new NavClickListener(this,3));
        }

        // WhatsApp button and handling
        String whtappNumber = AppPreferences.get(appContext).getString("whtappNumber", null);
        // An absent number becomes empty, so the display code below can test isEmpty and clear
        // phoneText.
        if (whtappNumber == null) whtappNumber = "";

        if (whatsappView != null) {
            whatsappView.setOnClickListener(new NavClickListener(this,4));
        }

        if (walletView != null) {
            walletView.setOnClickListener(new NavClickListener(this,5));
        }
        if (tableView != null) {
            tableView.setOnClickListener(new NavClickListener(this,6));
        }

        // Setup phone text
        if (!whtappNumber.isEmpty()) {
            // Example: "+91 12345-67890" becomes "911234567890", then "1234567890", and is shown
            // as "+91 1234567890". A number of ten digits or fewer is shown whole with "+91 "
            // added.
            String displayNumber = whtappNumber.replaceAll("[^0-9]", ""); // keep digits only
            if (displayNumber.startsWith("91") && displayNumber.length() > 10) {
                displayNumber = displayNumber.substring(2); // remove leading 91 for display
            }
            phoneText.setText("+91 " + displayNumber);
        } else {
            phoneText.setText("");
        }

        // Phone layout click
        phoneLayout.setOnClickListener(new ContactClickListener(this, appContext,1));

        // Dial Layout click
        dialLayout.setOnClickListener(new DialPhoneClickListener(this, appContext));
        walletLayout.setOnClickListener(new SwitchTabClickListener());
        // The mode picks the screen: liveButton opens AddCoinActivity, winnersButton opens
        // WithdrawNewActivity and tableLayout opens DisawarActivity.
        liveButton.setOnClickListener(new NavigateClickListener(this,0));
        winnersButton.setOnClickListener(new NavigateClickListener(this,1));
        tableLayout.setOnClickListener(new NavigateClickListener(this,2));

        // bannerLayout is the same view as phoneLayout, and a view keeps only its last click
        // listener, so this one replaces the listener set on phoneLayout above.
        bannerLayout.setOnClickListener(new ContactClickListener(this, appContext,2));
        topView.setOnClickListener(new ContactClickListener(this, appContext,0));
        if (shareLayout != null) {
            shareLayout.setOnClickListener(new NavClickListener(this,0));
        }
        if (inviteLayout != null) {
            inviteLayout.setOnClickListener(new NavClickListener(this,1));
        }
        confViewPager(appContextLocal, posterUrls);




        // First sample data
        String[] sampleData = {
                "\uD83C\uDFC6  Top Winner (FAR)  ₹5383",
                "\uD83E\uDD47  Deepak (GHA)  ₹4200",
                "\uD83C\uDFC6  Rahul (SHR)  ₹3900",
                "\uD83E\uDD47  Mohit (GALI)  ₹3100",
                "\uD83C\uDFC6  Aman (DEL)  ₹2800",
                "\uD83E\uDD47  Raju (DIS)  ₹1900"
        };

// Load first list into the smooth scroll bar (top)
        resultContainer.removeAllViews();
        // One styled row per sample entry; even indexes get bg_row_green and odd ones get
        // bg_row_green_alt.
        for (int i = 0; i < sampleData.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(sampleData[i]);
            tv.setTextSize(12f);
            tv.setTextColor(Color.parseColor("#2A2A2A"));
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(dp(10), 0, dp(10), 0);
            tv.setTypeface(null, Typeface.BOLD);

            if (i % 2 == 0) {
                tv.setBackgroundResource(R.drawable.bg_row_green);
            } else {
                tv.setBackgroundResource(R.drawable.bg_row_green_alt);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp(26)
            );
            // These margins are raw pixels, while padding and height go through dp().
            lp.setMargins(8, 0, 8, 0);
            resultContainer.addView(tv, lp);
        }

        // Started on a new thread, off the main thread; another ResultTask, built with 4, starts
        // the same way after the referral request.
        new Thread(new ResultTask(this,9)).start();
        // Posted to resultContainer, so it runs later on the main thread, after the rows added
        // above.
        resultContainer.post(new ResultTask(this,0));

// Auto-scroll resultScrollOne
        AutoScrollTask autoScrollTask = new AutoScrollTask(this,0);
        // The first tick comes after one second; the task then reposts itself on autoScrollHandler
        // until onDestroyView clears it.
        autoScrollHandler.postDelayed(autoScrollTask, 1000);

// ===== CALL API ===== //
        String userId = AppPreferences.userId(appContextLocal);
        // Retrofit's enqueue sends the request in the background; ReferralCallback fills the
        // referral views when the reply arrives.
        ApiClient.getApi().getReferral(userId, "").enqueue(new ReferralCallback(this));
        new Thread(new ResultTask(this,4)).start();


        return view;
    }

    /**
     * Sets the marquee text from the "marTxt" preference, which is null when unset. It also reads
     * three poster URLs from the "appName" shared preferences into posterUrls, where missing
     * entries stay null.
     */
    public final void loadData(Context context){


        marqueeText.setText(AppPreferences.get(context).getString("marTxt",null));
        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its view is selected, and a repeat limit of -1 keeps it
        // scrolling without end.
        marqueeText.setSelected(true);
        marqueeText.setSingleLine(true);
        marqueeText.setMarqueeRepeatLimit(-1);

        posterUrls = new String[] {
                context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages1", null),
                context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages2", null),
                context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages3", null)
        };
    }

    /**
     * Attaches a PosterAdapter for imageList. It then schedules a Timer that, after slideDelay and
     * every slideInterval ms, posts a JoinChannelTask built with 6 to the Handler created here.
     * That task therefore runs on the thread that called this method. Each call makes a new Timer,
     * and only the latest is kept in slideTimer for onDestroyView to cancel.
     */
    public final void confViewPager(Context context, String[] imageList) {
        posterAdapter = new PosterAdapter(context, imageList);
        posterPager.setAdapter(posterAdapter);

        Handler handler = new Handler();
        JoinChannelTask updateTask = new JoinChannelTask(6,this,imageList);
        slideTimer = new Timer();
        slideTimer.schedule(new PostingTimerTask(handler, updateTask), slideDelay, slideInterval);

    }
    /**
     * Converts dp to pixels with the display density, truncating: at density 2.75, dp(10) is 27.5
     * and returns 27.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Clearing these handlers stops the self-reposting AutoScrollTask loops and other work queued
     * on them; cancelling slideTimer stops the poster slides.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (slideHandler != null) {
            slideHandler.removeCallbacksAndMessages(null);
        }
        scrollHandler.removeCallbacksAndMessages(null);
        winnersHandler.removeCallbacksAndMessages(null);
        if (autoScrollHandler != null) autoScrollHandler.removeCallbacksAndMessages(null);
        if (slideTimer != null) slideTimer.cancel();
    }



}
