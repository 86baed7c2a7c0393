// Stand-in for the game client's API: a line with a text on the left and one on the right; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;
	private Dimension preferredSize = new Dimension(0, 0);

	private LineComponent(String left, String right)
	{
		this.left = left == null ? "" : left;
		this.right = right == null ? "" : right;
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
		graphics.setColor(Color.WHITE);
		graphics.drawString(left, 0, metrics.getAscent());
		graphics.drawString(right, preferredSize.width - metrics.stringWidth(right), metrics.getAscent());
		// The answer is always one line high, where RuneLite's LineComponent wraps a text too wide
		// for its width onto further lines.
		return new Dimension(preferredSize.width, metrics.getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
