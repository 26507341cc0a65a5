/*
 * Holds the state of one camera connection: descriptive fields, a capability flag for moving,
 * talking and listening, the login handle, the NET_DEVICEINFO_Ex device info, and status flags for
 * connecting, connected, wrong password and account locked. Descriptive and capability setters
 * return this, so an instance can be built in one chain that starts at creater(). The status and
 * handle setters return void and are called separately. A new instance reads as connecting and not
 * connected. All three capability flags start true.
 */
package com.syvazo.model;

import com.company.NetSDK.NET_DEVICEINFO_Ex;

public class IPCData {

	public int getHDMode() {
		return HDMode;
	}

	public void setHDMode(int hDMode) {
		HDMode = hDMode;
	}

	/**
	 * HDMode starts at 0 and only changes through setHDMode.
	 */
	private int HDMode = 0;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	private String snapshot;

	private String name;

	private String description;

	/**
	 * The key starts with a fixed default and is replaced only through setKey.
	 */
	private String key = "9999";
	/**
	 * DeviceID
	 */
	private String id;

	private int channel = 0;

	public int getChannel() {
		return 0;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	/**
	 * 是否支持控制转动
	 */
	private boolean isCanMove = true;

	/**
	 * 是否支持对讲
	 */
	private boolean isCanTalk = true;

	/**
	 * 是否支持控制监听
	 */
	private boolean isCanListen = true;

	/**
	 * 用户密码登录句柄
	 */
	private long loginHandle;

	/**
	 * 设备信息 :DeviceInfo.lChannelNum 通道数
	 */
	private NET_DEVICEINFO_Ex DeviceInfo;

	private boolean isConnected = false;

	/**
	 * The connecting flag starts true while connected starts false. No code here keeps the two
	 * flags exclusive, so callers must update both.
	 */
	private boolean isConnecting = true;
	private boolean isWrongPassword = false;
	private boolean isAccountLocked = false;
	private String pid;
	private String loginName;

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	/**
	 * Returns a fresh instance with the field defaults, as the start of a chain such as
	 * creater().setId(a).setName(b).
	 */
	public static IPCData creater() {
		return new IPCData();
	}

	public String getSnapshot() {
		return snapshot;
	}

	public IPCData setSnapshot(String snapshot) {
		this.snapshot = snapshot;
		return this;
	}

	public String getName() {
		return name;
	}

	public IPCData setName(String name) {
		this.name = name;
		return this;
	}

	public String getKey() {
		return key;
	}

	public IPCData setKey(String key) {
		this.key = key;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public IPCData setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getId() {
		return id;
	}

	/**
	 * This also writes pid, so pid follows id after each call. A later setPid can make the two
	 * differ, and the next setId overwrites pid again.
	 */
	public IPCData setId(String id) {
		this.id = id;
		this.pid = id;
		return this;
	}

	public boolean isCanMove() {
		return isCanMove;
	}

	public IPCData setCanMove(boolean isCanMove) {
		this.isCanMove = isCanMove;
		return this;
	}

	public boolean isCanTalk() {
		return isCanTalk;
	}

	public IPCData setCanTalk(boolean isCanTalk) {
		this.isCanTalk = isCanTalk;
		return this;
	}

	public boolean isCanListen() {
		return isCanListen;
	}

	public IPCData setCanListen(boolean isCanListen) {
		this.isCanListen = isCanListen;
		return this;
	}

	public long getLoginHandle() {
		return loginHandle;
	}

	/**
	 * The handle is 0 until set, since a long field defaults to 0.
	 */
	public void setLoginHandle(long loginHandle) {
		this.loginHandle = loginHandle;
	}

	public NET_DEVICEINFO_Ex getDeviceInfo() {
		return DeviceInfo;
	}

	public void setDeviceInfo(NET_DEVICEINFO_Ex deviceInfo) {
		DeviceInfo = deviceInfo;
	}

	public boolean isWrongPassword() {
		return isWrongPassword;
	}

	public boolean isConnecting() {
		return isConnecting;
	}

	public void setConnecting(boolean isConnecting) {
		this.isConnecting = isConnecting;
	}

	public void setWrongPassword(boolean isWrongPassword) {
		this.isWrongPassword = isWrongPassword;
	}

	/**
	 * This lists all fields except isAccountLocked. DeviceInfo is printed through string
	 * concatenation, so a null value appears as null rather than throwing.
	 */
	@Override
	public String toString() {
		return "IPCData{snapshot='" + snapshot + "', name='" + name + "', description='" + description + "', key='"
				+ key + "', id='" + id + "', channel=" + channel + ", isCanMove=" + isCanMove + ", isCanTalk="
				+ isCanTalk + ", isCanListen=" + isCanListen + ", loginHandle=" + loginHandle + ", DeviceInfo="
				+ DeviceInfo + ", isConnected=" + isConnected + ", isConnecting=" + isConnecting + ", isWrongPassword="
				+ isWrongPassword + ", pid='" + pid + "', loginName='" + loginName + "', HDMode=" + HDMode + "}";

	}

	public boolean isAccountLocked() {
		return isAccountLocked;
	}

	public void setAccountLocked(boolean isAccountLocked) {
		this.isAccountLocked = isAccountLocked;
	}

}
