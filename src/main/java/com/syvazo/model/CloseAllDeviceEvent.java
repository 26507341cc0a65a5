package com.syvazo.model;

/**
 * Posted when the hub went offline, so that screens of its devices close.
 */
public class CloseAllDeviceEvent {
}
