/*
 * Robolectric tests of ContactActivity. With a network they cover its web view, the loading
 * progress and back navigation; without one, the bundled error page; they also cover the
 * interstitial and the MyToast helper. Host.network is called before each activity is set up,
 * because the page that was chosen has already been loaded by the time setupActivity returns. The
 * TextViewToast shadow applies only to the toast test.
 */
package tts.ktr.dailylucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ToastPresenter;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The contact page, offline page, interstitial and ContactActivity.MyToast. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	@Test
	public void withANetworkThePageLoadsWithProgressAndBackWalksItsHistory() {
		Host.network(true);
		ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
		ShadowWebView web = shadowOf(contact.webView);
		// The page is loaded during setup, so its URL is already recorded here.
		assertEquals("https://contact-site.example/", web.getLastLoadedUrl());

		// The chrome client's progress callback drives the loading label, so 40 appears as
		// "Loading ... 40%".
		web.getWebChromeClient().onProgressChanged(contact.webView, 40);
		assertEquals("Loading ... 40%", contact.loading.getText().toString());
		// Loading a resource opens a progress dialog, and finishing the page closes it again.
		web.getWebViewClient().onLoadResource(contact.webView, "https://contact-site.example/style.css");
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		web.getWebViewClient().onPageFinished(contact.webView, "https://contact-site.example/");
		assertFalse(progress.isShowing());

		// Returning true means the activity loads the link in its own web view, which is why the
		// last loaded URL changes.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(contact.webView, "https://contact-site.example/ask"));
		assertEquals("https://contact-site.example/ask", web.getLastLoadedUrl());
		// Robolectric's WebView loads nothing: the two pages visited go into its history here.
		web.pushEntryToHistory("https://contact-site.example/");
		web.pushEntryToHistory("https://contact-site.example/ask");
		// With history behind it, back steps back once in the web view and the activity stays
		// open; the second press finishes it.
		contact.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(contact.isFinishing());
		contact.onBackPressed();
		assertTrue(contact.isFinishing());
	}

	@Test
	public void theInterstitialIsShownOnceLoaded() {
		Host.network(true);
		Robolectric.setupActivity(ContactActivity.class);
		// Idling the main looper runs the posted work that loads and then shows the interstitial.
		shadowOf(Looper.getMainLooper()).idle();
		// The ad SDK's stand-in shows its interstitial as a dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void offlineTheBundledErrorPageShows() throws Exception {
		Host.network(false);
		ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
		// Without a network the page comes from the app's assets, not from the web.
		assertEquals("file:///android_asset/error.html", shadowOf(contact.webView).getLastLoadedUrl());
		try (InputStream page = contact.getAssets().open("error.html")) {
			// A first byte above zero shows that the asset exists and is not empty.
			assertTrue(page.read() > 0);
		}
	}

	/**
	 * Robolectric's Toast.makeText gives a toast with no view; a device gives an app that targets
	 * SDK 28 the framework's text view, which MyToast sets its background on.
	 */
	@Implements(Toast.class)
	public static class TextViewToast extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			// The default shadow still builds the toast, so ShadowToast records it for
			// getLatestToast.
			Toast toast = ShadowToast.makeText(context, text, duration);
			// Setting a real view here is what lets the test read the background that MyToast puts
			// on it.
			toast.setView(ToastPresenter.getTextToastView(context, text));
			return toast;
		}
	}

	@Test
	@Config(shadows = TextViewToast.class)
	public void myToastShowsAtTheTopOnItsBackground() {
		Host.network(true);
		ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
		ContactActivity.MyToast(contact, "Question sent");
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Question sent", ShadowToast.getTextOfLatestToast());
		// MyToast places the toast at the top, 150 pixels down, and colours its background
		// R.color.menubg; the cast below holds only if that background is a GradientDrawable.
		assertEquals(Gravity.TOP, toast.getGravity());
		assertEquals(150, toast.getYOffset());
		assertEquals(contact.getColor(R.color.menubg),
			((GradientDrawable) toast.getView().getBackground()).getColor().getDefaultColor());
	}
}
