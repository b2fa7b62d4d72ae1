/*
 * Screen-measurement and dialog helpers for activities. getScreenWidth needs an instance bound to
 * a Context, while the dialog helpers are static and take the Activity to attach to.
 */
package com.cysavik.russia2018.worldcup2018pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class Utils {
	private Context _context;
	/**
	 * Holds the most recently created alert, and each SetDiolog call replaces it.
	 */
	public static AlertDialog mAlertDialog;

	// constructor
	public Utils(Context context) {
		this._context = context;
	}

	@SuppressLint("NewApi")
	public int getScreenWidth() {
		int columnWidth;
		WindowManager wm = (WindowManager) _context
				.getSystemService(Context.WINDOW_SERVICE);

		final Display display = wm.getDefaultDisplay();
		Point outPoint = new Point();
		// Display.getSize exists from API 13 on. On older platforms the call throws
		// NoSuchMethodError, and the older width and height getters fill the point instead.
		try {
			// FOR API 13 AND GREATER
			display.getSize(outPoint);
		} catch (NoSuchMethodError e) {
			// FOR COMPATIBILITY
			outPoint.x = display.getWidth();
			outPoint.y = display.getHeight();
		}

		// Only the x value, the width in pixels, is returned.
		columnWidth = outPoint.x;
		return columnWidth;
	}

	public static void SetDiolog(Activity context, String error) {

		mAlertDialog = new AlertDialog.Builder(context).create();
		mAlertDialog.setMessage(error);
		// The listener body is empty, so tapping OK only closes the dialog through the default
		// button handling.
		mAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		mAlertDialog.show();
	}
	public static ProgressDialog SetProgressBar(ProgressDialog progressDialog,
			Activity context) {

		// Shows a new dialog with empty title and message, then swaps its content for the
		// progress2 layout. It cannot be cancelled with back, so the caller must dismiss the
		// returned dialog.
		ProgressDialog mProgressDialog = ProgressDialog.show(context, "", "");

		mProgressDialog.setContentView(R.layout.progress2);

		mProgressDialog.setCancelable(false);

		mProgressDialog.setIndeterminate(false);

		return mProgressDialog;
	}
}
