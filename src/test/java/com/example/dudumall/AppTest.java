package com.example.dudumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.dudumall.utils.SharedStorage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the jobs' tests: the backend stand-in runs on 127.0.0.1 and the app is pointed at it by the
 * "dudumall.backend" setting before Connector loads; each test starts from the stand-in's data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer backend = BackendServer.start();

    static {
        System.setProperty("dudumall.backend", backend.baseUrl());
    }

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
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The row view at the adapter position, laying the list out when it has not been yet. */
    protected static View itemAt(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
