package com.jalrano.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.ui.WebFragment;
import com.jalrano.browser.view.ToastWindow;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the job tests share: starting the app as Android does and waiting for work that the app
 * sends to background threads.
 */
public final class AppTest {

    private AppTest() {
    }

    public static ActivityController<BrowserActivity> start() {
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(ToastWindow.class, "instance");
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Clears a singleton, so each test starts with its own as a new process would: the event bus
     * without the subscribers and sticky events of earlier tests, the toast without their window.
     */
    private static void clearStatic(Class<?> type, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static WebFragment web(BrowserActivity activity) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment) {
                return (WebFragment) fragment;
            }
        }
        throw new AssertionError("no web fragment");
    }

    public static BrowserView tab(BrowserActivity activity) {
        return web(activity).getTabManager().getCurrentTab();
    }

    /** Runs what is posted to the main looper, delayed posts included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Idles the main looper until the condition holds (work on background threads), or fails. */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(20);
                idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
