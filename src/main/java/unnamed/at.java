package unnamed;

public class at
{
  public int x;
  public int y;
  public int width;
  public int height;
  public boolean enabled = false;

  /**
   * Every instance made here starts with enabled set to true.
   */
  public at() {
    this.enabled = true;
  }

  public static Class getType() {
    try {
      return Class.forName("at");
    } catch (ClassNotFoundException e) {
      e.printStackTrace(); }
    return null;
  }
}
