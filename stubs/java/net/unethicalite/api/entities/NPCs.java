// Stand-in for the game client's API: the NPCs of the world state; getNearest answers the one nearest to the player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	private static Predicate<NPC> withId(int... ids)
	{
		return npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId());
	}

	public static List<NPC> getAll(int... ids)
	{
		return Static.getClient().npcs.stream().filter(withId(ids)).collect(Collectors.toList());
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream().filter(filter)
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Static.getClient().location)))
			.orElse(null);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(withId(ids));
	}
}
