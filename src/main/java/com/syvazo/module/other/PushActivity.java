/*
 * Handles a notification tap by copying selected fields from its JSON payload into extras, handing
 * off to SpashActivity, and then finishing. The payload comes from the intent's data URI, or, if
 * that is empty, from the JMessageExtra extra. The splash activity is started whether or not a
 * payload was found or parsed.
 */
package com.syvazo.module.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.burg.protect.R;
import com.syvazo.util.JsonUtils;
import com.syvazo.module.spash.SpashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends Activity {

    /**
     * Tag for log output, taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        setContentView(R.layout.splashscreen);

        handlePushIntent();
    }

    private void handlePushIntent() {
        Intent intent = getIntent();

        Intent toSpashIntent = new Intent(this, SpashActivity.class);

        String payload = null;
        if (intent.getData() != null) {
            payload = intent.getData().toString();
        }
        // The extra is read only when the data URI gave nothing, so a non-empty URI wins over
        // JMessageExtra.
        if (TextUtils.isEmpty(payload) && intent.getExtras() != null) {
            payload = intent.getExtras().getString("JMessageExtra");
        }

        if (!TextUtils.isEmpty(payload)) {
            JSONObject json;
            // A JSONException stops filling the intent at the failing step. Extras already put
            // stay in place, and the splash activity still starts.
            try {
                json = new JSONObject(payload);

                JSONObject extras = JsonUtils.getJSONObject(json, "n_extras");


                // Fields are read from the nested "n_extras" object. "n_content", beside it at
                // the top level, is forwarded under the "cn.jpush.android.ALERT" key.
                toSpashIntent.putExtra("deviceid", JsonUtils.getString(extras, "deviceid"));
                toSpashIntent.putExtra("cmdtype", JsonUtils.getString(extras, "cmdtype"));
                toSpashIntent.putExtra("sound", JsonUtils.getString(extras, "sound"));
                toSpashIntent.putExtra("devicename", JsonUtils.getString(extras, "devicename"));

                // code is put as an int, unlike the string fields around it.
                toSpashIntent.putExtra("code", JsonUtils.getInt(extras, "code"));
                toSpashIntent.putExtra("cn.jpush.android.ALERT", JsonUtils.getString(json, "n_content"));
                toSpashIntent.putExtra("pluginname", JsonUtils.getString(extras, "pluginname"));
                toSpashIntent.putExtra("pluginid", JsonUtils.getString(extras, "pluginid"));

                toSpashIntent.putExtra("category", JsonUtils.getString(extras, "category"));
                toSpashIntent.putExtra("subcategory", JsonUtils.getString(extras, "subcategory"));


                json = new JSONObject(payload);
                String message_id = json.optString("msg_id");
                int rom_type = json.optInt("rom_type");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // finish removes this activity, so the splash screen takes its place.
        startActivity(toSpashIntent);
        finish();
    }
}
