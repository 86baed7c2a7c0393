// Stand-in for the game client's API: a tile is walkable unless the world state blocks it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().blocked.contains(point);
	}
}
