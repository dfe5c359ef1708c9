package com.example.liusheng.painboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.liusheng.painboard.brush.PaintState;
import com.example.liusheng.painboard.helper.AdFrequencyHelper;
import com.example.liusheng.painboard.tween.FloatTween;
import com.example.liusheng.painboard.tween.IntTween;
import com.example.liusheng.painboard.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J15: the tweens write into PaintState; AdFrequencyHelper keeps its flags in AppPreferences. */
@RunWith(RobolectricTestRunner.class)
public class PainboardLibraryTest {

	@Test
	public void tweensHoldTheEndsAndInterpolateBetween() {
		PaintState state = new PaintState();
		FloatTween f = new FloatTween(2, 12, 100, 200);
		f.apply(state, 150);
		assertEquals(7f, state.floatValue, 0.001);
		f.apply(state, 50);
		assertEquals(2f, state.floatValue, 0);
		f.apply(state, 250);
		assertEquals(12f, state.floatValue, 0);
		new IntTween(0, 10, 0, 100).apply(state, 95);
		assertEquals(9, state.intValue);
	}

	@Test
	public void flagsFollowTheStartDateAndTheFeedFlag() {
		Context context = RuntimeEnvironment.getApplication();
		AdFrequencyHelper.initDateStart(context);
		assertFalse(AdFrequencyHelper.isDateStartYesterday(context));
		AdFrequencyHelper.updateShowFlag(context, "1");
		assertEquals("no", new AppPreferences(context).getString("showFlag", "no"));
		AdFrequencyHelper.setFeedFlag(context, "2");
		assertFalse(AdFrequencyHelper.isFeedFlagOn(context));
		AdFrequencyHelper.upgradeFeedFlag(context);
		assertTrue(AdFrequencyHelper.isFeedFlagOn(context));
		AdFrequencyHelper.updateShowFlag(context, "end");
		AdFrequencyHelper.updateShowFlag(context, "1");
		assertEquals("end", new AppPreferences(context).getString("showFlag", "no"));
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
		new AppPreferences(context).putString("dateStart", yesterday);
		assertTrue(AdFrequencyHelper.isDateStartYesterday(context));
	}
}
