/*
 * Calls each painboard library helper directly, the way its callers do, and checks what comes
 * back. The helpers covered are tweens writing into a PaintState, ad-frequency flags kept in
 * preferences, BitmapItem and the DrawViewTest view, view and grid helpers with permission checks,
 * and asset copying with sampled decoding. Each test builds its own context or activity and shares
 * no fields with the others. Only the drawing test runs in native graphics mode, so only there are
 * rendered pixels real.
 */
package com.example.liusheng.painboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.format.DateUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.View.BitmapItem;
import com.example.liusheng.painboard.brush.PaintState;
import com.example.liusheng.painboard.helper.AdFrequencyHelper;
import com.example.liusheng.painboard.lib.activity.DrawViewTest;
import com.example.liusheng.painboard.tween.FloatTween;
import com.example.liusheng.painboard.tween.IntTween;
import com.example.liusheng.painboard.util.AppAssetManager;
import com.example.liusheng.painboard.util.AppPreferences;
import com.example.liusheng.painboard.util.BitmapDecoder;
import com.example.liusheng.painboard.util.GridSpacingDecoration;
import com.example.liusheng.painboard.util.PermissionUtils;
import com.example.liusheng.painboard.util.ViewBackgrounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The painboard library calls as their callers make them. */
@RunWith(RobolectricTestRunner.class)
public class PainboardLibraryTest {

	@Test
	public void tweensHoldTheEndsAndInterpolateBetween() {
		PaintState state = new PaintState();
		FloatTween f = new FloatTween(2, 12, 100, 200);
		f.apply(state, 150);
		// The tween runs from 2 to 12 over times 100 to 200; at 150, halfway, the value is 7.
		assertEquals(7f, state.floatValue, 0.001);
		f.apply(state, 50);
		// Before the start time the value holds at the first end, 2, and after the end time at 12.
		assertEquals(2f, state.floatValue, 0);
		f.apply(state, 250);
		assertEquals(12f, state.floatValue, 0);
		new IntTween(0, 10, 0, 100).apply(state, 95);
		// From 0 to 10 over times 0 to 100, time 95 gives 9.5, which comes out as the int 9.
		assertEquals(9, state.intValue);
	}

