package com.pelviren.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.pelviren.check.activity.LoginActivity;
import com.pelviren.check.activity.MainActivity;
import com.pelviren.check.entity.MainFunction;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.bertsir.zbar.QrActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import server.StandInServer;

/**
 * Test helper: starts the server stand-in once in-process and points the app at it (before PortUtil
 * is loaded), unless server.url already names a running one; waits for replies by running the main
 * looper, and logs in through LoginActivity.
 */
public final class StandIn {
    public static final StandInServer SERVER;

    static {
        try {
            SERVER = System.getProperty("server.url") != null ? null
                    : new StandInServer(Integer.parseInt(System.getProperty("server.port", "0"))).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (SERVER != null) {
            System.setProperty("server.url", SERVER.url());
        }
    }

    private StandIn() {
    }

    /** Runs the main looper until done holds; fails after thirty seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request is on its way and every reply has been delivered. */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.CLIENT.dispatcher();
        do {
            await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /**
     * Starts a test from the seed: the last test's late replies are delivered first, so that none
     * of their toasts or writes lands in this one.
     */
    public static void reset() throws IOException {
        settle();
        ShadowToast.reset();
        SERVER.reset();
    }

    /** Types into the EditText of that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view of that id, then runs the looper (ButterKnife's click debounce). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of that id and waits for that toast. */
    public static void click(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        awaitToast(toast);
    }

    /** Waits until the latest toast says text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the screen's scan icon and types the code into the scanner stand-in, with no toast shown yet. */
    public static void scan(Activity activity, String code) {
        ShadowToast.reset();
        click(activity, R.id.iv_scan);
        ViewGroup form = (ViewGroup) next(activity, QrActivity.class).<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
    }

    /** Opens the main menu's tile of that name. */
    public static <T extends Activity> T tile(MainActivity main, String name, Class<T> type) {
        GridView grid = main.findViewById(R.id.gv_function);
        await(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MainFunction) grid.getAdapter().getItem(i)).name.equals(name)) {
                grid.performItemClick(null, i, i);
            }
        }
        return next(main, type);
    }

    /** The activity that from started last, created and resumed, with its first loads delivered. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent + ", not " + type.getName());
        }
        T next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return next;
    }

    /**
     * Logs in through LoginActivity with the seed company and gives the main screen. ButterKnife's
     * click debounce is static: a test that ended right after a click left it shut, so it opens first.
     */
    public static MainActivity login(String username, String password) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_company, "PV001");
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        await(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        if (!login.isFinishing()) {
            throw new AssertionError("login refused: " + ShadowToast.getTextOfLatestToast());
        }
        return next(login, MainActivity.class);
    }
}
