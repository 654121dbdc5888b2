/*
 * Sends one SOAP 1.1 call named appSignRight and turns the reply into an OrderRelationResult.
 * fetch loads the native library first, because the endpoint URL and the packing of the input into
 * the request body both come from native methods. The transport goes through the system default
 * HTTP proxy whenever one is set. I/O, XML parse and null-pointer failures all become a null
 * return, while a reply with no body yields a result whose fields keep their defaults.
 */
package com.bralenix.payment.monthly;

import android.net.Proxy;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OrderRelation {
	private static final String NAME_SPACE = "urn:AppBackgroundSpEngine";
	private static final String METHOD_NAME = "appSignRight";


	public static OrderRelationResult fetch(OrderRalationInput input) {
		if (input == null) {
			throw new IllegalArgumentException("Input parameter is null");
		}
		OrderRelationResult result = new OrderRelationResult();
		SoapObject soapObject = new SoapObject(NAME_SPACE, METHOD_NAME);
		// Must run before getWsdlUrl and getData, which are native and need this library loaded.
		System.loadLibrary("OrderRelation");
		String wsdl_url = getWsdlUrl();
		getData(soapObject, input);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = soapObject;
		HttpTransportSE ht = getHttpTransportSE(wsdl_url);
		boolean bFail = false;
		try {
			// The namespace string is passed as the SOAP action; the reply is left in
			// envelope.bodyIn.
			ht.call(NAME_SPACE, envelope);
			// 解析返回的数据
			SoapObject resultObj = (SoapObject) envelope.bodyIn;
			
			if(resultObj != null) {
				System.out.println("response:"+resultObj);
				// A non-numeric resultCode or type makes parseInt throw NumberFormatException,
				// which none of the catches below handle, so it propagates to the caller.
				result.setResultCode(Integer.parseInt(resultObj.getPropertyAsString("resultCode")));
				result.setTransId(resultObj.getPropertyAsString("transId"));
				result.setType(Integer.parseInt(resultObj.getPropertyAsString("type")));
				
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			bFail = true;
		} catch (XmlPullParserException xpe) {
			xpe.printStackTrace();
			bFail = true;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			bFail = true;
		}
		if (bFail) {
			return null;
		} else {
			return result;
		}
	}

	
	private static HttpTransportSE getHttpTransportSE(String wsdl_url) {
		// Proxy here is android.net.Proxy, whose getDefaultHost returns null when no default proxy
		// is configured.
		boolean isWap = isWapNetwork();
		String proxyHost = Proxy.getDefaultHost();
		int proxyPort = Proxy.getDefaultPort();
		HttpTransportSE ht = null;
		// With a default proxy host, requests are routed through it as an HTTP proxy on the
		// reported port; otherwise the connection is made directly.
		if (isWap) {
			InetSocketAddress inetAddress = new InetSocketAddress(proxyHost, proxyPort);
			java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, inetAddress);
			ht = new HttpTransportSE(proxy, wsdl_url);
		} else {
			ht = new HttpTransportSE(wsdl_url);
		}
		return ht;
	}

	/**
	 * Returns true only when a default proxy host is set; the network type itself is not
	 * inspected.
	 */
	private static boolean isWapNetwork() {
		String proxyHost = Proxy.getDefaultHost();
		if (proxyHost != null) {
			return true;
		} else {
			return false;
		}
	}


	public static native void jniSetResultCode(OrderRelationResult result, SoapObject data);

	public static native void change_val();

	public static native String getWsdlUrl();

	public static native void getData(SoapObject soapObject, OrderRalationInput input);
}
