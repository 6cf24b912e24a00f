// Stands in for the app's backend server: the shop tab's goods types and banners, the recommended
// and hot goods, goods lists by type or title (paged), a goods' details, collections, the cart
// and the user's shared goods. Success is status "200".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Answers.list;
import static backend.Answers.array;
import static backend.Answers.more;
import static backend.Answers.ok;
import static backend.Answers.page;
import static backend.Answers.pick;
import static backend.Data.arr;
import static backend.Data.num;
import static backend.Data.str;

public final class ShopRoutes {

    private ShopRoutes() {
    }

    public static void register(BackendServer s) {
        s.route("interface/goodsTypeList", ShopRoutes::typesAndBanners);
        s.route("interface/hotGoodsListByType", ShopRoutes::hotOrRecommended);
        s.route("interface/typeGoodsList", ShopRoutes::goodsList);
        s.route("interface/goodsDetails", ShopRoutes::details);
        s.route("interface/goodsCollectAdd", ShopRoutes::collect);
        s.route("interface/goodsCollectByGoodsIdEsc", ShopRoutes::uncollect);
        s.route("interface/goodsCollect", ShopRoutes::collections);
        s.route("interface/shopCartToAddGoods", ShopRoutes::addToCart);
        s.route("interface/shoppingCart", ShopRoutes::cart);
        s.route("interface/shoppingCartEdit", ShopRoutes::editCart);
        s.route("interface/goodsMyShare", ShopRoutes::mySharedGoods);
    }

