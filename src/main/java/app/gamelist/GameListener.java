package app.gamelist;

import com.maxclub.app.responseclass.DataDesawarList;

/**
 * Told when a running game is tapped.
 */
public interface GameListener {
    void onGameClick(DataDesawarList.Data.GaliDesawarGame game);
}
