package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.bluemoon.CaveNavTask;
import app.bluemoon.RandomUtils;

import java.util.List;

import net.runelite.client.plugins.StandInClient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class MoonsRulesTest {

    private StandInClient standIn;

    @BeforeEach
    void start() throws Exception {
        standIn = StandInClient.start();
    }

    @Test
    void blueMoonZonesIncludeTheirCorners() {
        standIn.apply("npc 13015 1439 9677 0", "npc 13013 1445 9690 0");
        // the player outside the boss's zone walks to the boss
        assertEquals(List.of("setDestination 1439 9677 0"), standIn.tick("player 1430 9690 0"));
        // on the zone's other corner it fights the guard
        assertEquals(List.of("interact npc 13013 at 1445 9690 0 null"), standIn.tick("player 1438 9676 0"));
    }

    @Test
    void bloodMoonSafeZoneIsTheSpotGroupOfPlayerAndZoneNpc() {
        standIn.apply("npc 13015 1396 9631 0", "npc 13011 1400 9640 0");
        // both on spots of the same group: fight the target
        assertEquals(List.of("interact npc 13011 at 1400 9640 0 \"\""), standIn.tick("player 1395 9630 0"));
        // next to the zone NPC but on no spot: walk to it
        assertEquals(List.of("setDestination 1396 9631 0"), standIn.tick("player 1397 9631 0"));
    }

    @Test
    void hasSuppliesByStage() {
        standIn.apply("config minimumBlueMoonFood 2", "config minimumBloodMoonFood 1", "player 3200 3200 0");
        standIn.tick();
        // before the first moon: only with a full inventory
        assertFalse(CaveNavTask.hasSupplies());
        for (int i = 0; i < 28; i++) {
            standIn.apply("item 385 Shark");
        }
        assertTrue(CaveNavTask.hasSupplies());
        // Blue and Blood moon stages: food counted against their minimums
        standIn.apply("varbit 9860 1");
        assertFalse(CaveNavTask.hasSupplies());
        standIn.apply("varbit 9859 1");
        assertFalse(CaveNavTask.hasSupplies());
        standIn.apply("config minimumBloodMoonFood 0");
        standIn.tick();
        assertTrue(CaveNavTask.hasSupplies());
    }

    @Test
    void shouldBoostAttackByHerbloreLevel() {
        // below Herblore 45: a boost of a tenth of Attack plus 3 is due while 4 of it are missing
        standIn.apply("skill HERBLORE 44", "skill ATTACK 99 107");
        assertTrue(RandomUtils.shouldBoostAttack());
        standIn.apply("skill ATTACK 99 108");
        assertFalse(RandomUtils.shouldBoostAttack());
        // from 45: 15 percent plus 5
        standIn.apply("skill HERBLORE 45", "skill ATTACK 99 114");
        assertTrue(RandomUtils.shouldBoostAttack());
        standIn.apply("skill ATTACK 99 115");
        assertFalse(RandomUtils.shouldBoostAttack());
        // from 70: due while varbit 8431 is at most 5, or Attack is 4 below its level
        standIn.apply("skill HERBLORE 70", "skill ATTACK 99 96", "varbit 8431 5");
        assertTrue(RandomUtils.shouldBoostAttack());
        standIn.apply("varbit 8431 6");
        assertFalse(RandomUtils.shouldBoostAttack());
        standIn.apply("skill ATTACK 99 95");
        assertTrue(RandomUtils.shouldBoostAttack());
    }

    @Test
    void eclipseStopsBesideARestingHammer() {
        assertEquals(List.of("setDestination 1492 9635 0"), standIn.tick("player 1480 9625 0", "npc 13020 1491 9635 0"));
        assertEquals(List.of("setDestination 1485 9637 0"), standIn.tick("clear npcs", "npc 13020 1484 9635 0"));
        assertEquals(List.of("setDestination 1483 9629 0"), standIn.tick("clear npcs", "npc 13020 1484 9628 0"));
        // already at the stop: no move
        assertEquals(List.of(), standIn.tick("player 1483 9629 0"));
    }
}
