// Stand-in for the game client's API: the worn items of the world state.
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Equipment
{
	private Equipment()
	{
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}

	public static boolean contains(int... ids)
	{
		return Static.getClient().equipment.values().stream().anyMatch(Inventory.withId(ids));
	}

	public static boolean contains(String... names)
	{
		return Static.getClient().equipment.values().stream().anyMatch(Inventory.named(names));
	}
}
