// Stands in for the app's backend server: the account endpoints (login, push token, register,
// SMS code, password reset, profile, logout, professions, version info, the update file). Success
// is status "100" here (the code and reset answers carry it as "state"), except the version info ("200").
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.UUID;

import static backend.Answers.ok;
import static backend.Answers.pick;
import static backend.Data.str;

public final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("small/login.html", AccountRoutes::login);
        s.route("small/callbackPuthToken.html", AccountRoutes::pushToken);
        s.route("small/goRegister.html", AccountRoutes::register);
        s.route("small/goRegisterms.html", AccountRoutes::registerCompany);
        s.route("small/applyVerificationCode.html", AccountRoutes::code);
        s.route("small/changePassword.html", AccountRoutes::resetPassword);
        s.route("small/professionAll", r -> ok("100", "查询成功", r.data.map("config").get("professions")));
        s.route("aioa/app/queryPersonageInfo.html", AccountRoutes::userInfo);
        s.route("aioa/app/editUserInfo.html", AccountRoutes::editUserInfo);
        s.route("app/clearUser.html", AccountRoutes::logout);
        s.route("cia/app/attainVersionInfo.html", r -> version(r, r.p("appName"), r.p("type")));
        s.route("main/queryRecentVersions.html", r -> version(r, "ddm", "0".equals(r.p("type")) ? "android" : r.p("type")));
        s.route("imageService/app/dudumall.apk", AccountRoutes::apk);
    }

    /** The update file that the version answer offers (Connector.APKLOADURL), from the resources. */
    private static Object apk(Req r) {
        try (InputStream in = AccountRoutes.class.getClassLoader().getResourceAsStream("dudumall.apk")) {
            return BackendServer.readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The fields of a user that answers show (never the passwords or the token). */
    public static JsonObject userView(JsonObject user) {
        return pick(user, "id", "account", "tel", "name", "sex", "invitecode", "userType", "integral",
                "isCharge", "zzName", "zwName", "postid", "profession", "bname");
    }

    static boolean isPhone(String text) {
        return text.matches("1\\d{10}");
    }

    /** account, password -> {status "100", object: user, map: {token: chat token, tokens: tk}}. */
    private static Object login(Req r) {
        String account = r.p("account");
        String password = r.params.containsKey("password") ? r.params.get("password") : "";
        if (account.isEmpty() || password.isEmpty()) {
            throw new Refused("101", "账号和密码不能为空");
        }
        JsonObject user = r.data.userByAccount(account);
        if (user == null) {
            throw new Refused("102", "该账号未注册");
        }
        if (!password.equals(str(user, "password"))) {
            throw new Refused("103", "密码错误");
        }
        // The token stays the same until the user logs out, so a second device keeps working.
        if (str(user, "token").isEmpty()) {
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        }
        user.addProperty("lastLogin", Data.now());
        JsonObject answer = ok("100", "登录成功", userView(user));
        JsonObject map = new JsonObject();
        // The chat token: the RongIM stand-in takes it as the user's chat id.
        map.addProperty("token", str(user, "id"));
        map.addProperty("tokens", str(user, "token"));
        answer.add("map", map);
        return answer;
    }

    /** token (the chat token), userId -> keeps it as the user's push token. */
    private static Object pushToken(Req r) {
        JsonObject user = r.data.user(r.p("userId"));
        if (user == null) {
            throw new Refused("101", "用户不存在");
        }
        if (r.p("token").isEmpty()) {
            throw new Refused("102", "token不能为空");
        }
        user.addProperty("pushToken", r.p("token"));
        return ok("100", "上传成功", null);
    }

    /** account, password, name, invitecode (optional), profession -> a new staff user. */
    private static Object register(Req r) {
        String account = r.p("account");
        String password = r.params.containsKey("password") ? r.params.get("password") : "";
        checkNewAccount(r, account, password, r.p("name"));
        if (r.p("profession").isEmpty()) {
            throw new Refused("105", "请选择职业类型");
        }
        JsonObject inviter = null;
        if (!r.p("invitecode").isEmpty()) {
            inviter = r.data.find("users", "invitecode", r.p("invitecode"));
            if (inviter == null) {
                throw new Refused("106", "邀请码不存在");
            }
        }
        JsonObject user = newUser(r.data, account, password, r.p("name"), "1");
        user.addProperty("profession", r.p("profession"));
        user.addProperty("invitedBy", inviter == null ? "" : str(inviter, "id"));
        return ok("100", "注册成功", null);
    }

    /** Refuses a bad or taken phone, a short password and an empty name. */
    private static void checkNewAccount(Req r, String account, String password, String name) {
        if (!isPhone(account)) {
            throw new Refused("101", "手机号格式不正确");
        }
        if (r.data.userByAccount(account) != null) {
            throw new Refused("102", "该手机号已注册");
        }
        if (password.length() < 6) {
            throw new Refused("103", "密码长度必须大于等于6位");
        }
        if (name.isEmpty()) {
            throw new Refused("104", "请输入姓名");
        }
    }

    /** accounts, passwords, names, bname (company), tel -> a new company user. */
    private static Object registerCompany(Req r) {
        String account = r.p("accounts");
        String password = r.params.containsKey("passwords") ? r.params.get("passwords") : "";
        checkNewAccount(r, account, password, r.p("names"));
        if (r.p("bname").isEmpty()) {
            throw new Refused("105", "请输入家装公司名称名");
        }
        if (r.p("tel").isEmpty()) {
            throw new Refused("106", "请输入公司电话");
        }
        JsonObject user = newUser(r.data, account, password, r.p("names"), "2");
        user.addProperty("bname", r.p("bname"));
        user.addProperty("companyTel", r.p("tel"));
        user.addProperty("zzName", r.p("bname"));
        return ok("100", "注册成功", null);
    }

    private static JsonObject newUser(Data data, String account, String password, String name, String userType) {
        JsonObject user = new JsonObject();
        String id = data.nextId("users");
        user.addProperty("id", id);
        user.addProperty("account", account);
        user.addProperty("password", password);
        user.addProperty("name", name);
        user.addProperty("tel", account);
        user.addProperty("sex", "m");
        String code = String.format("DD%04d", Integer.parseInt(id));
        while (data.find("users", "invitecode", code) != null) {
            code = "DD" + (1000 + RANDOM.nextInt(9000));
        }
        user.addProperty("invitecode", code);
        user.addProperty("userType", userType);
        user.addProperty("integral", 0);
        user.addProperty("wallet", 0);
        user.addProperty("payPassword", "");
        user.addProperty("isCharge", "no");
        user.addProperty("dataFlag", "0");
        user.addProperty("leaderId", "");
        user.addProperty("invitedBy", "");
        user.addProperty("deptId", "");
        user.addProperty("zzName", "");
        user.addProperty("zwName", "营销员");
        user.addProperty("postid", "营销员");
        user.addProperty("token", "");
        user.addProperty("updateTime", Data.now());
        return data.add("users", user);
    }

    /**
     * account (the phone), type ("1" when registering) -> a 6-digit code kept per phone in the
     * "smsCodes" section and given back as {state "100", code}.
     */
    private static Object code(Req r) {
        String phone = r.p("account");
        JsonObject answer = new JsonObject();
        String refusal = null;
        if (!isPhone(phone)) {
            refusal = "手机号格式不正确";
        } else if ("1".equals(r.p("type")) && r.data.userByAccount(phone) != null) {
            refusal = "该手机号已注册";
        } else if (!"1".equals(r.p("type")) && r.data.userByAccount(phone) == null) {
            refusal = "该账号未注册";
        }
        if (refusal != null) {
            answer.addProperty("state", "101");
            answer.addProperty("status", "101");
            answer.addProperty("message", refusal);
            return answer;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.data.map("smsCodes").addProperty(phone, code);
        answer.addProperty("state", "100");
        answer.addProperty("status", "100");
        answer.addProperty("message", "验证码已发送");
        answer.addProperty("code", code);
        return answer;
    }

    /** account, code, pw -> the new password when the code is the one handed out. */
    private static Object resetPassword(Req r) {
        String phone = r.p("account");
        String password = r.params.containsKey("pw") ? r.params.get("pw") : "";
        JsonObject user = r.data.userByAccount(phone);
        JsonObject codes = r.data.map("smsCodes");
        String refusal = null;
        if (user == null) {
            refusal = "该账号未注册";
        } else if (r.p("code").isEmpty() || !r.p("code").equals(str(codes, phone))) {
            refusal = "验证码错误";
        } else if (password.length() < 6) {
            refusal = "密码长度必须大于等于6位";
        }
        JsonObject answer = new JsonObject();
        if (refusal != null) {
            answer.addProperty("state", "101");
            answer.addProperty("status", "101");
            answer.addProperty("message", refusal);
            return answer;
        }
        user.addProperty("password", password);
        codes.remove(phone);
        answer.addProperty("state", "100");
        answer.addProperty("status", "100");
        answer.addProperty("message", "密码修改成功");
        return answer;
    }

    /**
     * tk, id -> {status "100", object: user id's profile} (the user of tk when id is empty).
     * Serves USERINFO and GETUSERNAME alike.
     */
    private static Object userInfo(Req r) {
        JsonObject me = r.needUser();
        JsonObject user = r.p("id").isEmpty() ? me : r.data.user(r.p("id"));
        if (user == null) {
            throw new Refused("101", "该用户不存在");
        }
        return ok("100", "查询成功", userView(user));
    }

    /** tk and one of name, tel, sex -> changes it on the user of tk. */
    private static Object editUserInfo(Req r) {
        JsonObject user = r.needUser();
        if (r.params.containsKey("name")) {
            if (r.p("name").isEmpty()) {
                throw new Refused("101", "姓名不能为空");
            }
            user.addProperty("name", r.p("name"));
        } else if (r.params.containsKey("tel")) {
            String tel = r.p("tel");
            if (!isPhone(tel)) {
                throw new Refused("102", "手机号格式不正确");
            }
            JsonObject other = r.data.find("users", "tel", tel);
            if (other != null && other != user) {
                throw new Refused("103", "该手机号已被使用");
            }
            user.addProperty("tel", tel);
        } else if (r.params.containsKey("sex")) {
            if (!r.p("sex").equals("m") && !r.p("sex").equals("w")) {
                throw new Refused("104", "性别不正确");
            }
            user.addProperty("sex", r.p("sex"));
        } else {
            throw new Refused("105", "没有要修改的信息");
        }
        user.addProperty("updateTime", Data.now());
        return ok("100", "修改成功", null);
    }

    /** tk -> the token stops working (an unknown tk logs nobody out). */
    private static Object logout(Req r) {
        JsonObject user = r.user();
        if (user != null) {
            user.addProperty("token", "");
        }
        return ok("100", "退出成功", null);
    }

    /** The "versions" row of the app and platform -> {status "200", map: that row}. */
    private static Object version(Req r, String appName, String type) {
        for (JsonElement element : r.data.list("versions")) {
            JsonObject row = element.getAsJsonObject();
            if (str(row, "appName").equals(appName) && str(row, "type").equals(type)) {
                JsonObject answer = ok("200", "查询成功", null);
                answer.add("map", pick(row, "version", "forceUpdate", "appName", "type"));
                return answer;
            }
        }
        throw new Refused("300", "没有该应用的版本信息");
    }
}
