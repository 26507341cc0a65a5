package com.syvazo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the cloud stand-in (CloudStub): the calls of the user page screens.
 */
class UserCalls {

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        switch (call) {
            default:
                return null;
        }
    }
}
