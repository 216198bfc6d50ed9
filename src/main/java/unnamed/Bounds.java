/*
 * Mutable rectangle with an enabled flag that the constructor sets true; getType looks the class
 * up by name, returning null on failure.
 */
package unnamed;

public class Bounds
{
  public int x;
  public int y;
  public int width;
  public int height;
  public boolean enabled = false;

  public Bounds() {
    this.enabled = true;
  }

  public static Class getType() {
    try {
      return Class.forName("unnamed.Bounds");
    } catch (ClassNotFoundException e) {
      e.printStackTrace(); }
    return null;
  }
}
