package unnamed;

/**
 * Data structure storing calculated text size.
 */
public final class TextSize
{

  /**
   * Estimated text height in pixels
   */
  public int height = 0;

  /**
   * Exported constructor
   *
   * @param width total text width in pixels (not stored)
   * @param height total text height in pixels
   */
  public TextSize(int width, int height)
  {
    this.height = height;
  }
}
