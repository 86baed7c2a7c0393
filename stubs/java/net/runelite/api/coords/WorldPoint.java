// Stand-in for the game client's API: a tile of the game world (x, y, plane).
package net.runelite.api.coords;

import net.runelite.api.Client;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/** The larger of the x and y distances; Integer.MAX_VALUE across planes. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/** The square of points within n tiles of this one. */
	public WorldArea createWorldArea(int n)
	{
		return new WorldArea(x - n, y - n, 2 * n + 1, 2 * n + 1, plane);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.getBaseX() + local.getX() / LocalPoint.TILE_UNITS,
			client.getBaseY() + local.getY() / LocalPoint.TILE_UNITS, client.getPlane());
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return x + " " + y + " " + plane;
	}
}
