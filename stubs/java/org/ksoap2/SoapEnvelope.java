// Stand-in for ksoap2's SoapEnvelope (not served by any registry): SOAP 1.1 envelope writing and reading.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyIn;
	public Object bodyOut;

	// 只有 SOAP 1.1 (VER11)
	public SoapEnvelope(int version) {
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		writeBody(sb);
		return sb.append("</v:Body></v:Envelope>").toString();
	}

	protected void writeBody(StringBuilder sb) {
	}

	// Body 的第一个元素成为 bodyIn (子元素为简单属性); Fault 抛出 IOException
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser p = Xml.newPullParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(in, null);
		int ev;
		while ((ev = p.next()) != XmlPullParser.START_TAG || !"Body".equals(p.getName()) || !ENV.equals(p.getNamespace())) {
			if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body");
			}
		}
		p.nextTag();
		SoapObject body = new SoapObject(p.getNamespace(), p.getName());
		boolean fault = "Fault".equals(p.getName()) && ENV.equals(p.getNamespace());
		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();
			// Children are read as text only, so nested elements throw here, unlike ksoap2, which
			// builds nested SoapObjects.
			body.addProperty(name, p.nextText());
		}
		// ksoap2 stores a Fault in bodyIn as a SoapFault instead of throwing here.
		if (fault) {
			throw new IOException("SOAP fault: " + body.getPropertyAsString("faultstring"));
		}
		bodyIn = body;
	}
}
