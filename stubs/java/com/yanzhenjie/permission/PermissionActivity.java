package com.yanzhenjie.permission;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for AndPermission's invisible request activity: asks the system for the permissions and
 * hands the answer back to the pending request.
 */
public class PermissionActivity extends Activity {
    static final String KEY_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndPermission.RuntimeOption request = AndPermission.RuntimeOption.pending;
        AndPermission.RuntimeOption.pending = null;
        finish();
        if (request != null) request.dispatch();
    }
}
