/*
 * Receives events that drawables forward, and reports a selected index.
 */
package unnamed;

public interface ActionListener {

  public void forwardEvent(Object data, Drawable source, int event);

  public int getSelectedIndex();

}
