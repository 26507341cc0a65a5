/*
 * Shows the signed-in account from UserManager and links to the pages that change it. It redraws
 * through initData whenever those pages post UserUidChangeEvent or SignedAgreementEvent. The
 * avatar flow runs in three steps: toSetAvatar asks the system for an image, onActivityResult
 * loads it into the crop overlay, and the overlay's save button calls toUploadAvatar, which
 * uploads the crop and stores it on the account. Logging out waits for the cloud's reply before
 * clearing local state. onDestroyView undoes both the EventBus registration and the ButterKnife
 * binding made in onCreateView.
 */
package com.syvazo.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.edmodo.cropper.CropImageView;
import com.syvazo.api.ApiClient;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.SignedAgreementEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.other.AgreementFragment;
import com.syvazo.module.settting.ui.BindAccountFragment;
import com.syvazo.module.settting.ui.ChangePasswordFragment;
import com.syvazo.module.settting.ui.MyDeviceFragment;
import com.syvazo.module.settting.ui.VerificationFragment;
import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user page, the home page's second page: the account's uid, avatar, phone, e-mail and terms
 * time, with rows to its hubs, password, account, phone and e-mail, terms, and log out. A tapped
 * avatar picks an image, crops it here and uploads it.
 */
public class UserZoneFragment extends BaseFragment {
    /**
     * Request code that ties the picker result in onActivityResult to toSetAvatar.
     */
    private static final int REQUEST_PICK_IMAGE = 11;

