// Stands in for the app's backend server: messages and notices with their read state, the unread
// count, the user's team, partners (users who registered with the user's invite code) with their
// orders and customers, the invite link, the customer-service contact and the feedbacks it takes.
// Success is "200".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Answers.list;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.holds;
import static backend.Data.str;

public final class MessageRoutes {

    private MessageRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/messageListIndex", MessageRoutes::messages);
        s.route("interface/noticeIsShow", MessageRoutes::markRead);
        s.route("interface/noticeIndex", MessageRoutes::notices);
        s.route("interface/noticeDetail", MessageRoutes::notice);
        s.route("interface/messageNum", MessageRoutes::unread);
        s.route("aioa/app/interface/queryPersonById", MessageRoutes::team);
        s.route("interface/myPartner", MessageRoutes::partners);
        s.route("interface/myPartnerTrade", MessageRoutes::partnerTrades);
        s.route("interface/myInviteLink", MessageRoutes::inviteLink);
        s.route("interface/feedback", MessageRoutes::serviceContact);
        s.route("interface/addFeedback", MessageRoutes::addFeedback);
    }

    /** The rows latest first (the data keeps them oldest first). */
    private static List<JsonObject> latestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static List<JsonObject> myMessages(Data data, JsonObject me) {
        return latestFirst(data.where("messages", m -> str(m, "userId").equals(str(me, "id"))));
    }

    /**
     * tk, page -> {object: more pages follow, list: the user's messages {id, type ("trade",
     * "cashinfo", ...), isflag ("0" unread, "1" read), title, create_time, context}}.
     */
    private static Object messages(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = myMessages(r.data, me);
        int page = r.intP("page", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject message : page(rows, page)) {
            shown.add(pick(message, "id", "type", "isflag", "title", "create_time", "context"));
        }
        return list(more(rows, page), shown);
    }

    /** tk, id -> marks the user's message, or the notice, of that id read. */
    private static Object markRead(Req r) {
        JsonObject me = r.needUser();
        String id = r.p("id");
        JsonObject message = r.data.byId("messages", id);
        if (message != null && str(message, "userId").equals(str(me, "id"))) {
            message.addProperty("isflag", "1");
            return ok("200", "已读", null);
        }
        JsonObject notice = r.data.byId("notices", id);
        if (notice != null) {
            if (!holds(notice, "readBy", str(me, "id"))) {
                Data.arr(notice, "readBy").add(str(me, "id"));
            }
            return ok("200", "已读", null);
        }
        throw new Refused("300", "消息不存在");
    }

    /** tk, page -> {object: more pages follow, list: notices {id, title, gmtCreate, isShow (1 read)}}. */
    private static Object notices(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = latestFirst(r.data.where("notices", n -> true));
        int page = r.intP("page", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject notice : page(rows, page)) {
            JsonObject row = pick(notice, "id", "title", "gmtCreate");
            row.addProperty("isShow", holds(notice, "readBy", str(me, "id")) ? 1 : 0);
            shown.add(row);
        }
        return list(more(rows, page), shown);
    }

    /** tk, id -> {object: {id, title, gmtCreate, content (HTML)}}. */
    private static Object notice(Req r) {
        r.needUser();
        JsonObject notice = r.data.byId("notices", r.p("id"));
        if (notice == null) {
            throw new Refused("300", "公告不存在");
        }
        return ok("200", "查询成功", pick(notice, "id", "title", "gmtCreate", "content"));
    }

    /** tk -> {object: "N"}, the user's unread messages plus unread notices. */
    private static Object unread(Req r) {
        JsonObject me = r.needUser();
        int count = 0;
        for (JsonObject message : myMessages(r.data, me)) {
            if (!str(message, "isflag").equals("1")) {
                count++;
            }
        }
        count += r.data.where("notices", n -> !holds(n, "readBy", str(me, "id"))).size();
        return ok("200", "查询成功", String.valueOf(count));
    }

    /**
     * tk, start (page) -> {object: more pages follow, list: the members whose leader is the user
     * {id, name, account, postid}}.
     */
    private static Object team(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = r.data.where("users", u -> str(u, "leaderId").equals(str(me, "id")));
        int page = r.intP("start", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject member : page(rows, page)) {
            shown.add(pick(member, "id", "name", "account", "postid"));
        }
        return list(more(rows, page), shown);
    }

    private static List<JsonObject> myPartners(Data data, JsonObject me) {
        return latestFirst(data.where("users", u -> str(u, "invitedBy").equals(str(me, "id"))));
    }

    /**
     * tk, page, name (search by name or phone) -> {object: more pages follow, list: partners
     * {id, name, tel, sex, updateTime, isCharge, profession}}.
     */
    private static Object partners(Req r) {
        JsonObject me = r.needUser();
        String name = r.p("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject partner : myPartners(r.data, me)) {
            if (name.isEmpty() || str(partner, "name").contains(name) || str(partner, "tel").contains(name)) {
                rows.add(partner);
            }
        }
        int page = r.intP("page", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject partner : page(rows, page)) {
            shown.add(pick(partner, "id", "name", "tel", "sex", "updateTime", "isCharge", "profession"));
        }
        return list(more(rows, page), shown);
    }

    /**
     * tk, uid (a partner), page, type ("0" orders, "1" customers), searchName -> {object: more
     * pages follow, list}: orders {id, tid, status, price, createTime, goodsOrders} whose number
     * or goods name holds the search, or customers {id, name, flag, intention, crmuserName,
     * createTime} whose name or phone holds it.
     */
    private static Object partnerTrades(Req r) {
        JsonObject me = r.needUser();
        JsonObject partner = r.data.user(r.p("uid"));
        if (partner == null || !str(partner, "invitedBy").equals(str(me, "id"))) {
            throw new Refused("300", "该用户不是您的合伙人");
        }
        String search = r.p("searchName");
        String partnerId = str(partner, "id");
        List<JsonObject> rows = new ArrayList<>();
        if ("1".equals(r.p("type"))) {
            for (JsonObject customer : latestFirst(r.data.where("customers", c -> str(c, "userId").equals(partnerId)))) {
                if (search.isEmpty() || str(customer, "name").contains(search) || str(customer, "tel").contains(search)) {
                    JsonObject row = pick(customer, "id", "name", "flag", "intention", "createTime");
                    row.addProperty("crmuserName", str(partner, "name"));
                    rows.add(row);
                }
            }
        } else {
            for (JsonObject order : latestFirst(r.data.where("orders", o -> str(o, "userId").equals(partnerId)))) {
                if (search.isEmpty() || str(order, "tid").contains(search) || goodsNamed(order, search)) {
                    rows.add(pick(order, "id", "tid", "status", "price", "createTime", "goodsOrders"));
                }
            }
        }
        int page = r.intP("page", 1);
        return list(more(rows, page), page(rows, page));
    }

    private static boolean goodsNamed(JsonObject order, String search) {
        JsonArray goods = Data.arr(order, "goodsOrders");
        for (int i = 0; i < goods.size(); i++) {
            if (str(goods.get(i).getAsJsonObject(), "goodsName").contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** tk -> {object: the register link carrying the user's invite code}. */
    private static Object inviteLink(Req r) {
        JsonObject me = r.needUser();
        return ok("200", "查询成功", r.baseUrl() + "jsp/goRegister.jsp?code=" + str(me, "invitecode"));
    }

    /**
     * tk, tid (an order number or id, may be empty) -> {object: the service phone, map: {types:
     * the problem types {id, name}, tid and status of that order of the user when there is one}}.
     */
    private static Object serviceContact(Req r) {
        JsonObject me = r.needUser();
        JsonObject answer = ok("200", "查询成功", str(r.data.map("config"), "servicePhone"));
        JsonObject map = new JsonObject();
        map.add("types", Data.arr(r.data.map("config"), "adviceTypes").deepCopy());
        String tid = r.p("tid");
        for (JsonObject order : r.data.where("orders", o -> str(o, "userId").equals(str(me, "id"))
                && (str(o, "tid").equals(tid) || str(o, "id").equals(tid)))) {
            map.addProperty("tid", str(order, "tid"));
            map.addProperty("status", str(order, "status"));
        }
        answer.add("map", map);
        return answer;
    }

    /** tk, tid, type (a problem type id, may be empty), phone, advice -> keeps the user's feedback. */
    private static Object addFeedback(Req r) {
        JsonObject me = r.needUser();
        if (r.p("advice").isEmpty()) {
            throw new Refused("300", "请填写您的建议！");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", str(me, "id"));
        for (String key : new String[] {"tid", "type", "phone", "advice"}) {
            feedback.addProperty(key, r.p(key));
        }
        feedback.addProperty("createTime", Data.now());
        r.data.add("feedbacks", feedback);
        return ok("200", "提交成功", null);
    }
}
