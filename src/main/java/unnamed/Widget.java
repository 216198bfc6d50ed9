/*
 * Extends Drawable with layout geometry, a minimum size, focus and selection state, and lifecycle
 * hooks. AbstractWidget supplies the geometry and visibility parts, and ClockWidget combines both.
 */
package unnamed;

public interface Widget extends Drawable {

  public int getX();

  public int getY();

  public int getHeight();

  public int getWidth();

  public int getMinWidth();

  public int getMinHeight();

  public boolean isTouchable();

  public boolean isPressed();

  public boolean isFocusable();

  public void setSelected(boolean state);

  public void setFocused(boolean state);

  public boolean needsRepaint();

  public void setBounds(int x, int y, int width, int height);

  public boolean isOpaque();

  public void fitWidth(int width);

  public void onShow();

  public void reset();

  public int getSelectedIndex();

  public int getSize();
}
