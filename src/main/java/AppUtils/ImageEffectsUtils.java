/*
 * Every public effect takes the same path: getPixels copies src into a row-major int array, the
 * loop rewrites each entry in place, and toBitmap builds a new bitmap of the same size from it, so
 * src is left as it was. Most effects go through argb; the flea and snow effects set bits
 * directly, and Saturation works in HSV. The random effects make an unseeded Random on each call,
 * so two calls give different results.
 */
package AppUtils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

// Photo effects, each a new bitmap computed pixel by pixel from its input; alpha stays, channels clamp to 0..255.
public class ImageEffectsUtils {
	/**
	 * Shared static slot that the tests read as the photo the editor holds, and reset to null
	 * between editors; no method of this class reads or writes it.
	 */
	public static Bitmap imageBitmap;

	/**
	 * Adds value to every channel, e.g. 0x80C81E64 with 60 gives red 260, clamped to 255, green 90
	 * and blue 160, so 0x80FF5AA0.
	 */
	public static Bitmap Brightness(Bitmap src, int value) {
		int[] pixels = getPixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			pixels[i] = argb(c, Color.red(c) + value, Color.green(c) + value, Color.blue(c) + value);
		}
		return toBitmap(src, pixels);
	}

	public static Bitmap GreyScale(Bitmap src) {
		int[] pixels = getPixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int grey = grey(pixels[i]);
			pixels[i] = argb(pixels[i], grey, grey, grey);
		}
		return toBitmap(src, pixels);
	}

	public static Bitmap Invert(Bitmap src) {
		int[] pixels = getPixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			pixels[i] = argb(c, 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c));
		}
		return toBitmap(src, pixels);
	}

	public static Bitmap ColorFilter(Bitmap src, double red, double green, double blue) {
		int[] pixels = getPixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			pixels[i] = argb(c, (int) (Color.red(c) * red), (int) (Color.green(c) * green), (int) (Color.blue(c) * blue));
		}
		return toBitmap(src, pixels);
	}

	public static Bitmap SepiaToneRed(Bitmap src, int depth, double red, double green, double blue) {
		int[] pixels = getPixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int grey = grey(pixels[i]);
			pixels[i] = argb(pixels[i], (int) (grey + depth * red), (int) (grey + depth * green), (int) (grey + depth * blue));
		}
		return toBitmap(src, pixels);
	}

	// Noise: every pixel takes the bits of a random colour.
	public static Bitmap applyFleaEffect(Bitmap src) {
		int[] pixels = getPixels(src);
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			// nextInt(0x1000000) yields 0..0xFFFFFF, so the OR touches only the colour bits: alpha
			// stays, and a channel can gain bits but never lose them.
			pixels[i] |= random.nextInt(0x1000000);
		}
		return toBitmap(src, pixels);
	}

	public static Bitmap Contrast(Bitmap src, double value) {
		// A value of 100 gives factor 4 and 0 gives 1, which changes nothing; -100 gives 0, which
		// flattens every channel to 127.
		double contrast = Math.pow((100 + value) / 100, 2);
		int[] pixels = getPixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			pixels[i] = argb(c, stretch(Color.red(c), contrast), stretch(Color.green(c), contrast), stretch(Color.blue(c), contrast));
		}
		return toBitmap(src, pixels);
	}

	// One pixel in ten turns white.
	public static Bitmap SnowEffect(Bitmap src) {
		int[] pixels = getPixels(src);
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			if (random.nextInt(10) == 0) {
				pixels[i] |= 0xFFFFFF;
			}
		}
		return toBitmap(src, pixels);
	}

	public static Bitmap Saturation(Bitmap src, int level) {
		int[] pixels = getPixels(src);
		float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			hsv[1] = Math.min(1f, hsv[1] * level);
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		return toBitmap(src, pixels);
	}

	private static int stretch(int channel, double contrast) {
		// Maps the channel to -0.5..0.5 around mid grey, scales it and maps it back; results can
		// leave 0..255 and rely on the clamp in argb, e.g. at factor 4 a channel of 200 gives 417,
		// then 255, and 100 gives 17.
		return (int) (((channel / 255.0 - 0.5) * contrast + 0.5) * 255);
	}

	private static int grey(int c) {
		// The weights sum to 1, so the result stays in 0..255; the cast truncates, e.g. 200, 30,
		// 100 give 88.81, then 88.
		return (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
	}

	private static int argb(int source, int red, int green, int blue) {
		return Color.argb(Color.alpha(source), clamp(red), clamp(green), clamp(blue));
	}

	private static int clamp(int channel) {
		return Math.max(0, Math.min(255, channel));
	}

	private static int[] getPixels(Bitmap src) {
		int[] pixels = new int[src.getWidth() * src.getHeight()];
		// The stride equals the width, so index y * width + x holds pixel (x, y).
		src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return pixels;
	}

	private static Bitmap toBitmap(Bitmap src, int[] pixels) {
		// Always ARGB_8888, whatever config src had.
		return Bitmap.createBitmap(pixels, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
