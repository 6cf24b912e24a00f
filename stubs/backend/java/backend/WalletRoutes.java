// Stands in for the app's backend server: the account tab's summary, the wallet with its
// withdrawals and billing records, bank cards, the trading password, and the points records with
// their exchange into the wallet. Settings are in the "wallet" section (integralProportion points
// per yuan, limitCash the least withdrawal, cardBins bank names by card prefix); cards are kept in
// "bankCards" {id, userId, name, card, cardName, cardType}, wallet changes in "cashRecords" {id,
// userId, flagFormat, variation, balance, createTime}. Success is status "200".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Answers.list;
import static backend.Answers.array;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.dec;
import static backend.Data.holds;
import static backend.Data.num;
import static backend.Data.str;

public final class WalletRoutes {

    private static final Random RANDOM = new Random();

    private WalletRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/home", WalletRoutes::home);
        s.route("interface/destooncash", WalletRoutes::cashInfoPage);
        s.route("interface/destoon_finance_cash", WalletRoutes::withdraw);
        s.route("interface/destoon_cashList", WalletRoutes::records);
        s.route("interface/destoon_cashInfo", WalletRoutes::record);
        s.route("interface/myBankCard", WalletRoutes::cards);
        s.route("interface/appendBankCard", WalletRoutes::addCard);
        s.route("interface/unlinkCard", WalletRoutes::unlinkCard);
        s.route("interface/verificationCode", WalletRoutes::code);
        s.route("interface/paymentPassword", WalletRoutes::setPayPassword);
        s.route("interface/toMyIntegral", WalletRoutes::points);
        s.route("interface/integralToWallet", WalletRoutes::exchange);
    }

    private static int proportion(Data data) {
        return Math.max(1, num(data.map("wallet"), "integralProportion"));
    }

    private static List<JsonObject> myCards(Data data, JsonObject me) {
        return data.where("bankCards", c -> str(c, "userId").equals(str(me, "id")));
    }

    private static List<JsonObject> latestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** Keeps a change of the user's wallet, already made, in "cashRecords". */
    private static void record(Data data, JsonObject user, String kind, double change) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(user, "id"));
        row.addProperty("flagFormat", kind);
        row.addProperty("variation", (change > 0 ? "+" : "") + change);
        row.addProperty("balance", dec(user, "wallet"));
        row.addProperty("createTime", Data.now());
        data.add("cashRecords", row);
    }

    /**
     * tk -> {map: {userName, tel, sex, wallet, integral, integralProportion, integralFlag (1 when
     * the points buy at least 1 yuan), proxyUser (has partners), bankCardNum, isPayPassword,
     * unreadMessage, unreadNotice, dataFlag, isCharge, isPx}}.
     */
    private static Object home(Req r) {
        JsonObject me = r.needUser();
        String id = str(me, "id");
        JsonObject map = new JsonObject();
        map.addProperty("userName", str(me, "name"));
        map.addProperty("tel", str(me, "tel"));
        map.addProperty("sex", str(me, "sex"));
        map.addProperty("wallet", dec(me, "wallet"));
        map.addProperty("integral", num(me, "integral"));
        map.addProperty("integralProportion", proportion(r.data));
        map.addProperty("integralFlag", num(me, "integral") >= proportion(r.data) ? 1 : 0);
        map.addProperty("proxyUser", !r.data.where("users", u -> str(u, "invitedBy").equals(id)).isEmpty());
        map.addProperty("bankCardNum", myCards(r.data, me).size());
        map.addProperty("isPayPassword", !str(me, "payPassword").isEmpty());
        map.addProperty("unreadMessage", r.data.where("messages",
                m -> str(m, "userId").equals(id) && !str(m, "isflag").equals("1")).size());
        map.addProperty("unreadNotice", r.data.where("notices", n -> !holds(n, "readBy", id)).size());
        map.addProperty("dataFlag", str(me, "dataFlag"));
        map.addProperty("isCharge", "yes".equals(str(me, "isCharge")));
        map.addProperty("isPx", "1".equals(str(me, "isPx")) ? "1" : "0");
        JsonObject answer = ok("200", "查询成功", null);
        answer.add("map", map);
        return answer;
    }

    /** tk -> {map: {wallet, limitCash, and the first card's id, cardName, card, cardType}}. */
    private static Object cashInfoPage(Req r) {
        JsonObject me = r.needUser();
        JsonObject map = new JsonObject();
        List<JsonObject> cards = myCards(r.data, me);
        if (!cards.isEmpty()) {
            map = pick(cards.get(0), "id", "cardName", "card", "cardType");
        }
        map.addProperty("wallet", dec(me, "wallet"));
        map.addProperty("limitCash", dec(r.data.map("wallet"), "limitCash"));
        JsonObject answer = ok("200", "查询成功", null);
        answer.add("map", map);
        return answer;
    }

    /** tk, id (card), cash, pw -> takes the cash from the wallet to the card. */
    private static Object withdraw(Req r) {
        JsonObject me = r.needUser();
        JsonObject card = r.data.byId("bankCards", r.p("id"));
        double cash;
        try {
            cash = Double.parseDouble(r.p("cash"));
        } catch (NumberFormatException e) {
            cash = 0;
        }
        double least = dec(r.data.map("wallet"), "limitCash");
        if (card == null || !str(card, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "请选择提现银行卡");
        } else if (str(me, "payPassword").isEmpty()) {
            throw new Refused("300", "请先设置支付密码");
        } else if (!str(me, "payPassword").equals(r.p("pw"))) {
            throw new Refused("300", "支付密码错误");
        } else if (cash <= 0 || cash < least) {
            throw new Refused("300", "您最少需提现" + least + "元");
        } else if (cash > dec(me, "wallet")) {
            throw new Refused("300", "金额已超过可提现余额");
        }
        me.addProperty("wallet", dec(me, "wallet") - cash);
        record(r.data, me, "提现", -cash);
        return ok("200", "提现申请已提交", null);
    }

    /** tk, start -> {object: 1 when more pages follow, list: records latest first}. */
    private static Object records(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = latestFirst(r.data.where("cashRecords", c -> str(c, "userId").equals(str(me, "id"))));
        int page = r.intP("start", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject row : page(rows, page)) {
            shown.add(pick(row, "id", "flagFormat", "createTime", "balance", "variation"));
        }
        return list(more(rows, page) ? 1 : 0, shown);
    }

    /** tk, id -> {object: {flagFormat, variation, createTime, balance}} of the user's record. */
    private static Object record(Req r) {
        JsonObject me = r.needUser();
        JsonObject row = r.data.byId("cashRecords", r.p("id"));
        if (row == null || !str(row, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "记录不存在");
        }
        return ok("200", "查询成功", pick(row, "flagFormat", "variation", "createTime", "balance"));
    }

    /** tk -> {list: the user's cards {id, cardName, card, cardType}}. */
    private static Object cards(Req r) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject card : myCards(r.data, r.needUser())) {
            shown.add(pick(card, "id", "cardName", "card", "cardType"));
        }
        return list(null, shown);
    }

    /** tk, card (16-19 digits), name (the holder) -> a new card; the bank is known by its prefix. */
    private static Object addCard(Req r) {
        JsonObject me = r.needUser();
        String number = r.p("card");
        if (!number.matches("\\d{16,19}")) {
            throw new Refused("300", "银行卡号格式不正确");
        }
        if (r.data.find("bankCards", "card", number) != null) {
            throw new Refused("300", "该银行卡已绑定");
        }
        String bank = "其他银行";
        for (Map.Entry<String, JsonElement> bin : r.data.map("wallet").getAsJsonObject("cardBins").entrySet()) {
            if (number.startsWith(bin.getKey())) {
                bank = bin.getValue().getAsString();
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("userId", str(me, "id"));
        card.addProperty("name", r.p("name"));
        card.addProperty("card", number);
        card.addProperty("cardName", bank);
        card.addProperty("cardType", "储蓄卡");
        r.data.add("bankCards", card);
        return ok("200", "添加成功", null);
    }

    /** tk, cardId -> removes the user's card. */
    private static Object unlinkCard(Req r) {
        JsonObject me = r.needUser();
        JsonObject card = r.data.byId("bankCards", r.p("cardId"));
        if (card == null || !str(card, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "银行卡不存在");
        }
        r.data.remove("bankCards", card);
        return ok("200", "解绑成功", null);
    }

    /** tk -> a 6-digit code kept under the user's phone in "smsCodes", given back as object. */
    private static Object code(Req r) {
        JsonObject me = r.needUser();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.data.map("smsCodes").addProperty(str(me, "tel"), code);
        return ok("200", "验证码已发送", code);
    }

    /** tk, code, npw (6 digits) -> the new trading password. */
    private static Object setPayPassword(Req r) {
        JsonObject me = r.needUser();
        JsonObject codes = r.data.map("smsCodes");
        if (r.p("code").isEmpty() || !r.p("code").equals(str(codes, str(me, "tel")))) {
            throw new Refused("300", "验证码错误");
        }
        if (!r.p("npw").matches("\\d{6}")) {
            throw new Refused("300", "支付密码须为6位数字");
        }
        me.addProperty("payPassword", r.p("npw"));
        codes.remove(str(me, "tel"));
        return ok("200", "支付密码设置成功", null);
    }

    /**
     * tk, start -> {object: 1 when more pages follow, map: {integral, num (all points ever got),
     * integralFlag}, list: records latest first {name1 (got or spent), name2 (title), createTime,
     * scjf (points after it), xs (the change)}}.
     */
    private static Object points(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = latestFirst(r.data.where("integralRecords", p -> str(p, "userId").equals(str(me, "id"))));
        int held = num(me, "integral");
        int spent = 0;
        List<JsonObject> shown = new ArrayList<>();
        int after = held;
        for (JsonObject row : rows) {
            int change = num(row, "integral");
            JsonObject view = new JsonObject();
            view.addProperty("name1", change < 0 ? "积分支出" : "积分获得");
            view.addProperty("name2", str(row, "title"));
            view.addProperty("createTime", str(row, "createTime"));
            view.addProperty("scjf", after);
            view.addProperty("xs", (change > 0 ? "+" : "") + change);
            shown.add(view);
            after -= change;
            spent -= Math.min(0, change);
        }
        int page = r.intP("start", 1);
        JsonObject map = new JsonObject();
        map.addProperty("integral", held);
        map.addProperty("num", held + spent);
        map.addProperty("integralFlag", held >= proportion(r.data) ? 1 : 0);
        JsonObject answer = ok("200", "查询成功", more(shown, page) ? 1 : 0);
        answer.add("map", map);
        answer.add("list", array(page(shown, page)));
        return answer;
    }

    /** tk, integral (points, a whole number of yuan) -> the points turned into wallet money. */
    private static Object exchange(Req r) {
        JsonObject me = r.needUser();
        int points = r.intP("integral", 0);
        int proportion = proportion(r.data);
        if (points <= 0) {
            throw new Refused("300", "请输入兑换积分");
        } else if (points > num(me, "integral")) {
            throw new Refused("300", "积分不足");
        } else if (points % proportion != 0) {
            throw new Refused("300", "兑换积分须为" + proportion + "的整数倍");
        }
        double money = (double) points / proportion;
        r.data.addPoints(me, -points, "兑换余额" + money + "元");
        me.addProperty("wallet", dec(me, "wallet") + money);
        record(r.data, me, "积分兑换", money);
        return ok("200", "兑换成功", null);
    }
}
