/*
 * Reads the default display once at construction into display metrics and a pixel-format
 * descriptor. It then turns them into width, height, density bucket, color count, orientation and
 * rotation. Each value is written twice, into a Tree under flat keys and into a JSONObject under
 * the same names. asTree fills both only while the tree is still empty, whereas acquire refills
 * them on every call, so toJson returns an empty object until one of those two has run.
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.norvavo.android.common.Tree;
import com.norvavo.android.protocol.JsonUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Collects data about Android device's display
 */
public class ScreenCondition extends Condition implements ConditionModel {
	/**
	 * Filled once in createObjects; later fetches, including repeated acquire calls, reuse these
	 * construction-time numbers for width and density.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();
	Display defaultDisplay;
	PixelFormat pixelFormat;
	/**
	 * Starts empty and is filled lazily; its emptiness is the signal asTree uses to decide whether
	 * a fetch is still needed.
	 */
	Tree resultTree = new Tree();
	JSONObject screenJson = new JSONObject();

	public ScreenCondition(Context context) {
		super(context);
		createObjects(context);
	}

	/* (non-Javadoc)
	 * @see com.norvavo.android.conditions.ConditionModel#asTree()
	 */
	@Override
	public Tree asTree() {
		if (resultTree.getItems().isEmpty()){
			fetchScreenConditionInfo();
		}
		return resultTree;
	}

	private void createObjects(Context context) {
		defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		defaultDisplay.getMetrics(displayMetrics);
		// Runs after the display is obtained because the format code comes from it;
		// getPixelFormatInfo fills the bitsPerPixel field that the color count uses.
		pixelFormat = new PixelFormat();
		PixelFormat.getPixelFormatInfo(defaultDisplay.getPixelFormat(), pixelFormat);
	}	

	private void fetchScreenConditionInfo() {
		fetchResolution();
		fetchOrientation();
	}

	private void fetchResolution() {
		resultTree.setValue("width", displayMetrics.widthPixels);
		JsonUtils.safePut(screenJson, "width", displayMetrics.widthPixels);
		// The tree's height is read live from the display, while the JSON height comes from the
		// metrics cached at construction.
		resultTree.setValue("height", defaultDisplay.getHeight());
		JsonUtils.safePut(screenJson, "height", displayMetrics.heightPixels);
		resultTree.setValue("density", mapDensityToString(displayMetrics));
		JsonUtils.safePut(screenJson, "density", mapDensityToString(displayMetrics));
		// Subtraction binds tighter than the shift, so this is 2 << (bits - 1), which is 2 to the
		// power of bitsPerPixel; 24 bits give 2 << 23 = 16777216.
		resultTree.setValue("colors", (2L << pixelFormat.bitsPerPixel - 1));
		JsonUtils.safePut(screenJson, "colors", (2L << pixelFormat.bitsPerPixel - 1));
	}

	/**
	 * Maps the exact standard densityDpi values to bucket names; any other value is spelled out,
	 * so 420 gives "420dpi".
	 */
	static String mapDensityToString(DisplayMetrics displayMetrics) {
		String densityBucket;
		switch (displayMetrics.densityDpi) {
		case 120:
			densityBucket = "ldpi";
			break;
		case 160:
			densityBucket = "mdpi";
			break;
		case 213:
			densityBucket = "tvdpi";
			break;
		case 240:
			densityBucket = "hdpi";
			break;
		case 320:
			densityBucket = "xhdpi";
			break;
		case 480:
			densityBucket = "xxhdpi";
			break;
		case 640:
			densityBucket = "xxxhdpi";
			break;
		default:
			densityBucket = displayMetrics.densityDpi + "dpi";
			break;
		}
		return densityBucket;
	}     

	private void fetchOrientation() {
		String screenOrientation = getScreenOrientation();
		resultTree.setValue("orientation", screenOrientation);
		JsonUtils.safePut(screenJson, "orientation", screenOrientation);
		resultTree.setValue("rotation", getScreenRotation());
		JsonUtils.safePut(screenJson, "rotation", getScreenRotation());
	}

	private static String mapScreenOrientation(int orientation) {
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			return "landscape";
		case Configuration.ORIENTATION_PORTRAIT:
			return "portrait";
		case Configuration.ORIENTATION_SQUARE:
			return "square";
		case Configuration.ORIENTATION_UNDEFINED:
		default:
			return "undefined";
		}
	}

	/**
	 * Derives orientation from the display's current width and height rather than from the
	 * configuration, so 1080 by 1920 is portrait and equal sides give square.
	 */
	public String getScreenOrientation() {
		int orientation = Configuration.ORIENTATION_UNDEFINED;
		int width = defaultDisplay.getWidth();
		int height = defaultDisplay.getHeight();

		if (width > height) {
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		} else if (width < height) {
			orientation = Configuration.ORIENTATION_PORTRAIT;
		} else { // height == width
			orientation = Configuration.ORIENTATION_SQUARE;
		}

		return mapScreenOrientation(orientation);
	}   

	/**
	 * Tries Display.getRotation through reflection; only a missing method falls back to the
	 * orientation guess, while any other failure leaves the result at 0.
	 */
	public int getScreenRotation() {
		int rotation = 0;

		try {
			rotation = getFroyoScreenRotation();
		} catch (NoSuchMethodException e) {
			rotation = getFallbackScreenRotation();
		} catch (Exception e) {
		}

		return rotation;
	}

	private int getFroyoScreenRotation() throws Exception {
		int rotation = 0; // = Surface.ROTATION_0 

		// Get Display.getRotation() method reflectively
		Class<? extends Object> cls = defaultDisplay.getClass();
		Method rotationMethod = cls.getMethod("getRotation");
		int rotationVal = (Integer) rotationMethod.invoke(defaultDisplay);     

		// Surface rotation codes 0 to 3 are quarter turns, so code 2 becomes 180 degrees; unknown
		// codes count as 0.
		switch (rotationVal) {
		case 0:  rotation = 0;  break; 
		case 1:  rotation = 90;  break;
		case 2:  rotation = 180; break;
		case 3:  rotation = 270; break;
		default: rotation = 0;   break; 
		}

		return rotation;
	}

	/**
	 * Without getRotation, landscape is taken as a 90-degree turn and everything else as 0.
	 */
	private int getFallbackScreenRotation() {
		String orient = getScreenOrientation(); 
		if (orient != null && orient.equals("landscape"))
			return 90;
		return 0;
	}

	@Override
	public void acquire() {
		fetchScreenConditionInfo();
	}

	@Override
	public JSONObject toJson() {
		return screenJson;
	}

}
