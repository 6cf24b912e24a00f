/*
 * Exercises the wallet side of the account tab in OAActivity: the summary figures, withdrawal with
 * its checks and password pad, bank cards, the billing statement, the trading password, the points
 * exchange and the points mall's links. account() signs a user in by saving the token, id and
 * phone. It then opens the account tab and waits until the user's name has arrived, and each test
 * taps onward from there through next(). Assertions compare screen texts with the stored fields in
 * the backend data, such as wallet, payPassword, bankCards and shares.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.*;
import com.example.dudumall.ui.my.CustomerDataActivity;
import com.example.dudumall.ui.webview.NewWebViewActivity;
import com.example.dudumall.ui.webview.PublicNoTilteWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.views.passwordkey.PasswordView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Data;

public class WalletJobsTest extends AppTest {

    /** The account tab of user 1 or 2, signed in (the session kept as login keeps it). */
    private static OAActivity account(int user) {
        // Token, id and phone follow one pattern per user, so user 2 gets TK0002, id 2 and
        // 13800000002; only single-digit users fit the pattern.
        SharedStorage.sharedSave("TK000" + user, RuntimeEnvironment.getApplication(), "tokens");
        SharedStorage.sharedSave("" + user, RuntimeEnvironment.getApplication(), "id");
        SharedStorage.sharedSave("1380000000" + user, RuntimeEnvironment.getApplication(), "phone");
        OAActivity oa = Robolectric.buildActivity(OAActivity.class).setup().get();
        ((RadioButton) oa.findViewById(R.id.radio_my)).setChecked(true);
        String name = Data.str(user("" + user), "name");
        // txt_name is checked for null first because the tab's view may not exist yet.
        waitUntil(() -> oa.findViewById(R.id.txt_name) != null && text(oa, R.id.txt_name).equals(name));
        return oa;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as not shown; a view id missing from the layout throws.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static JsonObject user(String id) {
        return backend.data().user(id);
    }

    private static void tapDialogOk() {
        // button1 is the positive button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    /** Whether an answer's handling on a screen of the class threw (RxNoHttp logs it). */
    private static boolean failedIn(Class<?> screen) {
        // Looks for any RxNoHttp log entry that carries an exception whose stack passes through a
        // class named with the screen's name as prefix, which includes its inner and anonymous
        // classes.
        return ShadowLog.getLogsForTag("RxNoHttp").stream().anyMatch(l -> l.throwable != null
                && Arrays.stream(l.throwable.getStackTrace()).anyMatch(e -> e.getClassName().startsWith(screen.getName())));
    }

    /**
     * Each call starts a new NewMyMoneyActivity and lets its loads finish before returning it.
     */
    private static NewMyMoneyActivity withdrawPage(OAActivity oa) {
        click(oa, R.id.money_layout);
        NewMyMoneyActivity money = next(oa, NewMyMoneyActivity.class);
        settle();
        return money;
    }

    @Test
    public void w1AccountSummaryShowsTheUsersFigures() {
        OAActivity oa = account(1);
        assertEquals("张伟", text(oa, R.id.txt_name));
        assertEquals("1288元", text(oa, R.id.money_text));
        assertEquals("500分", text(oa, R.id.point_text));
        assertEquals("2", text(oa, R.id.notice_num));
        // For user 1, both the points flag and the partner entry are visible.
        assertTrue(shown(oa, R.id.integralFlag) && shown(oa, R.id.my_partenr_layout));
        assertTrue(shown(oa, R.id.rlv_customer_data));
        click(oa, R.id.rlv_customer_data);
        assertEquals(CustomerDataActivity.class.getName(), started(oa));
    }

    @Test
    public void w2WithdrawGoesThroughThePasswordPadToTheSuccessPage() {
        OAActivity oa = account(2);
        NewMyMoneyActivity money = withdrawPage(oa);
        // User 2 holds 56.0 and must withdraw more than 10.0, so 50 passes both checks.
        assertEquals("可用余额:56.0元，单次提现金额必须大于10.0元", text(money, R.id.tip));
        type(money, R.id.amount_money, "50");
        click(money, R.id.Confirmation_money);
        PasswordView pad = null;
        // The password pad is in a window of its own, outside the activity's view tree, so every
        // root view known to the window manager is searched; the last match wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.pwd_view) != null) pad = root.findViewById(R.id.pwd_view);
        }
        assertNotNull("no password pad", pad);
        // split("") yields the six single digits. Each one is tapped by finding the key that shows
        // it on the pad's keyboard, and after the sixth the success page is started.
        for (String digit : "123456".split("")) {
            ArrayList<View> keys = new ArrayList<>();
            pad.getVirtualKeyboardView().findViewsWithText(keys, digit, View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
        }
        MyWalletSuccessActivity done = next(money, MyWalletSuccessActivity.class);
        assertEquals("¥50.0", text(done, R.id.show_money));
        assertEquals("农业银行 尾号0506", text(done, R.id.band_info));
        click(done, R.id.submit);
        assertTrue(money.isFinishing());
        // 56 minus 50 leaves 6. The account tab shows whole yuan ("6元") while the backend holds
        // 6.0.
        waitUntil(() -> text(oa, R.id.money_text).equals("6元"));
        assertEquals(6.0, Data.dec(user("2"), "wallet"), 0.001);
    }

    @Test
    public void w2WithdrawChecksTheAmountAndAsksForAPasswordFirst() {
        OAActivity oa = account(1);
        NewMyMoneyActivity money = withdrawPage(oa);
        click(money, R.id.Confirmation_money);
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        // 5000 is above user 1's balance, so the tip changes as soon as the amount is typed,
        // before any tap.
        type(money, R.id.amount_money, "5000");
        assertEquals("金额已超过可提现余额", text(money, R.id.tip));
        click(money, R.id.Confirmation_money);
        assertEquals("金额已超过可提现余额!", ShadowToast.getTextOfLatestToast());
        // 5 is under the 10.0 minimum. 100 then passes the amount checks, but user 1 has no pay
        // password yet, so OK in the dialog leads to NewMyTradingPasswordActivity.
        type(money, R.id.amount_money, "5");
        click(money, R.id.Confirmation_money);
        assertEquals("您最少需提现10.0元", ShadowToast.getTextOfLatestToast());
        type(money, R.id.amount_money, "100");
        click(money, R.id.Confirmation_money);
        assertEquals("您还没有设置支付密码!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tapDialogOk();
        next(money, NewMyTradingPasswordActivity.class);

        // with no card the page asks for one; with the session ended it stays as it is
        for (JsonObject card : rows("bankCards", "1")) backend.data().remove("bankCards", card);
        click(withdrawPage(oa), R.id.Confirmation_money);
        assertEquals("请选择提现银行", ShadowToast.getTextOfLatestToast());
        user("1").addProperty("token", "");
        withdrawPage(oa);
        // With the token cleared, the page's refused answer must be handled without any exception
        // logged from NewMyMoneyActivity.
        assertFalse(failedIn(NewMyMoneyActivity.class));
    }

    @Test
    public void w3ChoosingACardSetsTheWithdrawalCard() {
        NewMyMoneyActivity money = withdrawPage(account(1));
        assertEquals("工商银行", text(money, R.id.bank_card_name));
        click(money, R.id.band_card_Layout);
        NewMyChooseBankCardActivity choose = next(money, NewMyChooseBankCardActivity.class);
        View stale = row(rows(choose, R.id.band_card_RecyclerView, 2), 1);
        pullDown(choose);
        tap(stale); // before the answer: nothing to choose
        assertFalse(choose.isFinishing());
        // Row 1 of the reloaded list is tapped for real. This chooses the card, finishes the
        // chooser and updates the withdrawal page with the card's bank and last digits.
        tapRow(rows(choose, R.id.band_card_RecyclerView, 2), 1);
        assertTrue(choose.isFinishing());
        assertEquals("建设银行", text(money, R.id.bank_card_name));
        assertEquals("尾号5678储蓄卡", text(money, R.id.bank_card_tailnum));
    }

    @Test
    public void w4BillingStatementPagesAndOpensARecord() {
        NewMyMoneyActivity money = withdrawPage(account(1));
        click(money, R.id.Billing_statement);
        NewMyBillingStatementActivity bills = next(money, NewMyBillingStatementActivity.class);
        // The first page holds ten records; pulling up loads an eleventh, whose amount is +200.0.
        RecyclerView list = rows(bills, R.id.recyclerView, 10);
        pullUp(bills.findViewById(R.id.refreshLayout));
        rows(bills, R.id.recyclerView, 11);
        assertEquals("+200.0", rowText(list, 10, R.id.xs));
        View stale = row(list, 0);
        pullDown(bills);
        tap(stale); // before the answer: no record to open
        rows(bills, R.id.recyclerView, 10);
        tapRow(list, 0);
        // The type text is filled by an asynchronous load, so the wait is on it, and the other
        // fields are read afterwards.
        MyMoneyDetailActivity detail = next(bills, MyMoneyDetailActivity.class);
        waitUntil(() -> text(detail, R.id.type).equals("积分兑换"));
        assertEquals("+50.0", text(detail, R.id.gomoney));
        assertEquals("1288.5", text(detail, R.id.nowmoney));
    }

    @Test
    public void w5BankCardsAddAndUnbind() {
        OAActivity oa = account(1);
        click(oa, R.id.my_bankcard_layout);
        NewMyBankCardActivity cards = next(oa, NewMyBankCardActivity.class);
        View stale = row(rows(cards, R.id.band_card_RecyclerView, 2), 0);
        pullDown(cards);
        tap(stale); // before the answer: no card to open
        rows(cards, R.id.band_card_RecyclerView, 2);
        click(cards, R.id.add_bank_card);
        NewMyAddBankCardActivity add = next(cards, NewMyAddBankCardActivity.class);
        // With only the card number filled, the form is refused. Adding the holder's name lets it
        // submit, close and refresh the list to three cards.
        type(add, R.id.bank_card_number, "6225880011223344");
        click(add, R.id.add_submint);
        assertEquals("请将信息填写完整!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name, "张伟");
        click(add, R.id.add_submint);
        RecyclerView list = rows(cards, R.id.band_card_RecyclerView, 3);
        assertTrue(add.isFinishing());
        assertEquals("招商银行", rowText(list, 2, R.id.cardName));
        // The new card comes last and shows only its last four digits, 3344.
        assertEquals("3344", rowText(list, 2, R.id.card));
        // Row 0 is the card stored with id 1, ending 3445. Unbinding it after OK removes it from
        // the backend data, and the list drops back to two cards.
        tapRow(list, 0);
        ManagementActivity manage = next(cards, ManagementActivity.class);
        assertEquals("尾号 3445储蓄卡", text(manage, R.id.tip));
        click(manage, R.id.Unbindbank);
        tapDialogOk();
        rows(cards, R.id.band_card_RecyclerView, 2);
        assertTrue(manage.isFinishing());
        assertEquals(null, backend.data().byId("bankCards", "1"));
    }

    @Test
    public void w6TradingPasswordIsSetWithTheCode() {
        OAActivity oa = account(1);
        click(oa, R.id.my_setting_layout);
        NewMySettingActivity settings = next(oa, NewMySettingActivity.class);
        click(settings, R.id.Trading_Password_Layout);
        NewMyTradingPasswordActivity page = next(settings, NewMyTradingPasswordActivity.class);
        assertEquals("13800000001", text(page, R.id.et_fphone));
        click(page, R.id.tv_fcode);
        // Tapping the code button makes the backend store a code for the phone in its smsCodes
        // map, from where the test reads it.
        waitUntil(() -> backend.data().map("smsCodes").has("13800000001"));
        String code = Data.str(backend.data().map("smsCodes"), "13800000001");
        // Picks a code that surely differs from the stored one: 111111 if the stored code is
        // 000000, otherwise 000000.
        type(page, R.id.et_fcode, "000000".equals(code) ? "111111" : "000000");
        type(page, R.id.et_stpw, "654321");
        click(page, R.id.tv_fok);
        waitForToast("验证码错误");
        type(page, R.id.et_fcode, "");
        click(page, R.id.tv_fok);
        // Like the next two refusals, this toast is read straight after the tap, without a wait.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_fcode, code);
        type(page, R.id.et_stpw, "");
        click(page, R.id.tv_fok);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_fphone, "123");
        type(page, R.id.et_stpw, "654321");
        click(page, R.id.tv_fok);
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_fphone, "13800000001");
        click(page, R.id.tv_fok);
        // With the correct code the page finishes, and 654321 is stored as user 1's payPassword.
        waitUntil(page::isFinishing);
        assertEquals("654321", Data.str(user("1"), "payPassword"));
    }

    @Test
    public void w7PointsListAndExchangeToWallet() {
        OAActivity oa = account(1);
        click(oa, R.id.point_layout);
        NewMyIntegrationActivity points = next(oa, NewMyIntegrationActivity.class);
        RecyclerView list = rows(points, R.id.integration_RecyclerView, 2);
        assertEquals("500分", text(points, R.id.current_integration));
        assertEquals("积分获得——分享《装修前必看：十个省钱小窍门》", rowText(list, 0, R.id.name));
        assertEquals("当前积分: 490分", rowText(list, 1, R.id.scjf));
        // a pull that brings nothing (the session ended) leaves no old rows shown
        user("1").addProperty("token", "");
        pullDown(points);
        settle();
        // After the refused pull, the first child is the adapter's empty view, so no record row
        // remains.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list.getChildViewHolder(row(list, 0)).getItemViewType());
        user("1").addProperty("token", "TK0001");
        pullDown(points);
        rows(points, R.id.integration_RecyclerView, 2);
        click(points, R.id.go_integration_money);
        NewMyIntegrationNextActivity exchange = next(points, NewMyIntegrationNextActivity.class);
        // At 10 points per yuan, 500 points convert to at most 50 yuan, so 60 is refused.
        waitUntil(() -> text(exchange, R.id.Convertible_points).equals("500.0分"));
        assertEquals("10积分 = 1元", text(exchange, R.id.tip));
        click(exchange, R.id.Confirmation_exchange);
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        type(exchange, R.id.points_money, "60");
        click(exchange, R.id.Confirmation_exchange);
        assertEquals("金额已超过可兑换积分!", ShadowToast.getTextOfLatestToast());
        // typed on the keyboard, "2.0" comes in as the whole yuan "20"
        TextView money = exchange.findViewById(R.id.points_money);
        money.setText("");
        // Keys are dispatched one by one so that the field's key handling applies to each of them.
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_0}) {
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("20", money.getText().toString());
        click(exchange, R.id.Confirmation_exchange);
        // 20 yuan costs 200 points, leaving 500 minus 200 = 300. The wallet goes from 1288.5 to
        // 1308.5, shown as 1308元. Both the exchange screen and the points list close.
        waitUntil(() -> exchange.isFinishing() && points.isFinishing());
        waitUntil(() -> text(oa, R.id.point_text).equals("300分") && text(oa, R.id.money_text).equals("1308元"));
        assertEquals(1308.5, Data.dec(user("1"), "wallet"), 0.001);
    }

    @Test
    public void w8PointsMallFollowsItsLinkRulesAndSelfTestOpens() {
        OAActivity oa = account(1);
        click(oa, R.id.my_points_mall_layout);
        MyJFWEBActivity mall = next(oa, MyJFWEBActivity.class);
        WebView web = mall.findViewById(R.id.webview);
        // The mall loads its base URL with the token appended as tk.
        assertEquals(Connector.my_points_mall_URL + "tk=TK0001", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The WebViewClient is called directly with each link, as the WebView would call it on
        // navigation. A goods detail link opens PublicNoTilteWebViewActivity.
        client.shouldOverrideUrlLoading(web, Connector.baseurl + "frontGoods/jfGoodsDetail.html?id=1");
        assertEquals(PublicNoTilteWebViewActivity.class.getName(), started(mall));
        // a goods share before it leaves the user of the next share's report as it was
        client.shouldOverrideUrlLoading(web, Connector.baseurl + "frontGoods/shareGoods?id=2&title=t&img=i");
        // clickOnItem(0) picks the first platform in each share sheet.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        client.shouldOverrideUrlLoading(web, Connector.baseurl + "knowledge/share.jsp?id=103&title=t&img=i&context=c");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The knowledge share of 103 must be stored with userId 1, the signed-in user, even though
        // a goods share came first.
        waitUntil(() -> !backend.data().where("shares", sh -> Data.str(sh, "typeId").equals("103")).isEmpty());
        assertEquals("1", Data.str(backend.data().where("shares", sh -> Data.str(sh, "typeId").equals("103")).get(0), "userId"));
        client.shouldOverrideUrlLoading(web, Connector.baseurl + "main/home.html");
        // The home link closes the mall.
        assertTrue(mall.isFinishing());
        click(oa, R.id.my_self_testing);
        NewWebViewActivity self = next(oa, NewWebViewActivity.class);
        // Self testing opens NewWebViewActivity on its URL with the token appended.
        assertEquals(Connector.my_self_testing_URL + "tk=TK0001", shadowOf((WebView) self.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
