// Stand-in for the game client's API: a tile object's model that plays an animation.
package net.runelite.api;

public class DynamicObject implements Renderable
{
	private final Animation animation;

	public DynamicObject(int animationId)
	{
		this.animation = animationId < 0 ? null : new Animation(animationId);
	}

	/** The animation playing, or null when none is. */
	public Animation getAnimation()
	{
		return animation;
	}
}
