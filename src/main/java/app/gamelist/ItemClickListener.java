/*
 * Routes a tap on a game card by its kind. Every kind other than 0 counts as a waiting game.
 */
package app.gamelist;

import android.view.View;
import android.widget.Toast;

import com.maxclub.app.responseclass.DataDesawarList;

/**
 * Kind 0 (a running game) tells the adapter's listener; kind 1 (a waiting game) says when it opens.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final CardViewHolder holder;
    public final DataDesawarList.Data.GaliDesawarGame game;
    public final int kind;

    public ItemClickListener(CardViewHolder holder, DataDesawarList.Data.GaliDesawarGame game, int kind) {
        this.holder = holder;
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Reaches the listener through the holder's adapter, so the card needs no
                // reference of its own.
                holder.adapter.listener.onGameClick(game);
                break;
            default:
                // The open time is shown exactly as the server sent it; a null value prints as
                // "Opens at null".
                Toast.makeText(view.getContext(), "Opens at " + game.getOpen_time(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
