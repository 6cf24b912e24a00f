/*
 * Tests ordering under Robolectric: buying now with or without points, ordering from the cart with
 * a different address, managing the address book, and paying, cancelling and paging the order
 * list. Sessions and screens come from the ShopJobsTest helpers signedIn, fromMyTab and
 * firstRecommendedGoods. The Alipay PayTask result is read from its static resultStatus, which
 * holds "6001" unless a test sets it. Each payment therefore ends with the failure toast and the
 * order left waiting for payment. Every test checks the backend's rows after the UI flow.
 */
package com.example.dudumall;

import static com.example.dudumall.ShopJobsTest.firstRecommendedGoods;
import static com.example.dudumall.ShopJobsTest.fromMyTab;
import static com.example.dudumall.ShopJobsTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.dudumall.ui.AddressManagementActivity;
import com.example.dudumall.ui.GoodsInfoActivity;
import com.example.dudumall.ui.MyOrderActivity;
import com.example.dudumall.ui.NewAddAddressActivity;
import com.example.dudumall.ui.NewMySettingActivity;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.ui.OrderConfirmActivity;
import com.example.dudumall.ui.ShoppingCartActivity;
import com.example.dudumall.views.SelectpAddressDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.Data;

public class OrderJobsTest extends AppTest {

    /** The order the user made last, as the backend holds it. */
    private static JsonObject lastOrder(String userId) {
        // The last row is taken as the newest. If the user has no orders, get(-1) throws
        // IndexOutOfBoundsException.
        List<JsonObject> orders = rows("orders", userId);
        return orders.get(orders.size() - 1);
    }

