/*
 * Runs the app's main screen. onCreate loads a banner ad and sets up the toolbar and a vertical
 * RecyclerView. If there is a Wi-Fi or mobile link, it hands the list and server URL to a
 * Downloader; otherwise it shows a dialog that opens data settings or closes the screen. Refresh
 * repeats that check-then-download step, while the other menu entries, matched by title, open
 * screens, dialogs, sharing, rating or an update check. A layout factory restyles legacy icon menu
 * items as they are inflated.
 */
package tts.ktr.dailylucky;

import adrt.ADRTLogCatReader;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tts.ktr.dailylucky.m_MySQL.Downloader;

public class MainActivity extends AppCompatActivity {

	// The server's address is a setting (system property dailylucky.server), so that a stand-in
	// can serve get.php; its default is the real server.
	static final String urlAddress = System.getProperty("dailylucky.server", "https://dailylucky-server.example") + "/vedic/get.php";
	
	private AdView myAD;
	/**
	 * onCreate and Refresh share this view, and each Downloader is given this same list to fill.
	 */
	RecyclerView rv;
	
	/**
	 * Returns true when any network whose type name is WIFI or MOBILE (case ignored) reports
	 * connected. Other types do not count, and an empty array gives false.
	 */
	private boolean haveNetworkConnection() {
		boolean wifiConnected = false;
		boolean mobileConnected = false;
		ConnectivityManager cm=(ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] ni = cm.getAllNetworkInfo();
		for(int i = 0; i<ni.length; i++) {
			NetworkInfo n = ni[i];
			if(n.getTypeName().equalsIgnoreCase("WIFI"))
			{
				if(n.isConnected())wifiConnected = true;
			}
			if (n.getTypeName().equalsIgnoreCase("MOBILE"))
			{
				if(n.isConnected())mobileConnected = true;
			}
		}
		return (wifiConnected || mobileConnected);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		ADRTLogCatReader.onContext(this, "com.aide.ui");
		// Installed before super.onCreate: after it AppCompat has set its own factory, and the
		// inflater takes only one.
		getLayoutInflater().setFactory(new MenuItemStyleFactory());
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		myAD = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		myAD.loadAd(adRequest);
		
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setItemAnimator(new DefaultItemAnimator());
		
		if (haveNetworkConnection()) {
		new Downloader(this, urlAddress, rv).execute();
	    } else {
		    KTRDialog();
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only Refresh is pinned to the action bar with an icon, and the rest go to the overflow.
		// Each title is also the key onOptionsItemSelected matches on, so the two lists must stay
		// in step.
		menu.add("Refresh").setIcon(R.drawable.ic_menu_refresh)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add("Tarot");
		menu.add("Numerology");
		menu.add("Contact");
		menu.add("How to Use");
		menu.add("Share");
		menu.add("Rate This App");
		menu.add("About");
		menu.add("Check Update");
		menu.add("Exit");
		
		
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Dispatch is by exact, case-sensitive title text. A title with no branch here does
		// nothing but reach super.
		String title = item.getTitle().toString();

		if(title.equals("Refresh")) {
			if (haveNetworkConnection()) {
			new Downloader(this, urlAddress, rv).execute();
				} else {
				KTRDialog();
			}} else if(title.equals("Tarot")) {
			startActivity(new Intent(this, OneTarotActivity.class));
		} else if(title.equals("Numerology")) {
			startActivity(new Intent(this, NumeroActivity.class));
		} else if(title.equals("Contact")) {
			startActivity(new Intent(this, ContactActivity.class));
		} else if(title.equals("Share")) {
			mShare();
		} else if(title.equals("About")) {
			MyDialog.ShowDialog(this, "Astrologer Sample\n\nEmail:astrologer@mail.example\n\nDeveloped by App Developer");
		} else if(title.equals("How to Use")) {
			MyDialog.ShowDialog(this, "How to use...\n\n( 1 ) If you have any questions, please ask from menu/Contact.\n\n( 2 ) You will read my answer within 24 Hour.\n\n( 3 ) You will see Daily Horoscope, Daily News, Your Questions and Answers everyday.\n\n( 4 ) You can calculate various Numerology in menu/Numerology.");
		} else if(title.equals("Rate This App")) {
			new RateApp(this).setMinDays(0).setMinLaunches(0).setAppTitle("Daily Lucky").init();
		} else if(title.equals("Check Update")) {
			CheckVersion();
		} else if(title.equals("Exit")) {
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Neither button retries the download. After coming back from settings, the user must pick
	 * Refresh.
	 */
	private void KTRDialog() {
	    AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
		alert_box.setTitle (R.string.dialog_title).setMessage(R.string.dialog_message);
		alert_box.setPositiveButton("yes", new OpenDataSettingsListener());
		alert_box.setNegativeButton("No", new ExitDialogListener());
		AlertDialog alert = alert_box.create();
		alert.show();
	}
	
	class ExitDialogListener implements DialogInterface.OnClickListener {
		
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	}
	
	class OpenDataSettingsListener implements DialogInterface.OnClickListener {
		
		public void onClick(DialogInterface dialog, int which) {

			enableDisableMobileData();
		}
	}
	
	/**
	 * Only opens a settings screen and does not change mobile data itself.
	 */
	public void enableDisableMobileData() {
		final Intent intent = new Intent();
		// This targets the Settings app's data usage screen by explicit component. A device
		// without that activity gets the wireless settings instead.
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
	
	/**
	 * Takes over creation of only the legacy icon menu item view, matched by full class name.
	 * Every other tag returns null, so the inflater builds it as usual.
	 */
	class MenuItemStyleFactory implements LayoutInflater.Factory {
		
		@Override
		public View onCreateView(String name, Context context, AttributeSet attrs) {
			
			if(name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
				View view = null;
				try {
					// The prefix is null because the name is already fully qualified.
					view = getLayoutInflater().createView(name,null,attrs);
					// Styling is posted so it runs after the current inflation and setup pass is
					// done. The Handler uses the current thread's looper.
					Handler handler = new Handler();
					handler.post(new StyleMenuItemTask(view));
					return view;
				}
				catch(InflateException ignored) { }
				catch(ClassNotFoundException ignored) { }
			}
			return null;

		}

		class StyleMenuItemTask implements Runnable {
			private final View view;

			StyleMenuItemTask(View view) {
				this.view = view;
			}

			@Override
			public void run() {
				// The casts rely on the matched view class being a TextView. Size 18 is in scaled
				// pixels, the unit of setTextSize(float).
				view.setBackgroundResource(R.color.menubg);
				((TextView) view).setTextColor(Color.WHITE);
				((TextView) view).setTextSize(18);

			}
		}
	}
	
	/**
	 * The ad is paused before and resumed after the activity's own lifecycle step, and destroyed
	 * with the activity.
	 */
	@Override
	public void onPause() {
		if (myAD != null) myAD.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (myAD != null) myAD.resume();
	}
	
	@Override
	public void onDestroy() {
		if (myAD != null) myAD.destroy();
		super.onDestroy();
	}
	
	public void mShare() {
		Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Welcome to Daily Lucky App");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=tts.ktr.dailylucky");
        startActivity(Intent.createChooser(i, "Choose shearing method"));
	}
	
	/**
	 * The listener is attached before execute, so the result of the version check reaches
	 * UpdateCheckListener.
	 */
	public void CheckVersion() {
		CheckNewAppVersion newVersion = new CheckNewAppVersion(this);
		newVersion.setOnTaskCompleteListener(new UpdateCheckListener()).execute();
	}
	
	class UpdateCheckListener implements CheckNewAppVersion.ITaskComplete {
		
		@Override
		public void onTaskComplete(CheckNewAppVersion.Result result) {
			result.getNewVersionCode();
			result.getOldVersionCode();
			// Only a newer version leads to opening the update link; otherwise the check ends
			// silently.
			if (result.hasNewVersion()) {
				result.openUpdateLink();
			}
		}
	}
}
