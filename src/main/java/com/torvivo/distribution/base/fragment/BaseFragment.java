/*
 * Base class for the app's fragments. The view is inflated from getLayoutId, bound with
 * ButterKnife and passed to initView. initData runs on the first onResume only, and the bindings
 * are released in onDestroyView.
 */
package com.torvivo.distribution.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    private Unbinder unbinder;
    public Activity activity;
    /**
     * Set to false after the first onResume and never reset, so coming back to the fragment does
     * not call initData again.
     */
    private boolean initPending = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as an Activity for inflation; the cast throws if the context is not an
        // Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container argument is ignored and the root's XML
        // layout params are not applied.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (initPending) {
            initData();
            initPending = false;
        }
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();
    protected abstract void initData();
}
