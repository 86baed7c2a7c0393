// Stand-in for the game client's API: a non-player character (id, tile, animation, moving); its actions are recorded.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * Unlike a live NPC, location, animation and moving stay fixed from construction, and interact
 * only logs a line to the Client.
 */
public class NPC
{
	private final Client client;
	private final int id;
	private final WorldPoint location;
	private final int animation;
	private final boolean moving;

	public NPC(Client client, int id, WorldPoint location, int animation, boolean moving)
	{
		this.client = client;
		this.id = id;
		this.location = location;
		this.animation = animation;
		this.moving = moving;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(client, location);
	}

	public int getAnimation()
	{
		return animation;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void interact(String action)
	{
		client.record("interact " + this + " " + Client.quote(action));
	}

	@Override
	public String toString()
	{
		return "npc " + id + " at " + location;
	}
}
