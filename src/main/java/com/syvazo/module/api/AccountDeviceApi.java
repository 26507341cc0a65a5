/*
 * Declares the Retrofit service through which the app reaches its cloud backend and a device's
 * local setup server. It covers account login and recovery, phone and email binding, device
 * sharing and members, contacts, plugins, doorbells, camera entries, settings and event lists.
 * Most methods are form-encoded POSTs whose fields come straight from the caller's map, so the
 * required keys are fixed by each caller and not here. Relative paths resolve against the Retrofit
 * instance's base URL, while methods with absolute URLs go to a fixed private-network host
 * instead. Every method returns an unexecuted Call or Observable, and nothing is sent until the
 * caller executes, enqueues or subscribes.
 */
package com.syvazo.module.api;

import com.syvazo.model.AdEntry;
import com.syvazo.model.AddDeviceEntry;
import com.syvazo.model.AppMessageEntry;
import com.syvazo.model.BindPhoneEntry;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.ContactIdResponseEntry;
import com.syvazo.model.ContactListData;
import com.syvazo.model.ContactsDataV2;
import com.syvazo.model.DeviceSettingEntry;
import com.syvazo.model.DeviceStatusEntry;
import com.syvazo.model.DeviceTokenEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.DoorBell;
import com.syvazo.model.EntryDelayModel;
import com.syvazo.model.EventListData;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.model.GetPlaySoundSettingResult;
import com.syvazo.model.HomeArmStatueEntry;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MainSectionPlugin;
import com.syvazo.model.MemberListEntry;
import com.syvazo.model.ModifyUidPassword;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.NewAskPlugInfo;
import com.syvazo.model.PluginResponseEntry;
import com.syvazo.model.ReadyToArmSwitchStatusEntry;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.SignedAgreeEnetry;
import com.syvazo.model.SimDataEntry;
import com.syvazo.model.SosMessageEntry;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.SystemResponseEntry;
import com.syvazo.model.TimePickerEntry;
import com.syvazo.model.TimeZoneResponseEntry;
import com.syvazo.model.UserMainDevice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 多账户多设备接口
 */
