/*
 * Robolectric tests of MainActivity's daily list, run end to end: rows are written to the daily
 * table through Host.sql, the activity's Downloader fetches them, and the tests read them back
 * from the RecyclerView. Each load is waited for by polling until the progress dialog closes,
 * since the download runs on a background thread. The tests also cover the dialog shown without a
 * network, which offers the data or wireless settings or else finishes, and CopyDataActivity,
 * which copies a tapped row's text.
 */
package tts.ktr.dailylucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tts.ktr.dailylucky.m_MySQL.Downloader;

/** The daily list from get.php, the no-network dialog, and the copy screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyListTest {

	/**
	 * Reads the text of each row view now laid out, taking each child to be the row's TextView.
	 */
	private static List<String> shown(MainActivity activity) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < activity.rv.getChildCount(); i++) {
			rows.add(((TextView) activity.rv.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	private static void awaitLoaded() throws Exception {
		// A load counts as done once the latest dialog, the progress dialog from onPreExecute,
		// stops showing; this depends on no other dialog having opened since.
		Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void listShowsEveryEntryAndRefreshFetchesAgain() throws Exception {
		// The table is emptied first so that rows left by other tests do not show.
		Host.sql("DELETE FROM daily");
		Host.sql("INSERT INTO daily (data) VALUES (?), (?)", "Aries: lucky number 9", "Taurus: lucky colour green");
		Host.network(true);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The progress dialog is already up when setup returns, because the download starts while
		// the activity is being created.
		assertTrue(ShadowDialog.getLatestDialog() instanceof KTRProgressDialog);
		awaitLoaded();
		assertEquals(Arrays.asList("Aries: lucky number 9", "Taurus: lucky colour green"), shown(activity));

		// A row added after the first load shows only once Refresh runs a new download.
		Host.sql("INSERT INTO daily (data) VALUES (?)", "Gemini: lucky day Friday");
		Host.menu(activity, "Refresh");
		awaitLoaded();
		assertEquals(Arrays.asList("Aries: lucky number 9", "Taurus: lucky colour green", "Gemini: lucky day Friday"), shown(activity));
	}

	@Test
	public void failuresAreToldAndTheListStays() throws Exception {
		Host.sql("DELETE FROM daily");
		Host.network(true);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// An empty table gives an empty JSON array, and that is told apart from a failed load.
		awaitLoaded();
		assertEquals("No entries today. Try Refresh later.", ShadowToast.getTextOfLatestToast());

		// A Downloader aimed at an address that cannot be reached fails and returns null; the
		// toast appears, and the activity and its list stay as they were.
		new Downloader(activity, "http://127.0.0.1:9/vedic/get.php", activity.rv).execute();
		awaitLoaded();
		assertEquals("Unable to load the daily list. Check the connection and Refresh.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withoutNetworkTheDialogOpensDataSettingsOrFinishes() {
		Host.network(false);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.dialog_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(activity.getString(R.string.dialog_title), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		// The positive button first tries the data usage settings screen, which it starts by class
		// name.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A device without that settings screen gets the wireless settings instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		// With checkActivities on, an intent starts only if something resolves it, so only the
		// wireless settings intent registered here can start and the second click shows the
		// fallback.
		Intent wireless = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(wireless, new ResolveInfo());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// A fresh activity gives a fresh dialog, whose negative button finishes the activity.
		activity = Robolectric.setupActivity(MainActivity.class);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTappedRowOpensTheCopyScreen() throws Exception {
		Host.sql("DELETE FROM daily");
		Host.sql("INSERT INTO daily (data) VALUES (?)", "Leo: lucky number 5");
		Host.network(true);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		awaitLoaded();
		// Clicking the row view fires the holder's listener, which starts CopyDataActivity with
		// the row's text as lvData.
		main.rv.getChildAt(0).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(CopyDataActivity.class.getName(), open.getComponent().getClassName());

		// The copy screen is built from the captured intent, so it receives the same extra.
		CopyDataActivity copy = Robolectric.buildActivity(CopyDataActivity.class, open).setup().get();
		assertEquals("Leo: lucky number 5", copy.copyDataTV.getText().toString());
		ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
		Host.menu(copy, "Copy");
		assertEquals("Leo: lucky number 5", clipboard.getText().toString());
		assertEquals("Copied :)", ShadowToast.getTextOfLatestToast());
		// The clipboard is cleared so that the check below proves tapping the text copies it
		// again, rather than leftover text from the menu copy.
		clipboard.setText("");
		copy.copyDataTV.performClick();
		assertEquals("Leo: lucky number 5", clipboard.getText().toString());
		Host.menu(copy, "Back");
		assertTrue(copy.isFinishing());
	}
}
