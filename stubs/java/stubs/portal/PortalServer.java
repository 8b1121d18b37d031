// Stand-in of the IPTV portal the app logs into: the real portal is a server that can't be had
// here. Serves GET /player_api.php (login and the eight actions XApi calls) from a JSON data file
// (see stubs/portal-data.json): username and password are checked against the file's user_info,
// streams and series are filtered by category_id, series info is answered by series_id and vod
// info by vod_id. Run: PortalServer <data file> [port]  (port 0 or none: a free port; the base
// URL is printed). Tests start it in-process with start(dataFile, port) and stop().
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class PortalServer {
    private final JsonObject data;
    private final HttpServer server;

    private PortalServer(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(portal.getUrl());
    }

    public static PortalServer start(String dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        PortalServer portal = new PortalServer(data, server);
        server.createContext("/player_api.php", portal::handle);
        server.start();
        return portal;
    }

    /** The base URL the app is given; player_api.php follows it directly. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        JsonObject user = data.getAsJsonObject("user_info");
        if (!user.get("username").getAsString().equals(query.get("username"))
                || !user.get("password").getAsString().equals(query.get("password"))) {
            reply(exchange, 401, "{\"user_info\":{\"auth\":0}}");
            return;
        }
        JsonElement answer = answer(query.get("action"), query);
        if (answer == null) {
            reply(exchange, 404, "[]");
        } else {
            reply(exchange, 200, answer.toString());
        }
    }

    /** The reply to one action, or null for an unknown action or id. */
    private JsonElement answer(String action, Map<String, String> query) {
        if (action == null) {
            JsonObject server = data.getAsJsonObject("server_info").deepCopy();
            server.addProperty("url", "localhost");
            server.addProperty("port", String.valueOf(this.server.getAddress().getPort()));
            JsonObject login = new JsonObject();
            login.add("user_info", data.get("user_info"));
            login.add("server_info", server);
            return login;
        }
        switch (action) {
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                return data.get(action.substring(4));
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                return inCategory(data.getAsJsonArray(action.substring(4)), query.get("category_id"));
            case "get_series_info":
                return data.getAsJsonObject("series_info").get(String.valueOf(query.get("series_id")));
            case "get_vod_info":
                return data.getAsJsonObject("vod_info").get(String.valueOf(query.get("vod_id")));
            default:
                return null;
        }
    }

    private static JsonArray inCategory(JsonArray items, String categoryId) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (categoryId == null || categoryId.equals(item.getAsJsonObject().get("category_id").getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
