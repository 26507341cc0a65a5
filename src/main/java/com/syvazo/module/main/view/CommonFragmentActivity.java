package com.syvazo.module.main.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ad.AdFragment;
import com.syvazo.module.login.LoadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the fragment stack that all screens use, and of the loading overlay above it. Its layout
 * holds the containers common_fragment_container and loading_container.
 */
public class CommonFragmentActivity extends FragmentActivity {
    private final List<Fragment> stack = new ArrayList<>();
    private LoadingFragment loadingFragment;

    public void addCommonFragment(Fragment fragment) {
        Fragment top = top();
        if (top instanceof BaseFragment) ((BaseFragment) top).onPauseFragment();
        stack.add(fragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_fragment_container, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
        if (fragment instanceof BaseFragment) ((BaseFragment) fragment).onEnterFragment();
    }

    /**
     * @param enterNext whether the screen below, now on top, is told it is entered again
     */
    public void removeCommonFragmentAndData(BaseFragment fragment, boolean enterNext) {
        if (!stack.remove(fragment)) return;
        fragment.onExitFragment();
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        Fragment top = top();
        if (enterNext && top instanceof BaseFragment) ((BaseFragment) top).onEnterFragment();
    }

    public void removeAllCommonFragment() {
        while (!stack.isEmpty()) {
            removeCommonFragmentAndData((BaseFragment) top(), false);
        }
    }

    /** Removes the screens above the top-most one of that class. */
    public void removeToFragment(String className) {
        if (!isCommonFragmentExist(className)) return;
        while (!top().getClass().getName().equals(className)) {
            removeCommonFragmentAndData((BaseFragment) top(), false);
        }
        ((BaseFragment) top()).onEnterFragment();
    }

    public boolean isCommonFragmentExist(String className) {
        for (Fragment fragment : stack) {
            if (fragment.getClass().getName().equals(className)) return true;
        }
        return false;
    }

    public boolean isFragmentExit(String simpleName) {
        for (Fragment fragment : stack) {
            if (fragment.getClass().getSimpleName().equals(simpleName)) return true;
        }
        return false;
    }

    /** Whether the news of this add flow (AdFragment) is already in the stack. */
    public boolean isApStepFragmentExit() {
        return isCommonFragmentExist(AdFragment.class.getName());
    }

    Fragment top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void showLoadingFragment(int background, String text) {
        showLoading(LoadingFragment.newInstance(background, text, 0, false, false));
    }

    void showLoading(LoadingFragment loading) {
        closeLoadingFragment();
        loadingFragment = loading;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.loading_container, loading).commitAllowingStateLoss();
    }

    public void closeLoadingFragment() {
        if (loadingFragment == null) return;
        getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
        loadingFragment = null;
    }

    /**
     * Back closes a loader that allows it (and no other), else goes to the top screen: when its
     * onBackPressed does not handle it, the screen is removed. With no screen, the activity ends.
     */
    @Override
    public void onBackPressed() {
        if (loadingFragment != null) {
            if (loadingFragment.isBackAllowed()) closeLoadingFragment();
            return;
        }
        Fragment top = top();
        if (top == null) {
            super.onBackPressed();
        } else if (!(top instanceof BaseFragment)) {
            stack.remove(top);
            getSupportFragmentManager().beginTransaction().remove(top).commitAllowingStateLoss();
        } else if (!((BaseFragment) top).onBackPressed()) {
            removeCommonFragmentAndData((BaseFragment) top, true);
        }
    }
}
