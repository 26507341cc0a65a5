package com.syvazo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the alarm system's cloud (and its language server): a small HTTP server on
 * 127.0.0.1, seeded from stubs/data/cloud.json, that keeps its state and answers the app's calls
 * from it. Started in the test JVM and by the start command; the app is pointed at it through the
 * system property syvazo.cloud.
 */
public class CloudStub {
    private static CloudStub running;
    private final HttpServer server;
    final HubSocket socket;
    private final HubApServer accessPoint;
    private final Random random = new Random();
    JsonObject state;
    /** token -> uid of the sessions */
    final Map<String, String> tokens = new HashMap<>();
    /** uid -> the reset key followed by the code "sent" to the account's phone */
    final Map<String, String> resetCodes = new HashMap<>();
    /** uid -> the last code "sent" to the account */
    final Map<String, String> sentCodes = new HashMap<>();
    /** uid -> the phone number waiting for its code to be bound */
    final Map<String, String> pendingPhones = new HashMap<>();
    /** upload token -> uid it was given to */
    final Map<String, String> upTokens = new HashMap<>();
    /** While set, the cloud is down for maintenance: every call is answered 503, with no body. */
    private volatile boolean maintenance;

    private CloudStub() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "cloud-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        socket = new HubSocket(this);
        accessPoint = new HubApServer(this);
    }

    /** Starts the stand-in once and points the app at it. */
    public static synchronized CloudStub start() throws IOException {
        if (running == null) running = new CloudStub();
        System.setProperty("syvazo.cloud", running.url());
        System.setProperty("syvazo.ws", running.socket.url());
        System.setProperty("syvazo.hub", running.accessPoint.url());
        return running;
    }

    /** Back to the seed of stubs/data/cloud.json. */
    public synchronized void reset() throws IOException {
        try (InputStream in = CloudStub.class.getResourceAsStream("/cloud.json")) {
            state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        tokens.clear();
        if (socket != null) socket.closeAll();
        resetCodes.clear();
        sentCodes.clear();
        pendingPhones.clear();
        upTokens.clear();
        maintenance = false;
        CameraCalls.reset();
    }

    /** The account as the stand-in holds it now (null: none). */
    public synchronized JsonObject account(String uid) {
        for (JsonElement account : state.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("uid").getAsString().equals(uid)) return account.getAsJsonObject();
        }
        return null;
    }

    /** The last code the stand-in "sent" to the account's phone or e-mail. */
    public synchronized String sentCode(String uid) {
        return sentCodes.get(uid);
    }

    /** Switches a hub on- or offline, and tells the app over the WebSocket. */
    public void setOnline(String deviceId, boolean online) {
        synchronized (this) {
            state.getAsJsonObject("hubs").getAsJsonObject(deviceId).addProperty("online", online);
        }
        JsonObject message = new JsonObject();
        message.addProperty("Cmd", online ? "DEVICE_ONLINE" : "DEVICE_OFFLINE");
        message.addProperty("deviceid", deviceId);
        socket.tell(deviceId, message);
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    /** The uid of a session's token (null: no such session). */
    public synchronized String uidOf(String token) {
        return tokens.get(token);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        JsonElement answer;
        boolean down = maintenance;
        synchronized (this) {
            answer = down ? null : answer(path, form(exchange));
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer != null ? 200 : down ? 503 : 404, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** The reply to one call: path segments and form fields in, JSON out (null: no such path). */
    JsonElement answer(String[] path, Map<String, String> form) {
        JsonObject languages = state.getAsJsonObject("languages");
        if (path[0].equals("language") && path.length == 3 && path[1].equals("list")) {
            return new Gson().toJsonTree(languages.keySet());
        }
        if (path[0].equals("language") && path.length == 4 && path[1].equals("file")) {
            return languages.get(path[3]);
        }
        // Cloud calls end in the app id: /auth/getusersetting/YOUR_APP_ID
        String call = String.join("/", Arrays.copyOf(path, path.length - 1));
        JsonObject user = account(tokens.get(form.get("token")));
        switch (call) {
            case "auth/getusersetting": {
                JsonObject account = account(form.get("uid"));
                if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                    return status(-11);
                }
                return login(account);
            }
            case "auth/getuserphonekey": {
                JsonObject account = account(form.get("uid"));
                if (account == null) return status(-10);
                JsonObject result = new JsonObject();
                String phone = account.get("phone").getAsString();
                if (phone.isEmpty()) {
                    result.addProperty("key", "");
                    result.addProperty("phone", "");
                } else {
                    String key = Long.toHexString(random.nextLong());
                    String code = String.format("%06d", random.nextInt(1000000));
                    resetCodes.put(form.get("uid"), key + code);
                    sentCodes.put(form.get("uid"), code);
                    result.addProperty("key", key);
                    result.addProperty("phone", "*******" + phone.substring(phone.length() - 4));
                }
                return ok(result);
            }
            case "auth/forgetchangepwd/v2": {
                String uid = form.get("uid");
                if (resetCodes.get(uid) == null || !resetCodes.get(uid).equals(form.get("code"))) return status(-52);
                resetCodes.remove(uid);
                account(uid).addProperty("password", form.get("password"));
                return login(account(uid));
            }
            case "auth/gdpraccept": {
                if (user == null) return status(-2);
                long now = System.currentTimeMillis() / 1000;
                user.addProperty("gdprtime", now);
                return ok(new JsonPrimitive(now));
            }
            case "auth/logout/v2":
                if (user == null) return status(-2);
                tokens.remove(form.get("token"));
                return ok(new JsonPrimitive(""));
            case "device/threeinone/v2": {
                JsonObject hub = hubOf(user, form.get("deviceid"));
                if (hub == null) return status(-2);
                JsonObject result = hub.deepCopy();
                result.remove("name");
                return ok(result);
            }
            case "device/listmydevices": {
                if (user == null) return status(-2);
                JsonArray hubs = new JsonArray();
                for (JsonElement device : user.getAsJsonArray("device")) {
                    JsonObject hub = device.getAsJsonObject().deepCopy();
                    hub.add("name", state.getAsJsonObject("hubs").getAsJsonObject(hub.get("deviceid").getAsString()).get("name"));
                    hubs.add(hub);
                }
                return ok(hubs);
            }
            default:
                JsonElement reply = UserCalls.answer(this, call, form, user);
                if (reply == null) reply = AddHubCalls.answer(this, call, form, user);
                if (reply == null) reply = CameraCalls.answer(this, call, form, user);
                if (reply == null) reply = PlugCalls.answer(this, call, form, user);
                if (reply == null) reply = HubStatusCalls.answer(this, call, form, user);
                return reply != null ? reply : SettingsCalls.answer(this, call, form, user);
        }
    }

    /** The hub of that id, when the user has it (with its permission); null otherwise. */
    public synchronized JsonObject hubOf(JsonObject user, String deviceId) {
        if (user == null || deviceId == null) return null;
        for (JsonElement device : user.getAsJsonArray("device")) {
            if (device.getAsJsonObject().get("deviceid").getAsString().equals(deviceId)) {
                JsonObject hub = state.getAsJsonObject("hubs").getAsJsonObject(deviceId);
                hub.add("permission", device.getAsJsonObject().get("permission"));
                return hub;
            }
        }
        return null;
    }

    /** A new session of the account, answered as the user with a token. */
    private JsonObject login(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.get("uid").getAsString());
        return ok(user(account, token));
    }

    /** The account as the app gets it: no password, the session's token, its hubs' names. */
    JsonObject user(JsonObject account, String token) {
        JsonObject user = account.deepCopy();
        user.remove("password");
        user.addProperty("token", token);
        for (JsonElement device : user.getAsJsonArray("device")) {
            JsonObject hub = state.getAsJsonObject("hubs").getAsJsonObject(device.getAsJsonObject().get("deviceid").getAsString());
            device.getAsJsonObject().add("name", hub.get("name"));
        }
        return user;
    }

    static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        return reply;
    }

    static JsonObject ok(JsonElement result) {
        JsonObject reply = status(1);
        reply.add("Result", result);
        return reply;
    }

    /** The settings of a hub as the stand-in holds them now. */
    public synchronized JsonObject settings(String deviceId) {
        return state.getAsJsonObject("settings").getAsJsonObject(deviceId);
    }

    /** The hub of a device token (null: none). */
    synchronized String deviceOfToken(String deviceToken) {
        for (Map.Entry<String, JsonElement> hub : state.getAsJsonObject("hubs").entrySet()) {
            if (hub.getValue().getAsJsonObject().get("devicetoken").getAsString().equals(deviceToken)) return hub.getKey();
        }
        return null;
    }
}
