// Stand-in for the game client's API: waiting, 600 ms a game tick, and a duration as H:MM:SS.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time
{
	public static final int TICK_MILLIS = 600;

	private Time()
	{
	}

	public static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public static void sleepTicks(int ticks)
	{
		sleep((long) ticks * TICK_MILLIS);
	}

	public static String format(Duration duration)
	{
		long seconds = duration.getSeconds();
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
