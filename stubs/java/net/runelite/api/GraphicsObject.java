// Stand-in for the game client's API: a graphic (spot animation) shown on a tile.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class GraphicsObject
{
	private final Client client;
	private final int id;
	private final WorldPoint location;

	public GraphicsObject(Client client, int id, WorldPoint location)
	{
		this.client = client;
		this.id = id;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public LocalPoint getLocation()
	{
		return LocalPoint.fromWorld(client, location);
	}
}
