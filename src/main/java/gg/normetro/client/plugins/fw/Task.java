package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in's work, run on each game tick; answers true when it acted.
 */
public abstract class Task {

    public abstract boolean run();
}
