/*
 * Stand-in for the app's gateway server (gateway.php, which answers every "mod" and "act" the app
 * asks for), which can't be had. It runs on 127.0.0.1 and sets the JVM's http.proxyHost and
 * http.proxyPort, so the app keeps its own URLs (http://api.example/...). For https://api.example/...
 * it sets https.proxyHost and https.proxyPort to a tunnel that answers CONNECT into its own TLS port,
 * whose certificate (made by the JDK's keytool at start, for api.example) HttpsURLConnection is set to
 * trust. It answers from the data in
 * seed.json (kept in memory) and the request: users, codes, comments, messages, suggestions and
 * bookings are kept; lists are cut to "limit". It also serves the image, video, APK and page URLs
 * it hands out.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the app's HTTP and HTTPS requests from one synchronized handler, so the test thread's
 * setters and the server threads share one in-memory JSON state. handle routes by path: media
 * names get a generated body cached per name, and a gateway.php request is keyed "Mod.act", taken
 * from replies if set, else built by reply, where a null result becomes 404 and a JSONException
 * 500. HTTPS requests arrive through the CONNECT tunnel thread, which pipes each connection into
 * the HttpsServer. start calls reset last, since reset reads the tunnel's port for the proxy
 * settings.
 */
public class GatewayServer implements HttpHandler {
	private static final String HOST = "http://api.example";
	private static final String GW = HOST + "/biaozhun_way/gateway.php";

	private HttpServer server;
	/** The same handler over TLS, and where CONNECT requests for https://api.example reach it. */
	private HttpsServer https;
	private ServerSocket tunnel;
	/** All state, seeded from seed.json. */
	private JSONObject data;
	/** Codes sent by sendauthcode, per phone. */
	private final Map<String, Integer> authCodes = new HashMap<String, Integer>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** Bodies given in place of the gateway's own answer, per "Mod.act" (an error page, say). */
	private final Map<String, String> replies = new HashMap<String, String>();
	private final Random random = new Random();
	/** While down, every gateway request fails, as with no network. */
	private boolean down;

	/** Binds to a free port on 127.0.0.1, points the JVM's HTTP proxy at it and returns. */
	public static GatewayServer start() {
		try {
			System.setProperty("java.awt.headless", "true");
			GatewayServer gateway = new GatewayServer();
			gateway.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
			gateway.server.createContext("/", gateway);
			gateway.server.start();
			gateway.serveTls();
			gateway.reset();
			return gateway;
		} catch (Exception e) {
			throw new IllegalStateException("gateway stand-in did not start", e);
		}
	}

	/** Goes back to the seed data, and points the JVM's HTTP proxy at this server again. */
	public synchronized void reset() throws Exception {
		data = new JSONObject(new String(readAll(GatewayServer.class.getResourceAsStream("seed.json")), "UTF-8"));
		authCodes.clear();
		replies.clear();
		down = false;
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
	}

