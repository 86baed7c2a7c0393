/*
 * Checks each task's visible action through the plug-in. Every test starts a fresh StandInClient
 * and sets world state with text lines; tick applies its lines, runs one game tick and returns the
 * actions recorded during it, oldest first. Assertions also read the plug-in's public static
 * fields, which keep their values from one test to the next. Because ticks go through onGameTick,
 * each expected list also depends on the task order and on every task running.
 */
package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.bluemoon.BlueMoonTask;
import app.bluemoon.BloodMoonTask;
import app.bluemoon.CaveNavTask;
import app.bluemoon.ClaimChestTask;
import app.bluemoon.DepositAndExit;
import app.bluemoon.EclipseMoonTask;
import app.bluemoon.MoonsOverlay;
import app.bluemoon.PrayFlick;
import app.bluemoon.PrayFlickTask;
import app.bluemoon.PrepSupplies;
import app.bluemoon.WaitingRoomsTask;

import gg.normetro.moons.overlay.MoonsInfoBox;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.StandInClient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job, through the plug-in as the stand-in client starts it. */
class MoonsJobsTest {

    private StandInClient standIn;

    @BeforeEach
    void start() throws Exception {
        standIn = StandInClient.start();
        // With Prayer 70 and 50 points, the flick actions expected below name PIETY.
        standIn.apply("skill PRAYER 70", "prayer 50");
    }

    @Test
    void startRegistersOverlaysAndRunsEveryTaskEachTick() throws Exception {
        // The overlays appear in the order startUp adds them: info box first, then overlay.
        assertEquals(List.of(MoonsInfoBox.class, MoonsOverlay.class), standIn.overlayManager.getOverlays().stream()
                .map(Object::getClass).collect(Collectors.toList()));
        // After the priority sort the tasks still stand in their TASKS order.
        assertEquals(List.of(PrayFlick.class, PrayFlickTask.class, WaitingRoomsTask.class, CaveNavTask.class,
                PrepSupplies.class, BlueMoonTask.class, BloodMoonTask.class, EclipseMoonTask.class,
                ClaimChestTask.class, DepositAndExit.class), standIn.plugin.getTasks().stream()
                .map(Object::getClass).collect(Collectors.toList()));

        // PrayFlickTask answers true, and the Eclipse task after it still runs: on the lure tile it
        // sends the player to the Eclipse's tile that it has just visited.
        assertEquals(List.of("flick [PIETY]", "setDestination 1490 9634 0"),
                standIn.tick("player 1488 9632 0", "npc 13012 1490 9634 0"));
        // detailText holds the name of the last task to act, so the Eclipse task's name replaces
        // PrayFlickTask's.
        assertEquals("Eclipse moon", SquireMoonsOfPeril.detailText);

        // Stopping runs shutDown, which removes both overlays and clears the task list.
        standIn.stop();
        assertTrue(standIn.overlayManager.getOverlays().isEmpty());
        assertTrue(standIn.plugin.getTasks().isEmpty());
    }

    @Test
    void prayFlickJudgesHitpointsAgainstEatAtHpPercent() {
        standIn.apply("config eatAtHpPercent 60", "player 3200 3200 0");
        // 6 of 10 hitpoints is 60 percent, not below 60, so no task answers true; at 5 of 10 (50
        // percent) PrayFlick acts.
        standIn.tick("skill HITPOINTS 10 6");
        assertNull(SquireMoonsOfPeril.detailText);
        standIn.tick("skill HITPOINTS 10 5");
        assertEquals("PrayFlick", SquireMoonsOfPeril.detailText);
    }

    @Test
    void prayFlickTaskFlicksInAFightAreaAndTurnsPrayersOffOutside() {
        assertEquals(List.of("flick [PIETY]"), standIn.tick("player 1480 9620 0"));
        assertEquals(List.of("disableAll prayers"), standIn.tick("player 3200 3200 0"));
    }

    @Test
    void waitingRoomsTaskSwapsToTheBlueMoonGear() {
        List<String> actions = standIn.tick("config blueMoonGear WEAPON 28988", "item 28988 Blue moon spear",
                "player 1440 9655 0");
        assertTrue(actions.contains("swap equipment [item 28988 \"Blue moon spear\"]"), actions::toString);
    }

    @Test
    void caveNavWalksTowardTheStagesPoint() {
        // Twenty-eight sharks fill the inventory, which MoonsRulesTest shows is what counts as
        // supplies before the first moon.
        for (int i = 0; i < 28; i++) {
            standIn.apply("item 385 Shark");
        }
        assertEquals(List.of("disableAll prayers", "walkTo 1509 9675 0"), standIn.tick("player 1480 9670 0"));
        // Setting moon varbit 9860 to 1 changes the walk target from 1509 9675 to 1522 9719.
        assertEquals(List.of("disableAll prayers", "walkTo 1522 9719 0"), standIn.tick("varbit 9860 1"));
    }

