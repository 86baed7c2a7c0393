// Stand-in for the game client's API: not the client, but one small world state that the
// scenario sets and the stand-in's lookups read, and the log of every action the plug-in takes.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Singleton;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Combat;

@Singleton
public class Client
{
	/** The scene is this many tiles square, centred on the player. */
	public static final int SCENE_SIZE = 104;
	public static final int CANVAS_WIDTH = 765;
	public static final int CANVAS_HEIGHT = 503;

	public WorldPoint location = new WorldPoint(0, 0, 0);
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public int runEnergy = 100;
	public boolean runEnabled;
	public int prayerPoints;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<GameObject> objects = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	public final Set<WorldPoint> blocked = new HashSet<>();
	public final List<Widget> widgets = new ArrayList<>();
	public Combat.AttackStyle attackStyle = Combat.AttackStyle.FIRST;

	private final List<String> actions = new ArrayList<>();

	public void record(String action)
	{
		actions.add(action);
	}

	/** The actions recorded since the last call, oldest first. */
	public List<String> takeActions()
	{
		List<String> taken = new ArrayList<>(actions);
		actions.clear();
		return taken;
	}

	public List<GraphicsObject> getGraphicsObjects()
	{
		return graphicsObjects;
	}

	public int getBaseX()
	{
		return location.getX() - SCENE_SIZE / 2;
	}

	public int getBaseY()
	{
		return location.getY() - SCENE_SIZE / 2;
	}

	public int getPlane()
	{
		return location.getPlane();
	}

	/** A text quoted for an action line; a hidden (null) text stays null. */
	public static String quote(String text)
	{
		return text == null ? "null" : '"' + text + '"';
	}
}
