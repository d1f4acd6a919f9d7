package com.ralravel.technocracy.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AtomicTimeUtils
{
	//to prevent doing too many requests for the atomic time we store the atomic time after each request as atomicTime
	//we don't send a request after each call to updateAtomicTime, lastRequestTime limits how often requests are sent
	private static final int			ATOMICTIME_PORT								= 13;
	/**
	 * Daytime protocol host; the reply is one text line per connection.
	 */
	private static final String			ATOMICTIME_SERVER							= "129.6.15.30";
	private static final long			MINIMUM_TIME_BETWEEN_ATOMIC_TIME_REQUESTS	= 5000;								// 5s
																															// between
																															// atomictime
																															// requests
	private static long					lastRequestTime								= System.nanoTime();
	/**
	 * Stays null until a request succeeds; a failed request keeps the previous value.
	 */
	private static Long					atomicTime									= null;

	/**
	 * Reads lines until one holds '*', then parses the date from the second space-separated token
	 * and the time from the third.
	 */
	private final GregorianCalendar getAtomicTimeUpdate() throws IOException, Exception
	{
		Socket socket = null;
		BufferedReader buff = null;
		try
		{
			// The system properties technocracy.timeHost and technocracy.timePort point the request
			// elsewhere, such as at the daytime stand-in on this machine.
			socket = new Socket(System.getProperty("technocracy.timeHost", ATOMICTIME_SERVER),
					Integer.getInteger("technocracy.timePort", ATOMICTIME_PORT));
			buff = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			String line = "";

			// skip lines until the one containing the time, which is marked with a '*'
			while (true)
			{
				line = buff.readLine();
				if (line.indexOf("*") > -1)
					break;
			}

			// tockens[1] is "yy-mm-dd" and tockens[2] is "hh:mm:ss", both in UTC; tockens[0] is skipped.
			String tockens[] = line.split(" ");
			GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
			String dateData[] = tockens[1].split("-");
			// Two-digit year, so 2000 is added.
			calendar.set(Calendar.YEAR, Integer.parseInt(dateData[0]) + 2000); // yr
			calendar.set(Calendar.MONTH, Integer.parseInt(dateData[1]) - 1); // month
																				// (-1
																				// for
																				// zero
																				// base)
																				// e.g.
																				// jan=0
			calendar.set(Calendar.DATE, Integer.parseInt(dateData[2])); // day
			String timeData[] = tockens[2].split(":");
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeData[0]));
			calendar.set(Calendar.MINUTE, Integer.parseInt(timeData[1]));
			calendar.set(Calendar.SECOND, Integer.parseInt(timeData[2]));

			return calendar;
		}
		finally
		{
			if (buff != null) buff.close();
			if (socket != null) socket.close();
		}
	}

	public void updateAtomicTime()
	{
		//check if enough time has passed since last atomictime request, if it hasn't, don't do anything
		long timeSinceLastAtomicTimeRequest = System.nanoTime() - lastRequestTime;
		// nanoTime differences are monotonic, so changes to the wall clock don't affect this
		// limit.
		if (TimeUnit.NANOSECONDS.toMillis(timeSinceLastAtomicTimeRequest) > MINIMUM_TIME_BETWEEN_ATOMIC_TIME_REQUESTS)
		{
			// Any failure is swallowed and atomicTime is left unchanged.
			try{atomicTime = getAtomicTimeUpdate().getTime().getTime();}catch (IOException e){}catch (Exception e){}
			// Set after failed attempts too, so a failing server is also asked at most once per
			// 5s.
			lastRequestTime = System.nanoTime();
		}
	}

	/**
	 * @return the 'online' time stored in milliseconds.
	 */
	public Long getAtomicTime()
	{
		return atomicTime;
	}
}
