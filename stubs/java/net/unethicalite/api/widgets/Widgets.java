// Stand-in for the game client's API: the open widgets of the world state.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets
{
	private Widgets()
	{
	}

	/** The open widget, or null. */
	public static Widget get(int group, int child)
	{
		return Static.getClient().widgets.stream().filter(widget -> widget.is(group, child)).findFirst().orElse(null);
	}
}