    /** The ids in a comma-joined list such as ",12,15" or "3,2,", empty parts left out. */
    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>(Arrays.asList(joined.split(",")));
        ids.removeIf(String::isEmpty);
        return ids;
    }

    /** The goods' spec (goodsAttr row) with the id, or null. */
    static JsonObject attr(JsonObject goods, String attrId) {
        for (JsonElement element : arr(goods, "goodsAttr")) {
            if (str(element.getAsJsonObject(), "id").equals(attrId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A list row {id, goodsImg, goodsName, fxPrice, scPrice, firstIntegral}, priced by the first spec. */
    private static JsonObject row(JsonObject goods) {
        JsonObject first = arr(goods, "goodsAttr").get(0).getAsJsonObject();
        JsonObject row = pick(goods, "goodsImg", "goodsName", "firstIntegral");
        row.addProperty("id", num(goods, "id"));
        row.addProperty("fxPrice", str(first, "fxPrice"));
        row.addProperty("scPrice", str(first, "yhPrice"));
        return row;
    }

    private static List<JsonObject> rows(List<JsonObject> goods) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : goods) {
            rows.add(row(item));
        }
        return rows;
    }

    private static boolean onSale(JsonObject goods) {
        return "putaway".equals(str(goods, "status"));
    }

    /** tk -> {map: {goodsTypeList: [{id, name}], bannerList: [{imgUrl}]}}. */
    private static Object typesAndBanners(Req r) {
        r.needUser();
        JsonObject map = new JsonObject();
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject type : r.data.where("goodsTypes", t -> true)) {
            types.add(pick(type, "id", "name"));
        }
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject banner : r.data.where("banners", b -> true)) {
            banners.add(pick(banner, "imgUrl"));
        }
        map.add("goodsTypeList", array(types));
        map.add("bannerList", array(banners));
        JsonObject answer = ok("200", "查询成功", null);
        answer.add("map", map);
        return answer;
    }

    /** tk, type ("1" recommended, "2" hot) -> {list: the goods on sale so marked}. */
    private static Object hotOrRecommended(Req r) {
        r.needUser();
        String mark = "1".equals(r.p("type")) ? "recommended" : "hot";
        List<JsonObject> goods = r.data.where("goods", g -> onSale(g) && "true".equals(str(g, mark)));
        return list(null, rows(goods));
    }

    /**
     * tk, typeId (empty: all types), goodsTitle (search in the name, may be empty), page ->
     * {object: more pages follow, list: the page's goods on sale}.
     */
    private static Object goodsList(Req r) {
        r.needUser();
        String typeId = r.p("typeId");
        String title = r.p("goodsTitle");
        List<JsonObject> goods = r.data.where("goods", g -> onSale(g)
                && (typeId.isEmpty() || typeId.equals(str(g, "typeId")))
                && str(g, "goodsName").contains(title));
        int page = r.intP("page", 1);
        return list(more(goods, page), rows(page(goods, page)));
    }

    private static JsonObject goods(Req r, String id) {
        JsonObject goods = r.data.byId("goods", id);
        if (goods == null) {
            throw new Refused("300", "商品不存在");
        }
        return goods;
    }

    private static boolean collected(Data data, String userId, String goodsId) {
        return !data.where("collections", c -> str(c, "userId").equals(userId)
                && str(c, "goodsId").equals(goodsId)).isEmpty();
    }

    /**
     * tk, gid -> {map: {goods: {goodsName, goodsImg, goodsDetails, goodsParameter, rewardIntegral,
     * firstIntegral, goodsImgList: [{imgUrl}], goodsAttr: [{id, attrName, color, fxPrice, yhPrice}]},
     * isCollect: the user collects it, shareUrl}}.
     */
    private static Object details(Req r) {
        JsonObject me = r.needUser();
        JsonObject goods = goods(r, r.p("gid"));
        JsonObject view = pick(goods, "goodsName", "goodsImg", "goodsDetails", "goodsParameter",
                "rewardIntegral", "firstIntegral", "goodsAttr");
        JsonArray images = new JsonArray();
        for (JsonElement url : arr(goods, "imgs")) {
            JsonObject image = new JsonObject();
            image.add("imgUrl", url);
            images.add(image);
        }
        view.add("goodsImgList", images);
        JsonObject map = new JsonObject();
        map.add("goods", view);
        map.addProperty("isCollect", collected(r.data, str(me, "id"), str(goods, "id")));
        map.addProperty("shareUrl", r.baseUrl() + "goods/share.jsp?id=" + str(goods, "id") + "&userId=" + str(me, "id"));
        JsonObject answer = ok("200", "查询成功", null);
        answer.add("map", map);
        return answer;
    }

    /** tk, gid -> keeps {id, userId, goodsId, createTime} in "collections" (once). */
    private static Object collect(Req r) {
        JsonObject me = r.needUser();
        JsonObject goods = goods(r, r.p("gid"));
        if (!collected(r.data, str(me, "id"), str(goods, "id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(me, "id"));
            row.addProperty("goodsId", str(goods, "id"));
            row.addProperty("createTime", Data.now());
            r.data.add("collections", row);
        }
        return ok("200", "收藏成功", null);
    }

    /** tk, gids (comma-joined goods ids) -> drops the user's collections of those goods. */
    private static Object uncollect(Req r) {
        JsonObject me = r.needUser();
        List<String> gids = ids(r.p("gids"));
        if (gids.isEmpty()) {
            throw new Refused("300", "请选择要取消收藏的商品");
        }
        for (JsonObject row : r.data.where("collections", c -> str(c, "userId").equals(str(me, "id"))
                && gids.contains(str(c, "goodsId")))) {
            r.data.remove("collections", row);
        }
        return ok("200", "取消收藏成功", null);
    }

    /** tk -> {list: the user's collected goods, latest first, {id, goodsImg, goodsName, fxPrice, yhPrice, status}}. */
    private static Object collections(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.data.where("collections", c -> str(c, "userId").equals(str(me, "id")))) {
            JsonObject goods = r.data.byId("goods", str(row, "goodsId"));
            if (goods != null) {
                JsonObject first = arr(goods, "goodsAttr").get(0).getAsJsonObject();
                JsonObject view = pick(goods, "goodsImg", "goodsName", "status");
                view.addProperty("id", num(goods, "id"));
                view.addProperty("fxPrice", str(first, "fxPrice"));
                view.addProperty("yhPrice", str(first, "yhPrice"));
                rows.add(0, view);
            }
        }
        return list(null, rows);
    }

    /**
     * tk, gid, aid (spec id), color, num -> adds to the user's cart row of that spec and colour,
     * or keeps a new one {id, userId, goodsId, attrId, color, number} in "carts".
     */
    private static Object addToCart(Req r) {
        JsonObject me = r.needUser();
        JsonObject goods = goods(r, r.p("gid"));
        JsonObject attr = attr(goods, r.p("aid"));
        if (attr == null) {
            throw new Refused("300", "请选择商品类型");
        }
        int number = r.intP("num", 0);
        if (number < 1) {
            throw new Refused("300", "购买数量不正确");
        }
        String color = r.p("color");
        List<JsonObject> same = r.data.where("carts", c -> str(c, "userId").equals(str(me, "id"))
                && str(c, "attrId").equals(str(attr, "id")) && str(c, "color").equals(color));
        if (same.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(me, "id"));
            row.addProperty("goodsId", str(goods, "id"));
            row.addProperty("attrId", num(attr, "id"));
            row.addProperty("color", color);
            row.addProperty("number", number);
            r.data.add("carts", row);
        } else {
            same.get(0).addProperty("number", num(same.get(0), "number") + number);
        }
        return ok("200", "加入购物车成功", null);
    }

    /** tk -> {list: [{map: {cartId, goodsImg, goodsName, fxPrice, cartNumber, goodsAttrName, color}}]}. */
    private static Object cart(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.data.where("carts", c -> str(c, "userId").equals(str(me, "id")))) {
            JsonObject goods = r.data.byId("goods", str(row, "goodsId"));
            JsonObject attr = goods == null ? null : attr(goods, str(row, "attrId"));
            if (attr == null) {
                continue;
            }
            JsonObject map = pick(goods, "goodsImg", "goodsName");
            map.addProperty("cartId", str(row, "id"));
            map.addProperty("fxPrice", str(attr, "fxPrice"));
            map.addProperty("cartNumber", num(row, "number"));
            map.addProperty("goodsAttrName", str(attr, "attrName"));
            map.addProperty("color", str(row, "color"));
            JsonObject item = new JsonObject();
            item.add("map", map);
            rows.add(item);
        }
        return list(null, rows);
    }

    /**
     * tk, type "update" with cartId and goodsNumber (at least 1) sets the quantity; type "del"
     * with cartId (comma-joined) drops those rows of the user's cart.
     */
    private static Object editCart(Req r) {
        JsonObject me = r.needUser();
        List<String> cartIds = ids(r.p("cartId"));
        List<JsonObject> rows = r.data.where("carts", c -> str(c, "userId").equals(str(me, "id"))
                && cartIds.contains(str(c, "id")));
        if (rows.isEmpty()) {
            throw new Refused("300", "购物车中没有该商品");
        }
        if ("update".equals(r.p("type"))) {
            int number = r.intP("goodsNumber", 0);
            if (number < 1) {
                throw new Refused("300", "购买数量不正确");
            }
            rows.get(0).addProperty("number", number);
            return ok("200", "修改成功", null);
        }
        if ("del".equals(r.p("type"))) {
            for (JsonObject row : rows) {
                r.data.remove("carts", row);
            }
            return ok("200", "删除成功", null);
        }
        throw new Refused("300", "未知的操作");
    }

    /**
     * tk, start (page) -> {object: more pages follow, list: the goods the user shared, latest
     * first, {id, goodsImg, goodsName, firstIntegral: points earned by sharing it}}.
     */
    private static Object mySharedGoods(Req r) {
        JsonObject me = r.needUser();
        Map<String, JsonObject> byGoods = new LinkedHashMap<>();
        List<JsonObject> shares = r.data.where("shares",
                sh -> str(sh, "userId").equals(str(me, "id")) && str(sh, "kind").equals("goods"));
        for (int i = shares.size() - 1; i >= 0; i--) {
            JsonObject goods = r.data.byId("goods", str(shares.get(i), "typeId"));
            if (goods == null) {
                continue;
            }
            JsonObject row = byGoods.get(str(goods, "id"));
            if (row == null) {
                row = pick(goods, "goodsImg", "goodsName");
                row.addProperty("id", num(goods, "id"));
                row.addProperty("firstIntegral", 0);
                byGoods.put(str(goods, "id"), row);
            }
            row.addProperty("firstIntegral", num(row, "firstIntegral") + num(shares.get(i), "integral"));
        }
        List<JsonObject> rows = new ArrayList<>(byGoods.values());
        int page = r.intP("start", 1);
        return list(more(rows, page), page(rows, page));
    }
}
