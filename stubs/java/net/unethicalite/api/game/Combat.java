// Stand-in for the game client's API: health and the attack style of the world state; a style change is recorded.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Combat
{
	public enum AttackStyle
	{
		FIRST,
		SECOND,
		THIRD,
		FOURTH
	}

	private Combat()
	{
	}

	public static double getHealthPercent()
	{
		return 100D * Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS);
	}

	public static AttackStyle getAttackStyle()
	{
		return Static.getClient().attackStyle;
	}

	public static void setAttackStyle(AttackStyle style)
	{
		Static.getClient().record("setAttackStyle " + style);
	}
}
