// Stand-in for the game client's API: a box with a background that draws its children one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final Color BACKGROUND = new Color(30, 30, 30, 180);
	private static final int GAP = 2;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/** The insets: left, top, right and bottom. */
	private Rectangle border = new Rectangle(4, 4, 4, 4);
	private Dimension preferredSize = new Dimension(130, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	@Override
	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight() + GAP;
		int width = preferredSize.width;
		int height = Math.max(preferredSize.height, border.y + border.height + children.size() * lineHeight);
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, width, height);
		Graphics2D inner = (Graphics2D) graphics.create();
		inner.translate(border.x, border.y);
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(width - border.x - border.width, lineHeight));
			child.render(inner);
			// Each child moves the next one down by one fixed line height, whatever size its
			// render answered, where RuneLite's panel moves on by each child's returned height
			// plus the gap.
			inner.translate(0, lineHeight);
		}
		inner.dispose();
		return new Dimension(width, height);
	}
}
