package app.game.network;

/**
 * The server's base URL, ending in "/". The system property baseUrl points it at another server.
 */
public final class BaseUrl {
    public static String get() {
        return System.getProperty("baseUrl", "http://127.0.0.1:8080/");
    }
}
