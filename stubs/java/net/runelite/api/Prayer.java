// Stand-in for the game client's API: the offensive prayers the stand-in knows, with the Prayer level each needs.
package net.runelite.api;

public enum Prayer
{
	ULTIMATE_STRENGTH(31),
	INCREDIBLE_REFLEXES(34),
	CHIVALRY(60),
	PIETY(70);

	private final int level;

	Prayer(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}
}
