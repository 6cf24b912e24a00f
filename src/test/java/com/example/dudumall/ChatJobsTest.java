package com.example.dudumall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dudumall.constans.WorkerConstant;

import com.example.dudumall.ui.ConversationActivity;
import com.example.dudumall.ui.CreateDiscussionChatActivity;
import com.example.dudumall.ui.DiscussionChatSettingActivity;
import com.example.dudumall.ui.LoginActivity;
import com.example.dudumall.ui.NewMyMessageActivity;
import com.example.dudumall.ui.SubConversationListActivtiy;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.SharedStorage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

public class ChatJobsTest extends AppTest {

    /** Each test starts the app afresh: the chat lists shared between screens start empty. */
    @Before
    public void freshChatState() {
        // These static fields outlive a test in the same JVM, so each is set to the state the
        // tests expect at start: both lists empty and ISCREATE true.
        WorkerConstant.INFOLIST.clear();
        WorkerConstant.IDLIST.clear();
        WorkerConstant.ISCREATE = true;
        // Drops any user info provider that an earlier test's screens registered with the static
        // RongIM.
        RongIM.setUserInfoProvider(null, false);
    }

    @Test
    public void conversationListsShowTheChatsAndOpenThem() {
        // The discussion is created first, so the conversation list has a row titled with its name
        // to find and tap.
        createDiscussion("I1群", "李娜");
        NewMyMessageActivity list = start(NewMyMessageActivity.class, rong("conversationlist"));
        ListView rows = list.findViewById(android.R.id.list);
        // rowOf returns an adapter position, and getChildAt uses the same index as a child index;
        // the two match only while the list is not scrolled.
        int at = rowOf(rows, "I1群");
        rows.performItemClick(rows.getChildAt(at), at, at);
        ConversationActivity chat = startRong(list, ConversationActivity.class);
        assertEquals("I1群", text(chat, R.id.tv_title));

        // rowOf throws an AssertionError when no row matches, so this line is itself the check
        // that the discussion-filtered list holds the group.
        SubConversationListActivtiy sub = start(SubConversationListActivtiy.class, rong("subconversationlist?type=discussion"));
        rowOf((ListView) sub.findViewById(android.R.id.list), "I1群");
    }

    @Test
    public void chatOpensDiscussionSettingsOnlyForACreatedDiscussion() {
        ConversationActivity chat = createDiscussion("I2群", "李娜");
        // The discussion id is read from the targetId query parameter of the conversation URI that
        // createDiscussion opened.
        String id = chat.getIntent().getData().getQueryParameter("targetId");
        click(chat, R.id.tv_infomanager);
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(DiscussionChatSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(id, settings.getStringExtra("DiscussionId"));
        // The creator is the logged-in user "1", and the member list is the creator followed by
        // the one ticked contact, id "2".
        assertEquals("1", settings.getStringExtra("creatorId"));
        assertEquals(Arrays.asList("1", "2"), settings.getStringArrayListExtra("tlzList"));

        // A private conversation hides the settings button. A discussion URI without a targetId
        // keeps the button, but tapping it only shows a toast.
        ConversationActivity single = start(ConversationActivity.class, rong("conversation/private?targetId=2&title=李娜"));
        assertEquals(View.GONE, single.findViewById(R.id.tv_infomanager).getVisibility());
        ConversationActivity unborn = start(ConversationActivity.class, rong("conversation/discussion?title=新群"));
        click(unborn, R.id.tv_infomanager);
        assertEquals("讨论组尚未创建成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createDiscussionThenChangeItsMembers() {
        ConversationActivity chat = createDiscussion("装修群", "李娜", "赵敏");
        assertEquals("装修群", text(chat, R.id.tv_title));
        String id = chat.getIntent().getData().getQueryParameter("targetId");
        assertEquals("装修群", discussion(id).getName());
        // The member ids run creator first ("1"), then the two ticked contacts ("2", "4").
        assertEquals(Arrays.asList("1", "2", "4"), discussion(id).getMemberIdList());

        DiscussionChatSettingActivity settings = settings(chat);
        click(settings, R.id.ll_manager);
        CreateDiscussionChatActivity pick = next(settings, CreateDiscussionChatActivity.class);
        ExpandableListView tree = pick.findViewById(R.id.el_createlist);
        waitUntil(() -> tree.getExpandableListAdapter() != null);
        // the first group, the department's own members, has no header row
        assertFalse(tree.getChildAt(0).findViewById(R.id.tv_groupname).isShown());
        // The picker reopened from settings starts with the current members. Ticking an existing
        // member removes them and ticking a new contact adds them, so the ids go from 1,2,4 to
        // 1,4,5.
        tick(pick, "李娜");
        tick(pick, "陈刚");
        // Changing members needs no name dialog, unlike creation: the create button alone updates
        // the discussion and finishes the picker.
        click(pick, R.id.tv_create);
        assertEquals(Arrays.asList("1", "4", "5"), discussion(id).getMemberIdList());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void discussionSettingsShowMembersMuteRenameAndDissolve() throws Exception {
        ConversationActivity chat = createDiscussion("I4群", "李娜", "赵敏");
        String id = chat.getIntent().getData().getQueryParameter("targetId");
        DiscussionChatSettingActivity settings = settings(chat);
        // "(3)" counts the creator plus the two ticked contacts. The grid's names are compared as
        // a set because their order is not asserted.
        assertEquals("(3)", text(settings, R.id.tv_usernum));
        GridView grid = settings.findViewById(R.id.gv_user);
        assertEquals(new HashSet<>(Arrays.asList("张伟", "李娜", "赵敏")),
                new HashSet<>(Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1), grid.getAdapter().getItem(2))));

        click(settings, R.id.tb_button);
        // the stand-in keeps each conversation's status under "<type>/<target id>"
        Map<?, ?> statuses = (Map<?, ?>) field(RongIM.class, "notificationStatus").get(RongIM.getInstance());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, statuses.get("discussion/" + id));

        click(settings, R.id.tv_updcname);
        // Renaming goes through the same name dialog as creation, so the nameDialog helper serves
        // both.
        nameDialog("新名字");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", discussion(id).getName());

        click(settings, R.id.bt_delgroup);
        // discussion() returns null both when the discussion is gone and when RongIM reports an
        // error, so this assertion cannot tell those cases apart.
        assertNull(discussion(id));
        assertNull(RongIM.getInstance().getConversation(Conversation.ConversationType.DISCUSSION, id));
        assertTrue(settings.isFinishing());
    }

