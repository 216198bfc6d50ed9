package unnamed;

public interface Page extends Widget {

  public void showMessage(String headline, String message, Drawable returnTo);

  public void refresh();

  /**
   * InputManager.getPageValue forwards here while a page is set.
   */
  public int getValue(int key);

  public void setValue(int key);
}
