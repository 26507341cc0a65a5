package com.syvazo.model;

/**
 * A cloud reply of AccountDeviceApi; only its Status is read.
 */
public class DeviceTokenEntry extends BaseHttpEntry {
}