    // ---------- helpers ----------

    /** Logs in user 1 at the login screen, then opens the conversation list as the chat push does. */
    private static NewMyMessageActivity messages() {
        LoginActivity login = logIn();
        // logIn only taps the login button, and the token is stored after the answer is handled.
        // Waiting for a non-empty token means the conversation list opens signed in.
        waitUntil(() -> !"".equals(SharedStorage.sharedRead(login, "tokens")));
        return start(NewMyMessageActivity.class, rong("conversationlist"));
    }

    /** Add on the list, tick the named contacts, name the discussion; returns the chat it opens. */
    private static ConversationActivity createDiscussion(String name, String... members) {
        NewMyMessageActivity list = messages();
        click(list, R.id.iv_add);
        CreateDiscussionChatActivity pick = next(list, CreateDiscussionChatActivity.class);
        ExpandableListView tree = pick.findViewById(R.id.el_createlist);
        waitUntil(() -> tree.getExpandableListAdapter() != null);
        for (String member : members) {
            tick(pick, member);
        }
        click(pick, R.id.tv_create);
        nameDialog(name);
        // runService asserts that AsynServer was the service started last, then runs its
        // handleIntent on the test thread before the picker is expected to finish.
        runService(AsynServer.class);
        waitUntil(pick::isFinishing);
        return startRong(pick, ConversationActivity.class);
    }

    /** Types the name in the SetGroupNameDialog shown last and confirms it. */
    private static void nameDialog(String name) {
        // The name dialog must be the latest dialog shown. Idling the main looper after confirming
        // runs the work that the confirm posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_groupname)).setText(name);
        dialog.findViewById(R.id.tv_grouprequest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat's settings button; waits until the members' names fill the grid. */
    private static DiscussionChatSettingActivity settings(ConversationActivity chat) {
        click(chat, R.id.tv_infomanager);
        DiscussionChatSettingActivity settings = next(chat, DiscussionChatSettingActivity.class);
        waitUntil(() -> ((GridView) settings.findViewById(R.id.gv_user)).getAdapter() != null);
        return settings;
    }

    private static Intent rong(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.example.dudumall/" + path));
    }

    /** The row of the list showing the given title. */
    private static int rowOf(ListView rows, String title) {
        // Adapter items are compared to the title with equals, so they must be the title strings
        // themselves. The first match wins.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(rows.getAdapter().getItem(i))) return i;
        }
        throw new AssertionError("no row " + title);
    }

    /** Expands the contacts groups as needed and ticks the row of the given name. */
    private static void tick(Activity a, String name) {
        ExpandableListView tree = a.findViewById(R.id.el_createlist);
        // Groups 0, 1, 2 and onward are expanded in turn until the name is found. find skips views
        // that are not VISIBLE, so the rows of collapsed groups do not count.
        for (int g = 0; find(a.getWindow().getDecorView(), TextView.class, name) == null; g++) {
            tree.expandGroup(g);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = find(a.getWindow().getDecorView(), TextView.class, name);
        // The loop climbs from the name's TextView up to the row container, linear_list, so that
        // the row's own checkbox is clicked.
        while (row.getId() != R.id.linear_list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_checkin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the rong:// intent the app asked for last resolves to. */
    private static <T extends Activity> T startRong(Activity from, Class<T> cls) {
        // Unlike next, this takes the next started intent as it comes, without skipping permission
        // requests, and fails with the URI in the message when the scheme is not rong.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getData().toString(), intent.getData().getScheme().equals("rong"));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Discussion discussion(String id) {
        final Discussion[] out = new Discussion[1];
        // The result is returned as soon as getDiscussion returns, so onSuccess must run inside
        // that call for a Discussion to come back.
        RongIM.getInstance().getDiscussion(id, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion d) {
                out[0] = d;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        return out[0];
    }
}
