package ui;

import android.os.CountDownTimer;

import app.gamelist.CardViewHolder;

import java.util.Locale;

/**
 * Shows a running card's time left as HH:MM:SS each second, and "Time Out" at the end.
 */
public final class GameCountDownTimer extends CountDownTimer {
    public final CardViewHolder holder;
    public final int mode;

    public GameCountDownTimer(CardViewHolder holder, long millis, int mode) {
        super(millis, 1000);
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        holder.timeoutText.setText(String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public final void onFinish() {
        holder.timeoutText.setText("Time Out");
    }
}
