/*
 * Robolectric tests that drive the drawing screen end to end, reading results back by rendering
 * views into bitmaps. Setup opens the screen as a user would, through the main screen's free-draw
 * button, and records where the drawing layout sits in the window. touch, stroke and twoFingers
 * turn layout coordinates into window coordinates and dispatch them through the activity, so the
 * window picks the view under the finger. pixel renders the drawing view alone, where unpainted
 * areas stay transparent, while frame renders the whole window, where the tests expect white.
 * Clicks go through idle() so that work they post has run before anything is asserted.
 */
package com.example.liusheng.painboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Switch;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.View.PaintView;
import com.example.liusheng.painboard.View.PaintViewLayout;
import com.example.liusheng.painboard.color.RandomColor;
import com.example.liusheng.painboard.model.PictureItem;
import com.example.liusheng.painboard.util.CameraFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The first screen opens free drawing; strokes, tools, history, save and the two-finger view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {
	DrawingActivity activity;
	PaintViewLayout layout;
	PaintView paintView;
	/**
	 * Read once in setup; every later touch adds this corner, so after a turn or move the offsets
	 * still refer to the unturned layout.
	 */
	int[] origin = new int[2]; // the drawing layout's corner in the window, before any turn

	@Before
	public void openFromFirstScreen() {
		// The flag is static and so outlives a test; it is set here so each test starts in
		// random-colour mode whatever an earlier test picked.
		RandomColor.enabled = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_free).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DrawingActivity.class.getName(), next.getComponent().getClassName());
		// The drawing screen is built from the intent the main screen started, so it gets the same
		// extras it would get in the app.
		activity = Robolectric.buildActivity(DrawingActivity.class, next).setup().get();
		layout = activity.findViewById(R.id.paint_layout);
		paintView = layout.getPaintView();
		// Queued layout work must run before the corner is read, or getLocationInWindow could give
		// a stale position.
		idle();
		layout.getLocationInWindow(origin);
	}

	static void idle() {
		// Runs the tasks queued on the main looper, so the posted effects of a click are visible
		// to the assertions that follow.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a touch through the activity's window, as a device does; x and y are in the drawing layout. */
	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, origin[0] + x, origin[1] + y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	void stroke(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// The midpoint move makes the path two segments rather than a single jump from down to up.
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		pixel(0, 0); // a frame is drawn before the finger lifts
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	int pixel(int x, int y) {
		// A fresh ARGB_8888 bitmap starts fully transparent, so alpha 0 at a point means nothing
		// was painted there.
		Bitmap b = Bitmap.createBitmap(paintView.getWidth(), paintView.getHeight(), Bitmap.Config.ARGB_8888);
		paintView.draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	/** A frame as the window draws it, cut to the drawing view. */
	Bitmap frame() {
		View decor = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		// The window render includes the layout's background, then is cut at origin to the drawing
		// view's size.
		return Bitmap.createBitmap(b, origin[0], origin[1], paintView.getWidth(), paintView.getHeight());
	}

	/**
	 * Counts non-white pixels in column x over the 81 rows from y-40 to y+40, a measure of how
	 * thick a horizontal stroke is there; y-40 and y+40 must fall inside the frame or getPixel
	 * throws.
	 */
	static int inkedRows(Bitmap frame, int x, int y) {
		int rows = 0;
		for (int i = y - 40; i <= y + 40; i++) {
			if (frame.getPixel(x, i) != Color.WHITE) {
				rows++;
			}
		}
		return rows;
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	void clickItem(int recyclerId, int position) {
		RecyclerView list = activity.findViewById(recyclerId);
		// The list is measured and laid out by hand, up to 2000 px each way, so view holders
		// exist; findViewHolderForAdapterPosition returns null for a position that is not laid
		// out, and the click would then throw.
		list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		idle();
	}

	@Test
	public void strokeDrawsInARandomColourEachTime() {
		// The strokes below reach x = 120, so the view must be wider than that.
		assertTrue(paintView.getWidth() > 100);
		stroke(20, 40, 120, 40);
		int first = pixel(70, 40);
		assertEquals(255, Color.alpha(first));
		stroke(20, 80, 120, 80);
		// With random colour on, a second stroke gets a different colour from the first.
		assertNotEquals(first, pixel(70, 80));
		// Row 120 was never stroked and stays transparent.
		assertEquals(0, Color.alpha(pixel(70, 120)));
	}

	@Test
	public void brushAndEraserPicksChangeWhatTheNextStrokeDoes() {
		stroke(20, 40, 120, 40);
		click(R.id.btn_eraser);
		stroke(20, 40, 120, 40);
		// The eraser clears pixels to transparent rather than painting white over them.
		assertEquals(0, Color.alpha(pixel(70, 40)));
		click(R.id.btn_brush);
		// Picking a pen from the brush list also leaves eraser mode, so the next stroke inks
		// again.
		clickItem(R.id.recycler_view, 1);
		stroke(20, 40, 120, 40);
		assertEquals(255, Color.alpha(pixel(70, 40)));
	}

	@Test
	public void penPickDrawsWiderThanTheRoundPen() {
		stroke(20, 40, 120, 40);
		click(R.id.btn_brush);
		clickItem(R.id.recycler_view, 1); // 荧光笔
		stroke(20, 120, 120, 120);
		Bitmap frame = frame();
		// The picked pen's line must cover more than 8 rows beyond the round pen's line in the
		// same column.
		assertTrue(inkedRows(frame, 70, 120) > inkedRows(frame, 70, 40) + 8);
	}

	@Test
	public void colourPickFixesTheColourAndTheSwitchTurnsRandomBackOn() {
		click(R.id.btn_color);
		// Picking list entry 3 turns the random switch off and fixes the colour, so both following
		// strokes read exactly #429DD5.
		clickItem(R.id.colorlist_recyclerView, 3);
		Switch random = activity.findViewById(R.id.switch_opencolorful);
		assertFalse(random.isChecked());
		stroke(20, 40, 120, 40);
		stroke(20, 80, 120, 80);
		assertEquals(Color.parseColor("#429DD5"), pixel(70, 40));
		assertEquals(Color.parseColor("#429DD5"), pixel(70, 80));
		// Clicking the switch turns random colour back on, so the next two strokes differ.
		random.performClick();
		idle();
		stroke(20, 120, 120, 120);
		stroke(20, 160, 120, 160);
		assertNotEquals(pixel(70, 120), pixel(70, 160));
	}

	@Test
	public void shapePicksDrawTheChosenShape() {
		click(R.id.btn_shape);
		// The default shape is an outline: the drag's start corner (20, 20) is inked while the
		// centre (60, 60) stays empty.
		stroke(20, 20, 100, 100);
		assertEquals(255, Color.alpha(pixel(20, 20)));
		assertEquals(0, Color.alpha(pixel(60, 60)));
		// With the circle picked, the drag box spans x 20..100 and y 150..230; its corner (20,
		// 150) stays empty while (20, 190), the leftmost point of the circle, is inked.
		activity.findViewById(R.id.iv_circle).performClick();
		stroke(20, 150, 100, 230);
		assertEquals(0, Color.alpha(pixel(20, 150)));
		assertEquals(255, Color.alpha(pixel(20, 190)));
	}

	@Test
	public void shapeAndTapLeaveNoInkWhereNothingWasDragged() {
		click(R.id.btn_shape);
		stroke(40, 40, 120, 120);
		// A shape drag must not leave ink outside its own box, such as at the frame's corner.
		assertEquals(Color.WHITE, frame().getPixel(2, 2));
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		touch(MotionEvent.ACTION_UP, 200, 200);
		Bitmap frame = frame();
		assertEquals(Color.WHITE, frame.getPixel(2, 2));
		assertEquals(Color.WHITE, frame.getPixel(200, 200));
		// (40, 80) is on the left side of the box dragged from (40, 40) to (120, 120), so it is
		// inked.
		assertNotEquals(Color.WHITE, frame.getPixel(40, 80));
	}

	@Test
	public void backgroundPickShowsAGreyTemplateAndEntryZeroRemovesIt() {
		click(R.id.btn_bg);
		// The centre of the drawing view, away from any stroke.
		int cx = paintView.getWidth() / 2, cy = paintView.getHeight() / 2;
		assertEquals(Color.WHITE, frame().getPixel(cx, cy));
		// Background entry 4 shows a template that is grey at the centre; entry 0 removes it
		// again.
		clickItem(R.id.hlv_bg_selector, 4);
		assertEquals(Color.GRAY, frame().getPixel(cx, cy));
		clickItem(R.id.hlv_bg_selector, 0);
		assertEquals(Color.WHITE, frame().getPixel(cx, cy));
	}

	@Test
	public void undoRedoAndClearFollowTheHistoryAndDriveTheButtons() {
		View undo = activity.findViewById(R.id.btn_undo), redo = activity.findViewById(R.id.btn_redo);
		// Both buttons start disabled, since the history is empty.
		assertFalse(undo.isEnabled() || redo.isEnabled());
		stroke(20, 40, 120, 40);
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		click(R.id.btn_undo);
		assertEquals(0, Color.alpha(pixel(70, 40)));
		assertTrue(!undo.isEnabled() && redo.isEnabled());
		click(R.id.btn_redo);
		assertEquals(255, Color.alpha(pixel(70, 40)));
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		// a new stroke after an undo drops the undone one from the redo list
		click(R.id.btn_undo);
		stroke(20, 80, 120, 80);
		assertFalse(redo.isEnabled());
		// The redo list was emptied by the new stroke, so this click brings nothing back and row
		// 40 stays transparent.
		click(R.id.btn_redo);
		assertEquals(0, Color.alpha(pixel(70, 40)));
		// Clear erases every stroke and empties both lists, so both buttons end disabled.
		click(R.id.btn_clear);
		assertEquals(0, Color.alpha(pixel(70, 80)));
		assertFalse(undo.isEnabled() || redo.isEnabled());
	}

	@Test
	public void saveWritesAPictureThatListPicturesReturns() throws Exception {
		stroke(20, 40, 120, 40);
		click(R.id.btn_save);
		// The success toast shows the app's own string resource.
		assertEquals(activity.getString(R.string.baocun_success), ShadowToast.getTextOfLatestToast());
		List<PictureItem> pictures = CameraFiles.listPictures(activity);
		assertEquals(1, pictures.size());
		byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(pictures.get(0).path));
		Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
		// The saved picture matches the view pixel for pixel at the stroke.
		assertEquals(pixel(70, 40), saved.getPixel(70, 40));
		// An unpainted area comes out white in the saved picture, not transparent as in the view.
		assertEquals(Color.WHITE, saved.getPixel(70, 120));
		assertTrue(CameraFiles.deleteFile(pictures.get(0).path));
		// Once the only picture is deleted, listPictures returns null rather than an empty list.
		assertNull(CameraFiles.listPictures(activity));
	}

	void twoFingers(int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		props[0].id = 0;
		props[1].id = 1;
		coords[0].x = origin[0] + x0;
		coords[0].y = origin[1] + y0;
		coords[1].x = origin[0] + x1;
		coords[1].y = origin[1] + y1;
		long t = SystemClock.uptimeMillis();
		// A two-pointer event with pointer ids 0 and 1, both points shifted by origin into window
		// coordinates and marked as coming from a touchscreen.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	@Test
	public void twoFingersScaleMoveAndTurnTheCanvasAndResetRestoresIt() throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		Thread.sleep(150); // past the tap timeout
		// The pointer index 1 is packed into the action bits, marking the second finger as the one
		// going down.
		twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 150);
		twoFingers(MotionEvent.ACTION_MOVE, 90, 100, 210, 180);
		// Each angle is taken on the vector from the second finger to the first: (-120, -80) after
		// the move and (-100, -50) before, giving about -146.31 and -153.43 degrees, a turn of
		// about 7.12.
		float turn = (float) (Math.toDegrees(Math.atan2(-80, -120)) - Math.toDegrees(Math.atan2(-50, -100)));
		// The scale is the ratio of finger distances: hypot(120, 80) ≈ 144.22 over hypot(100, 50)
		// ≈ 111.80, about 1.29.
		assertEquals(Math.hypot(120, 80) / Math.hypot(100, 50), paintView.getScaleX(), 0.001);
		assertEquals(turn, layout.getRotation(), 0.001);
		// The fingers' midpoint moves from (150, 125) to (150, 140), so the canvas moves down by
		// 15.
		assertEquals(15f, paintView.getY(), 0.001);
		// the second move comes mapped through the turned layout and still gives the fingers' turn
		twoFingers(MotionEvent.ACTION_MOVE, 90, 100, 210, 180);
		assertEquals(turn, layout.getRotation(), 0.001);
		// dragged far down, the zoomed canvas stops where its top edge meets the layout's
		twoFingers(MotionEvent.ACTION_MOVE, 90, 400, 210, 480);
		android.graphics.RectF shown = new android.graphics.RectF(0, 0, paintView.getWidth(), paintView.getHeight());
		// mapRect applies the view's scale and turn, giving the shown bounds relative to the
		// view's own top; adding getTop puts them in layout coordinates.
		paintView.getMatrix().mapRect(shown);
		assertEquals(0f, paintView.getTop() + shown.top, 0.001);
		twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 90, 400, 210, 480);
		touch(MotionEvent.ACTION_UP, 90, 100);
		// Reset restores scale 1, no turn and no offset.
		click(R.id.btn_reset);
		assertEquals(1f, paintView.getScaleX(), 0);
		assertEquals(0f, layout.getRotation(), 0);
		assertEquals(0f, paintView.getY(), 0);
	}

	/**
	 * Compares only the red, green and blue channels, each within 24, so small colour changes from
	 * JPEG coding and scaling pass.
	 */
	static void assertNear(int expected, int actual) {
		assertEquals(Color.red(expected), Color.red(actual), 24);
		assertEquals(Color.green(expected), Color.green(actual), 24);
		assertEquals(Color.blue(expected), Color.blue(actual), 24);
	}

	/** Draws a line across the middle and opens the canvas size screen on the drawing. */
	Intent strokeAndOpenCanvasSize() {
		// A horizontal line from a quarter to three quarters of the width at mid-height, so the
		// centre pixel (w/2, h/2) is inked.
		stroke(paintView.getWidth() / 4, paintView.getHeight() / 2, paintView.getWidth() * 3 / 4, paintView.getHeight() / 2);
		click(R.id.btn_canvas);
		// The canvas screen is started for a result; its intent is returned both to build that
		// screen and to send the result back later.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Confirms the size at once, before the screen has drawn a frame. */
	@Test
	public void confirmingTheSizeAtOnceKeepsTheDrawing() throws Exception {
		int w = paintView.getWidth(), h = paintView.getHeight();
		Intent open = strokeAndOpenCanvasSize();
		int ink = pixel(w / 2, h / 2);
		ChangeCanvasActivity change = Robolectric.buildActivity(ChangeCanvasActivity.class, open).setup().get();
		change.findViewById(R.id.btn_confirm).performClick();
		// The result carries the path of a file holding the drawing, decoded here as a picture of
		// width w with ink at the old centre.
		Bitmap picture = android.graphics.BitmapFactory.decodeFile(shadowOf(change).getResultIntent().getStringExtra(ChangeCanvasActivity.EXTRA_PATH));
		assertEquals(w, picture.getWidth());
		assertNear(ink, picture.getPixel(w / 2, h / 2));
	}

	@Test
	public void newCanvasSizeComesBackCentredIntoTheDrawing() throws Exception {
		int w = paintView.getWidth(), h = paintView.getHeight();
		Intent open = strokeAndOpenCanvasSize();
		int ink = pixel(w / 2, h / 2);
		ChangeCanvasActivity change = Robolectric.buildActivity(ChangeCanvasActivity.class, open).setup().get();
		View canvasView = change.findViewById(R.id.change_canvas_view);
		// One bitmap is reused for both frames; each draw lets the screen react to the sizes typed
		// before it.
		Bitmap frame = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
		// shrink, then enlarge, drawing a frame after each
		((android.widget.EditText) change.findViewById(R.id.et_width)).setText("40");
		canvasView.draw(new Canvas(frame));
		((android.widget.EditText) change.findViewById(R.id.et_width)).setText(String.valueOf(w + 100));
		((android.widget.EditText) change.findViewById(R.id.et_height)).setText(String.valueOf(h + 60));
		canvasView.draw(new Canvas(frame));
		change.findViewById(R.id.btn_confirm).performClick();
		idle();
		// Confirming finishes the screen after setting its result.
		assertTrue(change.isFinishing());
		Intent result = shadowOf(change).getResultIntent();
		byte[] jpg = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(result.getStringExtra(ChangeCanvasActivity.EXTRA_PATH)));
		Bitmap picture = android.graphics.BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
		assertEquals(w + 100, picture.getWidth());
		assertEquals(h + 60, picture.getHeight());
		// The new size adds 100 px of width and 60 px of height, split evenly, so the old picture
		// sits 50 px right and 30 px down and its centre is at (50 + w/2, 30 + h/2).
		assertNear(ink, picture.getPixel(50 + w / 2, 30 + h / 2));
		// (50 + w/4, 30 + h/4) lies inside the old picture but above the line, so it is white.
		assertNear(Color.WHITE, picture.getPixel(50 + w / 4, 30 + h / 4));
		// (20, 10) lies in the new margin left and above the old picture, which is filled white.
		assertNear(Color.WHITE, picture.getPixel(20, 10));
		// Hands the result to the drawing screen as if the canvas screen had returned it.
		shadowOf(activity).receiveResult(open, android.app.Activity.RESULT_OK, result);
		// Scaling x by w/(w + 100) takes 50 + w/2 to exactly w/2; the expected y scales the old
		// centre row by w/(h + 60).
		assertNear(ink, pixel(w / 2, (30 + h / 2) * w / (h + 60)));
		// (w/4, w/4) is opaque because the loaded picture, white areas included, covers it.
		assertEquals(255, Color.alpha(pixel(w / 4, w / 4)));
		// a new stroke undone leaves the loaded picture as it came, with nothing of before over it
		stroke(20, 20, 60, 20);
		click(R.id.btn_undo);
		assertEquals(255, Color.alpha(pixel(w / 4, w / 4)));
		// The stroke drawn before the size change is gone from the centre; only the loaded picture
		// shows there.
		assertNear(Color.WHITE, pixel(w / 2, h / 2));
		assertNear(ink, pixel(w / 2, (30 + h / 2) * w / (h + 60)));
	}
}
