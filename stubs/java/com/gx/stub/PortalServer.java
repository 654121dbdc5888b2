// Stand-in for the game's portal server (reached through the portal_base_url setting): a small HTTP
// server on 127.0.0.1:18089 answering from the static state below, one context per path.
// Contexts: /orderrelation (the order-relation SOAP 1.1 call, unsubscribed unless a test subscribes the IMSI).
package com.gx.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalServer {
	public static final int PORT = 18089;
	/** /stat: 收到的统计请求（查询串），按到达顺序 */
	public static final List<String> statHits = new CopyOnWriteArrayList<String>();

	private static HttpServer server;

	/** 订购关系: IMSI -> 订购类型 */
	public static final Map<String, Integer> subscriptions = new ConcurrentHashMap<String, Integer>();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		// another run on this machine may hold the port for a while: wait for it (at most a minute)
		for (int i = 0; server == null; i++) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (BindException e) {
				if (i == 300) {
					throw e;
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException ie) {
					throw new IOException(ie);
				}
			}
		}
		server.createContext("/stat", PortalServer::stat);
		server.createContext("/orderrelation", PortalServer::orderRelation);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void subscribe(String imsi, int type) {
		subscriptions.put(imsi, type);
	}

	/** 清空状态 */
	public static void reset() {
		statHits.clear();
		subscriptions.clear();
	}

	// 订购关系查询: resultCode 1 与订购类型, 未订购时 resultCode 0
	static void orderRelation(HttpExchange ex) throws IOException {
		String req = readBody(ex);
		String imsi = element(req, "imsi");
		String transId = element(req, "transId");
		if (imsi == null || transId == null) {
			reply(ex, 500, "text/xml;charset=utf-8", envelope("<v:Fault><faultcode>v:Client</faultcode>"
					+ "<faultstring>imsi and transId are required</faultstring></v:Fault>"));
			return;
		}
		Integer type = subscriptions.get(imsi);
		reply(ex, 200, "text/xml;charset=utf-8", envelope("<n0:appSignRightResponse xmlns:n0=\"urn:AppBackgroundSpEngine\">"
				+ "<resultCode>" + (type == null ? 0 : 1) + "</resultCode><transId>" + transId + "</transId>"
				+ "<type>" + (type == null ? -1 : type) + "</type></n0:appSignRightResponse>"));
	}

	static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<v:Body>" + body + "</v:Body></v:Envelope>";
	}

	// 简单元素的文本 (已转义的原样返回); 没有或为 nil 时 null
	static String element(String xml, String name) {
		Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	public static String readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void reply(HttpExchange ex, int code, String contentType, String body) throws IOException {
		byte[] b = body.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(code, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	// 统计: 记下查询串, 答 200
	static void stat(HttpExchange ex) throws IOException {
		statHits.add(ex.getRequestURI().getRawQuery());
		reply(ex, 200, "text/plain", "ok");
	}
}
