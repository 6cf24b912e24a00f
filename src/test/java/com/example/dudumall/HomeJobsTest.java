/*
 * Tests the home tab of OAActivity under Robolectric against the in-test backend. home() saves a
 * signed-in session into SharedStorage, starts the activity and waits for its headline list to
 * fill. The tests then check the rows, page on with synthetic pull gestures, search, and open the
 * detail, share and my-shares screens. Several tests change the backend's data between steps to
 * force a case, such as a page-end answer or a refresh that is refused.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.bean.homeheadlines.OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.ui.homeheadlinemyshare.OAHomeHeadLinesDetailActivity;
import com.example.dudumall.ui.homeheadlinemyshare.OAHomeHeadLinesMyShareActivity;
import com.example.dudumall.utils.SharedStorage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Data;

public class HomeJobsTest extends AppTest {

    /** 张伟 logged in (as LoginActivity saves him); OAActivity opens on the home tab. */
    private static OAActivity home() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The token, user id and phone are stored before start() so that the activity finds a
        // session when it is created.
        SharedStorage.sharedSave("TK0001", ctx, "tokens");
        SharedStorage.sharedSave("1", ctx, "id");
        SharedStorage.sharedSave("13800000001", ctx, "username");
        OAActivity oa = start(OAActivity.class, null);
        // The wait is for more than one item, not for any item, because a lone header row can be
        // all the list shows (see the failed refresh at the end of h1).
        waitUntil(() -> list(oa).getAdapter().getItemCount() > 1);
        return oa;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The ids of the headlines the home list holds. */
    private static List<String> ids(Activity a) {
        List<String> ids = new ArrayList<>();
        // getData() holds only the data rows, not the header. Each data row is cast to the
        // headline bean, so any other row type would throw ClassCastException.
        for (Object row : ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData()) {
            ids.add(((HeadlineAndAdListBean) row).getId());
        }
        return ids;
    }

    /** Scrolls the list to its start (dy > 0) or end and drags it on by dy (< 0: load more). */
    private static void pull(Activity a, int dy) {
        RecyclerView rv = list(a);
        // For a pull down (dy > 0) the list goes to position 0. Otherwise it goes to the last
        // index, for example position 11 when 12 items are loaded.
        rv.scrollToPosition(dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        // canScrollVertically(-1) is false at the top and (1) is false at the bottom. Waiting for
        // that edge makes the refresh layout take the drag instead of the list scrolling.
        waitUntil(() -> !rv.canScrollVertically(dy > 0 ? -1 : 1));
        View layout = a.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A pull up starts low so the finger has room to rise. Traced with dy = -300, ys is {400,
        // 370, 100, 100}. With dy = 300, ys is {10, 40, 310, 310}.
        int y = dy < 0 ? 400 : 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        int[] ys = {y, y + dy / 10, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // All four events share down time t and are spaced 20 ms apart at x = 50. Each one is
            // recycled once it has been dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void h1HeadlinesShowWithAdsAndPageOnByPulling() {
        OAActivity oa = home();
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110"), ids(oa));
        assertEquals("春季家装节 满万减千", rowText(list(oa), 0, R.id.title));
        assertEquals("装修前必看：十个省钱小窍门", rowText(list(oa), 1, R.id.title));
        assertEquals("首次分享得10积分", rowText(list(oa), 1, R.id.firstIntegral));
        assertEquals("分享的文章，点击一次获取1积分", rowText(list(oa), 1, R.id.integral));
        assertEquals(View.GONE, row(list(oa), 2).findViewById(R.id.image_one).getVisibility());
        assertEquals(View.VISIBLE, row(list(oa), 2).findViewById(R.id.image_Layout).getVisibility());
        assertEquals("新品地板限时特惠", rowText(list(oa), 5, R.id.ad_title));
        ((ViewGroup) row(list(oa), 0)).getChildAt(0).performClick();
        assertEquals("201", shadowOf(oa).getNextStartedActivity().getStringExtra("id"));

        // Dragging up by 300 asks for page two, which adds two rows and takes the list to 12.
        pull(oa, -300);
        waitUntil(() -> ids(oa).size() == 12);
        // the answer said no more pages: pulling again asks for none, though a third page has come since
        for (int id = 113; id <= 121; id++) {
            // deepCopy keeps headline 112 itself unchanged while nine copies, ids 113 to 121, are
            // added.
            JsonObject more = backend.data().byId("headlines", "112").deepCopy();
            more.addProperty("id", "" + id);
            backend.data().add("headlines", more);
        }
        pull(oa, -300);
        settle();
        // The count stays at 12, so no request was made for the copies.
        assertEquals(12, ids(oa).size());

        pull(oa, 300);
        // A pull down reloads page one only, so the list drops back to its first ten ids.
        waitUntil(() -> ids(oa).size() == 10);
        assertEquals("101", ids(oa).get(0));

        // a refresh that fails (signed out elsewhere) leaves only the ad header on screen
        backend.data().user("1").addProperty("token", "");
        pull(oa, 300);
        settle();
        assertEquals(1, list(oa).getChildCount());
    }

    @Test
    public void h1RecycledRowsKeepNoPictureOfTheirLastHeadlineOrAd() {
        // 103 (three images) carries an ad with three covers; 105 has two images and two covers
        JsonObject ad = backend.data().byId("ads", "202").deepCopy();
        ad.addProperty("id", "203");
        ad.addProperty("coverImg", Data.str(ad, "coverImg") + ";https://img.shop-backend.example/ad/203-3.jpg");
        backend.data().add("ads", ad);
        backend.data().byId("headlines", "103").addProperty("adId", "203");
        OAActivity oa = home();
        // The helper gets the three-picture row at position 3, the two-picture row at position 5,
        // and the third image views of the headline and of its ad.
        rebindLeavesNoPicture(list(oa), 3, 5, R.id.image_3, R.id.ad_image_3);
    }

    @Test
    public void h2SearchAfterPagingStartsAgainAtPageOne() {
        OAActivity oa = home();
        pull(oa, -300);
        // Page two is loaded first, so the search below must reset the page rather than carry on
        // from page two.
        waitUntil(() -> ids(oa).size() == 12);

        EditText search = oa.findViewById(R.id.home_search);
        search.requestFocus();
        // The shadow's current focus is set as well as requestFocus, so the activity sees the box
        // as focused.
        shadowOf(oa).setCurrentFocus(search);
        search.setText("装修");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ids(oa).size() == 3);
        assertEquals(Arrays.asList("101", "104", "105"), ids(oa));

        search.setText("没有这个标题");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // only the ad header stays on screen
        waitUntil(() -> list(oa).getChildCount() == 1);
    }

    @Test
    public void h3HeadlineDetailSharesForPointsOrIsCancelled() {
        OAActivity oa = home();
        // Adapter position 4 counts the header row, so it is data item 3, id 104, as the URL check
        // below confirms.
        row(list(oa), 4).performClick();
        OAHomeHeadLinesDetailActivity detail = next(oa, OAHomeHeadLinesDetailActivity.class);
        waitUntil(() -> "如何挑选靠谱的装修公司".equals(text(detail, R.id.title)));
        WebView web = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("id=104&userId=1"));

        // Picking the sheet's first entry completes a share, and user 1's points end at 508.
        share(detail).getListView().performItemClick(null, 0, 0);
        waitForToast("分享成功");
        assertEquals(508, points("1"));

        // Cancelling the sheet shows the cancel toast and awards nothing, so the points stay at
        // 508.
        share(detail).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("分享取消");
        assertEquals(508, points("1"));
    }

    /** Taps share, confirms the notice and gives the share sheet. */
    private static AlertDialog share(Activity detail) {
        // The share tap first shows a support-library AlertDialog notice, and its positive button
        // is clicked. The wait then tells the share sheet apart by its class, the framework
        // AlertDialog.
        click(detail, R.id.share);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void h4MySharesListTheSharedHeadlinesAndOpenThem() {
        OAActivity oa = home();
        oa.findViewById(R.id.my_share_Layout).performClick();
        OAHomeHeadLinesMyShareActivity shares = next(oa, OAHomeHeadLinesMyShareActivity.class);
        // User 1 has two shared headlines, each row showing the points it earned.
        waitUntil(() -> list(shares).getAdapter().getItemCount() == 2);
        assertEquals("装修前必看：十个省钱小窍门", rowText(list(shares), 0, R.id.title));
        assertEquals("已获得: 10积分", rowText(list(shares), 0, R.id.points_earned));
        assertEquals("已获得: 5积分", rowText(list(shares), 1, R.id.points_earned));
        // The rows are reloaded by a pull down, and afterwards the list must again hold two items
        // before a row is tapped.
        reloadAndTapOldRow(shares, () -> pullDown(shares));
        waitUntil(() -> list(shares).getAdapter().getItemCount() == 2);

        row(list(shares), 1).performClick();
        OAHomeHeadLinesDetailActivity detail = next(shares, OAHomeHeadLinesDetailActivity.class);
        waitUntil(() -> "2019年家装流行色盘点".equals(text(detail, R.id.title)));
    }
}
