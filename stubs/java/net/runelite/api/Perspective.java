// Stand-in for the game client's API: a top-down view instead of the 3D scene, one fixed square
// a tile, the player's tile at the centre of the canvas.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public final class Perspective
{
	public static final int TILE_PIXELS = 16;

	private Perspective()
	{
	}

	/** The tile's square on the canvas, or null when it is not wholly on the canvas. */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint local)
	{
		int dx = local.getX() / LocalPoint.TILE_UNITS - (client.location.getX() - client.getBaseX());
		int dy = local.getY() / LocalPoint.TILE_UNITS - (client.location.getY() - client.getBaseY());
		int left = Client.CANVAS_WIDTH / 2 - TILE_PIXELS / 2 + dx * TILE_PIXELS;
		int top = Client.CANVAS_HEIGHT / 2 - TILE_PIXELS / 2 - dy * TILE_PIXELS;
		if (left < 0 || top < 0 || left + TILE_PIXELS > Client.CANVAS_WIDTH || top + TILE_PIXELS > Client.CANVAS_HEIGHT)
		{
			return null;
		}
		return new Polygon(new int[]{left, left + TILE_PIXELS, left + TILE_PIXELS, left},
			new int[]{top, top, top + TILE_PIXELS, top + TILE_PIXELS}, 4);
	}
}
