package com.syvazo.model;

/**
 * The user's Tuya devices changed (one was paired).
 */
public class TuyaUpdata {
}
