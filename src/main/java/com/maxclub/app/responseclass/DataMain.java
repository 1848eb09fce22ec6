package com.maxclub.app.responseclass;

/**
 * The server's plain answer: a status ("success" or not) and a message to show.
 */
public class DataMain {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
