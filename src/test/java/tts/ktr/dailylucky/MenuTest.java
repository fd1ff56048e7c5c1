/*
 * Robolectric tests of the options menus of MainActivity, NumeroActivity and OneTarotActivity,
 * whose items start screens, open MyDialog, share the app, ask for a rating or check for an
 * update. The update tests set the listed version through the store_app table with Host.sql. The
 * page that Rate and Check Update open is STORE_PAGE, while Share sends the public store link.
 * Version comparison is also checked directly through CheckNewAppVersion.Result.
 */
package tts.ktr.dailylucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menus, MyDialog, Share, Rate This App and Check Update. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The address that storePage gives in this test run; its host comes from the dailylucky.store
	 * property rather than from the default.
	 */
	private static final Uri STORE_PAGE = Uri.parse("http://127.0.0.1:8088/store/apps/details?id=tts.ktr.dailylucky");

	private static MainActivity openMain() throws Exception {
		Host.network(true);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// MainActivity starts a download when it is created; waiting for its progress dialog to
		// close keeps that dialog from being mistaken for one a test opens.
		Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		return main;
	}

	private static void assertOpens(Activity activity, String title, Class<?> screen) {
		Host.menu(activity, title);
		// getNextStartedActivity removes the intent it returns, so each check consumes the start
		// made by its own menu item.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static void assertMyDialog(Activity activity, String title, String start) {
		Host.menu(activity, title);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the start of the dialog's text is compared, so the rest of it can change without
		// breaking the test.
		assertTrue(((TextView) dialog.findViewById(R.id.diaTV)).getText().toString().startsWith(start));
		// The OK button dismisses the dialog.
		dialog.findViewById(R.id.btOK).performClick();
		assertFalse(dialog.isShowing());
	}

	private static void assertShares(Activity activity) {
		Host.menu(activity, "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share goes through a chooser, and the real share intent travels inside it as
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=tts.ktr.dailylucky", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static void assertOpensStorePage(Activity activity) {
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE, store.getData());
	}

	@Test
	public void mainMenuOpensEachScreenAndActs() throws Exception {
		MainActivity main = openMain();
		// The main activity installs MenuItemStyleFactory as its layout inflater's factory.
		assertTrue(main.getLayoutInflater().getFactory() instanceof MainActivity.MenuItemStyleFactory);
		assertOpens(main, "Tarot", OneTarotActivity.class);
		assertOpens(main, "Numerology", NumeroActivity.class);
		assertOpens(main, "Contact", ContactActivity.class);
		assertMyDialog(main, "How to Use", "How to use...");
		assertMyDialog(main, "About", "Astrologer Sample");
		assertShares(main);
		Host.menu(main, "Exit");
		assertTrue(main.isFinishing());
	}

	@Test
	public void numerologyAndTarotMenusAct() {
		NumeroActivity numero = Robolectric.setupActivity(NumeroActivity.class);
		assertOpens(numero, "Tarot", OneTarotActivity.class);
		assertOpens(numero, "Daily Lucky", MainActivity.class);
		assertOpens(numero, "Contact", ContactActivity.class);
		assertMyDialog(numero, "How to Use", "How to use...");
		assertMyDialog(numero, "About", "Astrologer Sample");
		assertShares(numero);
		Host.menu(numero, "Rate This App");
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		Host.menu(numero, "Back");
		assertTrue(numero.isFinishing());

		OneTarotActivity tarot = Robolectric.setupActivity(OneTarotActivity.class);
		assertOpens(tarot, "Contact", ContactActivity.class);
		assertMyDialog(tarot, "How to Use", "How to use...");
		Host.menu(tarot, "Back");
		assertTrue(tarot.isFinishing());
	}

	@Test
	public void rateThisAppPromptsAndItsRateButtonOpensTheStorePage() throws Exception {
		MainActivity main = openMain();
		Host.menu(main, "Rate This App");
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		// RateApp builds the title as "Rate " plus the app title, so the menu must pass Daily
		// Lucky.
		assertEquals("Rate Daily Lucky", ((TextView) prompt.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the button's click reach the listener before the started
		// activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertOpensStorePage(main);
	}

	@Test
	public void theRatePromptWaitsForTheMinimumLaunchesAndDays() {
		NumeroActivity numero = Robolectric.setupActivity(NumeroActivity.class);
		// With minDays 0, only the launch count matters: the first two calls count 1 and 2, and
		// the third reaches 3 and shows the prompt.
		RateApp rate = new RateApp(numero).setMinDays(0).setMinLaunches(3).setAppTitle("Daily Lucky");
		rate.init();
		rate.init();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		rate.init();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// This RateApp reads the same stored first launch, only moments old, so one day has not
		// passed and no new prompt shows, even with minLaunches 0.
		new RateApp(numero).setMinDays(1).setMinLaunches(0).setAppTitle("Daily Lucky").init();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void checkUpdateOpensTheStorePageOnlyForANewerVersion() throws Exception {
		// REPLACE sets the listed version for this app id whether or not a row already exists.
		Host.sql("REPLACE INTO store_app (app_id, version) VALUES (?, ?)", "tts.ktr.dailylucky", "1.2");
		MainActivity main = openMain();
		Host.menu(main, "Check Update");
		// The menu's check runs in the background; the wait ends once an activity start is queued,
		// which happens here because the version is newer.
		Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertOpensStorePage(main);

		CheckNewAppVersion.Result[] result = new CheckNewAppVersion.Result[1];
		new CheckNewAppVersion(main).setOnTaskCompleteListener(r -> result[0] = r).execute();
		Host.await(() -> result[0] != null);
		assertTrue(result[0].hasNewVersion());
		assertEquals("1.2", result[0].getNewVersionCode());
		// The installed versionName in this run is 1.0, so the listed 1.2 is newer.
		assertEquals("1.0", result[0].getOldVersionCode());

		Host.sql("REPLACE INTO store_app (app_id, version) VALUES (?, ?)", "tts.ktr.dailylucky", "1.0");
		result[0] = null;
		new CheckNewAppVersion(main).setOnTaskCompleteListener(r -> result[0] = r).execute();
		Host.await(() -> result[0] != null);
		assertFalse(result[0].hasNewVersion());
		// When no newer version exists, the activity's listener starts nothing.
		main.new UpdateCheckListener().onTaskComplete(result[0]);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void versionsCompareAsNumbersAndAFailedCheckIsTold() throws Exception {
		MainActivity main = openMain();
		CheckNewAppVersion check = new CheckNewAppVersion(main);
		// Parts compare one by one: 1 equals 1, then 10 beats 9. A missing part counts as 0, so
		// 1.0.1 beats 1.0 at the third part.
		assertTrue(check.new Result("1.10", "1.9").hasNewVersion());
		assertTrue(check.new Result("1.0.1", "1.0").hasNewVersion());
		assertFalse(check.new Result("1.9", "1.10").hasNewVersion());

		// With no row, no version can be matched on the page, so the task returns null, and null
		// only shows the toast.
		Host.sql("DELETE FROM store_app");
		boolean[] called = new boolean[1];
		check.setOnTaskCompleteListener(r -> called[0] = true).execute();
		Host.await(() -> "Unable to check for update".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(called[0]);
	}
}
