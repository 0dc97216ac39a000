/*
 * A stand-in for the app's API server, which can't be had: a small local HTTP server written from the app's
 * ApiService, its response models and the callbacks that read them. It serves the moments/api endpoints, the Firebase
 * realtime database under <path>.json as Firebase's REST API serves a node (the app reads "setting"), and the media
 * files and effect zips that its lists point at. Every answer is computed from the data folder stubs/server-data.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {
    /** The data folder: one JSON file per list, media/ for the files the lists name, template/ for the effect zips. */
    static final File DATA = new File("stubs/server-data");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "apiserver");
        thread.setDaemon(true);
        return thread;
    });
    private final SecureRandom random = new SecureRandom();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    /** The base URL, ending with "/": the app's API base and the Firebase database URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The device ids that add_device has registered. */
    public Set<String> devices() {
        return Collections.unmodifiableSet(devices);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host + "/" : url();
            if (path.startsWith("moments/api/")) {
                api(exchange, path.substring("moments/api/".length()), base);
            } else if (path.startsWith("media/")) {
                media(exchange, path.substring("media/".length()));
            } else if (path.endsWith(".json") && exchange.getRequestMethod().equals("GET")) {
                // Only GET is answered for a .json path, and the query string is never read.
                // Firebase's REST parameters such as shallow, orderBy or print therefore have no
                // effect in this stub. Firebase's REST API applies them, and it also takes PUT,
                // PATCH, POST and DELETE on a node.
                sendJson(exchange, 200, databaseNode(path.substring(0, path.length() - ".json".length())));
            } else {
                sendJson(exchange, 404, error("Not found"));
            }
        } catch (Exception e) {
            if (exchange.getResponseCode() == -1) {
                sendJson(exchange, 500, error(String.valueOf(e)));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String endpoint, String base) throws IOException {
        boolean post = endpoint.equals("login") || endpoint.equals("add_device");
        if (!Arrays.asList("login", "add_device", "video_effect_all", "wishtext", "audio", "setting", "video_ready").contains(endpoint)) {
            sendJson(exchange, 404, error("Not found"));
        } else if (!exchange.getRequestMethod().equals(post ? "POST" : "GET")) {
            sendJson(exchange, 405, error("Method not allowed"));
        } else if (endpoint.equals("login")) {
            sendJson(exchange, 200, login(form(exchange)));
        } else if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
            sendJson(exchange, 401, error("Unauthorized"));
        } else if (endpoint.equals("add_device")) {
            String deviceId = form(exchange).get("device_id");
            boolean success = deviceId != null && !deviceId.isEmpty();
            if (success) {
                devices.add(deviceId);
            }
            JsonObject body = new JsonObject();
            body.addProperty("success", success);
            sendJson(exchange, success ? 200 : 400, body);
        } else if (endpoint.equals("video_effect_all")) {
            sendJson(exchange, 200, effects(base));
        } else if (endpoint.equals("wishtext")) {
            sendJson(exchange, 200, wishes(base));
        } else if (endpoint.equals("audio")) {
            sendJson(exchange, 200, audio(base));
        } else if (endpoint.equals("setting")) {
            sendJson(exchange, 200, setting(base));
        } else {
            sendJson(exchange, 200, readyVideos(base));
        }
    }

    /** Issues a new token for any non-empty email and password. */
    private JsonObject login(Map<String, String> form) {
        JsonObject body = new JsonObject();
        String email = form.get("email"), password = form.get("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            body.addProperty("status", "FAILED");
            body.addProperty("msg", "Email and password are required");
            return body;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.add(token.toString());
        body.addProperty("status", "SUCCESS");
        body.addProperty("token", token.toString());
        return body;
    }

    private boolean authorized(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") && tokens.contains(authorization.substring("Bearer ".length()));
    }

    private JsonObject effects(String base) throws IOException {
        JsonObject data = read("effects.json");
        JsonArray categories = new JsonArray(), effects = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            categories.add(map(category, base, "category_name", "name", "category_icon", "@icon"));
        }
        for (JsonElement item : data.getAsJsonArray("effects")) {
            JsonObject effect = map(item, base, "effect_name", "name", "effect_thumb", "@thumb", "effect_video_thumb", "@preview",
                    "effect_text_allow", "text_allow", "effect_text_places", "text_places", "created_at", "added", "updated_at", "added");
            effect.add("effect_category", item.getAsJsonObject().getAsJsonArray("categories").deepCopy());
            effect.addProperty("effect_file_zip", base + "media/zip-" + item.getAsJsonObject().get("id").getAsString() + ".zip");
            effects.add(effect);
        }
        JsonObject body = list("Effects", categories.size(), effects.size());
        body.addProperty("total_category", String.valueOf(categories.size()));
        body.addProperty("total_effect", String.valueOf(effects.size()));
        body.add("effect_category", categories);
        body.add("effects", effects);
        return body;
    }

    private JsonObject wishes(String base) throws IOException {
        JsonObject data = read("wishes.json");
        JsonArray types = new JsonArray(), texts = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            types.add(map(category, base, "wishtext_type", "name", "wishtext_url", "@image"));
        }
        for (JsonElement text : data.getAsJsonArray("texts")) {
            texts.add(map(text, base, "wishtext", "text", "wishtext_type", "type"));
        }
        JsonObject body = list("Wish texts", types.size(), texts.size());
        body.addProperty("total_wishtext_types", String.valueOf(types.size()));
        body.addProperty("total_wishtexts", String.valueOf(texts.size()));
        body.add("wishtext_type", types);
        body.add("wishtexts", texts);
        return body;
    }

    private JsonObject audio(String base) throws IOException {
        JsonObject data = read("audio.json");
        JsonArray categories = named(data.getAsJsonArray("categories"), "catgeory_name"), audios = new JsonArray();
        for (JsonElement audio : data.getAsJsonArray("audios")) {
            audios.add(map(audio, base, "audio_name", "name", "audio_category", "category", "audio_url", "@file"));
        }
        JsonObject body = list("Audio", categories.size(), audios.size());
        body.addProperty("total_category", String.valueOf(categories.size()));
        body.addProperty("total_audio", String.valueOf(audios.size()));
        body.add("audio_category", categories);
        body.add("audios", audios);
        return body;
    }

    private JsonObject readyVideos(String base) throws IOException {
        JsonObject data = read("videos.json");
        JsonArray categories = named(data.getAsJsonArray("categories"), "category_name"), videos = new JsonArray();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.add(map(video, base, "video_name", "name", "video_category", "category", "video", "@file", "video_thumb", "@thumb"));
        }
        JsonObject body = list("Ready videos", categories.size(), videos.size());
        body.addProperty("total_category", String.valueOf(categories.size()));
        body.addProperty("total_effect", videos.size());
        body.add("video_category", categories);
        body.add("videos", videos);
        return body;
    }

    /** The ad setting: the data file's update, ad_network and country_market, with the flag icon as a URL. */
    private JsonObject setting(String base) throws IOException {
        JsonObject body = read("ad_setting.json");
        JsonObject market = body.getAsJsonObject("country_market");
        market.addProperty("flag_icon", base + "media/" + market.get("flag_icon").getAsString());
        body.addProperty("success", true);
        body.addProperty("message", "Setting");
        return body;
    }

    /** The database node at the path, or null where there is none, as Firebase's REST API answers. */
    private JsonElement databaseNode(String path) throws IOException {
        JsonElement node = read("firebase.json");
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
        }
        return node;
    }

    /** A media file, or zip-<id>.zip: the template folder packed as the folder zip-<id>/ for a listed effect. */
    private void media(HttpExchange exchange, String name) throws IOException {
        File file = new File(DATA, "media/" + name);
        if (name.startsWith("zip-") && name.endsWith(".zip")) {
            String id = name.substring("zip-".length(), name.length() - ".zip".length());
            for (JsonElement effect : read("effects.json").getAsJsonArray("effects")) {
                if (effect.getAsJsonObject().get("id").getAsString().equals(id)) {
                    send(exchange, 200, "application/zip", zip("zip-" + id + "/"));
                    return;
                }
            }
        } else if (!name.contains("/") && !name.startsWith(".") && file.isFile()) {
            String extension = name.substring(name.lastIndexOf('.') + 1);
            String type = Map.of("mp4", "video/mp4", "jpg", "image/jpeg", "png", "image/png", "mp3", "audio/mpeg")
                    .getOrDefault(extension, "application/octet-stream");
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
            return;
        }
        sendJson(exchange, 404, error("Not found"));
    }

    private static byte[] zip(String folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(folder));
            zip.closeEntry();
            File[] files = new File(DATA, "template").listFiles();
            Arrays.sort(files);
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(folder + file.getName()));
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * A response item made from a data item: pairs of (response key, data key); a data key starting with '@' names a
     * file of media/, given as its URL.
     */
    private static JsonObject map(JsonElement item, String base, String... keys) {
        JsonObject in = item.getAsJsonObject(), out = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) {
            boolean file = keys[i + 1].startsWith("@");
            String value = in.get(file ? keys[i + 1].substring(1) : keys[i + 1]).getAsString();
            out.addProperty(keys[i], file ? base + "media/" + value : value);
        }
        return out;
    }

    /** Each name as an object that holds it under the key. */
    private static JsonArray named(JsonArray names, String key) {
        JsonArray objects = new JsonArray();
        for (JsonElement name : names) {
            JsonObject object = new JsonObject();
            object.add(key, name);
            objects.add(object);
        }
        return objects;
    }

    private static JsonObject list(String what, int categories, int items) {
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("msg", what + ": " + items + " in " + categories + " categories");
        return body;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", false);
        body.addProperty("msg", message);
        return body;
    }

    private static JsonObject read(String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(DATA, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The fields of a form-encoded request body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
