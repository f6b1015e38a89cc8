// Stand-in for the SDK's HTTP server: a small local server on 127.0.0.1 that answers the
// SDK's JSON endpoints with fixed, test-controllable data and records every request body.
package com.bradaza.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.*;
import java.util.concurrent.*;

public final class GCSdkServerStandIn {

    private static final List<String> PATHS = Arrays.asList("init", "login", "order", "singleOrder",
            "sensitiveWord", "heartbeat", "message", "data", "serverList", "backupServerList", "redeemCode");
    private static final List<String> BLOCKED_WORDS = Arrays.asList("admin", "gamemaster", "official", "moderator");
    private static final List<String> REDEEM_CODES = Arrays.asList("WELCOME2026", "GIFT100");
    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String base = "";
    private static final Map<String, List<JsonObject>> received = new HashMap<>();
    private static final Map<String, JsonArray> orders = new HashMap<>();
    private static final Set<String> usedCodes = new HashSet<>();
    private static final Set<String> failingPaths = new HashSet<>();
    private static final Map<String, JsonElement> configOverrides = new LinkedHashMap<>();
    private static JsonObject heartbeatAnswer;
    private static long nextOrderNumber;

    static {
        reset();
    }

    private GCSdkServerStandIn() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = GCSdkServerStandIn.class.getResourceAsStream("/gc_config.properties")) {
            if (in == null) {
                throw new IllegalStateException("gc_config.properties is not on the class path");
            }
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            base = properties.getProperty("host", "").trim();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "gc-sdk-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", GCSdkServerStandIn::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static synchronized void reset() {
        received.clear();
        orders.clear();
        usedCodes.clear();
        failingPaths.clear();
        configOverrides.clear();
        setHeartbeatAnswer(0, 0, 0, "", "none");
        nextOrderNumber = 100001;
    }

    public static synchronized void setSdkConfigValue(String key, Object value) {
        configOverrides.put(key, GSON.toJsonTree(value));
    }

    public static synchronized void setHeartbeatAnswer(int logout, int promptMode, int limitMode, String message,
                                                       String messageKey) {
        heartbeatAnswer = object("logout", logout, "promptMode", promptMode, "limitMode", limitMode,
                "message", message, "messageKey", messageKey);
    }

    public static synchronized void setFailing(String path, boolean failing) {
        if (failing) {
            failingPaths.add(path);
        } else {
            failingPaths.remove(path);
        }
    }

    public static synchronized List<JsonObject> received(String path) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject body : received.getOrDefault(path, Collections.emptyList())) {
            copy.add(body.deepCopy());
        }
        return copy;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            JsonObject body = new JsonObject();
            try {
                JsonElement parsed = JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            } catch (RuntimeException unreadable) {
                // An unreadable body counts as {}.
            }
            Object answer = answer(path, body);
            if (answer instanceof Integer) {
                exchange.sendResponseHeaders((Integer) answer, -1);
                return;
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    // Returns the JSON reply, or an Integer HTTP status (500 failing, 404 unknown) for an empty answer.
    private static synchronized Object answer(String path, JsonObject body) {
        boolean failing = failingPaths.contains(path);
        if (!failing && !PATHS.contains(path)) {
            return 404;
        }
        received.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
        if (failing) {
            return 500;
        }
        String nickname = text(body, "nickname");
        String code = text(body, "code");
        String gcOpenId = text(body, "gcOpenId");
        switch (path) {
            case "init":
                return text(body, "gameKey").isEmpty() ? reply(1, "gameKey is empty", "") : ok(config());
            case "login":
                return login(body);
            case "order":
                return order(body);
            case "singleOrder":
                return gcOpenId.isEmpty() ? reply(1, "not logged in", "")
                        : ok(orders.getOrDefault(gcOpenId, new JsonArray()).deepCopy());
            case "sensitiveWord":
                if (nickname.trim().isEmpty()) {
                    return reply(1, "nickname is empty", "");
                }
                if (BLOCKED_WORDS.stream().anyMatch(nickname.toLowerCase(Locale.ROOT)::contains)) {
                    return reply(1, "nickname contains a blocked word", "");
                }
                return ok(object("nickname", nickname));
            case "heartbeat":
                return ok(heartbeatAnswer.deepCopy());
            case "serverList":
                return ok(JsonParser.parseString("[{\"serverId\":\"1\",\"serverName\":\"Server 1\"},"
                        + "{\"serverId\":\"2\",\"serverName\":\"Server 2\"}]"));
            case "backupServerList":
                return ok(JsonParser.parseString("[{\"serverId\":\"1\",\"serverName\":\"Backup Server 1\"}]"));
            case "redeemCode":
                if (!REDEEM_CODES.contains(code)) {
                    return reply(1, "unknown code", "");
                }
                return usedCodes.add(code) ? ok(object("code", code)) : reply(1, "code already used", "");
            default: // "message" and "data"
                return ok("");
        }
    }

    private static JsonObject config() {
        JsonObject config = object("enableLogin", "1", "loginDisableMsg", "Login is closed for maintenance",
                "enableData", "1", "enableShowAD", "0", "adParams", "{\"placement\":\"reward\"}", "payType", "[1]",
                "dataUrl", base + "data", "serverUrl", base + "serverList",
                "backupServerUrl", base + "backupServerList", "redeemCodeUrl", base + "redeemCode",
                "questionUrl", base + "question", "heartbeat_cycle_time", 60, "session_upload_cycle_time", 60);
        for (Map.Entry<String, JsonElement> override : configOverrides.entrySet()) {
            config.add(override.getKey(), override.getValue().deepCopy());
        }
        return config;
    }

    private static JsonObject login(JsonObject body) {
        String token = text(body, "token");
        String uid = text(body, "uid");
        String accountKey;
        String accountType;
        if (!token.isEmpty()) {
            accountKey = text(body, "channelType") + ":" + (uid.isEmpty() ? token : uid);
            accountType = "channel";
        } else if (isGuestCancel(text(body, "channelData"))) {
            accountKey = "guest:" + text(body, "deviceId");
            accountType = "guest";
        } else {
            return reply(1, "token is empty", "");
        }
        String hex = sha256Hex(accountKey).substring(0, 16);
        String userName = text(body, "userName");
        return ok(object("gcOpenId", "gc" + hex, "gcToken", UUID.randomUUID().toString(),
                "gcUserName", userName.isEmpty() ? "player_" + hex.substring(0, 6) : userName,
                "accountType", accountType, "age", 18));
    }

    // The channel's guest branch: channelData is JSON text of an object whose onCancel is true.
    private static boolean isGuestCancel(String channelData) {
        try {
            JsonElement onCancel = JsonParser.parseString(channelData).getAsJsonObject().get("onCancel");
            return onCancel != null && onCancel.isJsonPrimitive() && onCancel.getAsBoolean();
        } catch (RuntimeException notAnObject) {
            return false;
        }
    }

    private static JsonObject order(JsonObject body) {
        BigDecimal amount;
        try {
            amount = body.get("amount").getAsBigDecimal();
        } catch (RuntimeException missingOrNotANumber) {
            amount = BigDecimal.ZERO;
        }
        String gcOpenId = text(body, "gcOpenId");
        if (amount.signum() <= 0) {
            return reply(1, "amount must be positive", "");
        }
        if (gcOpenId.isEmpty()) {
            return reply(1, "not logged in", "");
        }
        String gcOrderId = "GC" + nextOrderNumber++;
        orders.computeIfAbsent(gcOpenId, key -> new JsonArray()).add(object("gcOrderId", gcOrderId,
                "orderId", text(body, "orderId"), "amount", amount, "productId", text(body, "productId"),
                "itemName", text(body, "itemName")));
        return ok(object("gcOrderId", gcOrderId, "callbackUrl", base + "payCallback"));
    }

    // Builds an object from key, value, key, value, ...; values go through Gson.
    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    // Lenient string read: a missing field or JSON null gives "".
    private static String text(JsonObject body, String key) {
        JsonElement element = body.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static JsonObject ok(Object data) {
        return reply(0, "success", data);
    }

    // data is a JsonElement (object or array) or "".
    private static JsonObject reply(int errCode, String errMsg, Object data) {
        JsonObject reply = object("errCode", errCode, "errMsg", errMsg);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
        return reply;
    }

    private static String sha256Hex(String text) {
        try {
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
