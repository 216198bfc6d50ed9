/*
 * Fetches one ad in the background and hands it to an AdPanel. The constructor stores the app,
 * panel and the panel's lock, reads the screen size and starts the thread. run sends the ad id,
 * platform and size as query parameters, cuts the text and link out of the reply, and lets the
 * client parse the image. It then asks the panel to lay out and notify its listener.
 */
package unnamed;

import java.util.Vector;

/**
 * A background thread that is responsible for loading ad content
 */
public final class AdFetchThread
  extends Thread
{
  private AppController app;
  private AdPanel adPanel;
  private final Object requestLock;
  private Object panelLock;
  private int width = 240;
  /**
   * These defaults are replaced in the constructor by the app's screen size, which reads 0 until
   * setScreenSize is called.
   */
  private int height = 320;

  /**
   * Exported constructor
   *
   * @param app reference to application data structure
   * @param panel ad loader will fill data into this panel
   * @param lock lock guarding the panel's ad fields
   */
  public AdFetchThread(AppController app,
                           AdPanel panel,
                           Object lock)
  {
    this.app = app;
    this.adPanel = panel;
    this.requestLock = new Object();
    this.panelLock = lock;
    width = app.getScreenWidth();
    height = app.getScreenHeight();
    // The thread starts only after every field is assigned, so run sees them set; callers just
    // construct it.
    this.start();
  }

  /**
   * Thread action: loads ad content into the panel
   */
  public final void run()
  {
    String serviceUrl = "http://m2m1.inner-active.com/simpleM2M/clientRequestAd";
    Vector params = new Vector();
    String response = null;
    HttpQueryClient client = null;
    params.addElement(new Param("aid",app.getAdId()));
    params.addElement(new Param("po",app.getAdPlatform()));
    params.addElement(new Param("v","Sm2m-1.5.1"));
    params.addElement(new Param("w",(width + "")));
    params.addElement(new Param("h",(height + "")));
    client = new HttpQueryClient(serviceUrl,params,requestLock);
    response = client.getResponse();
    // An empty reply skips the text and link, but the image step below still runs.
    if (response.length() > 0) {
      // The closing tag is searched from the opening tag onward, so "<tns:Text>Hi</tns:Text>"
      // yields "Hi".
      if ((response.indexOf("<tns:Text>") >=0) &&
          (response.indexOf("</tns:Text>",response.indexOf("<tns:Text>")) >= 0)) {
        synchronized (panelLock) {
          adPanel.adText =
              response.substring(response.indexOf("<tns:Text>") + "<tns:Text>".length(),
                                 response.indexOf("</tns:Text>",response.indexOf("<tns:Text>")));
        }
      }
      if ((response.indexOf("<tns:URL>") >=0) &&
         (response.indexOf("</tns:URL>",response.indexOf("<tns:URL>")) >= 0)) {
        synchronized (panelLock) {
          adPanel.adUrl =
              response.substring(response.indexOf("<tns:URL>") + "<tns:URL>".length(),
                                 response.indexOf("</tns:URL>",response.indexOf("<tns:URL>")));
        }
      }
    }
    client.parseImage(response);
    // Held because AdPanel reads adImage under the same lock in computeHeight and getImage.
    synchronized (panelLock) {
      adPanel.adImage = client.getImage();
    }
    adPanel.buildLayout();
    adPanel.notifyAdReady();
  }
}
