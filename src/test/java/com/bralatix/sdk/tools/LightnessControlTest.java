/*
 * Exercises LightnessControl against a Robolectric activity, checking both places it keeps
 * brightness: the window's screenBrightness fraction and the system SCREEN_BRIGHTNESS settings.
 * App-level calls read and write only the window, scaling by 255. System calls write the setting,
 * and some also touch the window. Each test starts from unset settings and no window override.
 */
package com.bralatix.sdk.tools;

import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightnessControlTest {
	/**
	 * JUnit builds a new instance per test, so every test gets a fresh activity and resolver.
	 */
	private final Activity aty = Robolectric.buildActivity(Activity.class).setup().get();
	private final ContentResolver resolver = aty.getContentResolver();

	/**
	 * Returns the raw 0..1 fraction; -1 is Android's no-override value.
	 */
	private float window() {
		return aty.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void isAutoBrightnessReadsTheModeAndIsFalseWhenUnset() {
		assertFalse(LightnessControl.isAutoBrightness(aty));
		putInt(resolver, SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		assertTrue(LightnessControl.isAutoBrightness(aty));
	}

	@Test
	public void switchesAutoBrightnessOnAndOff() {
		LightnessControl.switchAutoBrightnessOn(aty);
		assertTrue(LightnessControl.isAutoBrightness(aty));
		LightnessControl.switchAutoBrightnessOff(aty);
		assertEquals(SCREEN_BRIGHTNESS_MODE_MANUAL, getInt(resolver, SCREEN_BRIGHTNESS_MODE, -1));
	}

	@Test
	public void setAppLightnessSetsTheWindowAndTurnsZeroIntoOne() {
		LightnessControl.SetAppLightness(aty, 128);
		// 128 is stored as 128/255f; it is compared exactly because both sides divide the same
		// way.
		assertEquals(128 / 255f, window(), 0f);
		LightnessControl.SetAppLightness(aty, 0);
		assertEquals(1 / 255f, window(), 0f);
	}

	@Test
	public void getAppLightnessReadsTheWindowAndIsMinus255WithoutOverride() {
		// With no override the window holds -1, and -1 × 255 gives -255.
		assertEquals(-255, LightnessControl.GetAppLightness(aty));
		LightnessControl.SetAppLightness(aty, 255);
		assertEquals(255, LightnessControl.GetAppLightness(aty));
	}

	@Test
	public void setSysLightnessClampsOnlyTheWindow() {
		LightnessControl.SetSysLightness(aty, -5);
		// -5 is raised to the 1/255 floor in the window, while the setting keeps -5.
		assertEquals(1 / 255f, window(), 0f);
		assertEquals(-5, LightnessControl.GetSysLightness(aty));
	}

	@Test
	public void saveToSysStoresAndNotifiesButLeavesTheWindow() {
		LightnessControl.SaveToSys(aty, 100);
		assertEquals(100, getInt(resolver, SCREEN_BRIGHTNESS, -1));
		// The store notifies once by itself; SaveToSys notifies again.
		assertEquals(2, shadowOf(resolver).getNotifiedUris().size());
		assertEquals(getUriFor(SCREEN_BRIGHTNESS), shadowOf(resolver).getNotifiedUris().get(1).uri);
		assertEquals(-1f, window(), 0f);
	}

	@Test
	public void getSysLightnessReadsTheSettingAndIsMinus1WhenUnset() {
		// The unset setting falls back to -1.
		assertEquals(-1, LightnessControl.GetSysLightness(aty));
		putInt(resolver, SCREEN_BRIGHTNESS, 50);
		assertEquals(50, LightnessControl.GetSysLightness(aty));
	}
}
