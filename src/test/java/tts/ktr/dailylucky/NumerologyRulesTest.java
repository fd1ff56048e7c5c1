/*
 * Plain JUnit tests, with no Robolectric runner, of the numeric helpers behind the numerology
 * screen, each checked against worked values, including the edges where reduction stops or an
 * input has too few digits.
 */
package tts.ktr.dailylucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import Numero.ktr.Numerology;

import org.junit.Test;

/** The rules that Numerology rests on: the power chart, the reductions and the digit splits. */
public class NumerologyRulesTest {

	@Test
	public void wholeChartMatchesItsRowsAndDropsLeadingZerosInItsFirstLine() {
		// Day and month are given as strings, leading zero included: the chart's first line shows
		// 5, while getPowerBD keeps 05.
		Numerology n = new Numerology("05", "11", "2024");
		assertEquals("               5    11    2024\n\n"
			+ "               5    2    2     6\n\n"
			+ "                  7           8\n\n"
			+ "3 = 3  9           6             1  5 = 6\n\n"
			+ "                  5           4\n\n"
			+ "                        9\n", n.getPowerNumbers());
		assertEquals("05    11    20    24", n.getPowerBD());
		assertEquals("5       4", n.getPowerRow4());
	}

	@Test
	public void numFormatSumsDigitsUntilOneIsLeft() {
		Numerology n = new Numerology("1", "1", "2000");
		// 0 stays 0; 99 gives 18 and then 9; 199 gives 19, then 10, then 1.
		assertEquals(0, n.NumFormat(0));
		assertEquals(9, n.NumFormat(9));
		assertEquals(1, n.NumFormat(10));
		assertEquals(9, n.NumFormat(99));
		assertEquals(1, n.NumFormat(199));
	}

	@Test
	public void lifePathKeepsMasterNumbersWhereItsPartsAllowThem() {
		LifePath lp = new LifePath();
		// 2 + 9 = 11 is kept as a master number, while 9 + 9 = 18 reduces to 9.
		assertEquals(11, lp.AddDay(2, 9));
		assertEquals(9, lp.AddDay(9, 9));
		assertEquals(22, lp.AddYear(1, 9, 9, 3));
		// 1 + 9 + 9 + 3 = 22 was kept above, while 2 + 0 + 2 + 4 = 8 stays 8.
		assertEquals(8, lp.AddYear(2, 0, 2, 4));
		// 11 + 3 + 7 = 21, which reduces to 3.
		assertEquals(3, lp.LifePathSimple(11, 3, 7));
		assertEquals(9, lp.LifePathSimple(9, 9, 9));
		// Day and month keep 11 and 22 as they are; the year is always reduced.
		assertEquals(1, lp.LifePathMaster(22, 11, 22));
		// The year 22 becomes 4, so 22 + 11 + 4 = 37, which reduces to 10 and then to 1, printed
		// as two digits.
		assertEquals(" 37/ 01", lp.LifePathMasterPro(22, 11, 22));
		// 9 + 9 + 9 = 27, which reduces to 9 and is printed as 09.
		assertEquals(" 27/ 09", lp.LifePathMasterPro(9, 9, 9));
	}

	@Test
	public void mySplitReadsDigitsFromTheLeft() {
		MySplit ms = new MySplit();
		assertEquals(1, ms.FirstDigit(1987));
		assertEquals(9, ms.SecondDigit(1987));
		assertEquals(8, ms.ThirdDigit(1987));
		assertEquals(7, ms.FourthDigit(1987));
		// CheckDigit counts characters: 7 has one, 1987 has four, and -5 has two because the minus
		// sign counts.
		assertEquals(1, ms.CheckDigit(7));
		assertEquals(4, ms.CheckDigit(1987));
		assertEquals(2, ms.CheckDigit(-5));
		// 198 has no fourth digit, and the first character of -5 is the minus sign, which does not
		// parse as a digit.
		assertThrows(StringIndexOutOfBoundsException.class, () -> ms.FourthDigit(198));
		assertThrows(NumberFormatException.class, () -> ms.FirstDigit(-5));
	}

	@Test
	public void nameNumbersSumLetterValuesAndReduceThem() {
		KtrNumerology knum = new KtrNumerology();
		// Only letters count: A1 + N5 + N5 = 11, kept; Z8 + Z8 + F6 = 22, kept; I9 + R9 = 18,
		// which becomes 9; Z8 + Z8 = 16, which becomes 7.
		assertEquals(11, knum.NumerologyValue("a-N n"));
		assertEquals(22, knum.NumerologyValue("ZZF"));
		assertEquals(9, knum.NumerologyValue("IR"));
		assertEquals(7, knum.NumerologyValue("Zz"));
		// For Bob the only vowel is O, worth 6, and the consonants are B2 + B2 = 4.
		assertEquals(6, new VowelNumber().VowelNumerology("Bob"));
		assertEquals(4, new ConsonantNumber().ConsonantNumerology("Bob"));
	}
}
