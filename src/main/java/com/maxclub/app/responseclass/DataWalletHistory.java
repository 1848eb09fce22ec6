/*
 * Carries the wallet-history answer as a status string and a data object that wraps a list of
 * statements. Each statement keeps its id, game name, status, open time, close time and creation
 * stamp as plain strings. There are no setters, so values arrive only by filling the fields
 * directly. The getters hand the values back unchecked and unconverted.
 */
package com.maxclub.app.responseclass;

import java.util.List;

/**
 * Answer of wallet_history.php: the user's statements.
 */
public class DataWalletHistory {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Statement> statements;

        public List<Statement> getStatements() {
            return statements;
        }

        public static class Statement {
            private String id;
            private String game_name;
            private String status;
            private String open_time;
            private String close_time;
            /**
             * Kept as raw text, so both "2026-12-03 08:30:00" and an unparseable value such as
             * "yesterday" are stored unchanged. Unlike the other getters, its getter is named
             * getCreatedAt rather than after the field.
             */
            private String created_at;

            public String getId() {
                return id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getStatus() {
                return status;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getClose_time() {
                return close_time;
            }

            public String getCreatedAt() {
                return created_at;
            }
        }
    }
}
