package com.syvazo.model;

/**
 * A cloud reply of AccountDeviceApi; no job reads more of it than its Status yet.
 */
public class DoorBell extends BaseHttpEntry {
}
