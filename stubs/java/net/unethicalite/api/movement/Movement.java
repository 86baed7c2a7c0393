// Stand-in for the game client's API: run energy and run of the world state; each move is recorded, nobody walks.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().record("walkTo " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().record("setDestination " + destination);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Static.getClient().record("toggleRun");
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}
}
