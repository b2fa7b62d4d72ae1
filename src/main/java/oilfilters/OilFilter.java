/*
 * Turns a flat ARGB pixel array into a new oil-painted array of the same size; levels and range
 * are read when filter runs.
 */
package oilfilters;

import java.util.Arrays;

// Oil paint: each pixel takes the mean colour of the fullest intensity bin among the pixels within range of it.
public class OilFilter {
	private int levels = 20;
	private int range = 3;

	public void setLevels(int levels) {
		this.levels = levels;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public int[] filter(int[] pixels, int width, int height) {
		int[] out = new int[pixels.length];
		int[] count = new int[levels];
		int[] red = new int[levels];
		int[] green = new int[levels];
		int[] blue = new int[levels];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				Arrays.fill(count, 0);
				Arrays.fill(red, 0);
				Arrays.fill(green, 0);
				Arrays.fill(blue, 0);
				// The window is clamped at the edges, so border pixels see fewer neighbours; range
				// 3 gives up to 7x7.
				for (int ny = Math.max(0, y - range); ny <= Math.min(height - 1, y + range); ny++) {
					for (int nx = Math.max(0, x - range); nx <= Math.min(width - 1, x + range); nx++) {
						int c = pixels[ny * width + nx];
						int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
						// At most 765 * 20 / 768 = 19, so the bin stays below levels.
						int bin = (r + g + b) * levels / (3 * 256);
						count[bin]++;
						red[bin] += r;
						green[bin] += g;
						blue[bin] += b;
					}
				}
				// Ties keep the lowest bin; count[max] is never zero because the pixel itself is
				// counted.
				int max = 0;
				for (int i = 1; i < levels; i++) {
					if (count[i] > count[max]) {
						max = i;
					}
				}
				out[y * width + x] = (pixels[y * width + x] & 0xFF000000) | (red[max] / count[max] << 16)
						| (green[max] / count[max] << 8) | (blue[max] / count[max]);
			}
		}
		return out;
	}
}
