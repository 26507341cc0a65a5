package com.syvazo.config;

/**
 * The Tuya products the app pairs: the product ids of the smart plugs and those of the lights.
 */
public class ApiConfig {
    public static final String[] PLUG_PRODUCT_IDS = {"typlug01"};
    public static final String[] LIGHT_PRODUCT_IDS = {"tylight01"};
}
