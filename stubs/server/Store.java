package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop backend's data and rules (the real server can't be had): users, SMS codes,
 * catalogue, cookbooks, regions, carts, orders and follows, kept in memory and seeded from
 * /server/seed.json. {@link ShopServer} hands every /app/... request to {@link #handle}.
 * Replies follow the client's envelope: result 1 with data, result 0 with msg.
 */
class Store {

	private final JsonObject seed, cfg;
	private final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
			cookbooks = new LinkedHashMap<>(), cookCats = new LinkedHashMap<>();
	private final List<JsonObject> users = new ArrayList<>(), orders = new ArrayList<>();
	/** customer_id -> followed "type:id" keys, oldest first */
	private final Map<String, Set<String>> follows = new HashMap<>();
	/** "reg:mobile" / "pwd:mobile" -> {code, expiry millis} */
	private final Map<String, String[]> codes = new HashMap<>();
	private final Map<String, String> lastCodes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextOrderId = 5001;

	Store() {
		Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8);
		seed = JsonParser.parseReader(in).getAsJsonObject();
		cfg = seed.getAsJsonObject("config");
		index("products", products);
		index("categories", categories);
		index("cookbooks", cookbooks);
		index("cook_categories", cookCats);
		for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject().deepCopy());
		long now = System.currentTimeMillis() / 1000;
		for (JsonElement e : seed.getAsJsonArray("orders")) {
			JsonObject so = e.getAsJsonObject();
			JsonObject u = find(users, "customer_id", str(so, "customer_id"));
			List<Line> lines = new ArrayList<>();
			for (JsonElement l : so.getAsJsonArray("lines")) {
				JsonArray a = l.getAsJsonArray();
				JsonObject p = products.get(a.get(0).getAsString());
				lines.add(new Line(p, unit(p, a.get(1).getAsString()), Integer.parseInt(a.get(2).getAsString())));
			}
			JsonObject o = newOrder(u, true, lines, str(so, "paymenttype"), "0", u.getAsJsonObject("receiver"),
					now - Long.parseLong(str(so, "days_ago")) * 86400);
			o.addProperty("state", str(so, "state"));
			if (!"unpaid".equals(str(so, "state"))) o.addProperty("paid", str(o, "total"));
		}
	}

	private void index(String key, Map<String, JsonObject> map) {
		for (JsonElement e : seed.getAsJsonArray(key)) map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
	}

	/** Paths that answer only a logged-in customer (a matching uid and customer_id). */
	private static final Set<String> LOGIN_PATHS = new HashSet<>(Arrays.asList("/app/uc/password", "/app/uc/myinfo",
			"/app/cart/receiverinfo", "/app/uc/receiveinfo", "/app/uc/dofollow", "/app/uc/follow", "/app/cart/order_trade",
			"/app/cart/addorder", "/app/alipay/pay", "/app/uc/orderlist", "/app/uc/orderinfo", "/app/uc/oftenpro"));

	/** The reply to one /app/... call, or null when the path is not served. */
	synchronized JsonObject handle(String path, Map<String, String> q) {
		switch (path) {
		case "/app/uc/reg_on": return ok(obj("reg_on", str(cfg, "reg_on")));
		case "/app/uc/getchecknumber": return sendCode("reg", q.get("mobile"));
		case "/app/uc/getpasswordmsns": return sendCode("pwd", q.get("mobile"));
		case "/app/uc/register": return register(q);
		case "/app/uc/login": return login(q);
		case "/app/uc/forgotpwd": return forgotPassword(q);
		case "/app/uc/logout": return ok();
		case "/app/uc/version": return ok(obj("version", str(cfg, "version"), "updateUrl", str(cfg, "updateUrl")));
		case "/app/home/per_page": return ok(obj("per_page_pro", str(cfg, "per_page_pro"), "per_page_myord", str(cfg, "per_page_myord"),
				"per_page_follow", str(cfg, "per_page_follow"), "per_page_often", str(cfg, "per_page_often"), "outtime", str(cfg, "outtime"),
				"reg_on", str(cfg, "reg_on"), "lead_img", str(cfg, "lead_img"), "id", str(cfg, "lead_id"), "type", str(cfg, "lead_type")));
		case "/app/home/index_ad": return okList(seed.getAsJsonObject("home").getAsJsonArray("ads"));
		case "/app/home/index_top": return okList(seed.getAsJsonObject("home").getAsJsonArray("top"));
		case "/app/home/index_middle": return okList(seed.getAsJsonObject("home").getAsJsonArray("middle"));
		case "/app/item/getprovince": return regions("provinces", null, "province_id", "province_name");
		case "/app/item/getcity": return regions("cities", q.get("province_id"), "city_id", "city_name");
		case "/app/item/getdistrict": return regions("districts", q.get("city_id"), "county_id", "county_name");
		case "/app/item/first_ategory": return categories(categories, "0", true);
		case "/app/item/second_ategory": return categories(categories, q.get("cat_id"), true);
		case "/app/cookbook/first_ategory": return categories(cookCats, "0", false);
		case "/app/cookbook/second_ategory": return categories(cookCats, q.get("cat_id"), false);
		case "/app/search": return search(q);
		case "/app/item": return item(q);
		case "/app/cookbook": return cookbooks(q);
		case "/app/cookbook/cookdetail": return cookDetail(q);
		case "/app/cart": return cart(q);
		default:
		}
		if (!LOGIN_PATHS.contains(path)) return null;
		JsonObject u = find(users, "uid", q.get("uid"));
		if (u == null || q.get("customer_id").isEmpty() || !q.get("customer_id").equals(str(u, "customer_id"))) return fail("请先登录");
		switch (path) {
		case "/app/uc/password": return changePassword(u, q);
		case "/app/uc/myinfo": return myInfo(u, q);
		case "/app/cart/receiverinfo": return ok(receiverInfo(u, u.getAsJsonObject("receiver")));
		case "/app/uc/receiveinfo": return saveReceiver(u, q);
		case "/app/uc/dofollow": return doFollow(u, q);
		case "/app/uc/follow": return followList(u, q);
		case "/app/cart/order_trade": return orderTrade(u, q);
		case "/app/cart/addorder": return addOrder(u, q);
		case "/app/alipay/pay": return pay(u, q);
		case "/app/uc/orderlist": return q.get("order_id").isEmpty() ? orderList(u, q) : orderAction(u, q.get("order_id"), "confirm");
		case "/app/uc/orderinfo": return q.get("do").isEmpty() ? orderDetail(u, q) : orderAction(u, q.get("order_id"), q.get("do"));
		case "/app/uc/oftenpro": return oftenPro(u);
		default: return null;
		}
	}

	// ---- account ----

	private JsonObject sendCode(String purpose, String mobile) {
		boolean known = find(users, "username", mobile) != null;
		if (mobile.isEmpty()) return fail("请输入手机号");
		if ("reg".equals(purpose) && known) return fail("该手机号已注册");
		if ("pwd".equals(purpose) && !known) return fail("该手机号未注册");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(purpose + ":" + mobile, new String[] { code,
				String.valueOf(System.currentTimeMillis() + Long.parseLong(str(cfg, "sms_valid_minutes")) * 60000) });
		lastCodes.put(mobile, code);
		System.out.println("[SMS] to " + mobile + ": " + ("reg".equals(purpose) ? "注册" : "找回密码") + "验证码 " + code);
		return ok();
	}

	/** Checks and uses up a code sent by {@link #sendCode}. */
	private boolean useCode(String purpose, String mobile, String code) {
		String[] c = codes.get(purpose + ":" + mobile);
		if (c == null || !c[0].equals(code) || System.currentTimeMillis() > Long.parseLong(c[1])) return false;
		codes.remove(purpose + ":" + mobile);
		return true;
	}

	private JsonObject register(Map<String, String> q) {
		String mobile = q.get("mobile");
		if (mobile.isEmpty() || q.get("password").isEmpty()) return fail("请输入手机号和密码");
		if (find(users, "username", mobile) != null) return fail("该手机号已注册");
		if ("1".equals(str(cfg, "reg_on")) && !useCode("reg", mobile, q.get("mobilecode"))) return fail("验证码错误");
		int uid = 0, cid = 0;
		for (JsonObject u : users) {
			uid = Math.max(uid, Integer.parseInt(str(u, "uid")));
			cid = Math.max(cid, Integer.parseInt(str(u, "customer_id")));
		}
		JsonObject u = obj("uid", "" + (uid + 1), "customer_id", "" + (cid + 1), "username", mobile, "password", q.get("password"),
				"customer_type", "C", "powergroup_id", "1", "account", "0.00", "freezemoney", "0.00", "uniquecode", q.get("uniquecode"));
		u.add("receiver", obj("receiver", "", "receivertel", "", "province", "", "city", "", "district", "", "receiveaddress", ""));
		u.add("info", obj("contact", "", "mobile", mobile, "fax", "", "address", "", "email", ""));
		users.add(u);
		return ok(obj("uid", str(u, "uid"), "customer_id", str(u, "customer_id")));
	}

	private JsonObject login(Map<String, String> q) {
		JsonObject u = find(users, "username", q.get("username"));
		if (u == null || !str(u, "password").equals(q.get("password"))) return fail("用户名或密码错误");
		return ok(obj("uid", str(u, "uid"), "customer_id", str(u, "customer_id"), "username", str(u, "username"),
				"truename", str(u.getAsJsonObject("info"), "contact"), "customer_type", str(u, "customer_type"),
				"powergroup_id", str(u, "powergroup_id")));
	}

	private JsonObject forgotPassword(Map<String, String> q) {
		JsonObject u = find(users, "username", q.get("mobile"));
		if (u == null) return fail("该手机号未注册");
		if (q.get("password").isEmpty()) return fail("请输入新密码");
		if (!useCode("pwd", q.get("mobile"), q.get("checknumber"))) return fail("验证码错误");
		u.addProperty("password", q.get("password"));
		return ok();
	}

	private JsonObject changePassword(JsonObject u, Map<String, String> q) {
		if (!str(u, "password").equals(q.get("oldpassword"))) return fail("原密码错误");
		if (q.get("password").isEmpty() || !q.get("password").equals(q.get("password_check"))) return fail("两次输入的密码不一致");
		u.addProperty("password", q.get("password"));
		return ok();
	}

	/** Saves contact details when contact or mobile is given; always answers the stored details. */
	private JsonObject myInfo(JsonObject u, Map<String, String> q) {
		JsonObject info = u.getAsJsonObject("info");
		if (!q.get("contact").isEmpty() || !q.get("mobile").isEmpty())
			for (String k : new String[] { "contact", "mobile", "fax", "address", "email" }) info.addProperty(k, q.get(k));
		JsonArray a = new JsonArray();
		a.add(info.deepCopy());
		return ok(a);
	}

	private JsonObject saveReceiver(JsonObject u, Map<String, String> q) {
		if (!str(u, "password").equals(q.get("password"))) return fail("密码错误");
		JsonObject r = new JsonObject();
		for (String k : new String[] { "receiver", "receivertel", "province", "city", "district", "receiveaddress" }) r.addProperty(k, q.get(k));
		u.add("receiver", r);
		return ok();
	}

	private JsonObject receiverInfo(JsonObject u, JsonObject r) {
		JsonObject o = r.deepCopy();
		o.addProperty("province_name", regionName("provinces", str(r, "province")));
		o.addProperty("city_name", regionName("cities", str(r, "city")));
		o.addProperty("district_name", regionName("districts", str(r, "district")));
		o.addProperty("account", str(u, "account"));
		o.addProperty("freezemoney", str(u, "freezemoney"));
		o.addProperty("type", str(u, "customer_type"));
		return o;
	}

	// ---- catalogue, regions, cookbooks ----

	private JsonObject regions(String key, String parent, String idKey, String nameKey) {
		JsonArray a = new JsonArray();
		for (JsonElement e : seed.getAsJsonObject("regions").getAsJsonArray(key)) {
			JsonObject r = e.getAsJsonObject();
			if (parent == null || parent.equals(str(r, "parent_id"))) a.add(obj(idKey, str(r, "id"), nameKey, str(r, "name")));
		}
		return ok(a);
	}

	private String regionName(String key, String id) {
		for (JsonElement e : seed.getAsJsonObject("regions").getAsJsonArray(key))
			if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
		return "";
	}

	/** The children of parent; is_end_cat "1" when a category has no children. */
	private JsonObject categories(Map<String, JsonObject> all, String parent, boolean withPic) {
		JsonArray a = new JsonArray();
		for (JsonObject c : all.values()) {
			if (!parent.equals(str(c, "parent_id"))) continue;
			JsonObject o = obj("id", str(c, "id"), "parent_id", parent, "name", str(c, "name"), "is_end_cat", children(all, str(c, "id")).size() == 1 ? "1" : "0");
			if (withPic) {
				o.addProperty("pic_url", str(c, "pic_url"));
				o.addProperty("img", str(c, "pic_url"));
			}
			a.add(o);
		}
		return ok(a);
	}

	/** id and all its descendants */
	private Set<String> children(Map<String, JsonObject> all, String id) {
		Set<String> ids = new LinkedHashSet<>();
		ids.add(id);
		for (boolean grew = true; grew;) {
			grew = false;
			for (JsonObject c : all.values()) grew |= ids.contains(str(c, "parent_id")) && ids.add(str(c, "id"));
		}
		return ids;
	}

	/** Keyword search when q is given, else the products of cat_id and its subcategories sorted by sort. */
	private JsonObject search(Map<String, String> q) {
		boolean p = isP(q);
		String kw = q.get("q");
		Set<String> cats = children(categories, q.get("cat_id"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject pr : products.values())
			if (!kw.isEmpty() ? (str(pr, "name") + str(pr, "longname") + str(pr, "pno")).contains(kw) : cats.contains(str(pr, "cat_id"))) found.add(pr);
		String sort = kw.isEmpty() ? q.get("sort") : "";
		if ("rq".equals(sort)) found.sort((a, b) -> Integer.parseInt(str(b, "salesvolume")) - Integer.parseInt(str(a, "salesvolume")));
		if ("xp".equals(sort)) found.sort((a, b) -> Long.compare(Long.parseLong(str(b, "adddate")), Long.parseLong(str(a, "adddate"))));
		if ("pu".equals(sort)) found.sort((a, b) -> price(unit(a, ""), p).compareTo(price(unit(b, ""), p)));
		JsonArray a = new JsonArray();
		for (JsonObject pr : page(found, q.get("page"), kw.isEmpty() || q.get("pagesize").isEmpty() ? cfgInt("per_page_pro") : Integer.parseInt(q.get("pagesize"))))
			a.add(productItem(pr, p));
		return ok(a);
	}

	private JsonObject item(Map<String, String> q) {
		JsonObject pr = products.get(q.get("pid"));
		if (pr == null) return fail("该商品不存在");
		JsonObject o = productItem(pr, isP(q));
		o.add("unit", o.remove("unit_list"));
		JsonArray photos = new JsonArray(), guige = new JsonArray();
		for (JsonElement e : pr.getAsJsonArray("photos")) photos.add(obj("atturl", e.getAsString(), "tag", ""));
		for (JsonElement e : pr.getAsJsonArray("units")) guige.add(str(e.getAsJsonObject(), "guige"));
		o.add("arr_photo", photos);
		o.add("guige", guige);
		for (String k : new String[] { "material", "shelflife", "salesvolume", "adddate", "detail_url" }) o.addProperty(k, str(pr, k));
		o.addProperty("intro", str(pr, "description"));
		o.addProperty("collect", followed(q.get("customer_id"), "1:" + str(pr, "id")) ? "1" : "0");
		return ok(o);
	}

	/** A ProductListBean: the default unit's price by customer type, and all units. */
	private JsonObject productItem(JsonObject pr, boolean p) {
		JsonObject def = unit(pr, "");
		JsonObject o = obj("id", str(pr, "id"), "name", str(pr, "name"), "longname", str(pr, "longname"), "pno", str(pr, "pno"),
				"mainimg", str(pr, "mainimg"), "price", money(price(def, p)), "perunit", str(def, "unit_id"), "unit_id", str(def, "unit_id"),
				"tag", str(pr, "tag"), "recommend", str(pr, "recommend"));
		o.add("type", new JsonArray());
		JsonArray units = new JsonArray();
		for (JsonElement e : pr.getAsJsonArray("units")) {
			JsonObject un = e.getAsJsonObject();
			units.add(obj("id", str(pr, "id") + str(un, "unit_id"), "product_id", str(pr, "id"), "unit_id", str(un, "unit_id"),
					"unit_name", unitName(str(un, "unit_id")), "guige", str(un, "guige"), "perunit", str(un, "unit_id"),
					"price", money(price(un, p)), "aprice", str(un, "aprice"), "normalprice", str(un, "normalprice")));
		}
		o.add("unit_list", units);
		return o;
	}

	private JsonObject cookbooks(Map<String, String> q) {
		Set<String> cats = q.get("type").isEmpty() ? cookCats.keySet() : children(cookCats, q.get("type"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : cookbooks.values())
			if (cats.contains(str(c, "cat_id")) && (str(c, "cook_name") + str(c, "title") + str(c, "introduction")).contains(q.get("keyword"))) found.add(c);
		JsonArray a = new JsonArray();
		for (JsonObject c : page(found, q.get("page"), cfgInt("per_page_pro")))
			a.add(obj("id", str(c, "id"), "cook_name", str(c, "cook_name"), "mainimg", str(c, "mainimg"), "attribute", str(c, "attribute"), "cost_price", str(c, "cost_price")));
		return ok(a);
	}

	private JsonObject cookDetail(Map<String, String> q) {
		JsonObject c = cookbooks.get(q.get("id"));
		if (c == null) return fail("该菜谱不存在");
		JsonObject user = find(users, "customer_id", q.get("customer_id"));
		boolean p = user != null && "P".equals(str(user, "customer_type"));
		JsonObject o = cookItem(c);
		o.addProperty("do_step", "http://www.shop.example/page/cook/" + str(c, "id") + ".html");
		o.addProperty("follow", followed(q.get("customer_id"), "2:" + str(c, "id")) ? "1" : "0");
		JsonArray list = new JsonArray();
		StringBuilder ids = new StringBuilder(), dosage = new StringBuilder();
		for (JsonElement e : c.getAsJsonArray("products")) {
			JsonObject ing = e.getAsJsonObject(), pr = products.get(str(ing, "id")), un = unit(pr, "3");
			list.add(obj("id", str(pr, "id"), "mainimg", str(pr, "mainimg"), "name", str(pr, "name"), "yongliang", str(ing, "yongliang"),
					"chengben", str(ing, "chengben"), "pno", str(pr, "pno"), "guige", str(un, "guige"), "unit_price", money(price(un, p)), "progroup", ""));
			ids.append(ids.length() > 0 ? "," : "").append(str(pr, "id"));
			dosage.append(dosage.length() > 0 ? "," : "").append(str(ing, "yongliang"));
		}
		o.addProperty("product_ids", ids.toString());
		o.addProperty("product_dosage", dosage.toString());
		o.add("product_list", list);
		return ok(o);
	}

	private JsonObject cookItem(JsonObject c) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "cook_name", "title", "introduction", "attribute", "cost_price", "price", "cooktime",
				"flavor", "craftwork", "accessories", "rank", "comment", "adddate", "mainimg" }) o.addProperty(k, str(c, k));
		o.addProperty("type_ids", str(c, "cat_id"));
		o.addProperty("channel", str(c, "channel"));
		return o;
	}

	// ---- follows ----

	private boolean followed(String cid, String key) {
		return follows.containsKey(cid) && follows.get(cid).contains(key);
	}

	private JsonObject doFollow(JsonObject u, Map<String, String> q) {
		String type = q.get("type"), id = q.get("pid");
		if (!("1".equals(type) ? products : "2".equals(type) ? cookbooks : new HashMap<String, JsonObject>()).containsKey(id))
			return fail("收藏对象不存在");
		Set<String> set = follows.computeIfAbsent(str(u, "customer_id"), k -> new LinkedHashSet<>());
		if ("1".equals(q.get("status"))) set.add(type + ":" + id);
		else if ("0".equals(q.get("status"))) set.remove(type + ":" + id);
		else return fail("参数错误");
		return ok();
	}

	/** Newest follow first; an empty page is answered with empty data ("数据为空"). */
	private JsonObject followList(JsonObject u, Map<String, String> q) {
		String type = q.get("type");
		List<String> ids = new ArrayList<>();
		for (String k : follows.getOrDefault(str(u, "customer_id"), new LinkedHashSet<>()))
			if (k.startsWith(type + ":")) ids.add(0, k.substring(2));
		JsonArray list = new JsonArray();
		boolean p = "P".equals(str(u, "customer_type"));
		for (String id : page(ids, q.get("page"), cfgInt("per_page_follow"))) {
			if ("2".equals(type)) {
				list.add(cookItem(cookbooks.get(id)));
				continue;
			}
			JsonObject o = productItem(products.get(id), p);
			o.add("unit", o.remove("unit_list"));
			list.add(o);
		}
		if (list.size() == 0) return ok(new JsonObject());
		JsonObject data = new JsonObject();
		if ("1".equals(type)) data.addProperty("customer_type", str(u, "customer_type"));
		data.add("list", list);
		return ok(data);
	}

	// ---- cart and orders ----

	private static final class Line {
		final JsonObject product, unit;
		final int count;

		Line(JsonObject product, JsonObject unit, int count) {
			this.product = product;
			this.unit = unit;
			this.count = count;
		}
	}

	/** cart_list: [{"product_id":"12","pcount":"3","product_unit":"3"},...]; unknown products and counts below 1 are left out. */
	private List<Line> parseCart(String json) {
		List<Line> lines = new ArrayList<>();
		for (JsonElement e : JsonParser.parseString(json.isEmpty() ? "[]" : json).getAsJsonArray()) {
			JsonObject l = e.getAsJsonObject();
			JsonObject pr = products.get(str(l, "product_id"));
			int n = Integer.parseInt(str(l, "pcount").isEmpty() ? "0" : str(l, "pcount"));
			if (pr != null && n > 0) lines.add(new Line(pr, unit(pr, str(l, "product_unit")), n));
		}
		return lines;
	}

	private JsonObject cartLine(Line l, boolean p, boolean unitName) {
		BigDecimal price = price(l.unit, p);
		return obj("product_id", str(l.product, "id"), "name", str(l.product, "name"), "pno", str(l.product, "pno"), "mainimg", str(l.product, "mainimg"),
				"guige", str(l.unit, "guige"), "pcount", "" + l.count, "product_unit", unitName ? unitName(str(l.unit, "unit_id")) : str(l.unit, "unit_id"),
				"saleprice", money(price), "zprice", money(price.multiply(new BigDecimal(l.count))));
	}

	/** Prices the device's cart: one line per known product, unit shown by name. */
	private JsonObject cart(Map<String, String> q) {
		List<Line> lines;
		try {
			lines = parseCart(q.get("cart_list"));
		} catch (RuntimeException e) {
			return fail("购物车数据格式不正确");
		}
		JsonArray a = new JsonArray();
		for (Line l : lines) a.add(cartLine(l, isP(q), true));
		return ok(a);
	}

	private JsonObject orderTrade(JsonObject u, Map<String, String> q) {
		List<Line> lines;
		try {
			lines = parseCart(q.get("cart_list"));
		} catch (RuntimeException e) {
			return fail("购物车数据格式不正确");
		}
		boolean p = "P".equals(str(u, "customer_type"));
		JsonObject t = newOrder(u, false, lines, "", "0", u.getAsJsonObject("receiver"), 0);
		JsonArray list = new JsonArray();
		int pieces = 0, other = 0;
		for (Line l : lines) {
			list.add(cartLine(l, p, false));
			if ("3".equals(str(l.unit, "unit_id"))) pieces += l.count;
			else other += l.count;
		}
		JsonObject o = obj("customer_type", str(u, "customer_type"), "total_price", str(t, "goods"), "freight", str(t, "freight"),
				"rebate", str(t, "rebate"), "zong_price", str(t, "total"), "total_count", "" + pieces, "total_other", "" + other);
		o.add("customer_info", receiverInfo(u, u.getAsJsonObject("receiver")));
		o.add("product_list", list);
		return ok(o);
	}

	/** Prices lines for user u and, when keep is true, stores the new unpaid order. */
	private JsonObject newOrder(JsonObject u, boolean keep, List<Line> lines, String paymentType, String useAccount, JsonObject receiver, long time) {
		boolean p = "P".equals(str(u, "customer_type"));
		BigDecimal goods = BigDecimal.ZERO;
		JsonArray ls = new JsonArray();
		for (Line l : lines) {
			BigDecimal price = price(l.unit, p);
			goods = goods.add(price.multiply(new BigDecimal(l.count)));
			ls.add(obj("product_id", str(l.product, "id"), "unit_id", str(l.unit, "unit_id"), "pcount", "" + l.count, "price", money(price)));
		}
		BigDecimal freight = lines.isEmpty() || goods.compareTo(new BigDecimal(str(cfg, "free_freight_over"))) >= 0 ? BigDecimal.ZERO : new BigDecimal(str(cfg, "freight"));
		JsonObject o = obj("id", "" + nextOrderId, "customer_id", str(u, "customer_id"), "adddate", "" + time,
				"paymenttype", paymentType, "useaccount", useAccount, "goods", money(goods), "freight", money(freight), "rebate", "0.00",
				"total", money(goods.add(freight)), "paid", "0.00", "state", "unpaid");
		o.add("receiver", receiver.deepCopy());
		o.add("lines", ls);
		if (keep) {
			nextOrderId++;
			orders.add(o);
		}
		return o;
	}

	private JsonObject addOrder(JsonObject u, Map<String, String> q) {
		List<Line> lines;
		try {
			lines = parseCart(q.get("cart_list"));
		} catch (RuntimeException e) {
			return fail("购物车数据格式不正确");
		}
		if (lines.isEmpty()) return fail("请选择要结算的商品");
		if (!q.get("paymenttype").matches("[1-4]")) return fail("请选择支付方式");
		JsonObject r = new JsonObject();
		for (String k : new String[] { "receiver", "receivertel", "province", "city", "district", "receiveaddress" }) {
			if (q.get(k).isEmpty()) return fail("请编辑收货人信息");
			r.addProperty(k, q.get(k));
		}
		JsonObject o = newOrder(u, true, lines, q.get("paymenttype"), "1".equals(q.get("useaccount")) ? "1" : "0", r, System.currentTimeMillis() / 1000);
		return ok(obj("order_id", str(o, "id"), "paymenttype", str(o, "paymenttype"), "useaccount", str(o, "useaccount")));
	}

	/**
	 * Pays an unpaid order: with useaccount "1" the balance is used first; if it covers the rest the
	 * order is paid and data is []. Otherwise the payment data for the order's payment type is answered
	 * (online, cash, POS or bank transfer; the transfer accounts for type 4) and the order stays unpaid.
	 */
	private JsonObject pay(JsonObject u, Map<String, String> q) {
		JsonObject o = order(u, q.get("order_id"));
		if (o == null) return fail("订单不存在");
		if (!"unpaid".equals(str(o, "state"))) return fail("该订单不是待付款订单");
		if (q.get("paymenttype").matches("[1-4]")) o.addProperty("paymenttype", q.get("paymenttype"));
		BigDecimal due = due(o);
		if ("1".equals(q.get("useaccount"))) {
			BigDecimal usable = new BigDecimal(str(u, "account")).subtract(new BigDecimal(str(u, "freezemoney"))).max(BigDecimal.ZERO);
			BigDecimal take = usable.min(due);
			u.addProperty("account", money(new BigDecimal(str(u, "account")).subtract(take)));
			o.addProperty("paid", money(new BigDecimal(str(o, "paid")).add(take)));
			o.addProperty("useaccount", "1");
			due = due.subtract(take);
			System.out.println("[ShopServer] order " + str(o, "id") + ": " + money(take) + " paid from the balance of customer " + str(u, "customer_id"));
		}
		if (due.signum() == 0) {
			o.addProperty("state", "paid");
			return ok(new JsonArray());
		}
		JsonArray lines = o.getAsJsonArray("lines");
		String name = str(products.get(str(lines.get(0).getAsJsonObject(), "product_id")), "name") + (lines.size() > 1 ? "等" + lines.size() + "种商品" : "");
		JsonObject r = o.getAsJsonObject("receiver");
		JsonObject d = obj("paymenttype", str(o, "paymenttype"), "pid", str(o, "id"), "orderId", str(o, "id"), "orderAmount", money(due),
				"productName", name, "productNum", "" + lines.size(), "productDesc", name, "customer_type", str(u, "customer_type"),
				"orderTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(Long.parseLong(str(o, "adddate")) * 1000)),
				"payerName", str(r, "receiver"), "payerContact", str(r, "receivertel"), "address", str(r, "receiveaddress"));
		if ("4".equals(str(o, "paymenttype"))) d.add("asa_bank", seed.getAsJsonArray("banks").deepCopy());
		return ok(d);
	}

	private JsonObject order(JsonObject u, String id) {
		for (JsonObject o : orders) if (str(o, "id").equals(id) && str(o, "customer_id").equals(str(u, "customer_id"))) return o;
		return null;
	}

	private static BigDecimal due(JsonObject o) {
		return new BigDecimal(str(o, "total")).subtract(new BigDecimal(str(o, "paid")));
	}

	private static final String[] STATES = { "unpaid", "paid", "shipped", "done", "cancelled" };
	private static final String[] ISPRICE = { "0", "1", "2", "1", "3" };
	private static final String[] LABELS = { "待付款", "待发货", "已发货", "已完成", "已取消" };

	private static int state(JsonObject o) {
		return Arrays.asList(STATES).indexOf(str(o, "state"));
	}

	/** The customer's orders, newest first, cancelled ones left out. */
	private JsonObject orderList(JsonObject u, Map<String, String> q) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject o : orders) if (str(o, "customer_id").equals(str(u, "customer_id")) && !"cancelled".equals(str(o, "state"))) mine.add(0, o);
		mine.sort((a, b) -> Long.compare(Long.parseLong(str(b, "adddate")), Long.parseLong(str(a, "adddate"))));
		boolean p = "P".equals(str(u, "customer_type"));
		JsonArray a = new JsonArray();
		for (JsonObject o : page(mine, q.get("page"), cfgInt("per_page_myord"))) {
			JsonObject item = obj("order_id", str(o, "id"), "price", str(o, "total"), "adddate", str(o, "adddate"),
					"isprice", ISPRICE[state(o)], "step", LABELS[state(o)]);
			JsonArray ps = new JsonArray();
			for (JsonElement l : o.getAsJsonArray("lines")) ps.add(productItem(products.get(str(l.getAsJsonObject(), "product_id")), p));
			item.add("product_list", ps);
			a.add(item);
		}
		return ok(a);
	}

	/** do=cancel: an unpaid order is cancelled and balance already used is given back; do=confirm: a shipped order is received. */
	private JsonObject orderAction(JsonObject u, String id, String action) {
		JsonObject o = order(u, id);
		if (o == null) return fail("订单不存在");
		if ("cancel".equals(action)) {
			if (!"unpaid".equals(str(o, "state"))) return fail("只能取消待付款的订单");
			u.addProperty("account", money(new BigDecimal(str(u, "account")).add(new BigDecimal(str(o, "paid")))));
			o.addProperty("paid", "0.00");
			o.addProperty("state", "cancelled");
		} else if ("confirm".equals(action)) {
			if (!"shipped".equals(str(o, "state"))) return fail("该订单尚未发货");
			o.addProperty("state", "done");
		} else return fail("参数错误");
		return ok();
	}

	private JsonObject orderDetail(JsonObject u, Map<String, String> q) {
		JsonObject o = order(u, q.get("order_id"));
		if (o == null) return fail("订单不存在");
		JsonObject r = o.getAsJsonObject("receiver");
		int st = state(o);
		JsonObject info = obj("id", str(o, "id"), "customer_id", str(o, "customer_id"), "receiver", str(r, "receiver"), "tel", str(r, "receivertel"),
				"address", str(r, "receiveaddress"), "province", str(r, "province"), "city", str(r, "city"), "district", str(r, "district"),
				"paymenttype", str(o, "paymenttype"), "oldprice", str(o, "goods"), "freight", str(o, "freight"), "rebate", str(o, "rebate"),
				"price", str(o, "total"), "step", "" + (st + 1), "step_status", LABELS[st], "isprice", ISPRICE[st],
				"is_pay", st >= 1 && st <= 3 ? "1" : "0", "adddate", str(o, "adddate"));
		JsonArray list = new JsonArray();
		int n = 0;
		for (JsonElement e : o.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject(), pr = products.get(str(l, "product_id")), un = unit(pr, str(l, "unit_id"));
			BigDecimal price = new BigDecimal(str(l, "price"));
			list.add(obj("id", str(o, "id") + "-" + (++n), "product_id", str(pr, "id"), "name", str(pr, "name"), "mainimg", str(pr, "mainimg"),
					"pno", str(pr, "pno"), "guige", str(un, "guige"), "num", str(l, "pcount"), "order_unit", str(l, "unit_id"), "unit", str(l, "unit_id"),
					"order_unit_name", unitName(str(l, "unit_id")), "zperprice", money(price), "saleprice", money(price),
					"normalprice", str(un, "normalprice"), "zprice", money(price.multiply(new BigDecimal(str(l, "pcount"))))));
		}
		JsonObject d = obj("province_name", regionName("provinces", str(r, "province")), "city_name", regionName("cities", str(r, "city")),
				"district_name", regionName("districts", str(r, "district")));
		d.add("orderinfo", info);
		d.add("ordprolist", list);
		return ok(d);
	}

	/**
	 * The products of the customer's orders (not cancelled) of the last two months, with the
	 * suggested quantity in unit "3": round(monthly average x 1.2).
	 */
	private JsonObject oftenPro(JsonObject u) {
		long since = System.currentTimeMillis() / 1000 - 61L * 86400;
		Map<String, int[]> count = new LinkedHashMap<>();
		Map<String, String> lastOrder = new HashMap<>();
		for (JsonObject o : orders) {
			if (!str(o, "customer_id").equals(str(u, "customer_id")) || "cancelled".equals(str(o, "state")) || Long.parseLong(str(o, "adddate")) < since) continue;
			for (JsonElement e : o.getAsJsonArray("lines")) {
				JsonObject l = e.getAsJsonObject();
				int[] c = count.computeIfAbsent(str(l, "product_id"), k -> new int[1]);
				if ("3".equals(str(l, "unit_id"))) c[0] += Integer.parseInt(str(l, "pcount"));
				lastOrder.put(str(l, "product_id"), str(o, "id"));
			}
		}
		if (count.isEmpty()) return ok(new JsonObject());
		boolean p = "P".equals(str(u, "customer_type"));
		JsonArray list = new JsonArray();
		for (Map.Entry<String, int[]> e : count.entrySet()) {
			JsonObject pr = products.get(e.getKey()), un = unit(pr, "3");
			BigDecimal price = price(un, p);
			list.add(obj("product_id", e.getKey(), "name", str(pr, "name"), "guige", str(un, "guige"), "pno", str(pr, "pno"), "price", money(price),
					"aprice", str(un, "aprice"), "normalprice", str(un, "normalprice"), "pcount", "" + e.getValue()[0],
					"zprice", money(price.multiply(new BigDecimal(e.getValue()[0]))), "tuijian", "" + Math.round(e.getValue()[0] / 2.0 * 1.2),
					"order_id", lastOrder.get(e.getKey()), "customer_id", str(u, "customer_id")));
		}
		JsonObject d = obj("now_m", new SimpleDateFormat("yyyy-MM").format(new Date()));
		d.add("list", list);
		return ok(d);
	}

	// ---- pages and helpers ----

	/** Body of the product description page or cookbook steps page, or null. */
	synchronized String page(String kind, String id) {
		if ("product".equals(kind) && products.containsKey(id)) {
			JsonObject p = products.get(id);
			return "<h3>" + str(p, "longname") + "</h3><p>" + str(p, "description") + "</p><p>品号：" + str(p, "pno") + "　保质期：" + str(p, "shelflife") + "</p>";
		}
		if (!"cook".equals(kind) || !cookbooks.containsKey(id)) return null;
		JsonObject c = cookbooks.get(id);
		StringBuilder b = new StringBuilder("<h3>" + str(c, "cook_name") + "</h3><p>" + str(c, "introduction") + "</p><ol>");
		for (JsonElement e : c.getAsJsonArray("steps")) b.append("<li>").append(e.getAsString()).append("</li>");
		b.append("</ol>");
		if (!str(c, "tel").isEmpty()) b.append("<p>食材订购热线：<a href=\"tel:").append(str(c, "tel")).append("\">").append(str(c, "tel")).append("</a></p>");
		return b.toString();
	}

	synchronized String lastCode(String mobile) {
		return lastCodes.get(mobile);
	}

	String config(String key) {
		return str(cfg, key);
	}

	String staticPage(String name) {
		return seed.getAsJsonObject("pages").has(name) ? str(seed.getAsJsonObject("pages"), name) : null;
	}

	private boolean isP(Map<String, String> q) {
		JsonObject u = find(users, "uid", q.get("uid"));
		return u != null && str(u, "customer_id").equals(q.get("customer_id")) && "P".equals(str(u, "customer_type"));
	}

	/** The product's unit with this id (or name); else its default unit: "3", else the first. */
	private JsonObject unit(JsonObject pr, String id) {
		JsonObject first = null, three = null;
		for (JsonElement e : pr.getAsJsonArray("units")) {
			JsonObject u = e.getAsJsonObject();
			if (str(u, "unit_id").equals(id) || unitName(str(u, "unit_id")).equals(id)) return u;
			if (first == null) first = u;
			if ("3".equals(str(u, "unit_id"))) three = u;
		}
		return three != null ? three : first;
	}

	private String unitName(String id) {
		return str(seed.getAsJsonObject("units"), id);
	}

	/** P (dealer) customers pay normalprice, everyone else aprice. */
	private static BigDecimal price(JsonObject unit, boolean p) {
		return new BigDecimal(str(unit, p ? "normalprice" : "aprice"));
	}

	private int cfgInt(String k) {
		return Integer.parseInt(str(cfg, k));
	}

	private static <T> List<T> page(List<T> all, String page, int size) {
		int from = (page.matches("\\d+") ? Integer.parseInt(page) : 0) * size;
		return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static JsonObject find(List<JsonObject> list, String key, String value) {
		if (value == null || value.isEmpty()) return null;
		for (JsonObject o : list) if (value.equals(str(o, key))) return o;
		return null;
	}

	/** The value of key k as a string; "" when o is null or k is missing or null. */
	static String str(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
	}

	private static String money(BigDecimal d) {
		return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static JsonObject obj(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
		return o;
	}

	private static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("result", 1);
		return o;
	}

	private static JsonObject ok(JsonElement data) {
		JsonObject o = ok();
		o.add("data", data);
		return o;
	}

	private static JsonObject okList(JsonArray a) {
		return ok(a.deepCopy());
	}

	private static JsonObject fail(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("result", 0);
		o.addProperty("msg", msg);
		return o;
	}
}
