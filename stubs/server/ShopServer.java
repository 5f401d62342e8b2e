package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop backend at http://www.shop.example (the app's API under /app/..., product,
 * advert and cookbook images, description and steps pages, the update file) and the two pages on
 * http://www.harbor.example (help, about us), which can't be had. It listens on 127.0.0.1:80, and on
 * 443 with TLS for the calls that carry a password; the hosts file points both names there. The SMS gateway is part of it: codes are written to
 * System.out and readable through {@link #lastSmsCode}. Data lives in memory, seeded from
 * /server/seed.json (see {@link Store}).
 */
public class ShopServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
	private static HttpServer server;
	private static volatile Store store;

	/** Starts the server once per JVM on 127.0.0.1:80 (HTTP) and 443 (HTTPS), on daemon threads. */
	public static synchronized void start() {
		if (server != null) return;
		if (store == null) store = new Store();
		Throwable[] error = new Throwable[1];
		// the dispatcher thread inherits daemon status from the thread that starts the server
		Thread starter = new Thread(() -> {
			try {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
				HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
				tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
				ExecutorService pool = Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "shop-server");
					t.setDaemon(true);
					return t;
				});
				for (HttpServer each : new HttpServer[] { s, tls }) {
					each.createContext("/", ShopServer::serve);
					each.setExecutor(pool);
					each.start();
				}
				server = s;
			} catch (Throwable t) {
				error[0] = t;
			}
		});
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (error[0] != null) throw new IllegalStateException("shop server could not start on 127.0.0.1:80 and 443", error[0]);
		System.out.println("[ShopServer] listening on 127.0.0.1:80 and 443");
	}

	/** TLS with the stand-in's own certificate for www.shop.example (shop.p12), which the tests' JVM trusts. */
	private static SSLContext sslContext() throws Exception {
		char[] password = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = ShopServer.class.getResourceAsStream("/server/shop.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	/** Reseeds the store from seed.json: accounts, orders, follows and SMS codes start afresh. */
	public static synchronized void reset() {
		store = new Store();
	}

	/** The last SMS code sent to this mobile (register or forgot password), or null. */
	public static String lastSmsCode(String mobile) {
		return store == null ? null : store.lastCode(mobile);
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		new CountDownLatch(1).await();
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
			String path = ex.getRequestURI().getPath();
			System.out.println("[ShopServer] " + ex.getRequestMethod() + " " + host + path);
			Store st = store;
			if (host.equals("www.harbor.example")) {
				String page = path.startsWith("/app/item/") ? st.staticPage(path.substring(10)) : null;
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? null : html(page));
			} else if (path.startsWith("/app/")) {
				Map<String, String> q = params(ex);
				if (q.containsKey("password") && !(ex instanceof HttpsExchange)) {
					// a password is taken over TLS only
					send(ex, 403, "text/plain", null);
					return;
				}
				JsonObject reply;
				try {
					reply = st.handle(path, q);
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = new JsonObject();
					reply.addProperty("result", 103);
				}
				send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
						reply == null ? null : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else if (path.matches("/img/[a-z0-9_]+\\.png")) {
				send(ex, 200, "image/png", IMAGES.computeIfAbsent(path.substring(5, path.length() - 4), ShopServer::png));
			} else if (path.matches("/page/(product|cook)/\\d+\\.html")) {
				String[] p = path.split("[/.]");
				String page = st.page(p[2], p[3]);
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? null : html(page));
			} else if (path.equals(URI.create(st.config("updateUrl")).getPath())) {
				send(ex, 200, "application/vnd.android.package-archive", updateFile(st.config("version")));
			} else {
				send(ex, 404, "text/plain", null);
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		if (body == null) body = "Not Found".getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Query string and form body (application/x-www-form-urlencoded, UTF-8); a missing, bare or empty name reads as "". */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>() {
			@Override
			public String get(Object key) {
				return getOrDefault(key, "");
			}
		};
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (part.isEmpty()) continue;
			int eq = part.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
			q.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	private static byte[] html(String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
				+ body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** A placeholder image: one solid colour picked from the name; adverts wide, the splash tall. */
	private static byte[] png(String name) {
		int w = name.startsWith("ad") ? 640 : name.startsWith("top") ? 320 : name.equals("lead") ? 480 : 200;
		int h = name.startsWith("ad") ? 260 : name.equals("lead") ? 800 : 200;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** The update package: a small archive naming the version. */
	private static byte[] updateFile(String version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(("update " + version + "\n").getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}
