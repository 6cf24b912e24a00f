/*
 * Drives the study tab of OAActivity and the screens reached from it. Checks cover both what the
 * screens show and what the backend data records: points, buyers, collectors, complaints and
 * deleted items. Each test signs in by writing the token and user id into SharedStorage, builds
 * the screen, then acts through taps, pulls and dialog answers, waiting for asynchronous answers
 * before asserting. Several tests clear the user's token in the backend data so the next call is
 * refused, then put it back.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.dudumall.fragment.OANewPracticeStudyFragment;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.ui.practicestudy.OANewPracticeStudyDetailActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudyMycollectionActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudysharingFootprintActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudysharingHallActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudysharingHallDetailActivity;
import com.example.dudumall.ui.webview.PublicNoTilteWebViewActivity;
import com.example.dudumall.ui.webview.PublicWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.Data;

/** Jobs P1-P4: the study tab (OAActivity's fourth page) and the screens it opens. */
public class StudyJobsTest extends AppTest {

    @Test
    public void studyListPagesOpensAFreeItemAndSharesIt() {
        OAActivity oa = studyTab("TK0001", "1");
        RecyclerView list = tab(oa).findViewById(R.id.recyclerView);
        // The first page holds ten items. A pull-up loads the next page, and the total of twelve
        // shows that it held two.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(tab(oa).findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("120 人已学习  免费", rowText(list, 0, R.id.practice_study_num));
        // the row of 1003 (three images) rebound to 1001 (one)
        rebindLeavesNoPicture(list, 2, 0, R.id.image_2, R.id.image_3);
        row(list, 0).performClick();
        OANewPracticeStudyDetailActivity detail = next(oa, OANewPracticeStudyDetailActivity.class);
        assertEquals("新人必修：接待客户的五个步骤", text(detail, R.id.title));
        // The detail loads the page of the tapped row's item, 1001, with the signed-in user's
        // token TK0001 appended as tk.
        assertTrue(loaded(detail).endsWith("study/showStudyById.html?id=1001&tk=TK0001"));

        share(detail);
        waitForToast("分享成功");
        // The share is checked in the backend, so the points must have been credited to user 1 and
        // not only announced by the toast.
        assertEquals(505, points("1"));

        // a refresh that fails (signed out elsewhere) leaves no old rows on screen
        backend.data().user("1").addProperty("token", "");
        pullDown(tab(oa).findViewById(R.id.smartRefreshLayout));
        settle();
        // getChildCount counts the rows laid out on screen, so zero means the rows were removed
        // and not merely left in place while the refresh failed.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void buyingAPaidItemSpendsPointsAfterTheConfirm() {
        OAActivity oa = studyTab("TK0001", "1");
        RecyclerView list = tab(oa).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("106 人已学习  50积分", rowText(list, 2, R.id.practice_study_num));
        row(list, 2).performClick();
        // The negative button cancels, so no activity is recorded as started.
        assertEquals("确定花费50积分查看吗?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shadowOf(oa).getNextStartedActivity());

        // The same row is tapped again to get a fresh dialog, which is accepted this time.
        row(list, 2).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("购买成功");
        OANewPracticeStudyDetailActivity detail = next(oa, OANewPracticeStudyDetailActivity.class);
        assertEquals("报价单讲解技巧", text(detail, R.id.title));
        // The price of 50 comes off user 1's points, leaving 450. User 1 joins the item's buyers,
        // and the row's label switches from the price to the bought text.
        assertEquals(450, points("1"));
        assertTrue(Data.holds(study("1003"), "buyers", "1"));
        assertEquals("106 人已学习  已购买", rowText(list, 2, R.id.practice_study_num));
    }

    @Test
    public void tooFewPointsLeaveThePaidItemClosed() {
        OAActivity oa = studyTab("TK0002", "2");
        RecyclerView list = tab(oa).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Row 9 is the last item of the first page and costs 200 points, more than the 120 user 2
        // holds, so the purchase is refused and the balance stays at 120.
        row(list, 9).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("积分不足");
        assertNull(shadowOf(oa).getNextStartedActivity());
        assertEquals(120, points("2"));
        // Nothing was bought, so the row keeps showing its price.
        assertEquals("57 人已学习  200积分", rowText(list, 9, R.id.practice_study_num));
    }

    @Test
    public void collectAndUncollectInMyCollection() {
        OAActivity oa = studyTab("TK0001", "1");
        RecyclerView list = tab(oa).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // logged out elsewhere: the refused collect leaves the row uncollected
        backend.data().user("1").addProperty("token", "");
        row(list, 2).findViewById(R.id.practice_collection_image).performClick();
        settle();
        assertEquals("收藏", rowText(list, 2, R.id.practice_collection_text));
        // With the token restored, the same tap succeeds. The label changes only once the
        // backend's answer has arrived, hence the wait.
        backend.data().user("1").addProperty("token", "TK0001");
        row(list, 2).findViewById(R.id.practice_collection_image).performClick();
        waitUntil(() -> "已收藏".equals(rowText(list, 2, R.id.practice_collection_text)));
        assertTrue(Data.holds(study("1003"), "collectors", "1"));

        // My collection now lists three items for user 1, among them 1001 and the 1003 collected
        // just above.
        tab(oa).findViewById(R.id.Mycollection).performClick();
        PracticeStudyMycollectionActivity mine = next(oa, PracticeStudyMycollectionActivity.class);
        RecyclerView collected = mine.findViewById(R.id.recyclerView);
        waitUntil(() -> collected.getAdapter().getItemCount() == 3);
        // Uncollecting row 0 (item 1001) removes it both from the list and from the item's
        // collectors, and the next item moves up to row 0.
        row(collected, 0).findViewById(R.id.practice_collection_image).performClick();
        waitUntil(() -> collected.getAdapter().getItemCount() == 2);
        assertFalse(Data.holds(study("1001"), "collectors", "1"));
        assertEquals("户型图怎么看", rowText(collected, 0, R.id.title));
        // reloadAndTapOldRow is given the pull-down that reloads this screen; once the reload has
        // answered, the list still has two rows.
        reloadAndTapOldRow(mine, () -> pullDown(mine));
        waitUntil(() -> collected.getAdapter().getItemCount() == 2);
    }

    @Test
    public void footprintShowsTotalsAndOpensACourse() {
        OAActivity oa = studyTab("TK0001", "1");
        tab(oa).findViewById(R.id.sharing_footprints_Layout).performClick();
        PracticeStudysharingFootprintActivity footprint = next(oa, PracticeStudysharingFootprintActivity.class);
        // The totals come from an asynchronous answer, so the wait is on the minutes text, and the
        // lesson count is read only after it.
        waitUntil(() -> "135分钟".equals(text(footprint, R.id.hour)));
        assertEquals("9节", text(footprint, R.id.duration));
        RecyclerView list = footprint.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 0);
        reloadAndTapOldRow(footprint, () -> pullDown(footprint));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("家装设计基础", rowText(list, 1, R.id.name));
        row(list, 1).performClick();
        PublicNoTilteWebViewActivity page = next(footprint, PublicNoTilteWebViewActivity.class);
        // The course row opens the catalogue of course 3002 with the user's token appended as tk.
        assertTrue(loaded(page).endsWith("train/obtainCatalogue.html?id=3002&tk=TK0001"));
    }

