/*
 * Builds one shared Retrofit service and gives each endpoint a method that turns plain arguments
 * into a form map. Every form starts with the logged-in user's uid and token; the call's own
 * non-null fields come after and replace them on a clashing key. Every HTTP reply passes one
 * interceptor. It can send requests for the hub's address to another host, and it raises an error
 * when the reply's JSON Status is not 1. Callbacks of enqueued calls run on the main thread.
 * Commands for the hub mostly share getDeviceCmdCall and are told apart by their cmd field.
 */
package com.syvazo.api;

import com.burg.protect.R;
import com.syvazo.SyvaZoApplication;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.AdEntry;
import com.syvazo.model.BindPhoneEntry;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.AddPlugsBuilder;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.AppMessageEntry;
import com.syvazo.model.ContactIdResponseEntry;
import com.syvazo.model.ContactItem;
import com.syvazo.model.ContactsDataV2;
import com.syvazo.model.EntryDelayModel;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.model.HomeArmStatueEntry;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.ModifyUidPassword;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.SignedAgreeEnetry;
import com.syvazo.model.SimDataEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.UserMainDevice;
import com.syvazo.module.api.AccountDeviceApi;
import com.syvazo.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's client of the cloud and of the hub's access point: Retrofit over AccountDeviceApi.
 * getApi() gives the calls the screens make with plain values; each builds the form of its
 * AccountDeviceApi method with the session's uid and token. A reply whose Status is not 1 reaches
 * onFailure as a NetWorkException.
 *
 * Settings: the cloud address is the string cloud_url (system property syvazo.cloud overrides it);
 * the hub's address http://192.168.8.1:8077 is rewritten to syvazo.hub when that is set.
 */
public class ApiClient {
    /**
     * The interceptor compares only the host and port of this constant with each request. The path
     * and scheme play no part in the match.
     */
    private static final String HUB = "http://192.168.8.1:8077";
    /**
     * Created once by getApi and then shared by all callers.
     */
    private static ApiClient api;
    private final AccountDeviceApi service;
    private final String cloudUrl;

