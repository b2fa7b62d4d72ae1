/*
 * One Robolectric test walks the AppUtils helpers in turn: typed preferences, date reformatting
 * and parsing, validators, MD5, price formatting, the locale change and the no-internet dialog.
 */
package AppUtils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void helpersKeepTheirRules() {
		Application app = RuntimeEnvironment.getApplication();
		AppUtils.setPref(app, "name", "Sasha");
		AppUtils.setPref(app, "goals", 3);
		AppUtils.setPref(app, "kickoff", 1528988400000L);
		// The int can also come before the key; getPref reads it back the same way, with its
		// default first.
		AppUtils.setPref(app, 7, "shirt");
		assertEquals("Sasha", AppUtils.getPref(app, "name", ""));
		assertEquals(3, AppUtils.getPref(app, "goals", 0));
		assertEquals(1528988400000L, AppUtils.getPref(app, "kickoff", 0L));
		assertEquals(7, AppUtils.getPref(app, 0, "shirt"));
		AppUtils.delPref(app, "name");
		assertEquals("none", AppUtils.getPref(app, "name", "none"));

		assertEquals("15/07/2018", AppUtils.format("2018-07-15", "yyyy-MM-dd", "dd/MM/yyyy"));
		// Input that does not match the pattern yields an empty string rather than an exception.
		assertEquals("", AppUtils.format("July", "yyyy-MM-dd", "dd/MM/yyyy"));
		// The expected value is the epoch milliseconds of that wall-clock time read in UTC, so the
		// zone argument decides the result.
		assertEquals(1531670400000L, AppUtils.getTimeInTimeZone("2018-07-15 16:00", "yyyy-MM-dd HH:mm", "UTC"));

		assertTrue(AppUtils.isValidEmailAddress("fan.2018@cup.ru"));
		assertFalse(AppUtils.isValidEmailAddress("fan@cup"));
		assertTrue(AppUtils.isValidMobile("79161234567"));
		assertFalse(AppUtils.isValidMobile("+7 916"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.toMD5("abc"));
		// Grouped by thousands and rounded to two decimals; text that is not a number formats as
		// "0".
		assertEquals("1,234,567.89", AppUtils.getPriceinFormat("1234567.891"));
		assertEquals("0", AppUtils.getPriceinFormat("free"));

		AppUtils.ChangeLang(app, "ru");
		// ChangeLang changes both the resources' configuration and the JVM default locale.
		assertEquals(new Locale("ru"), app.getResources().getConfiguration().locale);
		assertEquals("ru", Locale.getDefault().getLanguage());

		AppUtils.ShowInternetDialog(app);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("No internet connection"));
	}
}
