/*
 * Drives the one-card tarot screen under Robolectric. An empty question only raises a toast. A
 * filled one starts a card animation and shows the answer, and after two seconds of main-looper
 * time the answer ends with a card number whose drawable the card view shows. The test then checks
 * that drawables tarot_0 to tarot_77 all exist, and that tapping the answer copies its text.
 */
package tts.ktr.dailylucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The one-card tarot draw. */
@RunWith(RobolectricTestRunner.class)
public class TarotTest {

	@Test
	public void aQuestionShakesTheCardThenDrawsOne() {
		OneTarotActivity tarot = Robolectric.setupActivity(OneTarotActivity.class);
		EditText question = tarot.findViewById(R.id.one_tarotEditText);
		ImageView card = tarot.findViewById(R.id.imageView1);
		TextView answer = tarot.findViewById(R.id.one_tarotTextView);
		Button calc = tarot.findViewById(R.id.btCalc);

		calc.performClick();
		assertEquals("Enter Your Queation", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, answer.getVisibility());

		question.setText("Will I travel this year?");
		shadowOf(tarot).setCurrentFocus(question);
		calc.performClick();
		assertNotNull(card.getAnimation());
		assertEquals(View.VISIBLE, answer.getVisibility());
		// Runs two seconds of virtual main-looper time so that delayed work posted by the click
		// finishes before the answer is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		// The question, a newline and the number must end the text; for "...\nTarot Card Number:
		// 42", group 1 is "42".
		Matcher m = Pattern.compile("Will I travel this year\\?\nTarot Card Number: (\\d+)$").matcher(answer.getText());
		assertTrue(answer.getText().toString(), m.find());
		int k = Integer.parseInt(m.group(1));
		assertTrue(k >= 0 && k <= 77);
		// For 42, the card must have been created from drawable tarot_42.
		assertEquals(tarot.getResources().getIdentifier("tarot_" + k, "drawable", "tts.ktr.dailylucky"),
			shadowOf(card.getDrawable()).getCreatedFromResId());

		for (int i = 0; i <= 77; i++) {
			assertNotEquals(0, tarot.getResources().getIdentifier("tarot_" + i, "drawable", "tts.ktr.dailylucky"));
		}

		// The copied text must equal the answer's full text, question included.
		answer.performClick();
		ClipboardManager clipboard = (ClipboardManager) tarot.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(answer.getText().toString(), clipboard.getText().toString());
		assertEquals("Copied ... Go to menu/Contact", ShadowToast.getTextOfLatestToast());
	}
}
