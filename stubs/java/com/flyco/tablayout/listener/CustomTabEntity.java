package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab entry (not served): the title of one tab.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
