/*
 * Robolectric tests of NumeroActivity's form: a name and a date of birth are typed in, Calculate
 * is clicked, and the chart rows and the numbers are read back from the activity's views. A fresh
 * activity is set up before each test. The input checks run in a fixed order, and a failed check
 * shows a toast and keeps the results hidden; Clear hides the results but keeps the inputs and the
 * Contact button.
 */
package tts.ktr.dailylucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** NumeroActivity's Calculate, its checks, Clear and Contact. */
@RunWith(RobolectricTestRunner.class)
public class NumerologyTest {

	private NumeroActivity screen;

	@Before
	public void open() {
		screen = Robolectric.setupActivity(NumeroActivity.class);
	}

	/**
	 * Fills all four fields and then clicks Calculate; every test goes through here.
	 */
	private void calculate(String name, String day, String month, String year) {
		screen.etName.setText(name);
		screen.etDay.setText(day);
		screen.etMonth.setText(month);
		screen.etYear.setText(year);
		// Robolectric's activity reports no focus by itself: the field typed in last has it.
		shadowOf(screen).setCurrentFocus(screen.etYear);
		screen.btCalc.performClick();
	}

	@Test
	public void calculateShowsThePowerChartAndTheNumbers() {
		// Ann: A1 N5 N5 = 11, a master number, kept; vowels 1; consonants 10 -> 1.
		// 29/12/1987: day 2+9 = 11 (kept), month 1+2 = 3, year 1+9+8+7 = 25 -> 7;
		// life path 11+3+7 = 21 -> 3; maturity (3 + 11) mod 9 = 5.
		calculate("Ann", "29", "12", "1987");
		// No toast at all means every input check passed.
		assertNull(ShadowToast.getLatestToast());
		// Day and month are printed as they were typed, and the year is split into its two halves.
		assertEquals("29    12    19    87", screen.bd.getText().toString());
		assertEquals("2    3     1    6", screen.tr1.getText().toString());
		assertEquals("5     7", screen.tr2.getText().toString());
		assertEquals("3", screen.tr3.getText().toString());
		assertEquals("6 = 7  8              8  4 = 3", screen.trOut.getText().toString());
		assertEquals("1       8", screen.tr4.getText().toString());
		assertEquals("9", screen.tr5.getText().toString());
		assertEquals("Expression Number : 11\nLife Path Number :  21/ 03\nSoul Urge Number : 1\n"
			+ "Personality Number : 1\nMaturity Number : 5\n", screen.tvData.getText().toString());
		// After a good calculation, every result view and the Contact button are shown.
		for (View v : new View[] {screen.bd, screen.tr1, screen.tr2, screen.tr3, screen.tr4, screen.tr5,
				screen.trOut, screen.imgView, screen.tvData, screen.tvTitle, screen.btContact}) {
			assertEquals(View.VISIBLE, v.getVisibility());
		}
	}

	@Test
	public void checksRunInOrderAndStopAtTheFirstFailure() {
		// Each case has every earlier field valid. A day of 32 fails the day check, yet a day of x
		// passes it and is caught only by the final DOB check, once the year has been accepted.
		String[][] cases = {
			{"", "x", "x", "x", "Enter Your Name"},
			{"Ann", "32", "x", "x", "Enter a Day Number"},
			{"Ann", "29", "13", "x", "Enter a Month Number"},
			{"Ann", "29", "12", "1799", "Only 1800 to 3000 Years"},
			{"Ann", "x", "12", "1987", "Please Enter Your DOB"},
		};
		for (String[] c : cases) {
			calculate(c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
			// After a failed check the results stay hidden.
			assertEquals(View.GONE, screen.tvData.getVisibility());
		}
	}

	@Test
	public void clearHidesTheResultsAndContactOpensTheContactPage() {
		calculate("Ann", "29", "12", "1987");
		screen.btClear.performClick();
		for (View v : new View[] {screen.bd, screen.tr1, screen.tr2, screen.tr3, screen.tr4, screen.tr5,
				screen.trOut, screen.imgView, screen.tvData, screen.tvTitle}) {
			assertEquals(View.GONE, v.getVisibility());
		}
		// Clear leaves the typed name in place.
		assertEquals("Ann", screen.etName.getText().toString());
		assertEquals(View.VISIBLE, screen.btContact.getVisibility());
		screen.btContact.performClick();
		assertEquals(ContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
