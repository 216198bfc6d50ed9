package com.nokia.mid.ui;

/**
 * Stand-in for Nokia's DeviceControl, which no registry serves: the device's display lights are
 * not rebuilt, so setting them does nothing here. ClockWidget only calls it on devices that
 * announce the API through the system property "com.nokia.mid.ui.DeviceControl".
 */
public class DeviceControl {

  /**
   * @param num number of the light
   * @param level brightness from 0 to 100
   */
  public static void setLights(int num, int level) {
  }
}
