package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndPermission (not served): with(activity).runtime().permission(...)
 * .onGranted(...).onDenied(...).start(). Permissions already granted answer at once; otherwise
 * PermissionActivity asks the system and the answer goes to onGranted or onDenied.
 */
public class AndPermission {

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    public static class Options {
        private final Activity activity;

        Options(Activity activity) {
            this.activity = activity;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(activity);
        }
    }

    public static class RuntimeOption {
        static RuntimeOption pending;
        private final Context context;
        private String[] permissions = new String[0];
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        RuntimeOption(Context context) {
            this.context = context;
        }

        public RuntimeOption permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public RuntimeOption onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public RuntimeOption onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            // Below Android 6.0 this stub reports every asked permission as granted without
            // checking any of them, unlike AndPermission, which tests them there too and can
            // report some as denied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || deniedOf(permissions).isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
                return;
            }
            pending = this;
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra(PermissionActivity.KEY_PERMISSIONS, permissions);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        List<String> deniedOf(String[] asked) {
            List<String> result = new ArrayList<>();
            for (String permission : asked) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result.add(permission);
                }
            }
            return result;
        }

        void dispatch() {
            List<String> refused = deniedOf(permissions);
            if (refused.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }
    }
}
