package com.syvazo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the cloud stand-in (CloudStub): the calls of the hub status screens.
 */
class HubStatusCalls {

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        switch (call) {
            case "device/getsimdata": {
                JsonObject hub = cloud.hubOf(user, form.get("deviceid"));
                if (hub == null) return CloudStub.status(-2);
                return CloudStub.ok(hub.get("simdata").deepCopy());
            }
            default:
                return null;
        }
    }
}
