/*
 * Builds a birth-date digit chart from the day, the month and the two halves of a four-digit year.
 * Each part is reduced to one digit by NumFormat, then the parts are paired and summed row by row,
 * with each sum reduced again. Every getPower method re-parses the public Day, Month and Year
 * strings on each call, so the methods can be called in any order and pick up later edits to those
 * fields. getPowerNumbers lays all rows out in one multi-line string. Year needs at least four
 * characters and every part must be digits, or substring or parseInt throws.
 */
package Numero.ktr;

public class Numerology {
    public Numerology(String day, String month, String year)
    {
        // Birthdate is only set here, so later changes to Day, Month or Year leave it unchanged.
        Birthdate = day + month + year;
        Day = day;
        Month = month;
        Year = year;
    }

    public String getPowerBD() {
        // The year is split into its first two and next two characters, so "1990" prints as "19"
        // and "90".
        return Day + "    " + Month + "    " + Year.substring(0, 2) + "    " + Year.substring(2, 4);
    }

    public String getPowerRow1() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    // For 25/12/1990 this reduces 25 to 7, 12 to 3, 19 to 1 and 90 to 9, giving "7    3     1
    // 9".
    day = NumFormat(day);
    month = NumFormat(month);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    return day + "    " + month + "     " + year1 + "    " + year2;
    }

    public String getPowerRow2() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    day = NumFormat(day);
    month = NumFormat(month);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    // The day and month digits are summed and reduced, as are the two year digits; in the example
    // 7+3=10 gives 1 and 1+9=10 gives 1.
    day = NumFormat(day + month);
    month = NumFormat(year1 + year2);
    return day + "     " + month;
    }

    public String getPowerRow3() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    day = NumFormat(day);
    month = NumFormat(month);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    // The two row-two values are summed and reduced again, so 1+1 gives 2 in the example.
    day = NumFormat(NumFormat(day + month) + NumFormat(year1 + year2));
    return String.valueOf(day);
    }

    public String getPowerRow3Out() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    day = NumFormat(day);
    month = NumFormat(month);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    int rowOne = NumFormat(day + month);
    int rowTwo = NumFormat(year1 + year2);
    // Each base digit is added to the row-two value of its own pair. In the example the day side
    // gives 7+1=8 and 3+1=4 with outer sum 12 to 3, and the year side gives 1+1=2 and 9+1=10 to 1
    // with sum 3.
    int rowOutSum = NumFormat(NumFormat(day + rowOne) + NumFormat(month + rowOne));
    int rowTwoSum = NumFormat(NumFormat(year1 + rowTwo) + NumFormat(year2 + rowTwo));
    return rowOutSum + " = " + NumFormat(day + rowOne) + "  " + NumFormat(month + rowOne) + "              " + NumFormat(year1 + rowTwo) + "  " + NumFormat(year2 + rowTwo) + " = " + rowTwoSum;
    }

    public String getPowerRow4() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    day = NumFormat(day);
    month = NumFormat(month);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    int rowOne = NumFormat(day + month);
    int rowTwo = NumFormat(year1 + year2);
    int rowThree = NumFormat(rowOne + rowTwo);
    // The left value pairs the year-side row-two value with row three, and the right value pairs
    // the day-month one; the example gives 1+2=3 on both sides.
    year1 = NumFormat(rowTwo + rowThree);
    month = NumFormat(rowOne + rowThree);
    return year1 + "       " + month;
    }

    public String getPowerRow5() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    day = NumFormat(day);
    month = NumFormat(month);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    int rowOne = NumFormat(day + month);
    int rowTwo = NumFormat(year1 + year2);
    int rowThree = NumFormat(rowOne + rowTwo);
    day = NumFormat(rowTwo + rowThree);
    month = NumFormat(rowOne + rowThree);
    // The two row-four values are summed and reduced, so 3+3 gives 6 in the example.
    return String.valueOf(NumFormat(day + month));
    }

    public String getPowerNumbers() {
    int day = Integer.parseInt(Day);
    int month = Integer.parseInt(Month);
    // The year is parsed as a whole int, so this top line drops leading zeros ("05" prints as 5),
    // unlike getPowerBD, which prints the raw strings.
    int year = Integer.parseInt(Year);
    int day1 = Integer.parseInt(Day);
    int month1 = Integer.parseInt(Month);
    int year1 = Integer.parseInt(Year.substring(0, 2));
    int year2 = Integer.parseInt(Year.substring(2, 4));
    day1 = NumFormat(day1);
    month1 = NumFormat(month1);
    year1 = NumFormat(year1);
    year2 = NumFormat(year2);
    int rowOne = NumFormat(day1 + month1);
    int rowTwo = NumFormat(year1 + year2);
    int rowThreeSum = NumFormat(rowOne + rowTwo);
    // This uses the same pairing as getPowerRow4, so the chart matches the separate row methods.
    int rowFourSum = NumFormat(rowThreeSum + rowTwo);
    int rowFourRight = NumFormat(rowOne + rowThreeSum);
    int rowFive = NumFormat(rowFourSum + rowFourRight);
    int dayOut = NumFormat(day1 + rowOne);
    int monthOut = NumFormat(month1 + rowOne);
    int rowOutSum = NumFormat(dayOut + monthOut);
    int year1Out = NumFormat(year1 + rowTwo);
    int year2Out = NumFormat(year2 + rowTwo);
    int rowTwoSum = NumFormat(year1Out + year2Out);
    return new StringBuffer()
        .append("               ").append(day).append("    ").append(month).append("    ").append(year)
        .append("\n\n")
        .append("               ").append(day1).append("    ").append(month1).append("    ").append(year1).append("     ").append(year2)
        .append("\n\n")
        .append("                  ").append(rowOne).append("           ").append(rowTwo)
        .append("\n\n")
        .append(rowOutSum).append(" = ").append(dayOut).append("  ").append(monthOut).append("           ").append(rowThreeSum)
        .append("             ").append(year1Out).append("  ").append(year2Out).append(" = ").append(rowTwoSum)
        .append("\n\n")
        .append("                  ").append(rowFourSum).append("           ").append(rowFourRight)
        .append("\n\n")
        .append("                        ").append(rowFive).append("\n").toString();
    }

    // Reduces a number to a single digit by repeatedly summing its digits.
    public int NumFormat(int num) {
    String numText = String.valueOf(num);
    int digit;
    // Values below 10, including any negative value, are returned unchanged.
    if (num < 10)
        digit = num;
    else {
        // Each pass replaces numText with its digit sum until one character remains, for example
        // 99 becomes 18 and then 9.
        for (; numText.length() > 1; numText = String.valueOf(digit)) {
        digit = 0;
        for (int i = 0; i < numText.length(); i++) {
            int k = Integer.parseInt(numText.substring(i, i + 1));
            digit += k;
        }
        }

        // At this point numText holds a single digit, so this reads back the value that the last
        // pass already left in digit.
        digit = Integer.parseInt(numText.substring(0, 1));
    }
    return digit;
    }

    public String Birthdate;
    public String Day;
    public String Month;
    public String Year;
}
