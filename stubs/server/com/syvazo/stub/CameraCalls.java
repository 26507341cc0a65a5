package com.syvazo.stub;

import com.company.NetSDK.INetSDK;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Part of the cloud stand-in (CloudStub): the hubs' cameras ("ipcs" of cloud.json: name, id, the
 * key the app logs in with, user and HD mode), listed and changed. The cameras themselves are the
 * camera SDK stand-in's (INetSDK), seeded from the same file.
 */
public class CameraCalls {

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        switch (call) {
            case "device/listpluginsettingbytype": {
                if (!"0".equals(form.get("type"))) return null;
                if (cloud.hubOf(user, form.get("deviceid")) == null) return CloudStub.status(-2);
                JsonObject result = new JsonObject();
                result.add("datas", cameras(cloud, form.get("deviceid")).deepCopy());
                return CloudStub.ok(result);
            }
            case "device/modifyipc": {
                JsonObject camera = null;
                String hubId = cloud.deviceOfToken(form.get("devtoken"));
                if (cloud.hubOf(user, hubId) != null) {
                    for (JsonElement ipc : cameras(cloud, hubId)) {
                        if (ipc.getAsJsonObject().get("id").getAsString().equals(form.get("id"))) camera = ipc.getAsJsonObject();
                    }
                }
                if (camera == null) return CloudStub.status(-2);
                if (form.containsKey("password")) camera.addProperty("password", form.get("password"));
                if (form.containsKey("name")) camera.addProperty("name", form.get("name"));
                if (form.containsKey("HDmode")) camera.addProperty("HDmode", Integer.parseInt(form.get("HDmode")));
                return CloudStub.ok(new JsonPrimitive(""));
            }
            default:
                return null;
        }
    }

    private static JsonArray cameras(CloudStub cloud, String deviceId) {
        JsonObject ipcs = cloud.state.getAsJsonObject("ipcs");
        if (!ipcs.has(deviceId)) ipcs.add(deviceId, new JsonArray());
        return ipcs.getAsJsonArray(deviceId);
    }

    /** The camera of that id as the cloud holds it now (null: none). */
    public static JsonObject camera(CloudStub cloud, String id) {
        synchronized (cloud) {
            for (Map.Entry<String, JsonElement> hub : cloud.state.getAsJsonObject("ipcs").entrySet()) {
                for (JsonElement ipc : hub.getValue().getAsJsonArray()) {
                    if (ipc.getAsJsonObject().get("id").getAsString().equals(id)) return ipc.getAsJsonObject().deepCopy();
                }
            }
            return null;
        }
    }

    /** The cameras go back to the seed with the cloud. */
    static void reset() {
        INetSDK.reset();
    }
}
