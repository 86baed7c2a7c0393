// Stand-in for the game client's API: a point of the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public final class LocalPoint
{
	public static final int TILE_UNITS = 128;

	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/** The centre of the tile under the given world point. */
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		return new LocalPoint((point.getX() - client.getBaseX()) * TILE_UNITS + TILE_UNITS / 2,
			(point.getY() - client.getBaseY()) * TILE_UNITS + TILE_UNITS / 2);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
