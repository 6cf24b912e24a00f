// Stands in for the app's backend server: the contacts tree that chat discussions pick members
// from, built from the "departments" section and the users' deptId. User names for chat come
// from AccountRoutes' queryPersonageInfo. Success is status "100" here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Answers.ok;
import static backend.Answers.pick;
import static backend.Data.str;

public final class ChatRoutes {

    private ChatRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("aioa/app/frameworks.html", ChatRoutes::contacts);
    }

    /**
     * type=1, tk -> {status "100", list: the colleagues of the user's own department, map: {xjbm:
     * the other departments (and the sub-departments of the user's own) as {name, num,
     * datdaMap: {ogList: direct members, odList: sub-departments as {name, num, datdaMap:
     * {ogList}}}}}}; members are {id, name, zwName, account}.
     */
    private static Object contacts(Req r) {
        JsonObject me = r.needUser();
        String myDept = str(me, "deptId");
        JsonArray colleagues = new JsonArray();
        for (JsonObject user : r.data.where("users", u -> str(u, "deptId").equals(myDept) && !myDept.isEmpty())) {
            if (user != me) {
                colleagues.add(member(user));
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonObject dept : r.data.where("departments", d -> str(d, "parentId").isEmpty())) {
            if (str(dept, "id").equals(myDept)) {
                for (JsonObject sub : children(r.data, myDept)) {
                    groups.add(group(r.data, sub));
                }
            } else {
                groups.add(group(r.data, dept));
            }
        }
        JsonObject answer = ok("100", "查询成功", null);
        answer.add("list", colleagues);
        JsonObject map = new JsonObject();
        map.addProperty("acount", str(me, "account"));
        map.add("xjbm", groups);
        answer.add("map", map);
        return answer;
    }

    private static List<JsonObject> children(Data data, String deptId) {
        return data.where("departments", d -> str(d, "parentId").equals(deptId));
    }

    private static JsonObject member(JsonObject user) {
        return pick(user, "id", "name", "zwName", "account");
    }

    /** A department with its direct members and its sub-departments; num counts all of them. */
    private static JsonObject group(Data data, JsonObject dept) {
        JsonArray members = new JsonArray();
        for (JsonObject user : data.where("users", u -> str(u, "deptId").equals(str(dept, "id")))) {
            members.add(member(user));
        }
        int num = members.size();
        JsonArray subs = new JsonArray();
        for (JsonObject sub : children(data, str(dept, "id"))) {
            JsonObject subGroup = group(data, sub);
            num += subGroup.get("num").getAsInt();
            subs.add(subGroup);
        }
        JsonObject lists = new JsonObject();
        lists.add("ogList", members);
        lists.add("odList", subs);
        JsonObject group = new JsonObject();
        group.addProperty("id", str(dept, "id"));
        group.addProperty("name", str(dept, "name"));
        group.addProperty("num", num);
        group.add("datdaMap", lists);
        return group;
    }
}