    @BindView(R.id.user_zone_faq_hint_layout)
    RelativeLayout userZoneFaqHintLayout;
    @BindView(R.id.user_zone_device_hint)
    LocalTextView userZoneDeviceHint;
    @BindView(R.id.user_zone_password_hint)
    LocalTextView userZonePasswordHint;
    @BindView(R.id.user_zone_faq_hint)
    LocalTextView userZoneFaqHint;
    @BindView(R.id.user_zone_logout_text)
    LocalCustomButton userZoneLogoutText;
    @BindView(R.id.user_zone_cropimage)
    CropImageView userZoneCropimage;
    @BindView(R.id.user_zone_crop_save)
    LocalCustomButton userZoneCropSave;
    @BindView(R.id.user_zone_crop_cancel)
    LocalCustomButton userZoneCropCancel;
    @BindView(R.id.user_zone_crop_layout)
    RelativeLayout userZoneCropLayout;
    @BindView(R.id.user_zone_crop_rota)
    LocalCustomButton userZoneCropRota;
    @BindView(R.id.user_zone_badgeview)
    ImageView userZoneBadgeview;
    @BindView(R.id.tv_gdprtime)
    LocalTextView tvGdprtime;
    @BindView(R.id.agreement_layout)
    RelativeLayout agreementLayout;
    @BindView(R.id.tv_gdpr)
    LocalTextView tvGdpr;
    @BindView(R.id.tv_accepted)
    LocalTextView tvAccepted;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.user_zone_avatar)
    CircularView userZoneAvatar;
    @BindView(R.id.user_zone)
    RelativeLayout userZone;
    @BindView(R.id.user_zone_inner_circle)
    View userZoneInnerCircle;
    @BindView(R.id.user_zone_middle_circle)
    View userZoneMiddleCircle;
    @BindView(R.id.user_zone_middle_circle_layout)
    RelativeLayout userZoneMiddleCircleLayout;
    @BindView(R.id.user_zone_out_circle)
    View userZoneOutCircle;
    @BindView(R.id.user_zone_out_circle_layout)
    RelativeLayout userZoneOutCircleLayout;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.user_zone_name)
    LocalTextView userZoneName;
    @BindView(R.id.user_zone_phone_hint)
    LocalTextView userZonePhoneHint;
    @BindView(R.id.user_zone_phone_hint_layout)
    RelativeLayout userZonePhoneHintLayout;
    @BindView(R.id.user_zone_email_hint)
    LocalTextView userZoneEmailHint;
    @BindView(R.id.user_zone_email_hint_layout)
    RelativeLayout userZoneEmailHintLayout;
    @BindView(R.id.user_zone_device_hint_layout)
    RelativeLayout userZoneDeviceHintLayout;
    @BindView(R.id.user_zone_password_hint_layout)
    RelativeLayout userZonePasswordHintLayout;
    @BindView(R.id.user_zone_more_setting)
    LocalCustomButton userZoneMoreSetting;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.user_zone_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered so that edits made on the pages opened from here show up on return.
        EventBus.getDefault().register(this);
        commonBarTitle.setLocalText(getString(R.string.user_zone_title));
        userZoneDeviceHint.setLocalText(getString(R.string.user_zone_device));
        userZonePasswordHint.setLocalText(getString(R.string.user_zone_password));
        userZoneFaqHint.setLocalText(getString(R.string.user_zone_faq));
        userZoneMoreSetting.setLocalText(getString(R.string.user_zone_more));
        userZoneLogoutText.setLocalText(getString(R.string.user_zone_logout));
        tvGdpr.setLocalText(getString(R.string.user_zone_gdpr));
        tvAccepted.setLocalText(getString(R.string.user_zone_accepted));
        userZoneCropSave.setLocalText(getString(R.string.user_zone_crop_save));
        userZoneCropCancel.setLocalText(getString(R.string.user_zone_crop_cancel));
        userZoneCropRota.setLocalText(getString(R.string.user_zone_crop_rota));
        // Each row adds its page over this one through the delegate activity; the phone and e-mail
        // rows open the same verification page, which handles both.
        userZoneDeviceHintLayout.setOnClickListener(v -> getDelegateActivity().addCommonFragment(MyDeviceFragment.newInstance()));
        userZonePasswordHintLayout.setOnClickListener(v -> getDelegateActivity().addCommonFragment(ChangePasswordFragment.newInstance()));
        userZonePhoneHintLayout.setOnClickListener(v -> getDelegateActivity().addCommonFragment(VerificationFragment.newInstance()));
        userZoneEmailHintLayout.setOnClickListener(v -> getDelegateActivity().addCommonFragment(VerificationFragment.newInstance()));
        // Cancel only hides the crop overlay; the picked image stays in the crop view until
        // another one replaces it.
        userZoneCropCancel.setOnClickListener(v -> userZoneCropLayout.setVisibility(View.GONE));
        // Each tap turns the image a further 90 degrees, so four taps bring it back to the start.
        userZoneCropRota.setOnClickListener(v -> userZoneCropimage.rotateImage(90));
        userZoneCropSave.setOnClickListener(v -> toUploadAvatar());
        initData();
        return view;
    }

    /** Shows the account as UserManager holds it now. */
    @Override
    public void initData() {
        // Read each time, so a refresh picks up whatever the account holds now.
        LoginResponse.ResultBean user = UserManager.getInstance().getUser().getResult();
        userZoneName.setText(user.getUid());
        // An empty phone or e-mail shows a prompt to bind one instead.
        userZonePhoneHint.setText(TextUtils.isEmpty(user.getPhone()) ? getLocal(R.string.user_zone_bind_phone) : user.getPhone());
        userZoneEmailHint.setText(TextUtils.isEmpty(user.getMail()) ? getLocal(R.string.user_zone_bind_email) : user.getMail());
        // gdprtime is taken as seconds and multiplied by 1000 for Date, and 0 or below shows
        // nothing; for example 86400 becomes 86400000 ms, one day after the epoch.
        tvGdprtime.setText(user.getGdprtime() <= 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(user.getGdprtime() * 1000)));
        // Decoded from Base64, the form toUploadAvatar stores; with no photo the avatar view keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(user.getPhoto())) {
            byte[] photo = Base64.decode(user.getPhoto(), Base64.DEFAULT);
            userZoneAvatar.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        }
    }

    private String getLocal(int resId) {
        return StringUtils.localize(getString(resId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUidChangeEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignedAgreementEvent event) {
        initData();
    }

    @OnClick(R.id.user_zone_avatar)
    public void toSetAvatar() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    /** The picked image goes into the crop view. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream after decoding; a failure to open it shows the
        // error toast.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            userZoneCropimage.setImageBitmap(BitmapFactory.decodeStream(in));
            userZoneCropLayout.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            showErrorToast();
        }
    }

    /** Uploads the cropped image as the avatar: an upload token first, then the image with it. */
    private void toUploadAvatar() {
        Bitmap avatar = userZoneCropimage.getCroppedImage();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90, then Base64 without line breaks; the same string is sent and later
        // stored on the account.
        avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String photo = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        showLoadingFragment(0, "");
        ApiClient.getApi().getUploadToken().enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (response.body() == null) { // an HTTP error has no body
                    // Sends an error status down the same path as a transport failure: close the
                    // loading screen and show a toast.
                    onFailure(call, null);
                    return;
                }
                // The first reply's result is passed along with the image, so the upload can start
                // only after the token call returns a body.
                ApiClient.getApi().getUploadImage(response.body().getResult(), photo).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        closeLoadingFragment();
                        // The account keeps the new photo even if the page has closed in the
                        // meantime; only the view updates wait on isAdded.
                        UserManager.getInstance().getUser().getResult().setPhoto(photo);
                        UserManager.getInstance().saveUser();
                        if (isAdded()) {
                            userZoneCropLayout.setVisibility(View.GONE);
                            // Shows the cropped bitmap directly instead of decoding the saved
                            // string again.
                            userZoneAvatar.setImageBitmap(avatar);
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        closeLoadingFragment();
                        showErrorToast();
                    }
                });
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    @OnClick({R.id.user_zone_name, R.id.user_zone_more_setting})
    public void toChangeUserName() {
        // Both the uid and the more-settings button open the account page.
        getDelegateActivity().addCommonFragment(BindAccountFragment.newInstance());
    }

    @OnClick(R.id.agreement_layout)
    public void onViewClicked() {
        getDelegateActivity().addCommonFragment(AgreementFragment.newInstance());
    }

    /** Logs out on the cloud, then forgets the user here and shows the welcome screen. */
    @OnClick(R.id.user_zone_logout_text)
    public void toLogout() {
        ApiClient.getApi().logout().enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Local sign-out runs after any reply from the cloud; if the request itself fails,
                // nothing changes and the user stays signed in.
                UserManager.getInstance().unSetAlias();
                UserManager.getInstance().clearDB();
                // The user is cleared before the screens change, so the welcome page opens with no
                // account set.
                UserManager.getInstance().setUser(null);
                // All stacked pages are dropped before the welcome page is added, so it sits alone
                // on the stack.
                getDelegateActivity().removeAllCommonFragment();
                getMainActivity().showSOSLayout(false);
                getDelegateActivity().addCommonFragment(WelcomeFragment.newInstance());
                getMainActivity().toCloseWs();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
            }
        });
    }

    /** Closes the page when it was opened on the screen stack; as a home page it stays. */
    @OnClick(R.id.common_bar_back)
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Undoes the binding made in onCreateView after the event registration is removed.
        unbinder.unbind();
    }
}
