package tts.ktr.dailylucky;

public class ConsonantNumber {
	/**
	 * Personality number: the Expression number of the name without its vowels (A, E, I, O, U),
	 * so of its consonants.
	 */
	public int ConsonantNumerology(String name) {
		return new KtrNumerology().NumerologyValue(name.replaceAll("(?i)[AEIOU]", ""));
	}
}
