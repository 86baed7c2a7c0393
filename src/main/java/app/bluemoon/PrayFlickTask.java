package app.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlickTask extends Task {
    WorldArea prayerArea = new WorldArea(1471, 9611, 38, 46, 0);
    WorldArea entranceArea = new WorldArea(1372, 9611, 37, 42, 0);
    WorldArea blockedArea = new WorldArea(1419, 9663, 41, 37, 0);
    private final SquireMoonsOfPerilConfig config;

    protected boolean isInPrayerZone(WorldPoint p) {
        return prayerArea.contains(p) || entranceArea.contains(p) || blockedArea.contains(p);
    }

    @Override
    public boolean run() {
        WorldPoint p = Players.getLocal().getWorldLocation();
        if (!isInPrayerZone(p)) {
            Prayers.disableAll();
            return false;
        }
        List prayers = Prayers.getOffensive();
        if (Prayers.getPoints() > 0) {
            Prayers.flick(prayers);
        }

        return true;
    }

    @Inject
    public PrayFlickTask(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }
}
