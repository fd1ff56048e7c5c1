/*
 * Screen that takes a typed question, shakes a card image and then shows a randomly drawn tarot
 * card with a text made of the question and the card number. A click on the button reads the
 * question into mQue and starts the shake animation. The card is drawn only in the animation's end
 * listener, which reads mQue, so the question is kept in that field between the click and the
 * animation's end. Tapping the answer text copies it to the clipboard. Options menu items are
 * matched by their title text.
 */
package tts.ktr.dailylucky;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class OneTarotActivity extends AppCompatActivity {

	private EditText queET;
	private Button calc;
	private TextView ansTV;
	private ImageView iv;
	
	String mQue;
	String mAns;
	
    ClipboardManager clipboardManager;
    
	/**
	 * One static generator is shared by every draw.
	 */
	public static final Random RANDOM = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one_tarot);
		calc = (Button) findViewById(R.id.btCalc);
		queET = (EditText) findViewById(R.id.one_tarotEditText);
		ansTV = (TextView) findViewById(R.id.one_tarotTextView);
		iv = (ImageView) findViewById(R.id.imageView1);
		calc.setOnClickListener(new CalcClickListener());
		// Tapping the answer copies whatever text it shows at that moment.
		ansTV.setOnClickListener(new CopyClickListener());
	}
	
	// Card number from 0 to 77
	public static int randomValue() {
        // The result becomes the numeric suffix of the drawable name looked up when the animation
        // ends.
        return RANDOM.nextInt(78);
    }
	
	class CopyClickListener implements View.OnClickListener {		
		@Override
		public void onClick(View v) {
            ((ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE))
            		.setText(ansTV.getText().toString());
            Toast.makeText(getApplicationContext(),"Copied ... Go to menu/Contact",Toast.LENGTH_LONG).show();
		}
	}	
	class CalcClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			mQue = queET.getText().toString();
			
			// An empty question shows a toast and starts no animation, but a question of only
			// spaces passes this check.
			if (mQue.equals("")) {
				MyToast(OneTarotActivity.this, "Enter Your Queation");
			} else {
				
				Animation shake = AnimationUtils.loadAnimation(OneTarotActivity.this, R.anim.shake);
				shake.setAnimationListener( new ShakeAnimationListener(shake ));
				iv.startAnimation(shake);

				// The answer view becomes visible at once, while its text is only replaced when
				// the animation ends, so until then it keeps its earlier text.
				ansTV.setVisibility(View.VISIBLE);
				hideKeyboardwithoutPopulate(OneTarotActivity.this);
			}

		}

		class ShakeAnimationListener implements Animation.AnimationListener {

			private final Animation anim;

			ShakeAnimationListener(Animation a) {
				anim = a;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// For example, k = 12 looks up the drawable named "tarot_12" in this app's
				// package. getIdentifier returns 0 when no such resource exists.
				int k =  randomValue();
				int imgid = getResources().getIdentifier("tarot_" + k , "drawable", "tts.ktr.dailylucky");
				// The image changes only for the animation this listener was created with, while
				// the text below is set in every case.
				if (animation == anim) {					
					iv.setImageResource(imgid);
				}
				
				ansTV.setText( "Send a copy to check out the following\n\n" + mQue +
				 "\nTarot Card Number: " + k);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		}

	}
	public void MyToast(Context context, String msg) {
		Toast.makeText(context, msg, 5000).show();
	}
	
	
	/**
	 * Hides the soft keyboard for the window of the view that currently has focus.
	 */
	public static void hideKeyboardwithoutPopulate(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Contact");
		menu.add("How to Use");
		menu.add("Back");
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = item.getTitle().toString();
		// Items are matched by title, so these strings must equal the ones added in
		// onCreateOptionsMenu.
		if (title.equals("Contact")) {
			startActivity(new Intent(this, ContactActivity.class));
			
		} else if (title.equals("How to Use")) {
			MyDialog.ShowDialog(this, "How to use..."
					+ "\n\n( 1 ) If you have any questions, please ask from menu/Contact."
					+ "\n\n( 2 ) You will read my answer within 24 Hour."
					+ "\n\n( 3 ) You will see Daily Horoscope, Daily News, Your Questions and Answers everyday."
					+ "\n\n( 4 ) You can calculate various Numerology in menu/Numerology.");
		} else if (title.equals("Back")) {
			finish();
		} 

		// Every branch, including an unmatched title, ends by returning the superclass result.
		return super.onOptionsItemSelected(item);
	}
}
