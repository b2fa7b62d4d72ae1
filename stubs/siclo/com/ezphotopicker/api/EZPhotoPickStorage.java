// Stand-in for the EZPhotoPicker library (siclo.com.ezphotopicker), which no registry here serves.
// Photos live as JPEG files in the app's files folder, one folder per storageDir; the latest is remembered.
package siclo.com.ezphotopicker.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * storePhoto shrinks the bitmap so its longer side is at most maxSize (a maxSize of 0 or less
 * keeps its size), names the file by the current time in milliseconds, and records folder and name
 * for loadLatestStoredPhotoBitmap.
 */
public class EZPhotoPickStorage {
	private final Context context;
	private final SharedPreferences prefs;

	public EZPhotoPickStorage(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("ez_photo_pick", Context.MODE_PRIVATE);
	}

	String storePhoto(String folder, Bitmap bitmap, int maxSize) throws IOException {
		File dir = new File(context.getFilesDir(), folder);
		dir.mkdirs();
		String name = System.currentTimeMillis() + ".jpg";
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		try {
			scale(bitmap, maxSize).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		prefs.edit().putString("folder", folder).putString("name", name).commit();
		return name;
	}

	public Bitmap loadStoredPhotoBitmap(String folder, String name, int maxSize) throws IOException {
		File file = new File(new File(context.getFilesDir(), folder), name);
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap == null) {
			throw new IOException("No stored photo " + file);
		}
		return scale(bitmap, maxSize);
	}

	public Bitmap loadLatestStoredPhotoBitmap(int maxSize) throws IOException {
		return loadStoredPhotoBitmap(prefs.getString("folder", ""), prefs.getString("name", ""), maxSize);
	}

	private static Bitmap scale(Bitmap bitmap, int maxSize) {
		int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (maxSize <= 0 || longest <= maxSize) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longest,
				bitmap.getHeight() * maxSize / longest, true);
	}
}
