/*
 * Decides on each launch whether to ask for a store rating, keeping its count and first launch
 * time in the private "rate_app" preferences, which every RateApp instance shares. The setters
 * have to run before init(), because init() reads minDays, minLaunches and appTitle, and the title
 * fills both the prompt's title and its message. Only the prompt's positive button acts; it opens
 * the same page that CheckNewAppVersion.storePage builds.
 */
package tts.ktr.dailylucky;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to rate the app on its store page. init() counts the launches and remembers the
 * first one; once at least the minimum days and launches have passed it shows the prompt.
 */
public class RateApp {
	/**
	 * A long, so that minDays * DAY_MILLIS is worked out in long arithmetic and cannot overflow an
	 * int.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
	private final Context context;
	private int minDays;
	private int minLaunches;
	private String appTitle;

	public RateApp(Context context) {
		this.context = context;
	}

	public RateApp setMinDays(int minDays) {
		this.minDays = minDays;
		return this;
	}

	public RateApp setMinLaunches(int minLaunches) {
		this.minLaunches = minLaunches;
		return this;
	}

	public RateApp setAppTitle(String appTitle) {
		this.appTitle = appTitle;
		return this;
	}

	public void init() {
		SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		// With no first_launch stored yet, now is used and written back, so later calls keep the
		// time of the first call.
		long firstLaunch = prefs.getLong("first_launch", now);
		int launches = prefs.getInt("launches", 0) + 1;
		prefs.edit().putLong("first_launch", firstLaunch).putInt("launches", launches).apply();
		// Both thresholds must hold. With minLaunches 3 and minDays 0, the third call shows the
		// prompt; with minDays 1, a call made on the first day shows nothing. Nothing is stored
		// about the prompt having been shown, so every later init() that passes shows it again.
		if (launches >= minLaunches && now - firstLaunch >= minDays * DAY_MILLIS) {
			new AlertDialog.Builder(context)
				.setTitle("Rate " + appTitle)
				.setMessage("If you enjoy " + appTitle + ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate Now", new RateClickListener())
				.setNegativeButton("Later", null)
				.show();
		}
	}

	class RateClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CheckNewAppVersion.storePage(context))));
		}
	}
}
