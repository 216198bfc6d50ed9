/*
 * Scroll bar whose position value stays within 0..max-extent, where extent is both the visible
 * span and the pixel height of the bar. Pointer input arrives as pixel moves of the thumb, and
 * scrollBy turns them into value changes. updateGeometry derives the thumb length and offset from
 * max, extent and value. getImage recomputes that geometry and draws it. Most Widget methods here
 * are fixed no-ops.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollBar extends AbstractWidget implements Widget, Scrollable
{
	private boolean pressed = false;
	private int max = 0;
	private int extent = 0;
	private int value = 0;
	private int trackLength = 0;
	private int thumbLength = 0;
	private int thumbOffset = 0;
	/**
	 * Last pointer x and y. Drag deltas are taken against the y stored here.
	 */
	private int[] lastPointer = { 0, 0 };
	private int barWidth = 12;
	private int thumbWidth = 8;
	private int margin = 1;
	private boolean large = false;

	/**
	 * large selects a 25-pixel bar with a 15-pixel thumb; otherwise 12 and 8.
	 */
	public ScrollBar(boolean large)
	{
		super(false);
		this.large = large;

		if (this.large)
		{
			barWidth = 25;
			thumbWidth = 15;
		} else
		{
			barWidth = 12;
			thumbWidth = 8;
		}
	}

	public final boolean isPressed()
	{
		return false;
	}

	public final boolean needsRepaint()
	{
		return false;
	}

	public final void reset()
	{
	}

	public final boolean onKeyPressed(int key)
	{
		return false;
	}

	public final int getBarWidth()
	{
		return barWidth;
	}

	public final int getSize()
	{
		return getHeight();
	}

	/**
	 * Negative arguments are ignored and keep the old bound. value is then clamped: max 300,
	 * extent 100, value 250 → 200.
	 */
	public final void setRange(int max, int extent)
	{
		if (max >= 0)
			this.max = max;

		if (extent >= 0)
			this.extent = extent;

		if (value > this.max - this.extent)
			value = this.max - this.extent;

		if (value < 0)
			value = 0;
	}

	public final int getValue()
	{
		return value;
	}

	public final int getMax()
	{
		return max;
	}

	public final int getExtent()
	{
		return extent;
	}

	/**
	 * The upper clamp runs first, so when max < extent the value ends at 0.
	 */
	public final void setValue(int num)
	{
		value = num;

		if (value > (max - extent))
			value = (max - extent);

		if (value < 0)
			value = 0;
	}

	public final int getSelectedIndex()
	{
		return 0;
	}

	public final boolean isFocusable()
	{
		return false;
	}

	public final Object getTag()
	{
		return null;
	}

	public final void setFocused(boolean b)
	{
	}

	public final boolean isOpaque()
	{
		return false;
	}

	public final void setSelected(boolean b)
	{
	}

	/**
	 * Action 2 drags by the y change since the last event. Action 1 outside the thumb moves it
	 * until its nearer edge reaches y. The point is stored after every action, so a drag measures
	 * from the press. Always reports the event as handled.
	 */
	public final boolean onPointer(int action, int x, int y)
	{
		if (action == 2)
		{
			scrollBy(y - lastPointer[1]);
		} else if (action == 1)
		{
			if (y < (thumbOffset + margin))
				scrollBy(y - margin - thumbOffset);
			else if (y > (thumbOffset + thumbLength + margin))
				scrollBy(y - margin - thumbLength - thumbOffset);
		}

		lastPointer[0] = x;
		lastPointer[1] = y;

		return true;
	}

	/**
	 * num is a thumb move in pixels. The first step is scaled into value units. After that, value
	 * moves one unit at a time until thumbOffset reaches the target or a value limit stops it.
	 */
	private void scrollBy(int num)
	{
		if (num != 0)
		{
			boolean limitReached = false;
			boolean reached = false;
			int targetThumbOffset = (thumbOffset + num);

			int step = SceneCanvas.scaleRounded(max, extent, num);
			while (!limitReached && (!reached))
			{
				value += step;
				if (value > (max - extent))
				{
					value = (max - extent);
					limitReached = true;
				}
				if (value < 0)
				{
					value = 0;
					limitReached = true;
				}

				updateGeometry();

				if (num > 0)
				{
					if (thumbOffset >= targetThumbOffset)
					{
						reached = true;
					}

					step = 1;
				} else
				{
					if (thumbOffset <= targetThumbOffset)
					{
						reached = true;
					}

					step = -1;
				}
			}
		}
	}

	/**
	 * Example: max 300, extent 100 gives ratio 300 and trackLength 98. 9800/300 = 32, and
	 * 980000/300 = 3266, whose hundredths part 66 ≥ 50 rounds the thumb up to 33.
	 */
	private void updateGeometry()
	{
		trackLength = (extent - (2 * margin));

		// ratio max/extent in hundredths, used to size the thumb with rounding
		int pointsToTop = ((max / extent) * 100) + (((max * 100) / extent) % 100);
		// Content no taller than the bar counts as ratio 1, so the thumb fills the track.
		if (pointsToTop < 100)
			pointsToTop = 100;
		int trackTop = trackLength * 100;
		int size = trackTop / pointsToTop;
		if (((trackTop * 100) / pointsToTop) % 100 >= 50)
			size++;

		thumbLength = size;

		thumbOffset = max > 0 ? SceneCanvas.scaleRounded(trackLength, max, value) : 0;
		// At the end position the thumb is pinned to the bottom of the track, so rounding leaves
		// no gap there.
		if (value == max - extent)
			thumbOffset = trackLength - thumbLength;
	}

	public final Image getImage()
	{
		updateGeometry();

		Image image = Image.createImage(barWidth, extent);
		Graphics g = image.getGraphics();

		TextRenderer.applyColor(1, g);
		g.fillRect(0, 0, barWidth, extent);

		g.setColor(0, 0, 0);
		// Centers the thumb in the bar. Example for large: (25-15)/2 = 5.
		int xStart = (barWidth - thumbWidth) / 2;
		if (xStart < 0)
			xStart = 0;
		g.drawRoundRect(xStart, margin, thumbWidth - 1, extent - 1 - 2 * margin, thumbWidth / 2, thumbWidth / 2);
		g.setColor(195, 195, 195);
		g.fillRoundRect(xStart, thumbOffset + margin, thumbWidth, thumbLength, thumbWidth / 2, thumbWidth / 2);
		g.setColor(0, 0, 0);
		g.drawRoundRect(xStart, thumbOffset + margin, thumbWidth - 1, thumbLength - 1, thumbWidth / 2, thumbWidth / 2);

		return image;
	}
}
