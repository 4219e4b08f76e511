// Stand-in server (not part of the app): the market answers of the finance API, one kind of
// request in each part below, computed from the stocks, derivatives and indices of the data files.
package stubserver;

import stubserver.Data.*;
import stubserver.StubServer.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Data.f;
import static stubserver.Data.r;

final class Market {
    private final StubServer srv;
    private final Data data;

    Market(StubServer srv) { this.srv = srv; this.data = srv.data; }

    private String status() { return Data.marketStatus(srv.state.marketStatus); }

    /** Market states of the closing auction session (the app's MarketStatus CAS_*). */
    private static final List<String> CAS = List.of("OI2", "MA2", "RP", "NW", "RC");

    double cnyHkd() { return data.fx.get("CNY").hkd; }

    /** A-share premium over its H share, in %, with the A price turned into HKD. */
    double ahPremium(Stock h, Stock a) { return h.price == 0 ? 0 : (a.price * cnyHkd() / h.price - 1) * 100; }

    /** Net buying in HKD: a share of turnover in the direction of the move. */
    static double fundFlow(Stock s) { return s.turnover * Math.max(-1, Math.min(1, s.pct() / 5)) * 0.4; }

    List<Stock> hkEquities() {
        return data.stocks.values().stream().filter(s -> !s.isA() && s.isEq()).collect(Collectors.toList());
    }

    // ---- quote XML ----