    private ApiClient() {
        // The property is read once, when the client is built. A later change to syvazo.cloud has
        // no effect on the running client.
        cloudUrl = System.getProperty("syvazo.cloud",
                SyvaZoApplication.getAppContext().getString(R.string.cloud_url));
        // When this property is null, every request keeps its own address. The interceptor then
        // only checks the status.
        final String hub = System.getProperty("syvazo.hub");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl hubUrl = HttpUrl.get(HUB);
                    // A request is redirected only when both its host and its port equal the hub
                    // constant's. A request to the same host on another port goes out unchanged.
                    if (hub != null && request.url().host().equals(hubUrl.host())
                            && request.url().port() == hubUrl.port()) {
                        // Only the host and port are swapped; the path and query stay. HttpUrl.get
                        // throws IllegalArgumentException if the property does not parse as an
                        // http or https address.
                        HttpUrl to = HttpUrl.get(hub);
                        request = request.newBuilder()
                                .url(request.url().newBuilder().host(to.host()).port(to.port()).build()).build();
                    }
                    Response response = chain.proceed(request);
                    // peekBody copies up to 1 << 20 = 1,048,576 bytes without consuming the body,
                    // so the Gson converter can still read the whole reply. A longer body is cut
                    // short, fails to parse and counts as status 1.
                    int status = statusOf(response.peekBody(1 << 20));
                    if (status != 1) {
                        // The response is closed before the throw to release its connection. For
                        // example, a body of {"Status":-3} gives NetWorkException(-3), while
                        // {"Result":{}} passes through.
                        response.close();
                        throw new NetWorkException(status);
                    }
                    return response;
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(cloudUrl)
                .client(client)
                .callbackExecutor(new Executor() {
                    private final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AccountDeviceApi.class);
    }

    /** The Status of a JSON reply; 1 for a reply that has none. */
    private static int statusOf(ResponseBody body) {
        try {
            // Every reply is checked, including the raw language files. A body that is not a JSON
            // object throws JSONException and is let through as status 1.
            JSONObject json = new JSONObject(body.string());
            // getInt also accepts a numeric string, so {"Status":"2"} reads as 2. {"Status":"ok"}
            // throws JSONException and falls back to 1.
            return json.has("Status") ? json.getInt("Status") : 1;
        } catch (JSONException | IOException e) {
            return 1;
        }
    }

    /**
     * The lock keeps two threads from each building a client. The first call must come after the
     * application's onCreate, because the constructor needs the app context.
     */
    public static synchronized ApiClient getApi() {
        if (api == null) api = new ApiClient();
        return api;
    }

    /** The form of a cloud call: the given fields, then the session's uid and token. */
    private Map<String, Object> form(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // With no logged-in user, or a user without a result, the form carries only the call's own
        // fields.
        LoginResponse user = UserManager.getInstance().getUser();
        if (user != null && user.getResult() != null) {
            if (user.getResult().getUid() != null) map.put("uid", user.getResult().getUid());
            if (user.getResult().getToken() != null) map.put("token", user.getResult().getToken());
        }
        // Arguments are read as key and value pairs. A pair with a null value is skipped, so a
        // session uid or token under that key survives. A lone trailing key is ignored: form("a",
        // 1, "b") gives only a=1 plus the session fields.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // A later pair with the same key replaces an earlier one. Each key must be a String,
            // or the cast throws ClassCastException.
            if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public Call<LoginResponse> login(String account, String password) {
        // Here "uid" is the account typed in, and it replaces any uid left from an earlier
        // session. The token of that session is still sent if there is one.
        return service.Login(form("uid", account, "password", password));
    }

    public Call<ForgetPasswordEntry> getForgetPWDMessageCall(String uid) {
        return service.getForgetPWDMessageCall(form("uid", uid));
    }

    public Call<LoginResponse> getComfirmForgetPWDCall(String uid, String code, String password) {
        return service.getComfirmForgetPWDCall(form("uid", uid, "code", code, "password", password));
    }

    public Call<StringResponseEntry> logout() {
        // Sends only the session's uid and token.
        return service.logout(form());
    }

    public Call<MultiDataEntry> getAllData(String deviceId) {
        return service.getAllData(form("deviceid", deviceId));
    }

    public Call<UserMainDevice> getUserMainDeviceList() {
        return service.getUserMainDeviceList(form());
    }

    public Call<SimDataEntry> getSimData(String deviceId) {
        return service.getSimData(form("deviceid", deviceId));
    }

    public Call<SignedAgreeEnetry> signAgreement() {
        return service.signAgreement(form());
    }

    public Call<StringResponseEntry> changePasswordCall(String oldPassword, String newPassword) {
        return service.changePassword(form("oldpassword", oldPassword, "password", newPassword));
    }

    public Call<ModifyUidPassword> modifyUidPasswordCall(String uid, String password) {
        // The new uid goes under "newuid", so the session's "uid" still names the account being
        // changed.
        return service.modifyUidPassword(form("newuid", uid, "password", password));
    }

    public Call<BindPhoneEntry> bindPhone(String phone) {
        return service.bindPhone(form("phone", phone));
    }

    public Call<BindPhoneEntry> verifyBindPhone(String phone, String code) {
        return service.verifyBindPhone(form("phone", phone, "code", code));
    }

    public Call<BindPhoneEntry> unbindPhone() {
        return service.unbindPhone(form());
    }

    public Call<StringResponseEntry> verifyUnBindPhone(String code) {
        return service.verifyUnBindPhone(form("code", code));
    }

    public Call<StringResponseEntry> bindEmail(String mail) {
        return service.bindEmail(form("mail", mail));
    }

    public Call<StringResponseEntry> unbindEmail() {
        return service.unbindEmail(form());
    }

    public Call<StringResponseEntry> getUploadToken() {
        return service.getUploadToken(form());
    }

    /** Sets the user's avatar: the image (base 64) sent with the upload token of getUploadToken. */
    public Call<StringResponseEntry> getUploadImage(String upToken, String photo) {
        return service.getUploadImage(form("uptoken", upToken, "photo", photo));
    }

    public Call<ResponseBody> getLanguageList(String appKey) {
        // The language calls are sent to a full address built on the cloud address, not a form, so
        // they carry no uid or token.
        return service.getLanguageList(cloudUrl + "/language/list/" + appKey);
    }

    public Call<ResponseBody> getLanguageFile(String appKey, String language) {
        return service.getLanguageFile(cloudUrl + "/language/file/" + appKey + "/" + language);
    }

    /** The hub's access point: the networks it sees. */
    public Call<DeviceWifiList> getDeviceWifiListCall() {
        // Even this hub call gets the session's uid and token when a user is logged in.
        return service.getDeviceWifiListCall(form());
    }

    public Call<RefreshDeviceWifiList> getRefreshWifiListCall() {
        // The only call here with no form at all.
        return service.getRefreshWifiListCall();
    }

    /** The hub's access point: join that Wi-Fi network (key: the hub's key of the call). */
    public Call<StringResponseEntry> getCheckDeviceCall(String key, String ssid, String password) {
        return service.getCheckDeviceCall(form("key", key, "ssid", ssid, "password", password));
    }

    public Call<StringResponseEntry> getSetDHCPIpCall() {
        return service.getSetDHCPIpCall(form());
    }

    public Call<StringResponseEntry> getSetStaticIpCall(String ip, String mask, String gateway, String dns) {
        return service.getSetStaticIpCall(form("ip", ip, "mask", mask, "gateway", gateway, "dns", dns));
    }

    /** Whether the hub of that temporary token is online; then it is bound to the session's account. */
    public Call<CheckWifiWorkEntry> getCheckDeviceWifiWorkCall(String deviceToken, String userToken) {
        // A non-null userToken replaces the session's token under "token". If it is null, the
        // session's token is sent.
        return service.getCheckDeviceWifiWorkCall(form("devicetoken", deviceToken, "token", userToken));
    }

    public Call<RegisterAccount> getAutoRegisterAccount(String appId, String sign) {
        return service.getAutoRegisterAccount(form("appid", appId, "sign", sign));
    }

    public Call<StringResponseEntry> getChangeDeviceNameCall(String deviceId, String name) {
        return service.getChangeDeviceNameCall(form("deviceid", deviceId, "name", name));
    }

    public Call<AdEntry> getAdListCall() {
        return service.getAdListCall(form());
    }

    /** The hub's accessories (its plugs, sirens and the like). */
    public Call<CategoryPlugsEntry> getCategoryPlugsCallV2(String deviceId) {
        return service.getCategoryPlugsCallV2(form("deviceid", deviceId));
    }

    /** Switches a plug on (1) or off (0); the reply tells whether the hub did. */
    public Call<StringResponseEntry> getSmartPlugsStatusChangeCall(String uid, String deviceToken, String plugId, int on) {
        // The state goes as the integer under plugin_item_status through the shared command
        // endpoint. The session's uid identifies the user.
        return service.getDeviceCmdCall(form("cmd", "SET_PLUGIN_STATUS", "devtoken", deviceToken, "pluginid", plugId,
                "plugin_item_status", on));
    }

    public Call<StringResponseEntry> getChangePlugNameCall(String uid, String messageId, String deviceToken, String pluginId, String name) {
        return service.getDeviceCmdCall(form("cmd", "SET_PLUGINDATA", "messageid", messageId, "devtoken", deviceToken,
                "pluginid", pluginId, "plugin_item_name", name));
    }

    public Call<StringResponseEntry> getChangeOtherPlugNameCall(String uid, String messageId, String deviceToken, String pluginId, String name) {
        // Sends the same SET_PLUGINDATA command as getChangePlugNameCall.
        return getChangePlugNameCall(uid, messageId, deviceToken, pluginId, name);
    }

    public Call<StringResponseEntry> getAddPlugsCmdCall(AddPlugsBuilder plug) {
        // Any getter of the builder that returns null drops its field. A plug without a siren
        // setting, for example, sends no siren key.
        return service.getDeviceCmdCall(form("cmd", "ADD_PLUGIN", "messageid", plug.getMessageid(),
                "devtoken", plug.getDeviceToken(), "pluginid", plug.getPlugid(), "decodeid", plug.getDecodeid(),
                "ipcdata", plug.getIpcData(), "stype", plug.getsType(), "plugin_item_name", plug.getPlugName(),
                "plugin_item_wireless_siren_advanced_setting", plug.getSirenSetting()));
    }

    public Call<StringResponseEntry> getAddNotOfficalPlugsCmdCall(AddPlugsBuilder plug) {
        // Sends exactly the ADD_PLUGIN form of getAddPlugsCmdCall.
        return getAddPlugsCmdCall(plug);
    }

    public Call<StringResponseEntry> getDeletePlugsCmdCall(String uid, String messageId, String deviceToken, String pluginId) {
        return service.getDeviceCmdCall(form("cmd", "DELETE_PLUGIN", "messageid", messageId, "devtoken", deviceToken,
                "pluginid", pluginId));
    }

    /** Sets a wireless siren's settings (its comma-separated values). */
    public Call<StringResponseEntry> getSirenSettingCall(String messageId, String deviceToken, String pluginId, String setting) {
        return service.getDeviceCmdCall(form("cmd", "SET_WIRELESS_SIREN_ADVANCED_SETTING", "messageid", messageId,
                "devtoken", deviceToken, "pluginid", pluginId, "plugin_item_wireless_siren_advanced_setting", setting));
    }

    public Call<StringResponseEntry> getAddIpcCall(JSONObject ipc, String messageId, String deviceToken) {
        // The camera object is sent as its JSON text in one form field. A null object throws
        // NullPointerException before any request is made.
        return service.getAddIPCCall(form("ipc", ipc.toString(), "messageid", messageId, "devtoken", deviceToken));
    }

    public Call<StringResponseEntry> getDeleteIpcCall(String ipcId, String messageId, String deviceToken) {
        return service.getDeleteIPCCall(form("id", ipcId, "messageid", messageId, "devtoken", deviceToken));
    }

    public Call<StringResponseEntry> getShareDeviceQR(String deviceId, int permission) {
        return service.getShareDeviceQR(form("deviceid", deviceId, "permission", permission));
    }

    public Call<ContactsDataV2> getListmemberContactsV2(String deviceId) {
        return service.getListmemberContactsV2(form("deviceid", deviceId));
    }

    /** Saves how a contact is alerted: a hub member by its uid, a manual contact by its id. */
    public Call<StringResponseEntry> getModifyContactCall(String deviceId, ContactItem contact) {
        // These six alert switches are sent for both kinds of contact. The booleans are boxed into
        // the map as they are.
        Map<String, Object> form = form("deviceid", deviceId,
                "call_sys", contact.isCall_sys(), "call_info", contact.isCall_info(), "call_sos", contact.isCall_sos(),
                "sms_sys", contact.isSms_sys(), "sms_info", contact.isSms_info(), "sms_sos", contact.isSms_sos());
        // A contact with a contactid is a manual one. It is saved through its own endpoint,
        // without the member-only push and smska fields.
        if (contact.getContactid() != null) {
            form.put("contactid", contact.getContactid());
            return service.getModifycontactmanually(form);
        }
        // The second form adds the session's uid and token again with the same values. A null
        // member uid is left out rather than sent.
        form.putAll(form("contactuid", contact.getUid(), "smska", contact.isSmska(), "push_sys", contact.isPush_sys(),
                "push_info", contact.isPush_info(), "push_sos", contact.isPush_sos()));
        return service.getModifydevicecontact(form);
    }

    public Call<ContactIdResponseEntry> getContactIdCall(String deviceId) {
        return service.getContactId(form("deviceid", deviceId));
    }

    public Call<StringResponseEntry> getUpdateContactIdCall(String uid, String messageId, String deviceToken,
                                                            boolean enable, String contactIdCode, String countryCode, String phone) {
        // An explicit non-null uid replaces the session's uid, since the call's fields come after
        // it.
        return service.getDeviceCmdCall(form("uid", uid, "messageid", messageId, "devtoken", deviceToken,
                "cmd", "SET_CONTACTID", "enable", enable, "contactidcode", contactIdCode, "countrycode", countryCode,
                "phone", phone));
    }

    public Call<HomeArmStatueEntry> getHomeArmStatusCall(String deviceId) {
        return service.getHomeArmStatusCall(form("deviceid", deviceId));
    }

    public Call<EntryDelayModel> getEntryDelayCall(String deviceId) {
        return service.getEntryDelayCall(form("deviceid", deviceId));
    }

    /** The accessories kept active in home arm: the ids, as a JSON array. */
    public Call<StringResponseEntry> getSetHomeArmCall(String messageId, String deviceToken, String pluginIds) {
        // The id list is passed on as the string given, without checking that it is a JSON array.
        return service.getDeviceCmdCall(form("messageid", messageId, "devtoken", deviceToken,
                "cmd", "SET_HOMEARM", "plugins", pluginIds));
    }

    public Call<StringResponseEntry> getSetEntryDelayCall(String messageId, String deviceToken, int seconds) {
        // The delay is sent as an integer number of seconds.
        return service.getDeviceCmdCall(form("messageid", messageId, "devtoken", deviceToken,
                "cmd", "SET_ENTRYDELAY", "time", seconds));
    }

    public Call<AppMessageEntry> getDeviceTextCall(String deviceId) {
        return service.getDeviceTextCall(form("deviceid", deviceId));
    }

    public Call<StringResponseEntry> getSetDeviceTextCall(String messageId, String deviceToken, String language) {
        return service.getDeviceCmdCall(form("messageid", messageId, "devtoken", deviceToken,
                "cmd", "SET_DEVICETEXT", "lang", language));
    }

    /** The hub's accessories of one category (0: its cameras); the raw reply. */
    public Call<ResponseBody> getCategoryPlugsByTypeCall(String deviceId, int type) {
        // The reply is left as a raw body, so the caller parses it according to the category it
        // asked for.
        return service.getCategoryPlugsByTypeCall(form("deviceid", deviceId, "type", type));
    }

    /** Changes a camera: the fields of the object (its "id" and what changes) with the hub's token. */
    public Call<StringResponseEntry> modifyDaHuaCall(JSONObject fields, String messageId, String deviceToken) {
        // The form is built first so that the object's keys can be laid over it.
        Map<String, Object> map = form("messageid", messageId, "devtoken", deviceToken);
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A key of the object that matches a form key, such as messageid or devtoken, replaces
            // that value. opt never throws for a key taken from keys().
            map.put(key, fields.opt(key));
        }
        return service.modifyDaHuaCall(map);
    }
}
