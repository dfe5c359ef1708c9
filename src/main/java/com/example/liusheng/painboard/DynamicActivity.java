/*
 * Runs the dynamic-drawing screen around one DynamicView. A row of shape buttons built from
 * DynamicView.shaderResIds picks a single shape, a random button switches to mixed random shapes,
 * and the colour and background buttons open panels in the bottom container. The undo and redo
 * buttons follow the view's listener, and the clear button resets them directly. The background
 * panel reports its choice through a listener set on it here.
 */
package com.example.liusheng.painboard;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.View.DynamicView;
import com.example.liusheng.painboard.View.PaintMode;
import com.example.liusheng.painboard.event.PaintListener;
import com.example.liusheng.painboard.fragment.BackgroundFragment;
import com.example.liusheng.painboard.fragment.ColorSelectFragment;
import com.example.liusheng.painboard.helper.AnalyticsTracker;

/**
 * 动态画：拖动生成旋转的小图形
 */
public class DynamicActivity extends AppCompatActivity {
	DynamicView dynamicView;
	View undoButton;
	View redoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic2);
		dynamicView = findViewById(R.id.dynamic_view);
		undoButton = findViewById(R.id.btn_undo);
		redoButton = findViewById(R.id.btn_redo);
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		dynamicView.setOnUndoEnabledListener(new PaintListener() {
			@Override
			public void onRedoEnabledChanged(boolean enabled) {
				redoButton.setEnabled(enabled);
			}

			@Override
			public void onUndoEnabledChanged(boolean enabled) {
				undoButton.setEnabled(enabled);
			}

			// Nothing happens here; the clear button disables undo and redo itself.
			@Override
			public void onClear() {
			}
		});
		// 形状：选中一个形状即单一形状模式
		ViewGroup shapes = findViewById(R.id.ll_shapes);
		for (int i = 0; i < DynamicView.shaderResIds.length; i++) {
			// Copied into a final local so that each click handler keeps its own index instead of
			// the loop counter.
			final int index = i;
			// Inflated with the row as parent but not attached, so the item's layout params apply;
			// addView below attaches it.
			ImageView shape = (ImageView) getLayoutInflater().inflate(R.layout.item_toolbtn, shapes, false);
			shape.setImageResource(DynamicView.shaderResIds[i]);
			shape.setOnClickListener(v -> {
				AnalyticsTracker.logDynamicDesign(index);
				// A shape click both selects that shape and switches to SIMPLE mode, which leaves
				// MULTI_RANDOM.
				dynamicView.setShaderResId(DynamicView.shaderResIds[index]);
				dynamicView.setDynamicType(PaintMode.SIMPLE);
			});
			shapes.addView(shape);
		}
		findViewById(R.id.btn_random).setOnClickListener(v -> {
			AnalyticsTracker.logDynamicFunctionBrush();
			dynamicView.setDynamicType(PaintMode.MULTI_RANDOM);
		});
		findViewById(R.id.btn_color).setOnClickListener(v -> {
			AnalyticsTracker.logDynamicFunctionColor();
			showPanel(ColorSelectFragment.newInstance(ColorSelectFragment.TAG, this));
		});
		findViewById(R.id.btn_bg).setOnClickListener(v -> {
			AnalyticsTracker.logDynamicFunctionBg();
			BackgroundFragment fragment = BackgroundFragment.newInstance("BaseFragment");
			// Position 0 clears the background with null. Any other position decodes a numbered
			// preview drawable; for example, 2 loads bg_image_preview_2.
			fragment.setListener(position -> dynamicView.setBgImg(position == 0 ? null
					: BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bg_image_preview_" + position, "drawable", getPackageName()))));
			showPanel(fragment);
		});
		undoButton.setOnClickListener(v -> {
			AnalyticsTracker.logDynamicFunctionRevoke1();
			dynamicView.undo();
		});
		redoButton.setOnClickListener(v -> {
			AnalyticsTracker.logDynamicFunctionRevoke2();
			dynamicView.redo();
		});
		findViewById(R.id.btn_clear).setOnClickListener(v -> {
			AnalyticsTracker.logDynamicFunctionClear();
			dynamicView.clearAll();
			// Both buttons are disabled right after clearAll, whatever the view reports.
			undoButton.setEnabled(false);
			redoButton.setEnabled(false);
		});
	}

	void showPanel(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_panel, fragment).commit();
	}
}
