package com.syvazo.model;

import java.util.List;

/**
 * Reply of listmydevices: the user's hubs.
 */
public class UserMainDevice extends BaseHttpEntry {
    private List<LoginResponse.ResultBean.DeviceBean> Result;

    public List<LoginResponse.ResultBean.DeviceBean> getResult() {
        return Result;
    }
}
