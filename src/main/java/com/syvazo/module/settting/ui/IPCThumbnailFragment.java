/*
 * Lists the cameras given to setData, one row each with a name and a snapshot or a fallback icon.
 * A tap posts an IPCThumbnailClick with the row position on the default EventBus, then the
 * fragment closes itself. The adapter holds the list object itself, so setData must run before
 * onCreateView for its cameras to appear.
 */
package com.syvazo.module.settting.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.model.IPCData;
import com.syvazo.model.IPCThumbnailClick;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/** The cameras as thumbnails (last snapshot and name); a tap shows that camera's card. */
public class IPCThumbnailFragment extends BaseFragment {
    /**
     * Starts empty so onCreateView works without setData; setData replaces the reference, not the
     * contents.
     */
    private ArrayList<IPCData> data = new ArrayList<>();

    public void setData(ArrayList<IPCData> data) {
        this.data = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipc_thumbnail_layout, container, false);
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.device_managent_ip_camera));
        ListView list = view.findViewById(R.id.ipc_thumbnail_list);
        list.setAdapter(new ArrayAdapter<IPCData>(getContext(), R.layout.ipc_thumbnail_item, R.id.ipc_thumbnail_name, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView first writes the item's toString into the name view, and the next
                // line overwrites it with getName.
                View row = super.getView(position, convertView, parent);
                IPCData ipc = getItem(position);
                ((TextView) row.findViewById(R.id.ipc_thumbnail_name)).setText(ipc.getName());
                ImageView image = row.findViewById(R.id.ipc_thumbnail_image);
                // The snapshot path is used only when it is non-empty and the file exists; a null,
                // empty or stale path shows the play icon.
                if (!TextUtils.isEmpty(ipc.getSnapshot()) && new File(ipc.getSnapshot()).exists()) {
                    image.setImageURI(Uri.fromFile(new File(ipc.getSnapshot())));
                } else {
                    image.setImageResource(R.drawable.icon_ipc_play);
                }
                return row;
            }
        });
        list.setOnItemClickListener((parent, row, position, id) -> {
            // The position is an index into data, so receivers must use the same list order.
            EventBus.getDefault().post(new IPCThumbnailClick(position));
            removeSelf();
        });
        return view;
    }
}
