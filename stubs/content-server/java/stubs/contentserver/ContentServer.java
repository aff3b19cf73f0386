/*
 * Stand-in for the app's CMS content API (layouts, dictionary, search, social feed, opening hours,
 * reviews, add-to-calendar and directions), which can't be had here. A small local replacement for
 * tests and manual runs: every answer is computed from the JSON files under content-server/ on the
 * class path (stubs/content-server/data), by the fields of the request. Binds 127.0.0.1 only.
 *
 * Data conventions: an object whose keys are only served language codes ({"en": .., "ar": ..}) is
 * replaced by the asked language's value; "$BASE/" and "$LANG" inside strings become this server's
 * URL and the asked language; {"$type": section} and {"$filter": [facet, value?]} become the app's
 * ContentType objects; {"$carousel": [ids]} becomes carousel cards built from items.json, {"$cards": [ids]} search-result cards;
 * {"$daysFromNow": n} becomes the date n days from today. A page's "staticRoute" components (such as the
 * marketing message) come in its layout answer's context as VADStaticRoute.
 */
package stubs.contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class ContentServer {

    private static final String DATA = "content-server/";
    private static final ZoneId ZONE = ZoneId.of("Asia/Dubai");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject dictionary = load("dictionary.json");
    private final JsonObject taxonomy = load("taxonomy.json");
    private final JsonObject layouts = load("layouts.json");
    private final JsonObject social = load("social.json");
    private final JsonObject places = load("places.json");
    private final List<JsonObject> items = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final ServerSocket front;
    private final String base;

    private ContentServer(int port) throws IOException {
        load("items.json").getAsJsonArray("items").forEach(e -> items.add(e.getAsJsonObject()));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
        base = "http://127.0.0.1:" + front.getLocalPort() + "/";
    }

    /** Starts a server on the port (0 = any free port), bound to 127.0.0.1. */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    /** Base URL with a trailing slash, e.g. "http://127.0.0.1:8085/". */
    public String url() {
        return base;
    }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        for (Socket socket : open) close(socket);
        http.stop(0);
        pool.shutdownNow();
    }

    /** Port from args[0] (default 8085); prints the URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8085).url());
    }

    // ------------------------------------------------------------------------------ front door
    // The app sends item ids with raw braces ("item={E307...}": Retrofit's encoded = true leaves them
    // as they are), which HttpServer's URI parser rejects with 400 before any handler runs. So the
    // public port is a small relay that percent-encodes such characters in each request line and
    // passes everything else through to the HttpServer on an internal port.

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                if (!front.isClosed()) e.printStackTrace();
            }
        }
    }

    private void relay(Socket client) {
        Socket back = null;
        try {
            open.add(client);
            back = new Socket("127.0.0.1", http.getAddress().getPort());
            open.add(back);
            Socket b = back;
            pool.execute(() -> { // answers flow back unchanged
                try { b.getInputStream().transferTo(client.getOutputStream()); } catch (IOException ignored) { }
                close(client);
                close(b);
            });
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(back.getOutputStream());
            for (String line; (line = readLine(in)) != null; ) {
                if (line.isEmpty()) continue;
                writeLine(out, fixRequestLine(line));
                long length = 0;
                boolean chunked = false;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    String h = line.toLowerCase(Locale.ROOT);
                    if (h.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
                    if (h.startsWith("transfer-encoding:") && h.contains("chunked")) chunked = true;
                    writeLine(out, line);
                }
                writeLine(out, "");
                while (chunked) {
                    String size = readLine(in);
                    writeLine(out, size);
                    long n = Long.parseLong(size.split(";")[0].trim(), 16);
                    if (n == 0) {
                        for (String t; (t = readLine(in)) != null; ) { writeLine(out, t); if (t.isEmpty()) break; }
                        break;
                    }
                    copy(in, out, n + 2);
                }
                if (!chunked) copy(in, out, length);
                out.flush();
            }
            back.shutdownOutput();
        } catch (IOException | RuntimeException e) {
            close(client);
            if (back != null) close(back);
        }
    }

    private static String fixRequestLine(String line) {
        int a = line.indexOf(' '), b = line.lastIndexOf(' ');
        if (a < 0 || b <= a) return line;
        StringBuilder target = new StringBuilder();
        for (char c : line.substring(a + 1, b).toCharArray())
            target.append(c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        return line.substring(0, a + 1) + target + line.substring(b);
    }

    /** One line as ISO-8859-1 (one char per byte) without its line end; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') return sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void writeLine(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        for (int r; n > 0; n -= r) {
            r = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (r < 0) throw new IOException("body ended early");
            out.write(buf, 0, r);
        }
    }

    private void close(Socket socket) {
        open.remove(socket);
        try { socket.close(); } catch (IOException ignored) { }
    }

    // ------------------------------------------------------------------------------ routing

    private static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Reply(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            body = route(post, path, query(ex.getRequestURI().getRawQuery()), post ? readBody(ex.getRequestBody()) : null);
        } catch (Reply r) {
            status = r.status;
            body = obj("error", r.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body = obj("error", "bad request: " + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private JsonElement route(boolean post, String path, Map<String, String> q, JsonObject in) {
        String[] p = path.split("/");
        String rest = p.length > 1 ? decode(path.substring(path.indexOf('/') + 1)) : "";
        if (post) {
            switch (path) {
                case "search/v1": return search(in, false, null);
                case "search/v1/global": return search(in, true, null);
                case "search/v1/similar": return similar(in);
                case "dct-ad/event/v1/add-to-calendar": return calendar(in);
                default: break;
            }
        } else if (path.equals("layout/app/v1")) {
            return layout(q);
        } else if (path.startsWith("config/mobile/v1/sitecore/api/jss/dictionary/vadmobileapp")) {
            return dictionary(p.length > 8 ? p[8] : q.get("lang"));
        } else if (path.equals("search/v1/suggest")) {
            return suggest(q);
        } else if (path.startsWith("operating-hours/v1/") && p.length > 2) {
            return hours(decode(path.substring("operating-hours/v1/".length())), q.get("language"));
        } else if (p[0].equals("tint") && p.length == 2) {
            return tint(rest, q);
        } else if (p[0].equals("trip-advisor") && p.length == 2) {
            return tripAdvisor(rest, q.get("lang"));
        } else if (path.equals("google-map/directions")) {
            return directions(q);
        } else if (p[0].equals("content") && p.length == 2) {
            return content(rest, q.get("lang"));
        }
        throw new Reply(404, "no such endpoint: " + (post ? "POST " : "GET ") + path);
    }

    // ------------------------------------------------------------------------------ layouts, dictionary, texts

    /** layout/app/v1: the page of `item` (or the detail page of a content item) in `sc_lang`. */
    private JsonElement layout(Map<String, String> q) {
        String id = q.get("item"), lang = lang(q.get("sc_lang"));
        if (id == null || id.trim().isEmpty()) throw new Reply(400, "item is required");
        JsonObject page = layouts.getAsJsonObject("pages").getAsJsonObject(norm(id));
        JsonObject item = null;
        if (page != null && page.has("itemFromQuery")) { // e.g. the event detail page picks its event by eventid
            String key = page.get("itemFromQuery").getAsString();
            item = findItem(q.get(key));
            if (item == null) throw new Reply(404, "no item for " + key + "=" + q.get(key));
        } else if (page == null) {
            item = findItem(id);
            if (item == null) throw new Reply(404, "no layout for item " + id);
        }
        JsonArray components = new JsonArray();
        if (item == null) {
            components.addAll(render(page.get("components"), lang).getAsJsonArray());
        } else {
            JsonElement template = layouts.getAsJsonObject("detail").get(str(item, "type"));
            if (template != null) components.addAll(render(template, lang).getAsJsonArray());
            if (item.has("components")) components.addAll(render(item.get("components"), lang).getAsJsonArray());
        }
        for (int i = 0; i < components.size(); i++) { // the app expects both on every component
            JsonObject comp = components.get(i).getAsJsonObject();
            if (!comp.has("uid")) comp.addProperty("uid", norm(id) + "-" + (i + 1));
            if (!comp.has("dataSource")) comp.addProperty("dataSource", "{DS-" + norm(id) + "-" + (i + 1) + "}");
        }
        String now = ZonedDateTime.now(ZONE).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX"));
        JsonObject context = obj("serverTime", now, "pageLanguageVersions", layouts.get("languages").deepCopy());
        if (page != null && page.has("staticRoute")) { // site-wide components, e.g. the marketing message
            context.add("VADStaticRoute", obj("data", obj("placeholders",
                    arr(obj("placeholderKey", "vad-main", "components", render(page.get("staticRoute"), lang))))));
        }
        return obj("data", obj(
                "context", context,
                "pageFields", item != null ? pageFields(item, lang) : render(page.get("pageFields"), lang),
                "placeholders", arr(obj("placeholderKey", "vad-main", "components", components))));
    }

    private JsonElement dictionary(String langParam) {
        String lang = lang(langParam == null ? null : langParam.replace("?", ""));
        JsonObject phrases = dictionary.getAsJsonObject("common").deepCopy();
        dictionary.getAsJsonObject(lang).entrySet().forEach(e -> phrases.add(e.getKey(), e.getValue()));
        return obj("lang", lang, "app", "vadmobileapp", "phrases", phrases);
    }

    /** content/{name}: the page text that a TermsAndCondition / PrivacyPolicy component's apiUrl points at. */
    private JsonElement content(String name, String langParam) {
        JsonElement text = layouts.getAsJsonObject("texts").get(name);
        if (text == null) throw new Reply(404, "no content " + name);
        return obj("content", render(text, lang(langParam)));
    }

    // ------------------------------------------------------------------------------ search

    /**
     * search/v1 and search/v1/global: filter, sort and page the items, and count the asked facets.
     * `rank` orders the hits when the request asks for no order and gives no location.
     */
    private JsonElement search(JsonObject req, boolean global, Comparator<JsonObject> rank) {
        String lang = lang(str(req, "language"));
        List<JsonObject> hits = new ArrayList<>(items);
        String type = str(req, "contentType");
        if (type != null && !type.trim().isEmpty()) {
            Set<String> types = new LinkedHashSet<>();
            for (String t : type.split(",")) types.add(t.trim().toLowerCase(Locale.ROOT));
            hits.removeIf(it -> !types.contains(str(it, "type").toLowerCase(Locale.ROOT))
                    && !types.contains(str(it, "searchType").toLowerCase(Locale.ROOT)));
        }
        String current = str(req, "currentItemId"); // bodies of the similar-search shape
        if (current != null) hits.removeIf(it -> norm(str(it, "id")).equals(norm(current)));
        Map<String, Set<String>> groups = new LinkedHashMap<>(); // same key: any value; different keys: all
        for (JsonElement f : list(req, "filters"))
            groups.computeIfAbsent(facetKey(str(f.getAsJsonObject(), "key")), k -> new LinkedHashSet<>()).add(str(f.getAsJsonObject(), "value"));
        for (JsonElement kv : list(req, "keyValues"))
            for (JsonElement v : list(kv.getAsJsonObject(), "values"))
                groups.computeIfAbsent(facetKey(str(kv.getAsJsonObject(), "key")), k -> new LinkedHashSet<>()).add(v.getAsString());
        for (Map.Entry<String, Set<String>> g : groups.entrySet())
            hits.removeIf(it -> g.getValue().stream().noneMatch(v -> matches(it, g.getKey(), v)));
        if (req.has("dateRange") && req.get("dateRange").isJsonObject()) { // keep what overlaps the range
            JsonObject r = req.getAsJsonObject("dateRange");
            LocalDateTime from = day(str(r, "startDate"), false), to = day(str(r, "endDate"), true);
            hits.removeIf(it -> !it.has("startDate") || (to != null && dt(str(it, "startDate")).isAfter(to))
                    || (from != null && dt(str(it, "endDate")).isBefore(from)));
        }
        String term = global ? str(req, "searchTerm") : null;
        if (term != null && !term.trim().isEmpty()) {
            String t = term.trim().toLowerCase(Locale.ROOT);
            hits.removeIf(it -> !(text(it, "title", lang) + " " + text(it, "description", lang) + " "
                    + text(it, "location", lang)).toLowerCase(Locale.ROOT).contains(t));
        }
        Double lat = num(str(req, "latitude")), lng = num(str(req, "longitude"));
        Map<JsonObject, Double> dist = new HashMap<>();
        if (lat != null && lng != null) {
            hits.forEach(it -> dist.put(it, km(lat, lng, it.get("lat").getAsDouble(), it.get("lng").getAsDouble())));
            Double range = num(str(req, "searchRange"));
            if (range != null) hits.removeIf(it -> dist.get(it) > range);
        }
        JsonObject order = req.has("sortingOrder") && req.get("sortingOrder").isJsonObject() ? req.getAsJsonObject("sortingOrder") : null;
        if (order != null && str(order, "sortBy") != null) {
            Comparator<JsonObject> c = Comparator.comparing(it -> sortKey(it, str(order, "sortBy"), lang));
            hits.sort("desc".equalsIgnoreCase(str(order, "order")) ? c.reversed() : c);
        } else if (!dist.isEmpty()) {
            hits.sort(Comparator.comparing(dist::get));
        } else if (rank != null) {
            hits.sort(rank);
        }
        JsonArray results = new JsonArray();
        int limit = intOr(req, "limit", 0);
        hits.stream().skip(Math.max(0, intOr(req, "offset", 0))).limit(limit > 0 ? limit : Long.MAX_VALUE)
                .forEach(it -> results.add(card(it, lang, dist.get(it))));
        JsonObject facets = new JsonObject();
        for (JsonElement f : list(req, "facetFields")) {
            String key = facetKey(f.getAsString());
            JsonObject def = taxonomy.getAsJsonObject("facets").getAsJsonObject(key);
            if (def == null) continue; // e.g. the calendar filter "startDate|endDate" has no values
            JsonArray values = new JsonArray();
            for (Map.Entry<String, JsonElement> v : def.getAsJsonObject("values").entrySet()) {
                long n = hits.stream().filter(it -> facetValues(it, key).contains(v.getKey())).count();
                if (n > 0) values.add(obj("key", v.getKey(), "value", render(v.getValue(), lang), "count", n));
            }
            facets.add(key + "_sm", values);
        }
        return obj("data", obj("totalResults", hits.size(), "results", results, "facetResult", facets));
    }

    /** search/v1/similar: items of the asked item's kind without the item itself, closest kin first. */
    private JsonElement similar(JsonObject req) {
        JsonObject asked = findItem(str(req, "currentItemId")), r = req.deepCopy();
        if (str(r, "contentType") == null || str(r, "contentType").trim().isEmpty()) {
            if (asked == null) throw new Reply(404, "no item " + str(req, "currentItemId"));
            r.addProperty("contentType", str(asked, "searchType"));
        }
        if (intOr(r, "limit", 0) <= 0 && intOr(r, "pageSize", 0) > 0) { // paging by pageIndex (from 1) and pageSize
            r.addProperty("limit", intOr(r, "pageSize", 0));
            r.addProperty("offset", Math.max(0, intOr(r, "pageIndex", 1) - 1) * intOr(r, "pageSize", 0));
        }
        JsonObject data = search(r, false, asked == null ? null : Comparator.comparing(it -> -shared(asked, it)))
                .getAsJsonObject().getAsJsonObject("data");
        data.remove("facetResult");
        return obj("data", data);
    }

    /** search/v1/suggest: titles in `lang` that start with `q` (also at a word start), then contain it. */
    private JsonElement suggest(Map<String, String> q) {
        String lang = lang(q.get("lang")), term = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit").trim()) : 6;
        List<String> first = new ArrayList<>(), then = new ArrayList<>();
        for (JsonObject it : items) {
            String name = text(it, "title", lang), low = name.toLowerCase(Locale.ROOT);
            if (term.isEmpty()) continue;
            if (low.startsWith(term) || low.contains(" " + term)) first.add(name);
            else if (low.contains(term)) then.add(name);
        }
        first.addAll(then);
        JsonArray list = new JsonArray();
        first.stream().distinct().limit(Math.max(0, limit)).forEach(n -> list.add(obj("name", n)));
        return obj("data", obj("suggestions", list));
    }

    private boolean matches(JsonObject item, String key, String value) {
        if (value == null) return false;
        String v = value.trim();
        if (facetValues(item, key).stream().anyMatch(x -> x.equalsIgnoreCase(v))) return true;
        if (key.equalsIgnoreCase("uniquename")) return v.equalsIgnoreCase(str(item, "uniqueName"));
        if (key.equalsIgnoreCase("isFeatured")) return v.equalsIgnoreCase(String.valueOf(item.has("featured") && item.get("featured").getAsBoolean()));
        JsonElement field = item.get(key);
        return field != null && field.isJsonPrimitive() && field.getAsString().equalsIgnoreCase(v);
    }

    private List<String> facetValues(JsonObject item, String key) {
        if (key.equals("contentType")) return List.of(str(item, "type"));
        List<String> out = new ArrayList<>();
        JsonObject f = item.getAsJsonObject("facets");
        if (f != null && f.has(key)) f.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private int shared(JsonObject a, JsonObject b) {
        int n = 0;
        if (b != null && a.has("facets"))
            for (String k : a.getAsJsonObject("facets").keySet())
                for (String v : facetValues(a, k)) if (facetValues(b, k).contains(v)) n++;
        return n;
    }

    private String sortKey(JsonObject it, String by, String lang) {
        switch (by.toLowerCase(Locale.ROOT)) {
            case "name": case "title": return text(it, "title", lang).toLowerCase(Locale.ROOT);
            case "startdate": case "date": return it.has("startDate") ? str(it, "startDate") : "";
            case "enddate": return it.has("endDate") ? str(it, "endDate") : "";
            default: return it.has(by) ? it.get(by).toString() : "";
        }
    }

    // ------------------------------------------------------------------------------ feed, hours, reviews, calendar, directions

    /** tint/{feed}: the feed's posts carrying any of `tags` (all when none), at most `count`. */
    private JsonElement tint(String feed, Map<String, String> q) {
        JsonArray posts = social.getAsJsonObject("feeds").getAsJsonArray(feed);
        if (posts == null) throw new Reply(404, "no feed " + feed);
        Set<String> tags = new LinkedHashSet<>();
        for (String t : q.getOrDefault("tags", "").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim().toLowerCase(Locale.ROOT));
        String c = q.getOrDefault("count", "").trim();
        int count = c.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : posts) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            boolean tagged = tags.isEmpty();
            for (JsonElement t : post.getAsJsonArray("tags")) tagged |= tags.contains(t.getAsString().toLowerCase(Locale.ROOT));
            if (!tagged || out.size() >= count) continue;
            post.addProperty("id", str(post, "post_id"));
            post.add("user", post.get("author"));
            post.addProperty("author", GSON.toJson(post.get("user"))); // the app reads author as a JSON string
            out.add(post);
        }
        return obj("data", out);
    }

    /** operating-hours/v1/{place}: one "Day: hours" line per weekday, Monday first, in `language`. */
    private JsonElement hours(String placeId, String langParam) {
        String lang = lang(langParam);
        JsonObject h = places.getAsJsonObject("hours");
        JsonArray week = h.getAsJsonObject("places").getAsJsonArray(placeId);
        if (week == null) throw new Reply(404, "no place " + placeId);
        JsonArray days = h.getAsJsonObject("dayNames").getAsJsonArray(lang), text = new JsonArray();
        for (int i = 0; i < 7; i++)
            text.add(days.get(i).getAsString() + ": " + (week.get(i).isJsonNull() ? render(h.get("closed"), lang).getAsString() : week.get(i).getAsString()));
        return obj("result", obj("place_id", placeId, "opening_hours", obj("weekday_text", text)), "status", "OK");
    }

    /** trip-advisor/{location}: the place, its rating computed from its reviews, and the reviews in `lang`. */
    private JsonElement tripAdvisor(String locationId, String langParam) {
        String lang = lang(langParam);
        JsonObject loc = places.getAsJsonObject("reviews").getAsJsonObject(locationId);
        if (loc == null) throw new Reply(404, "no location " + locationId);
        JsonObject item = items.stream().filter(it -> locationId.equals(str(it, "tripAdvisorId"))).findFirst().orElse(null);
        List<JsonObject> all = new ArrayList<>();
        loc.getAsJsonArray("reviews").forEach(e -> all.add(e.getAsJsonObject()));
        List<JsonObject> shown = all.stream().filter(r -> lang.equals(str(r, "lang"))).collect(Collectors.toList());
        if (shown.isEmpty()) shown = all;
        double rating = Math.round(all.stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0) * 2) / 2.0;
        String place = item != null ? text(item, "location", lang) : "", city = render(layouts.get("city"), lang).getAsString();
        JsonObject counts = new JsonObject();
        for (int s = 1; s <= 5; s++) {
            int star = s;
            counts.addProperty(String.valueOf(s), String.valueOf(all.stream().filter(r -> r.get("rating").getAsInt() == star).count()));
        }
        JsonArray reviews = new JsonArray();
        for (JsonObject r : shown) {
            JsonObject c = r.deepCopy();
            c.addProperty("rating_image_url", "http://127.0.0.1/img/ratings/" + r.get("rating").getAsInt() + ".0.svg");
            c.addProperty("url", base + "reviews/" + locationId + "/" + str(r, "id"));
            reviews.add(c);
        }
        JsonObject o = obj("location_id", locationId, "name", item != null ? text(item, "title", lang) : locationId,
                "latitude", item != null ? str(item, "lat") : null, "longitude", item != null ? str(item, "lng") : null,
                "location_string", place + ", " + city, "timezone", ZONE.getId(),
                "address_obj", obj("street1", place, "street2", "", "city", city, "state", "", "postalcode", "",
                        "country", render(layouts.get("country"), lang), "address_string", place + ", " + city),
                "rating", String.valueOf(rating), "num_reviews", String.valueOf(all.size()),
                "rating_image_url", "http://127.0.0.1/img/ratings/" + rating + ".svg", "review_rating_count", counts,
                "percent_recommended", all.isEmpty() ? 0 : 100 * all.stream().filter(r -> r.get("rating").getAsInt() >= 4).count() / all.size(),
                "photo_count", String.valueOf(item != null ? item.getAsJsonArray("images").size() : 0),
                "web_url", base + "reviews/" + locationId, "write_review", base + "reviews/" + locationId + "/write",
                "see_all_photos", base + "reviews/" + locationId + "/photos", "reviews", reviews);
        for (String empty : new String[]{"ancestors", "attraction_types", "awards", "groups", "subcategory", "trip_types", "partner_location_id"})
            o.add(empty, new JsonArray());
        return o;
    }

    /** dct-ad/event/v1/add-to-calendar: the asked event's dates, grouped by year and month. */
    private JsonElement calendar(JsonObject req) {
        JsonObject item = findItem(str(req, "eventId"));
        if (item == null || !item.has("schedule")) throw new Reply(404, "no event " + str(req, "eventId"));
        String lang = lang(str(req, "language"));
        Locale locale = Locale.forLanguageTag(lang);
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("h:mm a", locale);
        Map<Integer, Map<Integer, JsonArray>> years = new TreeMap<>();
        for (JsonElement e : item.getAsJsonArray("schedule")) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime start = dt(str(s, "start")), end = dt(str(s, "end"));
            years.computeIfAbsent(start.getYear(), y -> new TreeMap<>()).computeIfAbsent(start.getMonthValue(), m -> new JsonArray())
                    .add(obj("startDate", str(s, "start"), "endDate", str(s, "end"), "day", String.valueOf(start.getDayOfMonth()),
                            "time", start.format(hm) + " - " + end.format(hm), "location", text(s, "location", lang),
                            "title", text(item, "title", lang), "description", text(item, "description", lang)));
        }
        JsonArray out = new JsonArray();
        years.forEach((year, months) -> {
            JsonArray ms = new JsonArray();
            months.forEach((month, entries) -> ms.add(obj("monthName", Month.of(month).getDisplayName(TextStyle.FULL, locale),
                    "month", month, "months", entries)));
            out.add(obj("year", String.valueOf(year), "months", ms));
        });
        return obj("data", obj("years", out));
    }

    /** google-map/directions: straight legs origin -> waypoints ("|"-separated) -> destination. */
    private JsonElement directions(Map<String, String> q) {
        List<double[]> pts = new ArrayList<>();
        pts.add(point(q.get("origin")));
        for (String w : q.getOrDefault("waypoints", "").split("\\|")) if (!w.trim().isEmpty()) pts.add(point(w));
        pts.add(point(q.get("destination")));
        double meters = 0;
        // The legs are straight great-circle lines, so the distance is the sum of the haversine
        // lengths between consecutive points. Google's Directions service returns routes along
        // roads instead.
        for (int i = 1; i < pts.size(); i++) meters += 1000 * km(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        return obj("routes", arr(obj("overview_polyline", obj("points", polyline(pts)),
                "summary", q.getOrDefault("mode", "driving"), "distance_meters", Math.round(meters))), "status", "OK");
    }

    private static double[] point(String s) {
        if (s == null) throw new Reply(400, "origin and destination are required");
        String[] p = s.replace("latlng:", "").split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /** Google's encoded polyline format. */
    private static String polyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long d : new long[]{lat - pLat, lng - pLng}) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                for (; v >= 0x20; v >>= 5) sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                sb.append((char) (v + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------------ item shapes

    /** An item as the app's SmartListItems (search results); distance in km when asked from a point. */
    private JsonObject card(JsonObject it, String lang, Double km) {
        String img = img(it), title = text(it, "title", lang);
        JsonObject c = obj("itemUniqueKey", str(it, "id"), "name", title, "contentType", str(it, "type"),
                "urlSlug", str(it, "slug"), "location", text(it, "location", lang), "latitude", it.get("lat"), "longitude", it.get("lng"),
                "appThumbnailImage", obj("src", img, "alt", title, "3x", obj("mlarge2", img)),
                "eventThumbnailImage", img, "image", image(img),
                "startDate", it.has("startDate") ? str(it, "startDate") + "Z" : null, // the app reads the Z as +04:00
                "endDate", it.has("endDate") ? str(it, "endDate") + "Z" : null,
                "openTime", it.get("openTime"), "closeTime", it.get("closeTime"),
                "duration", it.has("duration") ? text(it, "duration", lang) : null,
                "isFeatured", it.has("featured") && it.get("featured").getAsBoolean(), "umbrellaEventCount", 0,
                "distance", km == null ? null : String.format(Locale.ROOT, "%.1f", km));
        eachFacet(it, (key, def, values) -> {
            if (!def.has("card")) return;
            JsonArray tags = new JsonArray();
            values.forEach(v -> tags.add(v + "|" + label(key, v, lang)));
            c.add(def.get("card").getAsString(), tags);
        });
        return c;
    }

    /** An item as the app's CarouselItems (explore and itinerary carousels). */
    private JsonObject carouselCard(JsonObject it, String lang) {
        String title = text(it, "title", lang);
        JsonObject f = obj("name", tv(title), "title", tv(title), "description", tv(text(it, "description", lang)),
                "location", tv(text(it, "location", lang)), "latitude", tv(str(it, "lat")), "longitude", tv(str(it, "lng")),
                "duration", it.has("duration") ? tv(text(it, "duration", lang)) : null,
                "contentType", section(str(it, "searchType"), lang), "gallery", gallery(it, lang),
                "image", image(img(it)), "mobileImage", image(img(it)));
        eachFacet(it, (key, def, values) -> {
            if (def.has("carousel")) f.add(def.get("carousel").getAsString(), tags(key, values, lang));
        });
        return obj("id", str(it, "id"), "fields", f);
    }

    /** An item's detail page fields (the app's PageFieldsData). */
    private JsonObject pageFields(JsonObject it, String lang) {
        String title = text(it, "title", lang), id = norm(str(it, "id"));
        DateTimeFormatter detail = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        JsonObject p = obj("contentType", section(str(it, "searchType"), lang),
                "name", tv(title), "pageTitle", tv(title), "pageHeading", tv(title),
                "description", tv(text(it, "description", lang)), "subTitle", tv(text(it, "location", lang)),
                "location", tv(text(it, "location", lang)), "latitude", tv(str(it, "lat")), "longitude", tv(str(it, "lng")),
                "thumbnailImageUrl", tv(img(it)), "mobileImage", image(img(it)), "image", image(img(it)), "gallery", gallery(it, lang),
                "uniqueName", tv(it.has("uniqueName") ? str(it, "uniqueName") : str(it, "slug")),
                "googlePlaceId", it.has("placeId") ? tv(str(it, "placeId")) : null,
                "locationId", it.has("tripAdvisorId") ? tv(str(it, "tripAdvisorId")) : null,
                "phoneNumber", it.has("phone") ? tv(str(it, "phone")) : null,
                "email", it.has("email") ? link("mailto:" + str(it, "email")) : null,
                "websiteUrl", it.has("website") ? link(str(it, "website")) : null,
                "moreInfo", it.has("website") ? tv(str(it, "website")) : null,
                "duration", it.has("duration") ? tv(text(it, "duration", lang)) : null,
                "eventStartDate", it.has("startDate") ? tv(dt(str(it, "startDate")).format(detail)) : null,
                "eventEndDate", it.has("endDate") ? tv(dt(str(it, "endDate")).format(detail)) : null,
                "showEventSchedule", it.has("schedule") ? obj("value", true) : null,
                "openTime", it.has("openTime") ? tv(str(it, "openTime")) : null,
                "closeTime", it.has("closeTime") ? tv(str(it, "closeTime")) : null);
        if (it.has("highlights")) {
            JsonArray hs = new JsonArray();
            for (JsonElement e : it.getAsJsonArray("highlights")) {
                JsonObject h = e.getAsJsonObject();
                String hid = "{HL-" + id + "-" + (hs.size() + 1) + "}";
                hs.add(obj("id", hid, "fields", obj("text", tv(text(h, "text", lang)), "highlightType", obj("id", hid,
                        "url", "/highlights/" + id + "/" + (hs.size() + 1), "fields", obj("label", tv(text(h, "label", lang)),
                                "icon", image(str(h, "icon")), "mobileImage", image(str(h, "icon")))))));
            }
            p.add("highlights", hs);
            p.add("highlightsLabel", render(layouts.get("highlightsLabel"), lang));
        }
        eachFacet(it, (key, def, values) -> {
            if (def.has("page")) p.add(def.get("page").getAsString(), tags(key, values, lang));
        });
        if (it.has("days")) { // itinerary days; each stop is another item, by id
            JsonArray days = new JsonArray();
            for (JsonElement e : it.getAsJsonArray("days")) {
                JsonObject day = e.getAsJsonObject();
                JsonArray stops = new JsonArray();
                for (JsonElement sid : day.getAsJsonArray("stops")) {
                    JsonObject s = findItem(sid.getAsString());
                    if (s == null) continue;
                    String name = text(s, "title", lang);
                    stops.add(obj("id", "{STOP-" + id + "-" + (days.size() + 1) + "-" + (stops.size() + 1) + "}", "fields", obj(
                            "stopHeading", tv(name), // the app labels each card "Stop N" itself
                            "stopTitle", tv(name), "name", tv(name), "heading", tv(name),
                            "description", tv(text(s, "description", lang)), "location", tv(text(s, "location", lang)),
                            "latitude", tv(str(s, "lat")), "longitude", tv(str(s, "lng")), "gallery", gallery(s, lang),
                            "link", obj("value", obj("id", str(s, "id"), "url", "/" + str(s, "searchType") + "/" + str(s, "slug"))))));
                }
                String dayTitle = text(day, "title", lang), about = text(day, "description", lang);
                days.add(obj("id", "{DAY-" + id + "-" + (days.size() + 1) + "}", "fields", obj("title", tv(dayTitle),
                        "mapTabName", tv(dayTitle), "shortDescription", tv(about), "description", tv(about), "stops", stops,
                        "mobileDaywiseFallback", tv(dayTitle), "dayTripHighlights", new JsonArray())));
            }
            p.add("dayItineraries", days);
            p.add("mobileDaywiseFallback", tv(render(layouts.get("aboutLabel"), lang).getAsString()));
        }
        return p;
    }

    private JsonArray gallery(JsonObject it, String lang) {
        JsonArray g = new JsonArray();
        for (JsonElement e : it.getAsJsonArray("images")) {
            String src = e.getAsString();
            JsonObject v = obj("value", obj("src", src, "alt", text(it, "title", lang), "3x",
                    obj("mlarge", src, "mlarge1", src, "mlarge2", src, "mlarge3", src, "mlarge4", src)));
            g.add(obj("id", "{IMG-" + norm(str(it, "id")) + "-" + (g.size() + 1) + "}", "fields", obj("title", tv(text(it, "title", lang)),
                    "image", v, "mobileImage", v.deepCopy(), "thumbnailImage", v.deepCopy())));
        }
        return g;
    }

    private interface FacetVisitor { void visit(String key, JsonObject def, List<String> values); }

    private void eachFacet(JsonObject it, FacetVisitor v) {
        if (!it.has("facets")) return;
        for (String key : it.getAsJsonObject("facets").keySet()) {
            JsonObject def = taxonomy.getAsJsonObject("facets").getAsJsonObject(key);
            if (def != null) v.visit(key, def, facetValues(it, key));
        }
    }

    private JsonArray tags(String facet, List<String> values, String lang) {
        JsonArray out = new JsonArray();
        values.forEach(v -> out.add(contentType(facet, v, true, lang)));
        return out;
    }

    /**
     * The app's ContentType for a whole facet (value null; Filters lists), a facet value to filter on
     * (taxonomyKey = facet, searchKey = value; filterType lists) or a tag shown on a card or page
     * (taxonomyKey = "value|Label", which the app's tag code splits at "|"; taxonomyValue = Label).
     */
    private JsonObject contentType(String facet, String value, boolean tag, String lang) {
        JsonObject def = taxonomy.getAsJsonObject("facets").getAsJsonObject(facet);
        if (def == null) throw new IllegalStateException("facet " + facet + " is not in taxonomy.json");
        String label = value == null ? render(def.get("label"), lang).getAsString() : label(facet, value, lang);
        return obj("id", "{TAX-" + facet.toUpperCase(Locale.ROOT) + (value == null ? "" : "-" + value.toUpperCase(Locale.ROOT)) + "}",
                "url", "/taxonomy/" + facet + (value == null ? "" : "/" + value),
                "fields", obj("taxonomyKey", tv(tag ? value + "|" + label : facet), "taxonomyValue", tv(label),
                        "searchKey", value == null ? null : tv(value)));
    }

    /** A section ContentType: taxonomyKey is the contentType that search requests send ("dining"). */
    private JsonObject section(String searchType, String lang) {
        JsonElement label = render(taxonomy.getAsJsonObject("sections").get(searchType), lang);
        return obj("id", "{SECTION-" + searchType.toUpperCase(Locale.ROOT) + "}", "url", "/" + searchType,
                "fields", obj("taxonomyKey", tv(searchType), "taxonomyValue", tv(label.isJsonNull() ? searchType : label.getAsString())));
    }

    private String label(String facet, String value, String lang) {
        JsonObject def = taxonomy.getAsJsonObject("facets").getAsJsonObject(facet);
        JsonElement l = def == null ? null : def.getAsJsonObject("values").get(value);
        return l == null ? value : render(l, lang).getAsString();
    }

    // ------------------------------------------------------------------------------ rendering data files

    /** Deep copy with the language picked, $BASE/ and $LANG filled in and the $-shorthands expanded. */
    private JsonElement render(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() ? new JsonPrimitive(p.getAsString().replace("$BASE/", base).replace("$LANG", lang)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(render(x, lang)));
            return out;
        }
        JsonObject o = e.getAsJsonObject();
        if (!o.keySet().isEmpty() && o.keySet().stream().allMatch(this::served))
            return render(o.has(lang) ? o.get(lang) : o.get(lang(null)), lang);
        if (o.has("$type")) return section(o.get("$type").getAsString(), lang);
        if (o.has("$daysFromNow")) // a date that keeps its distance from today, as the marketing expiry
            return new JsonPrimitive(ZonedDateTime.now(ZONE).plusDays(o.get("$daysFromNow").getAsLong())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
        if (o.has("$filter")) {
            JsonArray a = o.getAsJsonArray("$filter");
            return contentType(a.get(0).getAsString(), a.size() > 1 ? a.get(1).getAsString() : null, false, lang);
        }
        if (o.has("$carousel")) {
            JsonArray out = new JsonArray();
            for (JsonElement id : o.getAsJsonArray("$carousel")) {
                JsonObject it = findItem(id.getAsString());
                if (it != null) out.add(carouselCard(it, lang));
            }
            return out;
        }
        if (o.has("$cards")) { // search-result cards, e.g. an umbrella event's sub-events
            JsonArray out = new JsonArray();
            for (JsonElement id : o.getAsJsonArray("$cards")) {
                JsonObject it = findItem(id.getAsString());
                if (it != null) out.add(card(it, lang, null));
            }
            return out;
        }
        JsonObject out = new JsonObject();
        o.entrySet().forEach(x -> out.add(x.getKey(), render(x.getValue(), lang)));
        return out;
    }

    // ------------------------------------------------------------------------------ small helpers

    /** An item by id (braces and case ignored) or by its URL slug. */
    private JsonObject findItem(String id) {
        if (id == null || id.trim().isEmpty()) return null;
        for (JsonObject it : items)
            if (norm(str(it, "id")).equals(norm(id)) || str(it, "slug").equalsIgnoreCase(id.trim())) return it;
        return null;
    }

    private boolean served(String code) {
        for (JsonElement v : layouts.getAsJsonArray("languages")) if (str(v.getAsJsonObject(), "code").equals(code)) return true;
        return false;
    }

    /** "en", "ar-AE", "AR" -> "en" / "ar"; a language that is not served falls back to the first one. */
    private String lang(String l) {
        String code = l == null ? "" : l.trim().toLowerCase(Locale.ROOT).split("[-_]")[0];
        return served(code) ? code : str(layouts.getAsJsonArray("languages").get(0).getAsJsonObject(), "code");
    }

    private static String norm(String id) {
        return id.trim().replaceAll("^\\{|\\}$", "").toUpperCase(Locale.ROOT);
    }

    /** Facet keys may come with Solr-style suffixes ("cuisine_sm"). */
    private static String facetKey(String key) {
        return key == null ? "" : key.replaceAll("_sm?$", "");
    }

    private static String img(JsonObject it) {
        return it.getAsJsonArray("images").get(0).getAsString();
    }

    /** A localized field of a data object, in `lang` (falling back to English). */
    private static String text(JsonObject o, String field, String lang) {
        JsonElement e = o.get(field);
        if (e != null && e.isJsonObject()) e = e.getAsJsonObject().has(lang) ? e.getAsJsonObject().get(lang) : e.getAsJsonObject().get("en");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOr(JsonObject o, String field, int fallback) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static Iterable<JsonElement> list(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Double num(String s) {
        try { return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** A JsonObject from name/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(json(v));
        return a;
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonObject tv(String value) {
        return obj("value", value);
    }

    private static JsonObject image(String src) {
        return obj("value", obj("src", src));
    }

    private static JsonObject link(String href) {
        return obj("value", obj("href", href, "url", href));
    }

    private static LocalDateTime dt(String s) {
        return LocalDateTime.parse(s.replace("Z", ""));
    }

    /** "MM-dd-yyyy" (the app's date filter) or ISO "yyyy-MM-dd..."; the start or the end of that day. */
    private static LocalDateTime day(String s, boolean end) {
        if (s == null || s.trim().isEmpty()) return null;
        String t = s.trim();
        LocalDate d = t.matches("\\d{2}-\\d{2}-\\d{4}") ? LocalDate.parse(t, DateTimeFormatter.ofPattern("MM-dd-yyyy"))
                : LocalDate.parse(t.substring(0, 10));
        return end ? d.atTime(23, 59, 59) : d.atStartOfDay();
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private static JsonObject readBody(InputStream in) {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new Reply(400, "a JSON object body is required");
        return e.getAsJsonObject();
    }

    private static JsonObject load(String name) {
        InputStream in = ContentServer.class.getClassLoader().getResourceAsStream(DATA + name);
        if (in == null) throw new IllegalStateException("missing class path resource " + DATA + name);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
