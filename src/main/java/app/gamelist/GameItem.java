package app.gamelist;

import com.maxclub.app.responseclass.DataDesawarList;

/**
 * Wraps a game shown in the results section, so that it gets the plain row.
 */
public final class GameItem {
    public DataDesawarList.Data.GaliDesawarGame game;
}
