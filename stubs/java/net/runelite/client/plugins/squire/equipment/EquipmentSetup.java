// Stand-in for the game client's API: a gear setup, one item id a slot; swap() records what it would equip.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> items;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items)
	{
		this.items = items;
	}

	/** A setup from "SLOT id SLOT id ...", e.g. "WEAPON 4587 SHIELD 8850". */
	public static EquipmentSetup parse(String text)
	{
		Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);
		String[] words = text.trim().split("\\s+");
		for (int i = 0; i + 1 < words.length; i += 2)
		{
			items.put(EquipmentInventorySlot.valueOf(words[i]), Integer.parseInt(words[i + 1]));
		}
		return new EquipmentSetup(items);
	}

	private boolean isWorn(EquipmentInventorySlot slot)
	{
		Item worn = Equipment.fromSlot(slot);
		return worn != null && worn.getId() == items.get(slot);
	}

	public boolean isFullyEquipped()
	{
		return items.keySet().stream().allMatch(this::isWorn);
	}

	/** The item id for the slot, or -1 where the setup has none. */
	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	/** Equips from the inventory each item of the setup that is not worn. */
	public void swap()
	{
		List<Item> toEquip = items.keySet().stream().filter(slot -> !isWorn(slot))
			.map(slot -> Inventory.getFirst(items.get(slot))).filter(item -> item != null).collect(Collectors.toList());
		Static.getClient().record("swap equipment " + toEquip);
	}
}
