/*
 * Builds a sectioned RecyclerView list from a list of games and binds three kinds of rows. The
 * constructor sorts games into live and upcoming groups by isPlay, plus a group of games that have
 * a shown result. It flattens them into items, putting a String header before each non-empty group
 * and wrapping result games in GameItem. getItemViewType turns each element's class into a view
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the
 * same element. Live cards start a countdown timer kept on the holder, and each bind cancels the
 * old timer before the holder is reused.
 */
package app.gamelist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.maxclub.app.R;
import com.maxclub.app.responseclass.DataDesawarList;
import com.romainpiel.shimmer.ShimmerTextView;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.game.actions.ActionClickListener;
import ui.GameCountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GameListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Mixed list of String headers, bare games and GameItem wrappers. A position in it is the
     * adapter position, and the class of its element decides the row type.
     */
    public final ArrayList items = new ArrayList();
    public final GameListener listener;

    public GameListAdapter(Context context, List list, GameListener gameListener) {
        this.context = context;
        this.listener = gameListener;
        ArrayList liveGames = new ArrayList();
        ArrayList upcomingGames = new ArrayList();
        ArrayList resultGames = new ArrayList();
        // Each game goes into exactly one of live or upcoming, and may also appear in results, so
        // a game with a result is listed twice.
        for (DataDesawarList.Data.GaliDesawarGame galiDesawarGame : (List<DataDesawarList.Data.GaliDesawarGame>) list) {
            if (galiDesawarGame.isPlay()) {
                liveGames.add(galiDesawarGame);
            } else {
                upcomingGames.add(galiDesawarGame);
            }
            String result = galiDesawarGame.getResult();
            // A result counts only if it is non-null, not blank after trimming and not "**". For
            // example, "  " and "**" are skipped and "4-5" is kept; dashes are removed only at
            // bind time.
            if (result != null && !result.trim().isEmpty() && !result.equals("**")) {
                resultGames.add(galiDesawarGame);
            }
        }
        if (!liveGames.isEmpty()) {
            this.items.add("LIVE MARKET");
            this.items.addAll(liveGames);
        }
        if (!upcomingGames.isEmpty()) {
            this.items.add("UPCOMING MARKET");
            this.items.addAll(upcomingGames);
        }
        // Results are wrapped in GameItem so getItemViewType can tell them apart from the same
        // game objects listed above as cards.
        if (!resultGames.isEmpty()) {
            this.items.add("LAST RESULTS");
            Iterator it = resultGames.iterator();
            while (it.hasNext()) {
                GameItem gameItem = new GameItem();
                gameItem.game = (DataDesawarList.Data.GaliDesawarGame) it.next();
                this.items.add(gameItem);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // For items ["LIVE MARKET", g1, "LAST RESULTS", GameItem(g1)] this returns 1, 2, 1, 3.
        Object item = this.items.get(position);
        if (item instanceof String) {
            return 1;
        }
        return item instanceof GameItem ? 3 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The branch is chosen by holder class, which agrees with the element because
        // onCreateViewHolder builds the holder from the same view type.
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).titleText.setText((String) this.items.get(position));
            return;
        }
        if (viewHolder instanceof GameViewHolder) {
            GameItem item = (GameItem) this.items.get(position);
            GameViewHolder gameViewHolder = (GameViewHolder) viewHolder;
            DataDesawarList.Data.GaliDesawarGame game = item.game;
            String name = game.getName();
            gameViewHolder.nameText.setText(name);
            String result = game.getResult();
            if (result != null) {
                // Dashes are removed before the check, so "4-5" shows as "45", and "-" becomes
                // empty and falls through to "--".
                result = result.replace("-", "");
            }
            if (result != null && !result.trim().isEmpty() && !result.equals("**")) {
                gameViewHolder.resultText.setText(result);
            } else {
                gameViewHolder.resultText.setText("--");
            }
            gameViewHolder.openTimeText.setText("Open Time : " + game.getOpen_time());
            gameViewHolder.closeTimeText.setText("Close Time : " + game.getClose_time());
            // Result rows get no click listener.
            gameViewHolder.itemView.setOnClickListener(null);
            return;
        }
        DataDesawarList.Data.GaliDesawarGame game = (DataDesawarList.Data.GaliDesawarGame) this.items.get(position);
        final CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        // The colour is keyed to the holder's binding position rather than the position argument;
        // the two normally match.
        int bindingAdapterPosition = cardViewHolder.getBindingAdapterPosition();
        // Without a position the card is left unbound and keeps whatever it showed before.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Five two-colour gradients take turns by position: position 7 gives 7 % 5 = 2, the gold
        // pair.
        int[][] palettes = {new int[]{Color.parseColor("#3B0A9A"), Color.parseColor("#7B2CFF")}, new int[]{Color.parseColor("#006064"), Color.parseColor("#00A6A6")}, new int[]{Color.parseColor("#7A4A00"), Color.parseColor("#F2A900")}, new int[]{Color.parseColor("#AD1457"), Color.parseColor("#E91E63")}, new int[]{Color.parseColor("#1A237E"), Color.parseColor("#3949AB")}};
        int[] colors = palettes[bindingAdapterPosition % 5];
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two left corners get an 8 px curve.
        gradientDrawable.setCornerRadii(new float[]{8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f});
        cardViewHolder.cardView.setBackground(gradientDrawable);
        GradientDrawable roundDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // Converts 30 dp to pixels using the screen density, for example 90 px at density 3.0.
        roundDrawable.setCornerRadius(cardViewHolder.adapter.context.getResources().getDisplayMetrics().density * 30.0f);
        cardViewHolder.innerDetailsView.setBackground(roundDrawable);
        // A recycled card may still hold the timer of the game it showed before; cancelling it
        // first keeps two countdowns from running on one holder.
        CountDownTimer countDownTimer = cardViewHolder.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            cardViewHolder.timer = null;
        }
        // The card view gets an ActionClickListener of kind 9, while itemView and the inner panel
        // get an ItemClickListener further down.
        cardViewHolder.cardView.setOnClickListener(new ActionClickListener(cardViewHolder, 9));
        if (game.getGameIcon() != null && !game.getGameIcon().isEmpty()) {
            RequestManager requestManager = Glide.with(cardViewHolder.adapter.context);
            String gameIcon = game.getGameIcon();
            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk. A
            // null or empty icon shows the alert drawable instead.
            requestManager.load(gameIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardViewHolder.iconView);
        } else {
            cardViewHolder.iconView.setImageResource(R.drawable.alert);
        }
        cardViewHolder.nameText.setText(game.getName());
        String result = game.getResult();
        if (result != null) {
            result = result.replace("-", "");
        }
        if (result != null && !result.trim().isEmpty() && !result.equals("**")) {
            cardViewHolder.resultText.setText(result);
        } else {
            // A missing result shows "XX" on cards, while missing old results and result rows show
            // "--".
            cardViewHolder.resultText.setText("XX");
        }
        String old_result = game.getOld_result();
        if (old_result != null) {
            old_result = old_result.replace("-", "");
        }
        if (old_result != null && !old_result.trim().isEmpty() && !old_result.equals("**")) {
            cardViewHolder.oldResultText.setText(old_result);
        } else {
            cardViewHolder.oldResultText.setText("--");
        }
        if (game.isPlay()) {
            cardViewHolder.resultText.setVisibility(View.VISIBLE);
            cardViewHolder.timeoutText.setVisibility(View.VISIBLE);
            // A positive value starts a countdown in milliseconds: 90 seconds becomes 90000 ms.
            // Zero or less shows "Time Out" with no timer, so the holder's timer stays null.
            long remainingSeconds = game.getRemainingSeconds();
            if (remainingSeconds <= 0) {
                cardViewHolder.timeoutText.setText("Time Out");
                cardViewHolder.timeoutText.setVisibility(View.VISIBLE);
            } else {
                cardViewHolder.timeoutText.setVisibility(View.VISIBLE);
                cardViewHolder.timer = new GameCountDownTimer(cardViewHolder, remainingSeconds * 1000, 2).start();
            }
            cardViewHolder.statusLabel.setText("RUNNING");
            cardViewHolder.statusLabel.setTextColor(Color.parseColor("#1A7A50"));
            cardViewHolder.actionText.setText("Play");
            cardViewHolder.statusIcon.setImageResource(R.drawable.lock_open);
            cardViewHolder.statusIcon.setColorFilter(ContextCompat.getColor(cardViewHolder.adapter.context, android.R.color.white));
            // This reads oldResultText, which was set above, so it must stay after the old-result
            // block; with no old result it reads "Last Result : --".
            cardViewHolder.firstInfoText.setText("Last Result : " + cardViewHolder.oldResultText.getText().toString());
            cardViewHolder.secondInfoText.setText("Result Time : " + game.getClose_time());
            // Both branches hide the action layout, status layout and old result.
            cardViewHolder.actionLayout.setVisibility(View.GONE);
            cardViewHolder.statusLayout.setVisibility(View.GONE);
            cardViewHolder.oldResultText.setVisibility(View.GONE);
            // Mode 0 marks a live game and mode 1 below marks a waiting one; the same listener
            // instance goes on both the row and the inner panel.
            ItemClickListener itemClickListener = new ItemClickListener(cardViewHolder, game, 0);
            cardViewHolder.itemView.setOnClickListener(itemClickListener);
            cardViewHolder.innerDetailsView.setOnClickListener(itemClickListener);
        } else {
            cardViewHolder.timeoutText.setVisibility(View.GONE);
            cardViewHolder.statusLabel.setText("WAITING");
            cardViewHolder.statusLabel.setTextColor(Color.parseColor("#1A7A50"));
            cardViewHolder.resultText.setVisibility(View.GONE);
            cardViewHolder.actionText.setText("Wait");
            cardViewHolder.statusIcon.setImageResource(R.drawable.lock_clock);
            cardViewHolder.firstInfoText.setText("Open Time : " + game.getOpen_time());
            cardViewHolder.secondInfoText.setText("Close Time : " + game.getClose_time());
            cardViewHolder.actionLayout.setVisibility(View.GONE);
            cardViewHolder.statusLayout.setVisibility(View.GONE);
            cardViewHolder.oldResultText.setVisibility(View.GONE);
            ItemClickListener itemClickListener = new ItemClickListener(cardViewHolder, game, 1);
            cardViewHolder.itemView.setOnClickListener(itemClickListener);
            cardViewHolder.innerDetailsView.setOnClickListener(itemClickListener);
        }
        ShimmerTextView shimmerTextView = cardViewHolder.actionText;
        int colorRes = R.color.white;
        Context context = cardViewHolder.adapter.context;
        shimmerTextView.setTextColor(ContextCompat.getColor(context, colorRes));
        // The blink animation is attached on every bind, including waiting cards whose resultText
        // is hidden.
        cardViewHolder.resultText.setAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // These types match getItemViewType: 1 is a header, 3 is a result list row, and any other
        // value gets a game card.
        if (viewType == 1) {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header, viewGroup, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            // The header holder's title view is looked up here, not in its constructor.
            headerViewHolder.titleText = headerView.findViewById(R.id.header_text);
            return headerViewHolder;
        }
        if (viewType == 3) {
            return new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false));
        }
        return new CardViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item_origional, viewGroup, false));
    }
}
