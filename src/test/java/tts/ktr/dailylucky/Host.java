package tts.ktr.dailylucky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.concurrent.Callable;

/**
 * What the tests and StartApp share: the device's networks, the options menu, waiting for the
 * app's background work, and the stubs' database.
 */
final class Host {

	/**
	 * A device with WIFI and MOBILE networks, named as a device names them (Robolectric's own
	 * have no type name), either connected or not.
	 */
	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).clearAllNetworks();
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			NetworkInfo ni = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
			ReflectionHelpers.setField(ni, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(cm).setNetworkInfo(type, ni);
		}
	}

	/** Picks the item with this title from the options menu that the activity builds. */
	static void menu(Activity activity, String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		RoboMenuItem item = menu.findMenuItem(title);
		Assert.assertNotNull("menu item " + title, item);
		activity.onOptionsItemSelected(item);
	}

	/** Runs the main looper until done holds, as the app's AsyncTasks finish on other threads. */
	static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) return;
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out");
	}

	/** Runs one statement on the stubs' database (stubs/start). */
	static void sql(String sql, Object... args) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/dailylucky", "dailylucky", "dailylucky");
		     PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
			st.executeUpdate();
		}
	}
}
