/*
 * Tests the account-tab screens opened from accountTab(): messages, notices, partners with their
 * trades and customers, the invitation code with its QR image, and the customer-service form. Each
 * test waits for rows to load, taps or types, and then checks both the screen and the backend
 * record the action changed. field() reads one string from a backend row, qr() decodes the QR
 * image an ImageView shows with ZXing, and search() types a query and presses Enter. contact()
 * starts the service screen for user 2 with an order number extra.
 */
package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.dialog.SelectAdviceDialog;
import com.example.dudumall.ui.ContactCustomerActivity;
import com.example.dudumall.ui.MyOrderActivity;
import com.example.dudumall.ui.NewMyBillingStatementActivity;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.ui.my.MyMessageActivity;
import com.example.dudumall.ui.my.MyNoticeActivity;
import com.example.dudumall.ui.my.MyNoticeDetailActivity;
import com.example.dudumall.ui.mypartenr.MyGenerateInvitationActivity;
import com.example.dudumall.ui.mypartenr.MyInvitePartnerActivity;
import com.example.dudumall.ui.mypartenr.MyPartenrHomeActivity;
import com.example.dudumall.ui.mypartenr.MyPartnerTradeActivity;
import com.example.dudumall.utils.SharedStorage;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.Data;

public class MessageJobsTest extends AppTest {

    private static String field(String table, String id, String key) {
        // Looks up the row by table and id, then returns the key's value as a string through
        // Data.str.
        return Data.str(backend.data().byId(table, id), key);
    }

    @Test
    public void m1MessageTapMarksReadAndOpensOrdersOrBilling() {
        OAActivity oa = accountTab();
        click(oa, R.id.my_message_Layout);
        MyMessageActivity messages = next(oa, MyMessageActivity.class);
        // The RecyclerView reference is kept and used again after the reload, which must bring
        // back the same ten rows.
        RecyclerView list = rows(messages, R.id.recyclerView, 10);
        reloadAndTapOldRow(messages, () -> pullDown(messages));
        rows(messages, R.id.recyclerView, 10);
        // Tapping row 1 opens the orders screen and sets message 810's isflag to "1". Row 0 then
        // does the same for message 811 and opens billing.
        tapRow(list, 1);
        assertEquals(MyOrderActivity.class.getName(), started(messages));
        assertEquals("1", field("messages", "810", "isflag"));
        tapRow(list, 0);
        assertEquals(NewMyBillingStatementActivity.class.getName(), started(messages));
        assertEquals("1", field("messages", "811", "isflag"));
    }

