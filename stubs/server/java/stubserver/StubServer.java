// Stand-in server (not part of the app): answers, from the data files in stubs/server/data, every
// request the app sends to its servers. Plain JDK: HttpServer for http://
// and HttpsServer for https://, one handler for every host, routed by path (and by Host where two
// hosts give one path different meanings).
//
//   java -cp CLASSES stubserver.StubServer [--data DIR] [--http-port N] [--https-port N]
//        [--keystore FILE.p12] [--storepass PASS]
//
// Test hooks (any host): POST /__stub/state?key=value[&...] sets switches (config.<key>=<JSON or
// text> overrides a top-level key of finance_config.json, fail=<path prefix or host/path prefix,
// optionally ?key=value that the query must hold>
// answers 500 there, geoBlock=true, marketStatus=<symbol>); GET /__stub/state shows them;
// POST /__stub/reset clears switches and recorded requests; GET /__stub/requests?path=P[&method=GET]
// gives the recorded POST bodies (or GET queries) for path P, one JSON line each.
package stubserver;

import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;

public final class StubServer {

    /** One request, with its query decoded (first value of each key). */
    static final class Req {
        String method, host, path, rawQuery, body;
        final Map<String, String> q = new LinkedHashMap<>();
        final List<String[]> pairs = new ArrayList<>();

        String p(String k) { String v = q.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) { try { return Integer.parseInt(p(k)); } catch (Exception e) { return def; } }
    }

    /** One answer. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        static Resp text(String type, String s) { return new Resp(200, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static Resp json(Object o) { return text("application/json", o instanceof String ? (String) o : Json.write(o)); }
        static Resp xml(String s) { return text("text/xml", s); }
        static Resp html(String s) { return text("text/html", s); }
        static Resp error(int status, String s) { return new Resp(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    /** Switches a test sets through /__stub/state. */
    static final class State {
        final Map<String, Object> config = Collections.synchronizedMap(new LinkedHashMap<>());
        final List<String> fail = new CopyOnWriteArrayList<>();
        boolean geoBlock;
        String marketStatus;
    }

    final Data data;
    final Market market;
    final News news;
    final Media media;
    volatile State state = new State();
    final List<Map<String, Object>> recorded = Collections.synchronizedList(new ArrayList<>());

