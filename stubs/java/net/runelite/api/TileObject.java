// Stand-in for the game client's API: an object standing on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface TileObject
{
	int getId();

	String getName();

	WorldPoint getWorldLocation();

	/** True when the object has one of these actions; a null action matches nothing. */
	boolean hasAction(String... actions);

	void interact(String action);

	void interact(int actionIndex);
}
