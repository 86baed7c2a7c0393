// Stand-in for the game client's API: the tile objects of the world state; names match whole names,
// a null name matches nothing; getNearest answers the one nearest to the player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().objects.stream().filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()))
			.collect(Collectors.toList());
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream().map(TileObject.class::cast).filter(filter)
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Static.getClient().location)))
			.orElse(null);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> object.getName() != null && Arrays.asList(names).contains(object.getName()));
	}
}
