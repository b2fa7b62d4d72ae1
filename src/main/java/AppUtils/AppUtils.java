/*
 * Static helpers for an Android app, grouped by concern: default shared preferences, typefaces
 * loaded from assets, connectivity and keyboard control, regex validation, date and time-zone
 * conversion, hashing and formatting, list height measurement, media queries and broadcasts, and
 * simple dialogs, toasts and share intents. The methods are independent of each other except for a
 * few calls. Current_Timestamp delegates to get_UTC_Datetime_from_timestamp, and SetDiolog keeps
 * its dialog in the static mAlertDialog field. Every preference method reads or writes the default
 * SharedPreferences file and commits synchronously, ignoring the boolean result.
 */
package AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class AppUtils{
	/**
	 * Not read by any method here; the logging calls pass literal tags instead.
	 */
	public static String TAG = "AppUtils";
	/**
	 * Holds the most recent dialog created by SetDiolog; each call overwrites it, and the OK
	 * listener dismisses whatever this field refers to at click time.
	 */
	public static AlertDialog mAlertDialog;
	public static void setPref(Context ctx, String key, String val)
	{
		// A new editor is taken per call, and commit() writes to disk before returning.
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		prefs.putString(key, val);
		prefs.commit();

	}
	/**
	 * The String argument is used as the preference name and the int as the stored value, the
	 * reverse of the parameter names.
	 */
	public static void setPref(Context ctx, int key, String val)
	{
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		prefs.putInt(val, key);
		prefs.commit();

	}

	public static String getPref(Context ctx, String key, String def)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return prefs.getString(key, def);
	}

	public static int getPref(Context ctx, int key, String def)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Reads an int stored under the name given in def, falling back to the value passed as
		// key; this pairs with setPref(Context, int, String).
		return prefs.getInt(def, key);
	}

	public static void delPref(Context ctx, String Key)
	{
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		prefs.remove(Key);
		prefs.commit();
	}

	public static void setPref(Context ctx, String key, int val)
	{
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		prefs.putInt(key, val);
		prefs.commit();
	}

	/**
	 * A stored value of a different type under the same key makes SharedPreferences throw
	 * ClassCastException instead of returning def.
	 */
	public static int getPref(Context ctx, String key, int def)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return prefs.getInt(key, def);
	}

	public static void setPref(Context ctx, String key, long val)
	{
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		prefs.putLong(key, val);
		prefs.commit();
	}

	public static void setPref(Context ctx, int key, int val)
	{
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		// The int key is turned into its decimal text, so key 5 is stored under the name "5".
		prefs.putInt(String.valueOf(key), val);
		prefs.commit();
	}

	public static long getPref(Context ctx, String key, long def)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return prefs.getLong(key, def);
	}

	/**
	 * Returns null, after printing the stack trace, if the asset cannot be loaded, so callers must
	 * handle a null Typeface.
	 */
	public static Typeface getNormal(Context ctx)
	{
		Typeface t = null;
		try
		{
			t = Typeface.createFromAsset(ctx.getAssets(), "MyriadPro-Regular.otf");
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}
		return t;
	}

	public static Typeface getBold(Context ctx)
	{
		Typeface t = null;
		try
		{
			t = Typeface.createFromAsset(ctx.getAssets(), "MyriadPro-Semibold.otf");
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}
		return t;
	}

	/**
	 * Only the mobile and Wi-Fi network types are checked; any other connected transport yields
	 * false, as does a null manager or any exception.
	 */
	public static boolean isInternetConnected(Context context) {
		boolean connected = false;
		try
		{
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
			if (connMgr != null)
			{
				NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				if (mobile != null && mobile.isConnected())
				{
					connected = true;
				}

				if (wifi != null && wifi.isConnected())
				{
					connected = true;
				}
			}
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}
		return connected;
	}

	public static void hideKeyBoard(Context context, View view) {
		InputMethodManager imm1 = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view supplies the window token; a detached view gives a null token, and the call
		// then hides nothing.
		imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean isValidEmailAddress(String email){
		String emailRegEx = "[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})";
		java.util.regex.Pattern pNew = java.util.regex.Pattern.compile(emailRegEx,
				java.util.regex.Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher mNew = pNew.matcher(email);

		return mNew.matches();
	}


	public static boolean validate(String valueInputed, String regexValue) {

		// The pattern is compiled on every call and matched against the entire input, ignoring
		// case.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regexValue, java.util.regex.Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher m = pattern.matcher(valueInputed);
		return m.matches();
	}


	/**
	 * Parses str with fmt1 and re-renders it with fmt2. For example, "14:05" with "HH:mm" to
	 * "hh:mm a" gives "02:05 PM" in an English locale. Text that does not parse yields "".
	 */
	public static String format(String str, String fmt1, String fmt2) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt1, Locale.getDefault());
		Date d;
		String s = "";
		try {
			d = sdf.parse(str);
			sdf = new SimpleDateFormat(fmt2, Locale.getDefault());
			s = sdf.format(d);
		} catch (ParseException ignored) {
			ignored.printStackTrace();
		}

		return s;
	}


	public static String Current_Timestamp() {
		// Yields the current UTC wall-clock time as text, because the helper shifts the instant by
		// the local offset before formatting.
		return get_UTC_Datetime_from_timestamp (System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Reads the text as UTC, formats that instant in the device zone and parses it back with the
	 * same local formatter. The returned Date is therefore the parsed instant truncated to what
	 * ActualFormat can express, and it is new Date() on any failure.
	 */
	public static Date parseTimeUTCtoDefault(String stringToParse, String ActualFormat) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ActualFormat, Locale.getDefault());
		Date date;
		try {
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			date = simpleDateFormat.parse(stringToParse);
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(ActualFormat, Locale.getDefault());
			simpleDateFormat2.setTimeZone(Calendar.getInstance().getTimeZone());
			String formatedDate = simpleDateFormat2.format(date);
			return simpleDateFormat2.parse(formatedDate);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

		return new Date();
	}

	/**
	 * For example, "10:00" read as UTC with "HH:mm" and an output zone of UTC+2 gives "12:00". Any
	 * parse failure gives "".
	 */
	public static String parseTimeUTCtoDefault(String input, String inputFormat,String outputFormat) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
		Date date;
		try {
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			date = simpleDateFormat.parse(input);
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(outputFormat, Locale.getDefault());
			simpleDateFormat2.setTimeZone(Calendar.getInstance().getTimeZone());
			return simpleDateFormat2.format(date);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

		return "";
	}

	public static String get_UTC_Datetime_from_timestamp (long timestamp,String fmt){
		try
		{
			// Subtracts the device offset in effect now, not the offset at the given timestamp.
			// The default-zone formatter then prints UTC wall time: at UTC+2, a local 14:00 is
			// printed as 12:00.
			long utcTimestamp = timestamp - Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis());
			SimpleDateFormat sdf1 = new SimpleDateFormat(fmt, Locale.getDefault());
			Date utc_date = new Date(utcTimestamp);
			return sdf1.format(utc_date);
		}
		catch(Exception ignored) {

		}
		return "";
	}

	public static String format(long ts, String fmt) {
		String s = "";
		// Formats in the device's default zone and locale; an invalid pattern throws
		// IllegalArgumentException here, before the try block.
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.getDefault());
		try
		{
			s = sdf.format(new Date(ts));
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}

		return s;
	}

	public static long getTimeInTimeZone(String input, String fmt, String timezone) {
		long time = 0;
		try
		{
			// A null or empty zone falls back to the device zone. An unrecognised ID makes
			// TimeZone.getTimeZone return GMT.
			if (timezone == null || timezone.length() == 0) {
				timezone = TimeZone.getDefault().getID();
			}
			SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.getDefault());
			sdf.setTimeZone(TimeZone.getTimeZone(timezone));
			Date dt = sdf.parse(input);
			// Epoch milliseconds of the parsed moment; a parse failure leaves the result at 0.
			time = dt.getTime();
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}
		return time;
	}

	public static void ChangeLang(Context context, String lang_code) {
		Locale locale = new Locale(lang_code);
		// Changing the JVM default as well as the resources configuration means the
		// Locale.getDefault() formatters in this class also follow the new language.
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public static String getGMT() {
		Calendar c = Calendar.getInstance();
		TimeZone tz = c.getTimeZone();
        // The raw offset excludes daylight saving, so the DST amount is added when the current
        // moment falls in it.
        int offset_raw = tz.getRawOffset();
        if (tz.inDaylightTime(new Date())) {
            offset_raw = offset_raw + tz.getDSTSavings();
        }
        // This is actually total minutes: +5:30 is 19,800,000 ms, giving 330 here, 30 minutes and
        // 5 hours, so "5:30". Minutes are not zero-padded, so +1:00 gives "1:0", and negative
        // offsets give negative parts such as "-3:-30".
        int hours = offset_raw / 1000 / 60;
        int minutes = hours % 60;
        hours = hours / 60;
        return "" + hours + ":" + minutes;

	}

	public static String getTimezone() {
		String timezone = "Undefined";
		try
		{
			// The display name is in the default locale and the long style, for example a full
			// zone name rather than an ID.
			timezone = TimeZone.getDefault().getDisplayName();
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}
		return timezone;
	}
    /**
     * The dialog is built and shown on each call, so the context must be able to host a window,
     * such as an Activity.
     */
    public static void ShowInternetDialog(Context ctx) {
		new AlertDialog.Builder(ctx)
				.setMessage("No internet connection. Please check your connection and try again.")
				.setPositiveButton("OK", null)
				.show();
    }
	public static boolean isSystemPackage(ApplicationInfo pkgInfo) {
		// Tests the single system bit in the flags mask; updated system apps also carry this bit.
		return (pkgInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static boolean checkCameraHardware(Context context) {
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	/**
	 * Produces 32 lowercase hex characters from the UTF-8 bytes. It returns "" if hashing fails,
	 * and a null text throws inside the try and also yields "".
	 */
	public static String toMD5(String text) {
		String md5 = "";
		try
		{
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(text.getBytes("UTF-8"));
			byte messageDigest[] = digest.digest();

			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking turns the signed byte into 0–255, and values below 16 get a leading
				// zero, so 0x0A becomes "0a" rather than "a".
				int val = aMessageDigest & 0xFF;
				if (val < 16)
					hexString.append("0");
				hexString.append(Integer.toHexString(val));
			}
			md5 = hexString.toString();
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}

		return md5;
	}

	/**
	 * Reaches NumberPicker's private field by reflection. If the running platform has no field of
	 * that name, the loop ends and nothing changes.
	 */
	public static void setDividerColor(NumberPicker picker, int color) {
		java.lang.reflect.Field[] pickerFields = NumberPicker.class
				.getDeclaredFields();
		for (java.lang.reflect.Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					ColorDrawable colorDrawable = new ColorDrawable(color);
					pf.set(picker, colorDrawable);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Stops after the first matching field, whether or not the assignment succeeded.
				break;
			}
		}
	}

	public static void showSoftKeyBoard(Context context, EditText text) {
		Log.e("showSoftKeyBoard()", "showSoftKeyBoard() method called");
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
		text.setCursorVisible(true);
		boolean isOpen = imm.isAcceptingText(); // check if keyboard is
		// currently visible
	}

	/**
	 * Takes the window token from the focused view, falling back to a fresh unattached view when
	 * nothing has focus.
	 */
	public static void hide_keyboard(Activity context) {
		Log.e("hide_keyboard()", "hide_keyboard() method called");
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Find the currently focused view, so we can grab the correct window
		// token from it.
		View v = context.getCurrentFocus();
		// If no view currently has focus, create a new one, just so we can
		// grab a window token from it
		if (v == null) {
			v = new View(context);
		}
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * The passed dialog is replaced, not reused, and the new one is returned without being shown,
	 * so the caller must call show(). An empty message becomes "Loading...", and a null message
	 * throws NullPointerException.
	 */
	public static ProgressDialog showDialog(Context context, ProgressDialog pd_menu, String message) {

		pd_menu = new ProgressDialog(context);

		if(message.length()>0){
			pd_menu.setMessage(message);
		}else {
			pd_menu.setMessage("Loading...");
		}
		pd_menu.setCancelable(false);
		return pd_menu;
	}

	public static void showToast(Context mContext, String data)
	{
		Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
	}

	public static String getPriceinFormat(String text)
	{
		// Groups thousands and keeps at most two decimals with DecimalFormat's default half-even
		// rounding, using the default locale's separators. For example, "1234567.891" becomes
		// "1,234,567.89". Unparseable text is formatted as 0, giving "0".
		DecimalFormat df = new DecimalFormat("#,###.##");
		double d = 0;

		try
		{
			d = Double.parseDouble(text);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return df.format(d);
	}

	public static String ConvertToUtf(String text)
	{
		try
		{
			// Form-URL-encodes the text, so a space becomes "+" and non-ASCII characters become
			// UTF-8 percent escapes.
			return URLEncoder.encode(text, "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Alphabet for randomString: ten digits and 26 upper-case letters, 36 characters in all.
	 */
	private static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static String randomString(int len )
	{
		// A length of 0 gives "", and a negative length makes the StringBuilder constructor throw.
		Random rnd = new Random();
		StringBuilder sb = new StringBuilder( len );
		for( int i = 0; i < len; i++ )
			sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
		return sb.toString();
	}

	/**
	 * Sizes the list to the total height of all rows so it can sit inside a scrolling parent. For
	 * example, three 100 px rows with a 2 px divider give 300 + 2 × 2 = 304.
	 */
	public static ListView setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return listView;
		}

		int totalHeight = 0;
		View view = null;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		Log.e("setListViewHeightBasedOnChildren()", "List Size: " + listAdapter.getCount() + "");
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Passes the previous row back as the recycled view, so the adapter may reuse one view
			// for every row.
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
				System.out.println("getHeight of view:"+view.getHeight());
				System.out.println("getMeasuredHeight of view:"+view.getMeasuredHeight());
				System.out.println("Height of view:"+view.getLayoutParams().height);
			}
			System.out.println("measured Height of view(" + i + "):" + view.getMeasuredHeight());
			System.out.println("Height of view(B):" + view.getLayoutParams().height);
			// The width spec is UNSPECIFIED with the list's current width as a hint, and the
			// height is unbounded, so each row reports its natural height.
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
			System.out.println("Height of view(A):" + view.getLayoutParams().height);
			System.out.println("totalHeight(in loop):" + totalHeight);
		}
		Log.e("setListViewHeightBasedOnChildren()", "Total Hieght (out of loop): " + totalHeight);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		Log.e("setListViewHeightBasedOnChildren()", "(out of loop)ViewGroup Height: " + params.height);
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()-1));
		Log.e("setListViewHeightBasedOnChildren()", "(out of loop)ViewGroup Height: " + params.height);
		listView.setLayoutParams(params);
		listView.requestLayout();
		return listView;
	}

	/**
	 * Unlike the method above, this version starts from the list's vertical padding, inflates a
	 * fresh view per row, and caps row width at the list width with AT_MOST.
	 */
	public static ListView setListViewHeightBasedOnChildrennew(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return listView;
		}

		int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);

		for (int i = 0; i < listAdapter.getCount(); i++) {
			View view = listAdapter.getView(i, null, listView);
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
			System.out.println("measured Height of view(" + i + "):" + view.getMeasuredHeight());
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
		return listView;
	}

	public static Drawable tintImage(Activity ctx, int drawable, int color){
		Drawable wrappedDrawable = ctx.getResources().getDrawable(drawable);
		// SRC_ATOP colours only the drawable's non-transparent pixels, keeping its shape.
		wrappedDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		return wrappedDrawable;
	}

	public static boolean isValidMobile(String number){
		// Requires one or more ASCII digits and nothing else, so "", "+91123" and "123 456" all
		// fail.
		return Pattern.matches("[0-9]+", number);
	}

	public static void SetFont(TextView txtview,Activity activity){
		// This loads from the asset root, while overrideFonts loads from the "fonts/" subfolder; a
		// missing file throws RuntimeException.
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Thin.ttf");
		txtview.setTypeface(font);
	}

	public static void SetFont(Button txtview,Activity activity){
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Thin.ttf");
		txtview.setTypeface(font);
	}

	public static void SetFont(EditText txtview,Activity activity){
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Thin.ttf");
		txtview.setTypeface(font);
	}

	/**
	 * Walks the view tree depth-first and sets the typeface on every TextView leaf. The typeface
	 * is loaded again from assets for each view visited, including each recursive call.
	 */
	public static void overrideFonts(final Activity context, final View v) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(typeface);
			} else if (v instanceof EditText) {
				((TextView) v).setTypeface(typeface);
			} else if (v instanceof Button) {
				((TextView) v).setTypeface(typeface);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	private String getDensityName(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Thresholds are checked from highest to lowest, so 2.5 gives "xhdpi" and anything below
		// 1.5, including 1.0, gives "ldpi".
		if (density >= 3.0) {
			return "xxhdpi";
		}
		if (density >= 2.0) {
			return "xhdpi";
		}
		if (density >= 1.5) {
			return "hdpi";
		}
		return "ldpi";
	}
	public static void printLogE(String msg, String data) {
		Log.e(msg, data);
	}
	public static void printLogI(String msg, String data) {
		Log.i(msg, data);
	}

	public static int getImageOrientation(Context ctx,Uri uri) {
		String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
		// The query can return null, and then the method falls through to -1 as it does for an
		// empty result.
		Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
		if(cursor != null && cursor.moveToFirst()) {
			return cursor.getInt(cursor.getColumnIndex(projection[0]));
		}
		return -1;
	}

	public static int getOrientation(Context context,Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);

		try
		{
			// A null cursor throws NullPointerException here, which is caught and mapped to -2,
			// the same code as an empty result.
			if (cursor.moveToFirst())
			{
				return cursor.getInt(0);
			}
			else
			{
				return -2;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -2;
		}
	}

	public static void refreshGallery(Context ctx,File file)
	{
		// From API 19 the single file is scanned; older versions broadcast a mount of the whole
		// external storage root to trigger a full rescan.
		if (Build.VERSION.SDK_INT >= 19)
		{
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			ctx.sendBroadcast(mediaScanIntent);
		}
		else
		{
			ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
	}

	public static void shareImageWithAppLink(Activity ctx, Uri muri, String shareText) {

		// share image + app link
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.putExtra(Intent.EXTRA_STREAM, muri);
		shareIntent.setType("image/*");
		// The read grant lets the receiving app open the content URI passed as the stream extra.
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(shareIntent, "Share Photo Collage Image"));
	}

	public static void SetDiolog(final Activity mActivity, String msg) {
		// Stored in the static field so the click listener, created before show(), can reach the
		// dialog.
		mAlertDialog = new AlertDialog.Builder(mActivity).create();
		mAlertDialog.setMessage(msg);
		mAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();


	}
}
