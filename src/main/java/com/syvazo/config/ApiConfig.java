package com.syvazo.config;

/**
 * The Tuya products the app pairs: API_KEYS holds the product ids of the smart plugs,
 * API_SECRETS those of the lights.
 */
public class ApiConfig {
    public static final String[] API_KEYS = {"typlug01"};
    public static final String[] API_SECRETS = {"tylight01"};
}