	/** The same handler over TLS, behind a CONNECT tunnel; the JVM's HttpsURLConnection trusts its certificate. */
	private void serveTls() throws Exception {
		File store = File.createTempFile("gateway", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "gateway",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=api.example", "-ext", "SAN=dns:api.example",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "gateway").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(store), "gateway".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "gateway".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", this);
		https.start();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Socket client = tunnel.accept();
						// "CONNECT api.example:443 HTTP/1.1" and its headers, up to the blank line
						InputStream in = client.getInputStream();
						for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) >= 0;) {
							last = (last << 8) | c;
						}
						client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
						Socket server = new Socket(InetAddress.getByName("127.0.0.1"), https.getAddress().getPort());
						pump(client, server);
						pump(server, client);
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "gateway-tunnel");
		accept.setDaemon(true);
		accept.start();
	}

	/** Copies what one socket reads to the other until it ends, then closes both. */
	private static void pump(final Socket from, final Socket to) {
		Thread copy = new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = from.getInputStream();
					OutputStream out = to.getOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) >= 0;) {
						out.write(buffer, 0, n);
						out.flush();
					}
				} catch (IOException e) {
					// the other side closed
				}
				try {
					from.close();
					to.close();
				} catch (IOException e) {
					// already closed
				}
			}
		}, "gateway-tunnel-pump");
		copy.setDaemon(true);
		copy.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() throws IOException {
		server.stop(0);
		https.stop(0);
		tunnel.close();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** Serves another tab_menu (items as in seed.json: mode, name, modetag, img) and moves updatetime on so the app fetches it. */
	public synchronized void setTabMenu(JSONArray tabMenu) throws JSONException {
		data.put("tab_menu", tabMenu);
		data.put("updatetime", String.valueOf(Long.parseLong(data.getString("updatetime")) + 1));
	}

	public synchronized JSONArray getTabMenu() throws JSONException {
		return new JSONArray(data.getJSONArray("tab_menu").toString());
	}

	/** Answers this call ("Mod.act") with the given body instead of its own, until reset; null ends that. */
	public synchronized void setReply(String call, String body) {
		if (body == null) {
			replies.remove(call);
		} else {
			replies.put(call, body);
		}
	}

	/** Offers this version from getapk. */
	public synchronized void setApkVersion(int versionCode, String versionName) throws JSONException {
		data.getJSONObject("apk").put("versioncode", versionCode).put("versionname", versionName);
	}

	/** Takes the gateway down (every request answers 503) or up again. */
	public synchronized void setDown(boolean down) {
		this.down = down;
	}

	/** The code sendauthcode made for this phone, or null. */
	public synchronized Integer getAuthCode(String phone) {
		return authCodes.get(phone);
	}

	public JSONArray getUsers() { return stored("users"); }

	public JSONArray getComments() { return stored("comments"); }

	public JSONArray getGuestbook() { return stored("guestbook"); }

	/** The company answers the stored message with this text. */
	public synchronized void answerGuestbook(String message, String reply) throws JSONException {
		find(data.getJSONArray("guestbook"), "message", message).put("reply", reply);
	}

	/** Sets the SMS text Contact sms hands out; with none it answers code 1. */
	public synchronized void setSms(String text) throws JSONException {
		data.put("sms", text);
	}

	/** Sets a field of the stored row at this index of "hire", "distributors", or the items of "news" or "product". */
	public synchronized void change(String key, int index, String field, String value) throws JSONException {
		rows(key).getJSONObject(index).put(field, value);
	}

	/** Withdraws the stored row at this index (of the lists change names): asked for again, it is not found. */
	public synchronized void withdraw(String key, int index) throws JSONException {
		rows(key).remove(index);
	}

	private JSONArray rows(String key) throws JSONException {
		return data.opt(key) instanceof JSONArray ? data.getJSONArray(key) : data.getJSONObject(key).getJSONArray("items");
	}

	public JSONArray getSuggestions() { return stored("suggestions"); }

	public JSONArray getBookings() { return stored("bookings"); }

	public JSONArray getDevices() { return stored("devices"); }

	private synchronized JSONArray stored(String key) {
		try {
			return new JSONArray(data.getJSONArray(key).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			if (path.startsWith("/img/")) {
				send(ex, "image/png", file(name));
			} else if (path.startsWith("/video/")) {
				send(ex, "video/mp4", file(name));
			} else if (path.startsWith("/apk/")) {
				send(ex, "application/vnd.android.package-archive", file(name));
			} else if (path.endsWith("/gateway.php") && down) {
				ex.sendResponseHeaders(503, -1);
				ex.close();
			} else if (path.endsWith("/gateway.php")) {
				Map<String, String> p = params(ex);
				String call = p.get("mod") + "." + p.get("act");
				Object reply = replies.containsKey(call) ? replies.get(call) : reply(call, p);
				if (reply == null) {
					ex.sendResponseHeaders(404, -1);
					ex.close();
				} else {
					send(ex, reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
							reply.toString().getBytes("UTF-8"));
				}
			} else {
				ex.sendResponseHeaders(404, -1);
				ex.close();
			}
		} catch (JSONException e) {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	/** The reply to one gateway request: a JSONObject, a String of HTML, or null when unknown. */
	private Object reply(String call, Map<String, String> p) throws JSONException {
		String id = p.get("id");
		if (call.equals("Module.getupdatetime")) {
			return obj("updatetime", data.getString("updatetime"));
		} else if (call.equals("Module.module_resource")) {
			return ok("data", obj("nav_img", img(data.getString("nav_img")), "index_bg_img", img(data.getString("index_bg_img")),
					"home_menu", menu(data.getJSONArray("home_menu"), false), "tab_menu", menu(data.getJSONArray("tab_menu"), true)));
		} else if (call.equals("Slideshow.slideshow")) {
			JSONObject show = data.getJSONObject("slideshow");
			boolean same = show.getString("bannerdate").equals(p.get("bannerdate"));
			JSONArray urls = new JSONArray();
			JSONArray images = show.getJSONArray("images");
			for (int i = 0; !same && i < images.length(); i++) {
				urls.put(img(images.getString(i)));
			}
			return obj("config", same ? 0 : 1, "bannerdate", show.getString("bannerdate"), "slideshow", urls);
		} else if (call.equals("News.banner")) {
			JSONArray rows = new JSONArray();
			JSONArray items = data.getJSONObject("news").getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (item.optBoolean("banner")) {
					rows.put(obj("title", item.getString("title"), "title_img", img(item.getString("img")),
							"detail_web", gw("News", "page", "id=" + item.get("id"))));
				}
			}
			return ok("data", page(rows, p));
		} else if (call.equals("News.newsindex") || call.equals("Product.productindex")) {
			return index(p.get("mod"), p.get("catid"), p);
		} else if (call.equals("Comculture.comculture")) {
			return index("News", data.optString("comculture"), p);
		} else if (call.equals("News.detail") || call.equals("Product.detail")) {
			JSONObject item = find(section(p).getJSONArray("items"), "id", id);
			if (item == null) {
				return fail("内容不存在");
			}
			return ok("data", obj("id", id, "title", item.getString("title"), "count", String.valueOf(comments(p).length()),
					"content_intro", item.getString("content"), "title_img", img(item.getString("img")),
					"detail_web", gw(p.get("mod"), "page", "id=" + id), "comment_url", gw(p.get("mod"), "comments", "id=" + id)));
		} else if (call.equals("News.page") || call.equals("Product.page")) {
			JSONObject item = find(section(p).getJSONArray("items"), "id", id);
			return item == null ? null : html(item.getString("title"), img(item.getString("img")), item.getString("content"));
		} else if (call.equals("News.comments") || call.equals("Product.comments")) {
			JSONArray list = comments(p);
			JSONArray rows = new JSONArray();
			for (int i = list.length() - 1; i >= 0; i--) {
				JSONObject c = list.getJSONObject(i);
				rows.put(obj("username", c.getString("username"), "content", c.getString("content"), "time", c.getString("time")));
			}
			return ok("comments", page(rows, p));
		} else if (call.equals("News.insertcomment") || call.equals("Product.insertcomment")) {
			if (find(section(p).getJSONArray("items"), "id", p.get("newsid")) == null || blank(p.get("content"))) {
				return obj("code", 1, "msg", "评论失败");
			}
			data.getJSONArray("comments").put(obj("mod", p.get("mod").toLowerCase(), "newsid", p.get("newsid"),
					"username", p.get("username"), "content", p.get("content"), "time", now("yyyy-MM-dd HH:mm")));
			p.put("id", p.get("newsid"));
			return ok("desc", "评论成功", "count", comments(p).length());
		} else if (call.equals("Reglogin.login")) {
			JSONObject user = find(data.getJSONArray("users"), "phone", p.get("phone"));
			if (user == null || !user.getString("password").equals(p.get("password"))) {
				return fail("手机号或密码错误");
			}
			return ok("msg", "登录成功", "desc", "登录成功", "id", user.getInt("id"),
					"username", user.getString("username"), "tag", user.optString("tag"));
		} else if (call.equals("Reglogin.register")) {
			JSONArray users = data.getJSONArray("users");
			if (blank(p.get("phone")) || blank(p.get("password")) || find(users, "phone", p.get("phone")) != null) {
				return fail("该手机号已注册");
			}
			int newId = users.getJSONObject(users.length() - 1).getInt("id") + 1;
			users.put(obj("id", newId, "phone", p.get("phone"), "password", p.get("password"), "username", p.get("name"), "tag", ""));
			return ok("msg", "注册成功", "desc", "注册成功", "id", String.valueOf(newId));
		} else if (call.equals("Reglogin.sendauthcode")) {
			if (find(data.getJSONArray("users"), "phone", p.get("phone")) == null) {
				return fail("该手机号未注册");
			}
			int code = 1000 + random.nextInt(9000);
			authCodes.put(p.get("phone"), code);
			return ok("desc", "验证码已发送", "authcode", code);
		} else if (call.equals("Reglogin.forgetpwd")) {
			// The app checks the code itself and sends only phone and newpwd; a code sent as
			// "authcode" is checked too.
			Integer code = authCodes.get(p.get("phone"));
			if (code == null || (p.get("authcode") != null && !p.get("authcode").equals(code.toString())) || blank(p.get("newpwd"))) {
				return fail("验证码无效");
			}
			find(data.getJSONArray("users"), "phone", p.get("phone")).put("password", p.get("newpwd"));
			authCodes.remove(p.get("phone"));
			return ok("desc", "密码已重置");
		} else if (call.equals("Reglogin.repassword")) {
			JSONObject user = find(data.getJSONArray("users"), "id", p.get("user_id"));
			if (user == null || !user.getString("password").equals(p.get("oldpwd")) || blank(p.get("newpwd"))) {
				return fail("原密码错误");
			}
			user.put("password", p.get("newpwd"));
			return ok("desc", "密码修改成功");
		} else if (call.equals("Reglogin.datacount")) {
			data.getJSONArray("devices").put(record(p));
			return ok("desc", "ok");
		} else if (call.equals("Reglogin.getapk")) {
			JSONObject apk = data.getJSONObject("apk");
			return ok("versioncode", apk.getInt("versioncode"), "version", apk.getString("versionname"),
					"url", HOST + "/apk/app-" + apk.getString("versionname") + ".apk", "des", apk.getString("content"));
		} else if (call.equals("Push.getlist")) {
			// tag 1: only messages running now; anything else: all.
			long nowSec = new Date().getTime() / 1000;
			JSONArray rows = new JSONArray();
			JSONArray list = data.getJSONArray("push");
			for (int i = 0; i < list.length(); i++) {
				JSONObject m = list.getJSONObject(i);
				if (!"1".equals(p.get("tag")) || (m.getLong("start") <= nowSec && nowSec <= m.getLong("end"))) {
					rows.put(obj("title", m.getString("title"), "start", m.get("start").toString(), "end", m.get("end").toString(),
							"des_url", gw("Push", "detail", "id=" + m.get("id"))));
				}
			}
			return ok("data", page(rows, p));
		} else if (call.equals("Push.detail")) {
			JSONObject m = find(data.getJSONArray("push"), "id", id);
			return m == null ? fail("消息不存在") : ok("data", obj("title", m.getString("title"), "describe", m.getString("describe")));
		} else if (call.equals("Onekeycall.getlist")) {
			return ok("data", page(data.getJSONArray("calls"), p));
		} else if (call.equals("Distributor.disarea")) {
			JSONArray rows = new JSONArray();
			JSONArray list = data.getJSONArray("distributors");
			for (int i = 0; i < list.length(); i++) {
				JSONObject d = list.getJSONObject(i);
				if (p.get("area") == null || p.get("area").equals(d.getString("area"))) {
					rows.put(obj("name", d.getString("name"), "tel", d.getString("tel"), "address", d.getString("address"),
							"x", d.getString("x"), "y", d.getString("y")));
				}
			}
			JSONArray areas = new JSONArray();
			JSONArray list2 = data.getJSONArray("areas");
			for (int i = 0; i < list2.length(); i++) {
				JSONObject a = list2.getJSONObject(i);
				areas.put(obj("name", a.getString("name"), "url", gw("Distributor", "disarea", "area=" + a.getString("id"))));
			}
			return ok("data", page(rows, p), "area", areas);
		} else if (call.equals("Contact.contact")) {
			return ok("data", data.getJSONObject("contact"));
		} else if (call.equals("Contact.sms")) {
			if (blank(data.getString("sms"))) {
				return obj("code", 1, "smscontent", "暂无短信内容");
			}
			return ok("smscontent", data.getString("sms"));
		} else if (call.equals("Hire.hirelist")) {
			JSONArray rows = new JSONArray();
			JSONArray titles = new JSONArray();
			JSONArray list = data.getJSONArray("hire");
			for (int i = 0; i < list.length(); i++) {
				JSONObject h = list.getJSONObject(i);
				rows.put(obj("title", h.getString("title"), "num", h.getString("num"), "date", h.getString("date"),
						"detail_url", gw("Hire", "detail", "id=" + h.get("id"))));
				titles.put(obj("zhiwei", h.getString("title"), "des", h.getString("describe")));
			}
			return ok("data", page(rows, p), "hirelist", page(titles, p));
		} else if (call.equals("Hire.detail")) {
			JSONObject h = find(data.getJSONArray("hire"), "id", id);
			return h == null ? fail("职位不存在") : ok("data", obj("describe", h.getString("describe"), "address", h.getString("address"),
					"experience", h.getString("experience"), "education", h.getString("education")));
		} else if (call.equals("Album.albumlist")) {
			JSONObject albums = data.getJSONObject("albums");
			JSONArray rows = new JSONArray();
			JSONArray list = albums.getJSONArray("items");
			for (int i = 0; i < list.length(); i++) {
				JSONObject a = list.getJSONObject(i);
				rows.put(obj("title", a.getString("title"), "detail_url", gw("Album", "detail", "id=" + a.get("id")), "imgurl", img(a.getString("img"))));
			}
			return ok("show", albums.getInt("show"), "data", page(rows, p));
		} else if (call.equals("Album.detail")) {
			// Style 3: [url, caption] pairs; style 2: plain URLs sharing one description.
			JSONObject albums = data.getJSONObject("albums");
			JSONObject a = find(albums.getJSONArray("items"), "id", id);
			if (a == null) {
				return fail("相册不存在");
			}
			JSONArray imgs = new JSONArray();
			JSONArray photos = a.getJSONArray("photos");
			for (int i = 0; i < photos.length(); i++) {
				String url = img(photos.getJSONObject(i).getString("img"));
				imgs.put(albums.getInt("show") == 3 ? new JSONArray().put(url).put(photos.getJSONObject(i).getString("caption")) : url);
			}
			return ok("data", obj("imgs", imgs, "description", a.getString("description")));
		} else if (call.equals("Video.videolist")) {
			JSONArray rows = new JSONArray();
			JSONArray list = data.getJSONArray("videos");
			for (int i = 0; i < list.length(); i++) {
				JSONObject v = list.getJSONObject(i);
				rows.put(obj("title", v.getString("title"), "video_url", HOST + "/video/" + v.getString("video") + ".mp4", "thumb", img(v.getString("img"))));
			}
			return ok("data", page(rows, p));
		} else if (call.equals("Team.stafflist")) {
			JSONArray rows = new JSONArray();
			JSONArray list = data.getJSONArray("staff");
			for (int i = 0; i < list.length(); i++) {
				JSONObject s = list.getJSONObject(i);
				rows.put(obj("name", s.getString("name"), "position", s.getString("position"), "describ", s.getString("describ"), "imgurl", img(s.getString("img"))));
			}
			return ok("data", page(rows, p));
		} else if (call.equals("Web.weblist")) {
			JSONObject web = data.getJSONObject("web");
			return ok("data", obj("title", web.getString("title"), "content_intro", web.getString("content"), "detail_web", gw("Web", "page", null)));
		} else if (call.equals("Web.page")) {
			JSONObject web = data.getJSONObject("web");
			return html(web.getString("title"), null, web.getString("content"));
		} else if (call.equals("Guestbook.myguestbooks")) {
			JSONArray rows = new JSONArray();
			JSONArray list = data.getJSONArray("guestbook");
			for (int i = list.length() - 1; i >= 0; i--) {
				JSONObject g = list.getJSONObject(i);
				if (g.getString("phone").equals(p.get("phone"))) {
					rows.put(obj("message", g.getString("message"), "reply", g.getString("reply"), "message_time", g.getString("message_time")));
				}
			}
			return ok("guestbook", page(rows, p));
		} else if (call.equals("Guestbook.insertguestbook")) {
			if (blank(p.get("phone")) || blank(p.get("message"))) {
				return fail("留言不能为空");
			}
			data.getJSONArray("guestbook").put(obj("phone", p.get("phone"), "message", p.get("message"), "reply", "",
					"message_time", now("yyyy-MM-dd HH:mm")));
			return ok("desc", "留言成功");
		} else if (call.equals("Suggest.submit")) {
			if (blank(p.get("content")) && blank(p.get("message"))) {
				return fail("内容不能为空");
			}
			data.getJSONArray("suggestions").put(record(p).put("time", now("yyyy-MM-dd HH:mm")));
			return ok("desc", "提交成功");
		} else if (call.equals("Order.getdis")) {
			return ok("data", obj("branchs", data.getJSONArray("branches"), "types", data.getJSONArray("booking_types")));
		} else if (call.equals("Order.order")) {
			JSONObject branch = find(data.getJSONArray("branches"), "id", p.get("shopid"));
			if (branch == null || blank(p.get("name")) || blank(p.get("tel")) || blank(p.get("date")) || blank(p.get("type"))) {
				return fail("error");
			}
			data.getJSONArray("bookings").put(obj("name", p.get("name"), "tel", p.get("tel"), "date", p.get("date"), "shopid", p.get("shopid"),
					"shopname", branch.getString("name"), "remark", p.get("remark") == null ? "" : p.get("remark"), "type", p.get("type"), "status", "待确认"));
			return ok("desc", "success");
		} else if (call.equals("Order.getorders")) {
			JSONArray rows = new JSONArray();
			JSONArray list = data.getJSONArray("bookings");
			for (int i = list.length() - 1; i >= 0; i--) {
				JSONObject b = list.getJSONObject(i);
				if (b.getString("tel").equals(p.get("phone"))) {
					rows.put(obj("shopname", b.getString("shopname"), "name", b.getString("name"), "date", b.getString("date"),
							"type", b.getString("type"), "remark", b.getString("remark"), "status", b.getString("status")));
				}
			}
			return ok("data", page(rows, p));
		}
		return null;
	}

	/**
	 * A news or product category: a page (fenlei_show 0, list_show 0, data object), its
	 * subcategories (data[] of name, details, imgurl) or its items (data[] of title, title_img,
	 * detail_web).
	 */
	private JSONObject index(String mod, String catid, Map<String, String> p) throws JSONException {
		JSONObject section = data.getJSONObject(mod.toLowerCase());
		JSONObject cat = find(section.getJSONArray("categories"), "id", catid);
		if (cat == null) {
			return fail("分类不存在");
		}
		if (cat.has("content")) {
			return ok("fenlei_show", 0, "list_show", 0, "data", obj("title", cat.getString("name"),
					"content_intro", cat.getString("content"), "title_img", img(cat.getString("img"))));
		}
		String act = mod.equals("News") ? "newsindex" : "productindex";
		JSONArray rows = new JSONArray();
		JSONArray cats = section.getJSONArray("categories");
		for (int i = 0; i < cats.length(); i++) {
			JSONObject c = cats.getJSONObject(i);
			if (c.optString("parent").equals(catid)) {
				rows.put(obj("name", c.getString("name"), "details", gw(mod, act, "catid=" + c.get("id")), "imgurl", img(c.getString("img"))));
			}
		}
		int fenlei = rows.length() > 0 ? cat.optInt("fenlei_show", 2) : 0;
		if (rows.length() == 0) {
			JSONArray items = section.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (item.optString("catid").equals(catid)) {
					rows.put(obj("title", item.getString("title"), "title_img", img(item.getString("img")),
							"detail_web", gw(mod, "detail", "id=" + item.get("id"))));
				}
			}
		}
		// Without a limit, the first page of 10: the list screens show it and page on with "limit".
		if (blank(p.get("limit"))) {
			p.put("limit", "10");
		}
		return ok("fenlei_show", fenlei, "list_show", cat.optInt("list_show", 2), "data", page(rows, p),
				"desc", rows.length() == 0 ? "暂无数据" : "共" + rows.length() + "条");
	}

	/** The stored comments of the item p names (mod and id), oldest first. */
	private JSONArray comments(Map<String, String> p) throws JSONException {
		JSONArray rows = new JSONArray();
		JSONArray list = data.getJSONArray("comments");
		for (int i = 0; i < list.length(); i++) {
			JSONObject c = list.getJSONObject(i);
			if (c.getString("mod").equals(p.get("mod").toLowerCase()) && c.getString("newsid").equals(p.get("id"))) {
				rows.put(c);
			}
		}
		return rows;
	}

	private JSONObject section(Map<String, String> p) throws JSONException {
		return data.getJSONObject(p.get("mod").toLowerCase());
	}

	private JSONArray menu(JSONArray items, boolean tab) throws JSONException {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String tag = item.getString("modetag");
			JSONObject row = obj("mode", item.getInt("mode"), "modetag", tag.startsWith("/") ? HOST + tag : tag,
					"name", item.getString("name"), "imgurl", img(item.getString("img")));
			if (tab) {
				row.put("imgurl_focus", img(item.getString("img") + "_focus"));
			}
			rows.put(row);
		}
		return rows;
	}

	/** The first "limit" rows (all when the request gives none). */
	private static JSONArray page(JSONArray rows, Map<String, String> p) throws JSONException {
		if (blank(p.get("limit"))) {
			return rows;
		}
		JSONArray first = new JSONArray();
		for (int i = 0; i < rows.length() && i < Integer.parseInt(p.get("limit")); i++) {
			first.put(rows.get(i));
		}
		return first;
	}

	private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).optString(key).equals(value)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** The request's own parameters (without mod, act and appid). */
	private static JSONObject record(Map<String, String> p) throws JSONException {
		JSONObject r = new JSONObject();
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!e.getKey().equals("mod") && !e.getKey().equals("act") && !e.getKey().equals("appid")) {
				r.put(e.getKey(), e.getValue());
			}
		}
		return r;
	}

	private static JSONObject obj(Object... pairs) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			o.put((String) pairs[i], pairs[i + 1]);
		}
		return o;
	}

	private static JSONObject ok(Object... pairs) throws JSONException {
		return obj(pairs).put("code", 0);
	}

	private static JSONObject fail(String desc) throws JSONException {
		return obj("code", 1, "desc", desc);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	private static String img(String name) {
		return HOST + "/img/" + name + ".png";
	}

	private static String gw(String mod, String act, String more) {
		return GW + "?mod=" + mod + "&act=" + act + (more == null ? "" : "&" + more);
	}

	/** A page; its image links to the app's viewer (myun:///showImg:URL), as the detail screens expect. */
	private static String html(String title, String imgUrl, String content) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ (imgUrl == null ? "" : "<a href=\"myun:///showImg:" + imgUrl + "\"><img src=\"" + imgUrl + "\" width=\"100%\"/></a>") + content + "</body></html>";
	}

	/** Query and form parameters (UTF-8); form values win. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String[][] parts = { split(ex.getRequestURI().getRawQuery()), split(new String(readAll(ex.getRequestBody()), "UTF-8")) };
		for (String[] pairs : parts) {
			for (String pair : pairs) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	private static String[] split(String s) {
		return s == null ? new String[0] : s.split("&");
	}

	/** A placeholder PNG (solid colour from the name) for *.png; a small byte body for anything else. */
	private byte[] file(String name) throws IOException {
		byte[] body = files.get(name);
		if (body == null) {
			if (name.endsWith(".png")) {
				BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
				int[] pixels = new int[160 * 120];
				Arrays.fill(pixels, name.hashCode() & 0xffffff);
				image.setRGB(0, 0, 160, 120, pixels, 0, 160);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				body = out.toByteArray();
			} else {
				body = new byte[4096];
				new Random(name.hashCode()).nextBytes(body);
			}
			files.put(name, body);
		}
		return body;
	}

	/** Sends the body; HEAD gets only the headers, "Range: bytes=N-" the bytes from N on. */
	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
			int from = Integer.parseInt(range.substring(6, range.length() - 1));
			if (from >= body.length) {
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
			body = Arrays.copyOfRange(body, from, body.length);
			status = 206;
		}
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(status, -1);
		} else {
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
