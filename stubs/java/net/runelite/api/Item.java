// Stand-in for the game client's API: an item in the inventory or worn; its actions are recorded.
package net.runelite.api;

public class Item
{
	private final Client client;
	private final int id;
	private final String name;

	public Item(Client client, int id, String name)
	{
		this.client = client;
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		client.record("interact " + this + " " + Client.quote(action));
	}

	public void useOn(Item target)
	{
		client.record("use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item " + id + " " + Client.quote(name);
	}
}
