/*
 * Builds one-row bitmaps from listed colours, runs each effect and compares pixel by pixel as hex
 * strings, so a failure shows readable colours; the two random effects are checked by properties
 * that hold for any random draw.
 */
package AppUtils;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageEffectsUtilsTest {

	private static Bitmap pixels(int... colors) {
		return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
	}

	private static void assertPixels(Bitmap result, int... expected) {
		for (int i = 0; i < expected.length; i++) {
			assertEquals(Integer.toHexString(expected[i]), Integer.toHexString(result.getPixel(i, 0)));
		}
	}

	@Test
	public void eachEffectFollowsItsPixelRuleAndKeepsAlpha() {
		// The first pixel is half transparent, so every expectation also checks that alpha 0x80
		// survives; black and white probe both clamps.
		Bitmap src = pixels(0x80C81E64, 0xFF000000, 0xFFFFFFFF);
		assertPixels(ImageEffectsUtils.Brightness(src, 60), 0x80FF5AA0, 0xFF3C3C3C, 0xFFFFFFFF);
		assertPixels(ImageEffectsUtils.Brightness(src, -60), 0x808C0028, 0xFF000000, 0xFFC3C3C3);
		assertPixels(ImageEffectsUtils.GreyScale(src), 0x80585858, 0xFF000000, 0xFFFFFFFF);
		assertPixels(ImageEffectsUtils.Invert(src), 0x8037E19B, 0xFFFFFFFF, 0xFF000000);
		assertPixels(ImageEffectsUtils.ColorFilter(src, 0.5, 0.0, 2.0), 0x806400C8, 0xFF000000, 0xFF7F00FF);
		assertPixels(ImageEffectsUtils.SepiaToneRed(src, 10, 10.0, 10.0, 0.0), 0x80BCBC58, 0xFF646400, 0xFFFFFFFF);
		assertPixels(ImageEffectsUtils.Contrast(src, 100.0), 0x80FF0011, 0xFF000000, 0xFFFFFFFF);
		assertPixels(ImageEffectsUtils.Saturation(pixels(0xFF806060), 3), 0xFF802020);

		Bitmap flea = ImageEffectsUtils.applyFleaEffect(src);
		// A thousand transparent black pixels: snow can only turn one into 0x00FFFFFF, about a
		// hundred should turn, and the 50..150 band allows for chance.
		Bitmap snow = ImageEffectsUtils.SnowEffect(pixels(new int[1000]));
		int white = 0;
		for (int i = 0; i < 1000; i++) {
			int speck = snow.getPixel(i, 0);
			assertTrue(speck == 0 || speck == 0x00FFFFFF);
			white += speck == 0 ? 0 : 1;
		}
		assertTrue(white > 50 && white < 150);
		// Flea only adds bits, so ANDing its pixel with the source gives the source back.
		assertEquals(src.getPixel(0, 0), flea.getPixel(0, 0) & src.getPixel(0, 0));
		assertEquals(0xFF, Color.alpha(flea.getPixel(1, 0)));
	}
}
