// Stands in for the app's backend server: the customer tab (customer list with status tabs and
// counts), estates and the applications for their owners' data, the applied customers, notes,
// an estate's profile, the region levels and the map geocoder. Success is status "200".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Answers.list;
import static backend.Answers.array;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.dec;
import static backend.Data.str;

public final class CustomerRoutes {

    private CustomerRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/customerList", CustomerRoutes::customers);
        s.route("screen/estates", CustomerRoutes::estates);
        s.route("screen/myApply", CustomerRoutes::myApplications);
        s.route("screen/addApply", CustomerRoutes::apply);
        s.route("screen/applyCustomers", CustomerRoutes::appliedCustomers);
        s.route("screen/updateTelNum", CustomerRoutes::telephoned);
        s.route("screen/remark", CustomerRoutes::remarks);
        s.route("screen/addRemark", CustomerRoutes::addRemark);
        s.route("screen/delRemark", CustomerRoutes::deleteRemark);
        s.route("screen/lookEstate", CustomerRoutes::estate);
        s.route("interface/userAddressCode", CustomerRoutes::regions);
        s.route("geocoder", CustomerRoutes::geocode);
    }

    /** A customer is the holder's own unless someone assigned it ("assignedBy"). */
    private static String type(JsonObject customer) {
        return str(customer, "assignedBy").isEmpty() ? "own" : "others";
    }

    /**
     * tk, flag ("" all, "1".."4" status tab), start (page), name (search by name or phone),
     * type ("" all, "own", "others"), userId (a team member's customers, else the user's own) ->
     * {object: 1 when more pages follow else 0, map: {own, others} counts under the flag and
     * name, list}.
     */
    private static Object customers(Req r) {
        JsonObject me = r.needUser();
        JsonObject holder = me;
        if (!r.p("userId").isEmpty() && !r.p("userId").equals(str(me, "id"))) {
            holder = r.data.user(r.p("userId"));
            if (holder == null || !str(holder, "leaderId").equals(str(me, "id"))) {
                throw new Refused("300", "无权查看该成员的客户");
            }
        }
        final String holderId = str(holder, "id");
        String flag = r.p("flag");
        String name = r.p("name");
        List<JsonObject> matching = r.data.where("customers", c -> str(c, "userId").equals(holderId)
                && (flag.isEmpty() || flag.equals(str(c, "flag")))
                && (name.isEmpty() || str(c, "name").contains(name) || str(c, "tel").contains(name)));
        int own = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : matching) {
            if (type(customer).equals("own")) {
                own++;
            }
            if (r.p("type").isEmpty() || r.p("type").equals(type(customer))) {
                rows.add(customer);
            }
        }
        int page = r.intP("start", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject customer : page(rows, page)) {
            JsonObject row = pick(customer, "id", "flag", "name", "tel");
            boolean assigned = type(customer).equals("others");
            row.addProperty("type", type(customer));
            row.addProperty("natives", customer.has("natives") ? Data.num(customer, "natives") : assigned ? 2 : 1);
            JsonObject seller = assigned ? r.data.user(str(customer, "assignedBy")) : holder;
            row.addProperty("crmuserName", str(seller, "name"));
            row.addProperty("temp", str(customer, "temp"));
            shown.add(row);
        }
        JsonObject answer = ok("200", "查询成功", more(rows, page) ? 1 : 0);
        JsonObject map = new JsonObject();
        map.addProperty("own", own);
        map.addProperty("others", matching.size() - own);
        answer.add("map", map);
        answer.add("list", array(shown));
        return answer;
    }

    /** Owners of the estate whose data no application holds yet. */
    private static List<JsonObject> freeOwners(Data data, String estateId) {
        return data.where("owners", o -> str(o, "estateId").equals(estateId) && str(o, "applicationId").isEmpty());
    }

    /** "广东省深圳市南山区" (field regionName) or "广东深圳南山" (abbName): the estate's regions. */
    private static String regionName(Data data, JsonObject estate, String field) {
        StringBuilder name = new StringBuilder();
        for (JsonElement code : Data.arr(estate, "regionCodes")) {
            JsonObject region = data.find("regions", "code", code.getAsString());
            name.append(str(region, field));
        }
        return name.toString();
    }

    /**
     * page, estateName (search), tk -> {list: the page's estates {id, name, location,
     * ownerCount: owners not yet applied for}}.
     */
    private static Object estates(Req r) {
        r.needUser();
        String search = r.p("estateName");
        List<JsonObject> rows = r.data.where("estates", e -> str(e, "name").contains(search)
                || str(e, "location").contains(search));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject estate : page(rows, r.intP("page", 1))) {
            JsonObject row = pick(estate, "id", "name", "location");
            row.addProperty("ownerCount", freeOwners(r.data, str(estate, "id")).size());
            shown.add(row);
        }
        return list(null, shown);
    }

    /**
     * tk, city (region names or short names run together, may be empty) -> {list: the user's
     * applications, latest first, {id, estateId, estateName, createTime, num, yxnum, status}};
     * status "0" in review, "8" refused, "1" granted; num owners handed out (the count asked
     * while not granted), yxnum those with a known buying time.
     */
    private static Object myApplications(Req r) {
        JsonObject me = r.needUser();
        String city = r.p("city");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject application : r.data.where("applications", a -> str(a, "userId").equals(str(me, "id")))) {
            JsonObject estate = r.data.byId("estates", str(application, "estateId"));
            if (estate == null) {
                continue;
            }
            if (!city.isEmpty() && !regionName(r.data, estate, "regionName").startsWith(city)
                    && !regionName(r.data, estate, "abbName").startsWith(city)
                    && !str(estate, "location").contains(city)) {
                continue;
            }
            List<JsonObject> owners = r.data.where("owners", o -> str(o, "applicationId").equals(str(application, "id")));
            int useful = 0;
            for (JsonObject owner : owners) {
                if (!str(owner, "layout").equals("0")) {
                    useful++;
                }
            }
            JsonObject row = pick(application, "id", "estateId", "createTime", "status");
            row.addProperty("estateName", str(estate, "name"));
            boolean granted = !str(application, "status").equals("0") && !str(application, "status").equals("8");
            row.addProperty("num", granted ? owners.size() : Data.num(application, "count"));
            row.addProperty("yxnum", granted ? useful : 0);
            shown.add(row);
        }
        Collections.reverse(shown);
        return list(null, shown);
    }

    /**
     * tk, estateId, count -> a new application in review, holding count of the estate's free
     * owners (so the estate's ownerCount drops by count).
     */
    private static Object apply(Req r) {
        JsonObject me = r.needUser();
        JsonObject estate = r.data.byId("estates", r.p("estateId"));
        if (estate == null) {
            throw new Refused("300", "楼盘不存在");
        }
        int count = r.intP("count", -1);
        if (count <= 0) {
            throw new Refused("301", "请输入正确的申请数量");
        }
        List<JsonObject> free = freeOwners(r.data, str(estate, "id"));
        if (count > free.size()) {
            throw new Refused("302", "申请数量不能超过可申请数量" + free.size() + "条");
        }
        boolean pending = !r.data.where("applications", a -> str(a, "userId").equals(str(me, "id"))
                && str(a, "estateId").equals(str(estate, "id")) && str(a, "status").equals("0")).isEmpty();
        if (pending) {
            throw new Refused("303", "该楼盘已有申请正在审核中");
        }
        JsonObject application = new JsonObject();
        application.addProperty("userId", str(me, "id"));
        application.addProperty("estateId", str(estate, "id"));
        application.addProperty("count", count);
        application.addProperty("status", "0");
        application.addProperty("createTime", Data.now());
        r.data.add("applications", application);
        for (JsonObject owner : free.subList(0, count)) {
            owner.addProperty("applicationId", str(application, "id"));
        }
        return ok("200", "申请成功，请等待审核", str(application, "id"));
    }

    /** The user's application of that id, or a refusal. */
    private static JsonObject myApplication(Req r, JsonObject me, String id) {
        JsonObject application = r.data.byId("applications", id);
        if (application == null || !str(application, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "申请不存在");
        }
        return application;
    }

    /**
     * tk, estateId, aId -> {list: the owners the application holds, {id, name, tel, layout,
     * status ("0" not contacted), telNum ("0" never dialled, else how many times)}}.
     */
    private static Object appliedCustomers(Req r) {
        JsonObject me = r.needUser();
        JsonObject application = myApplication(r, me, r.p("aId"));
        if (!r.p("estateId").isEmpty() && !r.p("estateId").equals(str(application, "estateId"))) {
            throw new Refused("301", "申请与楼盘不符");
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject owner : r.data.where("owners", o -> str(o, "applicationId").equals(str(application, "id")))) {
            JsonObject row = pick(owner, "id", "name", "tel", "layout");
            row.addProperty("status", owner.has("status") ? str(owner, "status") : "0");
            row.addProperty("telNum", String.valueOf(Data.num(owner, "telNum")));
            shown.add(row);
        }
        return list(null, shown);
    }

    /** tk, id (an applied customer) -> counts one more call to its phone (telNum). */
    private static Object telephoned(Req r) {
        JsonObject me = r.needUser();
        JsonObject owner = r.data.byId("owners", r.p("id"));
        if (owner == null || str(owner, "applicationId").isEmpty()) {
            throw new Refused("300", "客户不存在");
        }
        myApplication(r, me, str(owner, "applicationId"));
        owner.addProperty("telNum", Data.num(owner, "telNum") + 1);
        return ok("200", "修改成功", null);
    }

    /**
     * tk -> {list: the shared scripts (operator "", not deletable) then the user's notes
     * (operator: the user's name), each {id, content, operator, createTime}}.
     */
    private static Object remarks(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject remark : r.data.where("remarks", n -> str(n, "userId").isEmpty()
                || str(n, "userId").equals(str(me, "id")))) {
            JsonObject row = pick(remark, "id", "content", "createTime");
            row.addProperty("operator", str(remark, "userId").isEmpty() ? "" : str(me, "name"));
            shown.add(row);
        }
        return list(null, shown);
    }

    /** tk, content -> a new note of the user. */
    private static Object addRemark(Req r) {
        JsonObject me = r.needUser();
        String content = r.p("content");
        if (content.isEmpty()) {
            throw new Refused("300", "请输入要备注的内容!");
        }
        if (content.length() > 200) {
            throw new Refused("301", "备注内容不能超过200字");
        }
        JsonObject remark = new JsonObject();
        remark.addProperty("userId", str(me, "id"));
        remark.addProperty("content", content);
        remark.addProperty("createTime", Data.now());
        r.data.add("remarks", remark);
        return ok("200", "添加成功", null);
    }

    /** tk, remarkId -> removes the user's own note. */
    private static Object deleteRemark(Req r) {
        JsonObject me = r.needUser();
        JsonObject remark = r.data.byId("remarks", r.p("remarkId"));
        if (remark == null) {
            throw new Refused("300", "备注不存在");
        }
        if (str(remark, "userId").isEmpty()) {
            throw new Refused("301", "公共话术不能删除");
        }
        if (!str(remark, "userId").equals(str(me, "id"))) {
            throw new Refused("302", "只能删除自己的备注");
        }
        r.data.remove("remarks", remark);
        return ok("200", "删除成功", null);
    }

    /** estateId -> {object: {id, name, deliveryTime, price, cqType, jzType, location, content}}. */
    private static Object estate(Req r) {
        JsonObject estate = r.data.byId("estates", r.p("estateId"));
        if (estate == null) {
            throw new Refused("300", "楼盘不存在");
        }
        return ok("200", "查询成功", pick(estate, "id", "name", "deliveryTime", "price", "cqType", "jzType",
                "location", "content"));
    }

    /**
     * code ("" for the provinces) -> {list: the regions one level below it, {code, regionName,
     * abbName}}; an empty list below the last level.
     */
    private static Object regions(Req r) {
        String parent = r.p("code");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject region : r.data.where("regions", g -> str(g, "parent").equals(parent))) {
            shown.add(pick(region, "code", "regionName", "abbName"));
        }
        return list(null, shown);
    }

    /**
     * address, output=json -> {status 0, result: {location: {lng, lat}}} for an estate's address
     * or name; {status 1, msg} when no estate is found there.
     */
    private static Object geocode(Req r) {
        String address = r.p("address");
        for (JsonObject estate : r.data.where("estates", e -> !address.isEmpty()
                && (address.equals(str(e, "location")) || address.contains(str(e, "name"))))) {
            JsonObject location = new JsonObject();
            location.addProperty("lng", dec(estate, "lng"));
            location.addProperty("lat", dec(estate, "lat"));
            JsonObject result = new JsonObject();
            result.add("location", location);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 0);
            answer.add("result", result);
            return answer;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", "无相关结果");
        return answer;
    }
}
