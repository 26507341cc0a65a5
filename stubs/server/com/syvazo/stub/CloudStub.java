package com.syvazo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the alarm system's cloud (and its language server): a small HTTP server on
 * 127.0.0.1, seeded from stubs/data/cloud.json, that keeps its state and answers the app's calls
 * from it. Started in the test JVM and by the start command; the app is pointed at it through the
 * system property syvazo.cloud.
 */
public class CloudStub {
    private static CloudStub running;
    final JsonObject state;
    private final HttpServer server;

    private CloudStub() throws IOException {
        try (InputStream in = CloudStub.class.getResourceAsStream("/cloud.json")) {
            state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "cloud-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the stand-in once and points the app at it. */
    public static synchronized CloudStub start() throws IOException {
        if (running == null) {
            running = new CloudStub();
            System.setProperty("syvazo.cloud", running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        JsonElement answer;
        synchronized (this) {
            answer = answer(path, form(exchange));
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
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
        return null;
    }
}
