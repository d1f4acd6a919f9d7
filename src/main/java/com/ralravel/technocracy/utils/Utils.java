package com.ralravel.technocracy.utils;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class Utils
{
	/**
	 * Shown to players; keep the version and the top entry of updateMessage in step.
	 */
	private static String versionNumber						= "1.5.6";
	private static String updateMessage						= "" +
																"\n-1.5.6" +
																"\n-Added several new technologies" +
																"\n-1.5.5" +
																"\n-Fixed a bug where productionvalues were sometimes not being displayed correctly" +
																"(in some cases the upgrades were not taken into account when displaying values). This made it appear to players as if upgrades did not work. " +
																"\n-Replaced text with icons in the employmentscreen and changed the displayed effects of a single worker to a costs and benefits 'per second' to make it easier to see what effect a worker will have after being assigned " +
																"\n-updated the employment-details screen (when you click on a questionmark in the employmentscreen)" +
																"\n-slightly improved trader animation" +
																"\n-unused (or not invented) goods in the overview screen are no longer being displayed"
																;
	// Minimum time between two clicks
	private static long	MINIMUM_TIME_BETWEEN_CLICKS			= 200;									// milliseconds
	/**
	 * Set at class load, so clicks within 200 ms of loading are rejected.
	 */
	private static long	lastClickTime						= System.nanoTime();

	/**
	 * produces the correct number to be displayed on screen. We don't want to show ridiculous amounts of zero's.
	 */
	public static String doubleToStringConverter(Double value)
	{
		// smaller numbers are displayed without a suffix
		if ((value < 1000000 && value > -1000000))
		{
			return formatValue(value);
		}
		// Example: 2,500,000 / 1000 = 2500 (exp 1), / 1000 = 2.5 (exp 2), giving "2.5M".
		return determineDoubleScreenValue(value, 0);
	}

	/**
	 * changes the variable to a proper value if necessary and add the correct suffixes, recursively dividing by 1000.
	 * 
	 */
	private static String determineDoubleScreenValue(Double value, int exp)
	{
		// The limit is 999, not 1000. For example, 999,500,000 becomes 0.9995 at exp 3 and shows
		// as "1B" rather than "999.5M".
		if ((value >= 999) || (value <= -999))
		{
			if (exp <= 0 && value < 1000000 && value > -1000000)
			{
				return formatValue(value);
			}
			return determineDoubleScreenValue(value / 1000, exp + 1); // make
																		// the
																		// amount
																		// of great numbers smaller when displaying
		}
		if (exp >= 1) // if the value has been changed for display, we need to add
						// a suffix.
		{
			if (exp == 1) return formatValue(value) + "K";
			else if (exp == 2) return formatValue(value) + "M";
			else if (exp == 3) return formatValue(value) + "B";
			else if (exp == 4) return formatValue(value) + "T";
			// From exp 5 on it falls back to a power-of-ten suffix. For example, exp 5 appends " *
			// 10^15".
			return formatValue(value) + " * 10^" + (exp * 3);
		}
		return formatValue(value);
	}

	/**
	 * determines the correct number of digits to display for the value, only display significant digits.
	 * 
	 */
	private static String formatValue(final double value)
	{
		String pattern = "";

		// Smaller magnitudes get more fraction digits, so tiny values don't round to 0.
		if (value < 0.000001 && value > -0.000001)
		{
			pattern = "#.########";
		}
		else if (value < 0.00001 && value > -0.00001)
		{
			pattern = "#.#######";
		}
		else if (value < 0.0001 && value > -0.0001)
		{
			pattern = "#.######";
		}
		else if (value < 0.001 && value > -0.001)
		{
			pattern = "#.#####";
		}
		else if (value < 0.01 && value > -0.01)
		{
			pattern = "#.####";
		}
		else if (value < 0.1 && value > -0.1)
		{
			pattern = "#.###";
		}
		else if (value < 100 && value > -100)
		{
			// For example, 12.3456 gives "12.35".
			pattern = "##.##";
		}
		else if (value < 1000 && value > -1000)
		{
			pattern = "###.#";
		}
		else
		{
			// Grouping pattern with no fraction digits, e.g. 123456.7 gives "123,457". Separators
			// follow the default locale.
			pattern = "###,###";
		}

		DecimalFormat myFormatter = new DecimalFormat(pattern);
		return myFormatter.format(value);
	}
	
	/**
	 * determines if enough time has passed since the last button press to register the next click. This prevents accidental double presses.
	 * 
	 * @return true if enough time has passed, otherwise false.
	 */
	public static boolean minimumClickTimePassed()
	{
		long currentTime = System.nanoTime();
		long timeSinceLastClick = currentTime - lastClickTime;
		// Only accepted clicks reset the timer, so rejected clicks don't lengthen the wait.
		if (TimeUnit.NANOSECONDS.toMillis(timeSinceLastClick) > MINIMUM_TIME_BETWEEN_CLICKS)
		{
			lastClickTime = System.nanoTime();
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @return The number of the current version of the game, f.e. 1.0.0
	 */
	public static String getVersionNumber()
	{
		return versionNumber;
	}

	/**
	 * 
	 * @return A small message informing the player of the changes in this update
	 */
	public static String getUpdateMessage()
	{
		return updateMessage;
	}
}
