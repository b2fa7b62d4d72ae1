// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which no registry here serves.
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

public class ChosenImages {
	private final List<ChosenImage> images = new ArrayList<ChosenImage>();

	public int size() {
		return images.size();
	}

	public ChosenImage getImage(int index) {
		return images.get(index);
	}
}
