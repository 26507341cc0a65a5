/*
 * Lays out one section of data points as a list in which a point whose value is "0000" shows as a
 * year header, and every other point as a month row with its value. getItemViewType and
 * getItemViewTypeCount split the rows into these two kinds. As a result, getItemView is handed a
 * reused view only of the matching kind. Tapping a month row reports its year, month and value to
 * a listener, and the section header is inflated hidden so only item rows show.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.burg.protect.R;
import com.syvazo.util.DateUtils;
import com.syvazo.util.DisplayUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionAdapter;
import com.tuya.smart.android.device.bean.DataPointBean;

import java.util.ArrayList;

public class TuyaElectricItem extends SectionAdapter {
    private Activity mActivity;
    /**
     * Held by reference; each entry's value decides its row kind, and its year and month feed the
     * labels.
     */
    private ArrayList<DataPointBean> dataPoints;
    private MonthClickListener monthClickListener;

    public TuyaElectricItem(Activity mActivity, ArrayList<DataPointBean> dataPoints) {
        this.mActivity = mActivity;
        this.dataPoints = dataPoints;
    }


    @Override
    public int getSectionCount() {
        // All points sit in the single section 0, so the section arguments are not used to pick
        // entries.
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        if (dataPoints == null) {
            return 0;
        }
        return dataPoints.size();
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, final int position, View convertView, ViewGroup parent) {
        // This test must agree with getItemViewType, so that the reused view's tag holds the
        // holder class cast below.
        boolean isYearHeader = dataPoints.get(position).getValue().equals("0000");
        if (isYearHeader) {
            HeaderViewHolder headerViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.tuya_electric_item_header, null);
                headerViewHolder = new HeaderViewHolder(convertView);
                convertView.setTag(headerViewHolder);
            } else {
                try {
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            headerViewHolder.myDeviceItemHeader.setLocalText(formatYear(dataPoints.get(position).getYear()));
        } else {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.tuya_electric_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                try {
                    holder = (ViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A month row with a null value keeps whatever labels its reused view last showed.
            if (dataPoints.get(position).getValue() != null) {
                holder.valuse.setLocalText(dataPoints.get(position).getValue());
                holder.month.setLocalText(formatMonth(dataPoints.get(position).getMonth()));
            }
            // Visibility is reset first because the next-row check below may have hidden the
            // divider on this reused view earlier.
            holder.line.setVisibility(View.VISIBLE);
            // Divider rule, worked on points [header, A, B, header, C]: B is followed by a header
            // so its divider is hidden, A gets an 18dp left inset, and C is last so its divider
            // runs full width with no margin.
            if (dataPoints.size() - position == 1) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
                param.setMargins(0, 0, 0, 0);
                holder.line.setLayoutParams(param);
            } else {
                if (dataPoints.size() - (position + 1) >= 1 && dataPoints.get(position + 1).getValue().equals("0000")) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
                    // dp2px turns the 18dp inset into pixels for the current screen density.
                    param.setMargins(DisplayUtils.dp2px(mActivity, 18), 0, 0, 0);
                    holder.line.setLayoutParams(param);
                }
            }
            // The click reads the point again at tap time, so it reports whatever entry sits at
            // this position then; nothing is sent if no listener is set.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monthClickListener != null) {
                        monthClickListener.onClick(dataPoints.get(position).getYear(), dataPoints.get(position).getMonth(), dataPoints.get(position).getValue());
                    }
                }
            });
        }
        return convertView;
    }

    /** Year rows and month rows are two view types, so a row is only reused for its own kind. */
    @Override
    public int getItemViewType(int section, int position) {
        return dataPoints.get(position).getValue().equals("0000") ? 1 : 0;
    }

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        // Inflated once and hidden, so the single section shows no header; a reused header view
        // keeps its hidden state.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.tuya_electric_item_empty_header, null);
            view.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Replaces any earlier listener; passing null makes month taps do nothing.
     */
    public void setOnClickMonthElectricListener(MonthClickListener monthClickListener) {
        this.monthClickListener = monthClickListener;
    }

    private String formatMonth(String month) {
        return DateUtils.getMonthName(month);
    }

    private String formatYear(String year) {
        // The localized tuya_year template has each "#year" replaced by the point's year; if the
        // template were "#year total", year "X" would give "X total".
        String template = mActivity.getResources().getString(R.string.tuya_year);
        return StringUtils.localize(template).replace("#year", year);
    }

    /**
     * Holds a year header row's label.
     */
    class HeaderViewHolder {
        @BindView(R.id.my_device_item_header)
        LocalTextView myDeviceItemHeader;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a month row's name label, value label and divider.
     */
    class ViewHolder {
        @BindView(R.id.month)
        LocalTextView month;
        @BindView(R.id.valuse)
        LocalTextView valuse;
        @BindView(R.id.line)
        LinearLayout line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface MonthClickListener {
        void onClick(String year, String month, String value);
    }

}