    /** Picks the named regions, level by level, in the address screen's picker. */
    private static void pickRegion(NewAddAddressActivity screen, String... names) {
        click(screen, R.id.rl_select_address);
        Dialog picker = null;
        // Every shown dialog is scanned and the last SelectpAddressDialog is kept. If none is
        // found, picker stays null and the next line fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof SelectpAddressDialog) picker = shown;
        }
        RecyclerView list = picker.findViewById(R.id.address_recyclerView);
        for (String name : names) {
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            // The first row's text is remembered so that the change to the next level's rows can
            // be detected.
            String first = rowText(list, 0, R.id.tv_address);
            int i = 0;
            while (!rowText(list, i, R.id.tv_address).equals(name)) i++;
            tap(row(list, i));
            // The picker is copied into a final local so the lambda below can use it.
            Dialog open = picker;
            // the next level's rows replace this one's (the list is empty in between)
            waitUntil(() -> !open.isShowing() || list.getAdapter().getItemCount() > 0
                    && !rowText(list, 0, R.id.tv_address).equals(first));
        }
        // After the last level is picked, the picker must have closed itself.
        assertFalse(picker.isShowing());
    }

    private static OrderConfirmActivity buyNow(OAActivity oa) {
        // Opens the first recommended goods and taps buy, which leads to the confirm screen.
        GoodsInfoActivity info = firstRecommendedGoods(oa);
        click(info, R.id.tv_buy);
        return next(info, OrderConfirmActivity.class);
    }

    @Test
    public void o1BuyNowWithPointsCreatesAnOrderThatWaitsForPayment() {
        OrderConfirmActivity confirm = buyNow(signedIn("TK0001", "1"));
        // Both the points discount and the default address line must load before any check.
        waitUntil(() -> text(confirm, R.id.tv_jifen_money).equals("5.0") && text(confirm, R.id.tv_name).equals("张伟   13800000001"));
        assertEquals("广东省深圳市南山区科技园南区8栋101", text(confirm, R.id.tv_address));
        assertEquals("¥1299.0", text(confirm, R.id.tv_total_money));
        click(confirm, R.id.iv_is_use_jifen);
        // Using points takes the 5.0 discount off: 1299.0 - 5.0 = 1294.0.
        assertEquals("¥ 1294.0", text(confirm, R.id.tv_total_money));
        click(confirm, R.id.tv_buy_now);
        waitForToast("支付失败");
        MyOrderActivity orders = next(confirm, MyOrderActivity.class);
        JsonObject order = lastOrder("1");
        // The failed payment still leaves the order waiting for payment at the discounted price,
        // with address 1.
        assertEquals("wait_buyer_pay 1294.0 1", Data.str(order, "status") + " " + Data.str(order, "price") + " " + Data.str(order, "addressId"));
        // All of user 1's points are spent on the order.
        assertEquals(0, Data.num(backend.data().user("1"), "integral"));
        RecyclerView list = orders.findViewById(R.id.rlv_my_order);
        // The new order joins user 1's existing two and shows first in the list.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Data.str(order, "tid") + " 待支付", rowText(list, 0, R.id.tv_order_num) + " " + rowText(list, 0, R.id.tv_order_status));
    }

    @Test
    public void o1ConfirmWithoutPointsOrAddressThenO2AddsTheFirstAddress() {
        // User 2 gets 50 points, and the toast below shows that 50 is too few to use as a
        // discount.
        backend.data().user("2").addProperty("integral", 50);
        OrderConfirmActivity confirm = buyNow(signedIn("TK0002", "2"));
        // rl_add_address being visible means user 2 has no address yet.
        waitUntil(() -> text(confirm, R.id.tv_jifen).equals("50")
                && confirm.findViewById(R.id.rl_add_address).getVisibility() == View.VISIBLE);
        click(confirm, R.id.iv_is_use_jifen);
        assertEquals("积分不足，暂不能使用抵扣！", ShadowToast.getTextOfLatestToast());
        click(confirm, R.id.tv_buy_now);
        assertEquals("请添加收货地址！", ShadowToast.getTextOfLatestToast());

        click(confirm, R.id.iv_add_address);
        NewAddAddressActivity add = next(confirm, NewAddAddressActivity.class);
        type(add, R.id.et_name, "李娜");
        type(add, R.id.et_phone_num, "13800000002");
        // Three picks go province, then city, then district.
        pickRegion(add, "北京市", "北京市", "朝阳区");
        type(add, R.id.et_address_detail, "建国路88号");
        click(add, R.id.tv_save);
        // Saving the new address fills the confirm screen without another tap.
        waitUntil(() -> text(confirm, R.id.tv_name).equals("李娜   13800000002"));
        assertEquals("北京市北京市朝阳区建国路88号", text(confirm, R.id.tv_address));
        click(confirm, R.id.tv_buy_now);
        waitForToast("支付失败");
        // The order uses user 2's first and only address.
        assertEquals(Data.str(rows("addresses", "2").get(0), "id"), Data.str(lastOrder("2"), "addressId"));
    }

    @Test
    public void o2AnotherAddressChosenForACartOrder() {
        ShoppingCartActivity cart = fromMyTab(signedIn("TK0001", "1"), R.id.my_shopping_cart_layout, ShoppingCartActivity.class);
        RecyclerView items = cart.findViewById(R.id.rlv_shopping_cart);
        waitUntil(() -> items.getAdapter().getItemCount() == 2);
        // Only cart row 0 is selected, so one item is ordered.
        tap(row(items, 0).findViewById(R.id.cb_select));
        click(cart, R.id.tv_buy_now);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        waitUntil(() -> text(confirm, R.id.tv_name).equals("张伟   13800000001"));

        click(confirm, R.id.rl_hava_address);
        AddressManagementActivity book = next(confirm, AddressManagementActivity.class);
        RecyclerView list = book.findViewById(R.id.rlv_address_management);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Tapping the second address picks it, the book returns, and the confirm screen shows that
        // contact.
        tap(row(list, 1).findViewById(R.id.ll_to_finish));
        assertEquals("张丽   13900001111", text(confirm, R.id.tv_name));
        click(confirm, R.id.tv_buy_now);
        waitForToast("支付失败");
        // The order carries address 2 and the full 1299.0 price, with no points used.
        assertEquals("2 1299.0", Data.str(lastOrder("1"), "addressId") + " " + Data.str(lastOrder("1"), "price"));
        // The ordered item is gone from the cart, leaving one row.
        assertEquals(1, rows("carts", "1").size());
    }

    private static AddressManagementActivity addressBook() {
        NewMySettingActivity settings = fromMyTab(signedIn("TK0001", "1"), R.id.my_setting_layout, NewMySettingActivity.class);
        click(settings, R.id.rl_address);
        return next(settings, AddressManagementActivity.class);
    }

    @Test
    public void o3AddressesSetDefaultDeleteAndEdit() {
        AddressManagementActivity book = addressBook();
        RecyclerView list = book.findViewById(R.id.rlv_address_management);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Deleting the default address, row 0, is refused with a toast.
        tap(row(list, 0).findViewById(R.id.iv_delete));
        assertEquals("默认地址不能删除!", ShadowToast.getTextOfLatestToast());
        tap(row(list, 1).findViewById(R.id.iv_select));
        // Once row 1 becomes the default, row 0's default label turns grey (#C3C3CC), and address
        // 2's flag becomes 1.
        waitUntil(() -> ((TextView) row(list, 0).findViewById(R.id.tv_default_address)).getCurrentTextColor()
                == Color.parseColor("#C3C3CC"));
        assertEquals(1, Data.num(backend.data().byId("addresses", "2"), "flag"));
        // Row 0 is no longer the default, so deleting it leaves one address.
        tap(row(list, 0).findViewById(R.id.iv_delete));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, rows("addresses", "1").size());

        tap(row(list, 0).findViewById(R.id.iv_modify));
        NewAddAddressActivity edit = next(book, NewAddAddressActivity.class);
        // The edit screen opens on address 2 with its contact filled in.
        assertEquals("编辑地址 张丽", text(edit, R.id.tv_title) + " " + text(edit, R.id.et_name));
        pickRegion(edit, "广东省", "广州市", "越秀区");
        type(edit, R.id.et_address_detail, "北京路1号#2");
        click(edit, R.id.tv_save);
        waitUntil(edit::isFinishing);
        JsonObject changed = backend.data().byId("addresses", "2");
        // The picked district's code and the detail text, including '#', must be stored unchanged.
        assertEquals("440104 北京路1号#2", Data.str(changed, "regionCode") + " " + Data.str(changed, "address"));
    }

    @Test
    public void o3NewAddressChecksEachFieldThenSaves() {
        AddressManagementActivity book = addressBook();
        click(book, R.id.rl_add_address);
        NewAddAddressActivity add = next(book, NewAddAddressActivity.class);
        // Each save shows the first unmet rule in order: contact, empty phone, phone format,
        // region, then detail.
        click(add, R.id.tv_save);
        assertEquals("收货人不能为空!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "王五");
        click(add, R.id.tv_save);
        assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone_num, "1380000");
        click(add, R.id.tv_save);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone_num, "13800000009");
        click(add, R.id.tv_save);
        assertEquals("请选择地址!", ShadowToast.getTextOfLatestToast());
        pickRegion(add, "广东省", "深圳市", "福田区");
        click(add, R.id.tv_save);
        assertEquals("请填写详细地址!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_address_detail, "深南大道1号A&B座");
        click(add, R.id.tv_save);
        // The new address becomes user 1's third, stored with flag 0 so it is not the default.
        waitUntil(() -> rows("addresses", "1").size() == 3);
        JsonObject added = rows("addresses", "1").get(2);
        assertEquals("王五 440304 0 深南大道1号A&B座", Data.str(added, "contextName") + " " + Data.str(added, "regionCode")
                + " " + Data.str(added, "flag") + " " + Data.str(added, "address"));
    }

    /** The screen's order list once the user's two orders show. */
    private static RecyclerView waitForOrders(MyOrderActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rlv_my_order);
        // User 1 has two orders in the backend to begin with.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void o4OrdersShowStatusPayAgainAndCancel() throws Exception {
        MyOrderActivity orders = fromMyTab(signedIn("TK0001", "1"), R.id.my_order_layout, MyOrderActivity.class);
        RecyclerView list = waitForOrders(orders);
        assertEquals("待支付 交易完成", rowText(list, 0, R.id.tv_order_status) + " " + rowText(list, 1, R.id.tv_order_status));
        tap(row(list, 0).findViewById(R.id.tv_pay_now));
        // The failed payment leaves order 504 waiting for payment.
        waitForToast("支付失败");
        assertEquals("wait_buyer_pay", Data.str(backend.data().byId("orders", "504"), "status"));

        // Paying also starts a new order screen, which the next step uses.
        MyOrderActivity second = next(orders, MyOrderActivity.class);
        RecyclerView rows = waitForOrders(second);
        // The static result is set to "9000" by reflection. The finally block puts "6001" back,
        // because other tests expect the failure toast.
        Field paid = field(PayTask.class, "resultStatus");
        paid.set(null, "9000");
        try {
            tap(row(rows, 0).findViewById(R.id.tv_pay_now));
            waitForToast("支付成功");
        } finally {
            paid.set(null, "6001");
        }

        // The success path opens yet another order screen, and its rows are used for the cancel.
        rows = waitForOrders(next(second, MyOrderActivity.class));
        tap(row(rows, 0).findViewById(R.id.tv_cancel_order));
        waitForToast("取消成功！");
        // Cancelling closes order 504 in the backend.
        assertEquals("trade_close", Data.str(backend.data().byId("orders", "504"), "status"));
        RecyclerView shown = rows;
        // the list is emptied until the reload comes
        waitUntil(() -> shown.getAdapter().getItemCount() == 2 && rowText(shown, 0, R.id.tv_order_status).equals("交易关闭"));
        // the rows were bound again: each goods list still has its one divider
        assertEquals(1, ((RecyclerView) row(shown, 0).findViewById(R.id.rlv_my_order_details)).getItemDecorationCount());
    }

    @Test
    public void o4AnEmptyNextPageKeepsTheLoadedOrders() throws Exception {
        // Nine copies of order 505 get ids 601 to 609. With user 1's two orders that makes eleven,
        // so page one shows ten.
        for (int i = 1; i <= 9; i++) {
            JsonObject copy = backend.data().byId("orders", "505").deepCopy();
            copy.addProperty("id", "60" + i);
            backend.data().add("orders", copy);
        }
        MyOrderActivity orders = fromMyTab(signedIn("TK0001", "1"), R.id.my_order_layout, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rlv_my_order);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // an order goes before the next page is asked for, which then comes empty
        backend.data().remove("orders", backend.data().byId("orders", "609"));
        // Measuring and laying out at 1080 × 600 gives the list a size, so it has rows on screen
        // to drag past.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        dragToEnd(list);
        // The drag has moved the activity's page counter to 2.
        assertEquals(2, field(MyOrderActivity.class, "page").get(orders));
        settle();
        // The empty second page keeps the list visible and the no-record view hidden, with all ten
        // rows still loaded.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.ll_null_record).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
