/*
 * Shows a saved picture and shares it: onCreate resolves the "path" extra under the external
 * storage folder named by Global.APP_PATH and decodes it into saved_image, and the share button
 * sends that file's Uri with the share_text string.
 */
package com.cysavik.russia2018.worldcup2018pro;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import AppUtils.AppUtils;

public class Share_Image extends Activity {
	File mFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_image);
		// mFile is kept so that the click handler shares the same file that was shown.
		mFile = new File(Environment.getExternalStorageDirectory() + Global.APP_PATH, getIntent().getStringExtra("path"));
		((ImageView) findViewById(R.id.saved_image)).setImageBitmap(BitmapFactory.decodeFile(mFile.getPath()));
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.shareImageWithAppLink(Share_Image.this, Uri.fromFile(mFile), getString(R.string.share_text));
			}
		});
	}
}