    StubServer(Data data) {
        this.data = data;
        this.market = new Market(this);
        this.news = new News(this);
        this.media = new Media(this);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>(Map.of("--data", "stubs/server/data", "--http-port", "80", "--https-port", "443",
                "--keystore", "target/stub-tls/server.p12", "--storepass", "changeit"));
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i], args[i + 1]);
        StubServer s = new StubServer(new Data(Paths.get(a.get("--data"))));
        ExecutorService pool = Executors.newFixedThreadPool(16);
        HttpHandler h = s::handle;

        int httpPort = Integer.parseInt(a.get("--http-port"));
        if (httpPort > 0) {
            HttpServer http = HttpServer.create(new InetSocketAddress(httpPort), 64);
            http.createContext("/", h);
            http.setExecutor(pool);
            http.start();
        }
        int httpsPort = Integer.parseInt(a.get("--https-port"));
        if (httpsPort > 0) {
            char[] pass = a.get("--storepass").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(a.get("--keystore")))) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", h);
            https.setExecutor(pool);
            https.start();
        }
        System.out.println("stub server ready: http " + httpPort + ", https " + httpsPort + ", data " + a.get("--data"));
    }

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        Req r = new Req();
        Resp out;
        try {
            r.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            r.rawQuery = ex.getRequestURI().getRawQuery();
            if (r.rawQuery != null) {
                for (String kv : r.rawQuery.split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                    r.q.putIfAbsent(decode(k), decode(v));
                    r.pairs.add(new String[]{decode(k), decode(v)});
                }
            }
            try (InputStream in = ex.getRequestBody()) { r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            out = route(r);
        } catch (Exception e) {
            e.printStackTrace();
            out = Resp.error(500, "stub error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equals(r.method);
        ex.sendResponseHeaders(out.status, head ? -1 : out.body.length == 0 ? -1 : out.body.length);
        if (!head && out.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
        ex.close();
        System.out.printf("%s %s%s%s -> %d %dB %dms%n", r.method, r.host, r.path, r.rawQuery == null ? "" : "?" + r.rawQuery,
                out.status, out.body.length, (System.nanoTime() - t0) / 1_000_000);
    }

    /** URL-decodes leniently: values arrive encoded (q, i, s, tags...) or raw (commas, '=', '^'). */
    static String decode(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); } catch (Exception e) { return s; }
    }

    Resp route(Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("/__stub/")) return admin(r);
        if (!path.startsWith("/__stub")) record(r);
        for (String f : state.fail) {
            String at = f.replaceFirst("\\?.*", ""), with = f.substring(at.length()).replaceFirst("^\\?", "&");
            if ((at.startsWith("/") ? path.startsWith(at) : (r.host + path).startsWith(at)) && ("&" + r.rawQuery).contains(with))
                return Resp.error(500, "stub failure for " + f);
        }

        switch (path) {
            // finance API
            case "/api/getAfeQuote.php":
            case "/api/getAAstockQuote.php":
                return "allindex".equals(r.p("item")) ? market.allIndex() : market.quote(r.p("item"));
            case "/api/CMS_newsalert.php": return news.alerts();
            case "/api/CMS_newslist.php": return news.newsListXml(r);
            case "/api/CMS_hostnewslist.php": return news.hostsXml();
            case "/api/getFinTopic.php": return news.finTopics(r);
            case "/api/getCBBChsi.php": return market.cbbcHsi(r);
            case "/api/getAfeIndex.php": return market.indexList(r);
            case "/api/getAfeRank.php": return market.rank(r);
            case "/api/getAfeAHStocks.php": return market.ah(r);
            case "/api/getAfeAHStocksTrend.php": return market.ahTrend();
            case "/api/CMS_fullstocklist.php": return market.search(r);
            case "/api/getAllIndustry.php": return market.allIndustry();
            case "/api/getSector_fortest.php": return market.sector(r, false);
            case "/api/getSectorStocks.php": return market.sector(r, true);
            case "/api/getIndustryByStock.php": return market.industryByStock(r);
            case "/api/unusualStock/getStock.php": return market.unusual(r);
            case "/api/getStockNewsNum.php": return news.newsNum(r);
            case "/chart/chart.php": return media.chart(r, false);
            case "/chart2017/stockChart.php": return media.stockChartPage(r);
            case "/chart2017/fxChart.php": return media.fxChartPage(r);
            case "/chart2017/cbbcChart.php": return media.cbbcChartPage(r);
            case "/stock/calendarMobileApp.php": return media.calendarPage(false);
            case "/roadmap/indexV2.php": return media.calendarPage(true);
            // property / CMS API (cm=true)
            case "/apis/get_Allnews_list":
            case "/apis/get_news_list": return news.newsListJson(r);
            case "/apis/get_hosts_news": return news.propertyHosts(r);
            case "/apis/get_topics": return news.propertyTopics(r);
            case "/apis/get_news_by_topics": return news.newsByTopics(r);
            case "/apis/get_news_v2": return news.single(r);
            case "/api/focus_news": return news.focus();
            case "/api/warrant_cbbc_issuer": return market.issuers();
            case "/api/warrant_cbbc_parent": return market.parents();
            case "/api/search_warrant_cbbc": return market.searchWarrants(r);
            // channels and FX
            case "/api/channel_banner": return media.banners();
            case "/api/channel_navigation": return Resp.json(data.media.get("navigation"));
            case "/api/channel_detail": return media.channelDetail(r);
            case "/fxall.php": return "getRatelink".equals(r.p("action")) ? media.rateLinkPage(r) : media.fx(r);
            case "/chart.php": return media.chart(r, true);
            // config, geo block
            case "/apps_resource/finance/android/finance_config.json": return config();
            case "/checkappsaccess.php": return Resp.json(Json.obj("status", "ok", "time", Data.now("yyyy-MM-dd HH:mm:ss")));
            case "/api/isAllowVideoPlayback":
                return "feeds.example".equals(r.host) ? Resp.text("text/plain", state.geoBlock ? "false" : "true")
                        : Resp.json(Json.obj("isSuccess", !state.geoBlock));
            // streams
            case "/getLiveURL": return media.live(r);
            case "/getVodURL": return media.vod(r);
            case "/api/getChannelEPG": return media.epg(r);
            case "/api/checkout": return media.checkout(r);
            case "/getmedia": return media.m3u8("vod/" + r.p("pid") + "/sd/index.m3u8");
            // push registration
            case "/api/onLaunch":
            case "/api/onSubscriptionChanged": return push(r);
            // pages opened in a WebView or browser
            case "/news/post.php": return media.articlePage(r);
            case "/store/apps/details": return Resp.html(Media.page("App", "<p>" + Media.esc(r.p("id")) + "</p><p>Version " + Json.str(effectiveConfig(), "version") + "</p>"));
            case "/tc/now/mobile/warrantcbbcs-moneyflow": return media.moneyFlowPage();
            case "/zh-hk/ybpay": return Resp.html(Media.page("Pay", "<p>Payment page stand-in.</p>"));
            case "/": return media.portalPage();
            default:
        }
        if (path.startsWith("/api/channel_playlist")) return media.playlist(r);
        if (path.endsWith(".m3u8")) return media.m3u8(path.substring(1));
        if (path.endsWith(".ts")) return media.segment();
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)$") || "i.ytimg.com".equals(r.host)) return media.image(r);
        Path f = data.dir.resolve("static").resolve(path.substring(1)).normalize();
        if (f.startsWith(data.dir.resolve("static")) && Files.isRegularFile(f))
            return new Resp(200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", Files.readAllBytes(f));
        return Resp.error(404, "no such path on the stand-in: " + r.host + path);
    }

    /** finance_config.json with the test overrides applied. */
    Map<String, Object> effectiveConfig() {
        Map<String, Object> c = new LinkedHashMap<>(data.config);
        synchronized (state.config) { c.putAll(state.config); }
        return c;
    }

    private Resp config() { return Resp.json(effectiveConfig()); }

    private Resp push(Req r) {
        if (!"POST".equals(r.method)) return Resp.error(405, "POST only");
        Object body;
        try { body = Json.parse(r.body); } catch (Exception e) { return Resp.error(400, "body is not JSON"); }
        @SuppressWarnings("unchecked") Map<String, Object> b = body instanceof Map ? (Map<String, Object>) body : new HashMap<>();
        List<String> known = new ArrayList<>();
        for (String c : Json.strs(b, "stocks")) if (data.stock(c) != null) known.add(c);
        return Resp.json(Json.obj("status", "ok", "action", r.path.substring(r.path.lastIndexOf('/') + 1),
                "device_id", Json.str(b, "device_id"), "important_news", Json.bool(b, "important_news"), "stocks", known));
    }

    private void record(Req r) {
        Map<String, Object> m = Json.obj("method", r.method, "host", r.host, "path", r.path, "query", r.rawQuery == null ? "" : r.rawQuery, "body", r.body);
        synchronized (recorded) {
            recorded.add(m);
            if (recorded.size() > 5000) recorded.remove(0);
        }
    }

    private Resp admin(Req r) {
        switch (r.path) {
            case "/__stub/reset":
                state = new State();
                recorded.clear();
                return Resp.json(Json.obj("status", "reset"));
            case "/__stub/state":
                if ("POST".equals(r.method)) {
                    State s = state;
                    for (String[] e : r.pairs) {
                        String k = e[0], v = e[1];
                        if (k.startsWith("config.")) {
                            Object val;
                            try { val = Json.parse(v); } catch (Exception ex) { val = v; }
                            s.config.put(k.substring(7), val);
                        } else if (k.equals("fail")) {
                            for (String f : v.split(",")) if (!f.isEmpty()) s.fail.add(f);
                        } else if (k.equals("geoBlock")) s.geoBlock = Boolean.parseBoolean(v);
                        else if (k.equals("marketStatus")) s.marketStatus = v;
                        else return Resp.error(400, "unknown switch " + k);
                    }
                }
                State s = state;
                return Resp.json(Json.obj("config", new LinkedHashMap<>(s.config), "fail", s.fail, "geoBlock", s.geoBlock, "marketStatus", s.marketStatus));
            case "/__stub/requests":
                String path = r.p("path"), method = r.q.containsKey("method") ? r.p("method") : "POST";
                StringBuilder b = new StringBuilder();
                synchronized (recorded) {
                    for (Map<String, Object> m : recorded) {
                        if (!m.get("method").equals(method) || (!path.isEmpty() && !m.get("path").equals(path))) continue;
                        if ("POST".equals(method)) b.append(((String) m.get("body")).replace("\r", "").replace("\n", " ")).append('\n');
                        else b.append(Json.write(Json.obj("host", m.get("host"), "path", m.get("path"), "query", m.get("query")))).append('\n');
                    }
                }
                return Resp.text("application/x-ndjson", b.toString());
            default:
                return Resp.error(404, "admin paths: /__stub/state, /__stub/reset, /__stub/requests");
        }
    }
}
