// Stand-in for the game client's API: an overlay drawn over the game's canvas.
package net.runelite.client.ui.overlay;

import net.runelite.client.plugins.Plugin;

public abstract class Overlay implements RenderableEntity
{
	private OverlayPosition position = OverlayPosition.DYNAMIC;
	private OverlayLayer layer = OverlayLayer.ABOVE_SCENE;

	public Plugin getPlugin()
	{
		return null;
	}

	public OverlayPosition getPosition()
	{
		return position;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public OverlayLayer getLayer()
	{
		return layer;
	}

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}
}