    @Test
    void prepSuppliesWalksToTheSuppliesWithoutTheTools() {
        assertTrue(standIn.tick("player 1500 9680 0").contains("walkTo 1512 9694 0"));
    }

    @Test
    void blueMoonStepsToTheNearestSafeWalkableTile() {
        standIn.apply("player 1430 9670 0", "npc 13025 1433 9672 0 11031", "graphic 2771 1430 9670 0",
                "graphic 2770 1433 9672 0", "blocked 1429 9669 0");
        assertEquals(List.of("flick [PIETY]"), standIn.tick());
        // The second tick adds a move to 1430 9669, one tile south of the player, because the
        // diagonal tile 1429 9669 is blocked.
        assertEquals(List.of("flick [PIETY]", "setDestination 1430 9669 0"), standIn.tick());
    }

    @Test
    void bloodMoonWalksToTheZoneNpcOutsideThePlayersSpotGroup() {
        assertTrue(standIn.tick("player 1390 9640 0", "npc 13015 1396 9631 0").contains("setDestination 1396 9631 0"));
    }

    @Test
    void eclipseStepsBesideAMovingHammer() {
        // The destination is one tile west of the moving hammer at 1486 9628, on the player's
        // side.
        assertTrue(standIn.tick("player 1480 9625 0", "npc 13020 1486 9628 0 -1 moving")
                .contains("setDestination 1485 9628 0"));
    }

    @Test
    void claimChestWalksToTheChestOnceAllMoonsAreDone() {
        // All three moon varbits at 1 is the same test onGameTick uses for a completion.
        assertEquals(List.of("disableAll prayers", "walkTo 1355 9540 0"),
                standIn.tick("varbit 9858 1", "varbit 9859 1", "varbit 9860 1", "player 1370 9580 0"));
    }

    @Test
    void depositAndExitUsesTheOpenWidget() {
        assertEquals(List.of("disableAll prayers", "interact widget 868/20 null"),
                standIn.tick("player 1510 9580 0", "widget 868 20"));
    }

    @Test
    void overlayOutlinesTheMoonNpcTiles() {
        // the first NPC is off the canvas: the ones after it still get their outline
        standIn.apply("player 1480 9625 0", "npc 13020 1520 9625 0", "npc 13020 1481 9625 0", "npc 13015 1480 9627 0",
                "npc 13012 1478 9624 0", "npc 13025 1483 9625 0");
        // The NPC at 1520 is 40 tiles east, so its tile's left edge, 382 - 8 + 640 = 1014, lies
        // past the 765-pixel width and it gets no square.
        BufferedImage canvas = standIn.drawOverlays();
        int green = Color.GREEN.getRGB();
        assertEquals(green, corner(canvas, 1, 0));
        assertEquals(green, corner(canvas, 0, 2));
        assertEquals(green, corner(canvas, -2, -1));
        // The tile three east holds NPC 13025, which is not outlined in green.
        assertNotEquals(green, corner(canvas, 3, 0));
    }

    /** The colour at the north-west corner of the tile dx, dy tiles from the player. */
    private static int corner(BufferedImage canvas, int dx, int dy) {
        // For dx 1 and dy 0 this gives x = 382 - 8 + 16 = 390 and y = 251 - 8 = 243, the same
        // top-left vertex that getCanvasTilePoly builds. dy is subtracted because canvas y grows
        // downward while world y grows northward.
        int half = Perspective.TILE_PIXELS / 2;
        return canvas.getRGB(Client.CANVAS_WIDTH / 2 - half + dx * Perspective.TILE_PIXELS,
                Client.CANVAS_HEIGHT / 2 - half - dy * Perspective.TILE_PIXELS);
    }

    @Test
    void infoBoxCountersFollowTheTicks() {
        // totalCount is static and keeps counts from earlier tests, so the check is relative to
        // this value.
        int before = SquireMoonsOfPeril.totalCount;
        SquireMoonsOfPeril.status = "before";
        standIn.apply("varbit 9858 1", "varbit 9859 1", "varbit 9860 1", "skill HITPOINTS 10 3",
                "player 1430 9690 0");
        standIn.tick();
        // Two ticks with all bits at 1 add only one completion, since the second tick sees no
        // change.
        standIn.tick();
        assertEquals(before + 1, SquireMoonsOfPeril.totalCount);
        assertEquals("Blue moon", SquireMoonsOfPeril.detailText);
        // The tasks overwrite status during the ticks, replacing the "before" set above.
        assertEquals("", SquireMoonsOfPeril.status);

        // Dropping one bit to 0 and raising it again is a fresh rising edge, so the count goes up
        // by one more.
        standIn.tick("varbit 9858 0");
        standIn.tick("varbit 9858 1");
        assertEquals(before + 2, SquireMoonsOfPeril.totalCount);
    }
}
