// Stand-in for the game client's API: the 28-slot inventory of the world state. Names match whole
// names; a null name matches nothing.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	public static final int SIZE = 28;

	private Inventory()
	{
	}

	static Predicate<Item> named(String... names)
	{
		return item -> item.getName() != null && Arrays.asList(names).contains(item.getName());
	}

	static Predicate<Item> withId(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(named(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(named(names));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(withId(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String... names)
	{
		return contains(named(names));
	}

	public static boolean contains(int... ids)
	{
		return contains(withId(ids));
	}

	public static int getCount(String... names)
	{
		return getAll(names).size();
	}

	public static int getFreeSlots()
	{
		return SIZE - Static.getClient().inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}
}
