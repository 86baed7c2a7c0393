// Stand-in for the game client's API: a setting whose value is one chosen object, such as a gear setup.
package net.runelite.client.config;

public class Selection
{
	private final Object chosen;

	public Selection(Object chosen)
	{
		this.chosen = chosen;
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(chosen);
	}
}
