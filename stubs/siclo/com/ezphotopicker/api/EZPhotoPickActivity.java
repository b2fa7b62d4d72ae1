// Stand-in for the EZPhotoPicker library (siclo.com.ezphotopicker), which no registry here serves.
// Asks the device's own gallery or camera for a picture and stores a copy in the app's storage.
package siclo.com.ezphotopicker.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.InputStream;
import java.util.ArrayList;

import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;
import siclo.com.ezphotopicker.api.models.PhotoSource;

public class EZPhotoPickActivity extends Activity {
	private EZPhotoPickConfig config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = (EZPhotoPickConfig) getIntent().getSerializableExtra(EZPhotoPick.CONFIG_KEY);
		if (savedInstanceState == null) {
			startActivityForResult(config.photoSource == PhotoSource.CAMERA
					? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setResult(RESULT_CANCELED);
		if (resultCode == RESULT_OK && data != null) {
			try {
				Bitmap bitmap;
				if (data.getData() != null) {
					InputStream in = getContentResolver().openInputStream(data.getData());
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} else {
					// The camera answers with its picture in the "data" extra.
					bitmap = (Bitmap) data.getParcelableExtra("data");
				}
				if (bitmap != null) {
					ArrayList<String> names = new ArrayList<String>();
					names.add(new EZPhotoPickStorage(this).storePhoto(config.storageDir, bitmap, config.exportingSize));
					setResult(RESULT_OK, new Intent().putStringArrayListExtra(EZPhotoPick.PICKED_PHOTO_NAMES_KEY, names));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
