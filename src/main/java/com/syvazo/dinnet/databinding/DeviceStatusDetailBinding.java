/*
 * Looks up each view of the device status detail screen once, in the constructor, and holds it in
 * a public final field for the fragment to use. Two included layouts are wrapped in the nested
 * classes CommonBar and SimDetail, each of which looks up its own children. The layout declares no
 * variables or observed fields, so every data binding hook does nothing or reports false. The
 * object must be built on an inflated root that contains every listed id.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.ui.InfoItemView;
import com.syvazo.ui.LocalTextView;

/**
 * The views of fragment_device_status_detail, written by hand in place of the data binding
 * compiler's output; the layout binds no variables.
 */
public class DeviceStatusDetailBinding extends ViewDataBinding {
    /**
     * Built from the included bar's root. If R.id.common_bar is missing, the CommonBar constructor
     * throws NullPointerException.
     */
    public final CommonBar commonBar;
    public final LocalTextView advancedSettingLabel;
    public final LocalTextView advancedSettingNet;
    public final TextView advancedSettingNetName;
    public final LocalTextView ipAddressLabel;
    public final TextView ipAddressText;
    public final LocalTextView batteryLabel;
    public final LocalTextView batteryStatusText;
    public final TextView batteryLevelText;
    public final LocalTextView simCardLabel;
    /**
     * Kept as a plain View, so it needs no cast whatever its layout class is.
     */
    public final View simStatusLayout;
    public final LocalTextView currentStatusLabel;
    public final LocalTextView simStatusText;
    public final ImageView simDetailArrow;
    /**
     * Built from the included SIM detail's root. As with commonBar, that root must exist.
     */
    public final SimDetail simDetail;

    public DeviceStatusDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observed fields to track.
        super(bindingComponent, root, 0);
        commonBar = new CommonBar(root.findViewById(R.id.common_bar));
        // findViewById gives null for a missing id, and the cast then throws only if the view has
        // another type. A null field fails later, at its first use.
        advancedSettingLabel = (LocalTextView) root.findViewById(R.id.advanced_setting_label);
        advancedSettingNet = (LocalTextView) root.findViewById(R.id.advanced_setting_net);
        advancedSettingNetName = (TextView) root.findViewById(R.id.advanced_setting_net_name);
        ipAddressLabel = (LocalTextView) root.findViewById(R.id.ip_address_label);
        ipAddressText = (TextView) root.findViewById(R.id.ip_address_text);
        batteryLabel = (LocalTextView) root.findViewById(R.id.battery_label);
        batteryStatusText = (LocalTextView) root.findViewById(R.id.battery_status_text);
        batteryLevelText = (TextView) root.findViewById(R.id.battery_level_text);
        simCardLabel = (LocalTextView) root.findViewById(R.id.sim_card_label);
        simStatusLayout = root.findViewById(R.id.sim_status_layout);
        currentStatusLabel = (LocalTextView) root.findViewById(R.id.current_status_label);
        simStatusText = (LocalTextView) root.findViewById(R.id.sim_status_text);
        simDetailArrow = (ImageView) root.findViewById(R.id.sim_detail_arrow);
        simDetail = new SimDetail(root.findViewById(R.id.sim_detail));
        // Tagging the root lets the data binding library find this binding again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false means no variable id is accepted by this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There is never anything to bind, so nothing is ever pending.
        return false;
    }

    /** The included common_bar_icon: back icon and title. */
    public static class CommonBar {
        public final ImageView commonBarBack;
        public final LocalTextView commonBarTitle;

        /**
         * Both views are looked up inside the included root, not the whole screen, so ids repeated
         * elsewhere cannot be picked by mistake.
         */
        CommonBar(View root) {
            commonBarBack = (ImageView) root.findViewById(R.id.common_bar_back);
            commonBarTitle = (LocalTextView) root.findViewById(R.id.common_bar_title);
        }
    }

    /** The included device_status_sim_detail: the SIM card's detail rows. */
    public static class SimDetail {
        private final View root;
        public final InfoItemView imeiItem;
        public final InfoItemView imsiItem;
        public final InfoItemView signalItem;
        public final InfoItemView pinItem;

        /**
         * The included root is kept so that callers can show or hide the whole SIM block through
         * getRoot.
         */
        SimDetail(View root) {
            this.root = root;
            imeiItem = (InfoItemView) root.findViewById(R.id.imei_item);
            imsiItem = (InfoItemView) root.findViewById(R.id.imsi_item);
            signalItem = (InfoItemView) root.findViewById(R.id.signal_item);
            pinItem = (InfoItemView) root.findViewById(R.id.pin_item);
        }

        public View getRoot() {
            return root;
        }
    }
}
