package com.zalvera;

/**
 * PureDate - a compact data struct just for year, month and date
 */
public class PureDate {

	/**
	 * Stored as given, with no range check.
	 */
	public int Year;
	public int Month;
	public int Date;
	
	/**
	 * Plain struct generation
	 * @param year
	 * @param month
	 * @param date
	 * @return the new date
	 */
	public static PureDate DateFromYMD(int year, int month, int date) {
		PureDate ret = new PureDate();
		ret.Year = year;
		ret.Month = month;
		ret.Date = date;
		return ret;
	}
	
	/**
	 * Producing a puredate from yyyy/mm/dd or mm/dd/yyyy.
	 * Hyphen - is also accepted as separator.
	 * @return the parsed date, or null if it does not have three parts
	 */
	public static PureDate DateFromString(String dateSegmented) {
		String s = dateSegmented;
		// Splits on "/" or "-"; any count of parts other than three returns null.
		String[] l = s.split("[/-]");
		if (l.length != 3) {
			return null;
		}
		
		int x,y,z;
		// A non-numeric part throws NumberFormatException, and null input throws on split.
		x = Integer.parseInt(l[0]);
		y = Integer.parseInt(l[1]);
		z = Integer.parseInt(l[2]);
		
		// A first part above 1000 is taken as the year. Otherwise the order is month, day, year,
		// so a first part such as 12 is read as the month.
		if (x > 1000) {
			// represent year at first
			x = Integer.parseInt(l[0]);
			y = Integer.parseInt(l[1]);
			z = Integer.parseInt(l[2]);
		}
		else {
			x = Integer.parseInt(l[2]);
			y = Integer.parseInt(l[0]);
			z = Integer.parseInt(l[1]);
		}

		return DateFromYMD(x, y, z);
	}
	
	public String toString()
	{
		// Always year first, hyphen-separated and zero-padded, e.g. 5, 3, 7 becomes "0005-03-07".
		return String.format("%04d-%02d-%02d", Year, Month, Date);
	}
	
}
