/*
 * Presents four shape icons as a single-choice picker and broadcasts the chosen Shape.Type as a
 * PenEvent on the default EventBus, tagged with ARGUMENT_KEY. initViews binds the icons and marks
 * the first one red as the starting selection. Each tap clears all four backgrounds before
 * reddening the tapped icon, so only one shows as selected. The fragment keeps no selection state
 * beyond those background colors.
 */
package com.example.liusheng.painboard.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aihuajingji.ahjj.R;
import com.bytedance.applog.tracker.Tracker;
import com.example.liusheng.painboard.draw.Shape;
import com.example.liusheng.painboard.event.PenEvent;

import org.greenrobot.eventbus.EventBus;

public class ShapeSelectFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Resolves to the simple class name and serves both as the argument key in newInstance and as
     * the source tag on every PenEvent posted here.
     */
    public static final String ARGUMENT_KEY = ShapeSelectFragment.class.getSimpleName();
    ImageView rectView;
    ImageView circleView;
    ImageView lineView;
    ImageView triangleView;

    /**
     * The content string goes into the fragment arguments, which Android keeps when the fragment
     * is recreated.
     */
    public static ShapeSelectFragment newInstance(String content) {
        ShapeSelectFragment fragment = new ShapeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // rootView is inherited and must already be inflated, or these lookups fail.
        rectView = rootView.findViewById(R.id.iv_rect);
        circleView = rootView.findViewById(R.id.iv_circle);
        lineView = rootView.findViewById(R.id.iv_line);
        triangleView = rootView.findViewById(R.id.iv_trangle);

        rectView.setBackgroundColor(Color.RED);
        rectView.setOnClickListener(this);
        circleView.setOnClickListener(this);
        lineView.setOnClickListener(this);
        triangleView.setOnClickListener(this);
    }

    /**
     * Sets all four icons fully transparent, but only when every view is bound; before initViews
     * it changes nothing.
     */
    void resetBackgrounds(){
        if( rectView != null && circleView != null && lineView!=null&&triangleView!=null){
            rectView.setBackgroundColor(Color.parseColor("#00000000"));
            circleView.setBackgroundColor(Color.parseColor("#00000000"));
            lineView.setBackgroundColor(Color.parseColor("#00000000"));
            triangleView.setBackgroundColor(Color.parseColor("#00000000"));

        }
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        resetBackgrounds();
        // The highlight is applied before the id is checked, so an id outside the four cases is
        // still reddened but posts no event.
        v.setBackgroundColor(Color.RED);
        switch (v.getId()){
            case R.id.iv_rect:{
                EventBus.getDefault().post(new PenEvent(ARGUMENT_KEY, Shape.Type.JUXING));
            }
            break;
            case R.id.iv_circle:{
                EventBus.getDefault().post(new PenEvent(ARGUMENT_KEY, Shape.Type.CIRCLE));
            }
            break;
            case R.id.iv_line:{
                EventBus.getDefault().post(new PenEvent(ARGUMENT_KEY, Shape.Type.XIAN));
            }
            break;
            case R.id.iv_trangle:{
                EventBus.getDefault().post(new PenEvent(ARGUMENT_KEY, Shape.Type.TRIANGLE));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shape_select;
    }
}
