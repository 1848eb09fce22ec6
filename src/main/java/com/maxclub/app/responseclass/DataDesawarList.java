/*
 * Models the games.php answer. Gson fills the private fields by name, so each JSON key must match
 * its field name exactly.
 */
package com.maxclub.app.responseclass;

import java.util.List;

/**
 * Answer of games.php: every game with its times, results and whether it takes bids now.
 */
public class DataDesawarList {
    private String status;
    /**
     * Null when the answer has no data object; callers check this.
     */
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<GaliDesawarGame> games;

        public List<GaliDesawarGame> getGames() {
            return games;
        }

        public static class GaliDesawarGame {
            private String id;
            private String name;
            private String result;
            private String old_result;
            private String open_time;
            private String close_time;
            /**
             * Filled only from a key spelled exactly "gameIcon".
             */
            private String gameIcon;
            /**
             * A missing key leaves this false.
             */
            private boolean play;
            /**
             * A missing key leaves this 0.
             */
            private long remainingSeconds;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getResult() {
                return result;
            }

            public String getOld_result() {
                return old_result;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getClose_time() {
                return close_time;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public boolean isPlay() {
                return play;
            }

            public long getRemainingSeconds() {
                return remainingSeconds;
            }
        }
    }
}
