package com.calratec.hshc.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.mine.LoginActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.user.RoleManager;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import backend.Backend;
import backend.Call;
import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Runs the app under Robolectric against the backend stand-in, started once before the app's
 * classes read its address. Each test starts from a fresh process and the seeded backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Backend backend = Backend.start();

    static {
        System.setProperty("sales.api.base", backend.baseUrl());
    }

    @Before
    public void freshProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend.reset();
        Realm.getDefaultInstance().delete(RealmObject.class);
        LoginManager.insertHomeFunctions();
        LoginManager.insertUserRoles();
        RoleManager.currentRoleCategory = 99;
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife turns clicks back on from a task posted after each click; a test may end first.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // The router keeps the first Application of the JVM; point it at this test's one.
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        setStatic(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext", app);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (replies arrive on it
     * from RxJava).
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, plain or in the app's own toast layout. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(com.selvenor.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** One value read from each request to the path, which the stand-in then answers as before. */
    protected static <T> List<T> recordRequests(String path, Function<Call, T> value) {
        List<T> sent = new ArrayList<>();
        Backend.Handler handler = backend.handler(path);
        backend.on(path, c -> {
            sent.add(value.apply(c));
            return handler.handle(c);
        });
        return sent;
    }

    /** The next screen of this app that it starts (system intents skipped), built and shown as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            found[0] = shadowOf(from).getNextStartedActivity();
            return found[0] != null && found[0].getComponent() != null;
        });
        if (!expected.getName().equals(found[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + found[0]);
        }
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    /** Logs in through the Login screen and returns the Main screen it opens. */
    protected static MainActivity loginAs(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, account);
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_in);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
