// Stand-in for the game's portal server (reached through the portal_base_url setting): a small HTTP
// server on 127.0.0.1:18089 answering from the static state below, one context per path.
// Contexts: /stat (statistics hits, recorded), /orderrelation (the order-relation SOAP 1.1 call, unsubscribed unless a
// test subscribes the IMSI);
// /update (update type from the latest and forced versions against the client's), /egame (fee flag), /phone (IMSI
// registry), /push (heartbeat messages newer than the client's signs, game versions, poster), /download/ (the update
// package, failing a set number of times), /poster (the poster image).
package com.gx.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {
	public static final int PORT = 18089;
	/** /stat: 收到的统计请求（查询串），按到达顺序 */
	public static final List<String> statHits = new CopyOnWriteArrayList<String>();

	private static HttpServer server;
	static final String BASE = "http://127.0.0.1:" + PORT + "/";

	/** 订购关系: IMSI -> 订购类型 */
	private static final Map<String, Integer> subscriptions = new ConcurrentHashMap<String, Integer>();

	/** 客户端版本: 最新版本与强制更新版本(低于它必须更新), 更新说明, 更新包 */
	public static int latestVersion = 1, forcedVersion = 0;
	public static String remark = "";
	public static byte[] updateApk;
	/** 之后多少次下载请求答 500 */
	public static int downloadFailures;
	/** 爱游戏计费开关 */
	public static boolean egameOpened;
	/** 手机号登记: IMSI -> {mobilePhone, userId, nickName} */
	public static final Map<String, String[]> phones = new ConcurrentHashMap<String, String[]>();
	/** 推送: {标题, 内容, 编号或链接, 标记}, 客户端已收到的标记较小时才发 */
	public static String[] newGame, newActivity, systemMessage;
	/** 推送: {标题, 内容}; SNS 消息只发一次 */
	public static String[] sns, clientUpdate;
	/** 游戏的最新版本: 业务号 -> 版本 */
	public static final Map<String, Integer> gameVersions = new ConcurrentHashMap<String, Integer>();
	/** 海报: {开始日期, 结束日期} (yyyy-MM-dd), 图片与被下载次数 */
	public static String[] posterDates;
	public static byte[] posterImage;
	public static int posterHits;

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
		server.createContext("/update", PortalServer::update);
		server.createContext("/egame", PortalServer::egame);
		server.createContext("/phone", PortalServer::phone);
		server.createContext("/push", PortalServer::push);
		server.createContext("/download/", PortalServer::download);
		server.createContext("/poster", PortalServer::poster);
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
		latestVersion = 1;
		forcedVersion = 0;
		remark = "";
		updateApk = null;
		downloadFailures = 0;
		egameOpened = false;
		phones.clear();
		newGame = newActivity = systemMessage = sns = clientUpdate = posterDates = null;
		gameVersions.clear();
		posterImage = null;
		posterHits = 0;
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

	// 检测更新: 客户端版本低于强制版本为 2, 低于最新版本为 1, 否则 0
	static void update(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		int version = number(q.get("version"));
		int code = version < forcedVersion ? 2 : version < latestVersion ? 1 : 0;
		json(ex, new Object[] { "defineua", q.get("ua"), "updatecode", code, "newVersion", latestVersion,
				"compelVersion", forcedVersion, "softurl", BASE + "download/update" + latestVersion + ".apk",
				"remark", remark });
	}

	static void egame(HttpExchange ex) throws IOException {
		json(ex, new Object[] { "getfopened", egameOpened ? "1" : "0" });
	}

	// IMSI 查手机号: 登记过的 resultcode 0, 否则 1
	static void phone(HttpExchange ex) throws IOException {
		String[] user = phones.get(String.valueOf(query(ex).get("imsi")));
		if (user == null) {
			json(ex, new Object[] { "result", map("resultcode", 1) });
		} else {
			json(ex, new Object[] { "mobilePhone", user[0], "userId", user[1], "nickName", user[2],
					"isCompleteNoviceTask", 0, "result", map("resultcode", 0) });
		}
	}

	// 心跳: 按客户端的设置和已收到的标记组出推送
	static void push(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		JSONObject json = new JSONObject();
		try {
			if ("1".equals(q.get("pushGame"))) {
				JSONObject game = new JSONObject();
				if (newer(newGame, q.get("gameSign"))) {
					game.put("newGame", message(newGame, "gameId", "newGameSign"));
				}
				if (newer(newActivity, q.get("activitySign"))) {
					game.put("newActivity", message(newActivity, "activityId", "newActivitySign"));
				}
				String games = q.get("games");
				if (games != null && games.length() > 0) {
					JSONArray upgrade = new JSONArray();
					for (String g : games.split(",")) {
						String id = g.substring(0, g.indexOf('-'));
						Integer v = gameVersions.get(id);
						upgrade.put(map("gameId", id, "gameVersion", v == null ? "" : String.valueOf(v)));
					}
					game.put("gameUpgrade", upgrade);
				}
				json.put("game", game);
			}
			if (newer(systemMessage, q.get("systemSign"))) {
				json.put("updateSystemMessage", message(systemMessage, "linkUrl", "newSystemSign"));
			}
			if ("1".equals(q.get("pushMessage")) && sns != null) {
				json.put("SNSmessage", map("msgTitle", sns[0], "msgContent", sns[1]));
				sns = null;
			}
			if (clientUpdate != null) {
				json.put("updateClient", map("msgTitle", clientUpdate[0], "msgContent", clientUpdate[1]));
			}
			if (posterDates != null) {
				json.put("updateBackPicMap", map("picPath", BASE + "poster", "startTime", posterDates[0],
						"endTime", posterDates[1]));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		reply(ex, 200, "application/json;charset=utf-8", json.toString().getBytes("UTF-8"));
	}

	// 更新包下载; downloadFailures 次之内答 500
	static void download(HttpExchange ex) throws IOException {
		if (downloadFailures > 0) {
			downloadFailures--;
			reply(ex, 500, "text/plain", new byte[0]);
		} else if (updateApk == null) {
			reply(ex, 404, "text/plain", new byte[0]);
		} else {
			reply(ex, 200, "application/vnd.android.package-archive", updateApk);
		}
	}

	static void poster(HttpExchange ex) throws IOException {
		posterHits++;
		if (posterImage == null) {
			reply(ex, 404, "text/plain", new byte[0]);
		} else {
			reply(ex, 200, "image/png", posterImage);
		}
	}

	private static boolean newer(String[] msg, String sign) {
		return msg != null && number(msg[3]) > number(sign);
	}

	private static JSONObject message(String[] msg, String idKey, String signKey) {
		return map("msgTitle", msg[0], "msgContent", msg[1], idKey, msg[2], signKey, msg[3]);
	}

	private static JSONObject map(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	private static void json(HttpExchange ex, Object[] kv) throws IOException {
		reply(ex, 200, "application/json;charset=utf-8", map(kv).toString().getBytes("UTF-8"));
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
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

	static String readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	static void reply(HttpExchange ex, int code, String contentType, String body) throws IOException {
		reply(ex, code, contentType, body.getBytes("UTF-8"));
	}

	static void reply(HttpExchange ex, int code, String contentType, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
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
