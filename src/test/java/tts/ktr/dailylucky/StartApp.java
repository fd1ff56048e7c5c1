package tts.ktr.dailylucky;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here: MainActivity, the launcher activity, is
 * created, started and resumed as Android would, its download is let finish, and what the screen
 * shows is printed. Run by name (README.md), with the stubs started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Host.network(true);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Host.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
		RecyclerView rv = activity.rv;
		for (int i = 0; i < rv.getChildCount(); i++) {
			System.out.println("- " + ((TextView) rv.getChildAt(i)).getText());
		}
		if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
