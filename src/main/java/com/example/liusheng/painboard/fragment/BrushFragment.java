/*
 * Shows a horizontal row of brush choices, each an icon and a name, and announces a newly picked
 * brush on the default EventBus as a PenTypeEvent. getBrushNames supplies key-to-name pairs, and
 * each key indexes BRUSH_ICONS for its icon. BrushAdapter keeps the highlighted row in
 * selectedPosition, starting at 0; on a tap it maps the position to a pen type, logs the matching
 * analytics call, posts the event and redraws the old and new rows. Tapping the row already
 * highlighted does nothing.
 */
package com.example.liusheng.painboard.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aihuajingji.ahjj.R;
import com.bytedance.applog.tracker.Tracker;
import com.example.liusheng.painboard.event.PenTypeEvent;
import com.example.liusheng.painboard.helper.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

public class BrushFragment extends BaseFragment {
    public static final String TAG = BrushFragment.class.getSimpleName();
    /**
     * Indexed by the SparseArray key, not by adapter position; keys 0 to 4 match these five
     * entries in order, so a new brush needs an icon here and a name in getBrushNames with the
     * next key.
     */
    static final int[] BRUSH_ICONS = {
            R.drawable.ic_brush_round, R.drawable.ic_brush_fluore, R.drawable.ic_brush_mark, R.drawable.ic_brush_pixel, R.drawable.ic_brush_tan
    };
    RecyclerView recyclerView;

    public static BrushFragment newInstance(String tag) {
        BrushFragment fragment = new BrushFragment();
        Bundle bundle = new Bundle();
        // Stored under TAG rather than "BaseFragment", so the base class's tag field is null for
        // this fragment; nothing in this class reads it.
        bundle.putString(TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        BrushAdapter adapter = new BrushAdapter(getBrushNames());
        recyclerView.setAdapter(adapter);
    }

    public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder> {
        SparseArray<String> brushNames;
        /**
         * Starts at 0, so the first brush shows as selected before any tap.
         */
        int selectedPosition = 0;

        public BrushAdapter(SparseArray<String> brushNames) {
            this.brushNames = brushNames;
        }

        @Override
        public BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brush_item_layout, parent, false);
            return new BrushViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BrushViewHolder holder, final int position) {
            // keyAt and valueAt go by index in ascending key order, and keys are appended 0 to 4,
            // so for position 3 the key is 3 and the icon is ic_brush_pixel.
            final int brushKey = brushNames.keyAt(position);
            final String brushName = brushNames.valueAt(position);
            int iconRes = BRUSH_ICONS[brushKey];

            holder.icon.setImageResource(iconRes);
            holder.title.setText(brushName);

            // Both branches set the background because a recycled view keeps the color of the row
            // it showed before.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.RED);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#22000000"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    Log.e("TAG1", "选择笔 position=" + position);
                    // Repeat taps on the highlighted row post nothing and skip the analytics call.
                    if (selectedPosition == position) {
                        return;
                    }
                    // Positions map to pen types in list order, 0 NORMAL, 1 FLUORE, 2 MARK, 3
                    // PIXEL, 4 TAN, each event carrying the tapped position.
                    if(position==0){
                        AnalyticsTracker.logFreePen1();
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.NORMAL, iconRes, position));
                    }else if(position==1){
                        AnalyticsTracker.logFreePen2();
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.FLUORE, iconRes, position));
                    }else if(position==2){
                        AnalyticsTracker.logFreePen3();
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.MARK, iconRes, position));
                    }else if(position==3){
                        AnalyticsTracker.logFreePen4();
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.PIXEL, iconRes, position));
                    }else if(position==4){
                        AnalyticsTracker.logFreePen5();
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.TAN, iconRes, position));
                    }else if(position==5){
                        //原子笔
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.YuanZhuBi, iconRes, position));
                    }else{
                        EventBus.getDefault().post(new PenTypeEvent(TAG, com.example.liusheng.painboard.color.Pen.PenType.BITMAP, iconRes, position));//位图笔
                    }
                    // The highlight moves after the event is posted; both the new and the previous
                    // rows are rebound so only one shows red.
                    int oldPos = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    if (oldPos != -1) {
                        notifyItemChanged(oldPos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null array yields an empty list instead of an exception.
            return brushNames != null ? brushNames.size() : 0;
        }

        class BrushViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;

            public BrushViewHolder(View itemView) {
                super(itemView);

                icon = itemView.findViewById(R.id.iv_icon);
                title = itemView.findViewById(com.wm.adbaidu.R.id.tv_title);
            }
        }
    }

    public SparseArray<String> getBrushNames() {
        // Keys become BRUSH_ICONS indexes and the order sets row positions; getString needs the
        // fragment attached, which holds when initViews calls this from onCreateView.
        SparseArray<String> brushes = new SparseArray<>();
        brushes.append(0, getString(R.string.round_pen));
        brushes.append(1, getString(R.string.highlighter));
        brushes.append(2, getString(R.string.marker));
        brushes.append(3, getString(R.string.pixel_pen));
        brushes.append(4, getString(R.string.charcoal));
        return brushes;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brash_select;
    }


}
