// Stand-in for the EZPhotoPicker library (siclo.com.ezphotopicker), which no registry here serves.
package siclo.com.ezphotopicker.api;

import android.app.Activity;
import android.content.Intent;

import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;
import siclo.com.ezphotopicker.api.models.PhotoSource;

public class EZPhotoPick {
	public static final String PICKED_PHOTO_NAMES_KEY = "PICKED_PHOTO_NAMES_KEY";
	public static final int PHOTO_PICK_GALLERY_REQUEST_CODE = 9068;
	public static final int PHOTO_PICK_CAMERA_REQUEST_CODE = 9067;
	static final String CONFIG_KEY = "EZ_PHOTO_PICK_CONFIG";

	// The activity gets RESULT_OK with PICKED_PHOTO_NAMES_KEY (names under config.storageDir) on its 9068 / 9067 request.
	public static void startPhotoPickActivity(Activity activity, EZPhotoPickConfig config) {
		Intent intent = new Intent(activity, EZPhotoPickActivity.class);
		intent.putExtra(CONFIG_KEY, config);
		activity.startActivityForResult(intent, config.photoSource == PhotoSource.CAMERA
				? PHOTO_PICK_CAMERA_REQUEST_CODE : PHOTO_PICK_GALLERY_REQUEST_CODE);
	}
}