    @Test
    public void m2NoticeTapMarksReadAndShowsContent() {
        OAActivity oa = accountTab();
        click(oa, R.id.my_notice_layout);
        MyNoticeActivity notices = next(oa, MyNoticeActivity.class);
        rows(notices, R.id.recyclerView, 3);
        reloadAndTapOldRow(notices, () -> pullDown(notices));
        tapRow(rows(notices, R.id.recyclerView, 3), 1);
        MyNoticeDetailActivity detail = next(notices, MyNoticeDetailActivity.class);
        // Opening the notice adds user id "1" to notice 902's readBy list.
        assertTrue(Data.holds(backend.data().byId("notices", "902"), "readBy", "1"));
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        // The content is loaded only after the notice's answer arrives, so the wait runs until
        // loadDataWithBaseURL has been called.
        waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("积分可兑换到钱包"));
    }

    @Test
    public void m4PartnersSearchThenOrdersAndCustomers() {
        OAActivity oa = accountTab();
        click(oa, R.id.my_partenr_layout);
        MyPartenrHomeActivity home = next(oa, MyPartenrHomeActivity.class);
        rows(home, R.id.recyclerView, 2);
        // Searching "李" narrows the two partners to one, which is then tapped.
        search(home, R.id.et_name, "李");
        tapRow(rows(home, R.id.recyclerView, 1), 0);
        MyPartnerTradeActivity trade = next(home, MyPartnerTradeActivity.class);
        RecyclerView partners = home.findViewById(R.id.recyclerView);
        reloadAndTapOldRow(home, () -> search(home, R.id.et_name, "无此人"));
        // A search with no match leaves exactly one child, the adapter's EMPTY_VIEW row, rather
        // than zero rows.
        waitUntil(() -> partners.getChildCount() == 1 && partners.getChildViewHolder(partners.getChildAt(0))
                .getItemViewType() == BaseQuickAdapter.EMPTY_VIEW);

        RecyclerView orders = rows(trade, R.id.recyclerView, 2);
        // the customers load at the start too; each answer adds its rows
        RecyclerView customers = trade.findViewById(R.id.recyclerView_kehu);
        // The count is read from the adapter, since the customer list loads before its tab is
        // shown.
        waitUntil(() -> customers.getAdapter().getItemCount() == 2);
        search(trade, R.id.et_name_or_tradeNumber, "无此单");
        // Unlike the partner list, a failed order search leaves no rows at all.
        waitUntil(() -> orders.getChildCount() == 0);
        // tv_kehu switches to the customer tab, so the next search filters customers instead of
        // orders.
        click(trade, R.id.tv_kehu);
        rows(trade, R.id.recyclerView_kehu, 2);
        assertEquals("冯雪", ((TextView) customers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        search(trade, R.id.et_name_or_tradeNumber, "无此人");
        waitUntil(() -> customers.getChildCount() == 0);
    }

    /** Types the text into the search box and presses Enter. */
    private static void search(Activity activity, int id, String text) {
        EditText box = activity.findViewById(id);
        // The shadow focus makes the activity report the box as its current focus before the key
        // arrives.
        shadowOf(activity).setCurrentFocus(box);
        box.setText(text);
        // Only an ACTION_DOWN Enter is sent, with no matching ACTION_UP.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void m5InviteShowsCodeAndQrThenTheCard() throws Exception {
        OAActivity oa = accountTab();
        click(oa, R.id.my_partenr_layout);
        MyPartenrHomeActivity home = next(oa, MyPartenrHomeActivity.class);
        click(home, R.id.invite_partner);
        MyInvitePartnerActivity invite = next(home, MyInvitePartnerActivity.class);
        assertEquals("邀请码：DD0001", text(invite, R.id.codenumber));
        ImageView code = invite.findViewById(R.id.code);
        waitUntil(() -> code.getDrawable() != null);
        // The expected QR text is the backend's base URL plus the register page, carrying the
        // invite code.
        String link = backend.baseUrl() + "jsp/goRegister.jsp?code=DD0001";
        assertEquals(link, qr(code));
        click(invite, R.id.invitation);
        MyGenerateInvitationActivity card = next(invite, MyGenerateInvitationActivity.class);
        assertEquals("张伟 邀请您成为合作伙伴", text(card, R.id.username));
        // The card screen must encode the same link as the invite screen.
        assertEquals(link, qr(card.findViewById(R.id.imagecode)));
    }

    /** The text of the QR code that the image view shows. */
    private static String qr(ImageView view) throws Exception {
        // The cast needs the drawable to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Row stride equals the width, so the pixels are packed row after row into one array of
        // width × height entries.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // ZXing binarizes the luminance and decodes the image. decode throws NotFoundException if
        // no code is found.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static ContactCustomerActivity contact() {
        // The saved token is user 2's, as the feedback's userId "2" below confirms. The tid extra
        // names the order the advice is about.
        SharedStorage.sharedSave("TK0002", RuntimeEnvironment.getApplication(), "tokens");
        Intent intent = new Intent().putExtra("tid", "T201903150002");
        return start(ContactCustomerActivity.class, intent);
    }

    @Test
    public void m6ContactServiceCallsTheServicePhoneAndShowsAdviceTypes() {
        ContactCustomerActivity contact = contact();
        // the loading dialog closes when the answer has come
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(contact, R.id.tv_call_phone);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("确认呼叫400-666-8888吗？", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        // CALL_PHONE is granted before tapping call so that the dial intent is started and can be
        // read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.findViewById(R.id.tv_call).performClick();
        assertEquals("tel:400-666-8888", shadowOf(contact).getNextStartedActivity().getData().toString());
        click(contact, R.id.iv_select_problem);
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types instanceof SelectAdviceDialog);
        ListView list = types.findViewById(R.id.lv_advice);
        // The advice dialog lists four types, with "物流问题" at position 2.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("物流问题", list.getAdapter().getItem(2));
        // Picking position 2 copies that type into tv_problem and closes the dialog.
        list.performItemClick(null, 2, 2);
        assertEquals("物流问题", text(contact, R.id.tv_problem));
        assertTrue(!types.isShowing());
    }

    @Test
    public void m6ContactServiceChecksPhoneAndAdvice() {
        ContactCustomerActivity contact = contact();
        // The checks fire in order: empty phone, then a seven-digit phone, then empty advice.
        click(contact, R.id.tv_save);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.et_phone, "1380000");
        click(contact, R.id.tv_save);
        assertEquals("手机号格式不合法！", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.et_phone, "13800000002");
        click(contact, R.id.tv_save);
        assertEquals("请填写您的建议！", ShadowToast.getTextOfLatestToast());
        // The advice contains '&' so that the stored record shows it arrived intact.
        type(contact, R.id.et_advice, "希望增加夜间客服&退换货说明");
        // The type list is opened only after the loading dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(contact, R.id.iv_select_problem);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_advice)).performItemClick(null, 0, 0);
        click(contact, R.id.tv_save);
        waitForToast("提交成功");
        // A successful submit finishes the screen.
        assertTrue(contact.isFinishing());
        JsonObject feedback = backend.data().list("feedbacks").get(0).getAsJsonObject();
        // The fields are joined in order (userId, tid, type, phone, advice) and compared as one
        // string.
        assertEquals("2 T201903150002 1 13800000002 希望增加夜间客服&退换货说明", String.join(" ", Data.str(feedback, "userId"),
                Data.str(feedback, "tid"), Data.str(feedback, "type"), Data.str(feedback, "phone"), Data.str(feedback, "advice")));
    }
}
