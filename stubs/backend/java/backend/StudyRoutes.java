// Stands in for the app's backend server: the study tab. Study items (type "1") and the sharing
// hall's articles (type "2") are rows of "studies" {id, type, userId (author), title, price,
// image, image1, video, clickNum, firstIntegral, buyers, collectors, readers, complaints: [user
// ids]}; buying spends the user's points. The footprint is "tracks" {id, userId, trainId, img,
// name, remark, minutes, lessons}. Sharing an item goes through HomeRoutes' share-complete.
// Success is status "200".
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static backend.Answers.list;
import static backend.Answers.array;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.arr;
import static backend.Data.holds;
import static backend.Data.num;
import static backend.Data.str;

public final class StudyRoutes {

    private StudyRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/study/obtainStudy", StudyRoutes::studies);
        s.route("interface/study/buyStudy", StudyRoutes::buy);
        s.route("interface/study/escObtainStudy", StudyRoutes::collect);
        s.route("interface/study/obtainColloct", StudyRoutes::collection);
        s.route("interface/study/obtainAllShare", StudyRoutes::hall);
        s.route("interface/study/complainShareById", StudyRoutes::complain);
        s.route("interface/study/delShareById", StudyRoutes::delete);
        s.route("interface/train/obtainTrack", StudyRoutes::footprint);
    }

    /** An item as the lists show it to the user: flag "1" when bought (or own), collect "1" when collected. */
    private static JsonObject view(JsonObject item, String userId) {
        JsonObject row = pick(item, "id", "title", "price", "image", "image1", "video", "clickNum");
        boolean bought = holds(item, "buyers", userId) || userId.equals(str(item, "userId"));
        row.addProperty("flag", bought ? "1" : "0");
        row.addProperty("collect", holds(item, "collectors", userId) ? "1" : "0");
        return row;
    }

    /** {object: more pages follow, list: the rows of the page (all rows when page is 0)}. */
    private static Object paged(List<JsonObject> items, int page, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : page == 0 ? items : page(items, page)) {
            rows.add(view(item, userId));
        }
        return list(page != 0 && more(items, page), rows);
    }

    private static JsonObject item(Req r) {
        JsonObject item = r.data.byId("studies", r.p("id"));
        if (item == null) {
            throw new Refused("300", "内容不存在");
        }
        return item;
    }

    /** tk, start -> the study items (type "1"), paged. */
    private static Object studies(Req r) {
        JsonObject me = r.needUser();
        return paged(r.data.where("studies", s -> "1".equals(str(s, "type"))), r.intP("start", 1), str(me, "id"));
    }

    /**
     * tk, id -> spends the item's price in points and keeps the user among its buyers; refused
     * with "积分不足" when the user has too few points. A free, own or bought item costs nothing.
     */
    private static Object buy(Req r) {
        JsonObject me = r.needUser();
        JsonObject item = item(r);
        String userId = str(me, "id");
        int price = num(item, "price");
        if (price <= 0 || "1".equals(str(view(item, userId), "flag"))) {
            return ok("200", "已购买", null);
        }
        if (num(me, "integral") < price) {
            throw new Refused("300", "积分不足");
        }
        r.data.addPoints(me, -price, "购买《" + str(item, "title") + "》");
        arr(item, "buyers").add(userId);
        return ok("200", "购买成功", null);
    }

    /** tk, id, type ("1" to take back) -> adds the user to the item's collectors or takes them out. */
    private static Object collect(Req r) {
        JsonObject me = r.needUser();
        JsonObject item = item(r);
        JsonPrimitive userId = new JsonPrimitive(str(me, "id"));
        arr(item, "collectors").remove(userId);
        if ("1".equals(r.p("type"))) {
            return ok("200", "取消收藏成功", null);
        }
        arr(item, "collectors").add(userId);
        return ok("200", "收藏成功", null);
    }

    /** tk -> {list: every item the user collected}. */
    private static Object collection(Req r) {
        JsonObject me = r.needUser();
        String userId = str(me, "id");
        return paged(r.data.where("studies", s -> holds(s, "collectors", userId)), 0, userId);
    }

    /**
     * tk, start, type -> the hall's articles (type "2"), paged: "1" all, "2" those the user read
     * or bought, "3" the user's own.
     */
    private static Object hall(Req r) {
        JsonObject me = r.needUser();
        String userId = str(me, "id");
        String tab = r.p("type");
        return paged(r.data.where("studies", s -> "2".equals(str(s, "type"))
                && ("2".equals(tab) ? holds(s, "readers", userId) || holds(s, "buyers", userId)
                : !"3".equals(tab) || userId.equals(str(s, "userId")))), r.intP("start", 1), userId);
    }

    /** tk, id -> keeps the user among the article's complaints (once). */
    private static Object complain(Req r) {
        JsonObject me = r.needUser();
        JsonObject item = item(r);
        if (holds(item, "complaints", str(me, "id"))) {
            throw new Refused("300", "您已举报过");
        }
        arr(item, "complaints").add(str(me, "id"));
        return ok("200", "举报成功", null);
    }

    /** tk, id -> removes the user's own article. */
    private static Object delete(Req r) {
        JsonObject me = r.needUser();
        JsonObject item = item(r);
        if (!str(me, "id").equals(str(item, "userId"))) {
            throw new Refused("300", "只能删除自己的分享");
        }
        r.data.remove("studies", item);
        return ok("200", "删除成功", null);
    }

    /**
     * tk, start -> {object: more pages follow, map: {hour: minutes studied in all, duration:
     * lessons in all}, list: the page's courses {id (the course), img, name, remark}}.
     */
    private static Object footprint(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> tracks = r.data.where("tracks", t -> str(t, "userId").equals(str(me, "id")));
        int minutes = 0;
        int lessons = 0;
        for (JsonObject track : tracks) {
            minutes += num(track, "minutes");
            lessons += num(track, "lessons");
        }
        List<JsonObject> rows = new ArrayList<>();
        int page = r.intP("start", 1);
        for (JsonObject track : page(tracks, page)) {
            JsonObject row = pick(track, "img", "name", "remark");
            row.addProperty("id", str(track, "trainId"));
            rows.add(row);
        }
        JsonObject answer = ok("200", "查询成功", more(tracks, page));
        JsonObject map = new JsonObject();
        map.addProperty("hour", String.valueOf(minutes));
        map.addProperty("duration", String.valueOf(lessons));
        answer.add("map", map);
        answer.add("list", array(rows));
        return answer;
    }
}
