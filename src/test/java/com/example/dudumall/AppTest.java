package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.dialog.DataProgressDialog;
import com.example.dudumall.ui.LoginActivity;
import com.example.dudumall.ui.OAActivity;
import com.example.dudumall.utils.SharedStorage;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yolanda.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;
import backend.Data;

/**
 * Base of the jobs' tests: the backend stand-in runs on 127.0.0.1 (its start points the app's Connector
 * at it) and each test starts from the stand-in's data file. Below: the helpers the jobs' tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer backend = BackendServer.start();

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /** Runs the main looper until the condition holds (answers arrive from the network threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(final String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts, as Android would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // a permission request (no component) is not a screen of the app, which may start only
        // when an answer comes
        waitUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(from).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        Intent intent = started[0];
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Drags the list up past its end as a finger would, too slowly to fling, and lets go: a list
     * that loads more at its end does so then.
     */
    protected static void dragToEnd(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 1;
        float[] ys = {y, y - 50, y - 5000, y - 5000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 100000L, actions[i], x, ys[i], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Runs the IntentService that the app started last, as Android would. */
    protected static void runService(Class<? extends IntentService> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(cls, intent).create().handleIntent();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        tap(view);
    }

    /**
     * Each test starts as a new process would: SPUtils keeps the preferences of the application it
     * first saw, and the event bus is one static object whose subscribers (the screens of earlier
     * tests, never destroyed) would still take each post. ButterKnife's click listeners ignore
     * clicks until a runnable that each click posts has run, which a test that ends first drops.
     */
    @Before
    public void freshStatics() throws Exception {
        field(com.example.dudumall.utils.SPUtils.class, "sInstance").set(null, null);
        field(org.simple.eventbus.EventBus.class, "sDefault").set(null, null);
        field(butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    /**
     * App.initTbs's SDK commits its settings on its own thread, holding its lock. A commit still
     * waiting for its write when Robolectric resets between tests has lost the write and waits for
     * good, and the next test's App.initTbs waits for that lock: each test lets that thread finish.
     */
    @After
    public void tbsThreadIdle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("TbsHandlerThread".equals(looper.getThread().getName())) {
                shadowOf(looper).idle();
            }
        }
    }

    /** The named field of the class, opened for the tests to read or set. */
    protected static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Leaves the user of the tk signed in, as a login stores it (tokens, id). */
    protected static void signInAs(String tokens, String id) {
        SharedStorage.sharedSave(tokens, RuntimeEnvironment.getApplication(), "tokens");
        SharedStorage.sharedSave(id, RuntimeEnvironment.getApplication(), "id");
    }

    /**
     * The row view at the adapter position. A row not laid out, or a list with changes not laid out
     * yet, is scrolled to and laid out at once, at the list's size (1080 x 8000 when it has none yet);
     * the looper does not run, so no answer comes in between.
     */
    protected static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null || list.hasPendingAdapterUpdates()) {
            list.scrollToPosition(position);
            int width = list.getWidth() > 0 ? list.getWidth() : 1080;
            int height = list.getHeight() > 0 ? list.getHeight() : 8000;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Binds the row at from, its image views (ids) showing pictures as a finished load leaves
     * them, to the item at to, as scrolling rebinds a row: none of those views may keep its
     * picture. The row is bound back to from afterwards.
     */
    protected static void rebindLeavesNoPicture(RecyclerView list, int from, int to, int... ids) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, from));
        for (int id : ids) {
            ((ImageView) holder.itemView.findViewById(id)).setImageDrawable(new ColorDrawable(Color.RED));
        }
        list.getAdapter().bindViewHolder(holder, to);
        for (int id : ids) {
            assertNull("a picture is left in " + holder.itemView.getResources().getResourceEntryName(id),
                    ((ImageView) holder.itemView.findViewById(id)).getDrawable());
        }
        list.getAdapter().bindViewHolder(holder, from);
    }

    protected static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** The list under root once it is laid out with the given number of rows (not its empty view). */
    protected static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        waitUntil(() -> adapter.getItemCount() == count && !list.hasPendingAdapterUpdates()
                && adapter.getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW && list.getChildCount() > 0);
        return list;
    }

    protected static RecyclerView rows(Activity activity, int id, int count) {
        return rows(activity.getWindow().getDecorView(), id, count);
    }

    /** The backend's rows of the section that belong to the user. */
    protected static List<JsonObject> rows(String section, String userId) {
        return backend.data().where(section, r -> Data.str(r, "userId").equals(userId));
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text t: the nearest clickable view holding it. */
    protected static void tap(View root, String t) {
        View hit = find(root, TextView.class, t);
        assertNotNull("not shown: " + t, hit);
        while (!hit.isClickable()) hit = (View) hit.getParent();
        tap(hit);
    }

    /** The first shown view of the class (with the text, when given) under v, or null. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View v, Class<V> cls, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (V) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Runs the main looper until every request of the app has been answered and handled (no NoHttp
     * worker busy or about to be, nothing queued, no loading dialog showing).
     */
    protected static void settle() {
        try {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field(RequestQueue.class, "WORKERS").get(null);
            waitUntil(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                // an idle worker waits on the queue; one that has taken a task but not begun it is not active yet
                return pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                        && Thread.getAllStackTraces().keySet().stream()
                                .filter(t -> t.getName().equals("NoHttp-worker"))
                                .allMatch(t -> t.getState() == Thread.State.WAITING)
                        && shadowOf(Looper.getMainLooper()).isIdle()
                        && !(d instanceof DataProgressDialog && d.isShowing());
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity that the given one starts next, once it has asked. */
    protected static String started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Pulls the refresh layout up at the end of its list (R.id.recyclerView): load more. */
    protected static void pullUp(View layout) {
        RecyclerView list = layout.findViewById(R.id.recyclerView);
        row(list, list.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {600, 300, 50, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the screen's refresh layout (smartRefreshLayout or refreshLayout) down: its list starts again. */
    protected static void pullDown(Activity activity) {
        View layout = activity.findViewById(R.id.smartRefreshLayout);
        pullDown(layout != null ? layout : activity.findViewById(R.id.refreshLayout));
    }

    /** Pulls the refresh layout down: its list starts again. */
    protected static void pullDown(View layout) {
        ((SmartRefreshLayout) layout).autoRefresh();
    }

    /**
     * Reloads the screen's list (R.id.recyclerView) as the action does and, before the answer
     * comes, taps the row that was shown first: a row of the old list opens nothing.
     */
    protected static void reloadAndTapOldRow(Activity activity, Runnable reload) {
        View old = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        reload.run();
        tap(old);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // a permission request (no component) is not a screen of the app
        while (started != null && started.getComponent() == null) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNull(started);
    }

    /** Logs in as 张伟 at the login screen; returns that screen. */
    protected static LoginActivity logIn() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_pw, "123456");
        click(login, R.id.tv_login);
        return login;
    }

    /** Logs in as 张伟 at the login screen and opens the account tab of the screen that login starts. */
    protected static OAActivity accountTab() {
        LoginActivity login = logIn();
        OAActivity oa = next(login, OAActivity.class);
        // drops the permission request that OAActivity starts with (started activities are a stack)
        while (shadowOf(oa).getNextStartedActivity() != null) {
        }
        ((RadioGroup) oa.findViewById(R.id.radioGroup)).check(R.id.radio_my);
        waitUntil(() -> oa.findViewById(R.id.my_message_Layout) != null);
        return oa;
    }

    protected static int points(String userId) {
        return Data.num(backend.data().user(userId), "integral");
    }
}
