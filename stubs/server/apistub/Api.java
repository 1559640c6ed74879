package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import apistub.ApiStandIn.Req;
import apistub.ApiStandIn.Resp;

/**
 * The stand-in API: a routing table from request path to handler, and the in-memory state the
 * handlers read and change (seeded from /apistub/data.json). Envelope {code, msg, data}, code 1 =
 * ok. Calls that need a login check wpsSid + loginToken; orders stay unpaid until a test calls
 * {@link #markPaid(String)}.
 */
final class Api {

    static final long DAY = 86400000L;
    static final int LOGGED_OUT = 10001;
    private static final String CDN = "https://cdn.example";
    private static final String APP = "com.norvavio.excellentclass.";
    private static final Gson G = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private interface H {
        Object run(Req r) throws Exception;
    }

    /** Thrown by a handler to answer with {code, msg}. */
    static final class Fail extends RuntimeException {
        final JsonObject body;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            body = fail(code, msg);
        }
    }

    private final Map<String, H> routes = new HashMap<>();

    private JsonObject db;
    private long now0;
    private String policyEtag;
    private Map<String, JsonObject> users, teachers, courses, chapters, articles, topics;
    private Map<String, String> chapterCourse;
    private List<JsonObject> comments, coupons, codes;
    private Map<String, String> sessions, tokens, tags;
    private Map<String, Long> owned, vipUntil;
    private Map<String, long[]> progress;
    private Map<String, Double> balance;
    private Map<String, Integer> searchCounts;
    private Map<String, JsonObject> orders;
    private Map<String, byte[]> uploads;
    private Set<String> hidden, follows, praises, subs, usedCoupons, popSeen, issued;
    private List<String> statEvents, statBodies;
    private int commentSeq, articleSeq, orderSeq;

    Api() {
        reset();
        on(this::policy, "/contact/ks3/head/policy/object");
        on(this::splash, "/API_V2/splash/info");
        on(this::pop, "/API_V2/app/pop");
        on(this::suspension, "/API_V2/operation/homepage/suspension");
        on(this::reportTag, "/API_V2/app/report/tag");
        on(this::homepage, "/API_V2/operation/homepage");
        on(this::categoryCourses, "/API_V2/category/courses");
        on(this::operationPage, "/API_V2/operation/page");
        on(this::hotKeywords, "/API_V2/course/popular/search/keyword");
        on(this::search, "/API_V2/course/search");
        on(this::courseDetail, "/API_V2/course/detail");
        on(this::schedule, "/API_V2/course/schedule");
        on(this::chapterDetail, "/API_V2/course/chapter_detail");
        on(this::record, "/API_V2/course/record");
        on(this::download, "/API_V2/course/download");
        on(this::expireTime, "/API_V2/app/course/expire/time");
        on(this::myCourse, "/API_V2/app/my/course");
        on(this::removeCourse, "/API_V2/my/course/remove");
        on(this::commentList, "/API_V2/comment/list/v2");
        on(this::commentPost, "/API_V2/comment/post");
        on(this::freeColumn, "/API_V2/app/free/column");
        on(this::freePage, "/API_V2/operation/free/page");
        on(this::briefing, "/API_V2/super/briefing/list");
        on(this::radioChapters, "/API_V2/course/radio/chapters");
        on(this::subscribe, "/API_V2/daily/subscribe");
        on(this::isSubscribe, "/API_V2/daily/is/subscribe");
        on(this::login, "/API_V2/app/login");
        on(this::logout, "/API_V2/logout");
        on(this::cancelAccount, "/API_V2/user/cancel");
        on(this::myLearn, "/API_V2/my/learn");
        on(this::isVip, "/API_V2/is/vip");
        on(this::payCourseInfo, "/API_V2/app/pay_course_info");
        on(this::orderFree, "/API_V2/order/free");
        on(this::orderWeixin, "/API_V2/order/app/weixin");
        on(this::orderAlipay, "/API_V2/order/app/alipay");
        on(this::orderHuawei, "/API_V2/order/huawei");
        on(this::orderCoin, "/API_V2/order/coin/pay");
        on(this::checkStatus, "/API_V2/order/check_status");
        on(this::wxSign, "/API_V2/wx/sign");
        on(this::checkSign, "/API_V2/wx/check_sign_status");
        on(this::buySuccess, "/API_V2/app/buy/success");
        on(this::tradeRecord, "/API_V2/order/coin/trade/record");
        on(this::tradeDetail, "/API_V2/order/coin/trade/detail");
        on(this::walletDetail, "/API_V2/order/coin/wallet/detail");
        on(this::couponList, "/API_V2/coupon/list");
        on(this::exchange, "/API_V2/vip/exchange");
        on(this::myExchange, "/API_V2/vip/my/exchange");
        on(this::articleList, "/contact/article/list");
        on(this::userOpen, "/contact/user/open");
        on(this::topicList, "/contact/topic/list");
        on(this::userCenter, "/contact/user/center");
        on(this::articleDetail, "/contact/article/detail");
        on(this::articlePraise, "/contact/article/praise");
        on(this::articleDelete, "/contact/article/delete");
        on(this::articleSave, "/contact/article/save");
        on(this::uploadUrl, "/contact/ks3/upload/url");
        on(this::friends, "/contact/user/friend");
        on(this::follow, "/contact/user/follow");
        on(this::praiseList, "/contact/user/praise/list");
        on(r -> Resp.json(200, obj("ip", r.remote)), "/api/v2/realip");
    }

    private void on(H h, String path) {
        routes.put(path, h);
    }

    /** Answers an API call, or null when the path is no API path (files and pages). */
    synchronized Resp serve(Req r) throws Exception {
        if ("events.example".equals(r.host)) {
            return stat(r);
        }
        if ("account.courses.example".equals(r.host) && r.path.startsWith("/v1/mobilelogin")) {
            return loginPage(r);
        }
        H h = routes.get(r.path);
        if (h == null) {
            return null;
        }
        try {
            Object out = h.run(r);
            return out instanceof Resp ? (Resp) out : Resp.json(200, (JsonElement) out);
        } catch (Fail f) {
            return Resp.json(200, f.body);
        }
    }

    // ---------------------------------------------------------------- state

    synchronized void reset() {
        db = G.fromJson(new InputStreamReader(Api.class.getResourceAsStream("/apistub/data.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        now0 = System.currentTimeMillis();
        stamp(db);
        policyEtag = s(db, "policyEtag");
        users = byId(list(db, "users"), "id");
        teachers = byId(list(db, "teachers"), "id");
        courses = byId(list(db, "courses"), "id");
        chapters = new HashMap<>();
        chapterCourse = new HashMap<>();
        for (JsonObject c : courses.values()) {
            for (JsonObject ch : list(c, "chapters")) {
                chapters.put(s(ch, "id"), ch);
                chapterCourse.put(s(ch, "id"), s(c, "id"));
            }
        }
        articles = byId(list(db, "articles"), "id");
        topics = byId(list(db, "topics"), "id");
        comments = new ArrayList<>(list(db, "comments"));
        commentSeq = 0;
        for (JsonObject c : comments) {
            commentSeq = Math.max(commentSeq, i(c, "id"));
            for (JsonObject rep : list(c, "replies")) {
                commentSeq = Math.max(commentSeq, i(rep, "id"));
            }
        }
        follows = pairs("follows");
        praises = pairs("praises");
        coupons = list(db, "coupons");
        for (JsonObject cp : coupons) {
            cp.addProperty("useEnd", now0 + i(cp, "useEndDays") * DAY);
        }
        codes = list(db, "exchangeCodes");
        vipUntil = new HashMap<>();
        for (JsonObject code : codes) {
            if (code.has("usedBy")) {
                vipUntil.merge(s(code, "usedBy"), t(code) + i(code, "vipDays") * DAY, Math::max);
            }
        }
        owned = new HashMap<>();
        for (JsonObject o : list(db, "owned")) {
            if (d(courses.get(s(o, "courseId")), "price") > 0) {
                throw new IllegalStateException("data.json: no user may own a paid course");
            }
            owned.put(s(o, "userId") + "|" + s(o, "courseId"), t(o));
        }
        searchCounts = new LinkedHashMap<>();
        for (JsonObject k : list(db, "hotKeywords")) {
            searchCounts.put(s(k, "keyword"), i(k, "searchCount"));
        }
        sessions = new HashMap<>();
        tokens = new HashMap<>();
        tags = new HashMap<>();
        progress = new HashMap<>();
        balance = new HashMap<>();
        orders = new LinkedHashMap<>();
        uploads = new HashMap<>();
        hidden = new HashSet<>();
        subs = new HashSet<>();
        usedCoupons = new HashSet<>();
        popSeen = new HashSet<>();
        issued = new HashSet<>();
        statEvents = new ArrayList<>();
        statBodies = new ArrayList<>();
        articleSeq = 100;
        orderSeq = 1000;
    }

    /** Gives every object with "daysAgo" a "time" in millis, relative to the load time. */
    private void stamp(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                stamp(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> x : o.entrySet()) {
                stamp(x.getValue());
            }
            if (o.has("daysAgo")) {
                o.addProperty("time", now0 - (long) (o.get("daysAgo").getAsDouble() * DAY));
            }
        }
    }

    private Set<String> pairs(String key) {
        Set<String> set = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray(key)) {
            set.add(e.getAsJsonArray().get(0).getAsString() + "|" + e.getAsJsonArray().get(1).getAsString());
        }
        return set;
    }

    synchronized void markPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        if (!o.get("paid").getAsBoolean()) {
            paid(o);
        }
    }

    synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    synchronized List<String> statEvents() {
        return new ArrayList<>(statEvents);
    }

    synchronized List<String> statBodies() {
        return new ArrayList<>(statBodies);
    }

    synchronized void setPolicyEtag(String etag) {
        policyEtag = etag;
    }

    synchronized Map<String, String> reportedTags() {
        return new HashMap<>(tags);
    }

    synchronized boolean upload(String name, byte[] body) {
        if (!issued.contains(name)) {
            return false;
        }
        uploads.put(name, body);
        return true;
    }

    synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    // ---------------------------------------------------------------- start, home, search

    private Object policy(Req r) {
        return ok(obj("etag", policyEtag));
    }

    private Object splash(Req r) {
        JsonObject sp = db.getAsJsonObject("splash");
        return ok(obj("id", s(sp, "id"), "image", img(s(sp, "image")), "type", s(sp, "type"), "url", s(sp, "url"),
                "millisecond", i(sp, "millisecond")));
    }

    /** The pop-up shows once a day per device. */
    private Object pop(Req r) {
        JsonObject p = db.getAsJsonObject("pop");
        List<JsonObject> out = new ArrayList<>();
        if (popSeen.add(r.get("deviceId") + "|" + date(now()))) {
            out.add(obj("image", img(s(p, "image")), "jumpType", i(p, "jumpType"), "url", s(p, "url")));
        }
        return ok(out);
    }

    private Object suspension(Req r) {
        JsonObject p = db.getAsJsonObject("suspension");
        return ok(obj("image", img(s(p, "image")), "redirectType", i(p, "redirectType"), "redirectUrl", s(p, "redirectUrl")));
    }

    private Object reportTag(Req r) {
        if (r.get("tags").isEmpty()) {
            throw new Fail(0, "tags is empty");
        }
        tags.put(r.get("deviceId").isEmpty() ? r.get("uuid") : r.get("deviceId"), r.get("tags"));
        return ok("success");
    }

    private Object homepage(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(db, "homepage")) {
            List<JsonObject> vos = new ArrayList<>();
            if (row.has("categories")) {
                for (JsonObject k : list(db, "categories")) {
                    vos.add(vo(s(k, "title"), img("cat-" + s(k, "id")), 0, s(k, "id"), "", "", ""));
                }
            }
            JsonObject column = row.has("column") ? column(i(row, "column")) : null;
            if (column != null) {
                for (JsonElement id : column.getAsJsonArray("courses")) {
                    vos.add(courseVo(courses.get(id.getAsString())));
                }
            }
            for (JsonObject it : list(row, "items")) {
                if (it.has("course")) {
                    vos.add(courseVo(courses.get(s(it, "course"))));
                } else if (it.has("sign")) {
                    JsonObject c = courses.get(s(it, "sign"));
                    String price = money(d(c, "price"));
                    vos.add(vo(s(it, "title"), img(s(c, "id")), 4, open("pay.PayContrantActivity", "courseId", s(c, "id"),
                            "title", s(c, "title"), "imageUrl", img(s(c, "id")), "price", price),
                            s(c, "recommendWord"), "¥" + price, learners(c) + "人已订阅"));
                } else if (it.has("radio")) {
                    vos.add(vo(s(it, "title"), img(s(it, "radio")), 4, open("ExclusiveRadioListActivty", "coureseId", s(it, "radio")),
                            s(courses.get(s(it, "radio")), "recommendWord"), "", ""));
                } else {
                    vos.add(vo(s(it, "title"), img(s(it, "image")), i(it, "redirectType"), s(it, "redirectUrl"), "", "", ""));
                }
            }
            String more = row.has("more") && column != null ? open("course.activity.FindMoreClassActivity", "_useSpeBundle", "1",
                    "stringParams", obj("title", s(column, "title")), "integerParams", obj("operationid", i(column, "id"))) : "";
            if (row.has("category")) {
                // A category's row: its courses, and "more" opens that category's list.
                for (JsonObject c : courses.values()) {
                    if (s(c, "category").equals(s(row, "category"))) {
                        vos.add(courseVo(c));
                    }
                }
                more = open("course.activity.QualityClassificationActivity", "_useSpeBundle", "1",
                        "stringParams", obj("selecttab", s(row, "category"), "title", s(row, "title")),
                        "beanParams", obj("beanClass", "java.util.ArrayList", "beanKey", "categoryAllData"));
            }
            rows.add(obj("type", i(row, "type"), "title", s(row, "title"), "moreUrl", more,
                    "moreRedirectType", more.isEmpty() ? 0 : 4, "operationVoList", vos));
        }
        return ok(rows);
    }

    private JsonObject vo(String title, String image, int type, String url, String word, String price, String count) {
        return obj("title", title, "imageUrl", image, "redirectType", type, "redirectUrl", url, "recommendWord", word,
                "priceStr", price, "subscribeCountStr", count);
    }

    private JsonObject courseVo(JsonObject c) {
        double price = d(c, "price");
        return vo(s(c, "title"), img(s(c, "id")), 4, open("ui.detail.CourseDetailActivity", "id", s(c, "id")),
                s(c, "recommendWord"), price <= 0 ? "免费" : "¥" + money(price), learners(c) + "人已订阅");
    }

    private JsonObject column(int id) {
        for (JsonObject col : list(db, "columns")) {
            if (i(col, "id") == id) {
                return col;
            }
        }
        return null;
    }

    private Object categoryCourses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (s(c, "category").equals(r.get("categoryId"))) {
                out.add(card(c));
            }
        }
        return ok(obj("total", out.size(), "list", page(out, r)));
    }

    private Object operationPage(Req r) {
        JsonObject col = column(r.num("type", 0));
        if (col == null) {
            throw new Fail(0, "栏目不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : col.getAsJsonArray("courses")) {
            out.add(card(courses.get(id.getAsString())));
        }
        return ok(obj("total", out.size(), "list", page(out, r)));
    }

    private Object hotKeywords(Req r) {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(searchCounts.entrySet());
        all.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < Math.min(10, all.size()); k++) {
            out.add(obj("id", "h" + (k + 1), "keyword", all.get(k).getKey(), "searchCount", all.get(k).getValue(),
                    "createDate", now0, "number", k + 1));
        }
        return ok(obj("list", out, "selectedKeyword", db.get("selectedKeyword")));
    }

    /** type 1 = courses, 5 = free tips. */
    private Object search(Req r) {
        String kw = r.get("keyword").trim();
        String low = kw.toLowerCase(Locale.ROOT);
        List<JsonObject> cs = new ArrayList<>();
        List<JsonObject> fv = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JsonObject c : courses.values()) {
                JsonObject t = teachers.get(s(c, "teacher"));
                if (match(low, s(c, "title"), s(c, "description"), s(t, "name"), categoryTitle(c))) {
                    cs.add(card(c));
                }
            }
            for (JsonObject v : list(db, "freeVideos")) {
                if (match(low, s(v, "title"), s(v, "description"), s(v, "categoryTitle"))) {
                    fv.add(freeVideo(v));
                }
            }
            if (r.num("pageNo", 1) == 1) {
                searchCounts.merge(kw, 1, Integer::sum);
            }
        }
        int type = r.num("type", 1);
        return ok(obj("totalCourse", cs.size(), "totalFreeVideo", fv.size(),
                "courseList", type == 5 ? Collections.emptyList() : page(cs, r),
                "freeVideoList", type == 5 ? page(fv, r) : Collections.emptyList(), "hotCourseList", hot(null)));
    }

    private static boolean match(String kw, String... fields) {
        for (String f : fields) {
            if (f.toLowerCase(Locale.ROOT).contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> hot(String uid) {
        List<JsonObject> all = new ArrayList<>(courses.values());
        all.removeIf(c -> c.has("radio") || owns(uid, s(c, "id")));
        all.sort((a, b) -> learners(b) - learners(a));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all.subList(0, Math.min(4, all.size()))) {
            out.add(card(c));
        }
        return out;
    }

    private JsonObject freeVideo(JsonObject v) {
        String id = s(v, "id");
        return obj("id", id, "title", s(v, "title"), "description", s(v, "description"), "category", s(v, "category"),
                "categoryTitle", s(v, "categoryTitle"), "videoDuration", i(v, "videoDuration"), "videoSize", 128 * 1024,
                "videoUrl", media(id, 1), "videoFormat", "mp4", "imageM", img(id), "imagePc", img(id), "courseId", "",
                "client", 3, "status", 1, "startDate", t(v), "updateDate", t(v), "startDateStr", date(t(v)));
    }

    // ---------------------------------------------------------------- courses and chapters

    private JsonObject course(Req r) {
        JsonObject c = courses.get(r.get("courseId"));
        if (c == null) {
            throw new Fail(0, "课程不存在");
        }
        return c;
    }

    private boolean owns(String uid, String courseId) {
        return uid != null && owned.containsKey(uid + "|" + courseId);
    }

    /** 2 = bought, 1 = free or trial chapter, 0 = locked. */
    private int canTry(String uid, JsonObject c, JsonObject ch) {
        if (owns(uid, s(c, "id"))) {
            return 2;
        }
        return d(c, "price") <= 0 || i(ch, "trial") == 1 ? 1 : 0;
    }

    private static List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(c, "chapters")) {
            if (i(ch, "type") == 2) {
                out.add(ch);
            }
        }
        return out;
    }

    private int learners(JsonObject c) {
        int n = i(c, "count");
        for (String k : owned.keySet()) {
            if (k.endsWith("|" + s(c, "id"))) {
                n++;
            }
        }
        return n;
    }

    private String categoryTitle(JsonObject c) {
        for (JsonObject k : list(db, "categories")) {
            if (s(k, "id").equals(s(c, "category"))) {
                return s(k, "title");
            }
        }
        return "";
    }

    /** A course card (HotCoursesBean / ColumnCourseVosBean fields). */
    private JsonObject card(JsonObject c) {
        JsonObject t = teachers.get(s(c, "teacher"));
        return obj("type", 1, "id", s(c, "id"), "title", s(c, "title"), "name", s(c, "title"), "url", "",
                "image", img(s(c, "id")), "price", d(c, "price"), "count", learners(c), "description", s(c, "description"),
                "teacherImage", img(s(t, "id")), "teacherName", s(t, "name"), "teacherTitle", s(t, "title"),
                "discountMark", s(c, "discountMark"));
    }

    private String content(JsonObject c, JsonObject ch) {
        return "<h3>" + s(ch, "name") + "</h3><p>《" + s(c, "title") + "》第" + (lessons(c).indexOf(ch) + 1)
                + "讲。</p><p>" + s(c, "description") + "</p>";
    }

    /** Not in the tree: the endpoint chosen for the missing CourseDetailActivity (CourseDetailDataWrapper). */
    private Object courseDetail(Req r) {
        JsonObject c = course(r);
        String uid = uid(r);
        double price = d(c, "price");
        double best = 0;
        for (JsonObject cp : usableCoupons(uid, price)) {
            best = Math.max(best, d(cp, "value"));
        }
        JsonObject trial = null;
        for (JsonObject ch : lessons(c)) {
            if (trial == null && canTry(uid, c, ch) > 0) {
                trial = ch;
            }
        }
        String id = s(c, "id");
        return ok(obj("value", best, "courseDetail", obj("id", id, "title", s(c, "title"), "recommendWord", s(c, "recommendWord"),
                "price", price, "marketPrice", price, "discountPrice", price, "vipPrice", price, "vipDiscount", 1,
                "courseType", i(lessons(c).get(0), "mediaType"), "length", lessons(c).size(), "learningCount", learners(c),
                "type", c.has("radio") ? 2 : 1, "isBuy", owns(uid, id) ? 1 : 0,
                "image", list2(img(id + "-intro1"), img(id + "-intro2")), "tryImage", img(id),
                "tryTitle", trial == null ? "" : s(trial, "name"), "tryUrl", "", "tryType", trial == null ? 0 : i(trial, "mediaType"),
                "shareJumpUrl", "https://edu.example/share/course/" + id, "systemDate", now(),
                "discountStartTime", 0, "discountEndTime", 0)));
    }

    private Object schedule(Req r) {
        JsonObject c = course(r);
        String uid = uid(r);
        List<JsonObject> out = new ArrayList<>();
        String last = "";
        long lastTime = -1;
        int n = 0;
        for (JsonObject ch : list(c, "chapters")) {
            boolean lesson = i(ch, "type") == 2;
            long[] pr = lesson ? progress.get(uid + "|" + s(ch, "id")) : null;
            if (pr != null && pr[3] > lastTime) {
                last = s(ch, "id");
                lastTime = pr[3];
            }
            out.add(obj("id", s(ch, "id"), "courseId", s(c, "id"), "name", s(ch, "name"), "number", lesson ? ++n : 0,
                    "learnLength", pr == null ? 0 : pr[0], "videoLength", i(ch, "length"), "isPublished", 1,
                    "publishDate", t(ch), "publishDateStr", date(t(ch)), "isFinished", pr == null ? 0 : pr[1],
                    "isSignIn", 0, "isFinishedHomework", 0, "mediaType", i(ch, "mediaType"), "url", "",
                    "type", i(ch, "type"), "canTry", lesson ? canTry(uid, c, ch) : 0, "liveState", -1));
        }
        return ok(obj("courseName", s(c, "title"), "courseId", s(c, "id"), "lastPlayLessonId", last,
                "shareContent", s(c, "recommendWord"), "image", img(s(c, "id")), "isBuy", owns(uid, s(c, "id")) ? 1 : 0,
                "chapterList", out));
    }

    private JsonObject chapter(Req r) {
        JsonObject ch = chapters.get(r.get("chapterId"));
        if (ch == null || i(ch, "type") != 2) {
            throw new Fail(0, "章节不存在");
        }
        return ch;
    }

    /** Locked chapters come without media URL and transcript. */
    private Object chapterDetail(Req r) {
        JsonObject ch = chapter(r);
        JsonObject c = courses.get(chapterCourse.get(s(ch, "id")));
        String uid = uid(r);
        int can = canTry(uid, c, ch);
        List<JsonObject> ls = lessons(c);
        int idx = ls.indexOf(ch);
        long[] pr = progress.get(uid + "|" + s(ch, "id"));
        JsonObject t = teachers.get(s(c, "teacher"));
        String cid = s(c, "id");
        return ok(obj("chapterId", s(ch, "id"), "courseId", cid, "chapterTitle", s(ch, "name"), "chapterImage", img(s(ch, "id")),
                "mediaUrl", can > 0 ? media(s(ch, "id"), i(ch, "mediaType")) : "", "mediaLength", i(ch, "length"),
                "isFinished", pr == null ? 0 : pr[1], "playLength", pr == null ? 0 : pr[0], "content", can > 0 ? content(c, ch) : "",
                "mediaType", i(ch, "mediaType"), "teacherId", s(t, "id"), "teacherName", s(t, "name"), "teacherImage", img(s(t, "id")),
                "courseName", s(c, "title"), "courseImage", img(cid), "recommendWords", s(c, "recommendWord"),
                "preLessonId", idx > 0 ? s(ls.get(idx - 1), "id") : "", "nextLessonId", idx < ls.size() - 1 ? s(ls.get(idx + 1), "id") : "",
                "canTry", can, "canAsk", c.has("askWxAppId") ? 1 : 0, "askWxAppId", s(c, "askWxAppId"), "wxAppUrl", s(c, "wxAppUrl"),
                "askIcon", "", "isRadioCourse", c.has("radio") ? 1 : 0,
                "inviteUrl", "https://edu.example/h5/invite?courseId=" + cid, "shareJumpUrl", "https://edu.example/share/course/" + cid,
                "focusList", Collections.emptyList()));
    }

    /** Progress of a logged-in user on a chapter he may play: {seconds, finished, learnSeconds, time}. */
    private Object record(Req r) {
        String uid = user(r);
        JsonObject ch = chapter(r);
        JsonObject c = courses.get(chapterCourse.get(s(ch, "id")));
        if (canTry(uid, c, ch) == 0) {
            throw new Fail(0, "未购买该课程");
        }
        long[] pr = progress.computeIfAbsent(uid + "|" + s(ch, "id"), k -> new long[4]);
        boolean finished = "1".equals(r.get("isFinished"));
        pr[0] = finished ? i(ch, "length") : Math.max(0, Math.min(r.num("seconds", 0), i(ch, "length")));
        pr[1] = finished || pr[1] == 1 ? 1 : 0;
        pr[2] += Math.max(0, r.num("learnSeconds", 0));
        pr[3] = now();
        return ok("success");
    }

    private Object download(Req r) {
        JsonObject c = course(r);
        String uid = uid(r);
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (JsonObject ch : lessons(c)) {
            int can = canTry(uid, c, ch);
            out.add(obj("canTry", can, "chapterId", s(ch, "id"), "chapterTitle", s(ch, "name"), "mediaLength", i(ch, "length"),
                    "mediaType", i(ch, "mediaType"), "mediaUrl", can > 0 ? media(s(ch, "id"), i(ch, "mediaType")) : "",
                    "liveState", -1, "url", "", "webContent", can > 0 ? content(c, ch) : "", "number", ++n));
        }
        boolean buy = owns(uid, s(c, "id"));
        return ok(obj("isBuy", buy ? 1 : 0, "expireDate", buy ? now() + 365 * DAY : 0, "courseName", s(c, "title"),
                "description", s(c, "description"), "teacherImage", img(s(c, "teacher")), "chapterDownloadList", out));
    }

    /** Owned courses stay valid for a year from now; others are expired. */
    private Object expireTime(Req r) {
        String uid = user(r);
        JsonObject out = new JsonObject();
        for (String id : r.get("courseIds").split(",")) {
            if (!id.trim().isEmpty()) {
                out.addProperty(id.trim(), owns(uid, id.trim()) ? now() + 365 * DAY : 0);
            }
        }
        return ok(out);
    }

    private Object myCourse(Req r) {
        String uid = uid(r);
        List<Map.Entry<String, Long>> mine = new ArrayList<>();
        for (Map.Entry<String, Long> e : owned.entrySet()) {
            if (uid != null && e.getKey().startsWith(uid + "|") && !hidden.contains(e.getKey())) {
                mine.add(e);
            }
        }
        mine.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : mine) {
            list.add(courseBean(uid, courses.get(e.getKey().substring(uid.length() + 1)), e.getValue()));
        }
        return ok(obj("isVip", vip(uid) ? 1 : 0, "vipCardUrl", "https://mobile.example/wps-h5/vip?from=edu_app_android",
                "hotCourses", hot(uid), "myCoursePageVo", obj("total", list.size(), "list", page(list, r))));
    }

    private JsonObject courseBean(String uid, JsonObject c, long buyDate) {
        List<JsonObject> ls = lessons(c);
        int done = 0;
        String current = "";
        long latest = -1;
        for (JsonObject ch : ls) {
            long[] pr = progress.get(uid + "|" + s(ch, "id"));
            if (pr != null) {
                done += (int) pr[1];
                if (pr[3] > latest) {
                    latest = pr[3];
                    current = s(ch, "name");
                }
            }
        }
        JsonObject t = teachers.get(s(c, "teacher"));
        return obj("type", 2, "id", s(c, "id"), "title", s(c, "title"), "image", img(s(c, "id")), "price", d(c, "price"),
                "learnPercent", ls.isEmpty() ? 0 : done / (float) ls.size(), "currentLearnChapter", current, "count", ls.size(),
                "teacherImage", img(s(t, "id")), "teacherName", s(t, "name"), "teacherTitle", s(t, "title"),
                "category", categoryTitle(c), "buyDate", buyDate, "description", s(c, "description"), "expireDate", 0,
                "url", "", "resource", "", "systemDate", now(), "buyFrom", 1, "discountMark", s(c, "discountMark"), "isComment", 0);
    }

    private Object removeCourse(Req r) {
        String uid = user(r);
        String key = uid + "|" + r.get("courseId");
        if (!owned.containsKey(key) || !hidden.add(key)) {
            throw new Fail(0, "课程不在我的课程中");
        }
        return ok("success");
    }

    // ---------------------------------------------------------------- comments

    private JsonObject commentBean(JsonObject c) {
        String uid = s(c, "userId");
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject rep : list(c, "replies")) {
            replies.add(commentBean(rep));
        }
        return obj("id", i(c, "id"), "pic", img(uid), "score", 5, "userName", s(users.get(uid), "userName"),
                "replyName", s(c, "replyName"), "userId", uid, "userLearnDays", 1 + learnSeconds(uid) / 3600,
                "restext", s(c, "restext"), "restime", t(c), "restimeStr", dateTime(t(c)), "isLike", 0,
                "isTop", c.has("top"), "replyList", replies);
    }

    private List<JsonObject> commentsOf(String zid, String wid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (s(c, "zid").equals(zid) && s(c, "wid").equals(wid)) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(t(b), t(a)));
        return out;
    }

    /** zid 1 = a chapter (wid = chapterId), zid 11 = an article (wid = articleId). */
    private Object commentList(Req r) {
        String viewer = uid(r);
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> self = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject c : commentsOf(r.get("zid").isEmpty() ? "1" : r.get("zid"), r.get("wid"))) {
            if (c.has("top")) {
                top.add(commentBean(c));
            } else {
                rest.add(commentBean(c));
                if (s(c, "userId").equals(viewer)) {
                    self.add(commentBean(c));
                }
            }
        }
        List<JsonObject> teachersList = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (i(u, "type") == 1) {
                teachersList.add(obj("userId", s(u, "id"), "role", "讲师"));
            }
        }
        return ok(obj("teacherList", teachersList, "top", top, "self", self, "total", rest.size(), "list", page(rest, r)));
    }

    /** JSON body {wid, zid, retype 1|2, restext, [commentId]}; wpsSid + loginToken in the query. */
    private Object commentPost(Req r) {
        String uid = uid(r);
        if (uid == null) {
            return Resp.json(401, fail(LOGGED_OUT, "请先登录"));
        }
        String wid = r.get("wid");
        String zid = r.get("zid").isEmpty() ? "1" : r.get("zid");
        String text = r.get("restext").trim();
        if (text.isEmpty()) {
            throw new Fail(0, "评论内容为空");
        }
        if ("11".equals(zid) ? !articles.containsKey(wid) : !chapters.containsKey(wid)) {
            throw new Fail(0, "评论对象不存在");
        }
        JsonObject c = obj("id", ++commentSeq, "zid", zid, "wid", wid, "userId", uid, "restext", text, "time", now());
        if ("2".equals(r.get("retype"))) {
            int target = r.num("commentId", -1);
            JsonObject parent = null;
            for (JsonObject top : comments) {
                if (i(top, "id") == target) {
                    parent = top;
                    c.addProperty("replyName", s(users.get(s(top, "userId")), "userName"));
                }
                for (JsonObject rep : list(top, "replies")) {
                    if (i(rep, "id") == target) {
                        parent = top;
                        c.addProperty("replyName", s(users.get(s(rep, "userId")), "userName"));
                    }
                }
            }
            if (parent == null) {
                throw new Fail(0, "评论不存在");
            }
            if (!parent.has("replies")) {
                parent.add("replies", new JsonArray());
            }
            parent.getAsJsonArray("replies").add(c);
        } else {
            comments.add(c);
        }
        return ok(commentBean(c));
    }

    // ---------------------------------------------------------------- free zone, radio, briefing

    private Object freeColumn(Req r) {
        List<JsonObject> fv = new ArrayList<>();
        for (JsonObject v : byTime(list(db, "freeVideos"))) {
            fv.add(freeVideo(v));
        }
        List<JsonObject> cols = new ArrayList<>();
        for (JsonObject col : list(db, "freeColumns")) {
            List<JsonObject> ops = new ArrayList<>();
            for (JsonObject it : byTime(list(col, "items"))) {
                if (ops.size() < 3) {
                    ops.add(obj("id", s(it, "id"), "title", s(it, "title")));
                }
            }
            int id = i(col, "columnId");
            cols.add(obj("columnId", id, "title", s(col, "title"), "columnTitle", s(col, "title"),
                    "description", s(col, "description"), "image", img("col-" + id), "freeColumnOperations", ops));
        }
        return ok(obj("freeVideoList", obj("total", fv.size(), "list", fv), "freeColumns", cols));
    }

    private Object freePage(Req r) {
        for (JsonObject col : list(db, "freeColumns")) {
            if (i(col, "columnId") == r.num("columnId", -1)) {
                JsonObject out = days(byTime(list(col, "items")), r);
                out.addProperty("bannerImage", img("col-" + i(col, "columnId") + "-banner"));
                return ok(out);
            }
        }
        throw new Fail(0, "专栏不存在");
    }

    private Object briefing(Req r) {
        return ok(days(byTime(list(db, "briefing")), r));
    }

    /** Audio items grouped by day, newest first; "start" counts days, "days" groups per page. */
    private JsonObject days(List<JsonObject> items, Req r) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (int k = 0; k < items.size(); k++) {
            JsonObject it = items.get(k);
            groups.computeIfAbsent(date(t(it)), x -> new ArrayList<>()).add(obj("id", s(it, "id"), "title", s(it, "title"),
                    "image", img(s(it, "id")), "duration", i(it, "duration"), "happenTime", t(it), "learnCount", i(it, "learnCount"),
                    "url", media(s(it, "id"), 2), "previewId", k > 0 ? s(items.get(k - 1), "id") : "",
                    "nextId", k < items.size() - 1 ? s(items.get(k + 1), "id") : ""));
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        int start = Math.max(0, r.num("start", 0));
        int days = Math.max(1, r.num("days", 5));
        List<JsonObject> out = new ArrayList<>();
        for (int g = start; g < Math.min(keys.size(), start + days); g++) {
            out.add(obj("date", keys.get(g), "list", groups.get(keys.get(g))));
        }
        return obj("nextStart", start + days, "total", items.size(), "list", out);
    }

    private JsonObject radio(Req r) {
        JsonObject c = course(r);
        if (!c.has("radio")) {
            throw new Fail(0, "电台不存在");
        }
        return c;
    }

    private Object radioChapters(Req r) {
        JsonObject c = radio(r);
        String uid = uid(r);
        String cid = s(c, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : byTime(lessons(c))) {
            out.add(obj("id", s(ch, "id"), "name", s(ch, "name"), "isNew", now() - t(ch) < 2 * DAY ? 1 : 0,
                    "publishDate", t(ch), "learnCount", learners(c) / 10 + i(ch, "length"), "videoLength", i(ch, "length")));
        }
        int count = i(c, "count") / 10;
        for (String k : subs) {
            count += k.endsWith("|" + cid) ? 1 : 0;
        }
        JsonObject t = teachers.get(s(c, "teacher"));
        int size = Math.max(1, r.num("pageSize", 10));
        return ok(obj("totalPage", (out.size() + size - 1) / size, "total", out.size(),
                "radioCourseVo", obj("type", 1, "courseId", cid, "image", img(cid), "count", count,
                        "operationTitle", s(t, "name") + " · " + s(t, "title"), "title", s(c, "title"),
                        "isSubscribe", subs.contains(uid + "|" + cid) ? 1 : 0),
                "radioChapterVoList", page(out, r)));
    }

    private Object subscribe(Req r) {
        String uid = user(r);
        String key = uid + "|" + s(radio(r), "id");
        if ("1".equals(r.get("status"))) {
            subs.add(key);
        } else {
            subs.remove(key);
        }
        return ok("success");
    }

    private Object isSubscribe(Req r) {
        return ok(subs.contains(uid(r) + "|" + s(radio(r), "id")) ? "1" : "0");
    }

    // ---------------------------------------------------------------- account

    private String uid(Req r) {
        String sid = r.get("wpsSid");
        String uid = sessions.get(sid);
        return uid != null && sid.equals(tokens.get(r.get("loginToken"))) ? uid : null;
    }

    private String user(Req r) {
        String uid = uid(r);
        if (uid == null) {
            throw new Fail(LOGGED_OUT, "请先登录");
        }
        return uid;
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The account page: a form; a good submit sets wps_sid and redirects to drive.courses.example. */
    private Resp loginPage(Req r) {
        String error = "";
        if ("POST".equals(r.method)) {
            for (JsonObject u : users.values()) {
                if (s(u, "account").equals(r.get("account")) && s(u, "password").equals(r.get("password")) && !u.has("deleted")) {
                    String sid = token();
                    sessions.put(sid, s(u, "id"));
                    Resp resp = Resp.html(302, "");
                    resp.headers.put("Set-Cookie", "wps_sid=" + sid + "; Domain=courses.example; Path=/");
                    resp.headers.put("Location", "https://drive.courses.example/");
                    return resp;
                }
            }
            error = "<p id=\"error\">账号或密码错误</p>";
        }
        return Resp.html(200, "<html><head><meta charset=\"utf-8\"><title>账号登录</title></head><body>"
                + "<form id=\"login\" method=\"post\" action=\"/v1/mobilelogin\">" + error
                + "<input type=\"hidden\" name=\"cb\" value=\"" + r.get("cb").replace("\"", "") + "\">"
                + "<input id=\"account\" name=\"account\" placeholder=\"账号\">"
                + "<input id=\"password\" name=\"password\" type=\"password\" placeholder=\"密码\">"
                + "<button id=\"submit\" type=\"submit\">登录</button></form>"
                + "<div id=\"wechat\">微信登录</div><div id=\"qq\">QQ登录</div></body></html>");
    }

    /** Issues a loginToken for an account sign-in session; WeChat and Huawei codes are refused. */
    private Object login(Req r) {
        if (!"account".equals(r.get("uType"))) {
            throw new Fail(0, "暂不支持该登录方式");
        }
        String sid = r.get("wpsSid");
        String uid = sessions.get(sid);
        if (uid == null) {
            throw new Fail(0, "登录已失效，请重新登录");
        }
        String tok = token();
        tokens.put(tok, sid);
        JsonObject u = users.get(uid);
        return ok(obj("userName", s(u, "userName"), "pic", img(uid), "wpsSid", sid, "userId", uid, "loginToken", tok));
    }

    private Object logout(Req r) {
        String sid = tokens.remove(r.get("loginToken"));
        if (sid != null) {
            sessions.remove(sid);
        }
        return ok("success");
    }

    /** Not in the tree: account deregistration for the missing LoginOutActivity. */
    private Object cancelAccount(Req r) {
        String uid = user(r);
        users.get(uid).addProperty("deleted", true);
        sessions.values().removeIf(uid::equals);
        tokens.values().removeIf(sid -> !sessions.containsKey(sid));
        return ok("success");
    }

    private long learnSeconds(String uid) {
        long sum = i(users.get(uid), "learnSeconds");
        for (Map.Entry<String, long[]> e : progress.entrySet()) {
            if (e.getKey().startsWith(uid + "|")) {
                sum += e.getValue()[2];
            }
        }
        return sum;
    }

    private Object myLearn(Req r) {
        String uid = user(r);
        JsonObject u = users.get(uid);
        long week = 0;
        for (Map.Entry<String, long[]> e : progress.entrySet()) {
            if (e.getKey().startsWith(uid + "|") && e.getValue()[3] > now() - 7 * DAY) {
                week += e.getValue()[2];
            }
        }
        return ok(obj("image", img(uid), "userName", s(u, "userName"), "userId", uid, "weekLearn", i(u, "weekLearn") + week / 60,
                "cumulativeLearn", i(u, "cumulativeLearn") + (learnSeconds(uid) - i(u, "learnSeconds")) / 60,
                "balance", balance.getOrDefault(uid, 0d)));
    }

    private boolean vip(String uid) {
        return uid != null && vipUntil.getOrDefault(uid, 0L) > now();
    }

    private Object isVip(Req r) {
        return ok(vip(user(r)) ? 1 : 0);
    }

    // ---------------------------------------------------------------- paying

    private JsonObject goods(String id) {
        JsonObject c = courses.get(id);
        if (c != null) {
            return c;
        }
        for (JsonObject g : list(db, "recharge")) {
            if (s(g, "id").equals(id)) {
                return g;
            }
        }
        throw new Fail(0, "商品不存在");
    }

    private List<JsonObject> usableCoupons(String uid, double price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cp : coupons) {
            if (s(cp, "userId").equals(uid) && !usedCoupons.contains(s(cp, "id")) && cp.get("useEnd").getAsLong() > now()
                    && price > 0 && d(cp, "thresholdValue") <= price && d(cp, "value") < price) {
                out.add(cp);
            }
        }
        return out;
    }

    private Object payCourseInfo(Req r) {
        String uid = user(r);
        String id = r.get("courseId");
        JsonObject g = goods(id);
        double price = d(g, "price");
        List<JsonObject> cps = new ArrayList<>();
        if (courses.containsKey(id)) {
            for (JsonObject cp : usableCoupons(uid, price)) {
                cps.add(obj("discountType", 1, "value", d(cp, "value"), "title", s(cp, "title"), "id", s(cp, "id")));
            }
        }
        return ok(obj("payCourseInfo", obj("title", s(g, "title"), "img", img(id), "price", price),
                "balance", balance.getOrDefault(uid, 0d), "couponForOrder", cps));
    }

    /** A new unpaid order for goods "courseId" of type "type" (1 course, 12 recharge). */
    private JsonObject order(Req r, String uid, String payWay) {
        String id = r.get("courseId");
        JsonObject g = goods(id);
        boolean course = courses.containsKey(id);
        if (course && owned.containsKey(uid + "|" + id)) {
            throw new Fail(105, "已购买该课程");
        }
        String type = r.get("type").isEmpty() ? (course ? "1" : "12") : r.get("type");
        if (course == "12".equals(type)) {
            throw new Fail(0, "商品类型不符");
        }
        double price = d(g, "price");
        JsonObject coupon = null;
        for (JsonObject cp : usableCoupons(uid, course ? price : 0)) {
            if (s(cp, "id").equals(r.get("couponId"))) {
                coupon = cp;
            }
        }
        double discount = coupon == null ? 0 : d(coupon, "value");
        String orderId = "ord" + (++orderSeq);
        JsonObject o = obj("id", orderId, "userId", uid, "goodsId", id, "goodType", type, "title", s(g, "title"),
                "price", price, "couponId", coupon == null ? "" : s(coupon, "id"), "discount", discount,
                "amount", Math.max(price - discount, 0), "payWay", payWay, "createTime", now(), "paid", false, "payTime", 0);
        orders.put(orderId, o);
        return o;
    }

    private void paid(JsonObject o) {
        o.addProperty("paid", true);
        o.addProperty("payTime", now());
        String uid = s(o, "userId");
        String id = s(o, "goodsId");
        if (!s(o, "couponId").isEmpty()) {
            usedCoupons.add(s(o, "couponId"));
        }
        if (courses.containsKey(id)) {
            owned.put(uid + "|" + id, now());
            hidden.remove(uid + "|" + id);
        } else {
            balance.merge(uid, d(o, "price"), Double::sum);
        }
    }

    /** Only a course whose price is 0 can be had this way. */
    private Object orderFree(Req r) {
        String uid = user(r);
        JsonObject c = courses.get(r.get("courseId"));
        if (c == null || d(c, "price") > 0) {
            throw new Fail(0, "该课程不是免费课程");
        }
        if (hidden.remove(uid + "|" + s(c, "id"))) {
            return ok("success");
        }
        paid(order(r, uid, "免费领取"));
        return ok("success");
    }

    private Object orderWeixin(Req r) {
        JsonObject o = order(r, user(r), "微信支付");
        String id = s(o, "id");
        // WeChat Pay's app payment needs a prepayid issued by WeChat's unified-order call, and a
        // sign computed over all the payment fields with the merchant key. This stub builds
        // prepayid from its own order id and returns a fixed appid and partnerid. It also signs
        // only the order id with sign(), so the answer can't start a real payment. Such an order
        // becomes paid only when a test calls markPaid.
        return ok(obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", "wx" + id, "package", "Sign=WXPay",
                "noncestr", token(), "timestamp", String.valueOf(now() / 1000), "paySign", sign(id), "orderId", id));
    }

    /** data = the order string for the Alipay SDK, msg = the order id. */
    private Object orderAlipay(Req r) {
        JsonObject o = order(r, user(r), "支付宝");
        String id = s(o, "id");
        // An Alipay alipay.trade.app.pay order string also carries charset, sign_type, timestamp,
        // version and a biz_content JSON holding out_trade_no and total_amount, and it is signed
        // with the merchant's RSA key. This stub puts out_trade_no and total_amount at the top
        // level, with a fixed app_id and a sign() hash of the order id alone.
        return obj("code", 1, "msg", id, "data", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + id
                + "&total_amount=" + money(d(o, "amount")) + "&sign=" + sign(id));
    }

    private Object orderHuawei(Req r) {
        JsonObject o = order(r, user(r), "华为支付");
        return ok(obj("productName", s(o, "title"), "productDesc", s(o, "title"), "merchantId", "890000000000000000",
                "applicationID", "100000000", "amount", money(d(o, "amount")), "requestId", s(o, "id"), "country", "CN",
                "currency", "CNY", "sdkChannel", 1, "urlver", "2", "merchantName", "ExampleCourse", "serviceCatalog", "X6",
                "url", "https://pay.example/huawei/notify", "sign", sign(s(o, "id"))));
    }

    /** Paying with the coin balance; the balance only grows by a paid recharge. */
    private Object orderCoin(Req r) {
        String uid = user(r);
        JsonObject o = order(r, uid, "知米支付");
        if (!courses.containsKey(s(o, "goodsId")) || balance.getOrDefault(uid, 0d) < d(o, "amount")) {
            orders.remove(s(o, "id"));
            throw new Fail(1040, "知米余额不足");
        }
        balance.merge(uid, -d(o, "amount"), Double::sum);
        paid(o);
        return ok("success");
    }

    private JsonObject myOrder(Req r, String key) {
        String uid = user(r);
        JsonObject o = orders.get(r.get(key));
        if (o == null || !s(o, "userId").equals(uid)) {
            throw new Fail(0, "订单不存在");
        }
        return o;
    }

    private Object checkStatus(Req r) {
        return ok(myOrder(r, "orderId").get("paid").getAsBoolean() ? 1 : 0);
    }

    /** A WeChat contract order; data = the contract page URL. */
    private Object wxSign(Req r) {
        String uid = user(r);
        JsonObject c = course(r);
        if (d(c, "price") <= 0) {
            throw new Fail(0, "该课程无需签约");
        }
        JsonObject o = order(r, uid, "微信签约");
        o.addProperty("sign", true);
        return ok("https://pay.example/wx/sign/page?orderId=" + s(o, "id"));
    }

    /** The app passes the course id as orderId: 2 = signed (paid), 1 = not signed. */
    private Object checkSign(Req r) {
        String uid = user(r);
        JsonObject found = null;
        for (JsonObject o : orders.values()) {
            if (o.has("sign") && s(o, "userId").equals(uid) && s(o, "goodsId").equals(r.get("orderId"))) {
                found = o;
            }
        }
        if (found == null) {
            throw new Fail(0, "签约不存在");
        }
        return ok(found.get("paid").getAsBoolean() ? 2 : 1);
    }

    private Object buySuccess(Req r) {
        String uid = user(r);
        JsonObject found = null;
        for (JsonObject o : orders.values()) {
            if (o.get("paid").getAsBoolean() && s(o, "userId").equals(uid) && s(o, "goodsId").equals(r.get("courseId"))) {
                found = o;
            }
        }
        if (found == null) {
            throw new Fail(0, "未找到已支付的订单");
        }
        return ok(obj("type", courses.containsKey(s(found, "goodsId")) ? 1 : 2, "isSign", found.has("sign") ? 1 : 0,
                "mqName", "ExampleCourse学院", "buySuccessTextList", list2(obj("type", 1, "text", "送你一张代金券，下次购课可用",
                        "url", "https://edu.example/h5/coupon?from=buy_success"))));
    }

    private JsonObject trade(JsonObject o) {
        return obj("tradeId", s(o, "id"), "type", Integer.parseInt(s(o, "goodType")), "image", img(s(o, "goodsId")),
                "tradeName", s(o, "title"), "payWay", s(o, "payWay"), "createTime", o.get("createTime").getAsLong(),
                "payTime", o.get("payTime").getAsLong(), "discountValue", d(o, "discount"), "price", d(o, "price"),
                "salePrice", money(d(o, "price")), "realPayPrice", money(d(o, "amount")));
    }

    private Object tradeRecord(Req r) {
        String uid = user(r);
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("paid").getAsBoolean() && s(o, "userId").equals(uid)) {
                paid.add(0, trade(o));
            }
        }
        return ok(obj("total", paid.size(), "tradeRecordResultList", page(paid, r)));
    }

    private Object tradeDetail(Req r) {
        JsonObject o = myOrder(r, "tradeId");
        if (!o.get("paid").getAsBoolean()) {
            throw new Fail(0, "订单未支付");
        }
        return ok(trade(o));
    }

    /** Not in the tree: wallet figures for the missing WalletViewModel. */
    private Object walletDetail(Req r) {
        String uid = user(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : list(db, "recharge")) {
            items.add(obj("id", s(g, "id"), "title", s(g, "title"), "price", money(d(g, "price"))));
        }
        return ok(obj("balance", balance.getOrDefault(uid, 0d), "list", items));
    }

    /** Not in the tree: the user's coupons for the missing WalletViewModel. */
    private Object couponList(Req r) {
        String uid = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cp : coupons) {
            if (s(cp, "userId").equals(uid)) {
                double th = d(cp, "thresholdValue");
                out.add(obj("id", s(cp, "id"), "title", s(cp, "title"), "value", d(cp, "value"), "thresholdValue", th,
                        "thresholdText", th > 0 ? "满" + money(th) + "元可用" : "无门槛", "useEnd", date(cp.get("useEnd").getAsLong()),
                        "available", !usedCoupons.contains(s(cp, "id")) && cp.get("useEnd").getAsLong() > now()));
            }
        }
        return ok(out);
    }

    /** A code grants the VIP card (a display state; it unlocks no paid course). */
    private Object exchange(Req r) {
        String uid = user(r);
        String code = r.get("code").trim();
        for (JsonObject c : codes) {
            if (s(c, "code").equalsIgnoreCase(code)) {
                if (c.has("usedBy")) {
                    throw new Fail(0, "该兑换码已被使用");
                }
                c.addProperty("usedBy", uid);
                c.addProperty("time", now());
                vipUntil.put(uid, Math.max(now(), vipUntil.getOrDefault(uid, 0L)) + i(c, "vipDays") * DAY);
                return ok(obj("exchangeName", s(c, "exchangeName")));
            }
        }
        throw new Fail(0, "兑换码无效");
    }

    private Object myExchange(Req r) {
        String uid = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : byTime(codes)) {
            if (s(c, "usedBy").equals(uid)) {
                out.add(obj("exchangeName", s(c, "exchangeName"), "exchangeDate", t(c)));
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- community

    private static String pic(String content) {
        return content.startsWith("http") ? content : img(content);
    }

    private int praiseCount(String articleId) {
        int n = 0;
        for (String p : praises) {
            n += p.endsWith("|" + articleId) ? 1 : 0;
        }
        return n;
    }

    private int commentCount(String articleId) {
        int n = 0;
        for (JsonObject c : commentsOf("11", articleId)) {
            n += 1 + list(c, "replies").size();
        }
        return n;
    }

    private List<JsonObject> topicsOf(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tp : topics.values()) {
            for (JsonObject part : list(a, "contentList")) {
                if (i(part, "type") == 1 && s(part, "content").contains(s(tp, "title")) && !out.contains(tp)) {
                    out.add(tp);
                }
            }
        }
        return out;
    }

    private JsonObject articleCard(JsonObject a, String viewer) {
        String text = "";
        List<JsonObject> images = new ArrayList<>();
        for (JsonObject part : list(a, "contentList")) {
            if (i(part, "type") == 1 && text.isEmpty()) {
                text = s(part, "content");
            } else if (i(part, "type") == 2) {
                images.add(obj("content", pic(s(part, "content"))));
            }
        }
        JsonObject u = users.get(s(a, "userId"));
        String id = s(a, "id");
        return obj("id", id, "title", s(a, "title"), "userId", s(u, "id"), "nickName", s(u, "userName"), "userPic", img(s(u, "id")),
                "userType", i(u, "type"), "textContentList", text.isEmpty() ? Collections.emptyList() : list2(obj("content", text)),
                "imageContentList", images, "commentCount", commentCount(id), "praiseCount", praiseCount(id),
                "isPraise", praises.contains(viewer + "|" + id) ? 1 : 0, "createDate", t(a), "pv", i(a, "pv"));
    }

    private JsonObject articlePage(List<JsonObject> list, Req r, String listKey) {
        String viewer = uid(r);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject a : page(list, r)) {
            cards.add(articleCard(a, viewer));
        }
        return obj("total", list.size(), listKey, cards);
    }

    /** type 1 = articles of the users the caller follows (login, community opened), 2 = all. */
    private Object articleList(Req r) {
        List<JsonObject> list = byTime(new ArrayList<>(articles.values()));
        if (r.num("type", 2) == 1) {
            String uid = user(r);
            if (!users.get(uid).get("opened").getAsBoolean()) {
                throw new Fail(112, "尚未开启探知小组");
            }
            list.removeIf(a -> !follows.contains(uid + "|" + s(a, "userId")));
        }
        return ok(articlePage(list, r, "articleList"));
    }

    private Object userOpen(Req r) {
        users.get(user(r)).addProperty("opened", true);
        return ok("success");
    }

    /** sort 1 = most praised, 2 = newest. */
    private Object topicList(Req r) {
        JsonObject tp = topics.get(r.get("topicId"));
        if (tp == null) {
            throw new Fail(0, "话题不存在");
        }
        List<JsonObject> list = byTime(new ArrayList<>(articles.values()));
        list.removeIf(a -> !topicsOf(a).contains(tp));
        if ("1".equals(r.get("sort"))) {
            list.sort((a, b) -> praiseCount(s(b, "id")) - praiseCount(s(a, "id")));
        }
        Set<String> authors = new HashSet<>();
        for (JsonObject a : list) {
            authors.add(s(a, "userId"));
        }
        JsonObject out = articlePage(list, r, "articleList");
        out.addProperty("title", s(tp, "title"));
        out.addProperty("joinCount", authors.size());
        out.addProperty("articleCount", list.size());
        return ok(out);
    }

    private JsonObject someone(Req r) {
        String id = r.get("userId").isEmpty() ? user(r) : r.get("userId");
        JsonObject u = users.get(id);
        if (u == null || u.has("deleted")) {
            throw new Fail(0, "用户不存在");
        }
        return u;
    }

    private Object userCenter(Req r) {
        JsonObject u = someone(r);
        String id = s(u, "id");
        int fans = 0;
        int followed = 0;
        for (String f : follows) {
            fans += f.endsWith("|" + id) ? 1 : 0;
            followed += f.startsWith(id + "|") ? 1 : 0;
        }
        List<JsonObject> list = byTime(new ArrayList<>(articles.values()));
        list.removeIf(a -> !s(a, "userId").equals(id));
        int praised = 0;
        for (JsonObject a : list) {
            praised += praiseCount(s(a, "id"));
        }
        return ok(obj("userInfoResult", obj("userPic", img(id), "nickName", s(u, "userName"), "type", i(u, "type"),
                "fansCount", fans, "followCount", followed, "praiseCount", praised, "userId", id, "learnSeconds", learnSeconds(id),
                "isFollowed", follows.contains(uid(r) + "|" + id) ? 1 : 0), "userArticleResult", articlePage(list, r, "articleBvoList")));
    }

    private JsonObject article(Req r) {
        JsonObject a = articles.get(r.get("articleId"));
        if (a == null) {
            throw new Fail(0, "文章不存在");
        }
        return a;
    }

    private Object articleDetail(Req r) {
        JsonObject a = article(r);
        String viewer = uid(r);
        a.addProperty("pv", i(a, "pv") + 1);
        List<JsonObject> parts = new ArrayList<>();
        for (JsonObject part : list(a, "contentList")) {
            boolean image = i(part, "type") == 2;
            parts.add(obj("type", i(part, "type"), "content", image ? pic(s(part, "content")) : s(part, "content"),
                    "imageWidth", i(part, "imageWidth"), "imageHigh", i(part, "imageHigh")));
        }
        List<JsonObject> tps = new ArrayList<>();
        for (JsonObject tp : topicsOf(a)) {
            tps.add(obj("id", s(tp, "id"), "title", s(tp, "title")));
        }
        JsonObject u = users.get(s(a, "userId"));
        String id = s(a, "id");
        return ok(obj("id", id, "title", s(a, "title"), "contentList", parts, "topicList", tps, "userId", s(u, "id"),
                "userPic", img(s(u, "id")), "nickName", s(u, "userName"), "userType", i(u, "type"),
                "isFollowed", follows.contains(viewer + "|" + s(u, "id")) ? 1 : 0, "isPraise", praises.contains(viewer + "|" + id) ? 1 : 0,
                "praiseCount", praiseCount(id), "commentCount", commentCount(id), "createDate", t(a),
                "createTimeStr", dateTime(t(a)), "pv", i(a, "pv")));
    }

    /** status 1 = praise; anything else (0, 2) takes the praise back. */
    private Object articlePraise(Req r) {
        String key = user(r) + "|" + s(article(r), "id");
        if ("1".equals(r.get("status"))) {
            praises.add(key);
        } else {
            praises.remove(key);
        }
        return ok("success");
    }

    private Object articleDelete(Req r) {
        String uid = user(r);
        JsonObject a = article(r);
        if (!s(a, "userId").equals(uid)) {
            throw new Fail(0, "只能删除自己的文章");
        }
        articles.remove(s(a, "id"));
        comments.removeAll(commentsOf("11", s(a, "id")));
        praises.removeIf(p -> p.endsWith("|" + s(a, "id")));
        return ok("success");
    }

    /** JSON body {title, [articleId], contentList[{type 1, content} | {type 2, content, imageWidth, imageHigh}]}. */
    private Object articleSave(Req r) {
        String uid = user(r);
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        String title = s(body, "title").trim();
        JsonArray parts = new JsonArray();
        for (JsonObject part : list(body, "contentList")) {
            if (i(part, "type") == 1 && !s(part, "content").trim().isEmpty()) {
                parts.add(obj("type", 1, "content", s(part, "content")));
            } else if (i(part, "type") == 2 && s(part, "content").startsWith("http")) {
                parts.add(obj("type", 2, "content", s(part, "content"), "imageWidth", i(part, "imageWidth"),
                        "imageHigh", i(part, "imageHigh")));
            }
        }
        if (title.isEmpty() || parts.size() == 0) {
            throw new Fail(0, "标题和内容不能为空");
        }
        JsonObject a = articles.get(s(body, "articleId"));
        if (a != null && !s(a, "userId").equals(uid)) {
            throw new Fail(0, "只能修改自己的文章");
        }
        if (a == null) {
            String id = "a" + (++articleSeq);
            a = obj("id", id, "userId", uid, "pv", 0, "time", now());
            articles.put(id, a);
        }
        a.addProperty("title", title);
        a.add("contentList", parts);
        return ok(obj("articleId", s(a, "id")));
    }

    /** Hands out a PUT address on content-service.example; the file is then served from the CDN. */
    private Object uploadUrl(Req r) {
        user(r);
        String name = r.get("fileName");
        if (name.isEmpty() || name.contains("..")) {
            throw new Fail(0, "文件名无效");
        }
        issued.add(name);
        return ok(obj("url", "https://content-service.example/ks3/put/" + name, "fileUrl", CDN + "/upload/" + name,
                "existed", uploads.containsKey(name)));
    }

    /** type 0 = fans of userId, 1 = users userId follows. */
    private Object friends(Req r) {
        String id = s(someone(r), "id");
        String viewer = uid(r);
        List<JsonObject> out = new ArrayList<>();
        for (String f : follows) {
            String[] ab = f.split("\\|");
            String other = r.num("type", 0) == 1 ? (ab[0].equals(id) ? ab[1] : null) : (ab[1].equals(id) ? ab[0] : null);
            JsonObject u = other == null ? null : users.get(other);
            if (u != null) {
                out.add(obj("userId", other, "nickName", s(u, "userName"), "userPic", img(other), "type", i(u, "type"),
                        "followStatus", follows.contains(viewer + "|" + other) ? 1 : 0));
            }
        }
        return ok(obj("total", out.size(), "friendList", page(out, r)));
    }

    /** status 1 = follow, anything else = unfollow. */
    private Object follow(Req r) {
        String uid = user(r);
        String id = s(someone(r), "id");
        if (id.equals(uid)) {
            throw new Fail(0, "不能关注自己");
        }
        if ("1".equals(r.get("status"))) {
            follows.add(uid + "|" + id);
        } else {
            follows.remove(uid + "|" + id);
        }
        return ok("success");
    }

    /** Articles userId praised; the app reads the list under "friendList". */
    private Object praiseList(Req r) {
        String id = s(someone(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (String p : praises) {
            JsonObject a = p.startsWith(id + "|") ? articles.get(p.substring(id.length() + 1)) : null;
            if (a == null) {
                continue;
            }
            JsonObject u = users.get(s(a, "userId"));
            String content = "";
            int type = 1;
            for (JsonObject part : list(a, "contentList")) {
                if (i(part, "type") == 2 && type == 1) {
                    type = 2;
                    content = pic(s(part, "content"));
                } else if (content.isEmpty()) {
                    content = s(part, "content");
                }
            }
            out.add(obj("articleId", s(a, "id"), "title", s(a, "title"), "userId", s(u, "id"), "nickName", s(u, "userName"),
                    "userPic", img(s(u, "id")), "type", i(u, "type"), "contentType", type, "content", content));
        }
        return ok(obj("total", out.size(), "friendList", page(out, r)));
    }

    // ---------------------------------------------------------------- statistics

    /** events.example: dynamic config under /api/dynamicParam/, every other POST is an event batch. */
    private Resp stat(Req r) throws Exception {
        if (r.path.startsWith("/api/dynamicParam")) {
            String url = "(https://events.example/api/event/v1/report)";
            return Resp.json(200, obj("serverTime", now(), "dynamicUrl", "https://events.example",
                    "sendUrls", obj("version", 1, "urls", url, "debugUrls", url),
                    "uploadStrategy", obj("version", 1, "transportControl", obj("gzipSize", 50, "splitSize", 200)),
                    "events", obj("version", 1, "data", Collections.emptyList())));
        }
        if (!"POST".equals(r.method)) {
            return Resp.json(200, ok("events.example"));
        }
        byte[] b = r.body;
        if (b.length > 1 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b) {
            b = ApiStandIn.readAll(new GZIPInputStream(new ByteArrayInputStream(b)));
        }
        String body = new String(b, StandardCharsets.UTF_8);
        if (!r.get("data").isEmpty()) {
            body = r.get("data");
        }
        statBodies.add(body);
        try {
            JsonObject o = G.fromJson(body, JsonObject.class);
            for (JsonObject e : list(o, "_events")) {
                for (String name : e.keySet()) {
                    if (!"_type".equals(name)) {
                        statEvents.add(name);
                    }
                }
            }
        } catch (RuntimeException e) {
            return Resp.json(400, fail(0, "bad event body"));
        }
        return Resp.json(200, ok("success"));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok(Object data) {
        return obj("code", 1, "msg", "success", "data", data);
    }

    static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], el(kv[k + 1]));
        }
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static List<Object> list2(Object... items) {
        List<Object> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static long t(JsonObject o) {
        JsonElement e = o == null ? null : o.get("time");
        return e == null ? 0 : e.getAsLong();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    private static Map<String, JsonObject> byId(List<JsonObject> items, String key) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : items) {
            out.put(s(o, key), o);
        }
        return out;
    }

    private static List<JsonObject> byTime(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparingLong(Api::t).reversed());
        return out;
    }

    /** pageNo from 1, pageSize (default 10). */
    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 10));
        int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String open(String activity, Object... extras) {
        JsonObject o = obj("_new_activity", APP + activity);
        for (Map.Entry<String, JsonElement> e : obj(extras).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o.toString();
    }

    static String img(String name) {
        return CDN + "/img/" + name + ".png";
    }

    /** Media URLs carry a signature the file host checks, so only handed-out URLs play. */
    static String sign(String id) {
        return Integer.toHexString((id + "|stand-in").hashCode());
    }

    static String media(String id, int mediaType) {
        return CDN + "/media/" + id + (mediaType == 1 ? ".mp4" : ".mp3") + "?sign=" + sign(id);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    private static String dateTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(t));
    }
}
