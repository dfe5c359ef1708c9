/*
 * Lets the user resize the canvas. The drawing whose file path arrives as the intent's data is
 * loaded into a ChangeCanvasView, and the width and height fields feed that view's target size
 * whenever either changes. Confirming returns the result of saveTempBitmap under EXTRA_PATH with
 * RESULT_OK.
 */
package com.example.liusheng.painboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.View.ChangeCanvasView;

/**
 * 调整画布大小：输入宽高，确定后把调整后的图片路径（"path"）交回画画界面
 */
public class ChangeCanvasActivity extends AppCompatActivity {
	public static final String EXTRA_PATH = "path";
	ChangeCanvasView canvasView;
	EditText widthText;
	EditText heightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_canvas_activity);
		canvasView = findViewById(R.id.change_canvas_view);
		widthText = findViewById(R.id.et_width);
		heightText = findViewById(R.id.et_height);
		// The intent data is read as a file Uri, and its getPath gives the file to decode.
		Bitmap content = BitmapFactory.decodeFile(getIntent().getData().getPath());
		canvasView.setContentBitmap(content);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// One watcher serves both fields because it rereads both on every change; width is
				// capped at 3000 and height at 3500.
				canvasView.setChangeW(size(widthText, 3000));
				canvasView.setChangeH(size(heightText, 3500));
			}
		};
		widthText.addTextChangedListener(watcher);
		heightText.addTextChangedListener(watcher);
		// These run after the watcher is attached, so they fire it and the view starts at the
		// image's own size. During the first call the height field is still empty and counts as 1
		// until the second call sets it.
		widthText.setText(String.valueOf(content.getWidth()));
		heightText.setText(String.valueOf(content.getHeight()));
		findViewById(R.id.btn_confirm).setOnClickListener(v -> {
			// The value saveTempBitmap returns goes back as the path that DrawingActivity decodes.
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, canvasView.saveTempBitmap()));
			finish();
		});
	}

	/** 画布边长在 1 到 max 像素之间（ChangeCanvasView 的绘制区域为 3000 x 3500） */
	static int size(EditText text, int max) {
		try {
			return Math.max(1, Math.min(max, Integer.parseInt(text.getText().toString())));
		} catch (NumberFormatException e) {
			// Empty text, non-numeric text, or a number too large for int all count as 1.
			return 1;
		}
	}
}
