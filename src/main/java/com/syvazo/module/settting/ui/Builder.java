package com.syvazo.module.settting.ui;

import java.io.Serializable;

/**
 * What ModifyTuyaFragment shows: which Tuya device, whether it was just added, whether it may be
 * deleted there, and its type ("smart_plugin" or "light").
 */
public class Builder implements Serializable {
    private String id;
    private boolean add;
    private boolean showDelete;
    private String type;

    public Builder setId(String id) {
        this.id = id;
        return this;
    }

    public Builder setAdd(boolean add) {
        this.add = add;
        return this;
    }

    public Builder setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        return this;
    }

    public Builder setType(String type) {
        this.type = type;
        return this;
    }

    public String getId() {
        return id;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public String getType() {
        return type;
    }
}
