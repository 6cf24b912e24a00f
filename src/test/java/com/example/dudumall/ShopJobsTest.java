/*
 * Drives the shop side of the app end to end under Robolectric. Each test signs user 1 in, opens
 * the tabs screen, and walks taps through the shop tab, search, goods pages, collections, sharing,
 * the cart and order rows. It then checks the screens' texts and the backend rows that the taps
 * changed. The static helpers at the top build these paths: shopTab and fromMyTab reach a tab's
 * views or the screen a row opens. firstRecommendedGoods and goodsInfo hand back a goods screen
 * only once both its title and its details answer are in. Answers arrive after the taps that ask
 * for them, so tests wait on conditions, and several sign in again with an expired token to see
 * that screens without data ignore their buttons.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.fragment.OANewMakeMoneyFragment;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.GoodsDetailsActivity;
import com.example.dudumall.ui.GoodsInfoActivity;
import com.example.dudumall.ui.MyCollectionActivity;
import com.example.dudumall.ui.MyOrderActivity;
import com.example.dudumall.ui.NewMakeMoneyActivity;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.ui.OrderConfirmActivity;
import com.example.dudumall.ui.SearchContentActivity;
import com.example.dudumall.ui.SearchGoodsActivity;
import com.example.dudumall.ui.ShareListActivity;
import com.example.dudumall.ui.ShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

public class ShopJobsTest extends AppTest {

    /**
     * The tabs screen of user 1, made afresh before each test; the other screens in a test are
     * started from it.
     */
    private OAActivity oa;

    @Before
    public void signIn() {
        // Token TK0001 belongs to user 1; tests that need an expired login sign in again later
        // with TK9999.
        oa = signedIn("TK0001", "1");
    }

    /** The tabs screen of the user signed in with the tk and id. */
    static OAActivity signedIn(String tokens, String id) {
        // Signs in before the screen starts; the stale-login tests call signInAs the same way just
        // before starting a screen, so a screen works with the login current when it starts.
        signInAs(tokens, id);
        return start(OAActivity.class, null);
    }

    static View shopTab(OAActivity oa) {
        // Selecting the radio button shows the shop fragment, which is then found among the
        // manager's fragments by its type.
        click(oa, R.id.radio_make_money);
        for (Fragment fragment : oa.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OANewMakeMoneyFragment) return fragment.getView();
        }
        // Reached only when no fragment of that type is attached after the click, which fails the
        // calling test.
        throw new AssertionError("no shop tab");
    }

    /** Opens the screen that a tap on the "my" tab's row starts. */
    static <T extends Activity> T fromMyTab(OAActivity oa, int row, Class<T> screen) {
        // Switches to the my tab first so that the row is on screen for the click.
        click(oa, R.id.radio_my);
        click(oa, row);
        return next(oa, screen);
    }

    /** Opens the goods of the shop tab's first recommended row (实木复合地板). */
    static GoodsInfoActivity firstRecommendedGoods(OAActivity oa) {
        RecyclerView recommended = shopTab(oa).findViewById(R.id.tuijian_recyclerView);
        // Waits for all four recommended rows so that row 0 exists and the list is final before it
        // is tapped.
        waitUntil(() -> recommended.getAdapter().getItemCount() == 4);
        tap(row(recommended, 0));
        return goodsInfo(oa, "实木复合地板");
    }

    /**
     * The goods screen that the given one opened, once its title shows and its own details answer
     * (which collect and share read) has come as well.
     */
    private static GoodsInfoActivity goodsInfo(Activity from, String title) {
        GoodsInfoActivity info = next(from, GoodsInfoActivity.class);
        // The title alone is not enough: the screen's map field, read by reflection, stays null
        // until the details answer is in, and collect and share read it.
        waitUntil(() -> text(info, R.id.tv_title).equals(title)
                && field(GoodsInfoActivity.class, "map").get(info) != null);
        return info;
    }

    /**
     * Whether the goods screen's collect icon shows the given image (a drawable taken from the
     * resources' cache does not know its resource id).
     */
    private static boolean collectIcon(Activity screen, int icon) {
        Drawable shown = ((ImageView) screen.findViewById(R.id.iv_is_collect)).getDrawable();
        // Both drawables must be BitmapDrawables; sameAs compares size, config and pixels, so two
        // loads of the same image match.
        return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) screen.getResources().getDrawable(icon)).getBitmap());
    }

    /** The goods grid of the shop tab's page. */
    private static RecyclerView page(ViewPager pages, int index) {
        // The grid is looked up inside the view of the fragment the adapter gives for that page
        // index, so that page must already have a view.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView().findViewById(R.id.xRecyclerView);
    }

    @Test
    public void s1ShopTabShowsTypesListsPagesAndCartDot() {
        View shop = shopTab(oa);
        TabLayout tabs = shop.findViewById(R.id.tbl_make_money);
        GridView hot = shop.findViewById(R.id.rexiao_gridView);
        // The tab is ready only once five type tabs, four hot goods and the visible cart dot are
        // all there; checking any one alone could pass before the others load.
        waitUntil(() -> tabs.getTabCount() == 5 && hot.getAdapter() != null && hot.getAdapter().getCount() == 4
                && shop.findViewById(R.id.v_is_hava_goods).getVisibility() == View.VISIBLE);
        assertEquals("地板建材", tabs.getTabAt(2).getText().toString());
        // The banner's first child is its pager; two adapter pages mean two banner images.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        // The more link moves the pager to page index 1, the page for all goods.
        tap(shop.findViewById(R.id.tv_more_shop));
        ViewPager pages = shop.findViewById(R.id.vp_make_money);
        assertEquals(1, pages.getCurrentItem());
        RecyclerView all = page(pages, 1);
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        // Gives the list a real 1080 by 600 size so a drag has room to move and reach the end.
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 600);
        dragToEnd(all);
        // The drag to the end asks for the next load, which adds 2 goods: 10 + 2 = 12.
        waitUntil(() -> all.getAdapter().getItemCount() == 12);

        // Selecting the third type tab, 地板建材, brings its own page's four goods.
        tabs.getTabAt(2).select();
        RecyclerView floors = page(pages, 2);
        waitUntil(() -> floors.getAdapter().getItemCount() == 4);
    }

    @Test
    public void s2SearchKeepsHistoryOnceAndShowsGoodsOrNone() {
        // The iv_shop_car view on the shop tab opens the search screen.
        tap(shopTab(oa).findViewById(R.id.iv_shop_car));
        SearchGoodsActivity search = next(oa, SearchGoodsActivity.class);
        EditText box = search.findViewById(R.id.search_text);
        // An empty box is refused with a toast and opens no results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索不能为空！", ShadowToast.getTextOfLatestToast());
        box.setText("地板");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchContentActivity results = next(search, SearchContentActivity.class);
        RecyclerView found = results.findViewById(R.id.xRecyclerView);
        // The results screen shows 2 goods for 地板.
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        EditText again = results.findViewById(R.id.search_text);
        // the whole keyword is searched, "&" and all
        again.setText("地板&冰箱");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Nothing matches the combined keyword, so the no-goods view shows.
        waitUntil(() -> results.findViewById(R.id.tv_no_goods).getVisibility() == View.VISIBLE);

        // Searching 地板 twice more must not add it again: each time the history still holds one
        // chip, 地板, and the keyword searched from the results screen is not in it.
        for (int i = 0; i < 2; i++) {
            tap(shopTab(oa).findViewById(R.id.iv_shop_car));
            search = next(oa, SearchGoodsActivity.class);
            ViewGroup history = search.findViewById(R.id.flowlayout);
            assertEquals(1, history.getChildCount());
            // Each history chip is a group whose first child holds the text.
            assertEquals("地板", ((TextView) ((ViewGroup) history.getChildAt(0)).getChildAt(0)).getText().toString());
            type(search, R.id.search_text, "地板");
            ((EditText) search.findViewById(R.id.search_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        tap(shopTab(oa).findViewById(R.id.iv_shop_car));
        search = next(oa, SearchGoodsActivity.class);
        // Clearing the history empties the flow layout at once, without a reload.
        click(search, R.id.delete_history);
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowlayout)).getChildCount());
    }

    @Test
    public void s3GoodsPageShowsPricesPointsDetailsQuantityAndCollects() {
        GoodsInfoActivity info = firstRecommendedGoods(oa);
        // The price and points lines come from the details answer of the first recommended goods.
        assertEquals("分销价：¥1299", text(info, R.id.tv_fenxiao_price));
        assertEquals("购买可获得50积分  首次分享得10积分", text(info, R.id.tv_jifen));
        assertEquals(2, ((ViewPager) ((ViewGroup) info.findViewById(R.id.banner_img)).getChildAt(0)).getAdapter().getCount());
        // Subtracting at 1 keeps the quantity at 1; then 1 + 1 + 1 − 1 = 2.
        click(info, R.id.iv_sub);
        assertEquals("1", text(info, R.id.ed_num));
        click(info, R.id.iv_add);
        click(info, R.id.iv_add);
        click(info, R.id.iv_sub);
        assertEquals("2", text(info, R.id.ed_num));
        ViewPager pages = info.findViewById(R.id.vp_details);
        // Waits on the second page's web view, then reads the first page straight away, so these
        // checks expect the first page to be loaded by then.
        waitUntil(() -> shadowOf((WebView) pages.getChildAt(1).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) pages.getChildAt(0).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL().data.contains("环保材质"));
        assertTrue(shadowOf((WebView) pages.getChildAt(1).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL().data.contains("12mm/15mm"));
        // the bottom part made again (detached and attached) keeps its two tabs
        Fragment bottom = info.getSupportFragmentManager().findFragmentById(R.id.second);
        // commitNow runs each step at once, so the view is rebuilt before the page count is read.
        info.getSupportFragmentManager().beginTransaction().detach(bottom).commitNow();
        info.getSupportFragmentManager().beginTransaction().attach(bottom).commitNow();
        assertEquals(2, ((ViewPager) bottom.getView().findViewById(R.id.vp_details)).getAdapter().getCount());

        click(info, R.id.ll_is_collect);
        // Collecting adds a third row to user 1's collections, which start with two.
        waitUntil(() -> rows("collections", "1").size() == 3);
    }

    @Test
    public void s4ChosenSpecGoesIntoTheCart() {
        GoodsInfoActivity info = firstRecommendedGoods(oa);
        // Opens the spec dialog; its type and color chips are flow-layout children picked by
        // position.
        click(info, R.id.rl_select_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(((ViewGroup) dialog.findViewById(R.id.id_flowlayout_type)).getChildAt(1));
        tap(((ViewGroup) dialog.findViewById(R.id.id_flowlayout_color)).getChildAt(0));
        assertEquals("15mm 原木色", text(info, R.id.tv_select_name));
        // The chosen spec shows on the page and sets its price, 1499 in place of the default 1299.
        assertEquals("分销价：¥1499", text(info, R.id.tv_fenxiao_price));
        tap(dialog.findViewById(R.id.tv_add_shop_car));
        waitForToast("加入购物车成功！");
        // Index 2 is the new third cart row, after the user's two existing rows.
        JsonObject added = rows("carts", "1").get(2);
        assertEquals("12 原木色 1", Data.str(added, "attrId") + " " + Data.str(added, "color") + " " + Data.str(added, "number"));

        // opened again, the dialog shows the chosen spec and its price; closing it keeps that spec
        click(info, R.id.rl_select_type);
        Dialog again = ShadowDialog.getLatestDialog();
        // The dialog's own price text has a space after the sign, unlike the page's.
        assertEquals("分销价：¥ 1499", ((TextView) again.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("15mm 原木色", ((TextView) again.findViewById(R.id.tv_type)).getText().toString());
        // Closing with the cross keeps the chosen spec rather than resetting it to the default.
        tap(again.findViewById(R.id.iv_close));
        assertEquals("15mm 原木色", text(info, R.id.tv_select_name));
        assertEquals("分销价：¥1499", text(info, R.id.tv_fenxiao_price));

        // a collect reloads the goods; the page's own add still takes the chosen spec
        click(info, R.id.ll_is_collect);
        waitUntil(() -> rows("collections", "1").size() == 3);
        // settle lets the reload after the collect finish before the add; the toast is reset so
        // the wait below sees only the new toast.
        settle();
        ShadowToast.reset();
        click(info, R.id.tv_add_shop_car);
        waitForToast("加入购物车成功！");
        // Adding the same spec again raises the existing row to 2 rather than adding a fourth row.
        assertEquals(2, Data.num(rows("carts", "1").get(2), "number"));
    }

    @Test
    public void s5CollectionListUncollectsAndDeletes() {
        MyCollectionActivity mine = fromMyTab(oa, R.id.my_collection_layout, MyCollectionActivity.class);
        RecyclerView list = mine.findViewById(R.id.rlv_my_collection);
        // User 1's collection list starts with two goods.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The delete text sits beside the select-all box, so it is found through that box's
        // parent.
        View delete = ((View) mine.findViewById(R.id.iv_select_all).getParent()).findViewById(R.id.tv_delete);
        tap(delete);
        assertEquals("请选择要删除收藏的商品！", ShadowToast.getTextOfLatestToast());

        // Row 1 is 整体橱柜; uncollecting it from its goods page drops the backend rows to 1 and turns
        // the icon to the uncollected image.
        tap(row(list, 1));
        GoodsInfoActivity info = goodsInfo(mine, "整体橱柜");
        click(info, R.id.ll_is_collect);
        waitUntil(() -> rows("collections", "1").size() == 1);
        waitUntil(() -> collectIcon(info, R.mipmap.uncollect));

        // The remaining row is checked and deleted: 1 − 1 = 0 rows, and the empty view shows.
        tap(row(list, 0).findViewById(R.id.cb_select));
        tap(delete);
        waitForToast("取消收藏成功！");
        assertEquals(0, rows("collections", "1").size());
        waitUntil(() -> mine.findViewById(R.id.ll_null_record).getVisibility() == View.VISIBLE);
        // Delete on an empty list gives a different toast than delete with nothing checked.
        tap(delete);
        assertEquals("收藏列表为空！", ShadowToast.getTextOfLatestToast());

        // no details come for a goods taken off: collect and share do nothing
        GoodsInfoActivity gone = start(GoodsInfoActivity.class, new Intent().putExtra("goodsId", "99"));
        // settle lets the empty answer come; with map still null, the condition goodsInfo waits
        // for, the taps below leave collections at 0.
        settle();
        click(gone, R.id.ll_is_collect);
        click(gone, R.id.iv_share);
        assertEquals(0, rows("collections", "1").size());
        // no list comes for an expired login
        ShadowToast.reset();
        // Under the expired TK9999 login the list loads nothing, so select-all answers with the
        // empty-list toast.
        signInAs("TK9999", "1");
        MyCollectionActivity stale = start(MyCollectionActivity.class, null);
        settle();
        click(stale, R.id.iv_select_all);
        assertEquals("收藏列表为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s5SelectionOfALongListKeepsWhileScrollingAndSelectAllTakesEveryRow() {
        // ten more collected goods: the list is longer than the screen
        for (int goods = 1; goods <= 12; goods++) {
            // Skipping goods 2 and 9 leaves ten new ids, c1, c3 to c8 and c10 to c12; with the two
            // seeded rows the list holds 12.
            if (goods == 2 || goods == 9) continue;
            // Each copy of collection row 1 differs only in its id and goodsId.
            JsonObject more = backend.data().byId("collections", "1").deepCopy();
            more.addProperty("id", "c" + goods);
            more.addProperty("goodsId", "" + goods);
            backend.data().add("collections", more);
        }
        MyCollectionActivity mine = fromMyTab(oa, R.id.my_collection_layout, MyCollectionActivity.class);
        RecyclerView list = mine.findViewById(R.id.rlv_my_collection);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        View delete = ((View) mine.findViewById(R.id.iv_select_all).getParent()).findViewById(R.id.tv_delete);
        tap(row(list, 0).findViewById(R.id.cb_select));
        // Asking for row 11 brings the end of the list into view; row 0 must still be checked when
        // it is fetched again.
        row(list, 11);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_select)).isChecked());
        tap(delete);
        waitForToast("取消收藏成功！");
        // Only the checked row is deleted: 12 − 1 = 11.
        assertEquals(11, rows("collections", "1").size());

        // Select-all has to wait for the reloaded 11 rows with no adapter updates pending, or it
        // would act on the old rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && !list.hasPendingAdapterUpdates());
        click(mine, R.id.iv_select_all);
        tap(delete);
        // Select-all then takes every one of the 11 rows, not only those on screen.
        waitUntil(() -> rows("collections", "1").isEmpty());
    }

    @Test
    public void s6SharedGoodsGivesFirstPointsAndIsListed() {
        GoodsInfoActivity info = firstRecommendedGoods(oa);
        click(info, R.id.iv_share);
        // Share opens a list dialog; its first item shares and reports success at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        // The first share of this goods adds the 10 points its points line promises, bringing user
        // 1's integral to 510.
        waitUntil(() -> Data.num(backend.data().user("1"), "integral") == 510);

        // The shop tab's share icon opens the list of shared goods, which now holds this one with
        // its 10 points.
        tap(shopTab(oa).findViewById(R.id.iv_share));
        ShareListActivity shared = next(oa, ShareListActivity.class);
        RecyclerView list = shared.findViewById(R.id.xrl_my_share);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已获得: 10积分", rowText(list, 0, R.id.tv_jifen));
    }

    @Test
    public void s7CartSelectsTotalsAndBuys() {
        ShoppingCartActivity cart = fromMyTab(oa, R.id.my_shopping_cart_layout, ShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rlv_shopping_cart);
        // User 1's cart starts with two rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        click(cart, R.id.tv_buy_now);
        // Buying with nothing checked only shows a toast.
        assertEquals("请勾选要购买的商品!", ShadowToast.getTextOfLatestToast());
        tap(row(list, 1).findViewById(R.id.cb_select));
        // Row 1 alone totals 578.0, two of a 289 goods; the cart writes a space after the sign,
        // and the confirm screen writes none.
        assertEquals("¥ 578.0", text(cart, R.id.tv_total_money));
        click(cart, R.id.tv_buy_now);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        waitUntil(() -> text(confirm, R.id.tv_goods_num).equals("共计1件商品"));
        assertEquals("¥578.0", text(confirm, R.id.tv_total_money));
    }

    @Test
    public void s7CartEditsQuantityAndDeletes() {
        ShoppingCartActivity cart = fromMyTab(oa, R.id.my_shopping_cart_layout, ShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rlv_shopping_cart);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // tv_bianji switches the cart into edit mode, in which tv_buy_now deletes the checked rows
        // instead of buying.
        click(cart, R.id.tv_bianji);
        // Adding on row 0 stores 1 + 1 = 2 in cart row 1.
        tap(row(list, 0).findViewById(R.id.iv_add));
        // the cart reloads after the change, which unchecks every row
        waitUntil(() -> rowText(list, 0, R.id.tv_num).equals("x2"));
        assertEquals(2, Data.num(backend.data().byId("carts", "1"), "number"));
        // a cleared quantity field counts as the row's quantity
        ((TextView) row(list, 0).findViewById(R.id.ed_num)).setText("");
        // With the field empty, minus works from the row's quantity 2, giving 2 − 1 = 1.
        tap(row(list, 0).findViewById(R.id.iv_sub));
        waitUntil(() -> rowText(list, 0, R.id.tv_num).equals("x1"));
        click(cart, R.id.tv_buy_now);
        // The reload cleared the checks, so delete reports that nothing is chosen.
        assertEquals("请勾选要删除的商品!", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0).findViewById(R.id.cb_select));
        tap(row(list, 1).findViewById(R.id.cb_select));
        click(cart, R.id.tv_buy_now);
        // Both rows are checked and deleted: the cart empties and its empty view shows.
        waitUntil(() -> cart.findViewById(R.id.ll_null_shopping_cart).getVisibility() == View.VISIBLE);
        assertEquals(0, rows("carts", "1").size());
        click(cart, R.id.tv_buy_now);
        assertEquals("购物车为空!", ShadowToast.getTextOfLatestToast());

        // no cart comes for an expired login: its buttons do nothing
        signInAs("TK9999", "1");
        ShoppingCartActivity stale = start(ShoppingCartActivity.class, null);
        settle();
        click(stale, R.id.cb_all_select);
        click(stale, R.id.tv_bianji);
        click(stale, R.id.tv_buy_now);
        // The button text stays 立即购买, so the edit toggle did not switch modes on a screen with no
        // cart.
        assertEquals("立即购买", text(stale, R.id.tv_buy_now));
    }

    @Test
    public void s7CartSelectAllTotalsEveryRowAndScrollingKeepsTheSelection() {
        // ten more rows of the second goods (2 x 289): the cart is longer than the screen
        for (int id = 3; id <= 12; id++) {
            JsonObject more = backend.data().byId("carts", "2").deepCopy();
            more.addProperty("id", "" + id);
            backend.data().add("carts", more);
        }
        ShoppingCartActivity cart = fromMyTab(oa, R.id.my_shopping_cart_layout, ShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rlv_shopping_cart);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        click(cart, R.id.cb_all_select);
        // Select-all sums every row: 11 rows of 578 make 6358, and with the first row's 1299 the
        // total is 7657.0.
        assertEquals("¥ 7657.0", text(cart, R.id.tv_total_money));
        click(cart, R.id.cb_all_select);
        // A second tap unselects all; the empty total is written with two decimals, 0.00, unlike
        // the others.
        assertEquals("¥ 0.00", text(cart, R.id.tv_total_money));

        tap(row(list, 1).findViewById(R.id.cb_select));
        // Reaching row 11 scrolls row 1 away; its check and the 578.0 total must survive.
        row(list, 11);
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_select)).isChecked());
        assertEquals("¥ 578.0", text(cart, R.id.tv_total_money));
        click(cart, R.id.tv_buy_now);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        // Only the one checked row goes on to the confirm screen.
        waitUntil(() -> text(confirm, R.id.tv_goods_num).equals("共计1件商品"));
    }

    @Test
    public void s8CustomerServiceFromShopTabAndOrderRows() {
        // The customer-service button on the shop tab and the one on an order row show the same
        // toast.
        tap(shopTab(oa).findViewById(R.id.fab_kefu));
        assertEquals("客服：YOUR_SOBOT_APPKEY", ShadowToast.getTextOfLatestToast());
        // Reset so that the second check cannot pass on the first toast.
        ShadowToast.reset();
        MyOrderActivity orders = fromMyTab(oa, R.id.my_order_layout, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rlv_my_order);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.tv_contact_customer_service));
        assertEquals("客服：YOUR_SOBOT_APPKEY", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s9GoodsDetailsAndMakeMoneyPagesStartedDirectly() {
        // Started directly, the details screen loads goods 9 from the intent's id alone.
        GoodsDetailsActivity details = start(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsId", "9"));
        waitUntil(() -> text(details, R.id.tv_title).equals("布艺沙发"));
        // Goods 9 has no share points, so its points line has only the purchase part.
        assertEquals("购买可获得100积分", text(details, R.id.tv_jifen));
        click(details, R.id.iv_add);
        assertEquals("2", text(details, R.id.ed_num));
        // 布艺沙发 is collected already: the tap uncollects it, and the reload after the answer shows that
        click(details, R.id.ll_is_collect);
        // The backend drops from 2 rows to 1 first; the icon changes only after the reload.
        waitUntil(() -> rows("collections", "1").size() == 1);
        waitUntil(() -> collectIcon(details, R.mipmap.uncollect));
        ViewPager pages = details.findViewById(R.id.vp_details);
        waitUntil(() -> shadowOf((WebView) pages.getChildAt(1).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) pages.getChildAt(0).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL().data.contains("厂家直供"));
        assertTrue(shadowOf((WebView) pages.getChildAt(1).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL().data.contains("三人位"));
        // turned: the screen is made again with the pages that its fragment manager kept
        ActivityController<GoodsDetailsActivity> turning = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(details, GoodsDetailsActivity.class).putExtra("goodsId", "9")).setup();
        // Waits for the first load before recreating, so the rebuilt screen starts from filled
        // pages.
        waitUntil(() -> text(turning.get(), R.id.tv_title).equals("布艺沙发"));
        ViewPager turned = turning.recreate().get().findViewById(R.id.vp_details);
        // Both pages of the rebuilt pager must get their content, not only the one shown first.
        waitUntil(() -> shadowOf((WebView) turned.getChildAt(0).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) turned.getChildAt(1).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL() != null);
        // The first details screen is still live; its cart icon opens the cart and its share works
        // as on the goods page.
        click(details, R.id.iv_shop_car);
        next(details, ShoppingCartActivity.class);
        click(details, R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        // This is the same empty-details case as on the goods page: the count stays at the 1 left
        // by the uncollect above.
        GoodsDetailsActivity gone = start(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", "99"));
        settle();
        click(gone, R.id.ll_is_collect);
        click(gone, R.id.iv_share);
        assertEquals(1, rows("collections", "1").size());

        // the details answer comes before the screen is laid out: its pages show it once they exist
        detailsComeBeforeLayout(GoodsDetailsActivity.class);
        // Checked for both goods screens, which both hold vp_details pages with h5_web views.
        detailsComeBeforeLayout(GoodsInfoActivity.class);

        NewMakeMoneyActivity page = start(NewMakeMoneyActivity.class, null);
        View web = page.findViewById(R.id.web_view);
        // The make-money page opens its web view on the goods-list address followed by tk= and the
        // signed-in token, here TK0001.
        assertEquals(Connector.my_frontGoodsList_URL + "tk=TK0001", ((com.tencent.smtt.sdk.WebView) web).getUrl());
    }

    /**
     * Takes the screen only through create and start, lets the details answer come, and only then
     * resumes it and makes it visible. The answer thus lands before the pages are laid out, and
     * the pages must still end up with two children and filled web views.
     */
    private static void detailsComeBeforeLayout(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> early = Robolectric.buildActivity(screen,
                new Intent().putExtra("goodsId", "9")).create().start();
        // settle lets the answer come while the screen is not yet resumed.
        settle();
        ViewPager pages = early.resume().visible().get().findViewById(R.id.vp_details);
        waitUntil(() -> pages.getChildCount() == 2
                && shadowOf((WebView) pages.getChildAt(1).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL() != null);
        // The first page, laid out after the answer, also shows goods 9's text.
        assertTrue(shadowOf((WebView) pages.getChildAt(0).findViewById(R.id.h5_web)).getLastLoadDataWithBaseURL().data.contains("厂家直供"));
    }
}
