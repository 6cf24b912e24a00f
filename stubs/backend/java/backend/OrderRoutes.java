// Stands in for the app's backend server: confirming and creating orders from the cart or one
// goods ("buy now"), points deduction (100 points = 1 yuan), the pay string for Alipay, the
// user's orders (paged), cancelling, and the delivery addresses. Success is status "200".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.Answers.list;
import static backend.Answers.array;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.dec;
import static backend.Data.num;
import static backend.Data.str;

public final class OrderRoutes {

    /** Points worth one yuan when paying with points. */
    static final int POINTS_PER_YUAN = 100;

    private OrderRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/orderConfirm", OrderRoutes::confirm);
        s.route("interface/tradeCreate", OrderRoutes::create);
        s.route("interface/alipayTrade", OrderRoutes::payString);
        s.route("interface/myOrders", OrderRoutes::myOrders);
        s.route("interface/myOrdersDispose", OrderRoutes::cancel);
        s.route("interface/userAddressDetail", OrderRoutes::addresses);
        s.route("interface/userAddressUpdate", OrderRoutes::saveAddress);
        s.route("interface/userAddressDel", OrderRoutes::deleteAddress);
    }

    /** One line being bought: the goods, its spec, colour, quantity and cart row (or null). */
    private static final class Item {
        JsonObject goods;
        JsonObject attr;
        String color;
        int number;
        JsonObject cart;

        double total() {
            return dec(attr, "fxPrice") * number;
        }
    }

    /**
     * The lines of cartId (comma-joined ids of the user's cart) or else of gid, aid, color, num
     * (buy now); refuses when there are none.
     */
    private static List<Item> items(Req r, JsonObject me) {
        List<Item> items = new ArrayList<>();
        if (!r.p("cartId").isEmpty()) {
            List<String> cartIds = ShopRoutes.ids(r.p("cartId"));
            for (JsonObject cart : r.data.where("carts", c -> str(c, "userId").equals(str(me, "id"))
                    && cartIds.contains(str(c, "id")))) {
                Item item = new Item();
                item.goods = r.data.byId("goods", str(cart, "goodsId"));
                item.attr = item.goods == null ? null : ShopRoutes.attr(item.goods, str(cart, "attrId"));
                item.color = str(cart, "color");
                item.number = num(cart, "number");
                item.cart = cart;
                if (item.attr != null) {
                    items.add(item);
                }
            }
        } else {
            Item item = new Item();
            item.goods = r.data.byId("goods", r.p("gid"));
            item.attr = item.goods == null ? null : ShopRoutes.attr(item.goods, r.p("aid"));
            item.color = r.p("color");
            item.number = r.intP("num", 0);
            if (item.attr != null && item.number > 0) {
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            throw new Refused("300", "请选择要购买的商品");
        }
        return items;
    }

    private static double total(List<Item> items) {
        double total = 0;
        for (Item item : items) {
            total += item.total();
        }
        return total;
    }

    /** The yuan the user's points can take off the total: whole yuan, at most the total. */
    private static double pointsMoney(JsonObject me, double total) {
        return Math.min(num(me, "integral") / POINTS_PER_YUAN, Math.floor(total));
    }

    /**
     * tk, cartId or gid/aid/color/num -> {status, list: [{goods: {goodsImg, goodsName, fxPrice},
     * goodsNumber, goodsAttrId, goodsAttrColor}], map: {integral: the user's points, topIntegral:
     * the yuan those points take off}}.
     */
    private static Object confirm(Req r) {
        JsonObject me = r.needUser();
        List<Item> items = items(r, me);
        List<JsonObject> rows = new ArrayList<>();
        for (Item item : items) {
            JsonObject goods = pick(item.goods, "goodsImg", "goodsName");
            goods.addProperty("fxPrice", str(item.attr, "fxPrice"));
            JsonObject row = new JsonObject();
            row.add("goods", goods);
            row.addProperty("goodsNumber", item.number);
            row.addProperty("goodsAttrId", str(item.attr, "id"));
            row.addProperty("goodsAttrColor", item.color);
            rows.add(row);
        }
        JsonObject map = new JsonObject();
        map.addProperty("integral", num(me, "integral"));
        map.addProperty("topIntegral", pointsMoney(me, total(items)));
        JsonObject answer = ok("200", "查询成功", null);
        answer.add("list", array(rows));
        answer.add("map", map);
        return answer;
    }

    /**
     * tk, cartId or gid/aid/color/num, uaddressId, payIntegral ("true" to pay part with points)
     * -> keeps a new order {id, tid, userId, status "wait_buyer_pay", price, integralMoney,
     * addressId, createTime, goodsOrders} in "orders", takes the points and the bought cart rows;
     * object: the new order's id.
     */
    private static Object create(Req r) {
        JsonObject me = r.needUser();
        List<Item> items = items(r, me);
        JsonObject address = r.data.byId("addresses", r.p("uaddressId"));
        if (address == null || !str(address, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "请添加收货地址！");
        }
        double total = total(items);
        double pointsMoney = "true".equals(r.p("payIntegral")) ? pointsMoney(me, total) : 0;
        JsonArray goodsOrders = new JsonArray();
        for (Item item : items) {
            JsonObject line = pick(item.goods, "goodsName", "goodsImg");
            line.addProperty("goodsId", str(item.goods, "id"));
            line.addProperty("attrId", str(item.attr, "id"));
            line.addProperty("goodsPrice", dec(item.attr, "fxPrice"));
            line.addProperty("goodsNumber", item.number);
            line.addProperty("goodsTotalPrice", item.total());
            line.addProperty("goodsAttrName", str(item.attr, "attrName"));
            line.addProperty("goodsAttrColor", item.color);
            goodsOrders.add(line);
            if (item.cart != null) {
                r.data.remove("carts", item.cart);
            }
        }
        String id = r.data.nextId("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("tid", "T" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id)));
        order.addProperty("userId", str(me, "id"));
        order.addProperty("status", "wait_buyer_pay");
        order.addProperty("price", total - pointsMoney);
        order.addProperty("integralMoney", pointsMoney);
        order.addProperty("addressId", str(address, "id"));
        order.addProperty("createTime", Data.now());
        order.add("goodsOrders", goodsOrders);
        r.data.add("orders", order);
        if (pointsMoney > 0) {
            r.data.addPoints(me, -(int) pointsMoney * POINTS_PER_YUAN, "订单" + str(order, "tid") + "抵扣");
        }
        return ok("200", "下单成功", id);
    }

    /** The user's order with the id, or refused. */
    private static JsonObject order(Req r, JsonObject me) {
        JsonObject order = r.data.byId("orders", r.p("tid"));
        if (order == null || !str(order, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "订单不存在");
        }
        return order;
    }

    /** tk, tid (an order id) waiting for payment -> object: the order string that PayTask takes. */
    private static Object payString(Req r) {
        JsonObject order = order(r, r.needUser());
        if (!"wait_buyer_pay".equals(str(order, "status"))) {
            throw new Refused("300", "订单不是待支付状态");
        }
        String subject = str(Data.arr(order, "goodsOrders").get(0).getAsJsonObject(), "goodsName");
        return ok("200", "查询成功", "app_id=dudumall&method=alipay.trade.app.pay&out_trade_no=" + str(order, "tid")
                + "&total_amount=" + String.format("%.2f", dec(order, "price")) + "&subject=" + subject);
    }

    /** tk, page -> {object: more pages follow, list: the user's orders, latest first, {id, tid, status, price, goodsOrders}}. */
    private static Object myOrders(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : r.data.where("orders", o -> str(o, "userId").equals(str(me, "id")))) {
            rows.add(pick(order, "id", "tid", "status", "price", "createTime", "goodsOrders"));
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        int page = r.intP("page", 1);
        return list(more(rows, page), page(rows, page));
    }

    /** tk, tid (an order id) waiting for payment -> status "trade_close", the points given back. */
    private static Object cancel(Req r) {
        JsonObject me = r.needUser();
        JsonObject order = order(r, me);
        if (!"wait_buyer_pay".equals(str(order, "status"))) {
            throw new Refused("300", "该订单不能取消");
        }
        order.addProperty("status", "trade_close");
        int points = (int) dec(order, "integralMoney") * POINTS_PER_YUAN;
        if (points > 0) {
            r.data.addPoints(me, points, "订单" + str(order, "tid") + "取消退回");
        }
        return ok("200", "取消成功", null);
    }

    private static String regionName(Data data, String code) {
        return str(data.find("regions", "code", code), "regionName");
    }

    /**
     * tk -> {list: the user's addresses {id, contextName, mobile, provinceCode, cityCode,
     * regionCode (the regions' names), address, flag: 1 for the default}}.
     */
    private static Object addresses(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject address : r.data.where("addresses", a -> str(a, "userId").equals(str(me, "id")))) {
            JsonObject row = pick(address, "id", "contextName", "mobile", "address", "flag");
            for (String key : new String[]{"provinceCode", "cityCode", "regionCode"}) {
                row.addProperty(key, regionName(r.data, str(address, key)));
            }
            rows.add(row);
        }
        return list(null, rows);
    }

    private static JsonObject address(Req r, JsonObject me) {
        JsonObject address = r.data.byId("addresses", r.p("aid"));
        if (address == null || !str(address, "userId").equals(str(me, "id"))) {
            throw new Refused("300", "地址不存在");
        }
        return address;
    }

    /**
     * tk and aid with flag=1 alone: makes that address the default; aid with contextName, mobile,
     * provinceCode, cityCode, regionCode, address: changes it; the fields without aid: keeps a new
     * address in "addresses" (the user's first one becomes the default).
     */
    private static Object saveAddress(Req r) {
        JsonObject me = r.needUser();
        if (!r.p("aid").isEmpty() && r.p("contextName").isEmpty() && "1".equals(r.p("flag"))) {
            JsonObject chosen = address(r, me);
            for (JsonObject address : r.data.where("addresses", a -> str(a, "userId").equals(str(me, "id")))) {
                address.addProperty("flag", address == chosen ? 1 : 0);
            }
            return ok("200", "设置成功", null);
        }
        if (r.p("contextName").isEmpty()) {
            throw new Refused("300", "收货人不能为空!");
        }
        if (!r.p("mobile").matches("\\d{11}")) {
            throw new Refused("300", "手机号码格式不正确!");
        }
        if (r.p("provinceCode").isEmpty() || r.p("cityCode").isEmpty()) {
            throw new Refused("300", "请选择地址!");
        }
        if (r.p("address").isEmpty()) {
            throw new Refused("300", "请填写详细地址!");
        }
        JsonObject address;
        if (r.p("aid").isEmpty()) {
            address = new JsonObject();
            address.addProperty("userId", str(me, "id"));
            address.addProperty("flag", r.data.where("addresses", a -> str(a, "userId").equals(str(me, "id"))).isEmpty() ? 1 : 0);
            r.data.add("addresses", address);
        } else {
            address = address(r, me);
        }
        for (String key : new String[]{"contextName", "mobile", "provinceCode", "cityCode", "regionCode", "address"}) {
            address.addProperty(key, r.p(key));
        }
        return ok("200", "保存成功", null);
    }

    /** tk, aid -> drops the user's address; the default one is refused. */
    private static Object deleteAddress(Req r) {
        JsonObject address = address(r, r.needUser());
        if (num(address, "flag") == 1) {
            throw new Refused("300", "默认地址不能删除!");
        }
        r.data.remove("addresses", address);
        return ok("200", "删除成功", null);
    }
}
