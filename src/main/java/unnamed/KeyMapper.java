package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Maps the device's raw key codes to the app's action codes: -201 and -202 for the left and right
 * soft keys, 221 to 225 for up, down, left, right and fire, 0xFE for any other key.
 */
public final class KeyMapper
{
  private static final String[] families = {"nokia", "sonyericsson", "samsung", "motorola", "siemens", "lg"};

  /**
   * Raw codes of the left and right soft keys; -6 and -7 unless the canvas names other keys.
   */
  private int primaryKeyCode = -6;
  private int secondaryKeyCode = -7;

  /**
   * Lower-case device family from microedition.platform, "" when unknown
   */
  private String deviceFamily = "";

  /**
   * The soft keys are the negative codes whose key names contain "soft" and "1" or "left" (left)
   * or "2" or "right" (right).
   *
   * @param canvas canvas whose key names are read
   */
  public KeyMapper(Canvas canvas)
  {
    boolean primaryFound = false;
    boolean secondaryFound = false;
    for (int code = -1; code >= -30; code--) {
      String name;
      try {
        name = canvas.getKeyName(code).toLowerCase();
      } catch (IllegalArgumentException e) {
        continue;
      }
      if (name.indexOf("soft") < 0) {
        continue;
      }
      if (!primaryFound && ((name.indexOf('1') >= 0) || (name.indexOf("left") >= 0))) {
        primaryKeyCode = code;
        primaryFound = true;
      } else if (!secondaryFound && ((name.indexOf('2') >= 0) || (name.indexOf("right") >= 0))) {
        secondaryKeyCode = code;
        secondaryFound = true;
      }
    }
    String platform = System.getProperty("microedition.platform");
    if (platform != null) {
      platform = platform.toLowerCase();
      for (int i = 0; i < families.length; i++) {
        if (platform.startsWith(families[i])) {
          deviceFamily = families[i];
          break;
        }
      }
    }
  }

  /**
   * Soft keys are matched by code first, then the game action decides.
   *
   * @param keyCode raw key code
   * @param gameAction the canvas's game action for that code
   * @return action code
   */
  public final int mapKey(int keyCode, int gameAction)
  {
    if (keyCode == primaryKeyCode) {
      return -201;
    }
    if (keyCode == secondaryKeyCode) {
      return -202;
    }
    switch (gameAction) {
      case Canvas.UP:
        return 221;
      case Canvas.DOWN:
        return 222;
      case Canvas.LEFT:
        return 223;
      case Canvas.RIGHT:
        return 224;
      case Canvas.FIRE:
        return 225;
    }
    return 0xFE;
  }

  public final int getPrimaryKeyCode()
  {
    return primaryKeyCode;
  }

  public final int getSecondaryKeyCode()
  {
    return secondaryKeyCode;
  }

  public final String getDeviceFamily()
  {
    return deviceFamily;
  }
}
