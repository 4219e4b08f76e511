// Stand-in server (not part of the app): news answers (finance lists, articles and news counts,
// property/CMS news; focus news),
// computed from news.json and people.json: filtered by type, stock, host, tags and ids, paged,
// newest first; the finance side as XML, the property/CMS side as JSON inside {"meta","data"}.
package stubserver;

import stubserver.Data.Stock;
import stubserver.StubServer.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class News {
    private final StubServer srv;
    private final Data data;
    private static final Map<String, String[]> CATEGORY = new HashMap<>();
    static {
        String[][] c = {{"local", "2", "本地"}, {"china", "3", "中國"}, {"world", "4", "國際"}, {"analysis", "5", "分析"},
                {"tips", "6", "貼士"}, {"warrantsCbbc", "7", "輪證"}, {"aD", "8", "推廣"}, {"property", "126", "地產"}};
        for (String[] row : c) CATEGORY.put(row[0], new String[]{row[1], row[2]});
    }

    News(StubServer srv) { this.srv = srv; this.data = srv.data; }

    // ---- article helpers ----

    static String id(Map<String, Object> a) { return Json.str(a, "id"); }

    static String type(Map<String, Object> a) { return Json.str(a, "type"); }

    private static String[] cat(Map<String, Object> a) { return CATEGORY.getOrDefault(type(a), new String[]{"1", "新聞"}); }

    static String image(Map<String, Object> a) {
        if (a.containsKey("image")) return Json.str(a, "image");
        return ("property".equals(type(a)) ? "p" : "n") + id(a) + ".jpg";
    }

    private static List<String> pictures(Map<String, Object> a) {
        List<String> l = new ArrayList<>();
        String base = ("property".equals(type(a)) ? "p" : "n") + id(a);
        for (int k = 1; k <= (int) Json.num(a, "images"); k++) l.add(base + "_" + k + ".jpg");
        return l;
    }

    private List<Stock> linked(Map<String, Object> a) {
        List<Stock> l = new ArrayList<>();
        for (String c : Json.strs(a, "stocks")) { Stock s = data.stock(c); if (s != null) l.add(s); }
        return l;
    }

    /** Articles that name the stock. */
    List<Map<String, Object>> about(Stock s) {
        return data.articles.stream().filter(a -> linked(a).contains(s)).collect(Collectors.toList());
    }

    int count(Stock s) { return about(s).size(); }

    private String asso(Map<String, Object> a) {
        return linked(a).stream().map(Stock::newsCode).collect(Collectors.joining("|"));
    }

    private String code5(String raw) { Stock s = raw.isEmpty() ? null : data.stock(raw); return s == null ? raw : s.newsCode(); }

    private String[] tips(Map<String, Object> a) {
        Map<String, Object> t = Json.map(a, "tips");
        List<Stock> l = linked(a);
        boolean tip = "tips".equals(type(a)) && !l.isEmpty();
        return new String[]{Json.str(t, "buy"), Json.str(t, "sell"), Json.str(t, "cut"),
                tip ? l.get(0).newsCode() : "", tip ? l.get(0).zh : "", code5(Json.str(a, "recomm"))};
    }

    private String hostName(Map<String, Object> a) { Map<String, Object> h = data.host(Json.str(a, "host")); return h == null ? "" : Json.str(h, "name"); }

    private String program(Map<String, Object> a) { Map<String, Object> h = data.host(Json.str(a, "host")); return h == null ? "" : Json.str(h, "program"); }

    private static boolean anyTag(Map<String, Object> a, Collection<String> tags) {
        for (String t : Json.strs(a, "tags")) if (tags.contains(t)) return true;
        return false;
    }

    private static List<String> split(String s, String sep) {
        return Arrays.stream(s.split(sep)).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> l, int skip, int n) {
        skip = Math.max(0, skip);
        return l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + Math.max(0, n)));
    }

    private List<Map<String, Object>> filter(Predicate<Map<String, Object>> p) {
        return data.articles.stream().filter(p).collect(Collectors.toList());
    }

    // ---- finance XML ----

    private void tag(StringBuilder x, String name, String v) {
        x.append('<').append(name).append('>').append(Media.esc(v)).append("</").append(name).append('>');
    }

    private void newsXml(StringBuilder x, Map<String, Object> a, String idTag) {
        String[] c = cat(a), t = tips(a);
        String date = Data.ago(a);
        x.append("<news>");
        tag(x, idTag, id(a));
        tag(x, "newstype", Json.str(a, "host").isEmpty() ? "1" : "3");
        tag(x, "category", c[0]);
        tag(x, "category_name", c[1]);
        tag(x, "title", Json.str(a, "title"));
        tag(x, "image", image(a));
        tag(x, "pid", Json.str(a, "pid"));
        tag(x, "publish_date", date);
        tag(x, "last_modify_date", date);
        tag(x, "leading", Json.str(a, "lead"));
        tag(x, "summary", Json.strs(a, "body").stream().map(p -> "<p>" + p + "</p>").collect(Collectors.joining()));
        tag(x, "program_name", program(a));
        tag(x, "host_id", Json.str(a, "host"));
        tag(x, "host_name", hostName(a));
        tag(x, "asso_stock_code", asso(a));
        tag(x, "tips_stock_code", t[3]);
        tag(x, "tips_stock_name", t[4]);
        tag(x, "recomm_stock_code", t[5]);
        tag(x, "buy_price", t[0]);
        tag(x, "sell_price", t[1]);
        tag(x, "cutlost_price", t[2]);
        tag(x, "is_active", "1");
        x.append("</news>\n");
    }

    Resp newsListXml(Req r) {
        String type = r.p("type"), skipId = r.q.containsKey("except_news") ? r.p("except_news") : r.p("skipNewsID");
        Predicate<Map<String, Object>> p = a -> !id(a).equals(skipId);
        if ("study".equals(type)) { List<String> tags = split(r.p("pname"), ","); p = p.and(a -> anyTag(a, tags)); }
        else if ("analyst".equals(type)) { String host = r.p("host"); p = p.and(a -> Json.str(a, "host").equals(host)); }
        else if (!type.isEmpty()) { List<String> types = split(type, ","); p = p.and(a -> types.contains(type(a))); }
        if (!r.p("stockid").isEmpty()) { Stock s = data.stock(r.p("stockid")); p = p.and(a -> s != null && linked(a).contains(s)); }
        if (!r.p("stocklist").isEmpty()) {
            Set<Stock> set = split(r.p("stocklist"), "[\\^,|]").stream().map(data::stock).filter(Objects::nonNull).collect(Collectors.toSet());
            p = p.and(a -> linked(a).stream().anyMatch(set::contains));
        }
        List<Map<String, Object>> l = filter(p);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<newslist>\n<total>" + l.size() + "</total>\n");
        for (Map<String, Object> a : page(l, r.i("skip", 0), r.i("number", 20))) newsXml(x, a, "id");
        return Resp.xml(x.append("</newslist>\n").toString());
    }

    Resp hostsXml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<hosts>\n");
        List<Map<String, Object>> hs = data.hosts.stream().filter(h -> "finance".equals(Json.str(h, "kind")))
                .sorted(Comparator.comparing(h -> Json.str(h, "type"))).collect(Collectors.toList());
        for (Map<String, Object> h : hs) {
            String hid = Json.str(h, "id");
            x.append("<host>");
            tag(x, "host_id", hid);
            tag(x, "host_name", Json.str(h, "name"));
            tag(x, "host_title", Json.str(h, "title"));
            tag(x, "host_type", Json.str(h, "type"));
            tag(x, "host_image7", "h" + hid + "_l.jpg");
            tag(x, "host_image6", "h" + hid + "_m.jpg");
            tag(x, "host_image9", "h" + hid + "_s.jpg");
            x.append('\n');
            for (Map<String, Object> a : page(filter(a -> Json.str(a, "host").equals(hid)), 0, 10)) newsXml(x, a, "news_id");
            x.append("</host>\n");
        }
        return Resp.xml(x.append("</hosts>\n").toString());
    }

    // ---- finance JSON ----

    Resp alerts() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> m : Json.list(data.market, "alerts"))
            l.add(Json.obj("news_alert_id", Json.str(m, "id"), "news_alert_text", Json.str(m, "text")));
        return Resp.json(Json.obj("alert", l));
    }

    private List<Map<String, Object>> topicNews(Map<String, Object> t) {
        List<String> tags = Json.strs(t, "tags");
        // Finance topics take any of their tags; property topics all of them (they share the tag 地產).
        return "property".equals(Json.str(t, "kind")) ? filter(a -> Json.strs(a, "tags").containsAll(tags)) : filter(a -> anyTag(a, tags));
    }

    Resp finTopics(Req r) {
        String want = r.p("topicId");
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> t : data.topics) {
            String tid = Json.str(t, "id");
            if (!"finance".equals(Json.str(t, "kind")) || (!want.isEmpty() && !want.equals(tid))) continue;
            l.add(Json.obj("topic_id", tid, "topic_name", Json.str(t, "name"), "recent_count", topicNews(t).size(),
                    "tags", Json.strs(t, "tags"), "is_show", Json.bool(t, "show"), "image7", tid + "_s.jpg", "image5", tid + "_b.jpg"));
        }
        return Resp.json(l);
    }

    /** News counts: the count under every key a caller may look up (00005, 600000, 600000.SH, the code as sent). */
    Resp newsNum(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String raw : split(r.p("item"), ",")) {
            Stock s = data.stock(raw);
            Map<String, Object> c = Json.obj("count", s == null ? 0 : count(s));
            out.put(raw, c);
            if (s != null) { out.put(s.code5(), c); out.put(s.newsCode(), c); }
        }
        return Resp.json(out);
    }

    // ---- property / CMS JSON (and focus news) ----

    Map<String, Object> newsJson(Map<String, Object> a) {
        String[] c = cat(a), t = tips(a);
        List<String> pics = pictures(a), body = Json.strs(a, "body");
        List<Object> images = new ArrayList<>(), contents = new ArrayList<>(), props = new ArrayList<>();
        int seq = 1;
        for (int k = 0; k < body.size(); k++) {
            contents.add(Json.obj("type", "text", "value", "<p>" + body.get(k) + "</p>", "caption", "", "sequence", seq++));
            if (k == 0) for (int n = 0; n < pics.size(); n++)
                contents.add(Json.obj("type", "image", "value", pics.get(n), "caption", "Picture " + (n + 1), "sequence", seq++));
        }
        for (int n = 0; n < pics.size(); n++) images.add(Json.obj("sequence", String.valueOf(n + 1), "image_name", pics.get(n), "caption", "Picture " + (n + 1)));
        for (Map<String, Object> p : Json.list(a, "props")) props.add(Json.obj("id", Json.str(p, "id"), "name_tc", Json.str(p, "name")));
        String pid = Json.str(a, "pid");
        return Json.obj("news_id", id(a), "category", c[0], "category_name", c[1], "publish_date", Data.ago(a),
                "title", Json.str(a, "title"), "leading", Json.str(a, "lead"), "page_layout_type", pics.size() >= 5 ? "2" : "1",
                "image", image(a), "images", images, "pid", pid, "host_name", hostName(a), "host_id", Json.str(a, "host"),
                "video_status", pid.isEmpty() ? "0" : "1", "program_name", program(a), "CP", "", "url_captions", "", "slug_id", id(a),
                "tips_stockname", t[4], "tips_stockid", t[3], "buy_price", t[0], "cutlost_price", t[2], "sell_price", t[1],
                "active", "1", "news_type", type(a), "asso_stock_code", asso(a), "sub_category", "", "asso_district_code", new ArrayList<>(),
                "recomm_district_code", "", "recomm_stock_code", t[5], "related_article_id", "", "contents", contents,
                "storytitle", "", "recomm_prop", new ArrayList<>(), "asso_prop", props, "provider", "", "provider_category_id", "",
                "provider_category_name", "", "provider_sub_category_id", "", "provider_sub_category_name", "");
    }

    private Resp wrap(String method, Object payload, int total) {
        return Resp.json(Json.obj("meta", Json.obj("status", 200, "totalrecords", total, "createDate", Data.now("yyyy-MM-dd HH:mm:ss"),
                "method", method), "data", payload));
    }

    private Resp pageJson(String method, List<Map<String, Object>> l, Req r) {
        int size = r.i("page_size", 20), page = Math.max(1, r.i("page", 1));
        return wrap(method, page(l, (page - 1) * size, size).stream().map(this::newsJson).collect(Collectors.toList()), l.size());
    }

    Resp newsListJson(Req r) {
        List<String> types = split(r.p("news_types"), ",");
        String skipId = r.p("except_news");
        boolean adCode = "1".equals(r.p("withACode"));
        List<Map<String, Object>> l = filter(a -> (types.isEmpty() || types.contains(type(a))) && !id(a).equals(skipId)
                && (!adCode || !"aD".equals(type(a)) || !Json.str(a, "adcode").isEmpty()));
        return pageJson(r.path.substring(r.path.lastIndexOf('/') + 1), l, r);
    }

    Resp newsByTopics(Req r) {
        List<String> tags = split(r.p("topics"), ",");
        return pageJson("get_news_by_topics", filter(a -> !tags.isEmpty() && Json.strs(a, "tags").containsAll(tags)), r);
    }

    Resp propertyHosts(Req r) {
        String category = r.q.containsKey("type") ? r.p("type") : r.p("categories");
        List<String> names = split(r.p("names"), ",");
        int limit = r.i("limit", 20);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : data.hosts) {
            String hid = Json.str(h, "id");
            if (!"property".equals(Json.str(h, "kind")) || (!names.isEmpty() && !names.contains(Json.str(h, "name")))) continue;
            List<Map<String, Object>> l = page(filter(a -> Json.str(a, "host").equals(hid) && (category.isEmpty() || cat(a)[1].equals(category))), 0, limit);
            if (l.isEmpty()) continue;
            out.add(Json.obj("date", Data.ago(l.get(0)), "host_image2", "", "host_image6", "ph" + hid + "_m.jpg", "host_image7", "ph" + hid + "_l.jpg",
                    "host_image9", "ph" + hid + "_s.jpg", "host_name", Json.str(h, "name"), "host_title", Json.str(h, "title"),
                    "news_list", l.stream().map(this::newsJson).collect(Collectors.toList())));
        }
        return wrap("get_hosts_news", out, out.size());
    }

    Resp propertyTopics(Req r) {
        String want = r.p("topicId"), tag = r.p("tags");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : data.topics) {
            String tid = Json.str(t, "id");
            if (!"property".equals(Json.str(t, "kind")) || (!want.isEmpty() && !want.equals(tid)) || (!tag.isEmpty() && !Json.strs(t, "tags").contains(tag))) continue;
            List<Map<String, Object>> news = topicNews(t);
            Map<String, Object> m = Json.obj("topic_id", tid, "topic_name", Json.str(t, "name"), "tags", Json.strs(t, "tags"),
                    "active", Json.str(t, "active"), "recent_count", news.size(), "last_modify_date", news.isEmpty() ? "" : Data.ago(news.get(0)),
                    "rank", Json.str(t, "rank"), "publish_time", "2024-01-01 00:00:00", "unpublish_time", "2099-12-31 23:59:59", "is_show", Json.bool(t, "show"));
            for (int k = 1; k <= 9; k++) m.put("image" + k, k == 4 ? tid + "_s.jpg" : k == 5 ? tid + "_b.jpg" : "");
            out.add(m);
        }
        return wrap("get_topics", out, out.size());
    }

    /** One article by id (news_id, id or newsId), for the detail screen opened from a push. */
    Resp single(Req r) {
        String want = !r.p("news_id").isEmpty() ? r.p("news_id") : !r.p("id").isEmpty() ? r.p("id") : r.p("newsId");
        for (Map<String, Object> a : data.articles) if (id(a).equals(want)) return wrap("get_news_v2", newsJson(a), 1);
        return new Resp(404, "application/json; charset=utf-8", Json.write(Json.obj("meta", Json.obj("status", 404, "totalrecords", 0,
                "createDate", Data.now("yyyy-MM-dd HH:mm:ss"), "method", "get_news_v2"), "data", null)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    Resp focus() {
        List<Map<String, Object>> l = filter(a -> Json.bool(a, "focus"));
        if (l.isEmpty() && !data.articles.isEmpty()) l.add(data.articles.get(0));
        return Resp.json(l.stream().map(this::newsJson).collect(Collectors.toList()));
    }
}
