// Stand-in for the game client's API: an open interface component (group, child); its actions are recorded.
package net.runelite.api.widgets;

import net.runelite.api.Client;

public class Widget
{
	private final Client client;
	private final int group;
	private final int child;

	public Widget(Client client, int group, int child)
	{
		this.client = client;
		this.group = group;
		this.child = child;
	}

	public boolean is(int group, int child)
	{
		return this.group == group && this.child == child;
	}

	public void interact(String action)
	{
		client.record("interact widget " + group + "/" + child + " " + Client.quote(action));
	}
}
