// Stand-in for the game client's API: a panel's child, drawn one line high at the width its panel gives it.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import net.runelite.client.ui.overlay.RenderableEntity;

public interface LayoutableRenderableEntity extends RenderableEntity
{
	void setPreferredSize(Dimension size);
}
