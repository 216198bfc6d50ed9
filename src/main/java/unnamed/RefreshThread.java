package unnamed;

/**
 * Helper-class that updates the time and date field
 */
public final class RefreshThread extends Thread {

  private final Object lock;
  private AppController app;
  private boolean running;
  private boolean lightsMode;
  private ClockWidget widget;

  public RefreshThread(AppController ctx, ClockWidget clock, boolean lightsMode) {
    this.app = ctx;
    this.lock = new Object();
    this.running = true;
    this.widget = clock;
    this.lightsMode = lightsMode;
    // The thread starts itself, so callers must not call start again.
    this.start();
  }

  public final void run() {
    boolean continueRun = true;
    try {
      // The first refresh is delayed by half a second.
      sleep(500L);
    } catch (InterruptedException ex) {
      // ignore
    }
    if (this.lightsMode) {
      // Starting two seconds in the past makes the first pass refresh the clock at once.
      long nextTimestamp = System.currentTimeMillis() - 2000L;
      while (continueRun) {
        // The clock refreshes about once a second, while the screen is flashed on every 80 ms
        // pass.
        if ((System.currentTimeMillis() - nextTimestamp) >= 999L) {
          this.widget.refreshClock();
          nextTimestamp = System.currentTimeMillis();
        }
        app.flashScreen(210);
        try {
          sleep(80L);
        } catch (InterruptedException ex1) {
          // ignore
        }

        // running is read under the lock each pass, so stopRunning takes effect only after the
        // current sleep, up to about a second later.
        synchronized (lock) {
          continueRun = this.running;
        }
      }
    } else {
      while (continueRun) {
        if (this.widget != null)
          this.widget.refreshClock();
        try {
          sleep(999L);
        } catch (InterruptedException ex2) {
          // ignore
        }

        synchronized (lock) {
          continueRun = this.running;
        }
      }
    }
  }

  /**
   * This only asks the loop to end; it neither interrupts the sleep nor waits for the thread.
   */
  public final void stopRunning() {
    synchronized (lock) {
      this.running = false;
    }
  }

}
