package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server, which is not part of this project. It holds its data in memory
 * and answers the app's calls in JSON: today's results, winners, channel links, a user's referral,
 * the games (running while the time of day lies between their open and close times), placing a
 * bid (recorded as a statement in the user's wallet history) and deleting a statement.
 * Runs alone with: java stubs/host/stub/AppServer.java PORT
 */
public final class AppServer {
    public final List<Map<String, Object>> results = new ArrayList<>();
    public final List<Map<String, Object>> winners = new ArrayList<>();
    public final Map<String, String> channels = new HashMap<>();
    public final Map<String, Map<String, Object>> referrals = new HashMap<>();
    public final Map<String, Map<String, Object>> games = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> statements = new HashMap<>();
    public final List<Map<String, Object>> bids = new ArrayList<>();
    /** Paths answered with a non-success status, as a server in trouble answers. */
    public final Set<String> refused = new HashSet<>();
    /** Paths answered with an HTTP error (404) and no body. */
    public final Set<String> broken = new HashSet<>();
    private final HttpServer http;
    private int nextStatementId = 1;

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args.length > 0 ? args[0] : "8080"));
        server.seed("1001");
        System.out.println("listening on " + server.baseUrl());
    }

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Sample data for one signed-in user. */
    public void seed(String userId) {
        results.add(row("game_name", "DISAWAR", "result", "45"));
        results.add(row("game_name", "FARIDABAD", "result", "12"));
        results.add(row("game_name", "GHAZIABAD", "result", "78"));
        winners.add(row("username", "Ravi", "game_code", "DIS", "amount", 5400));
        winners.add(row("username", "Sunil", "game_code", "FAR", "amount", 3200));
        channels.put("telegram", "https://t.me/example_channel");
        channels.put("whatsapp", "https://chat.whatsapp.com/example");
        referrals.put(userId, row("username", "Amit", "referral_code", "AMIT1001", "commission_percent", "5"));
        // Game 1 runs now, game 2 opens in an hour, game 3 closed two hours ago. Game 1's icon is a
        // data URL of a one-pixel image, so it loads without another server.
        LocalTime now = LocalTime.now();
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        addGame("1", "DISAWAR", now.minusHours(1).format(hm), now.plusHours(1).format(hm), "45", "23",
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        addGame("2", "FARIDABAD", now.plusHours(1).format(hm), now.plusHours(2).format(hm), "**", "12", "");
        addGame("3", "GHAZIABAD", now.minusHours(3).format(hm), now.minusHours(2).format(hm), "-", "78", "");
        addStatement(userId, "DISAWAR", "Won", "00:00", "23:59", "2026-12-01 10:15:00");
        addStatement(userId, "FARIDABAD", "Pending", "23:59", "23:59", "2026-12-02 09:00:00");
    }

    public void addGame(String id, String name, String open, String close, String result, String oldResult, String icon) {
        games.put(id, row("id", id, "name", name, "open_time", open, "close_time", close,
                "result", result, "old_result", oldResult, "gameIcon", icon));
    }

    public Map<String, Object> addStatement(String userId, String game, String status, String open, String close, String createdAt) {
        Map<String, Object> statement = row("id", String.valueOf(nextStatementId++), "game_name", game, "status", status,
                "open_time", open, "close_time", close, "created_at", createdAt);
        statements.computeIfAbsent(userId, k -> new ArrayList<>()).add(statement);
        return statement;
    }

    /** Seconds until the game closes while it is open, else -1. A close before the open spans midnight. */
    static long secondsLeft(Map<String, Object> game, LocalTime now) {
        int open = LocalTime.parse((String) game.get("open_time")).toSecondOfDay();
        int close = LocalTime.parse((String) game.get("close_time")).toSecondOfDay();
        int t = now.toSecondOfDay();
        boolean running = open <= close ? t >= open && t < close : t >= open || t < close;
        return running ? Math.floorMod(close - t, 86400) : -1;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String userId = params.getOrDefault("user_id", "");
        String path = exchange.getRequestURI().getPath();
        Object answer;
        switch (refused.contains(path) ? "refused" : broken.contains(path) ? "broken" : path) {
            case "refused":
                answer = failed("Service unavailable");
                break;
            case "/today_results.php":
                answer = row("status", "success", "data", results);
                break;
            case "/winners.php":
                answer = row("status", "success", "data", winners);
                break;
            case "/channel.php":
                String link = channels.get(params.get("type"));
                answer = link == null ? failed("Unknown channel") : row("status", "success", "link", link);
                break;
            case "/referral.php":
                Map<String, Object> referral = referrals.get(userId);
                answer = referral == null ? failed("Unknown user") : row("status", "success", "data", referral);
                break;
            case "/wallet_history.php":
                answer = row("status", "success", "data", row("statements", statements.getOrDefault(userId, new ArrayList<>())));
                break;
            case "/delete_statement.php":
                List<Map<String, Object>> list = statements.getOrDefault(userId, new ArrayList<>());
                boolean removed = list.removeIf(s -> s.get("id").equals(params.get("statement_id")));
                answer = removed ? row("status", "success", "message", "Statement deleted") : failed("Statement not found");
                break;
            case "/games.php":
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> game : games.values()) {
                    Map<String, Object> copy = new LinkedHashMap<>(game);
                    long left = secondsLeft(game, LocalTime.now());
                    copy.put("play", left >= 0);
                    copy.put("remainingSeconds", Math.max(left, 0));
                    shown.add(copy);
                }
                answer = row("status", "success", "data", row("games", shown));
                break;
            case "/place_bid.php":
                answer = placeBid(userId, params);
                break;
            case "broken":
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> placeBid(String userId, Map<String, String> params) {
        Map<String, Object> game = games.get(params.get("game_id"));
        String number = params.getOrDefault("bid_number", "");
        String points = params.getOrDefault("bid_points", "");
        if (userId.isEmpty() || game == null) return failed("Unknown user or game");
        if (secondsLeft(game, LocalTime.now()) < 0) return failed("Market is closed");
        if (!number.matches("\\d{1,2}") || !points.matches("\\d{1,6}") || Integer.parseInt(points) == 0) {
            return failed("Invalid bid");
        }
        bids.add(row("user_id", userId, "game_id", params.get("game_id"), "bid_number", number, "bid_points", points));
        addStatement(userId, (String) game.get("name"), "Pending", (String) game.get("open_time"), (String) game.get("close_time"),
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return row("status", "success", "message", "Bid placed: " + number + " for " + points + " points");
    }

    private static Map<String, Object> failed(String message) {
        return row("status", "failed", "message", message);
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) out.append(',');
                out.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                if (out.length() > 1) out.append(',');
                out.append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
