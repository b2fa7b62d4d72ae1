/*
 * Feeds a grid with image cells, taken either from an array of drawable resource ids or from a
 * list of image path strings loaded through Picasso. The constructor fixes which source applies:
 * the path constructor leaves Imageid null, and getCount and getView branch on that null. getView
 * reuses a recycled cell when one is passed in, otherwise it inflates grid_item, and in both cases
 * it binds the image for the position.
 */
package com.cysavik.russia2018.worldcup2018pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import evravex.OpenImagesActivity;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Null exactly when the adapter was built from paths, so every branch below uses it as the
	 * mode flag.
	 */
	private final int Imageid[];
	/**
	 * Set only by the path constructor and left null in resource-id mode, where nothing reads it.
	 */
	ArrayList<String> paths;

	public ImageAdapter(Context c, int[] Imageid) {
		mContext = c;
		this.Imageid = Imageid;
	}
	public ImageAdapter(OpenImagesActivity activity,
			ArrayList<String> listOfAllImages) {
		mContext = activity;
		paths = listOfAllImages;
		Imageid = null;

	}

	public int getCount() {
		if (Imageid == null) {
			return paths.size();
		} else {
			return Imageid.length;
		}
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the image, so callers get an Integer index.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		@SuppressWarnings("static-access")
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View grid;
		if (convertView == null) {

			grid = inflater.inflate(R.layout.grid_item, null);
			ImageView imageview = (ImageView) grid.findViewById(R.id.grid_image);
			if (Imageid == null) {
				// Picasso loads in the background and crops to 250x250. It shows the launcher icon
				// while loading and bg5 if the load fails.
				Picasso.with(mContext)
						.load(paths.get(position))
						.resize(250, 250)
						.centerCrop()
						.placeholder(R.drawable.ic_launcher)
						.error(R.drawable.bg5).into(imageview);
			} else {
				imageview.setImageResource(Imageid[position]);
			}
		} else {

			// A recycled cell still holds the previous image, so the same binding is repeated for
			// the new position.
			grid = convertView;
			ImageView imageview = (ImageView) grid.findViewById(R.id.grid_image);

			if (Imageid == null) {
				Picasso.with(mContext)
						.load(paths.get(position))
						.resize(250, 250)
						.centerCrop()
						.placeholder(R.drawable.ic_launcher)
						.error(R.drawable.bg5).into(imageview);
			} else {
				imageview.setImageResource(Imageid[position]);
			}
		}

		return grid;

	}

}
