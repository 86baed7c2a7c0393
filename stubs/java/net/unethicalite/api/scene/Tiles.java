// Stand-in for the game client's API: the tiles of the scene around the player.
package net.unethicalite.api.scene;

import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Tile;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public final class Tiles
{
	private Tiles()
	{
	}

	public static List<Tile> getAll()
	{
		Client client = Static.getClient();
		return new WorldArea(client.getBaseX(), client.getBaseY(), Client.SCENE_SIZE, Client.SCENE_SIZE, client.getPlane())
			.toWorldPointList().stream().map(Tile::new).collect(Collectors.toList());
	}
}
