/*
 * Shows a message in a custom-layout dialog that back presses and outside touches cannot close.
 * Only its OK button closes it, through a listener holding that dialog.
 */
package tts.ktr.dailylucky;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MyDialog {
    public static void ShowDialog(Context context, String msg) {
    	final Dialog dialog = new Dialog(context);
	    // The layout must contain diaTV and btOK, since both are looked up and used without a
	    // check.
	    dialog.setContentView(R.layout.my_dialog);
	    dialog.setCancelable(false);
	    TextView text = (TextView) dialog.findViewById(R.id.diaTV);
	    text.setText(msg);
	    Button btOK = (Button) dialog.findViewById(R.id.btOK);
	    btOK.setOnClickListener(new DismissClickListener(dialog));
	    dialog.show();
    }

	static class DismissClickListener implements View.OnClickListener {

		private final Dialog dialog;

		DismissClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
    }
}
