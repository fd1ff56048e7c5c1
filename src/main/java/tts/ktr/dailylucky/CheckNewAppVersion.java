package tts.ktr.dailylucky;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's store page in the background and the version that it lists, and hands a Result
 * that compares it with the installed versionName to the listener on the main thread. A failed
 * read is told to the user and reaches no listener.
 */
public class CheckNewAppVersion extends AsyncTask<Void, Void, CheckNewAppVersion.Result> {

	private static final Pattern STORE_VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)");

	private final Context context;
	private ITaskComplete listener;

	public interface ITaskComplete {
		void onTaskComplete(Result result);
	}

	public CheckNewAppVersion(Context context) {
		this.context = context;
	}

	public CheckNewAppVersion setOnTaskCompleteListener(ITaskComplete listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * The app's store page. The store's address is a setting (system property dailylucky.store)
	 * so that a stand-in can serve the page; its default is the real store.
	 */
	static String storePage(Context context) {
		return System.getProperty("dailylucky.store", "https://play.google.com")
			+ "/store/apps/details?id=" + context.getPackageName();
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			InputStream in = new URL(storePage(context)).openStream();
			Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A");
			Matcher m = STORE_VERSION.matcher(page.hasNext() ? page.next() : "");
			page.close();
			return m.find() ? new Result(m.group(1), installed) : null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (result == null) {
			Toast.makeText(context, "Unable to check for update", Toast.LENGTH_LONG).show();
		} else if (listener != null) {
			listener.onTaskComplete(result);
		}
	}

	public class Result {
		private final String newVersion;
		private final String oldVersion;
		private final boolean newer;

		/** Versions compare part by part as numbers, so 1.10 is newer than 1.9. */
		Result(String newVersion, String oldVersion) {
			this.newVersion = newVersion;
			this.oldVersion = oldVersion;
			String[] n = newVersion.split("\\.");
			String[] o = oldVersion.split("\\.");
			int cmp = 0;
			for (int i = 0; cmp == 0 && i < Math.max(n.length, o.length); i++) {
				cmp = Integer.compare(i < n.length ? Integer.parseInt(n[i]) : 0, i < o.length ? Integer.parseInt(o[i]) : 0);
			}
			newer = cmp > 0;
		}

		public boolean hasNewVersion() {
			return newer;
		}

		public String getNewVersionCode() {
			return newVersion;
		}

		public String getOldVersionCode() {
			return oldVersion;
		}

		/** Opens the store page. */
		public void openUpdateLink() {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(context))));
		}
	}
}
