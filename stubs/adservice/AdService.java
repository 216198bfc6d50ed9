package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/**
 * Stand-in for the ad service that AdFetchThread asks, which is not had here: a small HTTP server
 * on this machine. It answers /simpleM2M/clientRequestAd with one ad in the tags the app reads
 * (tns:Text, tns:URL, tns:Image): the text and link of its settings and the URL of a PNG that it
 * serves itself, sized from the request's w. The app keeps its fixed URL; the JVM's
 * http.proxyHost/http.proxyPort point it here.
 *
 * main starts the service, points the proxy settings at it and starts MicroEmulator's window with
 * the given arguments (a JAD). Settings: ad.port (0 picks a free port), ad.text, ad.link.
 */
public final class AdService implements HttpHandler {

  private final HttpServer server;
  private final String text;
  private final String link;

  public AdService(int port, String text, String link) throws IOException {
    this.text = text;
    this.link = link;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this);
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String width = queryValue(exchange.getRequestURI().getRawQuery(), "w");
    byte[] body;
    String type;
    if (path.endsWith("/clientRequestAd")) {
      String image = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/simpleM2M/ad.png?w=" + width;
      body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tns:Response xmlns:tns=\"urn:ad-stand-in\"><tns:Ad>"
          + "<tns:Text>" + escape(text) + "</tns:Text>"
          + "<tns:URL>" + escape(link) + "</tns:URL>"
          + "<tns:Image>" + escape(image) + "</tns:Image>"
          + "</tns:Ad></tns:Response>\n").getBytes("UTF-8");
      type = "text/xml; charset=UTF-8";
    } else if (path.endsWith("/ad.png")) {
      body = banner(Integer.parseInt(width) * 9 / 10, Integer.parseInt(width) * 3 / 20);
      type = "image/png";
    } else {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }

  /**
   * @return the value of name in a raw query string, "" when absent
   */
  private static String queryValue(String query, String name) {
    if (query != null) {
      String[] pairs = query.split("&");
      for (int i = 0; i < pairs.length; i++) {
        if (pairs[i].startsWith(name + "=")) {
          return pairs[i].substring(name.length() + 1);
        }
      }
    }
    return "";
  }

  private static String escape(String value) {
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * A plain banner: a blue field with a white frame.
   */
  private static byte[] banner(int width, int height) throws IOException {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(new Color(0x0066FF));
    g.fillRect(0, 0, width, height);
    g.setColor(Color.WHITE);
    g.drawRect(2, 2, width - 5, height - 5);
    g.dispose();
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    return png.toByteArray();
  }

  public static void main(String[] args) throws Exception {
    AdService service = new AdService(Integer.getInteger("ad.port", 0).intValue(),
        System.getProperty("ad.text", "Visit our sponsor"),
        System.getProperty("ad.link", "http://sponsor.example/?from=light&ref=ad"));
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
    System.out.println("ad service stand-in on 127.0.0.1:" + service.getPort());
    org.microemu.app.Main.main(args);
  }
}
