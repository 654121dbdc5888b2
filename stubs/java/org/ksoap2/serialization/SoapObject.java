// Stand-in for ksoap2's SoapObject (not served by any registry): a named element with ordered simple properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public String getPropertyAsString(String name) {
		int i = names.indexOf(name);
		if (i < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		Object v = values.get(i);
		return v == null ? null : v.toString();
	}

	// <n0:name xmlns:n0="namespace"><prop>value</prop>...</n0:name>; a null value is written xsi:nil
	void write(StringBuilder sb) {
		sb.append("<n0:").append(name).append(" xmlns:n0=\"").append(esc(namespace)).append("\">");
		for (int i = 0; i < names.size(); i++) {
			Object v = values.get(i);
			sb.append('<').append(names.get(i));
			if (v == null) {
				sb.append(" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"true\" />");
			} else {
				// Values are written as bare text, without the i:type attributes that ksoap2 adds
				// unless implicitTypes is set.
				sb.append('>').append(esc(v.toString())).append("</").append(names.get(i)).append('>');
			}
		}
		sb.append("</n0:").append(name).append('>');
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < names.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
