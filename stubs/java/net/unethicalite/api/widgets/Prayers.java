// Stand-in for the game client's API: prayer points of the world state; flicks and turning prayers off are recorded.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Static.getClient().prayerPoints;
	}

	/** The strongest offensive prayer that the Prayer level unlocks, or none. */
	public static List<Prayer> getOffensive()
	{
		return Arrays.stream(Prayer.values()).filter(prayer -> prayer.getLevel() <= Skills.getLevel(Skill.PRAYER))
			.max(Comparator.comparingInt(Prayer::getLevel)).map(List::of).orElse(List.of());
	}

	public static void flick(List<Prayer> prayers)
	{
		Static.getClient().record("flick " + prayers);
	}

	public static void disableAll()
	{
		Static.getClient().record("disableAll prayers");
	}
}
