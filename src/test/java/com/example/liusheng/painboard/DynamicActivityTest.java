/*
 * Robolectric tests for the dynamic screen, opened through the main screen's dynamic button.
 * Touches are dispatched straight to the DynamicView in its own coordinates, and each drag adds
 * ShaderImageView children; the tests read back each child's shape resource, tint and animation.
 * The colour, shape, random and background pickers are clicked as a user would. Undo, redo and
 * clear are checked through child counts and the enabled state of the two buttons.
 */
package com.example.liusheng.painboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.View.DynamicView;
import com.example.liusheng.painboard.View.ShaderImageView;
import com.example.liusheng.painboard.color.RandomColor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/** The first screen's dynamic entry: a drag spawns spinning tinted shapes; mode, shape, colour, background, undo/redo/clear. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicActivityTest {
	DynamicActivity activity;
	DynamicView view;

	@Before
	public void openFromFirstScreen() {
		// The flag is static, so it is reset here in case an earlier test switched random colour
		// off.
		RandomColor.enabled = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_dynamic).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DynamicActivity.class.getName(), next.getComponent().getClassName());
		activity = Robolectric.buildActivity(DynamicActivity.class, next).setup().get();
		view = activity.findViewById(R.id.dynamic_view);
	}

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Coordinates are the view's own, since the event is dispatched to the view rather than
		// the window.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Drags right along row y with the given number of moves, 40 px apart. */
	void drag(float y, int moves) {
		touch(MotionEvent.ACTION_DOWN, 0, y);
		for (int i = 1; i <= moves; i++) {
			// x wraps at 300: moves land at 40, 80, ..., 280, then 320 % 300 = 20, so even 400
			// moves stay inside the view; the tests expect one shape per move here.
			touch(MotionEvent.ACTION_MOVE, 40 * i % 300, y);
		}
		touch(MotionEvent.ACTION_UP, 0, 0);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void clickItem(int recyclerId, int position) {
		RecyclerView list = activity.findViewById(recyclerId);
		list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	ShaderImageView child(int i) {
		// The cast holds because every child the view adds in these tests is a ShaderImageView.
		return (ShaderImageView) view.getChildAt(i);
	}

	@Test
	public void dragSpawnsShapesInTheChosenColourShapeAndMode() {
		click(R.id.btn_color);
		// Colour entry 3 fixes the tint at #429DD5 for the shapes that follow.
		clickItem(R.id.colorlist_recyclerView, 3);
		ViewGroup shapes = activity.findViewById(R.id.ll_shapes);
		shapes.getChildAt(0).performClick();
		drag(100, 3);
		assertEquals(3, view.getChildCount());
		for (int i = 0; i < 3; i++) {
			// shaderResIds holds boxed integers, so the element is cast to int to compare with
			// getShaderResId.
			assertEquals((int) DynamicView.shaderResIds[0], child(i).getShaderResId());
			assertEquals(Color.parseColor("#429DD5"), child(i).getColor());
			// A repeat count of -1 is Animation.INFINITE, so the shape keeps turning.
			assertEquals(-1, child(i).getAnimation().getRepeatCount()); // spinning
		}
		Bitmap tinted = ((android.graphics.drawable.BitmapDrawable) child(0).getDrawable()).getBitmap();
		// The tint is baked into the shown bitmap, so its centre pixel is exactly the picked
		// colour.
		assertEquals(Color.parseColor("#429DD5"), tinted.getPixel(tinted.getWidth() / 2, tinted.getHeight() / 2));
		// random shapes: every entry, the last one too, comes up
		click(R.id.btn_random);
		// 400 moves give enough draws for each entry of shaderResIds to come up at least once.
		drag(200, 400);
		Set<Integer> seen = new HashSet<>();
		// Starts at child 3 to skip the three shapes of the first drag, which used a fixed shape.
		for (int i = 3; i < view.getChildCount(); i++) {
			seen.add(child(i).getShaderResId());
		}
		assertEquals(new HashSet<>(java.util.Arrays.asList(DynamicView.shaderResIds)), seen);
	}

	@Test
	public void aSlowDragSpawnsShapesSpacedApart() {
		touch(MotionEvent.ACTION_DOWN, 0, 100);
		// Moves every 10 px; the asserted count implies a new shape only once the finger is 40 px
		// past the last one.
		for (int x = 10; x <= 200; x += 10) {
			touch(MotionEvent.ACTION_MOVE, x, 100);
		}
		assertEquals(5, view.getChildCount()); // at 10, 50, 90, 130 and 170
	}

	@Test
	public void backgroundPickIsDrawnBehindTheShapesAndEntryZeroRemovesIt() {
		click(R.id.btn_bg);
		clickItem(R.id.hlv_bg_selector, 4);
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(frame));
		int centre = frame.getPixel(view.getWidth() / 2, view.getHeight() / 2);
		// Background entry 4 draws an opaque, non-white picture at the centre, behind where shapes
		// would be.
		assertEquals(255, Color.alpha(centre));
		assertTrue(centre != Color.WHITE);
		clickItem(R.id.hlv_bg_selector, 0);
		view.draw(new Canvas(frame));
		// The same bitmap is drawn over again; entry 0 removes the picture, leaving white at the
		// centre.
		assertEquals(Color.WHITE, frame.getPixel(view.getWidth() / 2, view.getHeight() / 2));
	}

	@Test
	public void undoRedoAndClearChangeTheShapesAndTheButtons() {
		View undo = activity.findViewById(R.id.btn_undo), redo = activity.findViewById(R.id.btn_redo);
		assertFalse(undo.isEnabled() || redo.isEnabled());
		drag(100, 2);
		drag(200, 3);
		assertEquals(5, view.getChildCount());
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		click(R.id.btn_undo);
		// Undo removes the whole last drag, all 3 of its shapes, leaving the 2 of the first drag.
		assertEquals(2, view.getChildCount());
		assertTrue(undo.isEnabled() && redo.isEnabled());
		click(R.id.btn_redo);
		assertEquals(5, view.getChildCount());
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		click(R.id.btn_clear);
		assertEquals(0, view.getChildCount());
		assertFalse(undo.isEnabled() || redo.isEnabled());
		// what was cleared cannot come back
		drag(100, 1);
		click(R.id.btn_undo);
		// Undoing the only drag after clear leaves nothing to undo.
		assertFalse(undo.isEnabled());
		click(R.id.btn_redo);
		click(R.id.btn_redo);
		// The second redo has nothing left to restore, so only the one shape of the new drag comes
		// back.
		assertEquals(1, view.getChildCount());
	}
}
