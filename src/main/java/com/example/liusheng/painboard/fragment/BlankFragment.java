/*
 * Placeholder page with the fragment_blank layout and no view setup; newInstance stores the tag
 * under TAG rather than "BaseFragment", so BaseFragment's tag field stays null here.
 */
package com.example.liusheng.painboard.fragment;

import android.os.Bundle;

import com.aihuajingji.ahjj.R;

public class BlankFragment extends BaseFragment {
    public static final String TAG = BlankFragment.class.getSimpleName();

    public static BlankFragment newInstance(String tag) {
        BlankFragment fragment = new BlankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initViews() {

    }
}
