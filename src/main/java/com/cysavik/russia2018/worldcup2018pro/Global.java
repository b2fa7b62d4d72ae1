package com.cysavik.russia2018.worldcup2018pro;

import android.app.Application;

public class Global extends Application {
	// Appended to the external storage path: where SaveImage writes and Share_Image reads.
	public static String APP_PATH = "/WorldCup2018Pro";
	public static String global_thumbnailFilePath;
	/**
	 * The picture the editor opens. Tests set it before starting FinalActivity.
	 */
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
