// Stand-in for the game client's API: the one kind of tile object the stand-in keeps (id, name, tile, actions, animation).
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;

/**
 * Unlike the client API, interact here only appends a text line to the Client's action log rather
 * than sending a menu action.
 */
public class GameObject implements TileObject
{
	private final Client client;
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final List<String> actions;
	private final DynamicObject renderable;

	public GameObject(Client client, int id, String name, WorldPoint location, List<String> actions, int animation)
	{
		this.client = client;
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
		this.renderable = new DynamicObject(animation);
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	@Override
	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(action -> action != null && actions.contains(action));
	}

	public Renderable getRenderable()
	{
		return renderable;
	}

	@Override
	public void interact(String action)
	{
		client.record("interact " + this + " " + Client.quote(action));
	}

	@Override
	public void interact(int actionIndex)
	{
		client.record("interact " + this + " #" + actionIndex
			+ (actionIndex < actions.size() ? " " + Client.quote(actions.get(actionIndex)) : ""));
	}

	@Override
	public String toString()
	{
		return "object " + id + " " + Client.quote(name) + " at " + location;
	}
}
