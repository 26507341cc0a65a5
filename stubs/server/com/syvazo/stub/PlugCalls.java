package com.syvazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Part of the cloud stand-in (CloudStub): the hubs' accessories (seed "plugins", hub id -> list)
 * and cameras (seed "ipcs"). sendcmd applies ADD_PLUGIN, SET_PLUGINDATA, DELETE_PLUGIN and
 * SET_WIRELESS_SIREN_ADVANCED_SETTING to the hub's state and answers "sent" at once; the hub's
 * result follows over the WebSocket with the command's message id, as a hub's would. The plug
 * switch (SET_PLUGIN_STATUS) is answered in the reply. A hub refuses an accessory it does not
 * have, and an added one it has already (-50).
 */
class PlugCalls {
    private static final ScheduledExecutorService HUB = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "hub-stub");
        thread.setDaemon(true);
        return thread;
    });

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        switch (call) {
            case "device/listspecifypluginsetting/v2": {
                JsonObject hub = cloud.hubOf(user, form.get("deviceid"));
                if (hub == null) return CloudStub.status(-2);
                return CloudStub.ok(cloud.state.getAsJsonObject("plugins").get(form.get("deviceid")).deepCopy());
            }
            case "device/sendcmd":
                return command(cloud, form, hubIdOf(cloud, user, form.get("devtoken")));
            case "device/addipc":
            case "device/deleteipc": {
                String hubId = hubIdOf(cloud, user, form.get("devtoken"));
                if (hubId == null) return CloudStub.status(-2);
                JsonArray ipcs = cloud.state.getAsJsonObject("ipcs").getAsJsonArray(hubId);
                if (call.equals("device/deleteipc")) {
                    return CloudStub.status(ipcs.remove(find(ipcs, "id", form.get("id"))) ? 1 : -1);
                }
                JsonObject ipc = new JsonParser().parse(form.get("ipc")).getAsJsonObject();
                if (ipc.get("id").getAsString().length() <= 10) return CloudStub.status(-1);
                if (find(ipcs, "id", ipc.get("id").getAsString()) != null) return CloudStub.status(-50);
                ipcs.add(ipc);
                return CloudStub.status(1);
            }
            default:
                return null;
        }
    }

    /** The id of the user's hub of that device token; null when the user has none such. */
    private static String hubIdOf(CloudStub cloud, JsonObject user, String devToken) {
        String id = cloud.deviceOfToken(devToken);
        return cloud.hubOf(user, id) == null ? null : id;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonElement command(CloudStub cloud, Map<String, String> form, String hubId) {
        String cmd = form.get("cmd");
        if (cmd == null) return null;
        JsonArray plugins = hubId == null ? null : cloud.state.getAsJsonObject("plugins").getAsJsonArray(hubId);
        String id = form.get("pluginid");
        JsonObject plugin = plugins == null || id == null ? null : find(plugins, "pluginid", id);
        JsonObject result = new JsonObject();
        result.addProperty("pluginid", id);
        int status = plugin == null ? -1 : 1;
        switch (cmd) {
            case "SET_PLUGIN_STATUS":
                if (plugin == null || !plugin.get("online").getAsBoolean()) return CloudStub.status(-1);
                plugin.addProperty("open", "1".equals(form.get("plugin_item_status")));
                return CloudStub.ok(new JsonPrimitive(""));
            case "ADD_PLUGIN": {
                String decodeId = form.get("decodeid");
                boolean official = form.get("stype") == null;
                if (plugin != null) {
                    status = -50;
                } else if (id == null || decodeId == null || official && !decodeId.matches("[0-9A-F]{11}|[0-9A-F]{15}")) {
                    status = -1;
                } else if (plugins != null) {
                    status = 1;
                    JsonObject added = new JsonObject();
                    added.addProperty("pluginid", id);
                    added.addProperty("name", form.get("plugin_item_name"));
                    added.addProperty("open", false);
                    added.addProperty("online", true);
                    added.addProperty("decodeid", decodeId);
                    for (String key : new String[]{"ipcdata", "stype", "plugin_item_wireless_siren_advanced_setting"}) {
                        if (form.get(key) != null) added.addProperty(key.startsWith("plugin_item") ? "siren" : key, form.get(key));
                    }
                    plugins.add(added);
                }
                result.addProperty("plugin_item_name", form.get("plugin_item_name"));
                break;
            }
            case "SET_PLUGINDATA":
                if (plugin != null) plugin.addProperty("name", form.get("plugin_item_name"));
                result.add("plugin_item_name", plugin == null ? null : plugin.get("name"));
                break;
            case "DELETE_PLUGIN":
                if (plugin != null) plugins.remove(plugin);
                break;
            case "SET_WIRELESS_SIREN_ADVANCED_SETTING": {
                String setting = form.get("plugin_item_wireless_siren_advanced_setting");
                if (plugin == null || !plugin.has("siren") || setting == null || !setting.matches("\\d+(,\\d+)*")
                        || setting.split(",").length != plugin.get("siren").getAsString().split(",").length) {
                    status = -1;
                } else {
                    plugin.addProperty("siren", setting);
                }
                result.addProperty("plugin_item_wireless_siren_advanced_setting", setting);
                break;
            }
            default:
                return null;
        }
        if (hubId == null) return CloudStub.status(-2);
        JsonObject message = new JsonObject();
        message.addProperty("Cmd", cmd);
        message.addProperty("MessageId", form.get("messageid"));
        message.addProperty("Status", status);
        message.add("Result", result);
        HUB.schedule(() -> cloud.socket.tell(hubId, message), 300, TimeUnit.MILLISECONDS);
        return CloudStub.ok(new JsonPrimitive(""));
    }
}
