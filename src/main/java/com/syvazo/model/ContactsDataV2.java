/*
 * Reply model that carries a command string and a ResultBean with two separate lists, device
 * contacts and user contacts. The two element types overlap but differ. DevicecontactsBean has
 * push flags, photo, uid, permission and smska. UsercontactsBean has contactid, name and time
 * instead. Every field is plain storage with no checks, so any part the reply leaves out stays
 * null, false or 0.
 */
package com.syvazo.model;

import java.util.List;

/**
 * Wrapper for a contacts reply. The field names Cmd and Result are capitalised, so mapping by field
 * name expects keys spelled exactly that way.
 */
public class ContactsDataV2 extends BaseHttpEntry {

	private String Cmd;
	private ResultBean Result;

	public String getCmd() {
		return Cmd;
	}

	public void setCmd(String Cmd) {
		this.Cmd = Cmd;
	}

	public ResultBean getResult() {
		return Result;
	}

	public void setResult(ResultBean Result) {
		this.Result = Result;
	}

	/**
	 * Both lists stay null until set. The getters return the stored list reference itself, so a
	 * caller that adds to or removes from the returned list changes this bean. Callers should test
	 * for null before iterating, because a reply without a list leaves that field unset.
	 */
	public static class ResultBean {
		private List<DevicecontactsBean> devicecontacts;
		private List<UsercontactsBean> usercontacts;

		public List<DevicecontactsBean> getDevicecontacts() {
			return devicecontacts;
		}

		public void setDevicecontacts(List<DevicecontactsBean> devicecontacts) {
			this.devicecontacts = devicecontacts;
		}

		public List<UsercontactsBean> getUsercontacts() {
			return usercontacts;
		}

		public void setUsercontacts(List<UsercontactsBean> usercontacts) {
			this.usercontacts = usercontacts;
		}

		/**
		 * Compared with DevicecontactsBean, this type has contactid, name and time. It has no push
		 * flags, photo, uid, permission or smska, so those can only come from some other source.
		 */
		public static class UsercontactsBean {
			private boolean call;
			private String contactid;
			private String name;
			private String phone;
			private boolean sms;
			/**
			 * The time is a long with no unit or range enforced here; it defaults to 0 when
			 * absent.
			 */
			private long time;

			/**
			 * The per-kind call and sms flags are stored independently of call and sms. Nothing in
			 * this class keeps them consistent; for example, call_sos can be true while call is
			 * false.
			 */
			private boolean call_sys;
			private boolean call_info;
			private boolean call_sos;

			private boolean sms_sys;
			private boolean sms_info;
			private boolean sms_sos;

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

			public boolean isCall() {
				return call;
			}

			public void setCall(boolean call) {
				this.call = call;
			}

			/**
			 * This returns the raw flag. Unlike ContactItem.isSms, there is no permission gate
			 * here.
			 */
			public boolean isSms() {
				return sms;
			}

			public void setSms(boolean sms) {
				this.sms = sms;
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

			public String getPhone() {
				return phone;
			}

			public void setPhone(String phone) {
				this.phone = phone;
			}

			public long getTime() {
				return time;
			}

			public void setTime(long time) {
				this.time = time;
			}
		}

		/**
		 * Its fields match ContactItem's, except that it has no contactid, name, time or type. A
		 * ContactItem built from one of these therefore needs those four from elsewhere.
		 */
		public static class DevicecontactsBean {
			private boolean call;
			private boolean push;
			private boolean sms;

			private boolean call_sys;
			private boolean call_info;
			private boolean call_sos;

			private boolean push_sys;
			private boolean push_info;
			private boolean push_sos;

			private boolean sms_sys;
			private boolean sms_info;
			private boolean sms_sos;

			private String phone;
			private String photo;
			private String uid;
			/**
			 * The permission is stored as received. No method of this class reads it; only
			 * ContactItem.canUsePush compares it against 10.
			 */
			private int permission;
			private boolean smska;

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

			public boolean isCall() {
				return call;
			}

			public void setCall(boolean call) {
				this.call = call;
			}

			/**
			 * This returns the raw push flag, with no permission gate. Compare ContactItem.isPush.
			 */
			public boolean isPush() {
				return push;
			}

			public void setPush(boolean push) {
				this.push = push;
			}

			public boolean isSms() {
				return sms;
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
	}
}
