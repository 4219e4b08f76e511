// Stand-in server (not part of the app): loads the data files of stubs/server/data into memory
// (stocks, derivatives, indices, currencies, articles, hosts, topics, channels, config) and holds
// the shared helpers (code lookup, number and date formats, market clock).
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class Data {
    final Path dir;
    final Map<String, Stock> stocks = new LinkedHashMap<>();
    final List<Index> indices = new ArrayList<>();
    final Map<String, Fx> fx = new LinkedHashMap<>();
    final Map<String, Object> market, media, config;
    final List<Map<String, Object>> articles, hosts, topics;

    static final class Stock {
        String code, mkt, zh, en, kind, industry, sector, pair, conn;
        double price, prev, open, high, low, vol, turnover, pe, yld, yhigh, ylow, ma10, ma50, lma10, lma50, vcmref;
        String vcmtime;
        int lot;
        boolean susp;
        Deriv d;

        boolean isA() { return !"HK".equals(mkt); }
        boolean isEq() { return "EQ".equals(kind); }
        double change() { return price - prev; }
        double pct() { return prev == 0 ? 0 : (price - prev) / prev * 100; }
        /** 5-digit HK code ("00005") or the 6-digit A code. */
        String code5() { return isA() ? code : String.format("%05d", Integer.parseInt(code)); }
        /** The name the quote feed gives it: 0005.HK, 600000.SS1, 000001.SZ1. */
        String ric() { return isA() ? code + ("SH".equals(mkt) ? ".SS1" : ".SZ1") : String.format("%04d.HK", Integer.parseInt(code)); }
        /** Code as the news and push side writes it: 00005, 600000.SH, 000001.SZ. */
        String newsCode() { return isA() ? code + "." + mkt : code5(); }
    }

    static final class Deriv {
        String issuer, under, pc;
        double strike, call, lower, upper, ratio, iv, delta, issued, outpct;
        int days;
    }

    static final class Index {
        String code, zh, en, region;
        double value, prev, open, high, low, turnover, fundflow;
        boolean head;
        double change() { return value - prev; }
        double pct() { return (value - prev) / prev * 100; }
    }

    static final class Fx {
        String code, zh;
        double hkd, prev;
    }

    @SuppressWarnings("unchecked")
    Data(Path dir) throws IOException {
        this.dir = dir;
        for (Map<String, String> r : csv("stocks.csv")) {
            Stock s = new Stock();
            s.mkt = r.get("mkt");
            s.code = "HK".equals(s.mkt) ? String.valueOf(Integer.parseInt(r.get("code"))) : r.get("code");
            s.zh = r.get("zh"); s.en = r.get("en"); s.kind = r.get("kind");
            s.price = d(r, "price"); s.prev = d(r, "prev"); s.open = d(r, "open"); s.high = d(r, "high"); s.low = d(r, "low");
            s.vol = d(r, "vol"); s.turnover = d(r, "turnover"); s.lot = (int) d(r, "lot"); s.pe = d(r, "pe"); s.yld = d(r, "yield");
            s.yhigh = d(r, "yhigh"); s.ylow = d(r, "ylow"); s.ma10 = d(r, "ma10"); s.ma50 = d(r, "ma50");
            s.lma10 = d(r, "lma10"); s.lma50 = d(r, "lma50");
            s.industry = r.get("industry"); s.sector = r.get("sector"); s.pair = r.get("pair"); s.conn = r.get("conn");
            s.susp = "1".equals(r.get("susp"));
            s.vcmref = d(r, "vcmref"); s.vcmtime = r.get("vcmtime");
            stocks.put(s.code, s);
        }
        for (Map<String, String> r : csv("derivatives.csv")) {
            Deriv v = new Deriv();
            v.issuer = r.get("issuer"); v.under = r.get("under"); v.pc = r.get("pc");
            v.strike = d(r, "strike"); v.call = d(r, "call"); v.lower = d(r, "lower"); v.upper = d(r, "upper");
            v.days = (int) d(r, "days"); v.ratio = d(r, "ratio"); v.iv = d(r, "iv"); v.delta = d(r, "delta");
            v.issued = d(r, "issued"); v.outpct = d(r, "outpct");
            Stock s = stocks.get(String.valueOf(Integer.parseInt(r.get("code"))));
            if (s != null) s.d = v;
        }
        for (Map<String, String> r : csv("indices.csv")) {
            Index x = new Index();
            x.code = r.get("code"); x.zh = r.get("zh"); x.en = r.get("en"); x.region = r.get("region");
            x.value = d(r, "value"); x.prev = d(r, "prev"); x.open = d(r, "open"); x.high = d(r, "high"); x.low = d(r, "low");
            x.turnover = d(r, "turnover"); x.fundflow = d(r, "fundflow"); x.head = "1".equals(r.get("head"));
            indices.add(x);
        }
        for (Map<String, String> r : csv("fx.csv")) {
            Fx f = new Fx();
            f.code = r.get("code"); f.zh = r.get("zh"); f.hkd = d(r, "hkd"); f.prev = d(r, "prev");
            fx.put(f.code, f);
        }
        market = json("market.json");
        media = json("media.json");
        config = json("finance_config.json");
        articles = Json.list(json("news.json"), "articles");
        Map<String, Object> people = json("people.json");
        hosts = Json.list(people, "hosts");
        topics = Json.list(people, "topics");
        articles.sort((a, b) -> Double.compare(Json.num(a, "ago"), Json.num(b, "ago")));
    }

    private static double d(Map<String, String> r, String k) {
        String v = r.get(k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private List<Map<String, String>> csv(String name) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] head = null;
        for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            if (head == null) { head = f; continue; }
            Map<String, String> r = new HashMap<>();
            for (int i = 0; i < head.length && i < f.length; i++) r.put(head[i], f[i].trim());
            rows.add(r);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> json(String name) throws IOException {
        return (Map<String, Object>) Json.parse(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    // ---- code lookup ----

    /** Canonical key of a code as any caller writes it: 5, 00005, 0005.HK, *0005.HK, 600000.SS1, 000001.SZ, 601939. */
    String key(String raw) {
        if (raw == null) return "";
        String c = raw.trim().toUpperCase(Locale.ROOT);
        while (c.startsWith("*") || c.startsWith("/")) c = c.substring(1);
        if (c.endsWith(".HK")) c = c.substring(0, c.length() - 3);
        int dot = c.indexOf('.');
        if (dot > 0 && c.substring(0, dot).matches("\\d+")) {   // 600000.SS1, 000001.SZ, 600000.SH
            String n = c.substring(0, dot);
            return n.length() < 6 ? String.format("%06d", Integer.parseInt(n)) : n;
        }
        if (c.matches("\\d{6}")) return stocks.containsKey(c) ? c : String.valueOf(Integer.parseInt(c));
        if (c.matches("\\d{1,5}")) return String.valueOf(Integer.parseInt(c));
        return c;
    }

    Stock stock(String raw) { return stocks.get(key(raw)); }

    Index index(String raw) {
        String c = raw.trim().toUpperCase(Locale.ROOT).replace("*", "");
        if (!c.startsWith(".")) c = "." + c;
        if (c.equals(".HSCEI")) c = ".HSCE";
        for (Index x : indices) if (x.code.equals(c)) return x;
        return null;
    }

    /** Price of a derivative's underlying: an index value or a stock price. */
    double spot(String under) {
        Index x = index(under);
        if (x != null && !under.matches("\\d+")) return x.value;
        Stock s = stock(under);
        return s == null ? 0 : s.price;
    }

    String underName(String under) {
        if (!under.matches("\\d+")) { Index x = index(under); return x == null ? under : x.zh; }
        Stock s = stock(under);
        return s == null ? under : s.zh;
    }

    Map<String, Object> issuer(String code) {
        for (Map<String, Object> m : Json.list(market, "issuers")) if (Json.str(m, "code").equals(code)) return m;
        return Json.obj("code", code, "zh", code, "en", code);
    }

    Map<String, Object> host(String id) {
        for (Map<String, Object> h : hosts) if (Json.str(h, "id").equals(id)) return h;
        return null;
    }

    // ---- derivative maths ----

    LocalDate expiry(Deriv v) { return LocalDate.now().plusDays(v.days); }

    /** Trading days (Mon-Fri) from today to expiry. */
    int tradeDaysLeft(Deriv v) {
        int n = 0;
        for (LocalDate t = LocalDate.now().plusDays(1); !t.isAfter(expiry(v)); t = t.plusDays(1))
            if (t.getDayOfWeek().getValue() < 6) n++;
        return n;
    }

    boolean bull(Deriv v) { return "C".equals(v.pc); }

    /** Premium %: how far the underlying must move for the holder to break even. */
    double premium(Stock s) {
        Deriv v = s.d;
        double spot = spot(v.under), cost = s.price * v.ratio;
        if (spot == 0) return 0;
        if ("IL".equals(s.kind)) return 0;
        return bull(v) ? (v.strike + cost - spot) / spot * 100 : (spot - v.strike + cost) / spot * 100;
    }

    double gearing(Stock s) {
        Deriv v = s.d;
        double cost = s.price * v.ratio;
        if (cost == 0) return 0;
        double g = spot(v.under) / cost;
        return "WR".equals(s.kind) ? Math.abs(v.delta) * g : "IL".equals(s.kind) ? 0 : g;
    }

    double omv(Stock s) { return s.d.issued * s.d.outpct / 100 * s.price; }

    // ---- formats and clock ----

    static String f(double v, int dp) {
        String s = String.format(Locale.US, "%." + dp + "f", v);
        return s.matches("-0(\\.0+)?") ? s.substring(1) : s;
    }

    static double r(double v, int dp) { double m = Math.pow(10, dp); return Math.round(v * m) / m; }

    static String at(String pattern, LocalDateTime t) { return t.format(DateTimeFormatter.ofPattern(pattern, Locale.US)); }

    static String now(String pattern) { return at(pattern, LocalDateTime.now()); }

    static String ago(Map<String, Object> m) {
        return at("yyyy-MM-dd HH:mm:ss", LocalDateTime.now().minusMinutes((long) Json.num(m, "ago")).withNano(0));
    }

    static String unit(double v) {
        double a = Math.abs(v);
        if (a >= 1e9) return f(v / 1e9, 1) + "B";
        if (a >= 1e6) return f(v / 1e6, 1) + "M";
        if (a >= 1e3) return f(v / 1e3, 1) + "K";
        return a == 0 ? "-" : f(v, 0);
    }

    /** HKEX session status for the clock in Hong Kong (MarketStatus symbols), or the test override. */
    static String marketStatus(String override) {
        if (override != null && !override.isEmpty()) return override;
        ZonedDateTime t = ZonedDateTime.now(ZoneId.of("Asia/Hong_Kong"));
        if (t.getDayOfWeek().getValue() > 5) return "DC";
        int m = t.getHour() * 60 + t.getMinute();
        int[][] table = {{390, 0}, {540, 1}, {555, 2}, {560, 3}, {568, 4}, {570, 5}, {720, 6}, {725, 7}, {750, 8}, {780, 5}, {960, 6}, {961, 9}};
        String[] names = {"NO", "OI", "NC", "MA", "BL", "CT", "EI", "CL", "OC", "DC"};
        String st = "DC";
        for (int[] row : table) if (m >= row[0]) st = names[row[1]];
        return st;
    }
}
