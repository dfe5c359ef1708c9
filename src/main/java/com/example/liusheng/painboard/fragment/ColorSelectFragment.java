/*
 * Shows a fixed palette as a non-scrolling grid of square cells plus a switch for random color,
 * and keeps RandomColor's static fields in step with the user's choice. Tapping a cell marks it
 * with a box, turns the switch off, sets RandomColor.enabled to false and currentColor to that
 * cell's color, and posts a ColorIndexEvent with the position. Turning the switch on re-enables
 * random color, clears the mark and posts -1; turning it off restores the marked cell's color if
 * one exists. ColorAdapter.selectedPosition, -1 for none, is the state both paths read and write.
 */
package com.example.liusheng.painboard.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.aihuajingji.ahjj.R;
import com.bytedance.applog.tracker.Tracker;
import com.example.liusheng.painboard.Adapter.CusGridLayoutManager;
import com.example.liusheng.painboard.color.RandomColor;
import com.example.liusheng.painboard.event.ColorIndexEvent;
import com.example.liusheng.painboard.util.ViewBackgrounds;
import com.example.liusheng.painboard.util.display.DensityUtils;
import com.example.liusheng.painboard.util.display.ScreenUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColorSelectFragment extends BaseFragment {
    public static final String TAG = ColorSelectFragment.class.getSimpleName();

    RecyclerView recyclerView;

    /**
     * Drives cell width: the usable screen width is split into 12 equal cells.
     */
    private int itemsPerRow = 12;
    /**
     * With the 72 colors, 6 spans give a horizontal grid of 12 columns of 6 cells, so 12 cells of
     * the computed width fill a row exactly.
     */
    private int spanCount = itemsPerRow/2;
    private Switch colorSwitch;
    private ColorAdapter colorAdapter;
    private Context context;
    public static ColorSelectFragment newInstance(String tag, Context context) {
        ColorSelectFragment fragment = new ColorSelectFragment();
        Bundle bundle = new Bundle();
        // Stored under TAG, so BaseFragment's tag stays null here.
        bundle.putString(TAG, tag);
        fragment.setArguments(bundle);
        fragment.context = context;
        return fragment;
    }

    @Override
    protected void initViews() {
        colorSwitch = rootView.findViewById(R.id.switch_opencolorful);
        recyclerView = rootView.findViewById(R.id.colorlist_recyclerView);
        CusGridLayoutManager gridLayoutManager = new CusGridLayoutManager(getActivity(),
                spanCount,GridLayoutManager.HORIZONTAL,false);
        // Scrolling is switched off, so the cell size from onCreateViewHolder has to keep all 12
        // columns on screen.
        gridLayoutManager.setScrollEnabled(false);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        colorAdapter = new ColorAdapter(getColorList());
        recyclerView.setAdapter(colorAdapter);

        colorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                // Turning random on: later generateRandomColor calls return fresh colors,
                // subscribers receive -1, and the marked cell is queued for rebinding before
                // selectedPosition drops to -1, so its box is hidden when it redraws.
                if (isChecked) {
                    RandomColor.enabled = true;
                    EventBus.getDefault().post(new ColorIndexEvent(TAG, -1));
                    if (colorAdapter != null && colorAdapter.selectedPosition != -1) {
                        colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                        colorAdapter.selectedPosition = -1;
                        colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                    }

                } else {
                    // Turning random off: with a marked cell, its color becomes currentColor and
                    // its position is posted; with none, currentColor keeps the last random value,
                    // which generateRandomColor then returns unchanged.
                    RandomColor.enabled = false;
                    if (colorAdapter != null && colorAdapter.selectedPosition != -1) {
                        colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                        RandomColor.currentColor  = Color.parseColor(colorAdapter.colors.get(colorAdapter.selectedPosition));
                        EventBus.getDefault().post(new ColorIndexEvent(TAG,colorAdapter.selectedPosition));
                    }
                }
            }
        });


    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("------","onConfigurationChanged clor select new fragment " );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        List<String> colors;
        /**
         * -1 means no cell is marked, the state after the switch is turned on and before any tap.
         */
        int selectedPosition = -1;

        public ColorAdapter(List<String> colors) {
            this.colors = colors;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pen_color_newimageview, parent, false);
            // Example: a 1080 px screen with 15 dp at density 3 being 45 px gives (1080 - 90) / 12
            // = 82 px after integer division, used for both width and height so cells are square.
            int itemWidth = (ScreenUtils.getScreenWidth(parent.getContext()) - DensityUtils.dpToPx(15, parent.getContext()) * 2) / itemsPerRow;
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemWidth;
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ColorViewHolder holder, final int position) {
            String color = colors.get(position);

            // The horizontal grid fills column by column, 6 cells each, so positions 0, 5, 66 and
            // 71 are the top-left, bottom-left, top-right and bottom-right cells; each gets radius
            // 15 in a different corner argument and the rest stay square.
            if(position==0){
                ViewBackgrounds.setRoundedBackground(holder.itemView,15,0,0,0,0,Color.parseColor(color),Color.parseColor(color));
            }else if(position==spanCount-1){
                ViewBackgrounds.setRoundedBackground(holder.itemView,0,0,0,15,0,Color.parseColor(color),Color.parseColor(color));
            }else if(position==colors.size()-spanCount){
                ViewBackgrounds.setRoundedBackground(holder.itemView,0,15,0,0,0,Color.parseColor(color),Color.parseColor(color));
            }else if(position==colors.size()-1){
                ViewBackgrounds.setRoundedBackground(holder.itemView,0,0,15,0,0,Color.parseColor(color),Color.parseColor(color));
            }else{
                ViewBackgrounds.setRoundedBackground(holder.itemView,0,0,0,0,0,Color.parseColor(color),Color.parseColor(color));
            }
            // Set on every bind because a recycled holder keeps the previous cell's box state.
            if (selectedPosition == position) {
                holder.selectBox.setVisibility(View.VISIBLE);
            } else {
                holder.selectBox.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    Log.i("******","onclick position "+position );
                    int oldPos = selectedPosition;
                    // selectedPosition changes before setChecked(false) below: if the switch was
                    // on, its listener runs the off branch and already reads this new position,
                    // setting the same color and posting the same index.
                    selectedPosition = position;

                    notifyItemChanged(selectedPosition);
                    if (oldPos != -1) {
                        notifyItemChanged(oldPos);
                    }
                    colorSwitch.setChecked(false);
                    RandomColor.enabled = false;
                    // Set here as well because when the switch was already off, setChecked(false)
                    // changes nothing and fires no listener.
                    RandomColor.currentColor = Color.parseColor(colors.get(position));
                    EventBus.getDefault().post(new ColorIndexEvent(TAG,position));

                }
            });
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {

            ImageView backImage;
            ImageView selectBox;

            public ColorViewHolder(View itemView) {
                super(itemView);

                backImage = itemView.findViewById(R.id.item_select_back);
                selectBox = itemView.findViewById(R.id.item_select_box);
            }
        }
    }

    /**
     * Column-major order: each run of 6 strings is one grid column from top to bottom, and the
     * list length must be a multiple of spanCount for the corner positions to land on real
     * corners. Every value must parse with Color.parseColor, which throws on a malformed string.
     */
    public List<String> getColorList() {
        return Arrays.asList(new String[]{
                "#FFFFFF",
                "#13364A",
                "#296B8C",
                "#429DD5",
                "#75D3F8",
                "#D1EEFD",
                "#EBEBEB",
                "#061954",
                "#00018C",
                "#225AF9",
                "#7DA3FB",
                "#D6E0FE",
                "#D6D6D6",
                "#0F023A",
                "#270174",
                "#4819AF",
                "#7E49F8",
                "#D6C7FB",
                 "#C2C2C2",
                "#400E56",
                "#5A187A",
                "#8D2BB8",
                "#C458F8",
                "#E9CAFC",
                "#ADADAD",
                "#370B19",
                "#6F213E",
                "#AD375C",
                "#E0779D",
                "#F3D4DE",
                "#999999",
                "#551004",
                "#A82B0C",
                "#ED5024",
                "#F09283",
                "#FADBD8",
                "#858585",
                "#532108",
                "#A2450E",
                "#F07320",
                "#F5A981",
                "#FBE4D6",
                "#707070",
                "#533506",
                "#A16D18",
                "#F3AF2C",
                "#F6CA7D",
                "#FBECD4",
                "#5C5C5C",
                "#543E09",
                "#A07D1D",
                "#F5CB32",
                "#F9DB7E",
                "#FCF2D6",
                "#474747",
                "#656211",
                "#C1BD2D",
                "#FDFD5B",
                "#FEF99B",
                "#FDFDDF",
                "#333333",
                "#505711",
                "#9CA529",
                "#DCED4F",
                "#EBF296",
                "#F6F9DD",
                "#000000",
                "#2B3D15",
                "#577A30",
                "#84BB4B",
                "#B9DC91",
                "#E1EDD6"
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_newselect;
    }
}
