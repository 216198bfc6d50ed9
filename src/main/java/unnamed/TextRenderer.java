/*
 * Lays text out into lines and then measures it, draws it into a new image, or draws it onto a
 * caller's Graphics at a position. All public rendering methods funnel into layoutText. It splits
 * the trimmed text at "<br />" markers and wraps at spaces, or after any character when breaking
 * is allowed. It then sizes the result from the widest line and the line count. Font and colour
 * choices come from small integer codes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Renders Text with a specific format, style and color.
 */
public final class TextRenderer {

	private static Font fontTiny = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static Font fontTinyBold = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	private static Font fontSmall = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private static Font fontSmallBold = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private static Font fontLarge = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_LARGE);
	private static Font fontLargeBold = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * Codes 1 to 6 pick plain or bold system fonts in small, medium and large. Any other code
	 * yields the plain medium font.
	 */
	public static Font getFont(int fontSize) {
		Font usedFont = fontSmall;
		switch (fontSize) {
		case 1:
			usedFont = fontTiny;
			break;

		case 2:
			usedFont = fontSmall;
			break;

		case 3:
			usedFont = fontLarge;
			break;

		case 4:
			usedFont = fontTinyBold;
			break;

		case 5:
			usedFont = fontSmallBold;
			break;

		case 6:
			usedFont = fontLargeBold;
			break;
		}
		return usedFont;
	}

	public static int[] getColors(int style) {
		int[] darkgray = { 51, 51, 51 };
		return darkgray;
	}

	/**
	 * An unknown style code leaves all components at 0, so the colour becomes black.
	 */
	public static void applyColor(int style, Graphics g) {
		int rd = 0;
		int gd = 0;
		int ble = 0;
		switch (style) {
		case 1:
			rd = 255;
			gd = 255;
			ble = 255;
			break;

		case 2:
			rd = 187;
			gd = 187;
			ble = 187;
			break;

		case 3:
			rd = 0;
			gd = 0;
			ble = 0;
			break;

		case 4:
			rd = 0;
			gd = 102;
			ble = 255;
			break;

		case 5:
			rd = 210;
			gd = 210;
			ble = 210;
			break;

		case 6:
			rd = 51;
			gd = 51;
			ble = 51;
			break;

		case 7:
			rd = 255;
			gd = 255;
			ble = 255;
			break;
		}
		g.setColor(rd, gd, ble);
	}

	public static Image createTextImage(String text, Font font, int width,
			boolean allowBreak) {
		return renderText(text, font, null, null, width, null, 0, 0, 0,
				allowBreak);
	}

	/**
	 * Draws onto g at x, y. No image is made on this path, so the return value is null.
	 */
	public static Image drawTextAt(String text, Font font, int width, Graphics g,
			int x, int y, boolean allowBreak) {
		return renderText(text, font, null, null, width, g, x, y, 0, allowBreak);
	}

	public static Image renderText(String text, Font f, int[] bgColor,
			int[] fgColor, int width, Graphics g, int x, int y, int layout,
			boolean allowBreak) {
		return (Image) layoutText(text, f, null, null, width, g, x, y,
				layout, allowBreak, false);
	}

	public static TextSize measureText(String text, Font f, int width,
			boolean allowBreak) {
		return (TextSize) layoutText(text, f, null, null, width, null, 0, 0, 0,
				allowBreak, true);
	}

	/**
	 * With measureOnly set, it returns a TextSize and draws nothing. Otherwise it returns the new
	 * image, or null when g was supplied. width may grow inside the call when a single segment
	 * cannot fit.
	 */
	private static Object layoutText(String text, Font f, int[] bgColor,
			int[] fgColor, int width, Graphics g, int x, int y, int layout,
			boolean allowBreak, boolean measureOnly) {
		Image image = null;

		// parse text
		Vector lines = new Vector();

		int spaceIndex = 0;
		int breakIndex = 0;
		int prevSpaceIndex = -1;
		String restString = text.trim();
		while (restString.length() > 0) {
			prevSpaceIndex = spaceIndex;
			breakIndex = restString.indexOf("<br />", spaceIndex);

			// Without relying on spaces, each character position becomes a candidate. Past the
			// end, -1 marks the rest as the last segment.
			if (allowBreak) {
				// a line may end after any character
				spaceIndex++;
				if (spaceIndex >= restString.length())
					spaceIndex = -1;
			} else {
				// find the next space character
				spaceIndex = restString.indexOf(" ", spaceIndex + 1);
			}

			// A break marker closer than the next candidate ends the line at the marker.
			if (breakIndex >= 0 && breakIndex < spaceIndex) {
				// text until next break
				int breakWidth = f.stringWidth(restString.substring(0,
						breakIndex));

				// move text to the next break, if this one is too long
				if (breakWidth > width && prevSpaceIndex > 0) {
					// If the text up to the marker is too wide, the part before the previous
					// candidate becomes its own line, and the marker is searched for again in the
					// rest.
					lines.addElement(restString.substring(0, prevSpaceIndex)
							.trim());
					restString = restString.substring(prevSpaceIndex).trim();
					prevSpaceIndex = 0;
					breakIndex = restString.indexOf("<br />", 1);
				}

				// widen the line if the text cannot be wrapped
				breakWidth = f.stringWidth(restString.substring(0, breakIndex));
				width = (breakWidth > width && prevSpaceIndex == 0) ? breakWidth
						: width;

				lines.addElement(restString.substring(0, breakIndex).trim());
				// Adding 6 skips the six characters of "<br />".
				restString = restString.substring(breakIndex + 6).trim();
				spaceIndex = 0;
			} else if (spaceIndex >= 0) {

				int spaceWidth = f.stringWidth(restString.substring(0,
						spaceIndex));

				// A first segment with no earlier candidate that is wider than width cannot be
				// split. width grows to fit it and stays grown for the rest of the text.
				width = (spaceWidth > width && prevSpaceIndex == 0) ? spaceWidth
						: width;

				// An overflow flushes the text before the previous candidate and retries the
				// remainder without advancing.
				if (spaceWidth > width) {
					lines.addElement(restString.substring(0, prevSpaceIndex)
							.trim());
					restString = restString.substring(prevSpaceIndex).trim();
					spaceIndex = 0;
					continue;
				}
				// An exact fit ends the line at this candidate.
				if (spaceWidth == width) {
					lines.addElement(restString.substring(0, spaceIndex)
							.trim());
					restString = restString.substring(spaceIndex).trim();
					spaceIndex = 0;
				}
			} else {

				// Handles the last segment. With 20-pixel words and 5-pixel spaces at width 50,
				// "aa bb cc" reaches here at 70 pixels and splits into "aa bb" and "cc".
				int spaceWidth = f.stringWidth(restString.trim());

				if (spaceWidth > width && prevSpaceIndex > 0) {
					lines.addElement(restString.substring(0, prevSpaceIndex)
							.trim());
					restString = restString.substring(prevSpaceIndex).trim();
				}
				lines.addElement(restString.trim());
				restString = "";
				spaceIndex = 0;
			}
		}

		// determine the dimensions of the image
		int labelWidth = 1;
		// Empty text gives no lines and a height of 0. measureText then reports a 1 x 0 size, and a
		// new image is made 1 pixel high, as Image.createImage rejects a height of 0.
		for (int i = 0; i < lines.size(); i++) {
			int currentWidth = f.stringWidth((String) lines.elementAt(i));
			labelWidth = currentWidth > labelWidth ? currentWidth : labelWidth;
		}
		int labelHeight = lines.size() * f.getHeight();

		// optionally return the size of the text
		if (measureOnly)
			return new TextSize(labelWidth, labelHeight);

		// init graphics context
		if (g == null) {
			image = Image.createImage(labelWidth, labelHeight > 0 ? labelHeight : 1);
			g = image.getGraphics();

			// set background color for the image
			if (bgColor == null)
				applyColor(1, g);
			else
				g.setColor(bgColor[0], bgColor[1], bgColor[2]);
			g.fillRect(0, 0, labelWidth, labelHeight);

			// ensure default text color
			if (fgColor == null)
				applyColor(2, g);
			else
				g.setColor(fgColor[0], fgColor[1], fgColor[2]);
		} else {
			// Layout 1 right-aligns within width when drawing on a caller's Graphics: with width
			// 100 and a 60-pixel label, x shifts by 40.
			if (labelWidth < width && layout == 1)
				x += width - labelWidth;
		}
		g.setFont(f);

		// render text
		int spaceY;
		for (int i = 0; i < lines.size(); i++) {
			spaceY = y + (f.getHeight() * i);
			g.drawString((String) lines.elementAt(i), x, spaceY, Graphics.TOP
					| Graphics.LEFT);
		}

		return image;
	}
}
