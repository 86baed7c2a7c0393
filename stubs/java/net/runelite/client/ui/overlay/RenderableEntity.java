// Stand-in for the game client's API: something that draws itself and answers its size.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface RenderableEntity
{
	Dimension render(Graphics2D graphics);
}
