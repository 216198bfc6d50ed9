/*
 * Sends one HTTP GET query from the constructor and stores the reply body for later reads. init
 * encodes each parameter in place, fetch builds "?name=value&..." and reads the body, keeping it
 * only on status 200, and init then turns "&amp;" back into "&". getResponse is guarded by a
 * shared lock. parseImage is a separate call that takes an image URL from a "<tns:Image>" element
 * and downloads it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public final class HttpQueryClient
{
	private Vector params = null;
	private String baseUrl = "";

	private final Object lock = new Object();
	private String response = "";
	private Image image = null;

	public HttpQueryClient(String baseUrl, Vector params, Object userObject)
	{
		init(baseUrl, params);
	}

	/**
	 * Runs the whole request on the calling thread, so the constructor blocks until fetch returns.
	 * Names and values are overwritten in the caller's Param objects.
	 */
	private void init(String baseUrl, Vector params)
	{
		this.params = params;
		this.baseUrl = baseUrl;

		for (int i = 0; i < this.params.size(); i++)
		{
			Param param = (Param) this.params.elementAt(i);

			param.name = encodeParam(param.name);
			param.value = encodeParam(param.value);
		}

		fence(2);
		String response = fetch();
		// replaceAll rescans from the start after each replacement, so "&amp;amp;" also collapses
		// to "&".
		response = replaceAll("&amp;", "&", response);

		setResponse(response);
	}

	/**
	 * 11 is the length of "<tns:Image>", so the substring starts right after the tag. The closing
	 * tag is searched only after the opening one. If either tag is missing, image keeps its old
	 * value. If the download fails, image becomes null.
	 */
	public final void parseImage(String response)
	{
		if (response.indexOf("<tns:Image>") >= 0 && response.indexOf("</tns:Image>", response.indexOf("<tns:Image>")) >= 0)
			image = loadImage(response.substring(response.indexOf("<tns:Image>") + 11, response.indexOf("</tns:Image>", response.indexOf("<tns:Image>"))));
	}

	// Only synchronizes on the lock; the state code is not kept
	private void fence(int i)
	{
		synchronized (lock)
		{

		}
	}

	private void setResponse(String response)
	{
		synchronized (lock)
		{
			this.response = response;
		}
	}

	public final String getResponse()
	{
		synchronized (lock)
		{
			return this.response;
		}
	}

	/**
	 * Read without the lock; stays null until a parseImage call succeeds.
	 */
	public final Image getImage()
	{
		return image;
	}

	/**
	 * Each pass searches again from index 0, for example " " → "%20" turns "a b c" into
	 * "a%20b%20c".
	 */
	private static String replaceAll(String find, String replace, String html)
	{
		int i = -1;

		while ((i = html.indexOf(find)) != -1)
			html = html.substring(0, i) + replace + html.substring(i + find.length());

		return html;
	}

	/**
	 * "%" is not in the list, so the "%" added by earlier steps is left alone by the later ones.
	 * Characters such as "=" and "#" pass through unchanged. Example: "a b&c" → "a%20b%26c".
	 */
	private String encodeParam(String s)
	{
		s = replaceAll("+", "%2B", s);
		s = replaceAll("&", "%26", s);
		s = replaceAll(" ", "%20", s);
		s = replaceAll("!", "%21", s);
		s = replaceAll("$", "%24", s);
		s = replaceAll("/", "%2F", s);
		s = replaceAll("@", "%40", s);
		s = replaceAll("?", "%3F", s);
		s = replaceAll("*", "%2A", s);
		s = replaceAll(":", "%3A", s);
		s = replaceAll(";", "%3B", s);

		return s;
	}

	private String fetch()
	{
		HttpConnection conn = null;
		InputStream inputStream = null;
		String response = "";

		try
		{
			// With no parameters the URL still ends in a bare "?".
			String paramStr = "?";
			for (int i = 0; i < params.size(); i++)
			{
				Param param = (Param) params.elementAt(i);

				if (i > 0)
					paramStr += "&";

				paramStr += param.name + "=" + param.value;
			}

			conn = (HttpConnection) Connector.open(baseUrl + paramStr, Connector.READ_WRITE, true);
			conn.setRequestMethod(HttpConnection.GET);
			conn.setRequestProperty("User-Agent", "null");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			fence(3);

			StringBuffer stringBuffer = new StringBuffer();

			inputStream = conn.openInputStream();
			int ch;
			// Each byte becomes one char, so a multi-byte character arrives as several chars.
			while ((ch = inputStream.read()) != -1)
				stringBuffer.append((char) ch);

			inputStream.close();

			// The body is read before the status is checked, and anything but 200 leaves response
			// as "".
			if (conn.getResponseCode() == HttpConnection.HTTP_OK)
				response = stringBuffer.toString();

			fence(4);
		} catch (Exception ex)
		{
			response = "";
			fence(5);
		} finally
		{
			if (inputStream != null)
				try
				{
					inputStream.close();
				} catch (Exception exx)
				{
				}

			if (conn != null)
				try
				{
					conn.close();
				} catch (Exception exx)
				{
				}
		}

		return response;
	}

	/**
	 * Reads the body in 1024-byte chunks and decodes it as an image. Any exception returns null.
	 */
	private static Image loadImage(String url)
	{
		HttpConnection conn = null;
		DataInputStream in = null;
		Image image = null;

		try
		{
			conn = (HttpConnection) Connector.open(url);

			in = new DataInputStream(conn.openInputStream());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int n;
			while ((n = in.read(chunk)) != -1)
				out.write(chunk, 0, n);
			byte[] buff = out.toByteArray();

			image = Image.createImage(buff, 0, buff.length);

		} catch (Exception ex)
		{
		} finally
		{
			if (conn != null)
				try
				{
					conn.close();
				} catch (Exception exx)
				{
				}

			if (in != null)
				try
				{
					in.close();
				} catch (Exception exx)
				{
				}
		}

		return image;
	}
}
