/*
 * Lists the entries of phone_zones through TimePhoneZoneAdapter, marked with the zone passed to
 * newInstance. A tap sends the chosen entry and that entry minus its first character to the
 * callback, then closes the screen. Back closes it without a callback.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.TimePhoneZoneAdapter;
import com.syvazo.ui.LocalTextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks a phone zone (country calling code) from the list phone_zones, the current one marked; the
 * pick goes to the callback and the screen closes.
 */
public class ChoosePhoneZoneFragment extends BaseFragment {
    /**
     * Optional; when unset a tap still closes the screen but reports nothing.
     */
    private IChoosePhoneZoneCallBack callBack;

    public interface IChoosePhoneZoneCallBack {
        void onResult(String zone, String countryCode);
    }

    /**
     * The current zone travels in the arguments and is read back in onCreateView to mark the
     * matching row.
     */
    public static ChoosePhoneZoneFragment newInstance(String currentZone) {
        ChoosePhoneZoneFragment fragment = new ChoosePhoneZoneFragment();
        Bundle args = new Bundle();
        args.putString("zone", currentZone);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallBack(IChoosePhoneZoneCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.choose_phone_zone_layout, container, false);
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.change_phone_zone_hint));
        view.findViewById(R.id.common_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
        // A list copy of the resource, so row positions index the same entries the adapter shows.
        final ArrayList<String> zones = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.phone_zones)));
        TimePhoneZoneAdapter adapter = new TimePhoneZoneAdapter(getActivity(), zones);
        adapter.setSelectedZone(getArguments().getString("zone"));
        ListView list = view.findViewById(R.id.choose_phone_zone_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String zone = zones.get(position);
                // The second value drops the first character, for example "+44" gives "44", so
                // each entry must be at least one character long.
                if (callBack != null) callBack.onResult(zone, zone.substring(1));
                removeSelf();
            }
        });
        return view;
    }
}
