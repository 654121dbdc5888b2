// Stand-in for ksoap2's SoapSerializationEnvelope (not served by any registry): writes a SoapObject body.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * Only a SoapObject bodyOut is supported.
	 */
	@Override
	protected void writeBody(StringBuilder sb) {
		((SoapObject) bodyOut).write(sb);
	}
}
