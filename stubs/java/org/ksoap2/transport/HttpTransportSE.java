// Stand-in for ksoap2's HttpTransportSE (not served by any registry): posts a SOAP 1.1 envelope over HttpURLConnection.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private final Proxy proxy;
	private final String url;

	public HttpTransportSE(String url) {
		this(null, url);
	}

	public HttpTransportSE(Proxy proxy, String url) {
		this.proxy = proxy;
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		URL u = new URL(url);
		HttpURLConnection c = (HttpURLConnection) (proxy == null ? u.openConnection() : u.openConnection(proxy));
		try {
			byte[] body = envelope.toXml().getBytes("UTF-8");
			c.setConnectTimeout(20000);
			c.setReadTimeout(20000);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			c.setRequestProperty("SOAPAction", soapAction);
			// ksoap2 also sends User-Agent, Connection: close and Accept-Encoding: gzip headers
			// and unzips gzip replies, but this stub does neither.
			c.setFixedLengthStreamingMode(body.length);
			OutputStream out = c.getOutputStream();
			out.write(body);
			out.close();
			// SOAP 1.1 用 500 返回 Fault, 其正文照样解析
			int code = c.getResponseCode();
			InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			try {
				envelope.parse(in);
			} finally {
				in.close();
			}
		} finally {
			c.disconnect();
		}
	}
}
