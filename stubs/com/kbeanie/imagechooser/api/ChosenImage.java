// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which no registry here serves.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
	String filePathOriginal;
	String fileThumbnail;
	String fileThumbnailSmall;

	public String getFilePathOriginal() {
		return filePathOriginal;
	}

	public String getFileThumbnail() {
		return fileThumbnail;
	}

	public String getFileThumbnailSmall() {
		return fileThumbnailSmall;
	}
}
