package com.syvazo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the cloud stand-in (CloudStub): the calls of the user page screens.
 */
class UserCalls {
    private static final Random random = new Random();

    /** The reply to a call of this part, or null when it is not one. */
    static JsonElement answer(CloudStub cloud, String call, Map<String, String> form, JsonObject user) {
        switch (call) {
            case "auth/changepwd/v2":
                if (user == null) return CloudStub.status(-2);
                if (!user.get("password").getAsString().equals(form.get("oldpassword"))) return CloudStub.status(-11);
                user.addProperty("password", form.get("password"));
                return CloudStub.ok(new JsonPrimitive(newSession(cloud, form, user)));
            case "auth/modifyuidpsw": {
                if (user == null) return CloudStub.status(-2);
                String uid = form.get("newuid");
                JsonObject owner = cloud.account(uid);
                if (owner != null && owner != user) return CloudStub.status(-22);
                user.addProperty("uid", uid);
                user.addProperty("password", form.get("password"));
                user.addProperty("isbind", true);
                JsonObject result = new JsonObject();
                result.addProperty("uid", uid);
                result.addProperty("token", newSession(cloud, form, user));
                return CloudStub.ok(result);
            }
            case "auth/bindphone/v2":
                if (user == null) return CloudStub.status(-2);
                cloud.pendingPhones.put(uidOf(user), form.get("phone"));
                return sendCode(cloud, user);
            case "auth/verifybindphone/v3": {
                if (user == null) return CloudStub.status(-2);
                String phone = cloud.pendingPhones.get(uidOf(user));
                if (phone == null || !phone.equals(form.get("phone")) || !isSentCode(cloud, user, form)) {
                    return CloudStub.status(-52);
                }
                cloud.pendingPhones.remove(uidOf(user));
                user.addProperty("phone", phone);
                return CloudStub.ok(new JsonPrimitive(phone));
            }
            case "auth/unbindphone/v2":
                if (user == null) return CloudStub.status(-2);
                if (user.get("phone").getAsString().isEmpty()) return CloudStub.status(-10);
                return sendCode(cloud, user);
            case "auth/verifyunbindphone/v2":
                if (user == null) return CloudStub.status(-2);
                if (!isSentCode(cloud, user, form)) return CloudStub.status(-52);
                user.addProperty("phone", "");
                return CloudStub.ok(new JsonPrimitive(""));
            case "auth/bindmail/v3":
                if (user == null) return CloudStub.status(-2);
                user.addProperty("mail", form.get("mail"));
                return CloudStub.ok(new JsonPrimitive(form.get("mail")));
            case "auth/unbindmail/v2":
                if (user == null) return CloudStub.status(-2);
                user.addProperty("mail", "");
                return CloudStub.ok(new JsonPrimitive(""));
            case "uploader/getuptoken": {
                if (user == null) return CloudStub.status(-2);
                String upToken = UUID.randomUUID().toString();
                cloud.upTokens.put(upToken, uidOf(user));
                return CloudStub.ok(new JsonPrimitive(upToken));
            }
            case "auth/modifyuserinfos/v3":
                if (user == null) return CloudStub.status(-2);
                if (!uidOf(user).equals(cloud.upTokens.remove(form.get("uptoken")))) return CloudStub.status(-2);
                user.addProperty("photo", form.get("photo"));
                return CloudStub.ok(new JsonPrimitive(""));
            default:
                return null;
        }
    }

    private static String uidOf(JsonObject user) {
        return user.get("uid").getAsString();
    }

    /** Ends the calling session and starts the user's next one; its token. */
    private static String newSession(CloudStub cloud, Map<String, String> form, JsonObject user) {
        cloud.tokens.remove(form.get("token"));
        String token = UUID.randomUUID().toString();
        cloud.tokens.put(token, uidOf(user));
        return token;
    }

    /** "Sends" a new code to the user. */
    private static JsonObject sendCode(CloudStub cloud, JsonObject user) {
        cloud.sentCodes.put(uidOf(user), String.format("%06d", random.nextInt(1000000)));
        return CloudStub.ok(new JsonPrimitive(""));
    }

    private static boolean isSentCode(CloudStub cloud, JsonObject user, Map<String, String> form) {
        String code = cloud.sentCodes.get(uidOf(user));
        if (code == null || !code.equals(form.get("code"))) return false;
        cloud.sentCodes.remove(uidOf(user));
        return true;
    }
}
