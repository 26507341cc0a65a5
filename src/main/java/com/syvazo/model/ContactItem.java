/*
 * Serializable record of one contact: phone, photo, uid, contactid, name, time, type, the call,
 * push and sms flags with sys, info and sos variants of each, a permission number and smska.
 * isPush and isSms do not return their stored flags directly; both are ANDed with canUsePush,
 * which depends only on permission. So the same item can hold push true yet report isPush false.
 * None of the nine per-kind getters, nor isCall, is gated this way.
 */
package com.syvazo.model;

import java.io.Serializable;

public class ContactItem implements Serializable {

	public boolean isCall() {
		return call;
	}

	public void setCall(boolean call) {
		this.call = call;
	}

	/**
	 * Example: push true with permission 5 gives true; push true with permission 10 gives false.
	 * The stored flag is unchanged, so changing permission alone flips the result.
	 */
	public boolean isPush() {
		return push && canUsePush();
	}

	/**
	 * False only when permission is exactly 10, and true for every other value. Because permission
	 * defaults to 0, a new item passes.
	 */
	public boolean canUsePush() {
		return getPermission() != 10;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	/**
	 * This uses the same canUsePush check as isPush, not smska. With sms true and permission 10
	 * the result is false.
	 */
	public boolean isSms() {
		return sms && canUsePush();
	}

	public void setSms(boolean sms) {
		this.sms = sms;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContactid() {
		return contactid;
	}

	public void setContactid(String contactid) {
		this.contactid = contactid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * These hold the raw values from the setters. Read push and sms through isPush and isSms to
	 * get the permission-gated view.
	 */
	private boolean call;
	private boolean push;
	private boolean sms;

	public boolean isCall_sys() {
		return call_sys;
	}

	public void setCall_sys(boolean call_sys) {
		this.call_sys = call_sys;
	}

	public boolean isCall_info() {
		return call_info;
	}

	public void setCall_info(boolean call_info) {
		this.call_info = call_info;
	}

	public boolean isCall_sos() {
		return call_sos;
	}

	public void setCall_sos(boolean call_sos) {
		this.call_sos = call_sos;
	}

	public boolean isPush_sys() {
		return push_sys;
	}

	public void setPush_sys(boolean push_sys) {
		this.push_sys = push_sys;
	}

	public boolean isPush_info() {
		return push_info;
	}

	public void setPush_info(boolean push_info) {
		this.push_info = push_info;
	}

	public boolean isPush_sos() {
		return push_sos;
	}

	public void setPush_sos(boolean push_sos) {
		this.push_sos = push_sos;
	}

	public boolean isSms_sys() {
		return sms_sys;
	}

	public void setSms_sys(boolean sms_sys) {
		this.sms_sys = sms_sys;
	}

	public boolean isSms_info() {
		return sms_info;
	}

	public void setSms_info(boolean sms_info) {
		this.sms_info = sms_info;
	}

	public boolean isSms_sos() {
		return sms_sos;
	}

	public void setSms_sos(boolean sms_sos) {
		this.sms_sos = sms_sos;
	}

	private boolean call_sys;
	private boolean call_info;
	private boolean call_sos;
	private boolean push_sys;
	private boolean push_info;
	private boolean push_sos;

	private boolean sms_sys;
	private boolean sms_info;
	private boolean sms_sos;

	/**
	 * The only value this class tests for is 10, through canUsePush.
	 */
	private int permission;
	private boolean smska;

	private String phone;
	private String photo;
	private String uid;
	private String contactid;
	private String name;

	private long time;
	private int type;

	public int getPermission() {
		return permission;
	}

	public void setPermission(int permission) {
		this.permission = permission;
	}

	public boolean isSmska() {
		return smska;
	}

	public void setSmska(boolean smska) {
		this.smska = smska;
	}
}
