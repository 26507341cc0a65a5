package com.yanzhenjie.permission;

/**
 * Stand-in for AndPermission (not served): the callback of a permission request.
 */
public interface Action<T> {
    void onAction(T data);
}