    @Test
    public void sharingHallTabsBuyReportDeleteAndPublish() {
        login("TK0001", "1");
        // recreated by Android, the hall's "my reading" tab still lists only what was read
        ActivityController<PracticeStudysharingHallActivity> recreated =
                Robolectric.buildActivity(PracticeStudysharingHallActivity.class).setup().recreate();
        settle();
        // getFragments().get(1) relies on the restored fragments keeping the pager's order, with
        // index 1 being the "my reading" page.
        assertEquals(2, ((RecyclerView) recreated.get().getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // studyTab builds a fresh OAActivity, separate from the recreated hall above.
        OAActivity oa = studyTab("TK0001", "1");
        // 1103 shows three images
        study("1103").addProperty("image1", Data.str(study("1103"), "image1") + ";https://img.shop-backend.example/study/1103-3.jpg");
        tab(oa).findViewById(R.id.sharing_hall_Layout).performClick();
        PracticeStudysharingHallActivity hall = next(oa, PracticeStudysharingHallActivity.class);
        // hallList taps the tab before reading its list. Tab 1 ("my reading") holds 2 items and
        // tab 0 (all) holds 4.
        RecyclerView read = hallList(hall, 1);
        waitUntil(() -> read.getAdapter().getItemCount() == 2);
        RecyclerView all = hallList(hall, 0);
        waitUntil(() -> all.getAdapter().getItemCount() == 4);
        // the row of 1103 (three images) rebound to 1102 (two)
        rebindLeavesNoPicture(all, 2, 1, R.id.image_3);
        row(all, 1).performClick();
        // Row 1 is item 1102 at 20 points; accepting spends them, leaving user 1 with 480.
        assertEquals("确定花费20积分查看吗?", answer(DialogInterface.BUTTON_POSITIVE));
        waitForToast("购买成功");
        PublicWebViewActivity article = next(hall, PublicWebViewActivity.class);
        assertTrue(loaded(article).endsWith("study/showShareById.html?id=1102&tk=TK0001"));
        assertEquals(480, points("1"));

        // The operation button on another user's item reports it. On the user's own items, in tab
        // 2, the same button deletes, as the two dialog messages show.
        row(all, 2).findViewById(R.id.operation).performClick();
        assertEquals("您确定举报吗?", answer(DialogInterface.BUTTON_POSITIVE));
        waitForToast("举报成功");
        assertTrue(Data.holds(study("1103"), "complaints", "1"));

        // Tab 2 lists only user 1's own item, 1101.
        RecyclerView mine = hallList(hall, 2);
        waitUntil(() -> mine.getAdapter().getItemCount() == 1);
        // logged out elsewhere: the refused delete keeps the row
        backend.data().user("1").addProperty("token", "");
        row(mine, 0).findViewById(R.id.operation).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("登录已失效，请重新登录");
        assertEquals(1, mine.getAdapter().getItemCount());
        backend.data().user("1").addProperty("token", "TK0001");
        row(mine, 0).findViewById(R.id.operation).performClick();
        assertEquals("您确定删除吗?", answer(DialogInterface.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertEquals(0, mine.getAdapter().getItemCount());
        // A confirmed delete removes the item from the backend data, so the lookup returns null.
        assertNull(study("1101"));

        // Publishing opens the page for adding a share, with only the token in its query.
        click(hall, R.id.practicestudy_send_Layout);
        PublicNoTilteWebViewActivity publish = next(hall, PublicNoTilteWebViewActivity.class);
        assertTrue(loaded(publish).endsWith("study/addShareAgo.html?tk=TK0001"));

        // a refresh that fails (signed out elsewhere) leaves no old rows on screen
        hallList(hall, 0);
        backend.data().user("1").addProperty("token", "");
        // The list's parent is taken as the refresh layout that receives the pull.
        pullDown((View) all.getParent());
        settle();
        assertEquals(0, all.getChildCount());
    }

    @Test
    public void hallArticleStartedDirectlyShowsAndShares() {
        login("TK0001", "1");
        // The title shown comes from the title extra, and the loaded URL comes from the id extra.
        Intent intent = new Intent().putExtra("id", "1103").putExtra("title", "一次成功的量房");
        PracticeStudysharingHallDetailActivity detail = start(PracticeStudysharingHallDetailActivity.class, intent);
        assertEquals("一次成功的量房", text(detail, R.id.title));
        assertTrue(loaded(detail).endsWith("study/showShareById.html?id=1103&tk=TK0001"));
        share(detail);
        waitForToast("分享成功");
        assertEquals(503, points("1"));
        // the shared link is the article's, without the user's tk
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        // The expected text ends with a comma right after the id, so a tk parameter following it
        // would not match.
        assertTrue(shared, shared.contains("url=" + backend.baseUrl() + "study/showShareById.html?id=1103,"));
    }

    // ---- helpers

    /** Saves the login as the login screen does and opens the main screen's study tab. */
    private static OAActivity studyTab(String token, String id) {
        login(token, id);
        OAActivity oa = start(OAActivity.class, null);
        click(oa, R.id.radio_practice);
        return oa;
    }

    /**
     * Grants the permissions the screens check so they find them granted. It then writes the token
     * and user id under the keys "tokens" and "id".
     */
    private static void login(String token, String id) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        SharedStorage.sharedSave(token, RuntimeEnvironment.getApplication(), "tokens");
        SharedStorage.sharedSave(id, RuntimeEnvironment.getApplication(), "id");
    }

    /**
     * Finds the study page among the fragments OAActivity has added, by type rather than by pager
     * position, and fails the test if that page has not been created.
     */
    private static View tab(OAActivity oa) {
        for (Fragment f : oa.getSupportFragmentManager().getFragments()) {
            if (f instanceof OANewPracticeStudyFragment) return f.getView();
        }
        throw new AssertionError("no study tab");
    }

    /** Taps the hall's tab and returns that page's list. */
    private static RecyclerView hallList(PracticeStudysharingHallActivity hall, int position) {
        // The tab views sit inside the indicator's first child in tab order, so one position picks
        // both the tab to tap and the pager page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hall.findViewById(R.id.magicIndicator)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = hall.findViewById(R.id.viewPager);
        // getItem must return the page instance already attached to the pager, since a newly
        // created fragment would have no view yet.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Answers the open confirm dialog with the button; returns its message. */
    private static String answer(int button) {
        // The latest dialog must be a support-library AlertDialog. Its message is read before the
        // click, because the button click dismisses the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        // Idling runs the work posted by the click handler, so the caller sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Taps share, accepts the notice and picks the platform in the share sheet. */
    private static void share(Activity page) {
        click(page, R.id.share);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The share sheet is a list dialog; item 0 is the first platform it lists.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /**
     * Screens name their WebView either webView or web_view, and the first found is used. The
     * result is the last URL given to that WebView to load.
     */
    private static String loaded(Activity page) {
        View web = page.findViewById(R.id.webView);
        return shadowOf((WebView) (web != null ? web : page.findViewById(R.id.web_view))).getLastLoadedUrl();
    }

    /**
     * Returns null once the item has been deleted, as the hall test asserts.
     */
    private static JsonObject study(String id) {
        return backend.data().byId("studies", id);
    }
}
