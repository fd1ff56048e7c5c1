/*
 * Reads single decimal digits of an int by position from its string form, so 1987 gives 1, 9, 8
 * and 7. A number shorter than the position, or a negative one, throws.
 */
package tts.ktr.dailylucky;

public class MySplit {
	
	public int FirstDigit(int split){
		String data1 = Integer.toString(split);
		String data2 = data1.substring(0, 1);
		return Integer.parseInt(data2);
	}	
	
	public int SecondDigit(int split){
		String data1 = Integer.toString(split);
		String data2 = data1.substring(1, 2);
		return Integer.parseInt(data2);
	}	
	
	public int ThirdDigit(int split){
		String data1 = Integer.toString(split);
		String data2 = data1.substring(2, 3);
		return Integer.parseInt(data2);
	}

	public int FourthDigit(int split){
		String data1 = Integer.toString(split);
		String data2 = data1.substring(3, 4);
		return Integer.parseInt(data2);
	}
	
	/**
	 * Returns the count of characters in the number's decimal form, e.g. 25 gives 2 and 7 gives 1.
	 */
	public int CheckDigit(int c){
		String s = Integer.toString(c);
		int g;
		if (s.equals("")) {
		g = 0;
		} else {
		g = Integer.parseInt(s);
		}
		String data = Integer.toString(g);
		return data.length();
	}
}
