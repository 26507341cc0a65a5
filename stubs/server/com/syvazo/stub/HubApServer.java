package com.syvazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HTTP server of a hub in access-point mode (192.168.8.1:8077 on a real hub), on
 * 127.0.0.1; the app reaches it through the system property syvazo.hub. Its state is the cloud
 * stand-in's "accesspoint" (stubs/data/cloud.json): the Wi-Fi networks it sees, with their
 * passwords, and whether its cable is plugged in. Given a network it can join (a seen Wi-Fi with its
 * password, or the cable with DHCP or a valid static address), the hub reaches the cloud: it is
 * then online there, under its temporary token. A static address that is not valid is refused.
 */
public class HubApServer {
    private final CloudStub cloud;
    private final HttpServer server;

    HubApServer(CloudStub cloud) throws IOException {
        this.cloud = cloud;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "hub-ap-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = CloudStub.form(exchange);
        JsonElement answer;
        synchronized (cloud) {
            answer = answer(exchange.getRequestURI().getPath().substring(1),
                    form, cloud.state.getAsJsonObject("accesspoint"));
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String call, Map<String, String> form, JsonObject hub) {
        JsonArray seen = new JsonArray();
        for (JsonElement network : hub.getAsJsonArray("networks")) seen.add(network.getAsJsonObject().get("ssid"));
        switch (call) {
            case "listwlan": {
                JsonObject result = new JsonObject();
                result.add("wifi_list", seen);
                result.add("online_status", hub.get("online"));
                result.add("token", hub.get("tmptoken"));
                return CloudStub.ok(result);
            }
            case "refreshlistwlan":
                return CloudStub.ok(seen);
            case "setwifi": {
                boolean joins = false;
                for (JsonElement network : hub.getAsJsonArray("networks")) {
                    JsonObject wifi = network.getAsJsonObject();
                    joins |= wifi.get("ssid").getAsString().equals(form.get("ssid"))
                            && wifi.get("password").getAsString().equals(form.get("password"));
                }
                setting(hub, "wifi", form);
                connect(hub, joins, 1, form.get("ssid"), hub.get("lease").getAsString());
                return CloudStub.ok(new JsonPrimitive(""));
            }
            case "setdhcp":
                setting(hub, "dhcp", form);
                connect(hub, hub.get("cable").getAsBoolean(), 0, "", hub.get("lease").getAsString());
                return CloudStub.ok(new JsonPrimitive(""));
            case "setstaticip":
                if (!validStatic(form.get("ip"), form.get("mask"), form.get("gateway"), form.get("dns"))) {
                    return CloudStub.status(-1);
                }
                setting(hub, "static", form);
                connect(hub, hub.get("cable").getAsBoolean(), 0, "", form.get("ip"));
                return CloudStub.ok(new JsonPrimitive(""));
            default:
                return null;
        }
    }

    /** Keeps what the hub was told (the app's session fields aside). */
    private static void setting(JsonObject hub, String mode, Map<String, String> form) {
        JsonObject setting = new JsonObject();
        setting.addProperty("mode", mode);
        for (String key : new String[]{"ssid", "password", "ip", "mask", "gateway", "dns"}) {
            if (form.containsKey(key)) setting.addProperty(key, form.get(key));
        }
        hub.add("setting", setting);
    }

    /** The hub on its new network: when it gets through, the cloud has it online. */
    private void connect(JsonObject hub, boolean through, int network, String ssid, String address) {
        hub.addProperty("online", through);
        if (!through) return;
        JsonObject data = hub.getAsJsonObject("hub").deepCopy();
        data.addProperty("network", network);
        data.addProperty("ssid", ssid);
        data.addProperty("ipaddr", address);
        JsonObject hubs = cloud.state.getAsJsonObject("hubs");
        String deviceId = hub.get("deviceid").getAsString();
        if (hubs.has(deviceId)) data.add("name", hubs.getAsJsonObject(deviceId).get("name"));
        hubs.add(deviceId, data);
    }

    /**
     * An address the hub can take: IPv4 address, mask and gateway, a contiguous mask, the gateway
     * in the address's subnet, the address neither the subnet's first nor its last nor the
     * gateway; DNS empty or an address.
     */
    static boolean validStatic(String ip, String mask, String gateway, String dns) {
        long address = parse(ip), net = parse(mask), router = parse(gateway);
        if (address < 0 || net < 0 || router < 0 || (dns != null && !dns.isEmpty() && parse(dns) < 0)) return false;
        long host = ~net & 0xFFFFFFFFL;
        if (net == 0 || (host & (host + 1)) != 0 || host < 3) return false;
        return (address & net) == (router & net) && (address & host) != 0 && (address & host) != host
                && address != router;
    }

    /** The dotted IPv4 address as a number, or -1. */
    private static long parse(String text) {
        if (text == null) return -1;
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) return -1;
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return -1;
            value = value << 8 | Integer.parseInt(part);
        }
        return value;
    }
}
