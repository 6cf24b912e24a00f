/*
 * Drives OAActivity's customer tab and the screens it leads to: the team list, my applications,
 * applying for an estate's owners, an application's owners, their notes and the estate profile.
 * Each test checks what appears on screen and what the backend data holds afterwards. customerTab
 * stores user 1's login and grants permissions before the activity is set up, so the tab opens
 * straight away. page reaches a status page's view through OANewCustomerFragment's child
 * fragments. dialogWith searches the shown dialogs newest first, because a loading dialog may be
 * shown after the one wanted. Screens are opened in order through next, which fails when a
 * different activity was started.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dudumall.fragment.OANewCustomerFragment;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.ui.my.ApplyXiaoQuActivity;
import com.example.dudumall.ui.my.ApplyedDetailsActivity;
import com.example.dudumall.ui.my.CommunityProfileActivity;
import com.example.dudumall.ui.my.CustomeNoteActivity;
import com.example.dudumall.ui.my.CustomerDataActivity;
import com.example.dudumall.ui.my.MyGroupingActivity;
import com.example.dudumall.ui.webview.NewWebViewActivity;
import com.example.dudumall.utils.SharedStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Data;

public class CustomerJobsTest extends AppTest {

    /** OAActivity of user 1 (saved as LoginActivity saves a login), on the customer tab. */
    private static ActivityController<OAActivity> customerTab() {
        Context ctx = RuntimeEnvironment.getApplication();
        // These are the three keys a login leaves behind: "tokens" (the request token), "token"
        // (the IM token) and "id".
        SharedStorage.sharedSave("TK0001", ctx, "tokens");
        SharedStorage.sharedSave("im-1", ctx, "token");
        SharedStorage.sharedSave("1", ctx, "id");
        // Location, storage and call permissions are granted before setup, so the screens find
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        ActivityController<OAActivity> oa = Robolectric.buildActivity(OAActivity.class).setup();
        // Clicking the radio button switches OAActivity to the customer tab, whose fragment holds
        // the status pages.
        click(oa.get(), R.id.radio_custom);
        return oa;
    }

    /** The view of the customer tab's status page i (0 all, 1 new ... 4 lost). */
    private static View page(OAActivity oa, int i) {
        for (Fragment f : oa.getSupportFragmentManager().getFragments()) {
            // The child fragments are assumed to be in status order, so index i picks page i: 0
            // all, 2 talking, and so on.
            if (f instanceof OANewCustomerFragment) return f.getChildFragmentManager().getFragments().get(i).getView();
        }
        throw new AssertionError("no customer tab");
    }

    private static View in(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The latest shown dialog holding the view id (a loading dialog may come after it). */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The loop runs from the newest dialog to the oldest and skips dismissed dialogs, so the
        // visible dialog holding the id wins over older ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static View in(Dialog d) {
        return d.getWindow().getDecorView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shows(View v, String t) {
        return find(v, TextView.class, t) != null;
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // This reads the first item of the primary clip, which the copy actions fill.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void c1CustomerListCountsStatusPagesSearchAndEmptyView() {
        ActivityController<OAActivity> tab = customerTab();
        OAActivity oa = tab.get();
        View all = page(oa, 0);
        // The "all" page counts 13 customers: 10 of the user's own plus 3 assigned, as the next
        // two assertions show.
        waitUntil(() -> "13".equals(text(all, R.id.tv_quanbu_num)));
        assertEquals("10", text(all, R.id.tv_benren_num));
        assertEquals("3", text(all, R.id.tv_fenpei_num));
        rows(all, R.id.recyclerView, 10);
        settle();
        // the first display asks once for the first page of "all"
        assertEquals(1, ShadowLog.getLogsForTag("gu").stream().filter(l -> l.msg.contains("flag=&start=1")).count());

        // ll_fenpei switches the page to assigned customers, so the list drops to 3 rows.
        all.findViewById(R.id.ll_fenpei).performClick();
        waitUntil(() -> shows(all, "黄磊"));
        rows(all, R.id.recyclerView, 3);
        assertTrue(shows(all, "赵敏"));

        EditText search = all.findViewById(R.id.search_et);
        search.setText("陈");
        search.requestFocus();
        // The search is run through the IME search action, with focus set on the field, as a
        // keyboard would send it.
        shadowOf(oa).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "1".equals(text(all, R.id.tv_quanbu_num)));
        // The search narrows the total to 1, but the page still shows assigned customers, where
        // nothing matches, so the empty view shows. Switching to own customers then shows the
        // match.
        assertTrue(shows(all, "暂无客户"));
        all.findViewById(R.id.ll_benren).performClick();
        waitUntil(() -> shows(all, "陈静"));

        View talking = page(oa, 2);
        // Page 2, the talking status, counts 3 own customers and 0 assigned without being opened
        // first.
        assertEquals("3", text(talking, R.id.tv_benren_num));
        assertEquals("0", text(talking, R.id.tv_fenpei_num));
        assertTrue(shows(talking, "陈静") && shows(talking, "洽谈中"));

        // a refresh that fails (signed out elsewhere) leaves no old customers on screen
        backend.data().user("1").addProperty("token", "");
        pullDown(all.findViewById(R.id.refreshLayout));
        settle();
        assertTrue(shows(all, "暂无客户"));
        // The token is restored so the page loads again after the screen is recreated below.
        backend.data().user("1").addProperty("token", "TK0001");

        // Android recreates the screen: each page keeps its status and its buttons
        tab.recreate();
        View again = page(tab.get(), 2);
        waitUntil(() -> "3".equals(text(again, R.id.tv_benren_num)));
        assertTrue(shows(again, "陈静") && shows(again, "洽谈中"));
        // The "all" button must stay visible on page 0 after recreation, like the status kept by
        // page 2.
        assertEquals(View.VISIBLE, page(tab.get(), 0).findViewById(R.id.ll_quanbu).getVisibility());
    }

    @Test
    public void c2OwnCustomerAddAndShareOpenTheirPages() {
        OAActivity oa = customerTab().get();
        View all = page(oa, 0);
        waitUntil(() -> shows(all, "刘洋"));
        tap(all, "刘洋");
        // Tapping an own customer opens NewWebViewActivity on the customer page with the user's
        // tk.
        assertEquals(backend.baseUrl() + "main/customerShow.html?name=1&tk=TK0001", loaded(oa));

        all.findViewById(R.id.ll_fenpei).performClick();
        waitUntil(() -> shows(all, "黄磊"));
        tap(all, "黄磊");
        // An assigned customer's row opens nothing.
        assertNull(shadowOf(oa).getNextStartedActivity());

        click(oa, R.id.add_custom);
        assertEquals(backend.baseUrl() + "jsp/addCustomer.jsp?tk=TK0001", loaded(oa));
        // Add and share each open their own page with the same tk.
        click(oa, R.id.share_add_custom);
        assertEquals(backend.baseUrl() + "main/toActivity.html?tk=TK0001", loaded(oa));
    }

    private static String loaded(Activity from) {
        // next waits for the web screen to start and sets it up, and its web view's last loaded
        // URL is the page it opened.
        NewWebViewActivity web = next(from, NewWebViewActivity.class);
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    // C3 and M3 (the team list)
    @Test
    public void c3TeamMemberRowShowsThatMembersCustomers() {
        ActivityController<OAActivity> oa = customerTab();
        View all = page(oa.get(), 0);
        // The first load of the "all" page is awaited before switching tabs, so it finishes before
        // the team member is chosen.
        waitUntil(() -> "13".equals(text(all, R.id.tv_quanbu_num)));
        click(oa.get(), R.id.radio_my);
        waitUntil(() -> "张伟".equals(text(oa.get(), R.id.txt_name)));
        click(oa.get(), R.id.my_grouping_layout);
        MyGroupingActivity team = next(oa.get(), MyGroupingActivity.class);
        // The team list shows 3 members in the asserted order.
        RecyclerView members = rows(team, R.id.xrl_my_grouping, 3);
        assertEquals("李娜 王强 赵敏", rowText(members, 0, R.id.tv_name) + " " + rowText(members, 1, R.id.tv_name)
                + " " + rowText(members, 2, R.id.tv_name));
        // Tapping a member starts OAActivity again, not a new screen.
        tap(in(team), "王强");
        Intent back = shadowOf(team).getNextStartedActivity();
        assertEquals(OAActivity.class.getName(), back.getComponent().getClassName());
        oa.newIntent(back); // singleTask: the running OAActivity takes it

        // The customer tab then shows that member's 2 customers, names the member as the manager
        // and hides the add button.
        waitUntil(() -> "2".equals(text(all, R.id.tv_quanbu_num)) && shows(all, "沈洁"));
        rows(all, R.id.recyclerView, 2);
        assertEquals("王强", text(in(oa.get()), R.id.tv_kehu_manager));
        assertEquals(View.GONE, oa.get().findViewById(R.id.add_custom).getVisibility());
    }

    /** CustomerDataActivity opened from the customer tab's entry, its list loaded. */
    private static CustomerDataActivity myApplications() {
        OAActivity oa = customerTab().get();
        // The test waits until the entry is shown, because it is clicked at once afterwards.
        waitUntil(() -> oa.findViewById(R.id.custom_data).isShown());
        click(oa, R.id.custom_data);
        CustomerDataActivity data = next(oa, CustomerDataActivity.class);
        // A "查看" button on screen means the application rows have loaded.
        waitUntil(() -> shows(in(data), "查看"));
        return data;
    }

    /** Picks the regions in turn in the filter dialog of the screen. */
    private static void filter(CustomerDataActivity data, String... regions) {
        click(data, R.id.rlv_shaixuan);
        // The filter dialog is the shown dialog holding the clear button, tv_qingkong.
        Dialog dialog = dialogWith(R.id.tv_qingkong);
        for (String region : regions) {
            // Each region is awaited before it is tapped, since it may not be shown yet when the
            // previous one is picked. The dialog closes after the last pick.
            waitUntil(() -> shows(in(dialog), region));
            tap(in(dialog), region);
        }
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void c4MyApplicationsFilteredByRegionAndCleared() {
        CustomerDataActivity data = myApplications();
        assertTrue(shows(in(data), "审核中") && shows(in(data), "已拒绝"));
        // The header counts 3 applications.
        assertTrue(shows(in(data), "3条(有用3条)"));

        filter(data, "广东省", "深圳市", "南山区");
        waitUntil(() -> !shows(in(data), "已拒绝"));
        // The first district leaves 2 rows and the second leaves 1, together the 3 of the
        // unfiltered list.
        rows(in(data), R.id.xlv_shaixuan, 2);

        filter(data, "广东省", "深圳市", "福田区");
        waitUntil(() -> shows(in(data), "已拒绝"));
        rows(in(data), R.id.xlv_shaixuan, 1);

        click(data, R.id.rlv_shaixuan);
        // Clearing the filter reloads the full list of 3.
        dialogWith(R.id.tv_qingkong).findViewById(R.id.tv_qingkong).performClick();
        // the filtered row, tapped before the answer comes, is gone
        tapRow(data.findViewById(R.id.xlv_shaixuan), 0);
        rows(in(data), R.id.xlv_shaixuan, 3);
    }

    @Test
    public void c5ApplyForAnEstatesOwners() {
        CustomerDataActivity data = myApplications();
        click(data, R.id.tv_title_apply_immediately);
        ApplyXiaoQuActivity apply = next(data, ApplyXiaoQuActivity.class);
        waitUntil(() -> shows(in(apply), "5条"));
        // The first page shows 10 estates. Dragging past the end loads more, for 12 rows.
        rows(in(apply), R.id.xlv_apply_xiaoqu, 10);
        dragToEnd(apply.findViewById(R.id.xlv_apply_xiaoqu));
        rows(in(apply), R.id.xlv_apply_xiaoqu, 12);

        EditText search = apply.findViewById(R.id.et_apply_xiaoqu);
        // The estate is renamed to hold a '+'. The search for "1+1" finds it only if the plus
        // reaches the backend as a plus.
        backend.data().byId("estates", "310").addProperty("name", "国贸1+1公寓");
        search.setText("1+1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(in(apply), "国贸1+1公寓\n北京市北京市朝阳区建国门外大街1号"));
        search.setText("香蜜湖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(in(apply), R.id.xlv_apply_xiaoqu, 1);
        // The header shows 3 applicable owners for the single estate found.
        waitUntil(() -> shows(in(apply), "3条"));

        apply.findViewById(R.id.tv_chakan).performClick();
        Dialog count = dialogWith(R.id.et_enter_num);
        // Confirming an empty count shows a toast and sends nothing.
        click(count, R.id.tv_sure);
        assertEquals("请输入申请数量", ShadowToast.getTextOfLatestToast());
        ((TextView) count.findViewById(R.id.et_enter_num)).setText("9");
        click(count, R.id.tv_sure);
        // 9 exceeds the 3 available, so the toast names the limit.
        waitForToast("申请数量不能超过可申请数量3条");

        apply.findViewById(R.id.tv_chakan).performClick();
        count = dialogWith(R.id.et_enter_num);
        ((TextView) count.findViewById(R.id.et_enter_num)).setText("2");
        click(count, R.id.tv_sure);
        // Applying for 2 of 3 leaves 1 available. The backend then holds one application for
        // estate 303 with status "0".
        waitUntil(() -> shows(in(apply), "1条"));
        assertEquals(1, backend.data().where("applications", a -> "303".equals(Data.str(a, "estateId"))
                && "0".equals(Data.str(a, "status"))).size());
    }

    /** The owners of the granted application 401 (estate 301), opened from its row. */
    private static ApplyedDetailsActivity appliedCustomers() {
        CustomerDataActivity data = myApplications();
        // Tapping the first "查看" opens the owners of that application, and a known owner's name
        // shows that they have loaded.
        tap(in(data), "查看");
        ApplyedDetailsActivity details = next(data, ApplyedDetailsActivity.class);
        waitUntil(() -> shows(in(details), "邓超"));
        return details;
    }

    @Test
    public void c6AppliedCustomerPhoneCopiesOffersACallAndCounts() {
        ApplyedDetailsActivity details = appliedCustomers();
        assertEquals("海岸城花园", text(details, R.id.tv_title));
        rows(in(details), R.id.xlv_shaixuan, 3);
        assertTrue(shows(in(details), "有效客户") && shows(in(details), "已联系"));

        // A single tap on a phone number copies it, shows a toast and offers a call dialog.
        tap(in(details), "13500000002");
        assertEquals("13500000002", clip());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        Dialog call = dialogWith(R.id.tv_call);
        assertEquals("确认呼叫13500000002吗？", text(in(call), R.id.tv_content));
        // The tap is also counted on the backend: owner 602's telNum reaches 1.
        waitUntil(() -> Data.num(backend.data().byId("owners", "602"), "telNum") == 1);

        click(call, R.id.tv_call);
        // Confirming the call starts an intent with the tel: URI of that number.
        assertEquals("tel:13500000002", shadowOf(details).getNextStartedActivity().getData().toString());
    }

    @Test
    public void c7NotesListedAddedAndDeleted() {
        ApplyedDetailsActivity details = appliedCustomers();
        click(details, R.id.tv_baizhuhuashu);
        CustomeNoteActivity notes = next(details, CustomeNoteActivity.class);
        waitUntil(() -> shows(in(notes), "邓超先生对全屋定制感兴趣"));
        rows(in(notes), R.id.rlv_note, 5);

        click(notes, R.id.iv_add_note);
        EditText note = notes.findViewById(R.id.et_add_note);
        // Sending an empty note shows a toast and adds nothing.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入要备注的内容!", ShadowToast.getTextOfLatestToast());
        // The '&' in the text must come back intact, so the note is shown as typed and the list
        // grows from 5 to 6.
        note.setText("下周带业主看样板间&量房");
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> shows(in(notes), "下周带业主看样板间&量房"));
        rows(in(notes), R.id.rlv_note, 6);

        // tv_type switches the list to edit mode, and its label becomes the done text.
        click(notes, R.id.tv_type);
        assertEquals("完成", text(notes, R.id.tv_type));
        View own = (View) find(in(notes), TextView.class, "周末回访海岸城花园的业主").getParent();
        View shared = (View) find(in(notes), TextView.class, "请问您的房子是新房还是二手房？面积大概多少？").getParent();
        // A note the user wrote gets a visible delete button, while a shared note keeps it
        // INVISIBLE.
        assertEquals(View.INVISIBLE, shared.findViewById(R.id.iv_delete_note).getVisibility());
        own.findViewById(R.id.iv_delete_note).performClick();
        waitUntil(() -> !shows(in(notes), "周末回访海岸城花园的业主"));
        // Deleting the user's own note removes remark 704 from the backend.
        assertNull(backend.data().byId("remarks", "704"));
    }

    @Test
    public void c8EstateProfileCopiesAndNavigatesToTheGeocodedPlace() {
        ApplyedDetailsActivity details = appliedCustomers();
        click(details, R.id.tv_xiaoqujianjie);
        CommunityProfileActivity profile = next(details, CommunityProfileActivity.class);
        waitUntil(() -> "海岸城花园".equals(text(profile, R.id.tv_name)));
        assertEquals("35000元/㎡", text(profile, R.id.tv_price));
        assertEquals("--", text(profile, R.id.tv_chanquan_type));
        String place = "广东省深圳市南山区文心五路33号";
        assertEquals(place, text(profile, R.id.tv_address));

        click(profile, R.id.tv_copy);
        assertEquals(place, clip());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // A package is installed under the map app's name so that the navigate dialog's map option
        // has an app to open.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        // The place is known once the geocoder answers: until then the map gets 0,0.
        waitUntil(() -> {
            // Each attempt taps navigate and the map option again and takes the intent it started,
            // until the decoded URI holds the geocoded coordinates and the address.
            click(profile, R.id.tv_daohang);
            click(dialogWith(R.id.tv_baidu), R.id.tv_baidu);
            String uri = shadowOf(profile).getNextStartedActivity().getData().toString();
            return Uri.decode(uri).contains("latlng:22.5176,113.9365|name:" + place);
        });

        // an estate that the server does not find: copy and navigate do nothing
        CommunityProfileActivity missing = start(CommunityProfileActivity.class, new Intent().putExtra("id", "399"));
        settle();
        click(missing, R.id.tv_copy);
        click(missing, R.id.tv_daohang);
        // The clipboard still holds the earlier address, so copying did nothing, and navigating
        // started no activity.
        assertEquals(place, clip());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
