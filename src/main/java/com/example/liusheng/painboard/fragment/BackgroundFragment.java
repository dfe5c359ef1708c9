/*
 * Shows a horizontal strip of background previews and reports the tapped position two ways: as an
 * IndexEvent on the default EventBus and through an optional OnBackgroundSelectedListener.
 * newInstance puts the caller's tag under the "BaseFragment" argument key, BaseFragment.onCreate
 * reads it into tag, and getBackgroundIds uses it to decide the list length. initViews, run from
 * BaseFragment.onCreateView, wires the layout manager, spacing and adapter.
 */
package com.example.liusheng.painboard.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.Adapter.BackgroundAdapter;
import com.example.liusheng.painboard.event.IndexEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择背景的界面
 *
 *
 */
public class BackgroundFragment extends BaseFragment {

    public OnBackgroundSelectedListener listener;
    public static BackgroundFragment newInstance(String tag) {
        BackgroundFragment fragment = new BackgroundFragment();
        Bundle args = new Bundle();
        // The key must be "BaseFragment" because that is the key BaseFragment.onCreate reads; any
        // other key leaves tag null.
        args.putString("BaseFragment", tag);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * List index is the position reported on a tap, so inserting or reordering entries changes
     * what every position means.
     */
    private List<Integer> getBackgroundIds() {
        List<Integer> drawableIds = new ArrayList<>();
        drawableIds.add(com.dream.lib.R.id.action_bar);
        drawableIds.add(R.drawable.bg_image_preview_1);
        drawableIds.add(R.drawable.bg_image_preview_2);
        drawableIds.add(R.drawable.bg_image_preview_3);
        drawableIds.add(R.drawable.bg_image_preview_4);
        drawableIds.add(R.drawable.bg_image_preview_5);
        drawableIds.add(R.drawable.bg_image_preview_6);
        drawableIds.add(R.drawable.bg_image_preview_7);
        drawableIds.add(R.drawable.bg_image_preview_8);
        drawableIds.add(R.drawable.bg_image_preview_9);
        drawableIds.add(R.drawable.bg_image_preview_10);
        drawableIds.add(R.drawable.bg_image_preview_11);
        drawableIds.add(R.drawable.bg_image_preview_12);
        drawableIds.add(R.drawable.bg_image_preview_13);
        drawableIds.add(R.drawable.bg_image_preview_14);
        drawableIds.add(R.drawable.bg_image_preview_15);
        drawableIds.add(R.drawable.bg_image_preview_16);
        drawableIds.add(R.drawable.bg_image_preview_17);
        drawableIds.add(R.drawable.bg_image_preview_18);
        drawableIds.add(R.drawable.bg_image_preview_19);
        drawableIds.add(R.drawable.bg_image_preview_20);
        drawableIds.add(R.drawable.bg_image_preview_21);
        drawableIds.add(R.drawable.bg_image_preview_22);
        drawableIds.add(R.drawable.bg_image_preview_23);
        drawableIds.add(R.drawable.bg_image_preview_24);
        drawableIds.add(R.drawable.bg_image_preview_25);
        drawableIds.add(R.drawable.bg_image_preview_26);
        drawableIds.add(R.drawable.bg_image_preview_27);
        drawableIds.add(R.drawable.bg_image_preview_28);
        drawableIds.add(R.drawable.bg_image_preview_29);
        drawableIds.add(R.drawable.bg_image_preview_30);
        // One extra preview is appended at the end only for a non-null tag other than
        // "BaseFragment": newInstance("BaseFragment") gives 31 entries, newInstance("x") gives 32,
        // and a null tag also gives 31.
        if(tag!=null&&!tag.equals("BaseFragment")){
            drawableIds.add(R.drawable.bg_image_preview_0);
        }
        return drawableIds;
    }

    @Override
    protected void initViews() {
        RecyclerView hlvBgSelector = rootView.findViewById(R.id.hlv_bg_selector);
        // Horizontal and not reversed, so position 0 is the leftmost item.
        hlvBgSelector.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hlvBgSelector.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 pixels before and above every item, the first one included, and nothing
                // on the right or bottom.
                outRect.left = 10;
                outRect.top = 10;
            }
        });
        // The list is built once here, which works because onCreate has already set tag before
        // onCreateView calls initViews.
        hlvBgSelector.setAdapter(new BackgroundAdapter(getActivity(), getBackgroundIds(), new BackgroundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Broadcasts the list position rather than the resource id, and the listener
                // receives that same position.
                EventBus.getDefault().post(new IndexEvent("BaseFragment", position));
            // The event is posted before this check, so a missing listener only skips the callback
            // and the event still goes out.
            if (listener != null) {
                listener.onSelected(position);
            }
            }
        }));
    }

    public void setListener(OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for hosts that want the tapped position directly instead of subscribing to
     * IndexEvent.
     */
    public interface OnBackgroundSelectedListener {
        void onSelected(int position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bg_select;
    }
}
