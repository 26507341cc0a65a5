package com.syvazo.api;

import com.burg.protect.R;
import com.syvazo.SyvaZoApplication;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.BindPhoneEntry;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.ModifyUidPassword;
import com.syvazo.model.MultiDataEntry;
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

import java.util.HashMap;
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
    private static final String HUB = "http://192.168.8.1:8077";
    private static ApiClient api;
    private final AccountDeviceApi service;
    private final String cloudUrl;

    private ApiClient() {
        cloudUrl = System.getProperty("syvazo.cloud",
                SyvaZoApplication.getAppContext().getString(R.string.cloud_url));
        final String hub = System.getProperty("syvazo.hub");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl hubUrl = HttpUrl.get(HUB);
                    if (hub != null && request.url().host().equals(hubUrl.host())
                            && request.url().port() == hubUrl.port()) {
                        HttpUrl to = HttpUrl.get(hub);
                        request = request.newBuilder()
                                .url(request.url().newBuilder().host(to.host()).port(to.port()).build()).build();
                    }
                    Response response = chain.proceed(request);
                    int status = statusOf(response.peekBody(1 << 20));
                    if (status != 1) {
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
            JSONObject json = new JSONObject(body.string());
            return json.has("Status") ? json.getInt("Status") : 1;
        } catch (JSONException | java.io.IOException e) {
            return 1;
        }
    }

    public static synchronized ApiClient getApi() {
        if (api == null) api = new ApiClient();
        return api;
    }

    /** The form of a cloud call: the given fields, then the session's uid and token. */
    private Map<String, Object> form(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        LoginResponse user = UserManager.getInstance().getUser();
        if (user != null && user.getResult() != null) {
            if (user.getResult().getUid() != null) map.put("uid", user.getResult().getUid());
            if (user.getResult().getToken() != null) map.put("token", user.getResult().getToken());
        }
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public Call<LoginResponse> login(String account, String password) {
        return service.Login(form("uid", account, "password", password));
    }

    public Call<ForgetPasswordEntry> getForgetPWDMessageCall(String uid) {
        return service.getForgetPWDMessageCall(form("uid", uid));
    }

    public Call<LoginResponse> getComfirmForgetPWDCall(String uid, String code, String password) {
        return service.getComfirmForgetPWDCall(form("uid", uid, "code", code, "password", password));
    }

    public Call<StringResponseEntry> logout() {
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
        return service.getLanguageList(cloudUrl + "/language/list/" + appKey);
    }

    public Call<ResponseBody> getLanguageFile(String appKey, String language) {
        return service.getLanguageFile(cloudUrl + "/language/file/" + appKey + "/" + language);
    }

    /** The hub's accessories of one category (0: its cameras); the raw reply. */
    public Call<ResponseBody> getCategoryPlugsByTypeCall(String deviceId, int type) {
        return service.getCategoryPlugsByTypeCall(form("deviceid", deviceId, "type", type));
    }

    /** Changes a camera: the fields of the object (its "id" and what changes) with the hub's token. */
    public Call<StringResponseEntry> modifyDaHuaCall(JSONObject fields, String messageId, String devicetoken) {
        Map<String, Object> map = form("messageid", messageId, "devtoken", devicetoken);
        for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fields.opt(key));
        }
        return service.modifyDaHuaCall(map);
    }

    /** Sends the hub the command to delete one of its accessories. */
    public Call<StringResponseEntry> getDeletePlugsCmdCall(String uid, String messageId, String devicetoken, String id) {
        return service.getDeviceCmdCall(form("uid", uid, "messageid", messageId, "devtoken", devicetoken,
                "cmd", "DELETE_PLUGIN", "pluginid", id));
    }
}
