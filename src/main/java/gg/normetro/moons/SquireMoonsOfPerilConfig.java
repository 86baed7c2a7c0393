/*
 * Holds the settings the tasks read: gear for each of the three moons, food minimums, a potion
 * count and the hitpoints percent to eat at. Each method's body gives only its default value.
 */
package gg.normetro.moons;

import java.util.Map;

import net.runelite.client.config.Config;
import net.runelite.client.config.Selection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public interface SquireMoonsOfPerilConfig extends Config {

    default Selection blueMoonGear() {
        return new Selection(new EquipmentSetup(Map.of()));
    }

    default Selection bloodMoonGear() {
        return new Selection(new EquipmentSetup(Map.of()));
    }

    default Selection eclipseGear() {
        return new Selection(new EquipmentSetup(Map.of()));
    }

    default int minimumFood() {
        return 0;
    }

    default int minimumBlueMoonFood() {
        return 0;
    }

    default int minimumBloodMoonFood() {
        return 0;
    }

    default int minimumEclipseMoonFood() {
        return 0;
    }

    default int makeXPotions() {
        return 0;
    }

    /**
     * With this set to 60, MoonsJobsTest sees PrayFlick act at 5 of 10 hitpoints but not at 6.
     */
    default int eatAtHpPercent() {
        return 50;
    }
}
