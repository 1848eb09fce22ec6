/*
 * A TimerTask that runs on the Timer's own thread and only posts the JoinChannelTask to the
 * handler, so the task itself runs on the handler's thread.
 */
package app.game.ui;

import app.game.actions.JoinChannelTask;

import android.os.Handler;

import java.util.TimerTask;

public final class PostingTimerTask extends TimerTask {
    public final JoinChannelTask task;
    public final Handler handler;

    public PostingTimerTask(Handler handler, JoinChannelTask task) {
        super();
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        this.handler.post(this.task);
    }
}