    Resp quote(String items) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<quote>\n");
        for (String raw : items.split(",")) {
            raw = raw.trim();
            if (raw.isEmpty()) continue;
            Stock s = data.stock(raw);
            Index idx = raw.matches(".*\\d.*") ? null : data.index(raw);
            if (raw.toUpperCase(Locale.ROOT).startsWith("CNYHKD")) fxRic(x, raw);
            else if (s != null) stockRic(x, s);
            else if (idx != null) indexRic(x, idx);
            else x.append("<ric name=\"").append(Media.esc(raw)).append("\" status=\"nodata\"/>\n");
        }
        return Resp.xml(x.append("</quote>\n").toString());
    }

    private static void fid(StringBuilder x, int id, Object v) {
        if (v == null || v.toString().isEmpty()) return;
        x.append("<fid id=\"").append(id).append("\">").append(Media.esc(v.toString())).append("</fid>");
    }

    private static double tick(double p) {
        // Every price of 500 and above gets a 0.5 step here. The Hong Kong exchange's spread table
        // moves on to steps of 1, 2 and 5 above 1,000.
        return p < 0.25 ? 0.001 : p < 0.5 ? 0.005 : p < 10 ? 0.01 : p < 20 ? 0.02 : p < 100 ? 0.05 : p < 200 ? 0.1 : p < 500 ? 0.2 : 0.5;
    }

    private void stockRic(StringBuilder x, Stock s) {
        x.append("<ric name=\"").append(s.ric()).append("\" status=\"ok\">");
        Deriv v = s.d;
        if (v != null) fid(x, 43, "WR".equals(s.kind) ? 1 : "CB".equals(s.kind) ? (data.bull(v) ? 11 : 12) : 13);
        fid(x, 3, s.en);
        fid(x, 1352, s.zh);
        fid(x, 5, s.susp ? 1 : 0);
        fid(x, 6, f(s.price, 3));
        fid(x, 11, f(s.change(), 3));
        fid(x, 56, f(s.pct(), 3));
        if (!s.susp) {
            double t = tick(s.price);
            fid(x, 12, f(s.high, 3));
            fid(x, 13, f(s.low, 3));
            fid(x, 1057, f(s.open, 3));
            fid(x, 22, f(s.change() >= 0 ? s.price : s.price - t, 3));
            fid(x, 25, f(s.change() >= 0 ? s.price + t : s.price, 3));
        }
        fid(x, 21, f(s.prev, 3));
        fid(x, 32, (long) s.vol);
        fid(x, 100, f(s.turnover, 0));
        fid(x, 380, 1);
        fid(x, 15, s.isA() ? 156 : 344);
        fid(x, 16, Data.now("ddMMMyyyy").toUpperCase(Locale.ROOT));
        fid(x, 18, Data.now("HH:mm"));
        fid(x, 198, s.lot);
        fid(x, 443, status());
        if (s.isEq()) {
            if (s.pe > 0) { fid(x, 36, f(s.pe, 2)); fid(x, 34, f(s.price / s.pe, 3)); }
            fid(x, 35, f(s.yld, 2));
            fid(x, 318, f(s.price * s.yld / 100, 3));
            fid(x, 90, f(Math.max(s.yhigh, s.high), 3));
            fid(x, 91, f(s.low > 0 ? Math.min(s.ylow, s.low) : s.ylow, 3));
            fid(x, 1855, f(Math.max(s.high, s.ma10 * 1.04), 3));
            fid(x, 1856, f(Math.min(s.low > 0 ? s.low : s.price, s.ma10 * 0.96), 3));
            fid(x, 320, f(s.ma10, 3));
            fid(x, 321, f(s.ma50, 3));
            fid(x, 2260, f(fundFlow(s), 0));
            if (!s.isA() && !s.susp && CAS.contains(status())) {   // closing auction: reference = the 16:00 price, band +/-5%
                fid(x, 2157, 1);
                fid(x, 2556, f(s.price, 3)); fid(x, 2557, f(s.price * 0.95, 3)); fid(x, 2558, f(s.price * 1.05, 3));
                fid(x, 314, f(s.price, 3)); fid(x, 374, (long) (s.vol * 0.02));
                fid(x, 1968, (long) (s.vol * 0.005)); fid(x, 2154, s.change() >= 0 ? "Buy" : "Sell");
            }
            if (s.vcmref > 0) {   // cooling period of 5 minutes from vcmtime, band +/-10% of the reference
                fid(x, 2156, 1);
                fid(x, 2562, f(s.vcmref, 3)); fid(x, 2554, f(s.vcmref * 0.9, 3)); fid(x, 2555, f(s.vcmref * 1.1, 3));
                fid(x, 1203, s.vcmtime); fid(x, 1204, java.time.LocalTime.parse(s.vcmtime).plusMinutes(5).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")));
            }
            fid(x, 353, s.conn);
            Stock p = s.pair.isEmpty() ? null : data.stock(s.pair);
            if (p != null) {
                fid(x, 3001, p.code);
                fid(x, 3006, f(p.price, 3));
                fid(x, 3011, f(p.change(), 3));
                fid(x, 3056, f(p.pct(), 3));
                fid(x, 3874, f(s.isA() ? ahPremium(p, s) : ahPremium(s, p), 2));
            }
            if (s.isA()) {
                // Only codes starting with 300 get the 20% band here. Under mainland rules,
                // ChiNext codes starting with 301 and Shanghai STAR codes starting with 688 also
                // have a 20% limit, but they fall to 10% in this stub.
                double lim = s.code.startsWith("300") ? 0.2 : 0.1;
                fid(x, 3875, Data.now("HH:mm:ss"));
                fid(x, 3876, Data.now("yyyy/MM/dd"));
                fid(x, 3877, f(s.prev * (1 + lim), 2));
                fid(x, 3878, f(s.prev * (1 - lim), 2));
            }
        }
        if (v != null) {
            Map<String, Object> iss = data.issuer(v.issuer);
            if (!"IL".equals(s.kind)) {
                fid(x, 1674, v.pc.toLowerCase(Locale.ROOT));
                fid(x, 66, f(v.strike, 3));
                fid(x, 290, f(data.gearing(s), 2));
                fid(x, 874, f(data.premium(s), 2));
            } else {
                fid(x, 1675, f(data.spot(v.under), 3));
                fid(x, 2571, f(v.upper, 3));
                fid(x, 2572, f(v.lower, 3));
            }
            if ("WR".equals(s.kind)) { fid(x, 1668, f(v.iv, 2)); fid(x, 1669, f(v.delta, 3)); }
            if ("CB".equals(s.kind)) fid(x, 1860, f(v.call, 3));
            fid(x, 68, Data.at("dd MMM yyyy", data.expiry(v).atStartOfDay()));
            fid(x, 160, data.tradeDaysLeft(v));
            fid(x, 393, f(v.ratio, 0));
            fid(x, 426, iss.get("zh"));
            fid(x, 289, f(v.outpct, 2));
            fid(x, 9380, f(data.omv(s), 0));
            fid(x, 1670, "WR".equals(s.kind) ? "窩輪" : "CB".equals(s.kind) ? "牛熊證" : "界內證");
        }
        x.append("</ric>\n");
    }

    private void indexRic(StringBuilder x, Index i) {
        x.append("<ric name=\"").append(i.code).append("\" status=\"ok\">");
        fid(x, 3, i.en); fid(x, 1352, i.zh);
        fid(x, 6, f(i.value, 2)); fid(x, 11, f(i.change(), 2)); fid(x, 56, f(i.pct(), 3));
        fid(x, 12, f(i.high, 2)); fid(x, 13, f(i.low, 2)); fid(x, 21, f(i.prev, 2)); fid(x, 1057, f(i.open, 2));
        fid(x, 100, f(i.turnover, 0)); fid(x, 443, status());
        x.append("</ric>\n");
    }

    private void fxRic(StringBuilder x, String raw) {
        Fx c = data.fx.get("CNY");
        x.append("<ric name=\"").append(Media.esc(raw)).append("\" status=\"ok\">");
        fid(x, 3, "CNYHKD"); fid(x, 1352, "人民幣兌港元");
        fid(x, 6, f(c.hkd, 4)); fid(x, 21, f(c.prev, 4));
        fid(x, 11, f(c.hkd - c.prev, 4)); fid(x, 56, f((c.hkd - c.prev) / c.prev * 100, 3));
        fid(x, 16, Data.now("ddMMMyyyy").toUpperCase(Locale.ROOT)); fid(x, 18, Data.now("HH:mm"));
        x.append("</ric>\n");
    }

    // ---- header indices, index list ----

    Resp allIndex() {
        List<Object> l = new ArrayList<>();
        for (Index i : data.indices)
            if (i.head) l.add(Json.obj("code", "*" + i.code, "index", i.value, "change", r(i.change(), 2), "percent", r(i.pct(), 2),
                    "openPrice", i.open, "todayLow", i.low, "todayHigh", i.high, "prevClose", i.prev, "volume", i.turnover,
                    "fundFlow", i.fundflow, "sysdate", Data.now("yyyy-MM-dd HH:mm:ss"), "status", status()));
        return Resp.json(Json.obj("indexInfos", l));
    }

    Resp indexList(Req r) {
        String region = "int".equals(r.p("item")) ? "int" : "local";
        List<Object> l = new ArrayList<>();
        for (Index i : data.indices)
            if (i.region.equals(region)) l.add(Json.obj("symbol", val(i.code), "desp", val(i.zh), "lastfig", val(f(i.value, 2)),
                    "change", val(f(i.change(), 2)), "dayopen", val(f(i.open, 2)), "dayHigh", val(f(i.high, 2)), "dayLow", val(f(i.low, 2)),
                    "turnover", val(Data.unit(i.turnover)), "prevdayquote", val(f(i.prev, 2)), "pctchange", val(f(i.pct(), 3))));
        return Resp.json(Json.obj("root", Json.obj("index", l, "footer", Json.str(data.market, "footer"))));
    }

    private static Map<String, Object> val(String v) { return Json.obj("value", v); }

    // ---- HSI CBBCs near the index ----

    Resp cbbcHsi(Req r) {
        String pc = "P".equals(r.p("type")) ? "P" : "C";
        int rang = r.i("rang", 600);
        double spot = data.spot("HSI");
        List<Stock> l = new ArrayList<>();
        for (Stock s : data.stocks.values())
            if ("CB".equals(s.kind) && "HSI".equals(s.d.under) && pc.equals(s.d.pc) && Math.abs(spot - s.d.call) <= rang) l.add(s);
        l.sort(Comparator.comparingDouble(s -> Math.abs(spot - s.d.call)));
        List<Object> out = new ArrayList<>();
        for (Stock s : l)
            out.add(Json.obj("stockID", s.code5(), "issuer", data.issuer(s.d.issuer).get("zh"),
                    "expireDate", data.expiry(s.d).toString(), "availableTradeDay", String.valueOf(data.tradeDaysLeft(s.d)),
                    "callPrice", f(s.d.call, 4), "prevEffGearing", f(data.gearing(s), 2), "omvPercent", f(s.d.outpct, 1),
                    "premPercent", f(data.premium(s), 2)));
        return Resp.json(Json.obj("CBBCInfos", out));
    }

    // ---- top-20 ----

    Resp rank(Req r) {
        String kind = "2".equals(r.p("catg")) ? "WR" : "3".equals(r.p("catg")) ? "CB" : "EQ";
        List<Stock> l = data.stocks.values().stream().filter(s -> !s.isA() && !s.susp && s.kind.equals(kind)).collect(Collectors.toList());
        switch (r.p("rank")) {
            case "2": l.sort(Comparator.comparingDouble(Stock::pct)); break;
            case "3": l.sort(Comparator.comparingDouble((Stock s) -> s.vol).reversed()); break;
            case "4": l.sort(Comparator.comparingDouble((Stock s) -> s.turnover).reversed()); break;
            default: l.sort(Comparator.comparingDouble(Stock::pct).reversed());
        }
        List<Object> rics = new ArrayList<>();
        for (Stock s : l.subList(0, Math.min(l.size(), r.i("max", 20)))) {
            List<Object> fids = new ArrayList<>();
            Object[] kv = {"1352", s.zh, "6", f(s.price, 3), "11", f(s.change(), 3), "56", f(s.pct(), 3), "12", f(s.high, 3),
                    "13", f(s.low, 3), "100", f(s.turnover, 0), "32", f(s.vol, 0)};
            for (int k = 0; k < kv.length; k += 2) fids.add(Json.obj("id", kv[k], "value", kv[k + 1]));
            rics.add(Json.obj("name", s.ric(), "fid", fids));
        }
        // The parser cuts from "ric" to two characters before the end and reads the first object
        // there: the line ends in CRLF, so the cut keeps the closing braces.
        return Resp.json(Json.write(Json.obj("root", Json.obj("ric", rics))) + "\r\n");
    }

    // ---- A/H pairs and Stock-Connect lists, rise/fall bars ----

    private Map<String, Object> bound() {
        Map<String, Object> c = Json.map(data.market, "connect");
        double share = Json.num(c, "netBuyShare"), south = Json.num(c, "southQuota"), north = Json.num(c, "northQuota");
        double hk = connect("HKStock").stream().mapToDouble(s -> s.turnover).sum();
        double sh = connect("SHStock").stream().mapToDouble(s -> s.turnover).sum();
        double sz = connect("SZStock").stream().mapToDouble(s -> s.turnover).sum();
        return Json.obj(".SQUOTA.HS", Json.obj("remain", f(south - share * hk * 0.6, 0)), "NBDQBAL", Json.obj("remain", f(north - share * sh, 0)),
                ".SQUOTA.HZ", Json.obj("remain", f(south - share * hk * 0.4, 0)), "NBSZDQBAL", Json.obj("remain", f(north - share * sz, 0)),
                "CNYHKDRatio", f(cnyHkd(), 4));
    }

    List<Stock> connect(String type) {
        String mkt = "SHStock".equals(type) ? "SH" : "SZStock".equals(type) ? "SZ" : "HKStock".equals(type) ? "HK" : null;
        return data.stocks.values().stream().filter(s -> s.isEq() && !s.conn.isEmpty() && (mkt == null || s.mkt.equals(mkt)))
                .sorted(Comparator.comparingDouble((Stock s) -> s.turnover).reversed()).collect(Collectors.toList());
    }

    Resp ah(Req r) {
        List<Object> out = new ArrayList<>();
        if ("SHSZHKStock".equals(r.p("type")) || r.q.containsKey("skip")) {
            List<Stock> hs = hkEquities().stream().filter(s -> !s.pair.isEmpty() && data.stock(s.pair) != null)
                    .sorted(Comparator.comparingDouble((Stock h) -> ahPremium(h, data.stock(h.pair))).reversed()).collect(Collectors.toList());
            int skip = Math.max(0, r.i("skip", 0)), n = r.i("number", 20);
            for (Stock h : hs.subList(Math.min(skip, hs.size()), Math.min(hs.size(), skip + n))) {
                Stock a = data.stock(h.pair);
                out.add(Json.obj("stockName", h.zh, "stockNameEng", h.en, "hStockCode", h.code, "aStockCode", a.code,
                        "hStockPrice", f(h.price, 3), "aStockPrice", f(a.price, 2), "premium", f(ahPremium(h, a), 2)));
            }
        } else {
            List<Stock> l = connect(r.p("type"));
            int page = Math.max(1, r.i("pageNo", 1));
            for (Stock s : l.subList(Math.min(l.size(), (page - 1) * 20), Math.min(l.size(), page * 20))) {
                double t = s.turnover;
                String mult = t >= 1e9 ? "B" : t >= 1e6 ? "M" : "K";
                double div = t >= 1e9 ? 1e9 : t >= 1e6 ? 1e6 : 1e3;
                out.add(Json.obj("code", s.code5(), "price", f(s.price, s.isA() ? 2 : 3), "change", f(s.change(), 3),
                        "todayHigh", f(s.high, 3), "todayLow", f(s.low, 3), "volume", f(s.vol, 0), "percent", f(s.pct(), 3),
                        "turnover", f(t / div, 3), "turnoverMultiplier", mult, "chiname", s.zh));
            }
        }
        return Resp.json(Json.obj("bound", bound(), "stocks", out));
    }

    /** Counts of risers and fallers: up2 >= +2 %, up0 above 0, flat, down0 below 0, down2 <= -2 %. */
    static Map<String, Integer> ranges(Collection<Stock> l) {
        int up2 = 0, up0 = 0, flat = 0, down0 = 0, down2 = 0;
        for (Stock s : l) {
            double p = s.susp ? 0 : s.pct();
            if (p >= 2) up2++; else if (p > 0.0005) up0++; else if (p > -0.0005) flat++; else if (p > -2) down0++; else down2++;
        }
        Map<String, Integer> m = new LinkedHashMap<>();
        m.put("down0", down0); m.put("down2", down2); m.put("flat", flat); m.put("up0", up0); m.put("up2", up2);
        return m;
    }

    Resp ahTrend() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String t : new String[]{"HKStock", "SHStock", "SZStock"}) {
            Map<String, Object> cr = new LinkedHashMap<>();
            ranges(connect(t)).forEach((k, v) -> cr.put(k, String.valueOf(v)));
            out.put(t, Json.obj("chartRanges", cr));
        }
        return Resp.json(out);
    }

    // ---- stock search ----

    Resp search(Req r) {
        String q = r.p("q"), qu = q.toUpperCase(Locale.ROOT), digits = q.replaceFirst("^0+(?=\\d)", "");
        List<Stock> hits = new ArrayList<>();
        if (!q.isEmpty())
            for (Stock s : data.stocks.values())
                if ((q.matches("\\d+") && (q.startsWith("0") ? s.code5().startsWith(q) : s.code.startsWith(q))) || s.zh.contains(q) || s.en.contains(qu))
                    hits.add(s);
        hits.sort(Comparator.comparing((Stock s) -> !s.code.equals(digits)).thenComparing(s -> !s.isEq()).thenComparing(Stock::code5));
        List<Object> out = new ArrayList<>();
        for (Stock s : hits.subList(0, Math.min(hits.size(), 20))) {
            String type = s.isA() ? s.mkt + " Stock" : "CB".equals(s.kind) ? "MAIN_CBBC" : s.isEq() ? "MAIN_EQTY"
                    : s.d.under.matches("\\d+") ? "MAIN_EQTY_WARRANTS" : "MAIN_DEV_WARRANTS";
            out.add(Json.obj("chiName", s.zh, "symbol", Integer.parseInt(s.code), "type", type,
                    "code", s.isA() ? s.code + "." + s.mkt : String.format("%04d.HK", Integer.parseInt(s.code))));
        }
        return Resp.json(Json.obj("stockInfos", out));
    }

    // ---- industries and sectors (HK stocks) ----

    private List<Stock> members(String industry, String sector) {
        return hkEquities().stream().filter(s -> s.industry.equals(industry) && (sector == null || s.sector.equals(sector)))
                .sorted(Comparator.comparingDouble(Stock::pct).reversed()).collect(Collectors.toList());
    }

    private List<String> sectors(String industry) {
        return members(industry, null).stream().map(s -> s.sector).distinct().collect(Collectors.toList());
    }

    private List<String> industries() {
        return hkEquities().stream().map(s -> s.industry).filter(i -> !i.isEmpty()).distinct().collect(Collectors.toList());
    }

    Map<String, Object> sectorStock(Stock s) {
        return Json.obj("chiname", s.zh, "code", s.code5(), "price", s.price, "netchange", r(s.change(), 3), "pertchange", r(s.pct(), 3),
                "todayhigh", s.high, "todaylow", s.low, "todayvol", s.vol, "turnover", s.turnover, "newsCount", srv.news.count(s));
    }

    private double ratio(List<Stock> l, boolean up) {
        Map<String, Integer> c = ranges(l);
        int n = l.size();
        return n == 0 ? 0 : (up ? c.get("up0") + c.get("up2") : c.get("down0") + c.get("down2")) / (double) n;
    }

    private int position(String industry, boolean up) {
        List<String> all = new ArrayList<>(industries());
        all.sort(Comparator.comparingDouble((String i) -> ratio(members(i, null), up)).reversed());
        return all.indexOf(industry) + 1;
    }

    /** IndustryData shape for an industry (sector == null) or one of its sectors. */
    Map<String, Object> industryData(String industry, String sector) {
        List<Stock> l = members(industry, sector);
        List<Object> list = l.stream().map(this::sectorStock).collect(Collectors.toList());
        List<Object> bottom = new ArrayList<>(list);
        Collections.reverse(bottom);
        Map<String, Integer> cr = ranges(l);
        int up = position(industry, true), down = position(industry, false);
        Set<String> news = new HashSet<>();
        for (Stock s : l) for (Map<String, Object> a : srv.news.about(s)) news.add(Json.str(a, "id"));
        String summary = "";
        for (Map<String, Object> m : Json.list(data.market, "industries")) if (Json.str(m, "name").equals(industry)) summary = Json.str(m, "summary");
        Map<String, Object> details = Json.obj("name", sector == null ? industry : sector, "upRank", up, "upPosition", up,
                "downRank", String.valueOf(down), "downPosition", String.valueOf(down),
                "totalTurnover", l.stream().mapToDouble(s -> s.turnover).sum(), "totalFundFlow", r(l.stream().mapToDouble(Market::fundFlow).sum(), 0),
                "totalVolume", l.stream().mapToDouble(s -> s.vol).sum(), "chartRanges", cr,
                "chartRangesTotal", String.valueOf(l.size()), "allCodes", l.stream().map(Stock::code5).collect(Collectors.toList()),
                "stockList", list, "top5", list.subList(0, Math.min(5, list.size())), "bottom5", bottom.subList(0, Math.min(5, bottom.size())));
        return Json.obj("summary", sector == null ? summary : "", "relatedNewsCount", String.valueOf(news.size()), "details", details);
    }

    private Map<String, Object> stamp(Map<String, Object> m) {
        m.put("time", Data.now("HH:mm"));
        m.put("datetime", Data.now("yyyy-MM-dd HH:mm:ss"));
        return m;
    }

    Resp allIndustry() {
        List<Map<String, Object>> all = industries().stream().map(i -> industryData(i, null)).collect(Collectors.toList());
        List<Map<String, Object>> hot = new ArrayList<>(all);
        hot.sort(Comparator.comparingDouble((Map<String, Object> m) -> Json.num(Json.map(m, "details"), "totalTurnover")).reversed());
        return Resp.json(stamp(Json.obj("hotData", hot.subList(0, Math.min(3, hot.size())), "otherData", all)));
    }

    /** An industry with its sectors and stocks or, with bySector, the stocks of one sector. */
    Resp sector(Req r, boolean bySector) {
        String i = r.p("i"), s = bySector ? r.p("s") : null;
        boolean known = industries().contains(i) && (s == null || sectors(i).contains(s));
        List<Object> sectorList = new ArrayList<>();
        if (known && !bySector) for (String sec : sectors(i)) sectorList.add(industryData(i, sec));
        List<Object> stocks = known ? members(i, s).stream().map(this::sectorStock).collect(Collectors.toList()) : new ArrayList<>();
        return Resp.json(stamp(Json.obj("industryData", known ? industryData(i, s) : null, "sectorList", sectorList,
                "data", stocks, "count", String.valueOf(stocks.size()))));
    }

    Resp industryByStock(Req r) {
        Stock st = data.stock(r.p("s"));
        List<Object> sectorList = new ArrayList<>(), other = new ArrayList<>();
        if (st != null && st.isEq() && !st.isA() && !st.industry.isEmpty()) {
            List<String> secs = sectors(st.industry);
            secs.remove(st.sector);
            secs.add(0, st.sector);
            for (String sec : secs)
                sectorList.add(Json.obj("summary", "", "details", Json.obj("name", sec,
                        "stockList", members(st.industry, sec).stream().map(this::sectorStock).collect(Collectors.toList()))));
            other.add(industryData(st.industry, null));
        }
        return Resp.json(stamp(Json.obj("sectorCount", sectorList.size(), "sectorList", sectorList, "otherCount", other.size(), "otherData", other)));
    }

    // ---- unusual stocks ----

    private static final Map<String, Predicate<Stock>> FLAGS = new LinkedHashMap<>();
    static {
        FLAGS.put("HighBreak", s -> s.high > s.yhigh);
        FLAGS.put("LowBreak", s -> s.low > 0 && s.low < s.ylow);
        FLAGS.put("GoldenCross", s -> s.lma10 <= s.lma50 && s.ma10 > s.ma50);
        FLAGS.put("DeadCross", s -> s.lma10 >= s.lma50 && s.ma10 < s.ma50);
        FLAGS.put("Up50", s -> s.prev < s.ma50 && s.price > s.ma50);
        FLAGS.put("Down50", s -> s.prev > s.ma50 && s.price < s.ma50);
        FLAGS.put("HighRate", s -> s.yld >= 6.0);
    }

    Resp unusual(Req r) {
        String action = r.p("action");
        if ("search".equals(action)) {
            Stock s = data.stock(r.p("s"));
            Map<String, Object> m = new LinkedHashMap<>();
            FLAGS.forEach((k, p) -> m.put("is_" + Character.toLowerCase(k.charAt(0)) + k.substring(1), s != null && s.isEq() && !s.susp && p.test(s)));
            return Resp.json(m);
        }
        String flag = action.replaceFirst("^get", "").replaceFirst("List$", "");
        Predicate<Stock> p = FLAGS.get(flag);
        List<Object> out = new ArrayList<>();
        if (p == null) return Resp.json(out);
        boolean down = flag.startsWith("Low") || flag.startsWith("Dead") || flag.startsWith("Down");
        List<Stock> l = hkEquities().stream().filter(s -> !s.susp && p.test(s)).collect(Collectors.toList());
        l.sort(down ? Comparator.comparingDouble(Stock::pct) : Comparator.comparingDouble(Stock::pct).reversed());
        for (Stock s : l)
            out.add(Json.obj("stockID", s.code5(), "chiname", s.zh, "price", f(s.price, 3), "pertchange", f(s.pct(), 3),
                    "netchange", f(s.change(), 3), "yearhigh", f(Math.max(s.yhigh, s.high), 3), "yearlow", f(Math.min(s.ylow, s.low), 3),
                    "today_MA10", f(s.ma10, 3), "today_MA50", f(s.ma50, 3), "last_MA10", f(s.lma10, 3), "last_MA50", f(s.lma50, 3),
                    "prevClosePrice", f(s.prev, 3), "yield", f(s.yld, 2)));
        return Resp.json(out);
    }

    // ---- warrant / CBBC search (api.finance-data.example) ----

    Resp issuers() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Json.list(data.market, "issuers"))
            out.add(Json.obj("code", Json.str(m, "code"), "full_chi_name", Json.str(m, "zh"), "full_eng_name", Json.str(m, "en"), "name", Json.str(m, "zh")));
        return Resp.json(out);
    }

    /** Underlyings that have warrants or CBBCs: indices first, then stocks by code. */
    Resp parents() {
        TreeSet<String> unders = new TreeSet<>(Comparator.comparing((String u) -> u.matches("\\d+")).thenComparing(u -> u.matches("\\d+") ? String.format("%05d", Integer.parseInt(u)) : u));
        for (Stock s : data.stocks.values()) if (s.d != null) unders.add(s.d.under);
        return Resp.json(unders.stream().map(u -> Json.obj("code", u, "name", data.underName(u))).collect(Collectors.toList()));
    }

    private static boolean within(Req r, String lo, String hi, double v) {
        try { if (!r.p(lo).isEmpty() && v < Double.parseDouble(r.p(lo))) return false; } catch (NumberFormatException ignored) { }
        try { if (!r.p(hi).isEmpty() && v > Double.parseDouble(r.p(hi))) return false; } catch (NumberFormatException ignored) { }
        return true;
    }

    private static boolean band(String want, double v, double... edges) {
        if (want.isEmpty()) return true;
        int k = Integer.parseInt(want) - 1, i = 0;
        while (i < edges.length && v >= edges[i]) i++;
        return i == k;
    }

    /** search_warrant_cbbc: the filters of WarrantsCBBCSearchFragment.getApiParams(); rows in WarrantsSearchData form. */
    Resp searchWarrants(Req r) {
        String type = r.p("type"), kind = "cbbc".equals(type) ? "CB" : "inline_warrant".equals(type) ? "IL" : "WR";
        String pc = r.p("put_call"), parent = r.p("parent_code").isEmpty() ? "HSI" : r.p("parent_code");
        String parentKey = parent.matches("\\d+") ? data.key(parent) : data.index(parent) != null ? data.index(parent).code : parent;
        List<Object> out = new ArrayList<>();
        for (Stock s : data.stocks.values()) {
            Deriv v = s.d;
            if (v == null || !kind.equals(s.kind)) continue;
            String under = v.under.matches("\\d+") ? data.key(v.under) : data.index(v.under) != null ? data.index(v.under).code : v.under;
            double spot = data.spot(v.under), prem = data.premium(s), gear = data.gearing(s);
            boolean inside = spot >= v.lower && spot <= v.upper;
            String side = "IL".equals(kind) ? (inside ? "I" : "O") : v.pc;
            if (!pc.isEmpty() && !pc.equals(side)) continue;
            if (!under.equals(parentKey)) continue;
            if (!r.p("issuer_code").isEmpty() && !r.p("issuer_code").equals(v.issuer)) continue;
            if (!band(r.p("prev_eff_gear"), gear, 5, 10, 20)) continue;
            if (!r.p("expired_date").isEmpty() && data.expiry(v).isAfter(java.time.LocalDate.now().plusMonths(r.i("expired_date", 120)))) continue;
            if (!r.p("sub_ratio").isEmpty() && v.ratio != r.i("sub_ratio", -1)) continue;
            if (!within(r, "omv_percent1", "omv_percent2", v.outpct)) continue;
            if (!band(r.p("prev_premium"), prem, 10, 20)) continue;
            if (!within(r, "ex_price1", "ex_price2", v.strike) || !within(r, "call_price1", "call_price2", v.call)) continue;
            if (!within(r, "upperStrike1", "upperStrike2", v.upper) || !within(r, "lowerStrike1", "lowerStrike2", v.lower)) continue;
            double inout = v.strike == 0 ? 0 : (data.bull(v) ? spot - v.strike : v.strike - spot) / v.strike * 100;
            out.add(Json.obj("code", s.code, "issuerName", data.issuer(v.issuer).get("zh"), "issuerCode", v.issuer, "putCall", side,
                    "parentCode", v.under, "parentName", data.underName(v.under), "exPrice", v.strike, "callPrice", v.call,
                    "prevEffGear", r(gear, 2), "volatility", v.iv, "expiredDate", Data.at("yyyy/MM/dd", data.expiry(v).atStartOfDay()),
                    "inoutPrice", r(inout, 2), "adjustedPrice", r(s.price * v.ratio, 3), "subRatio", (long) v.ratio, "currentPrice", s.price,
                    "changePercent", r(s.pct(), 2), "prevPremium", r(prem, 2), "delta", v.delta, "volume", (long) s.vol, "omv", (long) data.omv(s),
                    "omvPercent", v.outpct, "callPriceRemaining", v.call == 0 ? 0.0 : r(Math.abs(spot - v.call) / spot * 100, 2),
                    "lowerStrike", v.lower, "upperStrike", v.upper, "turnover", s.turnover, "parentPrice", spot));
        }
        return Resp.json(out);
    }
}
