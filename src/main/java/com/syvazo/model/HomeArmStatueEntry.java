/*
 * Holds the reply as a list of categories, each owning its own list of accessories. Only homearm
 * can be changed after reading, through setHomearm, so a toggled value stays on the same object
 * the list holds.
 */
package com.syvazo.model;

import java.util.List;

/**
 * The hub's accessories by category (listhomearmsetting/v3), each with whether it stays active
 * while the hub is armed at home.
 */
public class HomeArmStatueEntry extends BaseHttpEntry {
    private List<CategoryBean> Result;

    public List<CategoryBean> getResult() {
        return Result;
    }

    public static class CategoryBean {
        private String category;
        private List<PluginBean> plugins;

        public String getCategory() {
            return category;
        }

        public List<PluginBean> getPlugins() {
            return plugins;
        }
    }

    public static class PluginBean {
        private String id;
        private String name;
        private boolean homearm;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isHomearm() {
            return homearm;
        }

        /**
         * Changes only this in-memory object; nothing here sends it to the hub.
         */
        public void setHomearm(boolean homearm) {
            this.homearm = homearm;
        }
    }
}
