/*
 * Maps a layout resource id, or a layout's view tag, to the binding class for that layout, and
 * maps binding ids to names. Only the two layouts it lists are known; any other layout yields null
 * or 0.
 */
package android.databinding;

import android.view.View;

import com.burg.protect.R;
import com.syvazo.dinnet.databinding.DeviceStatusDetailBinding;
import com.syvazo.dinnet.databinding.ItemDeviceSettingTitleBinding;

/**
 * The map from layouts to their binding classes that DataBindingUtil looks up, written by hand
 * in place of the data binding compiler's output.
 */
public class DataBinderMapper {
    public static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that is not listed falls through to null, so the caller gets no binding for
        // that layout.
        switch (layoutId) {
            case R.layout.fragment_device_status_detail:
                return new DeviceStatusDetailBinding(bindingComponent, view);
            case R.layout.item_device_setting_title:
                return new ItemDeviceSettingTitleBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Layouts made of several root views are not supported here; this overload always returns
     * null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag has the form "layout/<name>_0". An unknown tag, or null, returns 0.
     */
    public int getLayoutId(String tag) {
        if ("layout/fragment_device_status_detail_0".equals(tag)) return R.layout.fragment_device_status_detail;
        if ("layout/item_device_setting_title_0".equals(tag)) return R.layout.item_device_setting_title;
        return 0;
    }

    public String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
