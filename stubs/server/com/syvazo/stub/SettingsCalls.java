package com.syvazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;

/**
 * Part of the cloud stand-in (CloudStub): the calls of the hub settings (share codes, emergency
 * contacts, Contact ID, home arm, entry delay, message language), each hub's settings kept under
 * "settings" of stubs/data/cloud.json. The commands of sendcmd are done on the hub's settings at
 * once, and their result goes to the app over the WebSocket (HubSocket) with the command's message
 * id.
 */
class SettingsCalls {
    private static final Random random = new Random();

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        if (call.equals("device/sendcmd")) return sendcmd(cloud, form, user);
        if (!call.startsWith("device/")) return null;
        JsonObject hub = cloud.hubOf(user, form.get("deviceid"));
        JsonObject settings = hub == null ? null : cloud.settings(form.get("deviceid"));
        switch (call) {
            case "device/generatesharecode": {
                if (hub == null) return CloudStub.status(-2);
                int own = hub.get("permission").getAsInt();
                int permission = Integer.parseInt(form.get("permission"));
                // An admin shares any role, a user only user or guest; a guest shares nothing.
                if (own < 20 || permission > own || (permission != 10 && permission != 20 && permission != 30)) {
                    return CloudStub.status(-3);
                }
                String code = Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase();
                JsonObject share = new JsonObject();
                share.addProperty("deviceid", form.get("deviceid"));
                share.addProperty("permission", permission);
                settings.getAsJsonObject("sharecodes").add(code, share);
                return CloudStub.ok(new JsonPrimitive(code));
            }
            case "device/listemergencycontacts/v2": {
                if (hub == null) return CloudStub.status(-2);
                JsonObject result = new JsonObject();
                result.add("devicecontacts", settings.get("devicecontacts").deepCopy());
                result.add("usercontacts", settings.get("usercontacts").deepCopy());
                return CloudStub.ok(result);
            }
            case "device/modifydevicecontact/v2":
                return modifyContact(settings, "devicecontacts", "uid", form.get("contactuid"), form);
            case "device/modifycontactmanually/v2":
                return modifyContact(settings, "usercontacts", "contactid", form.get("contactid"), form);
            case "device/getciddata":
                return hub == null ? CloudStub.status(-2) : CloudStub.ok(settings.get("cid").deepCopy());
            case "device/listhomearmsetting/v3":
                return hub == null ? CloudStub.status(-2) : CloudStub.ok(settings.get("homearm").deepCopy());
            case "device/listentrydelaysetting/v3": {
                if (hub == null) return CloudStub.status(-2);
                JsonObject result = new JsonObject();
                result.add("time", settings.get("entrydelay"));
                return CloudStub.ok(result);
            }
            case "device/getdevicetext": {
                if (hub == null) return CloudStub.status(-2);
                JsonObject result = new JsonObject();
                result.add("lang", settings.get("lang"));
                return CloudStub.ok(result);
            }
            default:
                return null;
        }
    }

    /** Sets the alert flags that the form names on the contact of that key. */
    private static JsonElement modifyContact(JsonObject settings, String list, String key, String id, Map<String, String> form) {
        if (settings == null) return CloudStub.status(-2);
        for (JsonElement element : settings.getAsJsonArray(list)) {
            JsonObject contact = element.getAsJsonObject();
            if (!contact.get(key).getAsString().equals(id)) continue;
            for (String flag : new String[]{"push_sys", "push_info", "push_sos", "sms_sys", "sms_info", "sms_sos",
                    "call_sys", "call_info", "call_sos", "smska"}) {
                if (form.containsKey(flag)) contact.addProperty(flag, Boolean.parseBoolean(form.get(flag)));
            }
            return CloudStub.ok(new JsonPrimitive(""));
        }
        return CloudStub.status(-4);
    }

    /**
     * A command to the user's hub of that devtoken: done on the hub's settings, the result pushed
     * over the WebSocket. Null for a command this part does not know.
     */
    static JsonElement sendcmd(CloudStub cloud, Map<String, String> form, JsonObject user) {
        String deviceId = cloud.deviceOfToken(form.get("devtoken"));
        if (cloud.hubOf(user, deviceId) == null) return CloudStub.status(-2);
        Integer status = command(cloud.settings(deviceId), form);
        if (status == null) return null;
        result(cloud, deviceId, form.get("cmd"), form.get("messageid"), status);
        return CloudStub.ok(new JsonPrimitive(""));
    }

    /** Does the command; its status (1 done, 0 refused), or null when it is not one of this part. */
    private static Integer command(JsonObject settings, Map<String, String> form) {
        switch (String.valueOf(form.get("cmd"))) {
            case "SET_CONTACTID": {
                String code = form.get("contactidcode");
                if (code == null || code.length() != 4) return 0;
                JsonObject cid = settings.getAsJsonObject("cid");
                cid.addProperty("enable", Boolean.parseBoolean(form.get("enable")));
                cid.addProperty("contactidcode", code);
                cid.addProperty("countrycode", form.get("countrycode"));
                cid.addProperty("phone", form.get("phone"));
                return 1;
            }
            case "SET_HOMEARM": {
                JsonArray active = new JsonParser().parse(form.get("plugins")).getAsJsonArray();
                for (JsonElement category : settings.getAsJsonArray("homearm")) {
                    for (JsonElement plugin : category.getAsJsonObject().getAsJsonArray("plugins")) {
                        plugin.getAsJsonObject().addProperty("homearm", active.contains(plugin.getAsJsonObject().get("id")));
                    }
                }
                return 1;
            }
            case "SET_ENTRYDELAY":
                settings.addProperty("entrydelay", Integer.parseInt(form.get("time")));
                return 1;
            case "SET_DEVICETEXT":
                settings.addProperty("lang", form.get("lang"));
                return 1;
            default:
                return null;
        }
    }

    /** Tells the app, over the WebSocket, the result of the command of that message id. */
    static void result(CloudStub cloud, String deviceId, String cmd, String messageId, int status) {
        JsonObject message = new JsonObject();
        message.addProperty("Cmd", cmd);
        message.addProperty("MessageId", messageId);
        message.addProperty("Status", status);
        message.addProperty("Result", "");
        message.addProperty("deviceid", deviceId);
        cloud.socket.tell(deviceId, message);
    }
}
