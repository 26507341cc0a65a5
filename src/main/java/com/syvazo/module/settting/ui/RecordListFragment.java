/*
 * Lists the recordings stored on a camera, grouped by how old they are, and opens a playback
 * screen for the one the user picks. After the entry animation ends, a background task asks the
 * device SDK for recording files from a fixed start date until now. It turns each file into a
 * RecordData, sorts them newest first and splits them into six age buckets in the map the list
 * adapter reads. Back on the main thread, the task closes the loading screen and wires item
 * clicks, which mark an item as viewed and start the player. setIpcData must be called before
 * loading, because the query and the disconnect handler both read its login handle.
 */
package com.syvazo.module.settting.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ipc.sdk.util.CharArrayUtils;
import com.app.video.ipc.DeviceLoginInfo;
import com.burg.protect.R;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.syvazo.util.DateUtils;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.Logger;
import com.syvazo.util.StringUtils;
import com.syvazo.model.IPCData;
import com.syvazo.model.RecordData;
import com.syvazo.model.RecordFile;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.RecordItem;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.HeaderListView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;
import com.rinfonchan.rinfon_annotations.annotations.Safer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordListFragment extends BaseFragment {


    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    /**
     * Parses both the start-of-range text (with " 0:0:0" appended) and each file's start time
     * while sorting; when parsing, numeric fields accept fewer digits than the pattern, so
     * "2015-1-1 0:0:0" parses.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Unbinder unbinder;
    private IPCData ipcData;
    @BindView(R.id.record_list_view)
    HeaderListView recordListView;
    private RecordItem adapter;
    /**
     * Flat list in the order the SDK returned the files; sort() reorders it in place, newest
     * first.
     */
    ArrayList<RecordData> records;
    /**
     * Keys 0 to 5 hold the buckets: under 1 hour, 1–3 hours, 3–6 hours, 6–24 hours, 1–3 days and
     * older. The adapter holds this same map, so puts made in sort() show after
     * notifyDataSetChanged.
     */
    HashMap<Integer, ArrayList<RecordData>> groupedRecords;
    Calendar startCalendar;
    Calendar nowCalendar;
    /**
     * 远程录像个数
     */
    private NET_RECORDFILE_INFO[] recordFileInfos;

    /**
     * sort() appends each record's file info here in sorted order while it runs off the main
     * thread.
     */
    private List<NET_RECORDFILE_INFO> fileInfoList = Collections.synchronizedList(new ArrayList<NET_RECORDFILE_INFO>());

    public static RecordListFragment newInstance() {
        return new RecordListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.record_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The loading screen stays until updateView closes it; the query itself starts in
        // onFinishAnim, not here.
        showLoadingFragment(0);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        records = new ArrayList<>();
        groupedRecords = new HashMap<>();
        adapter = new RecordItem(getActivity(), groupedRecords);
        recordListView.setAdapter(adapter);

        commonBarTitle.setLocalText("Play Record");
    }

    public IPCData getIpcData() {
        return ipcData;
    }

    public void setIpcData(IPCData ipcData) {
        this.ipcData = ipcData;
    }

    /**
     * Each sheet option scrolls the list to the start of one bucket. For index k ≥ 1, the target
     * is the sizes of buckets 0..k-1 plus k-1. Example: bucket sizes 2 and 3 give index 2 → 2+3+1
     * = 6.
     */
    @OnClick(R.id.common_bar_left_icon)
    public void toSeletcTime() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(StringUtils.localize(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(StringUtils.localize(getResources().getString(R.string.record_one_hour)),
                        StringUtils.localize(getResources().getString(R.string.record_three_hour)),
                        StringUtils.localize(getResources().getString(R.string.record_six_hour)),
                        StringUtils.localize(getResources().getString(R.string.record_one_day)),
                        StringUtils.localize(getResources().getString(R.string.record_three_day)),
                        StringUtils.localize(getResources().getString(R.string.record_more)))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Safer
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                // groupedRecords gets its keys only in sort(), so with no records the get(k) calls
                // below would return null.
                if (records == null || records.size() <= 0) {
                    return;
                }

                if (index == 0) {
                    recordListView.setSelection(0);
                } else if (index == 1) {
                    recordListView.setSelection(groupedRecords.get(0).size());
                } else if (index == 2) {
                    recordListView.setSelection(groupedRecords.get(0).size() + groupedRecords.get(1).size() + 1);
                } else if (index == 3) {
                    recordListView.setSelection(groupedRecords.get(0).size() + groupedRecords.get(1).size() + groupedRecords.get(2).size() + 2);
                } else if (index == 4) {
                    recordListView.setSelection(groupedRecords.get(0).size() + groupedRecords.get(1).size() + groupedRecords.get(2).size() + groupedRecords.get(3).size() + 3);
                } else if (index == 5) {
                    recordListView.setSelection(groupedRecords.get(0).size() + groupedRecords.get(1).size() + groupedRecords.get(2).size() + groupedRecords.get(3).size() + groupedRecords.get(4).size() + 4);
                }


            }
        }).show();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // RecordLoadTask runs queryRecords off the main thread and then updateView on it.
        new RecordLoadTask().execute();

    }

    /**
     * Runs queryRecords only when subscribed, on a new thread, and delivers its boolean result on
     * the main thread.
     */
    private Observable<Boolean> recordObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            subscriber.onNext(queryRecords());
            subscriber.onCompleted();
        }
    }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread());


    /**
     * Returns true only when the SDK query succeeds; the records it adds and sorts are what the
     * list shows.
     */
    private boolean queryRecords() {
        Date now = new Date();

        nowCalendar = Calendar.getInstance();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        try {
            // On success startCalendar becomes midnight of the start date; if parsing throws,
            // startCalendar keeps its earlier value.
            calendar.setTime(dateFormat.parse(startDateText + " 0:0:0"));
            startCalendar = calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For "2015-1-1" this is 2015, month 1, day 1 at 00:00:00; the end is the current local
        // time.
        NET_TIME startTime = parseNetTime(startDateText);
        NET_TIME endTime = currentNetTime();


        // 录像列表
        recordFileInfos = new NET_RECORDFILE_INFO[maxRecordCount];

        for (int i = 0; i < recordFileInfos.length; i++) {
            recordFileInfos[i] = new NET_RECORDFILE_INFO();
        }

        // 设备端查询录像文件
        boolean bVal;
        Integer fileCount = new Integer(0);


        // 设置文件类型，默认为普通录像文件
        int fileType = 0;
        // Queries by the camera's login handle; on false nothing is added to records and false is
        // returned.
        bVal = INetSDK.QueryRecordFile(ipcData.getLoginHandle(), 0, fileType, startTime, endTime, null, recordFileInfos,
                fileCount, 1024 * 1000, true);

        if (bVal) {
            long st = System.currentTimeMillis();
            // Only the first fileCount entries are read.
            for (int i = 0; i < fileCount; i++) {
                NET_RECORDFILE_INFO fileInfo = recordFileInfos[i];
                RecordData recordData = new RecordData();
                recordData.setClick(false);
                recordData.setHeader(false);
                // The name joins the start time text and the size. It is the key under which a
                // viewed file is remembered in LocalStorage.
                RecordFile recordFile = new RecordFile("recodeFile" + fileInfo.starttime.toString() + fileInfo.size, fileInfo.starttime.toString(), fileInfo.size);
                try {
                    recordData.setTime(DateUtils.stringToLong(fileInfo.starttime.toString(), "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                recordFile.setFile_info(fileInfo);//设置实体
                recordData.setFile(recordFile);
                // Restores the viewed mark saved by the item click handler.
                if (LocalStorage.SpExists(recordData.getFile().getName())) {

                    recordData.setClick(true);

                }
                records.add(recordData);
            }

            Logger.d(TAG,"时间测试："+(System.currentTimeMillis()-st));

            //设置分组
            sort();
            return true;
        }

        return false;

    }

    /**
     * Fixed start of the query range; parseNetTime and queryRecords both read it.
     */
    private final String startDateText = "2015-1-1";

    final int bufferSize = 10 * 1024;
    /**
     * Length of the array given to the SDK and so the cap on files per query.
     */
    private final int maxRecordCount = 200;

    /**
     * doInBackground returns true whatever queryRecords returned, so updateView runs after failed
     * queries as well.
     */
    private class RecordLoadTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPostExecute(Boolean loaded) {
            onLoaded(loaded);
        }

        @Override
        protected Boolean doInBackground(String... params) {

            loadRecords(params);

            return true;
        }

        protected Boolean loadRecords(String... params) {
            queryRecords();
            return true;
        }

        protected void onLoaded(Boolean isSucc) {
            updateView();
        }
    }


    /**
     * Replaces every non-digit with a space and splits: "2015-1-1" → "2015 1 1" →
     * ["2015","1","1"]. Null, empty or fewer than three parts return null. Adjacent non-digits
     * give an empty part, and Integer.parseInt throws NumberFormatException.
     */
    private NET_TIME parseNetTime(String startDateText) {

        if (startDateText == null || startDateText.equals("")) {
            return null;
        }
        Pattern pt = Pattern.compile("[^0-9]");
        Matcher mt = pt.matcher(startDateText);
        String rs = mt.replaceAll(" ");
        String[] split = rs.split(" ");
        if (split.length < 3) {
            return null;
        }
        CharArrayUtils.writeLog(mt.replaceAll(" "));
        NET_TIME netTime = new NET_TIME();
        netTime.dwYear = Integer.parseInt(split[0]);
        netTime.dwMonth = Integer.parseInt(split[1]);
        netTime.dwDay = Integer.parseInt(split[2]);
        netTime.dwHour = 0;
        netTime.dwMinute = 0;
        netTime.dwSecond = 0;
        return netTime;
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1: March is 2 and is sent as 3.
     */
    private NET_TIME currentNetTime() {

        Calendar c = Calendar.getInstance();

        NET_TIME netTime = new NET_TIME();
        netTime.dwYear = c.get(Calendar.YEAR);
        netTime.dwMonth = c.get(Calendar.MONTH) + 1;
        netTime.dwDay = c.get(Calendar.DATE);
        netTime.dwHour = c.get(Calendar.HOUR_OF_DAY);
        netTime.dwMinute = c.get(Calendar.MINUTE);
        netTime.dwSecond = c.get(Calendar.SECOND);
        return netTime;
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. After unbind the bound views are null,
        // which updateView checks for.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Sorts newest first, buckets by age, and puts each bucket into groupedRecords on the main
     * thread.
     */
    private void sort() {

        Collections.sort(records, new Comparator<RecordData>() {
            @Override
            public int compare(RecordData lhs, RecordData rhs) {
                Date date1;
                try {
                    // Dates that fail to parse compare as equal (0) and keep no defined order.
                    date1 = dateFormat.parse(lhs.getFile().getDate());
                    Date date2 = dateFormat.parse(rhs.getFile().getDate());
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });


        // Taken once so every record's age is measured from the same instant.
        long now = System.currentTimeMillis();

        ArrayList<RecordData> data1 = new ArrayList<>();
        ArrayList<RecordData> data2 = new ArrayList<>();
        ArrayList<RecordData> data3 = new ArrayList<>();
        ArrayList<RecordData> data4 = new ArrayList<>();
        ArrayList<RecordData> data5 = new ArrayList<>();
        ArrayList<RecordData> data6 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {

            // Age in whole seconds against each bound. Example: a record 2 hours old is 7200 s,
            // not < 3600 but < 10800, so it goes to data2. A start time later than now gives a
            // negative age and lands in data1.
            if ((now - records.get(i).getTime()) / 1000 < 1 * 60 * 60) {
                //一小时内
                data1.add(records.get(i));
            } else if ((now - records.get(i).getTime()) / 1000 < 3 * 60 * 60) {
                //一到三小时
                data2.add(records.get(i));


            } else if ((now - records.get(i).getTime()) / 1000 < 6 * 60 * 60) {
                //3到6小时
                data3.add(records.get(i));


            } else if ((now - records.get(i).getTime()) / 1000 < 24 * 60 * 60) {
                //6到24小时
                data4.add(records.get(i));


            } else if ((now - records.get(i).getTime()) / 1000 < 3 * 24 * 60 * 60) {
                //1到3天
                data5.add(records.get(i));


            } else {
                //3天以前
                data6.add(records.get(i));

            }

            fileInfoList.add(records.get(i).getFile().getFile_info());

        }


        // A single placeholder with a null file is shared by every empty bucket, so each section
        // has at least one row; click handling ignores rows without a file.
        RecordData recordData = new RecordData();
        recordData.setFile(null);


        if (data1.size() <= 0) {
            data1.add(recordData);

        }

        if (data2.size() <= 0) {
            data2.add(recordData);

        }
        if (data3.size() <= 0) {
            data3.add(recordData);

        }
        if (data4.size() <= 0) {
            data4.add(recordData);

        }
        if (data5.size() <= 0) {
            data5.add(recordData);

        }
        if (data6.size() <= 0) {
            data6.add(recordData);

        }

        // The list reads the adapter's map on the main thread, so it is filled there and the
        // adapter told at once.
        getDelegateActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                groupedRecords.put(0, data1);

                groupedRecords.put(1, data2);

                groupedRecords.put(2, data3);

                groupedRecords.put(3, data4);

                groupedRecords.put(4, data5);

                groupedRecords.put(5, data6);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Runs on the main thread after loading, whether or not the query succeeded; item clicks are
     * only wired when there is at least one record.
     */
    private void updateView() {

        adapter.notifyDataSetChanged();

        closeLoadingFragment();
        if (records.size() <= 0 || recordListView==null) {
            return;
        }
        recordListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {


                // Placeholder rows added by sort() have no file and do nothing.
                if (groupedRecords.get(section).get(position).getFile() == null) {
                    return;
                }

                adapter.getList().get(section).get(position).setClick(true);
                adapter.notifyDataSetChanged();
                // Saves the file name with "1" so the next queryRecords marks this file as viewed.
                LocalStorage.SaveSP(adapter.getList().get(section).get(position).getFile().getName(), "1");

                //录像文件的对象实体

                NET_RECORDFILE_INFO fileInfo = adapter.getList().get(section).get(position).getFile().getFile_info();

                //传递过去的Bundle对象，用于实例化的参数传递过去，分别是文件的长度，开始时间，结束时间
                Bundle b = new Bundle();
                // The player activity reads these bundle keys; the login handle and HD mode let it
                // reuse this camera's session and quality setting.
                b.putInt("fileSize", fileInfo.size);
                b.putSerializable("star_time", fileInfo.starttime);
                b.putSerializable("end_time", fileInfo.endtime);
                b.putLong("loginHandle", ipcData.getLoginHandle());
                b.putSerializable("file_info", fileInfo);
                b.putInt("HDMode", ipcData.getHDMode());

                Logger.d(TAG, "DaHua IPC 开始时间：" + fileInfo.starttime + "结束时间：" + fileInfo.endtime);

                //启动播放的Activity
                Intent i = new Intent(getDelegateActivity(), DaHuaRecordPlayActivity.class);
                i.putExtras(b);
                startActivity(i);
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceLoginInfo loginInfo ){
        Logger.d(TAG,"DaHua IPC 断线通知");
        // Closes this screen only when the lost login has the same handle as the camera shown.
        if (loginInfo.getLoginHandle()==ipcData.getLoginHandle()){
            removeSelf();
        }
    }
}