	@Test
	public void flagsFollowTheStartDateAndTheFeedFlag() {
		Context context = RuntimeEnvironment.getApplication();
		AdFrequencyHelper.initDateStart(context);
		// initDateStart records today, so the start date is not yesterday.
		assertFalse(AdFrequencyHelper.isDateStartYesterday(context));
		AdFrequencyHelper.updateShowFlag(context, "1");
		// After updating with "1", the stored show flag reads as "no".
		assertEquals("no", new AppPreferences(context).getString("showFlag", "no"));
		AdFrequencyHelper.setFeedFlag(context, "2");
		assertFalse(AdFrequencyHelper.isFeedFlagOn(context));
		AdFrequencyHelper.upgradeFeedFlag(context);
		// A feed flag set to "2" reads as off until upgradeFeedFlag turns it on.
		assertTrue(AdFrequencyHelper.isFeedFlagOn(context));
		AdFrequencyHelper.updateShowFlag(context, "end");
		AdFrequencyHelper.updateShowFlag(context, "1");
		// Once "end" is stored, a later update with "1" does not replace it.
		assertEquals("end", new AppPreferences(context).getString("showFlag", "no"));
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS));
		// Writing a date one day back, in yyyy-MM-dd form, under "dateStart" makes the start date
		// count as yesterday.
		new AppPreferences(context).putString("dateStart", yesterday);
		assertTrue(AdFrequencyHelper.isDateStartYesterday(context));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void bitmapItemsAndTheTestDrawViewDraw() {
		Bitmap square = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.BLUE);
		BitmapItem item = new BitmapItem(square);
		// With no rotation step and no rotation, the square is drawn unturned.
		item.rotationStep = 0;
		item.rotation = 0;
		item.setPosition(50, 50);
		Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		item.draw(new Canvas(out));
		assertEquals(Color.BLUE, out.getPixel(50, 50));
		// The 10 px square drawn at (50, 50) covers its centre but does not reach (30, 30), which
		// stays transparent.
		assertEquals(0, out.getPixel(30, 30));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DrawViewTest view = new DrawViewTest(activity);
		view.setBitmapImg(square); // before its canvas is made
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
		// The picture set before layout is still drawn once the view has its canvas.
		assertEquals(Color.BLUE, draw(view).getPixel(5, 5));
		touch(view, MotionEvent.ACTION_DOWN, 20, 20);
		touch(view, MotionEvent.ACTION_MOVE, 60, 20);
		touch(view, MotionEvent.ACTION_MOVE, 100, 20);
		// A drag from x 20 to 100 draws a red line through (50, 20).
		assertEquals(Color.RED, draw(view).getPixel(50, 20));
		view.setDrawStatus(-1);
		touch(view, MotionEvent.ACTION_DOWN, 20, 20);
		touch(view, MotionEvent.ACTION_MOVE, 100, 20);
		// With draw status -1, the same drag clears the line back to transparent.
		assertEquals(0, draw(view).getPixel(50, 20));
		// a second finger down starts a turn; the view turns as far as the fingers do
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		secondFinger(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 150);
		secondFinger(view, MotionEvent.ACTION_MOVE, 200, 200);
		// The vector from the first finger to the second goes from (100, 50), about 26.57 degrees,
		// to (100, 100), 45 degrees, so the view turns about 18.43 degrees.
		assertEquals(45 - Math.toDegrees(Math.atan2(50, 100)), view.getRotation(), 0.001);
	}

	/** A two-finger event: the first finger stays at (100, 100). */
	static void secondFinger(View view, int action, float x, float y) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		props[0].id = 0;
		props[1].id = 1;
		coords[0].x = 100;
		coords[0].y = 100;
		coords[1].x = x;
		coords[1].y = y;
		// Both times are 0 and the source is 0; the event is not recycled.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void touch(View view, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	static Bitmap draw(View view) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	@Test
	public void viewHelpersSetBackgroundsSpacingAndPermissions() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = new View(activity);
		ViewBackgrounds.setRoundedBackground(view, 8, 8, 0, 0, 2, Color.BLACK, Color.YELLOW);
		// The rounded background is a GradientDrawable whose fill is the last colour passed.
		assertEquals(Color.YELLOW, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());

		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new GridLayoutManager(activity, 2));
		list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
				return new RecyclerView.ViewHolder(new View(parent.getContext())) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			public int getItemCount() {
				return 4;
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		Rect first = new Rect();
		new GridSpacingDecoration().getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
		// In a two-column grid, the decoration gives the first item offsets of 20 on the left, top
		// and bottom and 0 on the right.
		assertEquals(new Rect(20, 20, 0, 20), first);
		Rect fourth = new Rect();
		new GridSpacingDecoration().getItemOffsets(fourth, list.getChildAt(3), list, new RecyclerView.State());
		// The fourth item, in the second row and second column, gets 20 on the left, right and
		// bottom and 0 on top.
		assertEquals(new Rect(20, 0, 20, 20), fourth);

		// Camera permission is reported missing until the application is granted it.
		assertFalse(PermissionUtils.hasCameraPermission(activity));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertTrue(PermissionUtils.hasCameraPermission(activity));
		PermissionUtils.requestWriteStoragePermission(activity);
		// The write-storage request goes out with request code 1010.
		assertEquals(1010, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void assetsAreCopiedAndResourcesDecodedSampled() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppAssetManager assets = AppAssetManager.getInstance(context);
		assertTrue(assets.copyAssets("defaultConfig.json", "defaultConfig.json"));
		// Copying again when the file is already in the cache still reports success.
		assertTrue(assets.copyAssets("defaultConfig.json", "defaultConfig.json")); // already there
		File copy = assets.getCacheFile("defaultConfig.json");
		// The source asset is read from a path relative to the working directory, so the test
		// expects to run from the module folder.
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/defaultConfig.json")), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
		assertTrue(assets.isVersionUpgraded());
		// isVersionUpgraded reports true once, then false on the next call.
		assertFalse(assets.isVersionUpgraded());
		// an upgrade replaces the older copies inside a copied folder
		assertTrue(assets.copyAssets("webkit", "webkit"));
		File older = assets.getCacheFile("webkit/android-weberror.png");
		long size = older.length();
		Files.write(older.toPath(), "old".getBytes(StandardCharsets.UTF_8));
		// Writing a different stored version code makes the next copy treat the app as upgraded.
		context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putInt("app_version_code", 398).commit();
		assertTrue(assets.copyAssets("webkit", "webkit"));
		// The upgraded copy overwrites the changed file, restoring the asset's original size.
		assertEquals(size, older.length());

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 400;
		options.outHeight = 300;
		// Halving 400 × 300 once gives 200 × 150, still above 100 × 100 both ways; the asserted
		// sample size is 2.
		assertEquals(2, BitmapDecoder.calculateInSampleSize(options, 100, 100));
		Bitmap sampled = BitmapDecoder.decodeSampledResource(context, R.drawable.bg_image_preview_1, 10, 10);
		assertEquals(12, sampled.getWidth());
		// The sampled decode returns a bitmap 12 px wide that can be drawn on.
		assertTrue(sampled.isMutable());
	}
}
