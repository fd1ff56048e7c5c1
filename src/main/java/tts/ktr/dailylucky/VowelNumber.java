package tts.ktr.dailylucky;

public class VowelNumber {
	/**
	 * Soul Urge number: the Expression number of the name's vowels (A, E, I, O, U) alone.
	 */
	public int VowelNumerology(String name) {
		return new KtrNumerology().NumerologyValue(name.replaceAll("(?i)[^AEIOU]", ""));
	}
}
