// Stand-in for the game client's API: what draws a tile object.
package net.runelite.api;

public interface Renderable
{
}
