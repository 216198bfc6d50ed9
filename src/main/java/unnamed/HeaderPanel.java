package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Header strip of a TextPage: one line of text in white on the given fill color. Its height comes
 * from the font, so an empty header keeps the same height.
 */
public final class HeaderPanel extends AbstractWidget
{
  /**
   * Height of the strip in pixels, the same as its minimum height
   */
  public int headerHeight;

  private Font font;
  private int[] colors;
  private String text = "";
  private int padding = 2;

  /**
   * @param font header font
   * @param colors fill color as red, green, blue
   * @param page the page this header belongs to
   */
  public HeaderPanel(Font font, int[] colors, TextPage page)
  {
    super(false);
    this.font = font;
    this.colors = colors;
    headerHeight = font.getHeight() + 2 * padding;
    setMinSize(0, headerHeight);
  }

  public final void setText(String text)
  {
    this.text = text;
  }

  /**
   * The strip takes no pointer input.
   */
  public final boolean onPointer(int x, int y, int action)
  {
    return false;
  }

  public final Image getImage()
  {
    Image image = Image.createImage(drawWidth, drawHeight);
    Graphics g = image.getGraphics();
    g.setColor(colors[0], colors[1], colors[2]);
    g.fillRect(0, 0, drawWidth, drawHeight);
    TextRenderer.applyColor(7, g);
    g.setFont(font);
    g.drawString(text, padding, padding, Graphics.TOP | Graphics.LEFT);
    return image;
  }
}
