/*
 * Carries one of two kinds of record for the IPC video code: a device login with handle, IP and
 * port, or a message from this side with an id and a position. The constructor used sets
 * newsFromSelf, and the fields of the other kind keep their defaults.
 */
package com.app.video.ipc;

public class DeviceLoginInfo {
	/**
	 * Remains -1 when the id and position constructor is used.
	 */
	private long loginHandle = -1;
	private String deviceIp;
	private int devicePort;
	private boolean newsFromSelf = false;
	private String id;
	/**
	 * Remains -1 when the device login constructor is used.
	 */
	private int position = -1;

	/**
	 * 设备登录构造器
	 * 
	 * @param loginHandle
	 * @param deviceIp
	 * @param devicePort
	 */
	public DeviceLoginInfo(long loginHandle, String deviceIp, int devicePort) {
		super();
		this.loginHandle = loginHandle;
		this.deviceIp = deviceIp;
		this.devicePort = devicePort;
		newsFromSelf = false;
	}

	/**
	 * 自身消息构造器
	 * 
	 * @param id
	 * @param position
	 */
	public DeviceLoginInfo(String id, int position) {
		super();
		this.id = id;
		this.position = position;
		newsFromSelf = true;
	}

	public long getLoginHandle() {
		return loginHandle;
	}

	public void setLoginHandle(long loginHandle) {
		this.loginHandle = loginHandle;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public int getDevicePort() {
		return devicePort;
	}

	public void setDevicePort(int devicePort) {
		this.devicePort = devicePort;
	}

	public boolean isNewsFromSelf() {
		return newsFromSelf;
	}

	public void setNewsFromSelf(boolean newsFromSelf) {
		this.newsFromSelf = newsFromSelf;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
