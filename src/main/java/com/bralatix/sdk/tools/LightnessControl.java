/*
 * Reads and changes screen brightness at two levels: the current activity's window, through its
 * layout parameters, and the system-wide setting in Settings.System. Both levels use integers on a
 * 0–255 scale, which the window stores as a fraction. The system setter updates the window first,
 * then writes the setting and notifies observers. Auto-brightness mode can be queried and
 * switched.
 */
package com.bralatix.sdk.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

public class LightnessControl {
	private static final String LOG_TAG_SDK = "JoyYouSDK";
	
	/**
	 * 判断是否是自动亮度
	 */
	public static boolean isAutoBrightness(Activity aty){  
		boolean automaticBrightness = false;  
		ContentResolver aContentResolver = aty.getContentResolver();  
		try{  
			// Any failure to read the mode leaves the result false.
			automaticBrightness = Settings.System.getInt(aContentResolver,  
					Settings.System.SCREEN_BRIGHTNESS_MODE) ==  
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;  
		}catch (Exception e){  
			e.printStackTrace();  
			Log.v(LOG_TAG_SDK, "get screen_brightness_mode failed");
		}  
		return automaticBrightness;  
	}
	
	/**
	 * 改变APP的亮度
	 * @param value In range [1,255].
	 */
	public static void SetAppLightness(Activity aty, int value){  
		try{  
			WindowManager.LayoutParams lp = aty.getWindow().getAttributes();  
			// Zero or negative input becomes 1, so the window never goes fully dark; for example,
			// 51 gives 0.2.
			lp.screenBrightness = (float) (value<=0?1:value) / 255;  
			aty.getWindow().setAttributes(lp);  
		}catch (Exception e){  
			e.printStackTrace();  
			Log.v(LOG_TAG_SDK, "change app screen brightness failed");
		}  
	}
	
	/**
	 * 改变系统的亮度
	 * @param value In range [1,255].
	 */
	public static void SetSysLightness(Activity aty, int value){  
		// The window changes first, so it has already changed even if the system write fails.
		SetAppLightness(aty, value);
		SaveToSys(aty, value);
	}
	
	/**
	 * 获取当前系统亮度
	 */
	public static int GetSysLightness(Activity aty){  
		// Returns -1 when the setting is absent.
		return Settings.System.getInt(aty.getContentResolver(),  
	            Settings.System.SCREEN_BRIGHTNESS, -1);
	}
	
	/**
	 * 亮度值存入系统
	 */
	public static void SaveToSys(Activity aty, int value){  
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		Settings.System.putInt(aty.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
		// Notifying the setting's URI lets observers of it see the new value.
		aty.getContentResolver().notifyChange(uri, null);
	}
	
	/**
	 * 获取当前APP亮度
	 */
	public static int GetAppLightness(Activity aty){  
		// With no window override, screenBrightness is -1, so this returns -255.
		return (int) (aty.getWindow().getAttributes().screenBrightness * 255.0f);
	}
	
	/**
	 * 关闭自动亮度
	 */
	public static void switchAutoBrightnessOff(Activity aty){  
		Settings.System.putInt(aty.getContentResolver(),   
                Settings.System.SCREEN_BRIGHTNESS_MODE,  
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}
	
	/**
	 * 开启自动亮度
	 */
	public static void switchAutoBrightnessOn(Activity aty){  
		Settings.System.putInt(aty.getContentResolver(),   
                Settings.System.SCREEN_BRIGHTNESS_MODE,  
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}
}
