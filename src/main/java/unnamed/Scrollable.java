package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A scroll bar as the Scroller uses it: value runs from 0 to max - extent, and extent is also the
 * bar's height in pixels.
 */
public interface Scrollable {

  public int getBarWidth();

  public void setRange(int max, int extent);

  public int getValue();

  public void setValue(int value);

  public boolean onPointer(int type, int x, int y);

  public Image getImage();
}
