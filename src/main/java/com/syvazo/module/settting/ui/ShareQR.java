/*
 * Fragment that shows a QR code for sharing the current device. newInstance stores an int type in
 * the arguments, and onCreateView binds the views, creates a RequestPresenter and runs initData.
 * initData fills the title, device name and hint, then asks the presenter for share content using
 * the current device id and that type. When the presenter reports success with a string, createQR
 * turns it into a bitmap, shows it and stamps the note with the current time. onDestroyView
 * recycles the bitmap, cancels and detaches the presenter, and releases the view bindings.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.net.error.RequestError;
import com.syvazo.mvp.request.RequestContract;
import com.syvazo.mvp.request.presenter.RequestPresenter;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.QrCodeUtils;
import com.syvazo.util.UserManager;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareQR extends BaseFragment implements RequestContract.RequestView<String> {

    private Unbinder unbinder;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.share_qr_imageview)
    ImageView shareQrImageview;
    @BindView(R.id.share_qr_name)
    TextView shareQrName;
    @BindView(R.id.share_qr_note)
    LocalTextView shareQrNote;
    @BindView(R.id.share_qr_hint)
    LocalTextView shareQrHint;
    private RequestPresenter presenter;
    private Bitmap qrBitmap;

    public ShareQR() {

    }

    public static ShareQR newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ShareQR shareQR = new ShareQR();
        shareQR.setArguments(args);
        return shareQR;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.share_qr_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new RequestPresenter(this);
        // Views must be bound and the presenter created before this call, because initData writes
        // to the views and ends with toGetShareQR, which uses presenter.
        initData();
        return view;
    }

    public void createQR(String content) {
        qrBitmap = QrCodeUtils.createQRImage(content);
        shareQrImageview.setImageBitmap(qrBitmap);
        // The pattern gives year-month-day and 24-hour time to the second, in the device's default
        // locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        shareQrNote.setLocalText(dateFormat.format(curDate));
    }

    public void toGetShareQR() {
        // Arguments are only set through newInstance, so a ShareQR built with the bare constructor
        // has none to read here.
        int type = getArguments().getInt("type");
        presenter.toShareQR(UserManager.getInstance().getCurrentDeviceId(), type);
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_share_device));
        // The name is taken from the user's device list at the index stored under current_device,
        // so that index must lie within the list.
        shareQrName.setText(UserManager.getInstance().getUser().getResult().getDevice().get(LocalStorage.Num("current_device")).getName());
        shareQrHint.setLocalText(getResources().getString(R.string.share_qr_hint));
        toGetShareQR();
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null bitmap means createQR never ran, and the isRecycled check keeps a repeated
        // destroy from recycling the same bitmap twice.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        presenter.toCacelAllRequset();
        presenter.unBind();
        unbinder.unbind();
    }

    @Override
    public void onRequestSuccess(String response) {
        createQR(response);
    }

    @Override
    public void showProgress() {
        showBlueTimeOutLoadinFramgment();
    }

    @Override
    public void hideProgress() {
        closeLoadingFragment();
    }

    @Override
    public void showError(RequestError error) {
        showToast(error.getMessage());
    }
}
