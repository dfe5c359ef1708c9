/*
 * Hosts the free-drawing screen. Buttons set the PaintView's mode or shape, swap the tool panel
 * shown in the bottom container, and drive undo, redo, clear, save and canvas resizing. Panels
 * report back through EventBus events, which the subscriber methods turn into pen width, colour,
 * shape and background changes; for that reason the activity registers in onCreate and unregisters
 * in onDestroy. Resizing saves the drawing, hands its Uri to ChangeCanvasActivity, and loads the
 * file that comes back as the new bitmap.
 */
package com.example.liusheng.painboard;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.View.PaintView;
import com.example.liusheng.painboard.View.PaintViewLayout;
import com.example.liusheng.painboard.color.Pen;
import com.example.liusheng.painboard.color.RandomColor;
import com.example.liusheng.painboard.color.ShapeTools;
import com.example.liusheng.painboard.event.ColorIndexEvent;
import com.example.liusheng.painboard.event.IndexEvent;
import com.example.liusheng.painboard.event.PaintListener;
import com.example.liusheng.painboard.event.PenEvent;
import com.example.liusheng.painboard.event.PenTypeEvent;
import com.example.liusheng.painboard.fragment.BackgroundFragment;
import com.example.liusheng.painboard.fragment.BlankFragment;
import com.example.liusheng.painboard.fragment.BrushFragment;
import com.example.liusheng.painboard.fragment.ColorSelectFragment;
import com.example.liusheng.painboard.fragment.ShapeSelectFragment;
import com.example.liusheng.painboard.helper.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自由画：画板、工具面板和按钮；调整画布大小后载入结果
 */
public class DrawingActivity extends AppCompatActivity {
	/**
	 * Request code that picks out ChangeCanvasActivity's result in onActivityResult.
	 */
	static final int REQUEST_CANVAS = 1;
	PaintViewLayout paintLayout;
	PaintView paintView;
	View undoButton;
	View redoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawing);
		paintLayout = findViewById(R.id.paint_layout);
		paintView = paintLayout.getPaintView();
		undoButton = findViewById(R.id.btn_undo);
		redoButton = findViewById(R.id.btn_redo);
		// Both buttons start disabled; the PaintView listener turns them on once there is history
		// to undo or redo.
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		paintView.setOnUndoEnabledListener(new PaintListener() {
			@Override
			public void onRedoEnabledChanged(boolean enabled) {
				redoButton.setEnabled(enabled);
			}

			@Override
			public void onUndoEnabledChanged(boolean enabled) {
				undoButton.setEnabled(enabled);
			}

			@Override
			public void onClear() {
				// Clearing the canvas turns both buttons off.
				undoButton.setEnabled(false);
				redoButton.setEnabled(false);
			}
		});
		findViewById(R.id.btn_brush).setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionBrush();
			// The brush and eraser buttons differ only in the draw mode they set (1 or 0) and the
			// panel they show.
			paintView.setDrawMode(1);
			showPanel(BrushFragment.newInstance(BrushFragment.TAG));
		});
		findViewById(R.id.btn_eraser).setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionEraser();
			paintView.setDrawMode(0);
			showPanel(BlankFragment.newInstance(BlankFragment.TAG));
		});
		findViewById(R.id.btn_shape).setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionShape();
			paintView.setDrawType(ShapeTools.ShapeType.JUXING); // 面板默认选中矩形
			showPanel(ShapeSelectFragment.newInstance(ShapeSelectFragment.ARGUMENT_KEY));
		});
		findViewById(R.id.btn_color).setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionColor();
			showPanel(ColorSelectFragment.newInstance(ColorSelectFragment.TAG, this));
		});
		findViewById(R.id.btn_bg).setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionBg();
			showPanel(BackgroundFragment.newInstance("BaseFragment"));
		});
		undoButton.setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionRevoke1();
			paintView.undo();
		});
		redoButton.setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionRevoke2();
			paintView.redo();
		});
		findViewById(R.id.btn_clear).setOnClickListener(v -> {
			AnalyticsTracker.logFreeFunctionClear();
			paintView.clearCanvas();
		});
		findViewById(R.id.btn_save).setOnClickListener(v -> {
			AnalyticsTracker.logDrawSaveFree();
			// A null Uri from saveImage counts as a failed save.
			boolean saved = paintView.saveImage(false) != null;
			Toast.makeText(this, saved ? R.string.baocun_success : R.string.baocun_failed, Toast.LENGTH_SHORT).show();
		});
		findViewById(R.id.btn_reset).setOnClickListener(v -> paintLayout.resetView());
		findViewById(R.id.btn_canvas).setOnClickListener(v -> {
			// The saved Uri becomes the intent data that ChangeCanvasActivity decodes. Nothing
			// opens when saveImage returns null.
			Uri drawing = paintView.saveImage(true);
			if (drawing != null) {
				startActivityForResult(new Intent(this, ChangeCanvasActivity.class).setData(drawing), REQUEST_CANVAS);
			}
		});
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled resize does not return RESULT_OK and leaves the drawing as it was.
		if (requestCode == REQUEST_CANVAS && resultCode == RESULT_OK) {
			paintView.setBitmap(BitmapFactory.decodeFile(data.getStringExtra(ChangeCanvasActivity.EXTRA_PATH)));
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	void showPanel(Fragment fragment) {
		// Each panel replaces the previous one in the same container, so only one panel is shown
		// at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_panel, fragment).commit();
	}

	@Subscribe
	public void onPenTypeEvent(PenTypeEvent event) {
		// Picking a pen sets draw mode 1 again, as the brush button does, before applying that
		// pen's width.
		paintView.setDrawMode(1);
		paintView.setPaintSize(penSize(event.getPenType()));
	}

	/** 每种笔的线宽，圆珠笔为默认的 16 */
	static int penSize(Pen.PenType penType) {
		// For example, MARK gives 24, while NORMAL, BITMAP and the four shape types fall through
		// to 16.
		switch (penType) {
			case FLUORE:
				return 32;
			case MARK:
				return 24;
			case PIXEL:
				return 6;
			case TAN:
				return 10;
			default:
				return 16;
		}
	}

	@Subscribe
	public void onColorIndexEvent(ColorIndexEvent event) {
		// Position -1 turns random colour on. Any other position turns it off and applies the
		// shared RandomColor.currentColor.
		paintView.setRandomColor(event.getPosition() == -1);
		if (event.getPosition() != -1) {
			paintView.setColor(RandomColor.currentColor);
		}
	}

	@Subscribe
	public void onPenEvent(PenEvent event) {
		// The conversion goes by name, so the event's PenType must be JUXING, CIRCLE, XIAN or
		// TRIANGLE; any other name makes valueOf throw IllegalArgumentException.
		paintView.setDrawType(ShapeTools.ShapeType.valueOf(event.getPenType().name()));
	}

	@Subscribe
	public void onIndexEvent(IndexEvent event) {
		// 第 0 项为无背景，其余为 bg_image_preview_N
		int position = event.getPosition();
		// getIdentifier returns 0 when no drawable of that name exists, which is the same value
		// passed for position 0.
		paintView.setBg(position == 0 ? 0 : getResources().getIdentifier("bg_image_preview_" + position, "drawable", getPackageName()));
	}
}
