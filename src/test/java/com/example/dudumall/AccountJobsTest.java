/*
 * Robolectric tests drive the start and account screens through their real widgets against the
 * backend inherited from AppTest. Each test prepares stored login state or backend data, taps
 * views, then checks toasts, dialogs, started intents and the backend records the requests
 * changed. signIn writes the SharedStorage keys and permissions that the signed-in screens read.
 * assertStarted and deliver take intents from Robolectric's queue of started activities, so each
 * check must come in the order the activities were started. Connector.CLEARUSER is swapped and
 * then restored within its one test.
 */
package com.example.dudumall;

import static backend.Data.str;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.*;

import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.*;
import com.example.dudumall.ui.my.MyNoticeActivity;
import com.example.dudumall.utils.*;
import com.example.dudumall.views.badger.impl.ZTEHomeBadger;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.rong.push.notification.PushMessageReceiver;

/** Section A: start and account (consent, login, registration, profile, settings, main screen, pushes). */
public class AccountJobsTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads one field of a backend user record as a string, so a test can check what the app's
     * requests stored.
     */
    private static String field(String id, String key) {
        return str(backend.data().user(id), key);
    }

    /** Keeps the backend user's login as LoginActivity saves it. */
    private static void signIn(String id) {
        // The keys follow the ones LoginActivity saves: 'tokens' holds the token, while 'token'
        // and 'id' both hold the user id, and account and password are kept for automatic sign-in.
        JsonObject user = backend.data().user(id);
        SharedStorage.sharedSave(str(user, "token"), app(), "tokens");
        SharedStorage.sharedSave(id, app(), "token");
        SharedStorage.sharedSave(id, app(), "id");
        SharedStorage.sharedSave(str(user, "account"), app(), "username");
        SharedStorage.sharedSave(str(user, "password"), app(), "password");
        WorkerConstant.USER_SEX = str(user, "sex");
        // granted before, so OAActivity asks for none
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    private static void assertStarted(Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // activities in start order and no intent is checked twice.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static String toast() {
        // This returns null when no toast has been shown, which A3 relies on.
        return ShadowToast.getTextOfLatestToast();
    }

    // A1
    @Test
    public void consentLinksOpenTheirPagesAndDisagreeOnlyToasts() {
        // setup() runs create, start and resume, after which the consent dialog is the latest
        // dialog shown on a first launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView auth = consent.findViewById(R.id.tv_user_auth);
        // The terms text carries two ClickableSpans: the first opens the service agreement and the
        // second the privacy policy, each in DDMH5Activity and told apart by its title.
        ClickableSpan[] links = ((Spanned) auth.getText()).getSpans(0, auth.length(), ClickableSpan.class);
        links[0].onClick(auth);
        assertEquals("A猫营销端开放平台服务合作协议", text(next(main, DDMH5Activity.class), R.id.tv_h5_title));
        links[1].onClick(auth);
        assertEquals("A猫营销端隐私政策", text(next(main, DDMH5Activity.class), R.id.tv_h5_title));

        // Disagreeing only shows a toast: the dialog stays open and no activity starts.
        consent.findViewById(R.id.tv_no_sure).performClick();
        assertEquals("需要点击同意后，才可以使用A猫营销端APP提供的服务", toast());
        assertTrue(consent.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // A2
    @Test
    public void savedLoginSignsInAgainAndARefusedOneGoesToLogin() {
        // Marking consent as given skips the dialog, so MainActivity signs in straight away with
        // the saved account and password.
        SPUtils.getInstance().put("isNeedShowUserAuthorization", "userAuthorization");
        SharedStorage.sharedSave("13800000002", app(), "username");
        SharedStorage.sharedSave("654321", app(), "password");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sign-in reply comes back asynchronously, so the test waits for MainActivity to
        // finish before reading the intent it started.
        waitUntil(main::isFinishing);
        assertStarted(OAActivity.class);
        // The token saved under 'tokens' is the one in the backend record for that account.
        assertEquals("TK0002", SharedStorage.sharedRead(app(), "tokens"));

        // Only the password changes, so the same account is refused and MainActivity goes to
        // LoginActivity, showing the server's message.
        SharedStorage.sharedSave("000000", app(), "password");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(again::isFinishing);
        assertStarted(LoginActivity.class);
        assertEquals("密码错误", toast());

        // a saved password with & and + signs in as it was typed
        backend.data().user("2").addProperty("password", "65&43+21");
        SharedStorage.sharedSave("65&43+21", app(), "password");
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(third::isFinishing);
        assertStarted(OAActivity.class);
    }

    // A3 (the happy path is StartTest's)
    @Test
    public void loginRefusesAWrongPasswordTogglesItAndLinksOn() {
        LoginActivity login = start(LoginActivity.class, null);
        // The test clicks first with an empty form, then with only the account; assertNull shows
        // neither case produced a toast.
        click(login, R.id.tv_login);
        type(login, R.id.et_user, "13800000001");
        click(login, R.id.tv_login);
        assertNull(toast());
        type(login, R.id.et_pw, "000000");
        click(login, R.id.tv_login);
        // The refusal arrives asynchronously, so waitForToast polls instead of reading the latest
        // toast at once.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());

        EditText pw = login.findViewById(R.id.et_pw);
        // Each tap on the eye toggles the mode: the first shows the password as plain text, and
        // the second masks it again.
        for (Class<?> shown : new Class<?>[] {HideReturnsTransformationMethod.class, PasswordTransformationMethod.class}) {
            click(login, R.id.tv_showpw);
            assertEquals(shown, pw.getTransformationMethod().getClass());
        }

        click(login, R.id.tv_findpw);
        assertStarted(FindPWActivity.class);
        click(login, R.id.tv_rigister);
        assertStarted(RegisterActivity.class);

        // The backend password now contains & and +, so login succeeds and LoginActivity finishes
        // only if the typed value reaches the server unchanged.
        backend.data().user("1").addProperty("password", "12&34+56");
        type(login, R.id.et_pw, "12&34+56");
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
    }

    // A4
    @Test
    public void registerWithCodeAndProfession() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_rigister);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.et_phone, "13800000009");
        click(reg, R.id.tv_code);
        // The countdown text shows the code request was answered; the code itself is read from the
        // backend's smsCodes map.
        waitUntil(() -> text(reg, R.id.tv_code).equals("重新发送(60秒)"));
        String code = str(backend.data().map("smsCodes"), "13800000009");

        // These clicks show the check order: a 5-character password is rejected before the bad
        // code, and an empty phone is rejected before the still-bad code.
        type(reg, R.id.et_iscode, "x");
        type(reg, R.id.et_password, "12345");
        click(reg, R.id.tv_rbutton);
        assertEquals("密码长度必须大于等于6位", toast());
        type(reg, R.id.et_password, "123456");
        click(reg, R.id.tv_rbutton);
        assertEquals("请输入正确的验证码", toast());
        type(reg, R.id.et_phone, "");
        click(reg, R.id.tv_rbutton);
        assertEquals("请输入手机号码", toast());
        type(reg, R.id.et_phone, "13800000009");
        type(reg, R.id.et_iscode, code);
        click(reg, R.id.tv_rbutton);

        YGRegisterActivity yg = next(reg, YGRegisterActivity.class);
        settle();
        // Typing and then clearing the name checks that an emptied field counts as empty.
        type(yg, R.id.et_yname, "孙");
        type(yg, R.id.et_yname, "");
        click(yg, R.id.tv_yok);
        assertEquals("请输入姓名", toast());
        type(yg, R.id.et_yname, "孙丽");
        click(yg, R.id.tv_yok);
        assertEquals("请选择职业类型", toast());
        click(yg, R.id.tv_select_name);
        // Confirming the picker as it opens fills in 工长.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("工长", text(yg, R.id.tv_select_name));
        click(yg, R.id.tv_yok);
        waitUntil(yg::isFinishing);
        JsonObject user = backend.data().userByAccount("13800000009");
        // Name and profession are joined so that one assertion checks both saved fields.
        assertEquals("孙丽工长", str(user, "name") + str(user, "profession"));
        // Finishing the profile step also finishes the registration screen beneath it.
        assertTrue(reg.isFinishing());
    }

    // A5
    @Test
    public void companyRegistrationAsksEachFieldThenGoesToLogin() {
        // The account and password come in as extras, since this form asks only for name, company
        // and phone.
        Intent intent = new Intent();
        intent.putExtra("user", "13900000008");
        intent.putExtra("pw", "abcdef");
        QYRegisterActivity qy = start(QYRegisterActivity.class, intent);
        int[] fields = {R.id.et_qname, R.id.et_qfrimname, R.id.et_phone};
        String[] values = {"周杰", "好家&装饰", "075512345678"};
        String[] messages = {"请输入姓名", "请输入家装公司名称名", "请输入公司电话"};
        for (int i = 0; i < 3; i++) {
            type(qy, fields[i], values[i]);
        }
        // Each pass empties one field while the other two stay filled, checks that field's own
        // message, then restores it, tying each message to its field.
        for (int i = 0; i < 3; i++) {
            type(qy, fields[i], "");
            click(qy, R.id.tv_qok);
            assertEquals(messages[i], toast());
            type(qy, fields[i], values[i]);
        }
        click(qy, R.id.tv_qok);
        waitUntil(qy::isFinishing);
        // The & in the company name has to reach the backend unchanged.
        assertEquals("好家&装饰", str(backend.data().userByAccount("13900000008"), "bname"));
        // A successful submit starts LaterLoginService and goes to LoginActivity.
        assertEquals(LaterLoginService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertStarted(LoginActivity.class);
    }

    // A6
    @Test
    public void resetPasswordWithTheCode() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_findpw);
        FindPWActivity find = next(login, FindPWActivity.class);
        type(find, R.id.et_fphone, "13800000002");
        click(find, R.id.tv_fcode);
        waitUntil(() -> text(find, R.id.tv_fcode).startsWith("重新发送"));
        type(find, R.id.et_fcode, str(backend.data().map("smsCodes"), "13800000002"));
        type(find, R.id.et_stpw, "ab&c+123");

        int[] fields = {R.id.et_fphone, R.id.et_fcode, R.id.et_stpw};
        String[] messages = {"该账号未注册", "请输入验证码", "请输入密码"};
        // The phone field gets the partial number 1380000, which yields the not-registered
        // message; the other two fields are emptied instead. Each field's value is kept and put
        // back after its pass.
        for (int i = 0; i < 3; i++) {
            String kept = text(find, fields[i]);
            type(find, fields[i], i == 0 ? "1380000" : "");
            click(find, R.id.tv_fok);
            assertEquals(messages[i], toast());
            type(find, fields[i], kept);
        }
        click(find, R.id.tv_fok);
        waitUntil(find::isFinishing);
        // The new password, with its & and +, has to be stored unchanged.
        assertEquals("ab&c+123", field("2", "password"));
    }

    // A7
    @Test
    public void accountInfoEditsNameAndSexAndReloads() {
        signIn("1");
        OAActivity oa = accountTab();
        click(oa, R.id.my_person_info_layout);
        AccountInfoActivity info = next(oa, AccountInfoActivity.class);
        // The profile loads asynchronously; the name appearing marks the load as done.
        waitUntil(() -> text(info, R.id.txt_name).equals("张伟"));
        assertEquals("13800000001", text(info, R.id.txt_account));
        assertEquals("男", text(info, R.id.txt_sex));

        click(info, R.id.rl_name);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.et_upname)).setText("张三&Co");
        name.findViewById(R.id.tv_request).performClick();
        // The test first waits for the backend to hold the new name, then runs AsynServer so the
        // open screen reloads and shows it.
        waitUntil(() -> "张三&Co".equals(field("1", "name")));
        runService(AsynServer.class);
        waitUntil(() -> text(info, R.id.txt_name).equals("张三&Co"));

        click(info, R.id.rl_sex);
        // Choosing the 女 row stores 'w', and the screen shows 女 again after the reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_w).performClick();
        waitUntil(() -> "w".equals(field("1", "sex")));
        runService(AsynServer.class);
        waitUntil(() -> text(info, R.id.txt_sex).equals("女"));

        // a closed screen takes the reload broadcast no more
        int open = shadowOf(app()).getReceiversForIntent(new Intent(AsynServer.ASYN)).size();
        Robolectric.buildActivity(AccountInfoActivity.class).setup().pause().stop().destroy();
        assertEquals(open, shadowOf(app()).getReceiversForIntent(new Intent(AsynServer.ASYN)).size());
    }

    // A7: the activity-style dialogs, started directly
    @Test
    public void activityStyleDialogsEditPhoneAndSex() {
        signIn("2");
        // UP_TYPE is static and chooses what UpdatanameDialog edits: 2 the phone, saved as 'tel',
        // and 1 the name, so it is set before each start.
        WorkerConstant.UP_TYPE = 2;
        UpdatanameDialog phone = start(UpdatanameDialog.class, null);
        assertEquals("请输入新的联系电话...", text(phone, R.id.tv_title));
        type(phone, R.id.et_upname, "13700000002");
        click(phone, R.id.tv_request);
        waitUntil(phone::isFinishing);
        // The phone dialog finishes with result code 1 after saving.
        assertEquals(1, shadowOf(phone).getResultCode());
        assertEquals("13700000002", field("2", "tel"));
        WorkerConstant.UP_TYPE = 1;
        UpdatanameDialog name = start(UpdatanameDialog.class, null);
        type(name, R.id.et_upname, "李娜&Co");
        click(name, R.id.tv_request);
        waitUntil(name::isFinishing);
        assertEquals("李娜&Co", field("2", "name"));

        UpdataSexDialog sex = start(UpdataSexDialog.class, null);
        click(sex, R.id.rl_m);
        waitUntil(sex::isFinishing);
        assertEquals("m", field("2", "sex"));
    }

    // A8
    @Test
    public void colleagueProfileShowsQrDialsAndChats() {
        signIn("1");
        Intent intent = new Intent();
        intent.putExtra("id", "2");
        // Removing sex checks that the profile still loads when the record lacks that field.
        backend.data().user("2").remove("sex");
        UserInfoActivity profile;
        synchronized (backend) { // holds the profile's answer: send message is tapped before it comes
            profile = start(UserInfoActivity.class, intent);
            click(profile, R.id.txt_sendMes);
        }
        // Tapping send message before the profile answer arrives starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The profile request is logged under tag 'xue', with the token masked as *** and the id
        // as passed.
        assertTrue(ShadowLog.getLogsForTag("xue").stream().anyMatch(l -> l.msg.endsWith("?tk=***&id=2")));
        waitUntil(() -> text(profile, R.id.txt_name).equals("李娜"));
        assertEquals("13800000002", text(profile, R.id.txt_phone));
        assertEquals("DD0002", text(profile, R.id.txt_yqm));
        assertNotNull(((ImageView) profile.findViewById(R.id.image_zcode)).getDrawable());

        click(profile, R.id.txt_plPhone);
        // Dialing starts an intent carrying the tel: URI of the phone shown.
        assertEquals("tel:13800000002", shadowOf(app()).getNextStartedActivity().getDataString());
        click(profile, R.id.txt_sendMes);
        Intent chat = shadowOf(app()).getNextStartedActivity();
        // Once the profile is loaded, send message opens a private conversation whose targetId is
        // the profile's id, 2.
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
    }

    // A9
    @Test
    public void settingsClearCacheOpenPagesAndLogOut() throws Exception {
        signIn("1");
        OAActivity oa = accountTab();
        // 1 MB in the app's cache and 0.5 MB in a folder of its external cache, on storage that is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File inner = new File(app().getCacheDir(), "a.bin");
        File outer = new File(app().getExternalCacheDir(), "http/b.bin");
        outer.getParentFile().mkdirs();
        Files.write(inner.toPath(), new byte[1024 * 1024]);
        Files.write(outer.toPath(), new byte[512 * 1024]);
        click(oa, R.id.my_setting_layout);
        NewMySettingActivity settings = next(oa, NewMySettingActivity.class);
        // 1 MB plus 0.5 MB is 1536 KB, shown as 1.5MB; after clearing, the size reads 0K, and both
        // files are gone, including the one in a subfolder.
        assertEquals("1.5MB", text(settings, R.id.show_cache));
        click(settings, R.id.Clear_Cache_Layout);
        assertEquals("缓存已清理", toast());
        assertEquals("0K", text(settings, R.id.show_cache));
        assertFalse(inner.exists() || outer.exists());
        // Rows and pages are paired by index: each row must start the page at the same position.
        int[] rows = {R.id.Modify_Login_Password_Layout, R.id.Trading_Password_Layout, R.id.rl_yinsi, R.id.rl_address};
        Class<?>[] pages = {FindPWActivity.class, NewMyTradingPasswordActivity.class, DDMH5Activity.class,
                AddressManagementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertStarted(pages[i]);
        }

        // with the server out of reach, logging out says it failed and keeps the saved login
        String clearUser = Connector.CLEARUSER;
        // Port 1 on loopback refuses the connection, so the logout request fails; the static URL
        // is put back in finally so later requests reach the backend again.
        Connector.CLEARUSER = "http://127.0.0.1:1/app/clearUser.html?tk=";
        try {
            click(settings, R.id.Exit_login);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_request).performClick();
            waitForToast("退出失败");
        } finally {
            Connector.CLEARUSER = clearUser;
        }
        // A failed logout keeps the saved account.
        assertEquals("13800000001", SharedStorage.sharedRead(app(), "username"));

        click(settings, R.id.Exit_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_request).performClick();
        // A successful logout empties the saved account and password, clears the backend token and
        // returns to LoginActivity.
        waitUntil(() -> "".equals(SharedStorage.sharedRead(app(), "username")));
        assertEquals("", field("1", "token"));
        assertEquals("", SharedStorage.sharedRead(app(), "password"));
        assertStarted(LoginActivity.class);
    }

    // A10
    @Test
    public void mainScreenTabsBadgePushTokenUpdateAndBackTwice() {
        signIn("1");
        // Raising the backend's first version entry to 2.0 makes OAActivity offer an update.
        backend.data().list("versions").get(0).getAsJsonObject().addProperty("version", "2.0");
        // The shadow package manager reports that package installs may be requested.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        OAActivity oa = start(OAActivity.class, null);
        Dialog[] offer = new Dialog[1];
        // Polls the shown dialogs for one whose message mentions 新版本 2.0; the one-element array
        // lets the lambda hand the match out.
        waitUntil(() -> (offer[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(android.R.id.message) instanceof TextView
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("新版本 2.0"))
                .findFirst().orElse(null)) != null);
        ((AlertDialog) offer[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // Started intents are taken until an ACTION_VIEW one appears, which skips any other starts
        // queued before it.
        waitUntil(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The downloaded APK is handed over as a content URI under the app's fileprovider
        // authority.
        assertEquals("content://com.example.dudumall.fileprovider/download/dudumall.apk", install[0].getDataString());
        // The unread badge is looked up in the parent of the tab bar.
        View badge = ((View) oa.findViewById(R.id.radioGroup).getParent()).findViewById(R.id.message_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The push token is stored on the backend user as '1'.
        waitUntil(() -> "1".equals(field("1", "pushToken")));
        ViewPager pages = oa.findViewById(R.id.bbm_viewpage);
        int[] tabs = {R.id.radio_custom, R.id.radio_make_money, R.id.radio_practice, R.id.radio_my, R.id.radio_home};
        for (int i = 0; i < tabs.length; i++) {
            click(oa, tabs[i]);
            // Tab i shows page (i + 1) % 5: custom is 1, make money 2, practice 3, my 4, and home
            // wraps to 0.
            assertEquals((i + 1) % 5, pages.getCurrentItem());
        }

        // The first back press only warns with a toast; the second one finishes the screen.
        oa.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        assertFalse(oa.isFinishing());
        oa.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(oa.isFinishing());
    }

    /**
     * Builds a notification-opened broadcast for this package whose extras are a JSON string
     * nesting key and type under android.extras.
     */
    private static Intent jpushOpened(String key, String type) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"android\":{\"extras\":{\"key\":\"" + key + "\",\"type\":\"" + type + "\"}}}");
    }

    /** Delivers the broadcast and returns the activity intent its receiver started. */
    private static Intent deliver(Intent broadcast) {
        // Idling the main looper runs the receiver before the started activity is read.
        app().sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", started);
        return started;
    }

    // A11
    @Test
    public void openedPushesLeadToTheirScreens() {
        signIn("1");
        Intent open = deliver(jpushOpened("knowledge", ""));
        // A knowledge push reopens OAActivity with the extras passed on; that screen lands on the
        // home tab and starts nothing further.
        assertEquals(OAActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(JPushInterface.EXTRA_EXTRA).contains("knowledge"));
        ActivityController<OAActivity> oa = Robolectric.buildActivity(OAActivity.class, open).setup();
        assertTrue(((RadioButton) oa.get().findViewById(R.id.radio_home)).isChecked());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // newIntent hands each routed intent to the open screen: notice, trade and cashinfo pushes
        // each start their own screen, and knowledge moves the pager to page 0.
        oa.newIntent(deliver(jpushOpened("notice", "")));
        assertStarted(MyNoticeActivity.class);
        oa.newIntent(deliver(jpushOpened("message", "trade")));
        assertStarted(MyOrderActivity.class);
        oa.newIntent(deliver(jpushOpened("message", "cashinfo")));
        assertStarted(NewMyBillingStatementActivity.class);
        oa.newIntent(deliver(jpushOpened("knowledge", "")));
        assertEquals(0, ((ViewPager) oa.get().findViewById(R.id.bbm_viewpage)).getCurrentItem());
        // a push without custom fields opens the customer tab as any new intent does
        oa.newIntent(deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .addCategory(app().getPackageName()).putExtra("cn.jpush.android.ALERT", "新通知")));
        // With no custom extras, the pager goes to page 1, the customer tab.
        assertEquals(1, ((ViewPager) oa.get().findViewById(R.id.bbm_viewpage)).getCurrentItem());

        // A clicked chat push starts an intent that the package manager resolves to
        // NewMyMessageActivity.
        Intent list = deliver(new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(app().getPackageName()));
        assertEquals(NewMyMessageActivity.class.getName(),
                app().getPackageManager().resolveActivity(list, 0).activityInfo.name);
    }

    // A12
    @Test
    public void zteBadgerSendsTheCountToItsLauncher() throws Exception {
        // Sends a count of 7 through the badger, then checks the last broadcast for the action,
        // package, launcher class and count extras, with the keys as the code spells them.
        new ZTEHomeBadger().executeBadge(app(), new ComponentName(app(), MainActivity.class), 7);
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("com.zte.mifavor.launcher", badge.getAction());
        assertEquals(app().getPackageName(), badge.getStringExtra("pakeageName"));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("className"));
        assertEquals(7, badge.getIntExtra("count", 0));
    }
}
