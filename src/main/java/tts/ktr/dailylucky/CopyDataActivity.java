/*
 * Shows a text passed in the launching intent under the key "lvData" and lets the user copy it to
 * the clipboard, either by tapping the text or through the "Copy" menu action, while "Back"
 * finishes the activity. Both copy paths use the legacy text ClipboardManager and show the same
 * short toast.
 */
package tts.ktr.dailylucky;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CopyDataActivity extends AppCompatActivity {
	TextView copyDataTV;
	Bundle data;
	String lvStr;
	class CopyClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
			cm.setText(copyDataTV.getText().toString());
			Toast.makeText(getApplicationContext(), "Copied :)", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy_today);
		copyDataTV=(TextView) findViewById(R.id.copy_todayTextView);
		//retrieving data from the Intent
		data = getIntent().getExtras();
		// The launching intent must carry extras; a missing "lvData" string leaves the text view
		// empty.
		lvStr = data.getString("lvData");
		copyDataTV.setText(lvStr);
		copyDataTV.setOnClickListener(new CopyClickListener());
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// "Copy" is always shown in the action bar, while "Back" goes to the overflow menu.
		menu.add("Copy").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add("Back");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items are dispatched by their title, so a title changed in onCreateOptionsMenu must also
		// be changed in these comparisons.
		String str=item.getTitle().toString();
		if (str.equals("Copy")) {
			//copy the shown text to the clipboard
			ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
			cm.setText(copyDataTV.getText().toString());
			Toast.makeText(getApplicationContext(), "Copied :)", Toast.LENGTH_SHORT).show();
		}else if(str.equals("Back")){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}//eoc
