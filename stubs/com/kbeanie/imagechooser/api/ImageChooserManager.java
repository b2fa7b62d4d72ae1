// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which no registry here serves.
// Turns the picture that a chooser answered with into a ChosenImage, with thumbnails at half and a quarter size.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * submit takes the picture's path from the answer's data Uri, looked up through the content
 * resolver for content Uris, or else from the path last given to reinitialize, and calls onError
 * when no file is there; in this stub the type argument and setExtras have no effect.
 */
public class ImageChooserManager {
	private final Activity activity;
	private final boolean shouldCreateThumbnails;
	private ImageChooserListener listener;
	private String filePath;

	public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
		this.activity = activity;
		this.shouldCreateThumbnails = shouldCreateThumbnails;
	}

	public void setExtras(Bundle extras) {
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		this.listener = listener;
	}

	// The path a capture was asked to write to, for answers that carry no data.
	public void reinitialize(String path) {
		filePath = path;
	}

	public void submit(int requestCode, Intent data) {
		String path = filePath;
		if (data != null && data.getData() != null) {
			path = pathOf(data.getData());
		}
		if (path == null || !new File(path).isFile()) {
			listener.onError("No image was chosen");
			return;
		}
		ChosenImage image = new ChosenImage();
		image.filePathOriginal = path;
		image.fileThumbnail = shouldCreateThumbnails ? thumbnail(path, 2) : path;
		image.fileThumbnailSmall = shouldCreateThumbnails ? thumbnail(path, 4) : path;
		listener.onImageChosen(image);
	}

	private String pathOf(Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		String path = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	private String thumbnail(String path, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		File file = new File(activity.getCacheDir(), "thumb_" + sampleSize + "_" + new File(path).getName());
		try {
			FileOutputStream out = new FileOutputStream(file);
			BitmapFactory.decodeFile(path, options).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getPath();
		} catch (Exception e) {
			return path;
		}
	}
}
