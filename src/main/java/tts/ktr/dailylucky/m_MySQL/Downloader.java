package tts.ktr.dailylucky.m_MySQL;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;

import tts.ktr.dailylucky.KTRProgressDialog;

/**
 * Fetches the daily list from get.php, a JSON array with one object a row, and shows one row of
 * the RecyclerView per entry ("data"). KTRProgressDialog shows while it loads; a failure (no
 * answer, a bad answer, no rows) is told to the user and leaves the list as it was.
 */
public class Downloader extends AsyncTask<Void, Void, List<String>> {

	private final Context c;
	private final String urlAddress;
	private final RecyclerView rv;
	private ProgressDialog pd;

	public Downloader(Context c, String urlAddress, RecyclerView rv) {
		this.c = c;
		this.urlAddress = urlAddress;
		this.rv = rv;
	}

	@Override
	protected void onPreExecute() {
		pd = KTRProgressDialog.ctor(c);
		pd.show();
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(urlAddress).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			InputStream in = con.getInputStream();
			Scanner answer = new Scanner(in, "UTF-8").useDelimiter("\\A");
			JSONArray ja = new JSONArray(answer.hasNext() ? answer.next() : "");
			answer.close();
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < ja.length(); i++) {
				rows.add(ja.getJSONObject(i).getString("data"));
			}
			return rows;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<String> rows) {
		pd.dismiss();
		if (rows == null) {
			Toast.makeText(c, "Unable to load the daily list. Check the connection and Refresh.", Toast.LENGTH_LONG).show();
		} else if (rows.isEmpty()) {
			Toast.makeText(c, "No entries today. Try Refresh later.", Toast.LENGTH_LONG).show();
		} else {
			rv.setAdapter(new DataAdapter(c, rows));
		}
	}
}
