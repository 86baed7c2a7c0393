// Stand-in for the game client's API: a centred title line; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws the text centred over the preferred width, starting at the graphics origin; RuneLite's
 * TitleComponent also offsets it by a preferred location.
 */
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;
	private Dimension preferredSize = new Dimension(0, 0);

	private TitleComponent(String text, Color color)
	{
		this.text = text == null ? "" : text;
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(color);
		graphics.drawString(text, (preferredSize.width - metrics.stringWidth(text)) / 2, metrics.getAscent());
		return new Dimension(preferredSize.width, metrics.getHeight());
	}

	public static class Builder
	{
		private String text;
		private Color color = Color.WHITE;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
