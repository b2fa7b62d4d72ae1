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
public class AppUtils_2Test {

	@Test
	public void helpersKeepTheirRules() {
		Application app = RuntimeEnvironment.getApplication();
		AppUtils_2.setPref(app, "name", "Sasha");
		AppUtils_2.setPref(app, "goals", 3);
		AppUtils_2.setPref(app, "kickoff", 1528988400000L);
		AppUtils_2.setPref(app, 7, "shirt");
		assertEquals("Sasha", AppUtils_2.getPref(app, "name", ""));
		assertEquals(3, AppUtils_2.getPref(app, "goals", 0));
		assertEquals(1528988400000L, AppUtils_2.getPref(app, "kickoff", 0L));
		assertEquals(7, AppUtils_2.getPref(app, 0, "shirt"));
		AppUtils_2.delPref(app, "name");
		assertEquals("none", AppUtils_2.getPref(app, "name", "none"));

		assertEquals("15/07/2018", AppUtils_2.format("2018-07-15", "yyyy-MM-dd", "dd/MM/yyyy"));
		assertEquals("", AppUtils_2.format("July", "yyyy-MM-dd", "dd/MM/yyyy"));
		assertEquals(1531670400000L, AppUtils_2.getTimeInTimeZone("2018-07-15 16:00", "yyyy-MM-dd HH:mm", "UTC"));

		assertTrue(AppUtils_2.isValidEmailAddress("fan.2018@cup.ru"));
		assertFalse(AppUtils_2.isValidEmailAddress("fan@cup"));
		assertTrue(AppUtils_2.isValidMobile("79161234567"));
		assertFalse(AppUtils_2.isValidMobile("+7 916"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils_2.toMD5("abc"));
		assertEquals("1,234,567.89", AppUtils_2.getPriceinFormat("1234567.891"));
		assertEquals("0", AppUtils_2.getPriceinFormat("free"));

		AppUtils_2.ChangeLang(app, "ru");
		assertEquals(new Locale("ru"), app.getResources().getConfiguration().locale);
		assertEquals("ru", Locale.getDefault().getLanguage());

		AppUtils_2.ShowInternetDialog(app);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("No internet connection"));
	}
}
