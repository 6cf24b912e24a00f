// Stands in for the app's backend server: the home tab's headlines with their ads, a headline's
// share details, the share-complete call that gives points, and the user's shared headlines.
// Success is status "200".
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Answers.list;
import static backend.Answers.array;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.num;
import static backend.Data.str;

public final class HomeRoutes {

    /**
     * Where share-complete looks up what was shared, by kind: "headline" (headlines or ads, when
     * no type is sent and the id is one of them), "goods" (type=2), "study" (anything else). The
     * item's "firstIntegral" is given on the user's first share of it.
     */
    public static final Map<String, String> SHARE_SECTIONS = new LinkedHashMap<>();

    static {
        SHARE_SECTIONS.put("headline", "headlines");
        SHARE_SECTIONS.put("goods", "goods");
        SHARE_SECTIONS.put("study", "studies");
    }

    private HomeRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/headline/headlineAndAdList", HomeRoutes::headlines);
        s.route("interface/headline/knowknowledgeInfo", HomeRoutes::headlineInfo);
        s.route("interface/headline/myShare", HomeRoutes::myShares);
        s.route("share/successKnowledge.html", HomeRoutes::shareComplete);
    }

    /** A headline or an ad by id. */
    private static JsonObject headlineOrAd(Data data, String id) {
        JsonObject item = data.byId("headlines", id);
        return item != null ? item : data.byId("ads", id);
    }

    private static JsonObject adView(JsonObject ad) {
        return pick(ad, "id", "title", "createTime", "coverImg");
    }

    /**
     * tk, start (1-based page), title (search, may be empty) -> {object: more pages follow,
     * map: {ad: the header ad, headlineAndAdList: the page's headlines, each with its ad}}.
     */
    private static Object headlines(Req r) {
        r.needUser();
        String title = r.p("title");
        List<JsonObject> rows = r.data.where("headlines", h -> str(h, "title").contains(title));
        int page = r.intP("start", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject headline : page(rows, page)) {
            JsonObject row = pick(headline, "id", "title", "createTime", "img", "firstIntegral", "integral");
            JsonObject ad = r.data.byId("ads", str(headline, "adId"));
            if (ad != null) {
                row.add("ad", adView(ad));
            }
            shown.add(row);
        }
        JsonObject answer = ok("200", "查询成功", more(rows, page));
        JsonObject map = new JsonObject();
        if (r.data.list("ads").size() > 0) {
            map.add("ad", adView(r.data.list("ads").get(0).getAsJsonObject()));
        }
        map.add("headlineAndAdList", array(shown));
        answer.add("map", map);
        return answer;
    }

    /** tk, id -> {map: {id, title, subtitle, img, url}}: what the detail page shows and shares. */
    private static Object headlineInfo(Req r) {
        JsonObject me = r.needUser();
        JsonObject item = headlineOrAd(r.data, r.p("id"));
        if (item == null) {
            throw new Refused("300", "资讯不存在");
        }
        JsonObject map = new JsonObject();
        map.addProperty("id", str(item, "id"));
        map.addProperty("title", str(item, "title"));
        map.addProperty("subtitle", str(item, "subtitle"));
        String images = item.has("img") ? str(item, "img") : str(item, "coverImg");
        map.addProperty("img", images.split(";")[0]);
        map.addProperty("url", r.baseUrl() + "knowledge/share.jsp?id=" + str(item, "id") + "&userId=" + str(me, "id"));
        JsonObject answer = ok("200", "查询成功", null);
        answer.add("map", map);
        return answer;
    }

    /**
     * typeId, userId, type ("2" for goods) -> keeps the share in "shares" {id, userId, kind,
     * typeId, integral, createTime} and gives the item's firstIntegral on the user's first share.
     */
    private static Object shareComplete(Req r) {
        JsonObject user = r.data.user(r.p("userId"));
        if (user == null) {
            throw new Refused("300", "用户不存在");
        }
        String typeId = r.p("typeId");
        String kind;
        if ("2".equals(r.p("type"))) {
            kind = "goods";
        } else if (headlineOrAd(r.data, typeId) != null) {
            kind = "headline";
        } else {
            kind = "study";
        }
        JsonObject item = "headline".equals(kind) ? headlineOrAd(r.data, typeId)
                : r.data.byId(SHARE_SECTIONS.get(kind), typeId);
        if (item == null) {
            throw new Refused("300", "分享的内容不存在");
        }
        boolean first = r.data.where("shares", sh -> str(sh, "userId").equals(str(user, "id"))
                && str(sh, "kind").equals(kind) && str(sh, "typeId").equals(typeId)).isEmpty();
        int points = first ? num(item, "firstIntegral") : 0;
        JsonObject share = new JsonObject();
        share.addProperty("userId", str(user, "id"));
        share.addProperty("kind", kind);
        share.addProperty("typeId", typeId);
        share.addProperty("integral", points);
        share.addProperty("createTime", Data.now());
        r.data.add("shares", share);
        if (points > 0) {
            r.data.addPoints(user, points, "分享《" + str(item, item.has("title") ? "title" : "goodsName") + "》");
        }
        return ok("200", "分享成功", String.valueOf(points));
    }

    /**
     * tk, start -> {object: more pages follow, list: the headlines the user shared, latest first,
     * each {id, title, img (first image), integral: points earned by sharing it}}.
     */
    private static Object myShares(Req r) {
        JsonObject me = r.needUser();
        Map<String, JsonObject> byHeadline = new LinkedHashMap<>();
        List<JsonObject> shares = r.data.where("shares",
                sh -> str(sh, "userId").equals(str(me, "id")) && str(sh, "kind").equals("headline"));
        for (int i = shares.size() - 1; i >= 0; i--) {
            JsonObject share = shares.get(i);
            JsonObject item = headlineOrAd(r.data, str(share, "typeId"));
            if (item == null) {
                continue;
            }
            JsonObject row = byHeadline.get(str(item, "id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", str(item, "id"));
                row.addProperty("title", str(item, "title"));
                String images = item.has("img") ? str(item, "img") : str(item, "coverImg");
                row.addProperty("img", images.split(";")[0]);
                row.addProperty("integral", 0);
                row.addProperty("createTime", str(share, "createTime"));
                byHeadline.put(str(item, "id"), row);
            }
            row.addProperty("integral", num(row, "integral") + num(share, "integral"));
        }
        List<JsonObject> rows = new ArrayList<>(byHeadline.values());
        int page = r.intP("start", 1);
        return list(more(rows, page), page(rows, page));
    }
}
