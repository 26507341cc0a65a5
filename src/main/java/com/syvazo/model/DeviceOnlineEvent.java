package com.syvazo.model;

/**
 * Posted when the current hub comes online again.
 */
public class DeviceOnlineEvent {
}
