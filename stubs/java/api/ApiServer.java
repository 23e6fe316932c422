/*
 * Stand-in for the app's server, which can't be had here. It serves the data file over HTTP and
 * does the real work: filters and pages the video list, looks up details and counts the ads
 * watched for each video. Every answer is {"code":0,"msg":"","data":…}; paths under image/ answer
 * the PNG beside the data file. Run: ApiServer <port> <data file>.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer implements HttpHandler {
    public static final int PAGE_SIZE = 6;
    public JsonObject data;
    public byte[] image;
    public Map<String, Integer> watched = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        Path path = Paths.get(dataFile);
        ApiServer api = new ApiServer();
        api.data = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        api.image = Files.readAllBytes(path.resolveSibling("cover.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", api);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        byte[] body = path.startsWith("/image/") ? this.image : answer(path, query).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/image/") ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public synchronized JsonObject answer(String path, Map<String, String> query) {
        if (path.equals("/app/config")) {
            return result(0, "", this.data.get("config"));
        }
        JsonArray videos = this.data.getAsJsonArray("videos");
        if (path.equals("/video/list")) {
            int skip = parseInt(query.get("page")) * PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (JsonElement video : videos) {
                String tag = string(video, "tag");
                if (string(video, "column").equals(query.get("type")) && ("全部".equals(query.get("tag")) || tag.equals(query.get("tag")))
                        && skip-- <= 0 && page.size() < PAGE_SIZE) {
                    page.add(video);
                }
            }
            return page.size() == 0 ? result(1, "暂无数据", null) : result(0, "", page);
        }
        for (JsonElement video : videos) {
            String id = string(video, "id");
            if (!id.equals(query.get("id"))) {
                continue;
            }
            int need = parseInt(string(video, "need"));
            int count = this.watched.getOrDefault(id, 0);
            if (path.equals("/video/details")) {
                JsonObject details = video.getAsJsonObject().deepCopy();
                details.addProperty("unlocked", count >= need ? "1" : "0");
                return result(0, "", details);
            }
            if (path.equals("/video/adUnlock")) {
                count = Math.min(count + 1, need);
                this.watched.put(id, count);
            }
            JsonObject deblocking = new JsonObject();
            deblocking.addProperty("progress", need == 0 ? 1.0 : (double) count / need);
            deblocking.addProperty("look_num", need - count);
            deblocking.addProperty("num", need);
            deblocking.addProperty("coin", string(video, "coin"));
            deblocking.addProperty("hold_coin", string(this.data, "hold_coin"));
            return result(0, "", deblocking);
        }
        return result(4001, "视频不存在", null);
    }

    public static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    public static String string(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
