/*
 * Supplies a data-binding base for fragments: onCreateView inflates the subclass layout through
 * DataBindingUtil, binds ButterKnife views to the binding's root, then runs the initView and
 * initData hooks before returning that root. onDestroyView releases the ButterKnife binding; the
 * other overrides only add debug logging on top of BaseFragment.
 */
package com.syvazo.module;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.util.Logger;

public abstract class BaseBindingFragment<V extends ViewDataBinding> extends BaseFragment {

    protected V binding;

    protected boolean dataBound = false;
    protected Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView()");
        // A subclass returning 0 fails here, before any inflation; getLayoutId is read again
        // below, so it must return the same id on each call.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("provideContentViewLayoutId(): you should provide a layout id!");
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), container, false);
            // Binding happens before initView so subclasses can already use the injected views
            // there.
            unbinder = ButterKnife.bind(this, binding.getRoot());
            initView(binding.getRoot(), savedInstanceState);
            initData();
            return binding.getRoot();
        }

    }

    abstract protected int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        Logger.d(TAG, "onFinishAnim()");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(TAG, "setUserVisibleHint():" + isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView()");
        // Clearing the field after unbinding means a later onDestroyView skips the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
