/*
 * Answers four cloud calls from the shared CloudStub state: binding an access-point hub to a
 * session's account, auto-registering an account, renaming a hub and listing news. Any other call
 * gives null, so CloudStub.answer goes on to the next part. CloudStub.serve calls it inside its
 * lock on the cloud, which guards the state and token map changed here.
 */
package com.syvazo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the cloud stand-in (CloudStub): the calls of the add-hub steps. The hub in access-point
 * mode (state "accesspoint", served by HubApServer) is known here by its temporary token; once it
 * has reached the cloud, a poll with a session binds it to that session's account.
 */
class AddHubCalls {
    private static final Random random = new Random();

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        switch (call) {
            case "device/verifywithtmpdevice": {
                JsonObject accessPoint = cloud.state.getAsJsonObject("accesspoint");
                // The device token must equal the access point's tmptoken and the access point
                // must be online, or the reply is -23; this is checked before the session, so a
                // wrong token fails even without a login.
                if (!accessPoint.get("tmptoken").getAsString().equals(form.get("devicetoken"))
                        || !accessPoint.get("online").getAsBoolean()) {
                    return CloudStub.status(-23);
                }
                // Only after a valid token does a missing session give -12.
                if (user == null) return CloudStub.status(-12);
                String deviceId = accessPoint.get("deviceid").getAsString();
                // Binding only when the user lacks the hub keeps a repeated poll from adding a
                // second entry; a new entry gets permission 30 and the time in seconds.
                if (cloud.hubOf(user, deviceId) == null) {
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceid", deviceId);
                    device.addProperty("permission", 30);
                    device.addProperty("time", System.currentTimeMillis() / 1000);
                    user.getAsJsonArray("device").add(device);
                }
                JsonObject hub = new JsonObject();
                hub.addProperty("deviceid", deviceId);
                hub.add("haspasswordset", accessPoint.get("haspasswordset"));
                // This assumes the access point's deviceid names an entry under "hubs" that has a
                // devicetoken.
                hub.add("device_token", cloud.state.getAsJsonObject("hubs").getAsJsonObject(deviceId).get("devicetoken"));
                JsonObject result = new JsonObject();
                result.add("user", cloud.user(user, form.get("token")));
                result.add("device", hub);
                return CloudStub.ok(result);
            }
            case "auth/autoregister/v2": {
                JsonObject account = new JsonObject();
                // The uid is "u" plus eight digits, since 10000000 + nextInt(90000000) spans
                // 10000000 to 99999999.
                String uid = "u" + (10000000 + random.nextInt(90000000));
                // Masking the sign bit keeps the number non-negative, so the base-36 password
                // never starts with a minus sign.
                String password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                account.addProperty("uid", uid);
                account.addProperty("password", password);
                account.addProperty("phone", "");
                account.addProperty("mail", "");
                account.addProperty("photo", "");
                account.addProperty("isbind", false);
                account.addProperty("gdprtime", 0);
                account.add("device", new JsonArray());
                cloud.state.getAsJsonArray("accounts").add(account);
                String token = UUID.randomUUID().toString();
                // Registering also opens a session: the new token maps to the new uid, so later
                // calls with it find this account.
                cloud.tokens.put(token, uid);
                JsonObject result = new JsonObject();
                result.addProperty("uid", uid);
                result.addProperty("password", password);
                result.addProperty("token", token);
                return CloudStub.ok(result);
            }
            case "device/modifydevicename": {
                JsonObject hub = cloud.hubOf(user, form.get("deviceid"));
                // -2 covers a missing session, a missing deviceid and a hub the user does not
                // have.
                if (hub == null) return CloudStub.status(-2);
                hub.addProperty("name", form.get("name"));
                return CloudStub.ok(new JsonPrimitive(""));
            }
            case "news/list":
                // A copy, so the reply never shares nodes with the stored news.
                return CloudStub.ok(cloud.state.get("news").deepCopy());
            default:
                // Null tells CloudStub.answer to try CameraCalls next.
                return null;
        }
    }
}
