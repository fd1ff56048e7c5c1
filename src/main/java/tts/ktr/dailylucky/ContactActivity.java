/*
 * Shows a remote web page in a full-screen WebView with a banner ad and an interstitial ad.
 * onCreate loads both ads and then checks for a connected Wi-Fi or mobile network. If one is
 * found, startWebView attaches the page and progress clients and loads the page; otherwise a
 * bundled error page is shown. The two inner clients share the activity's WebView and loading
 * label: one keeps navigation inside the WebView and shows a dialog, the other writes percentage
 * progress. Back presses walk the WebView history first, and the lifecycle methods forward pause,
 * resume and destroy to the banner and tear down the WebView.
 */
package tts.ktr.dailylucky;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ContactActivity extends Activity {
	WebView webView;
	String myUrl ="https://contact-site.example/";
	TextView loading;
	// Ad variables
	private InterstitialAd mInterstitialAd;
	private AdView myAD;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact);
		myAD=(AdView)findViewById(R.id.adView);
		AdRequest adR=new AdRequest.Builder().build();
		myAD.loadAd(adR);
		//*****Interstitial Ads*****///
		MobileAds.initialize(this,getResources().getString(R.string.app_id));
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.app_uid));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// The listener shows the interstitial as soon as it finishes loading, so the ad appears by
		// itself over the page without any user action.
		mInterstitialAd.setAdListener(new InterstitialAdListener());
		webView =(WebView) findViewById(R.id.wv);
		loading=(TextView) findViewById(R.id.text_Loading);
		// The error page is a local asset so it loads offline; on this path startWebView is not
		// called, so neither client nor the zoom and JavaScript settings are applied.
		if (haveNetworkConnection()) {
			startWebView(myUrl);
		} else {
			webView.loadUrl("file:///android_asset/error.html");
		}
	}//end oncreate
	
	private void startWebView(String url) {
		// Clients and settings are applied before loadUrl so the very first load already goes
		// through them.
		webView.setWebViewClient(new PageLoadClient());
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.loadUrl(url);
	}
	
	/**
	 * Returns true as soon as any entry of type WIFI or MOBILE (compared ignoring case) is
	 * connected; a device connected only through another type counts as offline here.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}
	
	class PageLoadClient extends WebViewClient {
		ProgressDialog progressDialog;
		/**
		 * Loading each link into the same view and returning true keeps navigation inside this
		 * activity instead of handing it to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		/**
		 * Fires for every resource, so the null check creates and shows the dialog only once;
		 * since the field is never cleared, later page loads reuse it without showing it again.
		 */
		public void onLoadResource(WebView view, String url) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(ContactActivity.this);
				progressDialog.setMessage("Loading...");
				progressDialog.show();
			}
		}

		public void onPageFinished(WebView view, String url) {
			try {
				// onPageFinished can fire more than once, so dismiss is called only while the
				// dialog is still showing.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class ProgressChromeClient extends WebChromeClient {
		public void onReceivedTitle(WebView view, String title) {
		}
		public void onProgressChanged(WebView view, int newProgress) {
			// Both branches write the same text, e.g. 42 gives "Loading ... 42%", and the label
			// keeps "Loading ... 100%" once loading ends.
			if (newProgress < 100) {
				String progress = "Loading ... "+newProgress+"%";
				loading.setText(progress);
			}else if(newProgress==100){
				String progress = "Loading ... "+newProgress+"%";
				loading.setText(progress);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Goes back one page in the WebView history and leaves the activity only when no earlier
		// page exists.
		if (webView.canGoBack()) {
			webView.goBack();
		} else
			super.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key the same way, returning true to consume it when the WebView goes
		// back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		if (webView!=null){
			// Blank content and cleared history release the page before the view is detached,
			// destroyed and the field nulled.
			webView.loadDataWithBaseURL(null,"","text/html", "utf-8",null);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView=null;
		}
		if(myAD!=null){
			myAD.destroy();
		}
		super.onDestroy();
	}
	/**
	 * Static helper showing a long toast with a custom background, placed at the top with a
	 * vertical offset of 150 pixels.
	 */
	public static void MyToast(Context mContext,String Data){
		Toast myToast = Toast.makeText(mContext,Data, Toast.LENGTH_LONG);
		View Tv = myToast.getView();
		Tv.setBackgroundResource(R.layout.toast_view);
		myToast.setGravity(Gravity.TOP, 0, 150);
		myToast.show();
	}
	@Override
	public void onPause() {
		if(myAD!=null){
			// The banner is paused before the activity pauses and resumed only after
			// super.onResume.
			myAD.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if(myAD!=null){
			myAD.resume();
		}
	}
	/*****************Interstitial Ads*****************/
	class InterstitialAdListener extends AdListener {
		public void onAdLoaded() {
			// onAdLoaded fires once the interstitial is ready, so the else branch only shows a
			// toast if the ad reports otherwise.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				Toast.makeText(ContactActivity.this, "The interestial wasn't loaded yet", Toast.LENGTH_LONG ).show();
			}
		}
	}
}//eoc
