// Stand-in for the game client's API: one tile of the loaded scene.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Tile
{
	private final WorldPoint location;

	public Tile(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}
}
