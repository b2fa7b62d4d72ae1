/*
 * Copies a drawable's bitmap into a flat int array indexed y * width + x, the layout
 * OilFilter.filter reads.
 */
package oilfilters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class AndroidUtils {
	// The drawable's ARGB pixels, row by row.
	public static int[] drawableToIntArray(Drawable drawable) {
		// Any other drawable type throws ClassCastException here.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}
}
