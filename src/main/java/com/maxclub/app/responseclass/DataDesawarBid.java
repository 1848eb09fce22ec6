/*
 * Holds one bid as an immutable value; all three fields are set only in the constructor. Bids from
 * the summary screen have a null type.
 */
package com.maxclub.app.responseclass;

/**
 * One bid: the number, its points and "open" or "close".
 */
public class DataDesawarBid {
    private final String bid_number;
    private final String bid_points;
    private final String bid_type;

    public DataDesawarBid(String bid_number, String bid_points, String bid_type) {
        this.bid_number = bid_number;
        this.bid_points = bid_points;
        this.bid_type = bid_type;
    }

    public String getBid_number() {
        return bid_number;
    }

    public String getBid_points() {
        return bid_points;
    }

    public String getBid_type() {
        return bid_type;
    }
}
