/*
 * Drives a list of tasks from the game tick. startUp builds one instance of each TASKS class
 * through Guice, sorts them by descending TaskDesc priority and adds the info box and overlay;
 * shutDown removes both overlays and empties the list. Each tick first checks whether all three
 * moon varbits read 1, then runs every task in order, without stopping at the first task that
 * acts. The public static fields are how the overlays and tests read each tick's outcome, and a
 * shutDown does not reset them.
 */
package gg.normetro.moons;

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

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Vars;

public class SquireMoonsOfPeril extends Plugin {

    private static final List<Class<? extends Task>> TASKS = List.of(PrayFlick.class, PrayFlickTask.class,
            WaitingRoomsTask.class, CaveNavTask.class, PrepSupplies.class, BlueMoonTask.class, BloodMoonTask.class,
            EclipseMoonTask.class, ClaimChestTask.class, DepositAndExit.class);
    /**
     * Read on every tick; a completion counts only when all three equal 1.
     */
    private static final int[] MOON_VARBITS = {9858, 9859, 9860};

    /** What the tasks are doing, shown by the info box. */
    public static String status;
    /** The name of the last task that acted in the latest tick. */
    public static String detailText;
    /** How many times all three moons were done. */
    public static int totalCount;
    /** When the plug-in started, in epoch milliseconds. */
    public static long startTime;

    @Inject
    private Injector injector;
    @Inject
    private OverlayManager overlayManager;

    private final List<Task> tasks = new ArrayList<>();
    private MoonsInfoBox infoBox;
    private MoonsOverlay overlay;
    private Instant started;
    private boolean paintDisabled;
    private boolean moonsDone;

    @Provides
    SquireMoonsOfPerilConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireMoonsOfPerilConfig.class);
    }

    @Override
    protected void startUp() {
        started = Instant.now();
        startTime = started.toEpochMilli();
        infoBox = injector.getInstance(MoonsInfoBox.class);
        overlay = injector.getInstance(MoonsOverlay.class);
        overlayManager.add(infoBox);
        overlayManager.add(overlay);
        for (Class<? extends Task> type : TASKS) {
            tasks.add(injector.getInstance(type));
        }
        // Higher priority comes first, and List.sort is stable, so tasks of equal priority keep
        // their order in TASKS.
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    @Override
    protected void shutDown() {
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);
        // Clearing the list lets a later startUp build it afresh instead of adding a second copy
        // of each task.
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        // done stays true only if every varbit is 1, and totalCount rises only on the tick done
        // turns true. For example, ticks with bits 1,1,1, then 1,1,1, then 0,1,1, then 1,1,1 add
        // 1, 0, 0 and 1.
        boolean done = true;
        for (int varbit : MOON_VARBITS) {
            done &= Vars.getBit(varbit) == 1;
        }
        if (done && !moonsDone) {
            totalCount++;
        }
        moonsDone = done;

        // Every task runs even after one acts, so a later task overwrites lastActed; detailText
        // ends null on a tick where no task answers true.
        String lastActed = null;
        for (Task task : tasks) {
            if (task.run()) {
                lastActed = describe(task).name();
            }
        }
        detailText = lastActed;
    }

    /**
     * This is the annotation on the task's runtime class, or null when that class has none.
     */
    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    /**
     * Returns the live list rather than a copy, so callers see the sort and the clear.
     */
    public List<Task> getTasks() {
        return tasks;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }
}
