/*
 * Common contract for things that render to an image, take key and pointer input, receive widget
 * events and forward events to an ActionListener.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public interface Drawable {

  public boolean isVisible();

  public void setVisible(boolean visible);

  public Object getTag();

  public void onEvent(BaseWidget eventWidget);

  public boolean onKeyPressed(int action);

  public boolean onPointer(int state, int x, int y);

  public Image getImage();

  public void setListener(ActionListener targetWidget);
}
