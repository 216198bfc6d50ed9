package unnamed;

public interface SidePanel extends Widget {

  public void showMessage(String headline, String message, Drawable returnTo);

  public void refresh();

  /**
   * InputManager.getSidePanelValue forwards here while a side panel is set.
   */
  public int getValue(int key);

  public void setPosition(int position);
}
