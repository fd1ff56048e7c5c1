package tts.ktr.dailylucky;

public class KtrNumerology {
	/**
	 * Expression number: the letter values of the name summed (A=1 ... I=9, J=1 ... R=9,
	 * S=1 ... Z=8), case ignored and anything but A to Z skipped. The sum is reduced as LifePath
	 * reduces its parts: 11 and 22 are kept, anything else is taken mod 9 with 0 as 9.
	 */
	public int NumerologyValue(String name) {
		int sum = 0;
		for (int i = 0; i < name.length(); i++) {
			char c = Character.toUpperCase(name.charAt(i));
			if (c >= 'A' && c <= 'Z') sum += (c - 'A') % 9 + 1;
		}
		if (sum == 11 || sum == 22) return sum;
		sum = sum % 9;
		if (sum == 0) sum = 9;
		return sum;
	}
}
