/*
 * Base for the board's fragments: onCreate reads the "BaseFragment" argument into tag,
 * onCreateView inflates the subclass layout into rootView and then calls initViews, and the
 * lifecycle and visibility callbacks are reported to Tracker before the superclass runs.
 */
package com.example.liusheng.painboard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.applog.tracker.Tracker;

public abstract class BaseFragment extends Fragment {
    protected String tag;
    protected View rootView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Subclasses that store their tag under another key leave tag null.
            tag=getArguments().getString("BaseFragment");
            Log.e("TAG1","tagInfo="+tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initViews runs after rootView is assigned, so subclasses can call rootView.findViewById
        // there, and before the view is handed back to the framework.
        initViews();
        return rootView;
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();

    /**
     * Empty hook; subclasses may override it.
     */
    public void onRefresh(){

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Tracker.onHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Tracker.onPause(this);
        super.onPause();

    }

    @Override
    public void onResume() {
        Tracker.onResume(this);
        super.onResume();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Tracker.setUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

}
