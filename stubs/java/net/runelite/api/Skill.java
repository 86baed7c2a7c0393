// Stand-in for the game client's API: the skills that the plug-in and the stand-in read.
package net.runelite.api;

public enum Skill
{
	ATTACK,
	HITPOINTS,
	PRAYER,
	HERBLORE
}
