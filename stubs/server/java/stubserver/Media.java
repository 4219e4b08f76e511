// Stand-in server (not part of the app): FX rates, channels and playlists, radio/VOD lookups and
// the streams they name, placeholder images (solid-colour PNGs made here) and the small HTML pages
// the app opens in WebViews or a browser (charts, calendar, articles), all computed from the data.
package stubserver;

import stubserver.Data.*;
import stubserver.StubServer.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.Data.f;

final class Media {
    private final StubServer srv;
    private final Data data;
    private final AtomicInteger serial = new AtomicInteger();
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();
    private static final int[] PALETTE = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0xE53935, 0x6D4C41, 0x3949AB};
    static final int UP = 0x2E7D32, DOWN = 0xC62828, FLAT = 0x757575;

    Media(StubServer srv) { this.srv = srv; this.data = srv.data; }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body style=\"font-family:sans-serif;margin:8px\"><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    // ---- images ----

    /** A solid-colour RGB PNG, written by hand (IHDR, one IDAT, IEND). */
    byte[] png(int w, int h, int rgb) {
        return pngCache.computeIfAbsent(w + "x" + h + "#" + rgb, k -> {
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                    byte[] row = new byte[1 + w * 3];
                    for (int x = 0; x < w; x++) { row[1 + x * 3] = (byte) (rgb >> 16); row[2 + x * 3] = (byte) (rgb >> 8); row[3 + x * 3] = (byte) rgb; }
                    for (int y = 0; y < h; y++) z.write(row);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
                chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
                chunk(out, "IDAT", raw.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) { throw new RuntimeException(e); }
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes());
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private Resp pngResp(Req r, int w, int h, int rgb) {
        w = Math.max(1, Math.min(2000, r.i("w", w)));
        h = Math.max(1, Math.min(2000, r.i("h", h)));
        return new Resp(200, "image/png", png(w, h, rgb));
    }

    /** Any picture path: the size follows the folder it is asked from, the colour the file name. */
    Resp image(Req r) {
        String p = r.path;
        int[] size = p.contains("NewsImageSmall") ? new int[]{160, 90} : p.contains("NewsImageBig") ? new int[]{480, 270}
                : p.contains("NewsImage/") ? new int[]{640, 360} : p.contains("NewsPortfolio") ? new int[]{120, 120}
                : p.contains("/res/") ? new int[]{64, 64} : p.contains("promo") ? new int[]{640, 200}
                : p.contains("banner") ? new int[]{640, 300} : new int[]{320, 180};
        String name = p.substring(p.lastIndexOf('/') + 1);
        if ("i.ytimg.com".equals(r.host)) name = p;
        return pngResp(r, size[0], size[1], PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)]);
    }

    /** Stock chart or API_FxChart: coloured by the day's move of the stock, index or currency pair. */
    Resp chart(Req r, boolean fx) {
        double move;
        if (fx) move = fxMid(r.p("ccy2"), r.p("ccy1"), false) - fxMid(r.p("ccy2"), r.p("ccy1"), true);
        else {
            String code = r.p("stockCode");
            Stock s = data.stock(code);
            Index i = code.matches(".*\\d.*") ? null : data.index(code);
            move = s != null ? s.change() : i != null ? i.change() : 0;
        }
        return pngResp(r, fx ? 500 : 320, fx ? 250 : 100, move > 0 ? UP : move < 0 ? DOWN : FLAT);
    }

    // ---- chart and calendar pages (WebViews) ----

    Resp stockChartPage(Req r) {
        String code = r.p("s");
        Stock s = data.stock(code);
        Index i = s == null ? data.index(code) : null;
        String name = s != null ? s.zh + " " + s.code5() : i != null ? i.zh : code;
        int h = Math.max(100, r.i("h", 300));
        String img = "/chart/chart.php?stockCode=" + esc(code) + "&range=" + esc(r.p("range")) + "&chartType=" + esc(r.p("chartType")) + "&w=600&h=" + h;
        return Resp.html(page(name, "<p>" + esc(r.p("range")) + " " + esc(r.p("chartType")) + "</p><img style=\"width:100%\" src=\"" + img + "\">"));
    }

    Resp fxChartPage(Req r) {
        String from = r.p("ccy2"), to = r.p("ccy1");
        int h = Math.max(100, r.i("h", 300));
        String img = "/chart.php?ccy2=" + esc(from) + "&ccy1=" + esc(to) + "&range=" + esc(r.p("range")) + "&w=600&h=" + h;
        return Resp.html(page(from + "/" + to, "<p>" + f(fxMid(from, to, false), 4) + "</p><img style=\"width:100%\" src=\"" + img + "\">"));
    }

    /** Outstanding HSI CBBCs by call-price band of 100 points, numbar bands each side. */
    Resp cbbcChartPage(Req r) {
        int bars = Math.max(1, r.i("numbar", 5));
        double spot = data.spot("HSI");
        TreeMap<Integer, double[]> bands = new TreeMap<>();
        for (Stock s : data.stocks.values())
            if ("CB".equals(s.kind) && "HSI".equals(s.d.under))
                bands.computeIfAbsent((int) (s.d.call / 100) * 100, k -> new double[2])[data.bull(s.d) ? 0 : 1] += s.d.issued * s.d.outpct / 100;
        StringBuilder b = new StringBuilder("<p>HSI " + f(spot, 2) + "</p>");
        List<Integer> below = new ArrayList<>(bands.headMap((int) spot, false).descendingKeySet()), above = new ArrayList<>(bands.tailMap((int) spot).keySet());
        for (List<Integer> side : List.of(above.subList(0, Math.min(bars, above.size())), below.subList(0, Math.min(bars, below.size()))))
            for (int band : side) {
                double[] v = bands.get(band);
                b.append("<div>").append(band).append(" <span style=\"background:#2e7d32;color:#fff\">").append(Data.unit(v[0]))
                        .append("</span> <span style=\"background:#c62828;color:#fff\">").append(Data.unit(v[1])).append("</span></div>");
            }
        return Resp.html(page("CBBC", b.toString()));
    }

    /** Calendar; the roadmap shows the next 7 days only. */
    Resp calendarPage(boolean week) {
        StringBuilder b = new StringBuilder("<table>");
        for (Map<String, Object> e : Json.list(data.market, "calendar")) {
            int day = (int) Json.num(e, "day");
            if (week && day > 7) continue;
            String code = Json.str(e, "code");
            Stock s = data.stock(code);
            b.append("<tr><td>").append(LocalDate.now().plusDays(day)).append("</td><td>").append(esc(s != null ? s.zh + " (" + s.code5() + ")" : data.underName(code)))
                    .append("</td><td>").append(esc(Json.str(e, "event"))).append("</td></tr>");
        }
        return Resp.html(page(week ? "Roadmap" : "Calendar", b.append("</table>").toString()));
    }

    Resp moneyFlowPage() {
        Map<String, double[]> flow = new TreeMap<>();
        for (Stock s : data.stocks.values())
            if ("CB".equals(s.kind)) flow.computeIfAbsent(s.d.under, k -> new double[2])[data.bull(s.d) ? 0 : 1] += s.turnover;
        StringBuilder b = new StringBuilder("<table><tr><th></th><th>Bull</th><th>Bear</th></tr>");
        flow.forEach((u, v) -> b.append("<tr><td>").append(esc(data.underName(u))).append("</td><td>").append(Data.unit(v[0]))
                .append("</td><td>").append(Data.unit(v[1])).append("</td></tr>"));
        return Resp.html(page("Money flow", b.append("</table>").toString()));
    }

    Resp articlePage(Req r) {
        for (Map<String, Object> a : data.articles)
            if (News.id(a).equals(r.p("id"))) {
                String body = Json.strs(a, "body").stream().map(p -> "<p>" + esc(p) + "</p>").collect(Collectors.joining());
                return Resp.html(page(Json.str(a, "title"), "<p>" + Data.ago(a) + "</p><p><b>" + esc(Json.str(a, "lead")) + "</b></p>" + body));
            }
        return Resp.error(404, "no article " + r.p("id"));
    }

    Resp portalPage() {
        StringBuilder b = new StringBuilder("<ul>");
        for (Map<String, Object> a : data.articles.subList(0, Math.min(10, data.articles.size())))
            b.append("<li><a href=\"/news/post.php?id=").append(News.id(a)).append("\">").append(esc(Json.str(a, "title"))).append("</a></li>");
        return Resp.html(page("Portal", b.append("</ul>").toString()));
    }

    // ---- FX ----

    private Fx ccy(String code) { return data.fx.get(code.trim().toUpperCase(Locale.ROOT)); }

    /** Units of `to` for one `from`, today or yesterday. */
    double fxMid(String from, String to, boolean prev) {
        Fx a = ccy(from), b = ccy(to);
        if (a == null || b == null) return 0;
        return prev ? a.prev / b.prev : a.hkd / b.hkd;
    }

    private static String rate(double v) { return f(v, v < 0.1 ? 6 : 4); }

    private Map<String, Object> fxRow(Fx from, Fx to, int pos, boolean withSwap) {
        double mid = from.hkd / to.hkd, prev = from.prev / to.prev;
        Map<String, Object> best = null, cheap = null;
        double buy = -1, sell = Double.MAX_VALUE;
        for (Map<String, Object> v : Json.list(data.market, "fxVendors")) {
            double sp = Json.num(v, "spread"), bias = Json.num(v, "bias");
            double b = mid * (1 - sp + bias), s = mid * (1 + sp + bias);
            if (b > buy) { buy = b; best = v; }
            if (s < sell) { sell = s; cheap = v; }
        }
        String time = Data.at("HH:mm dd/MM/yyyy", LocalDateTime.now().minusMinutes(5));
        Map<String, Object> m = Json.obj("id", String.valueOf(pos), "currency_code", to.code, "ccy_zh_HK", to.zh, "mid", rate(mid),
                "rate_buy", best == null ? "" : rate(buy), "rate_sell", cheap == null ? "" : rate(sell),
                "vendor_buy", best == null ? "" : Json.str(best, "code"), "vendor_sell", cheap == null ? "" : Json.str(cheap, "code"),
                "vendor_buy_zh_HK", best == null ? "" : Json.str(best, "zh"), "vendor_sell_zh_HK", cheap == null ? "" : Json.str(cheap, "zh"),
                "rate_buy_upd_time", time, "rate_sell_upd_time", time, "change_val", rate(mid - prev), "change_pct", f((mid - prev) / prev * 100, 4),
                "from", from.code, "fromName", from.zh, "to", to.code, "toName", to.zh, "mid_source", "AFE", "position", String.valueOf(pos));
        if (withSwap) m.put("swap", fxRow(to, from, pos, false));
        return m;
    }

    /** fxall.php: listccy (all currencies), bestrateCustom with ccy1 only (every currency in ccy1) or ccy2+ccy1 (one pair). */
    Resp fx(Req r) {
        String action = r.p("action");
        List<Object> l = new ArrayList<>();
        if ("listccy".equals(action)) {
            int pos = 1;
            for (Fx c : data.fx.values()) l.add(Json.obj("id", String.valueOf(pos), "currency_code", c.code, "ccy_zh_HK", c.zh, "position", String.valueOf(pos++)));
            return Resp.json(l);
        }
        if (!"bestrateCustom".equals(action)) return Resp.error(400, "unknown action " + action);
        Fx to = ccy(r.p("ccy1"));
        if (to == null) return Resp.error(400, "unknown ccy1");
        if (!r.p("ccy2").isEmpty()) {
            Fx from = ccy(r.p("ccy2"));
            if (from == null) return Resp.error(400, "unknown ccy2");
            Map<String, Object> m = fxRow(from, to, 1, true);
            m.put("currency_code", to.code);
            m.put("ccy_zh_HK", to.zh);
            return Resp.json(m);
        }
        int pos = 1;
        for (Fx from : data.fx.values()) if (from != to) l.add(fxRow(from, to, pos++, true));
        return Resp.json(l);
    }

    Resp rateLinkPage(Req r) {
        double amount;
        try { amount = Double.parseDouble(r.p("amount")); } catch (Exception e) { amount = 100; }
        Fx from = ccy(r.p("ccy2")), to = ccy(r.p("ccy1"));
        if (from == null || to == null) return Resp.error(400, "unknown currency");
        return Resp.html(page("FX", "<p>" + f(amount, 2) + " " + from.code + " = " + f(amount * from.hkd / to.hkd, 2) + " " + to.code + "</p>"));
    }

    // ---- channels and playlists ----

    Resp banners() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> b : Json.list(data.media, "banners")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "navigation_name", "title", "program_type", "topic_id", "topic_type", "video_id", "playlist_id"})
                m.put(k, Json.str(b, k));
            m.put("image", "https://cms-cdn.market-app.example/img/banner/" + Json.str(b, "id") + ".png");
            l.add(m);
        }
        return Resp.json(l);
    }

    /** A banner or drawer channel entry by id. */
    private Map<String, Object> channel(String id) {
        List<Map<String, Object>> all = new ArrayList<>(Json.list(data.media, "banners"));
        Map<String, Object> nav = Json.map(data.media, "navigation");
        all.addAll(Json.list(nav, "bnc"));
        all.addAll(Json.list(nav, "clients"));
        for (Map<String, Object> c : all) if (Json.str(c, "id").equals(id)) return c;
        return null;
    }

    Resp channelDetail(Req r) {
        Map<String, Object> c = channel(r.p("id"));
        if (c == null) return Resp.error(404, "no channel " + r.p("id"));
        return Resp.json(Json.obj("program_type", Json.str(c, "program_type").isEmpty() ? "video" : Json.str(c, "program_type"),
                "navigation_name", Json.str(c, "navigation_name"), "video_id", Json.str(c, "video_id"),
                "playlist_id", c.containsKey("play_list_id") ? Json.str(c, "play_list_id") : Json.str(c, "playlist_id")));
    }

    /** /api/channel_playlist/{id}?page_token=N: the id is a playlist, a channel/banner that names one, or a video in one; 10 a page. */
    Resp playlist(Req r) {
        String id = r.path.replaceFirst("^/api/channel_playlist/?", "");
        if (id.isEmpty()) id = !r.p("id").isEmpty() ? r.p("id") : r.p("pid");
        id = StubServer.decode(id);
        final String want = id;
        Map<String, Object> lists = Json.map(data.media, "playlists");
        if (!lists.containsKey(id)) {
            Map<String, Object> c = channel(id);
            if (c != null) id = c.containsKey("play_list_id") ? Json.str(c, "play_list_id") : Json.str(c, "playlist_id");
        }
        for (String pl : lists.keySet())    // a video id: the playlist that holds it
            if (!lists.containsKey(id) && Json.list(lists, pl).stream().anyMatch(v -> Json.str(v, "id").equals(want))) id = pl;
        if (!lists.containsKey(id)) return Resp.error(404, "no playlist " + id);
        List<Map<String, Object>> videos = Json.list(lists, id);
        int page = Math.max(1, r.i("page_token", 1)), size = 10, pages = Math.max(1, (videos.size() + size - 1) / size);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : videos.subList(Math.min(videos.size(), (page - 1) * size), Math.min(videos.size(), page * size))) {
            LocalDateTime t = LocalDateTime.now().minusMinutes((long) Json.num(v, "ago")).withNano(0);
            String vid = Json.str(v, "id");
            items.add(Json.obj("published_time", Data.at("yyyy-MM-dd HH:mm:ss", t), "published_unix_time", t.atZone(ZoneId.systemDefault()).toEpochSecond(),
                    "thumbnail", "https://i.ytimg.com/vi/" + vid + "/hqdefault.jpg", "title", Json.str(v, "title"), "video_id", vid));
        }
        return Resp.json(Json.obj("prev_page_token", page > 1 ? String.valueOf(page - 1) : "",
                "next_page_token", page < pages ? String.valueOf(page + 1) : "", "items", items));
    }

    // ---- radio, EPG, video ----

    private Map<String, Object> radio() { return Json.map(data.media, "radio"); }

    private Map<String, Object> reply(String code, Req r) {
        return Json.obj("callerReferenceNo", r.p("callerReferenceNo"), "elapsedTime", 9, "responseCode", code,
                "serverReferenceNo", "srv-" + serial.incrementAndGet());
    }

    Resp live(Req r) {
        String ch = Json.str(radio(), "channelno"), base = "https://stream-cdn.example/live/" + ch + "/";
        Map<String, Object> m = Json.obj("asset", Json.obj("hls", Json.obj("adaptive", List.of(base + "index.m3u8"),
                "fix", Json.obj("1", List.of(base + "64k.m3u8"), "2", List.of(base + "128k.m3u8")))));
        m.putAll(reply(srv.state.geoBlock ? "GeoBlocked" : ch.equals(r.p("channelno")) ? "SUCCESS" : "ChannelNotFound", r));
        m.put("serviceName", "getLiveURL");
        return Resp.json(m);
    }

    private Map<String, Object> video(String pid) {
        for (Map<String, Object> a : data.articles) if (!pid.isEmpty() && Json.str(a, "pid").equals(pid)) return a;
        return null;
    }

    /** Video checkout: vodPath /getnowmediahls/{pid}/{sd|hq}/index.m3u8 of a known article video. */
    Resp vod(Req r) {
        String[] p = r.p("vodPath").split("/");
        String pid = p.length > 2 ? p[2] : "", q = p.length > 3 ? p[3] : "sd";
        Map<String, Object> m = Json.obj("asset", "https://stream-cdn.example/vod/" + pid + "/" + q + "/index.m3u8");
        m.putAll(reply(srv.state.geoBlock ? "GeoBlocked" : video(pid) != null ? "SUCCESS" : "NotFound", r));
        return Resp.json(m);
    }

    Resp checkout(Req r) {
        String pid = r.p("pid");
        Map<String, Object> a = video(pid);
        boolean hq = a != null && Json.bool(a, "hq");
        String base = "https://stream-cdn.example/vod/" + pid + "/";
        return Resp.json(Json.obj("avpUrl", "", "filename", pid + ".mp4", "hasAVP", "false", "hasHQ", String.valueOf(hq), "hashorderid", "h-" + serial.incrementAndGet(),
                "html5streamurl", base + "sd/index.m3u8", "html5streamurlhq", hq ? base + "hq/index.m3u8" : null, "html5streamurlm", "",
                "langCode", "zh", "loginid", "", "machineid", "", "mp4streamurl", "", "mp4streamurlhq", "", "mp4streamurlm", "", "npid", "",
                "pid", pid, "resultcode", a == null ? "NOT_FOUND" : srv.state.geoBlock ? "GeoBlocked" : "SUCCESS", "resultmessage", a == null ? "no such video" : "",
                "service", r.p("service"), "serviceType", r.p("type"), "streamUrl", "", "token", "t", "type", r.p("type"), "viewtype", ""));
    }

    /** The radio schedule from the start of the programme on air, for `hour` hours. */
    Resp epg(Req r) {
        Map<String, Object> radio = radio();
        if (!Json.str(radio, "channelId").equals(r.p("channelId"))) return Resp.error(404, "no channel " + r.p("channelId"));
        List<Map<String, Object>> progs = Json.list(radio, "programs");
        List<long[]> slots = new ArrayList<>();
        List<Map<String, Object>> names = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int d = -1; d <= 2; d++)
            for (int k = 0; k < progs.size(); k++) {
                LocalDateTime st = today.plusDays(d).atTime(LocalTime.parse(Json.str(progs.get(k), "start")));
                LocalDateTime en = k + 1 < progs.size() ? today.plusDays(d).atTime(LocalTime.parse(Json.str(progs.get(k + 1), "start")))
                        : today.plusDays(d + 1).atTime(LocalTime.parse(Json.str(progs.get(0), "start")));
                slots.add(new long[]{ms(st), ms(en)});
                names.add(progs.get(k));
            }
        long now = System.currentTimeMillis(), until = now + r.i("hour", 24) * 3_600_000L;
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < slots.size(); k++) {
            long[] s = slots.get(k);
            if (s[1] <= now || s[0] >= until) continue;
            out.add(Json.obj("chineseTitle", Json.str(names.get(k), "zh"), "englishTitle", Json.str(names.get(k), "en"),
                    "startTime", s[0], "endTime", s[1], "nowPlaying", s[0] <= now && now < s[1]));
        }
        return Resp.json(Json.obj("channelId", Json.str(radio, "channelId"), "chineseTitle", Json.str(radio, "zh"),
                "englishTitle", Json.str(radio, "en"), "channelPrograms", out));
    }

    private static long ms(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    /** An HLS media playlist of two short segments, for live/<channel>/..., live/webch....m3u8 and vod/<pid>/<quality>/... */
    Resp m3u8(String path) {
        String[] p = path.split("/");
        boolean ok = p.length >= 2 && (("live".equals(p[0]) && (p[1].equals(Json.str(radio(), "channelno")) || p[1].startsWith("webch")))
                || ("vod".equals(p[0]) && video(p[1]) != null));
        if (!ok) return Resp.error(404, "no stream " + path);
        // Live and VOD streams both get the same fixed playlist of two segments, closed by
        // EXT-X-ENDLIST. Under HLS, a live media playlist leaves out that tag and is reloaded as
        // new segments are added. Here the list never grows, so a player treats the live channel
        // as a finished eight-second recording.
        String body = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXT-X-ENDLIST\n";
        return new Resp(200, "application/vnd.apple.mpegurl", body.getBytes());
    }

    /** A transport-stream segment of null packets (no audio): enough for a player to load it. */
    Resp segment() {
        byte[] ts = new byte[188 * 64];
        Arrays.fill(ts, (byte) 0xFF);
        for (int k = 0; k < ts.length; k += 188) { ts[k] = 0x47; ts[k + 1] = 0x1F; ts[k + 2] = (byte) 0xFF; ts[k + 3] = 0x10; }
        return new Resp(200, "video/mp2t", ts);
    }
}