public interface AccountDeviceApi {
    /**
     * Each map entry becomes one form field, with its value written through its string form.
     * Retrofit rejects a null map, null key or null value when the request is built, so callers
     * must leave absent parameters out rather than insert nulls. Decoding into LoginResponse
     * depends on whatever converter the Retrofit instance holds.
     */
    @FormUrlEncoded
    @POST("/auth/getusersetting/YOUR_APP_ID")
    Call<LoginResponse> Login(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/domain/getappversionstate/YOUR_APP_ID")
    Call<SystemResponseEntry> getAppUpdataCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/getuserphonekey/YOUR_APP_ID")
    Call<ForgetPasswordEntry> getForgetPWDMessageCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Decodes into the same LoginResponse type as Login and getUserDataCall, so one response
     * handler can serve all three.
     */
    @FormUrlEncoded
    @POST("/auth/forgetchangepwd/v2/YOUR_APP_ID")
    Call<LoginResponse> getComfirmForgetPWDCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/getuserdata/YOUR_APP_ID")
    Call<LoginResponse> getUserDataCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/deleteaccount/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteAccountCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/feedback/new/YOUR_APP_ID")
    Call<StringResponseEntry> getFeedBackCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/uploader/getuptoken/YOUR_APP_ID")
    Call<StringResponseEntry> getUploadToken(@FieldMap Map<String, Object> paramsMap);

    /**
     * Despite its name, this sends only form fields to the user-info modification endpoint. Form
     * encoding has no multipart file part.
     */
    @FormUrlEncoded
    @POST("/auth/modifyuserinfos/v3/YOUR_APP_ID")
    Call<StringResponseEntry> getUploadImage(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifydevicecontact/YOUR_APP_ID")
    Call<StringResponseEntry> getContactsPushTypeCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Reads the unversioned contact list into ContactListData. getListmemberContactsV2 reads the
     * v2 path into ContactsDataV2, so the two calls have separate models.
     */
    @FormUrlEncoded
    @POST("/device/listemergencycontacts/YOUR_APP_ID")
    Call<ContactListData> getContactsListCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/addmulticontactmanually/YOUR_APP_ID")
    Call<StringResponseEntry> getAddContactsCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifycontactmanually/YOUR_APP_ID")
    Call<StringResponseEntry> getEditContactsCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/deletecontactmanually/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteContactsCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listentrydelaysetting/v3/YOUR_APP_ID")
    Call<EntryDelayModel> getEntryDelayCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Posts to the same command endpoint as getDeviceCmdCall and getAddNewASKPluginObservable.
     * This variant returns the raw ResponseBody, so the caller must read and close it, while the
     * other two decode into StringResponseEntry.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/YOUR_APP_ID")
    Call<ResponseBody> setPlaySoundSetting(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getplaysoundsetting/YOUR_APP_ID")
    Call<GetPlaySoundSettingResult> getPlaySoundSetting(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/adddevicebysharecode/YOUR_APP_ID")
    Call<AddDeviceEntry> getAddDeviceCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/removeuserdevice/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteDeviceCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * An absolute URL in the annotation bypasses the base URL, so this request reaches the fixed
     * private-network server. It succeeds only while the phone can route to that host. The same
     * holds for every method below whose annotation starts with a full http URL.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setwifi")
    Call<StringResponseEntry> getCheckDeviceCall(@FieldMap Map<String, Object> paramsMap);

    @GET()
    Call<StringResponseEntry> getExitApCall(
            @Url() String url
    );

    /**
     * Shares its host with getCheckDeviceCall and differs from getSetStaticIpCall only in path.
     * The fields that each address mode needs come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setdhcp")
    Call<StringResponseEntry> getSetDHCPIpCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setstaticip")
    Call<StringResponseEntry> getSetStaticIpCall(@FieldMap Map<String, Object> paramsMap);


    /**
     * Decodes into DeviceWifiList. The separate refresh endpoint in getRefreshWifiListCall decodes
     * into RefreshDeviceWifiList, so the two list calls do not share a model.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/listwlan")
    Call<DeviceWifiList> getDeviceWifiListCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/sendcmd/YOUR_APP_ID")
    Call<StringResponseEntry> getDeviceCmdCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listdevicesetting/YOUR_APP_ID")
    Call<DeviceSettingEntry> getDeviceSettingCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getsosstate/YOUR_APP_ID")
    Call<SosStatusEntry> getSosStatusCall(@FieldMap Map<String, Object> paramsMap);


    /**
     * This is not getSosMessageCall: the names differ only in letter case, but this one reads a
     * different endpoint and decodes into SosMessageEntry rather than StringResponseEntry.
     */
    @FormUrlEncoded
    @POST("/device/getintimidationalarmsetting/YOUR_APP_ID")
    Call<SosMessageEntry> getSOSMessageCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getsostext/YOUR_APP_ID")
    Call<StringResponseEntry> getSosMessageCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifydevicename/YOUR_APP_ID")
    Call<StringResponseEntry> getChangeDeviceNameCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/verifywithtmpdevice/YOUR_APP_ID")
    Call<CheckWifiWorkEntry> getCheckDeviceWifiWorkCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/sirentime/YOUR_APP_ID")
    Call<TimePickerEntry> getSirenTimeCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/exitdelaytime/YOUR_APP_ID")
    Call<TimePickerEntry> getExitDelayTimeCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/changepwd/v2/YOUR_APP_ID")
    Call<StringResponseEntry> changePassword(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/bindphone/v2/YOUR_APP_ID")
    Call<BindPhoneEntry> bindPhone(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/bindmail/v3/YOUR_APP_ID")
    Call<StringResponseEntry> bindEmail(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/unbindphone/v2/YOUR_APP_ID")
    Call<BindPhoneEntry> unbindPhone(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/unbindmail/v2/YOUR_APP_ID")
    Call<StringResponseEntry> unbindEmail(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getplugindatas/YOUR_APP_ID")
    Call<MainSectionPlugin> getPluginDatas(@FieldMap Map<String, Object> paramsMap);

    /**
     * MultiDataEntry also backs getHomePageCall and getEventListDatas, so changing that model
     * affects how all three responses are parsed.
     */
    @FormUrlEncoded
    @POST("/device/threeinone/v2/YOUR_APP_ID")
    Call<MultiDataEntry> getAllData(@FieldMap Map<String, Object> paramsMap);


    @FormUrlEncoded
    @POST("/device/getsimdata/YOUR_APP_ID")
    Call<SimDataEntry> getSimData(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/addipc/YOUR_APP_ID")
    Call<StringResponseEntry> getAddIPCCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/deleteipc/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteIPCCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifyipcjson/YOUR_APP_ID")
    Call<StringResponseEntry> getChangeIPCPassword(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/userverifydevicepwd/YOUR_APP_ID")
    Call<StringResponseEntry> verifyMainDevicePassword(@FieldMap Map<String, Object> paramsMap);

    /**
     * Goes to the local host rather than the cloud endpoint used by verifyMainDevicePassword. The
     * variant below differs only in its path suffix.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/passwordauthentication")
    Call<StringResponseEntry> verifyMainDevicePasswordOnDevice(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/passwordauthenticationnoexitap")
    Call<StringResponseEntry> verifyMainDevicePasswordOnDeviceNotExitAP(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/generatesharecode/YOUR_APP_ID")
    Call<StringResponseEntry> getShareDeviceQR(@FieldMap Map<String, Object> paramsMap);


    @FormUrlEncoded
    @POST("/device/unbinduser/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteMemberCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifyuserpermission/YOUR_APP_ID")
    Call<StringResponseEntry> getModifyUserPermissionCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/addclientlog/YOUR_APP_ID")
    Call<StringResponseEntry> getLogCall(@FieldMap Map<String, Object> paramsMap);


    @FormUrlEncoded
    @POST("/auth/autoregister/v2/YOUR_APP_ID")
    Call<RegisterAccount> getAutoRegisterAccount(@FieldMap Map<String, Object> paramsMap);

    /**
     * Both language calls take a caller-built URL and return the raw body. Parsing and closing the
     * stream are left to the caller.
     */
    @GET
    Call<ResponseBody> getLanguageList(@Url String url);

    @GET
    Call<ResponseBody> getLanguageFile(@Url String url);

    @FormUrlEncoded
    @POST("/news/list/YOUR_APP_ID")
    Call<AdEntry> getAdListCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/pluginqrcode/getnewaskdata/YOUR_APP_ID")
    Call<NewAskPlugInfo> getNewAskPlugInfo(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/pluginqrcode/scan/YOUR_APP_ID/{shortId}/1")
    Call<ResponseBody> getNewQRCodeScan(@Path("shortId") String shortId, @FieldMap Map<String, Object> paramsMap);

    /**
     * Lists the caller's devices as UserMainDevice. The map must carry whatever identifies the
     * account, because no header or token is declared here.
     */
    @FormUrlEncoded
    @POST("/device/listmydevices/YOUR_APP_ID")
    Call<UserMainDevice> getUserMainDeviceList(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getdevicestatus/YOUR_APP_ID")
    Call<DeviceStatusEntry> getDeviceStatusForWidget(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/gettimezonesetting/YOUR_APP_ID")
    Call<TimeZoneResponseEntry> getTimeZoneSettingCall(@FieldMap Map<String, Object> paramsMap);

    @POST("http://192.168.8.1:8077/refreshlistwlan")
    Call<RefreshDeviceWifiList> getRefreshWifiListCall();

    @FormUrlEncoded
    @POST("/device/getdevicetext/YOUR_APP_ID")
    Call<AppMessageEntry> getDeviceTextCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Versioned path beside the unversioned getEditContactsCall. Both stay declared, so the
     * version used depends only on which method the caller invokes.
     */
    @FormUrlEncoded
    @POST("/device/modifycontactmanually/v2/YOUR_APP_ID")
    Call<StringResponseEntry> getModifycontactmanually(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifydevicecontact/v2/YOUR_APP_ID")
    Call<StringResponseEntry> getModifydevicecontact(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/addmulticontactmanually/v2/YOUR_APP_ID")
    Call<StringResponseEntry> getAddmulticontactmanually(@FieldMap Map<String, Object> paramsMap);

    /**
     * Unlike getCategoryPlugsCallV2, which decodes into CategoryPlugsEntry, this v3 path returns
     * the raw ResponseBody. The caller must parse and close it. The same applies to the by-type,
     * accessory and doorbell list calls that follow.
     */
    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v3/YOUR_APP_ID")
    Call<ResponseBody> getCategoryPlugsCallV3(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v2/YOUR_APP_ID")
    Call<CategoryPlugsEntry> getCategoryPlugsCallV2(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listpluginsettingbytype/YOUR_APP_ID")
    Call<ResponseBody> getCategoryPlugsByTypeCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listaccessorysetting/YOUR_APP_ID")
    Call<ResponseBody> getCategoryPlugsCallV4(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listdoorbelldata/YOUR_APP_ID")
    Call<ResponseBody> getListDoorBellCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/deviceaddon/listaddonverbyappver/YOUR_APP_ID")
    Call<PluginResponseEntry> getPluginCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Returns an RxJava 1 Observable instead of a Call. Retrofit can build it only when an RxJava
     * call adapter factory is registered on the instance. The request is sent on subscription and
     * repeated for each new subscriber.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/YOUR_APP_ID")
    Observable<StringResponseEntry> getAddNewASKPluginObservable(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/logs/parser/YOUR_APP_ID")
    Call<StringResponseEntry> getLogUploadCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/deletedoorbell/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteDoorBellCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/deletedoorbellcapture/YOUR_APP_ID")
    Call<StringResponseEntry> getDeleteDoorBellCapCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Unlike getListDoorBellCall, which returns raw bytes, this capture list decodes directly into
     * DoorBell.
     */
    @FormUrlEncoded
    @POST("/device/listdoorbellcapture/YOUR_APP_ID")
    Call<DoorBell> getDoorBellCapCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Door-sensor and relay settings both come back as a raw ResponseBody, which the caller must
     * parse and close.
     */
    @FormUrlEncoded
    @POST("/device/listdoorsensorsetting/YOUR_APP_ID")
    Call<ResponseBody> getDoorSensorListData(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listrelaysetting/YOUR_APP_ID")
    Call<ResponseBody> getRelayListData(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listemergencycontacts/v2/YOUR_APP_ID")
    Call<ContactsDataV2> getListmemberContactsV2(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/settuyaaccount/YOUR_APP_ID")
    Call<StringResponseEntry> getTuyaAccount(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getciddata/YOUR_APP_ID")
    Call<ContactIdResponseEntry> getContactId(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listnewackplugindata/YOUR_APP_ID")
    Call<ResponseBody> getHeartBitListCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Shares MultiDataEntry with getAllData and getEventListDatas, although it posts to a
     * different endpoint.
     */
    @FormUrlEncoded
    @POST("/device/homepage/v2/YOUR_APP_ID")
    Call<MultiDataEntry> getHomePageCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listhomearmsetting/v3/YOUR_APP_ID")
    Call<HomeArmStatueEntry> getHomeArmStatusCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Shares its endpoint, request type and response type with the next method. The request each
     * one sends therefore depends only on the map the caller builds.
     */
    @FormUrlEncoded
    @POST("/device/modifyipc/YOUR_APP_ID")
    Call<StringResponseEntry> modifyXiaoHeiCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifyipc/YOUR_APP_ID")
    Call<StringResponseEntry> modifyDaHuaCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/adddoorbell/YOUR_APP_ID")
    Call<StringResponseEntry> getAddDoorBellCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/modifydoorbell/YOUR_APP_ID")
    Call<StringResponseEntry> getModifyDoorBellCall(@FieldMap Map<String, Object> paramsMap);

    /**
     * Returns MultiDataEntry, whereas getEventListCall below decodes its own endpoint into
     * EventListData.
     */
    @FormUrlEncoded
    @POST("/device/geteventlistping/YOUR_APP_ID")
    Call<MultiDataEntry> getEventListDatas(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listmembersetting/YOUR_APP_ID")
    Call<MemberListEntry> getMemberList(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/listeventlist/YOUR_APP_ID")
    Call<EventListData> getEventListCall(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/device/getdevicetoken/YOUR_APP_ID")
    Call<DeviceTokenEntry> getDeviceToken(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/modifyuid/YOUR_APP_ID")
    Call<StringResponseEntry> modifyUid(@FieldMap Map<String, Object> paramsMap);

    /**
     * Decodes into ModifyUidPassword rather than the StringResponseEntry returned by modifyUid, so
     * the two steps are handled with different models.
     */
    @FormUrlEncoded
    @POST("/auth/modifyuidpsw/YOUR_APP_ID")
    Call<ModifyUidPassword> modifyUidPassword(@FieldMap Map<String, Object> paramsMap);
    /**
     * Decodes into BindPhoneEntry, like bindPhone and unbindPhone. verifyUnBindPhone, however,
     * decodes into StringResponseEntry.
     */
    @FormUrlEncoded
    @POST("/auth/verifybindphone/v3/YOUR_APP_ID")
    Call<BindPhoneEntry> verifyBindPhone(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/auth/verifyunbindphone/v2/YOUR_APP_ID")
    Call<StringResponseEntry> verifyUnBindPhone(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST("/tuya/setuid/YOUR_APP_ID")
    Call<StringResponseEntry> setTuyaUid(@FieldMap Map<String, Object> paramsMap);

    /**
     * Like getAddNewASKPluginObservable, this needs the RxJava 1 call adapter and sends nothing
     * until it is subscribed.
     */
    @FormUrlEncoded
    @POST("/device/getrdasetting/YOUR_APP_ID")
    Observable<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatus(@FieldMap Map<String, Object> paramsMap);

    /**
     * Logging out is just another form POST. Any local session state has to be cleared by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/auth/logout/v2/YOUR_APP_ID")
    Call<StringResponseEntry> logout(@FieldMap Map<String, Object> paramsMap);

    /**
     * Decodes into SignedAgreeEnetry. The type name is used exactly as declared in the model
     * package.
     */
    @FormUrlEncoded
    @POST("/auth/gdpraccept/YOUR_APP_ID")
    Call<SignedAgreeEnetry> signAgreement(@FieldMap Map<String, Object> paramsMap);
}
