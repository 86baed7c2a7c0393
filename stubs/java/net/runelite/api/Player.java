// Stand-in for the game client's API: the local player, standing on the world state's tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player
{
	private final Client client;

	public Player(Client client)
	{
		this.client = client;
	}

	public WorldPoint getWorldLocation()
	{
		return client.location;
	}
}
