/*
 * Stands in for every host the app and the bundled SDK name (they map to 127.0.0.1 in stubs/hosts):
 * the magazine service mobservices.vendor.example (fashion.ashx, content.ashx, service.ashx by
 * header "hi"), the push gateway gateway.push.vendor.example, the ad service mobad.vendor.example,
 * the image hosts images.example, static.example and cdn.example, the Weibo API api.weibo.example,
 * and the SDK's hosts api.m.meltavex.com, login.meltavex.com and mreg.meltavex.com.
 * Answers are built from the files under the data folder and from each request; everything the
 * server is sent is appended, one JSON object a line, to files in the output folder.
 *
 * Run by itself: java stubs/server/stub/server/StandInServer.java [port] [dataDir] [outDir]
 * From code: StandInServer s = StandInServer.start(port, dataDir, outDir); ... s.stop();
 * JDK only (com.sun.net.httpserver), no other dependency.
 */
package stub.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {

	static final String MAG_HOST = "mobservices.vendor.example";
	static final String PUSH_HOST = "gateway.push.vendor.example";
	static final String AD_HOST = "mobad.vendor.example";
	static final String SDK_API_HOST = "api.m.meltavex.com";
	static final String SDK_LOGIN_HOST = "login.meltavex.com";
	static final String SDK_REG_HOST = "mreg.meltavex.com";
	static final String WEIBO_HOST = "api.weibo.example";
	static final String FILE_URL = "http://static.example/";

	private final HttpServer http;
	private final ExecutorService pool;
	private final File data;
	private final File out;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);
	private final Map<String, Integer> loginCounts = new HashMap<String, Integer>();
	/** A host whose requests get the connection closed without an answer (a network that drops), or null. */
	private volatile String dropHost;

	private StandInServer(HttpServer http, File data, File out) {
		this.http = http;
		this.data = data;
		this.out = out;
		this.pool = Executors.newFixedThreadPool(16, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
	}

	/** Starts the server on 127.0.0.1:port (0 picks a free port); stop() ends it. */
	public static StandInServer start(int port, File data, File out) throws IOException {
		return start("127.0.0.1", port, data, out);
	}

	/** Starts the server on host:port, the address that stubs/hosts gives the host names. */
	public static StandInServer start(String host, int port, File data, File out) throws IOException {
		if (!new File(data, "catalogue").isDirectory()) {
			throw new IOException("no catalogue folder in data dir " + data.getAbsolutePath());
		}
		out.mkdirs();
		HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 50);
		final StandInServer s = new StandInServer(http, data, out);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				s.handle(ex);
			}
		});
		http.setExecutor(s.pool);
		http.start();
		return s;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public File getOutDir() {
		return out;
	}

	public File getDataDir() {
		return data;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		File data = new File(args.length > 1 ? args[1] : defaultDir("data"));
		File out = new File(args.length > 2 ? args[2] : defaultDir("out"));
		StandInServer s = start(port, data, out);
		System.out.println("StandInServer listening on 127.0.0.1:" + s.getPort() + " data=" + data.getAbsolutePath()
				+ " out=" + out.getAbsolutePath());
	}

	private static String defaultDir(String name) {
		if (new File("stubs/server/data").isDirectory()) {
			return "stubs/server/" + name;
		}
		return name;
	}

	// ------------------------------------------------------------------ request / response

	static class Part {
		String name;
		String filename;
		String contentType;
		byte[] bytes;
	}

	static class Req {
		String method;
		String host;
		String path;
		String rawQuery;
		Headers headers;
		byte[] body;
		String contentType;
		Map<String, String> params = new LinkedHashMap<String, String>();
		Map<String, Part> files = new LinkedHashMap<String, Part>();

		String p(String name) {
			return params.get(name);
		}

		String header(String name) {
			String v = headers.getFirst(name);
			return v == null ? null : urlDecode(v);
		}
	}

	static class Resp {
		int status = 200;
		String type;
		byte[] body;
		Map<String, String> headers = new LinkedHashMap<String, String>();

		Resp(int status, String type, String text) {
			this.status = status;
			this.type = type;
			this.body = text.getBytes(StandardCharsets.UTF_8);
		}

		Resp(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	static Resp json(Object o) {
		return json(200, o);
	}

	static Resp json(int status, Object o) {
		return new Resp(status, "application/json; charset=utf-8", Json.write(o));
	}

	static Resp html(int status, String body) {
		return new Resp(status, "text/html; charset=utf-8", body);
	}

	static Resp notFound(String what) {
		return new Resp(404, "text/plain; charset=utf-8", "404 Not Found: " + what + "\n");
	}

	static Resp redirect(String location) {
		Resp r = new Resp(302, "text/html; charset=utf-8", "<a href=\"" + esc(location) + "\">continue</a>");
		r.headers.put("Location", location);
		return r;
	}

	private void handle(HttpExchange ex) throws IOException {
		Req r = new Req();
		Resp resp;
		try {
			r.method = ex.getRequestMethod();
			r.headers = ex.getRequestHeaders();
			String host = r.headers.getFirst("Host");
			if (host == null) {
				host = "";
			}
			if (host.indexOf(':') >= 0) {
				host = host.substring(0, host.indexOf(':'));
			}
			r.host = host.toLowerCase();
			r.path = ex.getRequestURI().getPath();
			if (r.host.equals(dropHost)) {
				ex.close();
				return;
			}
			r.rawQuery = ex.getRequestURI().getRawQuery();
			r.body = readAll(ex.getRequestBody());
			r.contentType = r.headers.getFirst("Content-Type");
			parseForm(r.rawQuery, r.params);
			if (r.contentType != null && r.contentType.toLowerCase().startsWith("multipart/form-data")) {
				parseMultipart(r);
			} else if (r.body.length > 0 && (r.contentType == null
					|| r.contentType.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
				parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
			}
			resp = route(r);
		} catch (Exception e) {
			e.printStackTrace();
			resp = new Resp(500, "text/plain; charset=utf-8", "500 " + e + "\n");
		}
		logRequest(r, resp);
		Headers h = ex.getResponseHeaders();
		h.set("Content-Type", resp.type);
		for (Map.Entry<String, String> e : resp.headers.entrySet()) {
			h.set(e.getKey(), e.getValue());
		}
		boolean noBody = "HEAD".equals(r.method) || resp.body.length == 0;
		ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
		if (!noBody) {
			OutputStream os = ex.getResponseBody();
			os.write(resp.body);
			os.close();
		}
		ex.close();
	}

	private void logRequest(Req r, Resp resp) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("method", r.method);
		m.put("host", r.host);
		m.put("path", r.path + (r.rawQuery != null ? "?" + r.rawQuery : ""));
		if (r.headers != null && r.headers.getFirst("hi") != null) {
			m.put("hi", r.header("hi"));
		}
		if (r.params.get("method") != null && r.path != null && r.path.startsWith("/api")) {
			m.put("api", r.params.get("method"));
		}
		if (r.body != null && r.body.length > 0) {
			if (r.files.isEmpty()) {
				m.put("body", new String(r.body, StandardCharsets.UTF_8));
			} else {
				m.put("bodyBytes", r.body.length);
			}
		}
		m.put("status", resp.status);
		record("requests", m);
	}

	/** Appends one JSON line, time first, to out/name.log. */
	synchronized void record(String name, Map<String, Object> entry) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		m.putAll(entry);
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(new File(out, name + ".log"), true),
					StandardCharsets.UTF_8);
			w.write(Json.write(m));
			w.write("\n");
			w.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File saveUpload(String folder, Part part, String id) throws IOException {
		File dir = new File(out, folder);
		dir.mkdirs();
		String ext = ".bin";
		if (isJpeg(part.bytes)) {
			ext = ".jpg";
		} else if (isPng(part.bytes)) {
			ext = ".png";
		} else if (part.filename != null && part.filename.lastIndexOf('.') > 0) {
			ext = part.filename.substring(part.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
		}
		File f = new File(dir, id + ext);
		FileOutputStream fos = new FileOutputStream(f);
		fos.write(part.bytes);
		fos.close();
		return f;
	}

	// ------------------------------------------------------------------ routing

	private Resp route(Req r) throws Exception {
		if ("/_standin/ping".equals(r.path)) {
			return new Resp(200, "text/plain; charset=utf-8", "ok\n");
		}
		if ("/_standin/drop".equals(r.path)) {
			dropHost = r.p("host");
			return new Resp(200, "text/plain; charset=utf-8", "ok\n");
		}
		String h = r.host;
		String p = r.path;
		if (h.equals(MAG_HOST) || h.equals(PUSH_HOST)) {
			return magService(r);
		}
		if (h.equals(AD_HOST)) {
			return adService(r);
		}
		if (h.equals(SDK_API_HOST)) {
			return sdkApi(r);
		}
		if (h.equals(SDK_LOGIN_HOST) || h.equals(SDK_REG_HOST)) {
			return sdkLogin(r);
		}
		if (h.equals(WEIBO_HOST)) {
			return weibo(r);
		}
		if (h.equals("images.example") || h.equals("static.example") || h.equals("cdn.example")) {
			return files(r);
		}
		// Another name (localhost, 127.0.0.1): tell the service by the path.
		if (p.endsWith(".ashx")) {
			return p.startsWith("/Interface/") ? adService(r) : magService(r);
		}
		if (p.startsWith("/trace/")) {
			return adService(r);
		}
		if (p.startsWith("/api")) {
			return sdkApi(r);
		}
		if (p.startsWith("/mlogin/") || p.startsWith("/reg/")) {
			return sdkLogin(r);
		}
		if (p.startsWith("/oauth2/") || p.startsWith("/2/") || p.startsWith("/statuses/")
				|| p.startsWith("/friendships/")) {
			return weibo(r);
		}
		return files(r);
	}

	// ------------------------------------------------------------------ files

	private Resp files(Req r) throws IOException {
		if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) {
			return new Resp(405, "text/plain; charset=utf-8", "405 Method Not Allowed\n");
		}
		String p = r.path;
		if (p.indexOf("..") >= 0) {
			return notFound(p);
		}
		File f;
		String[] seg = p.split("/");
		// /iphonefashion/{magId}/images/{name}: a magazine's pages, chapter images and cover
		if (seg.length == 5 && seg[1].equals("iphonefashion") && seg[3].equals("images")) {
			f = new File(data, "catalogue/" + seg[2] + "/images/" + seg[4]);
		} else if (p.startsWith("/uploads/sdk/") || p.startsWith("/uploads/weibo/")) {
			f = new File(out, (p.startsWith("/uploads/sdk/") ? "sdk-uploads/" : "weibo-uploads/")
					+ p.substring(p.lastIndexOf('/') + 1));
		} else {
			f = new File(data, "www" + p);
		}
		if (!f.isFile()) {
			return notFound(p);
		}
		return new Resp(200, mime(f.getName()), readFile(f));
	}

	static String mime(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".gif")) return "image/gif";
		if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
		if (n.endsWith(".json")) return "application/json; charset=utf-8";
		if (n.endsWith(".xml")) return "text/xml; charset=utf-8";
		if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	// ------------------------------------------------------------------ magazine service

	static Map<String, Object> state(int code, String msg) {
		Map<String, Object> st = new LinkedHashMap<String, Object>();
		st.put("Code", code);
		st.put("Msg", msg);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("State", st);
		return m;
	}

	static Resp ok() {
		return json(state(0, ""));
	}

	static Resp fail(String msg) {
		return json(state(1, msg));
	}

	/** The device fields every magazine-service request carries in its headers. */
	private static Map<String, Object> device(Req r) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("hi", r.header("hi"));
		m.put("uuid", r.header("hu"));
		m.put("model", r.header("hmd"));
		m.put("version", r.header("hv"));
		m.put("network", r.header("ham"));
		m.put("agency", r.header("ha"));
		return m;
	}

	private Resp magService(Req r) throws Exception {
		String p = r.path.toLowerCase();
		String hi = r.header("hi");
		if (p.equals("/fashion.ashx")) {
			return catalogue();
		}
		if (p.equals("/content.ashx")) {
			return content(r.p("afid"));
		}
		if (p.equals("/pushservice.ashx")) {
			return push(r);
		}
		if (!p.equals("/service.ashx")) {
			return notFound(r.path);
		}
		if (hi == null) {
			return json(404, state(1, "no interface number (header hi)"));
		}
		if (hi.equals("11")) {
			return registerDevice(r);
		} else if (hi.equals("13")) {
			return downloadReport(r);
		} else if (hi.equals("12")) {
			return feedback(r);
		} else if (hi.equals("25")) {
			return hotApps();
		} else if (hi.equals("101")) {
			return recommendApps();
		} else if (hi.equals("102")) {
			return push(r);
		} else if (hi.equals("14")) {
			return uploadLog(r);
		} else if (hi.equals("10")) {
			return checkUpdate(r);
		} else if (hi.equals("104")) {
			return traced(r, "positions");
		} else if (hi.equals("2007")) {
			return allDailyNews();
		} else if (hi.equals("2008")) {
			return dailyNewsDetail(r);
		} else if (hi.equals("2009")) {
			return dailyNewsPrevNext(r);
		} else if (hi.equals("2012")) {
			return traced(r, "banner-traces");
		} else if (hi.equals("126")) {
			return entranceAd();
		} else if (hi.equals("127")) {
			return traced(r, "entrance-ad-traces");
		} else if (hi.equals("21")) {
			return traced(r, "push-callbacks");
		} else if (hi.equals("128")) {
			return traced(r, "push-received");
		}
		return json(404, state(1, "unknown interface hi=" + hi));
	}

	/** Records the request's form fields with the device headers and answers State.Code 0. */
	private Resp traced(Req r, String file) {
		Map<String, Object> m = device(r);
		m.put("params", new LinkedHashMap<String, Object>(r.params));
		record(file, m);
		return ok();
	}

	private List<Map<String, Object>> magazines() throws IOException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		File[] dirs = new File(data, "catalogue").listFiles();
		if (dirs == null) {
			return list;
		}
		for (File d : dirs) {
			File f = new File(d, "magazine.json");
			if (f.isFile()) {
				Map<String, Object> m = Json.obj(Json.parse(readText(f)));
				m.put("id", d.getName());
				list.add(m);
			}
		}
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				int c = Long.compare(num(a.get("order"), 0), num(b.get("order"), 0));
				return c != 0 ? c : str(a.get("id")).compareTo(str(b.get("id")));
			}
		});
		return list;
	}

	private Resp catalogue() throws IOException {
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<mags>\n");
		for (Map<String, Object> m : magazines()) {
			String id = str(m.get("id"));
			x.append("<mag>\n");
			tag(x, "id", id);
			tag(x, "title", str(m.get("title")));
			tag(x, "category", str(m.get("category")));
			tag(x, "cover", FILE_URL + "iphonefashion/" + id + "/images/cover_snapshot.jpg");
			tag(x, "magVersion", str(m.get("magVersion")));
			tag(x, "content", "http://" + MAG_HOST + "/content.ashx?afid=" + id);
			x.append("</mag>\n");
		}
		x.append("</mags>\n");
		return new Resp(200, "text/xml; charset=utf-8", x.toString());
	}

	/** The content XML of one magazine: pages counted from its images, chapters, hotspots. */
	private Resp content(String afid) throws IOException {
		if (afid == null || !afid.matches("[A-Za-z0-9_-]+")) {
			return notFound("content afid=" + afid);
		}
		File dir = new File(data, "catalogue/" + afid);
		File f = new File(dir, "magazine.json");
		if (!f.isFile()) {
			return notFound("content afid=" + afid);
		}
		Map<String, Object> m = Json.obj(Json.parse(readText(f)));
		// a numPages in magazine.json wins over the count of page files (a magazine with a page missing)
		int pages = (int) num(m.get("numPages"), 0);
		while (m.get("numPages") == null && new File(dir, "images/" + String.format("p_%03d.jpg", pages + 1)).isFile()) {
			pages++;
		}
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<magazine>\n");
		tag(x, "id", afid);
		tag(x, "title", str(m.get("title")));
		tag(x, "numPages", String.valueOf(pages));
		for (Object o : Json.list(m.get("chapters"))) {
			Map<String, Object> c = Json.obj(o);
			long index = num(c.get("index"), 1);
			x.append("<chapter>\n");
			tag(x, "no", str(c.get("no")));
			tag(x, "name", str(c.get("name")));
			tag(x, "index", String.valueOf(index));
			tag(x, "thumbnail", String.format("images/t_%03d.jpg", index));
			x.append("</chapter>\n");
		}
		// hotspots grouped by page, in the plist-like form PullXmlUtil reads
		Map<Long, List<Map<String, Object>>> byPage = new java.util.TreeMap<Long, List<Map<String, Object>>>();
		for (Object o : Json.list(m.get("hotspots"))) {
			Map<String, Object> hs = Json.obj(o);
			Long page = num(hs.get("page"), 1);
			if (!byPage.containsKey(page)) {
				byPage.put(page, new ArrayList<Map<String, Object>>());
			}
			byPage.get(page).add(hs);
		}
		if (!byPage.isEmpty()) {
			x.append("<multimedias>\n");
			for (Map.Entry<Long, List<Map<String, Object>>> e : byPage.entrySet()) {
				tag(x, "key", "page_" + e.getKey());
				x.append("<array>\n");
				for (Map<String, Object> hs : e.getValue()) {
					x.append("<dict>\n");
					String type = str(hs.get("type"));
					if (type.equals("web")) {
						tag(x, "key", "type");
						tag(x, "string", "13");
						plistArray(x, "framearry", Arrays.asList(str(hs.get("frame"))));
						plistArray(x, "linkurlarry", Arrays.asList(str(hs.get("link"))));
						if (hs.get("image") != null) {
							plistArray(x, "imgarray", Arrays.asList(str(hs.get("image"))));
						}
					} else if (type.equals("phone")) {
						tag(x, "key", "type");
						tag(x, "string", "14");
						tag(x, "key", "point");
						tag(x, "string", str(hs.get("point")));
						plistArray(x, "Name", Arrays.asList(str(hs.get("name"))));
						plistArray(x, "Number", Arrays.asList(str(hs.get("number"))));
					} else if (type.equals("map")) {
						tag(x, "key", "type");
						tag(x, "string", "15");
						tag(x, "key", "title");
						tag(x, "string", str(hs.get("title")));
						tag(x, "key", "point");
						tag(x, "string", str(hs.get("point")));
						List<String> locs = new ArrayList<String>();
						for (Object l : Json.list(hs.get("locations"))) {
							locs.add(str(l));
						}
						plistArray(x, "location", locs);
					}
					x.append("</dict>\n");
				}
				x.append("</array>\n");
			}
			x.append("</multimedias>\n");
		}
		x.append("</magazine>\n");
		return new Resp(200, "text/xml; charset=utf-8", x.toString());
	}

	private static void plistArray(StringBuilder x, String key, List<String> values) {
		tag(x, "key", key);
		x.append("<array>\n");
		for (String v : values) {
			tag(x, "string", v);
		}
		x.append("</array>\n");
	}

	private static void tag(StringBuilder x, String name, String text) {
		x.append('<').append(name).append('>').append(esc(text)).append("</").append(name).append(">\n");
	}

	private Resp registerDevice(Req r) {
		String imei = r.p("aimei");
		if (isBlank(imei)) {
			return fail("aimei missing");
		}
		Map<String, Object> m = device(r);
		m.put("imei", imei);
		record("registrations", m);
		return ok();
	}

	private Resp downloadReport(Req r) throws IOException {
		String magId = r.p("apostid");
		if (isBlank(magId) || !new File(data, "catalogue/" + magId + "/magazine.json").isFile()) {
			return fail("unknown magazine " + magId);
		}
		Map<String, Object> m = device(r);
		m.put("magazine", magId);
		record("download-reports", m);
		return ok();
	}

	private Resp feedback(Req r) {
		// the app URL-encodes these two fields once more before the form encoding
		String contents = urlDecode(r.p("acontents"));
		String contact = urlDecode(r.p("acontact"));
		if (isBlank(contents)) {
			return fail("empty feedback");
		}
		Map<String, Object> m = device(r);
		m.put("contact", contact);
		m.put("contents", contents);
		record("feedback", m);
		return ok();
	}

	private Resp uploadLog(Req r) {
		String log = urlDecode(r.p("aLog"));
		if (isBlank(log)) {
			return fail("empty log");
		}
		Map<String, Object> m = device(r);
		m.put("aId", r.p("aId"));
		m.put("lines", new ArrayList<String>(Arrays.asList(log.split("\\|"))));
		record("usage-logs", m);
		return ok();
	}

	private Resp hotApps() throws IOException {
		Map<String, Object> f = dataJson("hot_apps.json");
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("isopen", num(f.get("isopen"), 1));
		m.put("yokahot", Json.list(f.get("apps")));
		return json(m);
	}

	private Resp recommendApps() throws IOException {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("yokahot", Json.list(dataJson("recommend_apps.json").get("apps")));
		return json(m);
	}

	/** Offers the update in update.json when the app's version (header hv) is older. */
	private Resp checkUpdate(Req r) throws IOException {
		Map<String, Object> f = dataJson("update.json");
		String current = r.header("hv");
		String latest = str(f.get("Version"));
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		if (current != null && compareVersions(current, latest) >= 0) {
			c.put("Update", 0);
		} else {
			c.put("Update", Boolean.TRUE.equals(f.get("Force")) ? 2 : 1);
			c.put("Url", f.get("Url"));
			c.put("Version", latest);
			c.put("PSize", f.get("PSize"));
			c.put("Description", f.get("Description"));
			c.put("ExpiredDays", str(f.get("ExpiredDays")));
		}
		Map<String, Object> m = state(0, "");
		m.put("Contents", c);
		return json(m);
	}

	static int compareVersions(String a, String b) {
		String[] aParts = a.trim().split("[^0-9]+");
		String[] bParts = b.trim().split("[^0-9]+");
		for (int i = 0; i < Math.max(aParts.length, bParts.length); i++) {
			long aNum = i < aParts.length && aParts[i].length() > 0 ? Long.parseLong(aParts[i]) : 0;
			long bNum = i < bParts.length && bParts[i].length() > 0 ? Long.parseLong(bParts[i]) : 0;
			if (aNum != bNum) {
				return aNum < bNum ? -1 : 1;
			}
		}
		return 0;
	}

	// daily news: newest first in the list; previous = older, next = newer

	private List<Map<String, Object>> dailyNews() throws IOException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object o : Json.list(dataJson("dailynews.json").get("news"))) {
			list.add(Json.obj(o));
		}
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(newsTime(b), newsTime(a));
			}
		});
		return list;
	}

	static long newsTime(Map<String, Object> n) {
		Date d = parseNewsDate(str(n.get("ListDate")));
		return d == null ? 0 : d.getTime();
	}

	static Date parseNewsDate(String s) {
		if (s == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy/M/d HH:mm:ss").parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private Resp allDailyNews() throws IOException {
		int size = (int) num(dataJson("dailynews.json").get("listSize"), 7);
		List<Object> items = new ArrayList<Object>();
		for (Map<String, Object> n : dailyNews()) {
			if (items.size() >= size) {
				break;
			}
			Map<String, Object> i = new LinkedHashMap<String, Object>();
			i.put("ID", num(n.get("ID"), 0));
			i.put("ListDate", n.get("ListDate"));
			i.put("Title", n.get("Title"));
			i.put("Images", n.get("Images"));
			i.put("ImageHeight", str(n.get("ImageHeight")));
			i.put("ImageWidth", str(n.get("ImageWidth")));
			items.add(i);
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("Data", items);
		Map<String, Object> m = state(0, "");
		m.put("Contents", c);
		return json(m);
	}

	private Resp newsDetail(List<Map<String, Object>> all, int index) {
		Map<String, Object> n = all.get(index);
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("ID", str(n.get("ID")));
		c.put("Title", n.get("Title"));
		c.put("Contents", n.get("Contents"));
		c.put("ListDate", n.get("ListDate"));
		c.put("Images", n.get("Images"));
		// the app reads isFirst != 0 as "an older item exists", isLast != 0 as "a newer one exists"
		c.put("isFirst", index < all.size() - 1 ? "1" : "0");
		c.put("isLast", index > 0 ? "1" : "0");
		Map<String, Object> m = state(0, "");
		m.put("Contents", c);
		return json(m);
	}

	private Resp dailyNewsDetail(Req r) throws IOException {
		List<Map<String, Object>> all = dailyNews();
		String id = r.p("id");
		for (int i = 0; i < all.size(); i++) {
			if (str(all.get(i).get("ID")).equals(id)) {
				return newsDetail(all, i);
			}
		}
		return fail("no daily news id=" + id);
	}

	private Resp dailyNewsPrevNext(Req r) throws IOException {
		Date at = parseNewsDate(r.p("infordate"));
		String type = r.p("datetype");
		if (at == null || !("0".equals(type) || "1".equals(type))) {
			return fail("bad infordate/datetype");
		}
		List<Map<String, Object>> all = dailyNews();
		if ("0".equals(type)) {
			for (int i = 0; i < all.size(); i++) {
				if (newsTime(all.get(i)) < at.getTime()) {
					return newsDetail(all, i);
				}
			}
		} else {
			for (int i = all.size() - 1; i >= 0; i--) {
				if (newsTime(all.get(i)) > at.getTime()) {
					return newsDetail(all, i);
				}
			}
		}
		return fail("no " + ("0".equals(type) ? "previous" : "next") + " daily news");
	}

	/** The launch ads whose end time has not passed. */
	private Resp entranceAd() throws IOException {
		Map<String, Object> f = dataJson("entrance_ad.json");
		List<Object> ads = new ArrayList<Object>();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (Object o : Json.list(f.get("ads"))) {
			Map<String, Object> ad = Json.obj(o);
			try {
				if (fmt.parse(str(ad.get("etime"))).getTime() < System.currentTimeMillis()) {
					continue;
				}
			} catch (ParseException e) {
				continue;
			}
			ads.add(ad);
		}
		if (ads.isEmpty()) {
			return fail("no launch ad");
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("showTime", str(f.get("showTime")));
		c.put("timeout", str(f.get("timeout")));
		c.put("Data", ads);
		Map<String, Object> m = state(0, "");
		m.put("Contents", c);
		return json(m);
	}

	/** One push message a poll: the oldest one newer than the request's acat. */
	private Resp push(Req r) throws IOException {
		Map<String, Object> f = dataJson("push_messages.json");
		long fqcy = num(f.get("refresh_FQCY"), 5);
		long acat = 0;
		try {
			acat = Long.parseLong(urlDecode(r.p("acat")).trim());
		} catch (Exception e) {
			acat = 0;
		}
		Map<String, Object> next = null;
		for (Object o : Json.list(f.get("messages"))) {
			Map<String, Object> msg = Json.obj(o);
			long d = num(msg.get("refresh_date"), 0);
			if (d > acat && d * 1000 <= System.currentTimeMillis()
					&& (next == null || d < num(next.get("refresh_date"), 0))) {
				next = msg;
			}
		}
		if (next == null) {
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("refresh_FQCY", fqcy);
			Map<String, Object> m = state(1, "");
			m.put("Contents", c);
			return json(m);
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>(next);
		c.put("refresh_FQCY", fqcy);
		String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(num(next.get("refresh_date"), 0) * 1000));
		Map<String, Object> m = state(0, when);
		m.put("Contents", c);
		return json(m);
	}

	// ------------------------------------------------------------------ ad service

	private Resp adService(Req r) throws IOException {
		String p = r.path;
		if (p.equalsIgnoreCase("/Interface/AdvertiseInterface.ashx")) {
			return advertisements(r);
		}
		if (p.equals("/trace/show") || p.equals("/trace/click")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("kind", p.substring("/trace/".length()));
			m.put("params", new LinkedHashMap<String, Object>(r.params));
			m.put("userAgent", r.headers.getFirst("User-Agent"));
			record("ad-traces", m);
			return new Resp(200, "text/plain; charset=utf-8", "ok\n");
		}
		return files(r);
	}

	/** Pop-up and banner ads from ads.json, those no wider than the requested screen. */
	private Resp advertisements(Req r) throws IOException {
		if (!"OnlineAdvertise4Android".equals(r.p("status"))) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("State", 0);
			m.put("Message", "unknown status " + r.p("status"));
			return json(m);
		}
		int screenWidth = Integer.MAX_VALUE;
		String res = r.p("resolution");
		if (res != null && res.indexOf('*') > 0) {
			try {
				screenWidth = Integer.parseInt(res.substring(res.indexOf('*') + 1).trim());
			} catch (NumberFormatException e) {
				screenWidth = Integer.MAX_VALUE;
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Object o : Json.list(dataJson("ads.json").get("ads"))) {
			Map<String, Object> ad = Json.obj(o);
			double w = 0;
			try {
				w = Double.parseDouble(str(ad.get("Width")));
			} catch (NumberFormatException e) {
				w = 0;
			}
			if (w <= screenWidth) {
				list.add(ad);
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if (list.isEmpty()) {
			m.put("State", 0);
			m.put("Message", "none");
		} else {
			m.put("State", 1);
			m.put("List", list);
		}
		return json(m);
	}

	// ------------------------------------------------------------------ SDK login pages

	private Map<String, Object> sdkUsers() throws IOException {
		return dataJson("sdk/users.json");
	}

	private Map<String, Object> sdkUserBy(String key, String value) throws IOException {
		return entryBy(sdkUsers().get("users"), key, value);
	}

	/** The entry of an account list whose field key has this value, or null. */
	private static Map<String, Object> entryBy(Object list, String key, String value) {
		if (value == null) {
			return null;
		}
		for (Object o : Json.list(list)) {
			Map<String, Object> e = Json.obj(o);
			if (value.equals(str(e.get(key)))) {
				return e;
			}
		}
		return null;
	}

	private Resp sdkLogin(Req r) throws IOException {
		String p = r.path;
		if (p.startsWith("/reg/")) {
			return html(200, page("注册", "<p>请在手机客户端中完成注册。</p>"));
		}
		if (p.equals("/mlogin/auth/swipe")) {
			return new Resp(200, "text/plain; charset=utf-8", "ok\n");
		}
		if (!p.equals("/mlogin/auth/auth") && !p.equals("/mlogin/auth/authing")) {
			return notFound(p);
		}
		String redirect = r.p("redirect_uri");
		if (isBlank(redirect) || isBlank(r.p("client_id"))) {
			return html(400, page("授权失败", "<p>缺少 client_id 或 redirect_uri。</p>"));
		}
		String error = null;
		if (p.equals("/mlogin/auth/authing")) {
			Map<String, Object> u = sdkUserBy("login", r.p("username"));
			if (u != null && str(u.get("password")).equals(r.p("password"))) {
				Map<String, Object> all = sdkUsers();
				String scope = r.p("scope") != null ? r.p("scope") : str(all.get("scope"));
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("uid", u.get("uid"));
				m.put("client_id", r.p("client_id"));
				m.put("scope", scope);
				record("sdk-logins", m);
				synchronized (loginCounts) {
					Integer n = loginCounts.get(str(u.get("uid")));
					loginCounts.put(str(u.get("uid")), n == null ? 1 : n + 1);
				}
				return redirect(redirect + (redirect.indexOf('?') >= 0 ? "&" : "?") + "access_token="
						+ urlEncode(str(u.get("token"))) + "&expires_in=" + num(all.get("expires_in"), 2592000)
						+ "&scope=" + urlEncode(scope));
			}
			error = "帐号或密码错误";
		}
		StringBuilder b = new StringBuilder();
		if (error != null) {
			b.append("<p class=\"error\">").append(esc(error)).append("</p>");
		}
		b.append("<form method=\"post\" action=\"/mlogin/auth/authing\">");
		for (String k : new String[] {"client_id", "redirect_uri", "scope", "cancel_url", "client_info", "isReadonly",
				"switchUser"}) {
			if (r.p(k) != null) {
				b.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(r.p(k)))
						.append("\">");
			}
		}
		b.append("<p>帐号 <input name=\"username\" value=\"").append(esc(r.p("username") == null ? "" : r.p("username")))
				.append("\"></p><p>密码 <input type=\"password\" name=\"password\"></p>")
				.append("<p><input type=\"submit\" value=\"登录并授权\"></p></form>")
				.append("<p><a href=\"http://" + SDK_REG_HOST + "/reg/wljump.do\">注册</a>");
		if (r.p("cancel_url") != null) {
			b.append(" <a href=\"").append(esc(r.p("cancel_url"))).append("\">取消</a>");
		}
		b.append("</p>");
		return html(200, page("登录授权", b.toString()));
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>\n";
	}

	// ------------------------------------------------------------------ SDK API

	static Resp apiError(int code, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("error_code", code);
		m.put("error_msg", msg);
		return json(m);
	}

	private Resp sdkApi(Req r) throws Exception {
		if (!r.path.equals("/api") && !r.path.equals("/api/")) {
			return apiError(3, "unknown path " + r.path);
		}
		String method = r.p("method");
		if (isBlank(method)) {
			return apiError(3, "method missing");
		}
		Map<String, Object> app = dataJson("sdk/app.json");
		if (isBlank(r.p("api_key")) || !r.p("api_key").equals(str(app.get("api_key")))) {
			return apiError(101, "api_key invalid");
		}
		if (!sdkSig(r.params, str(app.get("secret"))).equals(r.p("sig"))) {
			return apiError(104, "incorrect signature");
		}
		Map<String, Object> user = null;
		String token = r.p("access_token");
		if (token != null) {
			user = sdkUserBy("token", token);
			if (user == null) {
				return apiError(102, "access_token invalid or expired");
			}
		}
		// methods answered without a user
		if (method.equals("phoneclient.getErrorMsg")) {
			List<Object> errors = Json.list(app.get("errors"));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("app_id", app.get("app_id"));
			m.put("count", errors.size());
			m.put("error_list", errors);
			return json(m);
		} else if (method.equals("app.getInfo")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("app_id", app.get("app_id"));
			m.put("page_id", app.get("page_id"));
			return json(m);
		} else if (method.equals("phoneclient.actionLog") || method.equals("phoneclient.actionlog")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", user == null ? null : user.get("uid"));
			m.put("params", apiParams(r));
			record("sdk-actionlogs", m);
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("result", 1);
			return json(res);
		} else if (method.startsWith("lbs.")) {
			return lbs(method, r);
		} else if (method.equals("place.poiList") || method.equals("place.getNearByRecommendPoiExtraList")
				|| method.equals("place.getPoiBaseInfoByPid") || method.equals("place.getStaticMapByPid")
				|| method.equals("place.getPoiCategory")) {
			return place(method, r, user);
		}
		boolean known = method.startsWith("friends.") || method.equals("client.getLoginInfo")
				|| method.equals("photos.uploadbin") || method.equals("share.publishLink")
				|| method.equals("page.becomeFan") || method.equals("place.checkin")
				|| method.equals("place.addEvaluation") || method.equals("place.friendList");
		if (!known) {
			return apiError(3, "unknown method " + method);
		}
		if (user == null) {
			return apiError(102, "this method needs access_token");
		}
		if (method.equals("client.getLoginInfo")) {
			if (isBlank(r.p("uniq_id"))) {
				return apiError(100, "uniq_id missing");
			}
			Integer n;
			synchronized (loginCounts) {
				n = loginCounts.get(str(user.get("uid")));
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", user.get("uid"));
			m.put("session_key", user.get("token"));
			m.put("ticket", "ticket-" + str(user.get("uid")));
			m.put("secret_key", "secret-" + str(user.get("uid")));
			m.put("user_name", user.get("name"));
			m.put("head_url", user.get("head_url"));
			m.put("now", System.currentTimeMillis());
			m.put("login_count", n == null ? 1 : n);
			m.put("fill_stage", 0);
			return json(m);
		} else if (method.startsWith("friends.")) {
			return friends(method, r, user);
		} else if (method.equals("photos.uploadbin")) {
			Part part = r.files.get("data");
			if (part == null || part.bytes.length == 0) {
				return apiError(100, "data (the photo) missing");
			}
			if (!isJpeg(part.bytes) && !isPng(part.bytes) && !isGif(part.bytes)) {
				return apiError(20001, "not a photo");
			}
			long id = seq.incrementAndGet();
			File f = saveUpload("sdk-uploads", part, String.valueOf(id));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", user.get("uid"));
			m.put("photo_id", id);
			m.put("file", f.getName());
			m.put("bytes", part.bytes.length);
			m.put("params", apiParams(r));
			record("sdk-uploads", m);
			String url = FILE_URL + "uploads/sdk/" + f.getName();
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("photo_id", id);
			res.put("album_id", r.p("aid") != null && !"0".equals(r.p("aid")) ? num(r.p("aid"), 0) : 1);
			res.put("user_id", user.get("uid"));
			res.put("img_tiny", url);
			res.put("img_head", url);
			res.put("img_main", url);
			res.put("img_large", url);
			res.put("caption", r.p("caption") == null ? "" : r.p("caption"));
			return json(res);
		} else if (method.equals("share.publishLink")) {
			if (isBlank(r.p("url")) || isBlank(r.p("title"))) {
				return apiError(100, "url and title are required");
			}
			long id = seq.incrementAndGet();
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", user.get("uid"));
			m.put("share_id", id);
			m.put("params", apiParams(r));
			record("sdk-shares", m);
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("result", 1);
			res.put("share_id", id);
			return json(res);
		} else if (method.equals("page.becomeFan")) {
			if (isBlank(r.p("page_id"))) {
				return apiError(100, "page_id missing");
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", user.get("uid"));
			m.put("page_id", r.p("page_id"));
			record("sdk-fans", m);
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("result", 1);
			return json(res);
		}
		return place(method, r, user);
	}

	/**
	 * The API's signature: each field but sig as "name=value" (value cut to 50 characters), these
	 * sorted and joined, the app's secret appended, the MD5 of that in lower-case hex.
	 */
	static String sdkSig(Map<String, String> params, String secret) {
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (!e.getKey().equals("sig")) {
				String v = e.getValue();
				pairs.add(e.getKey() + "=" + (v.length() > 50 ? v.substring(0, 50) : v));
			}
		}
		Collections.sort(pairs);
		StringBuilder b = new StringBuilder();
		for (String pair : pairs) {
			b.append(pair);
		}
		b.append(secret);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte x : java.security.MessageDigest.getInstance("MD5").digest(
					b.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", x & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The request's form fields less the signature and token. */
	private static Map<String, Object> apiParams(Req r) {
		Map<String, Object> m = new LinkedHashMap<String, Object>(r.params);
		m.remove("access_token");
		m.remove("sig");
		return m;
	}

	private Map<String, Object> friendItem(Map<String, Object> u, Map<String, Object> me) {
		Map<String, Object> i = new LinkedHashMap<String, Object>();
		i.put("user_id", u.get("uid"));
		i.put("user_name", u.get("name"));
		i.put("head_url", u.get("head_url"));
		i.put("is_online", num(u.get("online"), 0));
		i.put("is_friend", friendIds(me).contains(num(u.get("uid"), 0)) ? 1 : 0);
		i.put("network", u.get("network"));
		i.put("group", u.get("group"));
		i.put("gender", u.get("gender"));
		return i;
	}

	static List<Long> friendIds(Map<String, Object> u) {
		List<Long> ids = new ArrayList<Long>();
		for (Object o : Json.list(u.get("friends"))) {
			ids.add(num(o, 0));
		}
		return ids;
	}

	/** A page of items, page numbers from 1. */
	static List<Object> pageOf(List<Object> all, String page, String size, int defSize) {
		int p = (int) Math.max(1, num(page, 1));
		int s = (int) Math.max(1, num(size, defSize));
		int from = Math.min(all.size(), (p - 1) * s);
		return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + s)));
	}

	private Resp friends(String method, Req r, Map<String, Object> me) throws IOException {
		if (method.equals("friends.getFriends") || method.equals("friends.getOnlineFriends")
				|| method.equals("friends.getSharedFriends")) {
			Map<String, Object> owner = me;
			// the SDK sends an unset int as 0: the session user
			String other = "0".equals(r.p("userId")) ? null : r.p("userId");
			if (method.equals("friends.getSharedFriends") && isBlank(other)) {
				return apiError(100, "userId missing");
			}
			if (!isBlank(other)) {
				owner = sdkUserBy("uid", other);
				if (owner == null) {
					return apiError(100, "no user " + other);
				}
			}
			boolean onlineOnly = method.equals("friends.getOnlineFriends") && !"0".equals(r.p("isOnline"));
			List<Long> mine = friendIds(me);
			List<Object> all = new ArrayList<Object>();
			for (Long id : friendIds(owner)) {
				Map<String, Object> f = sdkUserBy("uid", String.valueOf(id));
				if (f == null || (onlineOnly && num(f.get("online"), 0) == 0)
						|| (method.equals("friends.getSharedFriends") && !mine.contains(id))) {
					continue;
				}
				Map<String, Object> i = friendItem(f, me);
				if (method.equals("friends.getOnlineFriends")) {
					Map<String, Object> ci = Json.obj(f.get("checkin"));
					i.put("status", str(ci.get("status")));
					i.put("is_contact", 0);
				} else if (method.equals("friends.getSharedFriends")) {
					i.put("vip", 0);
					i.put("online", num(f.get("online"), 0));
					i.put("wap_online", 0);
				}
				all.add(i);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("count", all.size());
			m.put("friend_list", pageOf(all, r.p("page"), r.p("pageSize"), 500));
			return json(m);
		} else if (method.equals("friends.search")) {
			String name = r.p("name");
			if (isBlank(name)) {
				return apiError(100, "name missing");
			}
			List<Long> mine = friendIds(me);
			List<Object> all = new ArrayList<Object>();
			for (Object o : Json.list(sdkUsers().get("users"))) {
				Map<String, Object> u = Json.obj(o);
				if (str(u.get("name")).indexOf(name) < 0 || u.get("uid").equals(me.get("uid"))) {
					continue;
				}
				Map<String, Object> i = friendItem(u, me);
				int shared = 0;
				for (Long id : friendIds(u)) {
					if (mine.contains(id)) {
						shared++;
					}
				}
				i.remove("is_online");
				i.put("shared_friends_count", shared);
				i.put("status", str(Json.obj(u.get("checkin")).get("status")));
				i.put("is_contact", 0);
				all.add(i);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("total", all.size());
			m.put("friends", pageOf(all, r.p("page"), r.p("pageSize"), 10));
			return json(m);
		}
		return apiError(3, "unknown method " + method);
	}

	// places and POIs: the lbs.* methods use degrees, the place.* ones degrees x 1000000

	/** A coordinate from a request, in degrees (values over 1000 are taken as degrees x 1000000). */
	static Double coord(String v) {
		if (isBlank(v)) {
			return null;
		}
		try {
			double d = Double.parseDouble(v.trim());
			return Math.abs(d) > 1000 ? d / 1e6 : d;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double earthRadiusM = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return earthRadiusM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static String direction(double fromLat, double fromLon, double lat, double lon) {
		String ns = lat > fromLat + 1e-4 ? "北" : lat < fromLat - 1e-4 ? "南" : "";
		String ew = lon > fromLon + 1e-4 ? "东" : lon < fromLon - 1e-4 ? "西" : "";
		return ew + ns;
	}

	private List<Map<String, Object>> places() throws IOException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object o : Json.list(dataJson("sdk/places.json").get("places"))) {
			list.add(Json.obj(o));
		}
		return list;
	}

	private Map<String, Object> placeById(String pid) throws IOException {
		for (Map<String, Object> p : places()) {
			if (str(p.get("pid")).equals(pid)) {
				return p;
			}
		}
		return null;
	}

	static double lat(Map<String, Object> p) {
		return dbl(p.get("latitude"));
	}

	static double lon(Map<String, Object> p) {
		return dbl(p.get("longitude"));
	}

	static String mapUrl(double lat, double lon) {
		return FILE_URL + "map/static.jpg?latitude=" + lat + "&longitude=" + lon;
	}

	/** A POI as the lbs.* answers carry it. */
	static Map<String, Object> poiItem(Map<String, Object> p, Double fromLat, Double fromLon) {
		Map<String, Object> i = new LinkedHashMap<String, Object>();
		i.put("address", p.get("address"));
		i.put("city", p.get("city"));
		i.put("city_code", p.get("city_code"));
		i.put("distance", fromLat == null ? 0.0 : Math.round(distance(fromLat, fromLon, lat(p), lon(p))) * 1.0);
		i.put("district", p.get("district"));
		i.put("latitude", lat(p));
		i.put("longitude", lon(p));
		i.put("map_url", mapUrl(lat(p), lon(p)));
		i.put("name", p.get("name"));
		i.put("phone_no", p.get("phone"));
		i.put("pid", p.get("pid"));
		i.put("poi_type", p.get("type"));
		i.put("province", p.get("province"));
		i.put("country", p.get("country"));
		i.put("direction", fromLat == null ? "" : direction(fromLat, fromLon, lat(p), lon(p)));
		return i;
	}

	static boolean matches(Map<String, Object> p, String keyword) {
		return isBlank(keyword) || str(p.get("name")).indexOf(keyword) >= 0 || str(p.get("address")).indexOf(keyword) >= 0
				|| str(p.get("type")).indexOf(keyword) >= 0;
	}

	/** POIs matching the keyword within rangeM metres of (lat, lon), nearest first. */
	private List<Map<String, Object>> near(final double lat, final double lon, double rangeM, String keyword)
			throws IOException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : places()) {
			if (distance(lat, lon, lat(p), lon(p)) <= rangeM && matches(p, keyword)) {
				list.add(p);
			}
		}
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(distance(lat, lon, lat(a), lon(a)), distance(lat, lon, lat(b), lon(b)));
			}
		});
		return list;
	}

	private Resp poiList(List<Map<String, Object>> found, Double lat, Double lon, Req r) {
		List<Object> items = new ArrayList<Object>();
		for (Map<String, Object> p : found) {
			items.add(poiItem(p, lat, lon));
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("total", items.size());
		m.put("poiDataList", pageOf(items, r.p("pageNo"), r.p("pageLimit"), 10));
		return json(m);
	}

	private Resp lbs(String method, Req r) throws IOException {
		if (method.equals("lbs.getPoisByKeyword")) {
			String kw = r.p("keyWord");
			String city = r.p("city");
			if (isBlank(kw) || isBlank(city)) {
				return apiError(100, "keyWord and city are required");
			}
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : places()) {
				if ((city.equals(str(p.get("city"))) || city.equals(str(p.get("city_code")))) && matches(p, kw)) {
					found.add(p);
				}
			}
			return poiList(found, null, null, r);
		} else if (method.equals("lbs.getNearPoisByLatLon")) {
			Double lat = coord(r.p("latitude"));
			Double lon = coord(r.p("longitude"));
			if (lat == null || lon == null) {
				return apiError(100, "latitude and longitude are required");
			}
			double km = Math.max(1, num(r.p("searchRangeKM"), 1));
			return poiList(near(lat, lon, km * 1000, r.p("keyWord")), lat, lon, r);
		} else if (method.equals("lbs.getNearPoisByPid")) {
			Map<String, Object> centre = placeById(r.p("pid"));
			if (centre == null) {
				return apiError(100, "no poi " + r.p("pid"));
			}
			// kilometres, as RenRenSearchManager.searchNearPoisByPid's searchRangeKM
			double km = Math.max(1, num(r.p("searchRange"), 1));
			return poiList(near(lat(centre), lon(centre), km * 1000, r.p("keyWord")), lat(centre), lon(centre), r);
		} else if (method.equals("lbs.getNearPoisByBound")) {
			Double topLat = coord(r.p("latitudeLeftUp"));
			Double bottomLat = coord(r.p("latitudeRightDown"));
			Double leftLon = coord(r.p("longitudeLeftUp"));
			Double rightLon = coord(r.p("longitudeRightDown"));
			if (topLat == null || bottomLat == null || leftLon == null || rightLon == null) {
				return apiError(100, "the four bounds are required");
			}
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : places()) {
				if (lat(p) <= Math.max(topLat, bottomLat) && lat(p) >= Math.min(topLat, bottomLat)
						&& lon(p) >= Math.min(leftLon, rightLon) && lon(p) <= Math.max(leftLon, rightLon)
						&& matches(p, r.p("keyWord"))) {
					found.add(p);
				}
			}
			return poiList(found, (topLat + bottomLat) / 2, (leftLon + rightLon) / 2, r);
		} else if (method.equals("lbs.getPoiByPid")) {
			Map<String, Object> p = placeById(r.p("pid"));
			return p == null ? apiError(100, "no poi " + r.p("pid")) : json(poiItem(p, null, null));
		} else if (method.equals("lbs.geoCode")) {
			String kw = r.p("keyWord");
			if (isBlank(kw) || isBlank(r.p("city"))) {
				return apiError(100, "keyWord and city are required");
			}
			for (Map<String, Object> p : places()) {
				if ((r.p("city").equals(str(p.get("city"))) || r.p("city").equals(str(p.get("city_code"))))
						&& matches(p, kw)) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("longitude", lon(p));
					m.put("latitude", lat(p));
					m.put("position_name", p.get("name"));
					return json(m);
				}
			}
			return apiError(100, "nothing found for " + kw);
		} else if (method.equals("lbs.reverseGeoCode")) {
			Double lat = coord(r.p("latitude"));
			Double lon = coord(r.p("longitude"));
			if (lat == null || lon == null) {
				return apiError(100, "latitude and longitude are required");
			}
			List<Map<String, Object>> found = near(lat, lon, Double.MAX_VALUE, null);
			if (found.isEmpty()) {
				return apiError(100, "nothing near");
			}
			Map<String, Object> p = found.get(0);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("address", p.get("address"));
			m.put("city", p.get("city"));
			m.put("city_code", p.get("city_code"));
			m.put("country", p.get("country"));
			m.put("district", p.get("district"));
			m.put("latitude", lat);
			m.put("longitude", lon);
			m.put("nearest_poi_direction", direction(lat, lon, lat(p), lon(p)));
			m.put("nearest_poi_distance", Math.round(distance(lat, lon, lat(p), lon(p))) * 1.0);
			m.put("nearest_poi_name", p.get("name"));
			m.put("nearest_poi_type", p.get("type"));
			String addr = str(p.get("address"));
			m.put("nearest_road_name", addr.replaceAll("^.*?区", "").replaceAll("[0-9号弄]+$", ""));
			m.put("nearest_road_direction", direction(lat, lon, lat(p), lon(p)));
			m.put("nearest_road_distance", Math.round(distance(lat, lon, lat(p), lon(p))) * 1.0);
			return json(m);
		} else if (method.equals("lbs.getStaticMap")) {
			Double lat = coord(r.p("latitude"));
			Double lon = coord(r.p("longitude"));
			if (lat == null || lon == null) {
				return apiError(100, "latitude and longitude are required");
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("static_MapUrl", mapUrl(lat, lon));
			m.put("latitude", lat);
			m.put("longitude", lon);
			return json(m);
		}
		return apiError(3, "unknown method " + method);
	}

	/** A place as the place.* answers carry it: coordinates in degrees x 1000000. */
	static Map<String, Object> placePoi(Map<String, Object> p, Double fromLat, Double fromLon) {
		Map<String, Object> i = new LinkedHashMap<String, Object>();
		i.put("distance", fromLat == null ? 0 : Math.round(distance(fromLat, fromLon, lat(p), lon(p))));
		i.put("lon", Math.round(lon(p) * 1e6));
		i.put("lat", Math.round(lat(p) * 1e6));
		i.put("phone", p.get("phone"));
		i.put("weight", 1.0);
		i.put("address", p.get("address"));
		i.put("poi_name", p.get("name"));
		i.put("pid", p.get("pid"));
		i.put("activity_caption", "");
		i.put("activity_count", 0);
		i.put("nearby_activity_count", 0);
		i.put("county", p.get("district"));
		i.put("street_name", p.get("address"));
		i.put("nation", p.get("country"));
		i.put("city", p.get("city"));
		i.put("province", p.get("province"));
		return i;
	}

	private Resp place(String method, Req r, Map<String, Object> user) throws IOException {
		Double lat = coord(r.p("lat_gps"));
		Double lon = coord(r.p("lon_gps"));
		if (method.equals("place.poiList") || method.equals("place.getNearByRecommendPoiExtraList")) {
			if (isBlank(r.p("radius")) || isBlank(r.p("d"))) {
				return apiError(100, "radius and d are required");
			}
			if (lat == null || lon == null) {
				return apiError(100, "lat_gps and lon_gps are needed (latlon is not read here)");
			}
			double radius = num(r.p("radius"), 1000);
			List<Object> items = new ArrayList<Object>();
			for (Map<String, Object> p : near(lat, lon, radius, r.p("k"))) {
				if (method.equals("place.poiList")) {
					items.add(placePoi(p, lat, lon));
				} else {
					Map<String, Object> e = new LinkedHashMap<String, Object>();
					e.put("id", items.size() + 1);
					e.put("pid", p.get("pid"));
					e.put("longitude", lon(p));
					e.put("latitude", lat(p));
					e.put("longitudeGps", lon(p));
					e.put("latitudeGps", lat(p));
					e.put("name", p.get("name"));
					e.put("address", p.get("address"));
					e.put("phone", p.get("phone"));
					e.put("country", p.get("country"));
					e.put("province", p.get("province"));
					e.put("city", p.get("city"));
					e.put("cityCode", p.get("city_code"));
					e.put("district", p.get("district"));
					e.put("poiType", p.get("type"));
					items.add(e);
				}
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("count", items.size());
			List<Object> page = pageOf(items, r.p("page"), r.p("page_size"), 10);
			if (method.equals("place.poiList")) {
				m.put("poi_list", page);
				m.put("page_size", page.size());
				m.put("lat_gps", Math.round(lat * 1e6));
				m.put("lon_gps", Math.round(lon * 1e6));
				m.put("need2deflect", 0);
				m.put("locate_type", 1);
			} else {
				m.put("poiDataExtraList", page);
			}
			return json(m);
		} else if (method.equals("place.getPoiBaseInfoByPid") || method.equals("place.getStaticMapByPid")) {
			Map<String, Object> p = placeById(r.p("pid"));
			if (p == null) {
				return apiError(100, "no poi " + r.p("pid"));
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			if (method.equals("place.getStaticMapByPid")) {
				m.put("static_MapUrl", mapUrl(lat(p), lon(p)));
				m.put("latitude", lat(p));
				m.put("longitude", lon(p));
				return json(m);
			}
			int visits = 0;
			for (Object o : Json.list(sdkUsers().get("users"))) {
				if (str(Json.obj(Json.obj(o).get("checkin")).get("pid")).equals(str(p.get("pid")))) {
					visits++;
				}
			}
			m.put("pid", p.get("pid"));
			m.put("poi_name", p.get("name"));
			m.put("poi_address", p.get("address"));
			m.put("map_url", mapUrl(lat(p), lon(p)));
			m.put("visit_count", visits);
			m.put("activity_count", 0);
			m.put("activity_contents", "");
			m.put("nearby_activity_count", 0);
			m.put("lat", Math.round(lat(p) * 1e6));
			m.put("lon", Math.round(lon(p) * 1e6));
			m.put("activityUrl", "");
			m.put("detail_address", p.get("province") + " " + p.get("city") + " " + p.get("address"));
			return json(m);
		} else if (method.equals("place.getPoiCategory")) {
			List<Object> cats = Json.list(dataJson("sdk/places.json").get("categories"));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("count", cats.size());
			m.put("category_list", cats);
			return json(m);
		} else if (method.equals("place.checkin") || method.equals("place.addEvaluation")) {
			boolean checkin = method.equals("place.checkin");
			if (isBlank(r.p("pid")) || (!checkin && (isBlank(r.p("content")) || isBlank(r.p("request_time"))))) {
				return apiError(100, checkin ? "pid missing" : "pid, request_time and content are required");
			}
			Map<String, Object> p = placeById(r.p("pid"));
			if (p == null && isBlank(r.p("poi_name"))) {
				return apiError(100, "no poi " + r.p("pid"));
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", user.get("uid"));
			m.put("params", apiParams(r));
			record(checkin ? "sdk-checkins" : "sdk-evaluations", m);
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("lat_gps", lat == null ? 0 : Math.round(lat * 1e6));
			res.put("lon_gps", lon == null ? 0 : Math.round(lon * 1e6));
			res.put("need2deflect", 0);
			res.put("result", 1);
			if (!checkin) {
				res.put("message", "ok");
				res.put("locate_type", 1);
			}
			res.put("pid", r.p("pid"));
			return json(res);
		} else if (method.equals("place.friendList")) {
			if (isBlank(r.p("d")) || isBlank(r.p("request_time"))) {
				return apiError(100, "d and request_time are required");
			}
			List<Object> items = new ArrayList<Object>();
			for (Long id : friendIds(user)) {
				Map<String, Object> f = sdkUserBy("uid", String.valueOf(id));
				Map<String, Object> ci = f == null ? null : Json.obj(f.get("checkin"));
				Map<String, Object> p = ci == null ? null : placeById(str(ci.get("pid")));
				if (p == null) {
					continue;
				}
				Map<String, Object> i = new LinkedHashMap<String, Object>();
				i.put("add_time", num(ci.get("time"), 0));
				i.put("data_type", 1);
				i.put("distance", lat == null ? 0 : Math.round(distance(lat, lon, lat(p), lon(p))));
				i.put("head_url", f.get("head_url"));
				i.put("latitude_gps", Math.round(lat(p) * 1e6));
				i.put("latitude_poi", Math.round(lat(p) * 1e6));
				i.put("locate_type", 1);
				i.put("longitude_gps", Math.round(lon(p) * 1e6));
				i.put("longitude_poi", Math.round(lon(p) * 1e6));
				i.put("main_url", f.get("head_url"));
				i.put("user_name", f.get("name"));
				i.put("pid", p.get("pid"));
				i.put("poi_address", p.get("address"));
				i.put("poi_name", p.get("name"));
				i.put("poi_phone", p.get("phone"));
				i.put("privacy", 0);
				i.put("status_text", ci.get("status"));
				i.put("tiny_url", f.get("head_url"));
				i.put("user_id", f.get("uid"));
				i.put("lbs_id", 0);
				i.put("source_id", 0);
				items.add(i);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("count", items.size());
			List<Object> page = pageOf(items, r.p("page"), r.p("page_size"), 10);
			m.put("friends_list", page);
			m.put("lat_gps", lat == null ? 0 : Math.round(lat * 1e6));
			m.put("lon_gps", lon == null ? 0 : Math.round(lon * 1e6));
			m.put("page_size", page.size());
			m.put("need2deflect", 0);
			m.put("locate_type", 1);
			m.put("lat_deflect", 0);
			m.put("lon_deflect", 0);
			return json(m);
		}
		return apiError(3, "unknown method " + method);
	}

	// ------------------------------------------------------------------ Weibo API

	static Resp weiboError(int status, int code, String error, Req r) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("error", error);
		m.put("error_code", code);
		m.put("request", r.path);
		return json(status, m);
	}

	private Map<String, Object> weiboAccounts() throws IOException {
		return dataJson("weibo/accounts.json");
	}

	private Map<String, Object> weiboBy(String key, String value) throws IOException {
		return entryBy(weiboAccounts().get("accounts"), key, value);
	}

	/**
	 * A user here carries only id, idstr, screen_name, name and profile_image_url. The Weibo API's
	 * user object has many more fields, such as description and followers_count.
	 */
	static Map<String, Object> weiboUser(Map<String, Object> a) {
		Map<String, Object> u = new LinkedHashMap<String, Object>();
		u.put("id", num(a.get("uid"), 0));
		u.put("idstr", str(a.get("uid")));
		u.put("screen_name", a.get("screen_name"));
		u.put("name", a.get("screen_name"));
		u.put("profile_image_url", a.get("profile_image_url"));
		return u;
	}

	private Resp weibo(Req r) throws IOException {
		String p = r.path;
		if (p.startsWith("/2/")) {
			p = p.substring(2);
		}
		if (p.equals("/oauth2/authorize")) {
			return weiboAuthorize(r);
		}
		if (p.equals("/oauth2/default.html")) {
			// the default redirect_uri: the sign-in page reads the token from this address
			return html(200, page("授权完成", "<p>可以返回应用了。</p>"));
		}
		// Any HTTP method is answered here, and only the account's login and password are checked,
		// with client_id neither required nor checked. The Weibo API's access_token endpoint takes
		// a POST and also wants client_id, client_secret and grant_type.
		if (p.equals("/oauth2/access_token")) {
			Map<String, Object> a = weiboBy("login", r.p("username"));
			if (a == null || !str(a.get("password")).equals(r.p("password"))) {
				return weiboError(400, 21325, "invalid_grant", r);
			}
			record("weibo-logins", weiboLogin(a, r));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("access_token", a.get("token"));
			m.put("expires_in", num(weiboAccounts().get("expires_in"), 157679999));
			m.put("uid", str(a.get("uid")));
			return json(m);
		}
		String token = r.p("access_token");
		String auth = r.headers.getFirst("Authorization");
		if (token == null && auth != null && auth.startsWith("OAuth2 ")) {
			token = auth.substring(7).trim();
		}
		if (!p.equals("/statuses/upload.json") && !p.equals("/friendships/friends.json")) {
			return weiboError(404, 10020, "Request Api not found!", r);
		}
		Map<String, Object> me = weiboBy("token", token);
		if (me == null) {
			return weiboError(401, 21332, token == null ? "access_token missing" : "invalid_access_token", r);
		}
		if (p.equals("/statuses/upload.json")) {
			if (!"POST".equals(r.method)) {
				return weiboError(405, 10021, "HTTP method is not suported for this request!", r);
			}
			Part pic = r.files.get("pic");
			String status = r.p("status");
			if (pic == null || pic.bytes.length == 0) {
				return weiboError(400, 10016, r.p("pic") != null ? "pic must be sent as a file part (multipart)"
						: "miss required parameter (pic) , see doc for more info.", r);
			}
			if (isBlank(status)) {
				return weiboError(400, 10016, "miss required parameter (status) , see doc for more info.", r);
			}
			// A picture is judged here only by its first bytes (JPEG, PNG or GIF), and no size
			// limit is applied. The Weibo API also refuses pictures over its size limit.
			if (!isJpeg(pic.bytes) && !isPng(pic.bytes) && !isGif(pic.bytes)) {
				return weiboError(400, 20006, "image size too large or not an image", r);
			}
			long id = seq.incrementAndGet();
			File f = saveUpload("weibo-uploads", pic, String.valueOf(id));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", str(me.get("uid")));
			m.put("id", id);
			m.put("status", status);
			m.put("file", f.getName());
			m.put("bytes", pic.bytes.length);
			m.put("lat", r.p("lat"));
			m.put("lon", r.p("long") != null ? r.p("long") : r.p("lon"));
			m.put("source", r.p("source"));
			record("weibo-uploads", m);
			// The status sent back here carries only created_at, id, idstr, text, original_pic and
			// user. The Weibo API's status for an upload also has fields such as source,
			// thumbnail_pic and bmiddle_pic.
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US).format(new Date()));
			res.put("id", id);
			res.put("idstr", String.valueOf(id));
			res.put("text", status);
			res.put("original_pic", FILE_URL + "uploads/weibo/" + f.getName());
			res.put("user", weiboUser(me));
			return json(res);
		}
		// friendships/friends.json: the friends of uid (or of the token's owner)
		Map<String, Object> owner = isBlank(r.p("uid")) ? me : weiboBy("uid", r.p("uid"));
		if (owner == null && !isBlank(r.p("screen_name"))) {
			owner = weiboBy("screen_name", r.p("screen_name"));
		}
		if (owner == null) {
			return weiboError(400, 20003, "User does not exists!", r);
		}
		List<Object> users = new ArrayList<Object>();
		for (Object o : Json.list(owner.get("friends"))) {
			Map<String, Object> f = weiboBy("uid", str(o));
			if (f != null) {
				users.add(weiboUser(f));
			}
		}
		int count = (int) Math.max(1, Math.min(200, num(r.p("count"), 50)));
		int cursor = (int) Math.max(0, num(r.p("cursor"), 0));
		int from = Math.min(cursor, users.size());
		int to = Math.min(users.size(), from + count);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("users", new ArrayList<Object>(users.subList(from, to)));
		m.put("next_cursor", to < users.size() ? to : 0);
		m.put("previous_cursor", from);
		m.put("total_number", users.size());
		return json(m);
	}

	private static Map<String, Object> weiboLogin(Map<String, Object> a, Req r) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("uid", str(a.get("uid")));
		m.put("client_id", r.p("client_id"));
		m.put("redirect_uri", r.p("redirect_uri"));
		return m;
	}

	private Resp weiboAuthorize(Req r) throws IOException {
		String redirect = r.p("redirect_uri");
		// Any non-blank client_id is accepted here. The Weibo API refuses an app key it does not
		// know.
		if (isBlank(redirect) || isBlank(r.p("client_id"))) {
			return weiboError(400, 21323, "redirect_uri or client_id missing", r);
		}
		String error = null;
		if ("POST".equals(r.method) && r.p("cancel") != null) {
			// the user declined: OAuth2 error redirect
			return redirect(redirect + (redirect.indexOf('?') >= 0 ? "&" : "?")
					+ "error=access_denied&error_code=21330&error_description=" + urlEncode("user denied"));
		}
		if ("POST".equals(r.method) && r.p("userId") != null) {
			Map<String, Object> a = weiboBy("login", r.p("userId"));
			if (a != null && str(a.get("password")).equals(r.p("passwd"))) {
				record("weibo-logins", weiboLogin(a, r));
				// The access_token is handed back whatever response_type the request named. The
				// Weibo API sends an authorisation code instead when response_type is code.
				return redirect(redirect + (redirect.indexOf('?') >= 0 ? "&" : "?") + "access_token="
						+ urlEncode(str(a.get("token"))) + "&expires_in="
						+ num(weiboAccounts().get("expires_in"), 157679999) + "&uid=" + urlEncode(str(a.get("uid"))));
			}
			error = "帐号或密码错误";
		}
		StringBuilder b = new StringBuilder();
		if (error != null) {
			b.append("<p class=\"error\">").append(esc(error)).append("</p>");
		}
		b.append("<form method=\"post\" action=\"/oauth2/authorize\">");
		for (String k : new String[] {"client_id", "redirect_uri", "response_type", "display", "scope", "state"}) {
			if (r.p(k) != null) {
				b.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(r.p(k)))
						.append("\">");
			}
		}
		b.append("<p>帐号 <input name=\"userId\"></p><p>密码 <input type=\"password\" name=\"passwd\"></p>")
				.append("<p><input type=\"submit\" value=\"授权\"> <input type=\"submit\" name=\"cancel\" value=\"取消\"></p></form>");
		return html(200, page("微博授权", b.toString()));
	}

	// ------------------------------------------------------------------ helpers

	private Map<String, Object> dataJson(String name) throws IOException {
		File f = new File(data, name);
		if (!f.isFile()) {
			throw new IOException("data file missing: " + f);
		}
		return Json.obj(Json.parse(readText(f)));
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}

	static byte[] readFile(File f) throws IOException {
		return readAll(new FileInputStream(f));
	}

	static String readText(File f) throws IOException {
		return new String(readFile(f), StandardCharsets.UTF_8);
	}

	static String urlDecode(String s) {
		if (s == null) {
			return null;
		}
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.length() == 0) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
			String v = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
			into.put(k, v);
		}
	}

	static void parseMultipart(Req r) {
		String ct = r.contentType;
		int bi = ct.toLowerCase().indexOf("boundary=");
		if (bi < 0) {
			return;
		}
		String boundary = ct.substring(bi + 9).trim();
		if (boundary.indexOf(';') >= 0) {
			boundary = boundary.substring(0, boundary.indexOf(';'));
		}
		if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
			boundary = boundary.substring(1, boundary.length() - 1);
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] b = r.body;
		int pos = indexOf(b, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
				break;
			}
			start = skipCrlf(b, start);
			int next = indexOf(b, delim, start);
			if (next < 0) {
				break;
			}
			int end = next;
			if (end >= 2 && b[end - 2] == '\r' && b[end - 1] == '\n') {
				end -= 2;
			} else if (end >= 1 && b[end - 1] == '\n') {
				end -= 1;
			}
			int hdrEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int bodyStart = hdrEnd + 4;
			if (hdrEnd < 0 || hdrEnd > end) {
				hdrEnd = indexOf(b, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
				bodyStart = hdrEnd + 2;
			}
			if (hdrEnd >= 0 && hdrEnd <= end) {
				String headers = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
				Part part = new Part();
				for (String line : headers.split("\r?\n")) {
					String low = line.toLowerCase();
					if (low.startsWith("content-disposition:")) {
						part.name = headerParam(line, "name");
						part.filename = headerParam(line, "filename");
					} else if (low.startsWith("content-type:")) {
						part.contentType = line.substring(13).trim();
					}
				}
				part.bytes = Arrays.copyOfRange(b, Math.min(bodyStart, end), end);
				if (part.name != null) {
					if (part.filename != null || (part.contentType != null && !part.contentType.startsWith("text/"))) {
						r.files.put(part.name, part);
					} else {
						r.params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
					}
				}
			}
			pos = next;
		}
	}

	static String headerParam(String line, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(line);
		if (m.find()) {
			return m.group(1);
		}
		m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + name + "=([^;\\s]*)").matcher(line);
		return m.find() ? m.group(1) : null;
	}

	static int skipCrlf(byte[] b, int i) {
		if (i < b.length && b[i] == '\r') {
			i++;
		}
		if (i < b.length && b[i] == '\n') {
			i++;
		}
		return i;
	}

	static int indexOf(byte[] b, byte[] pat, int from) {
		outer: for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) {
				if (b[i + j] != pat[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static boolean isJpeg(byte[] b) {
		return b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
	}

	static boolean isPng(byte[] b) {
		return b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
	}

	static boolean isGif(byte[] b) {
		return b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F';
	}

	static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	static String str(Object o) {
		return o == null ? "" : o instanceof Double && ((Double) o) == Math.rint((Double) o) && !((Double) o).isInfinite()
				? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
	}

	static long num(Object o, long def) {
		if (o instanceof Number) {
			return ((Number) o).longValue();
		}
		try {
			return o == null ? def : (long) Double.parseDouble(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static double dbl(Object o) {
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		try {
			return o == null ? 0 : Double.parseDouble(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Long or Double. */
	static class Json {
		private final String s;
		private int i;

		private Json(String s) {
			this.s = s;
		}

		static Object parse(String s) {
			Json j = new Json(s);
			Object v = j.value();
			j.ws();
			if (j.i != s.length()) {
				throw j.error("trailing text");
			}
			return v;
		}

		@SuppressWarnings("unchecked")
		static Map<String, Object> obj(Object o) {
			return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
		}

		@SuppressWarnings("unchecked")
		static List<Object> list(Object o) {
			return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
		}

		private IllegalArgumentException error(String what) {
			return new IllegalArgumentException("JSON: " + what + " at " + i);
		}

		private void ws() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		private Object value() {
			ws();
			if (i >= s.length()) {
				throw error("unexpected end");
			}
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				ws();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				while (true) {
					ws();
					String k = string();
					ws();
					expect(':');
					m.put(k, value());
					ws();
					if (s.charAt(i) == ',') {
						i++;
					} else {
						expect('}');
						return m;
					}
				}
			} else if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				ws();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				while (true) {
					l.add(value());
					ws();
					if (s.charAt(i) == ',') {
						i++;
					} else {
						expect(']');
						return l;
					}
				}
			} else if (c == '"') {
				return string();
			} else if (s.startsWith("true", i)) {
				i += 4;
				return Boolean.TRUE;
			} else if (s.startsWith("false", i)) {
				i += 5;
				return Boolean.FALSE;
			} else if (s.startsWith("null", i)) {
				i += 4;
				return null;
			}
			int st = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			String n = s.substring(st, i);
			if (n.length() == 0) {
				throw error("unexpected '" + c + "'");
			}
			if (n.indexOf('.') < 0 && n.indexOf('e') < 0 && n.indexOf('E') < 0) {
				return Long.parseLong(n);
			}
			return Double.parseDouble(n);
		}

		private void expect(char c) {
			if (i >= s.length() || s.charAt(i) != c) {
				throw error("expected '" + c + "'");
			}
			i++;
		}

		private String string() {
			expect('"');
			StringBuilder b = new StringBuilder();
			while (true) {
				char c = s.charAt(i++);
				if (c == '"') {
					return b.toString();
				}
				if (c != '\\') {
					b.append(c);
					continue;
				}
				char e = s.charAt(i++);
				switch (e) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
				default: b.append(e);
				}
			}
		}

		static String write(Object o) {
			StringBuilder b = new StringBuilder();
			write(o, b);
			return b.toString();
		}

		@SuppressWarnings("unchecked")
		private static void write(Object o, StringBuilder b) {
			if (o == null) {
				b.append("null");
			} else if (o instanceof String) {
				b.append('"');
				String s = (String) o;
				for (int k = 0; k < s.length(); k++) {
					char c = s.charAt(k);
					if (c == '"' || c == '\\') {
						b.append('\\').append(c);
					} else if (c == '\n') {
						b.append("\\n");
					} else if (c == '\r') {
						b.append("\\r");
					} else if (c == '\t') {
						b.append("\\t");
					} else if (c < 0x20) {
						b.append(String.format("\\u%04x", (int) c));
					} else {
						b.append(c);
					}
				}
				b.append('"');
			} else if (o instanceof Map) {
				b.append('{');
				boolean first = true;
				for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
					if (!first) {
						b.append(',');
					}
					first = false;
					write(e.getKey(), b);
					b.append(':');
					write(e.getValue(), b);
				}
				b.append('}');
			} else if (o instanceof List) {
				b.append('[');
				boolean first = true;
				for (Object e : (List<Object>) o) {
					if (!first) {
						b.append(',');
					}
					first = false;
					write(e, b);
				}
				b.append(']');
			} else {
				b.append(String.valueOf(o));
			}
		}
	}
}
