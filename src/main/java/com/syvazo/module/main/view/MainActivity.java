package com.syvazo.module.main.view;

import android.os.Bundle;

import com.burg.protect.R;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.other.AgreementFragment;
import com.syvazo.util.UserManager;

/**
 * The app's main screen: the welcome screen while no user is saved, and the screens stacked above.
 */
public class MainActivity extends CommonFragmentActivity {
    static final long TIME_OUT = 20 * 1000;
    private boolean notNeedToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (UserManager.getInstance().getUser() == null) {
            addCommonFragment(WelcomeFragment.newInstance());
        }
    }

    /**
     * After login: the home page, with the terms above it while the user has not accepted them.
     */
    public void toHomePage() {
        removeAllCommonFragment();
        if (UserManager.getInstance().getUser().getResult().getGdprtime() <= 0) {
            addCommonFragment(AgreementFragment.newInstance(true));
        }
    }

    public void showTimeOutLoadinFramgment() {
        showLoading(LoadingFragment.newInstance(0, "", TIME_OUT, false, false));
    }

    public void showTimeOutLoadinFramgmentWithErrorAlert() {
        showLoading(LoadingFragment.newInstance(0, "", TIME_OUT, true, false));
    }

    public void closeTimeOutLoadinFramgmentWithErrorAlert() {
        closeLoadingFragment();
    }

    public void showBlueTimeOutLoadinFramgment() {
        showLoading(LoadingFragment.newInstance(R.color.loading_blue, "", TIME_OUT, false, false));
    }

    public void showTimeOutLoadinFramgmentWithBack() {
        showLoading(LoadingFragment.newInstance(0, "", TIME_OUT, false, true));
    }

    public void showBlueTimeOutLoadinFramgmentWithBack() {
        showLoading(LoadingFragment.newInstance(R.color.loading_blue, "", TIME_OUT, false, true));
    }

    /** Set while a system permission dialog has the focus, so that no re-login check runs. */
    public void setNotNeedToLogin(boolean notNeedToLogin) {
        this.notNeedToLogin = notNeedToLogin;
    }

    /** Moves the home page to the user page. */
    public void smoothToUser() {
    }
}
