package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2349120.view.ActionView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FormTest {
    static int users;

    /** Logs a new user in, as registration would. */
    static stubserver.Site.User login() throws Exception {
        stubserver.Site.User user = TestServer.start().site().register("form" + (++users) + System.nanoTime(), "pw");
        AppConfig.loginStr = user.loginStr;
        return user;
    }

    /** Runs the main looper, letting time pass, until the condition holds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts BaseActivity from the intent the dispatcher builds for the item. */
    static BaseActivity open(ActionItem item) {
        Application app = RuntimeEnvironment.getApplication();
        ActionDispatcher.runActionFromContext(app, item, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, started).setup().get();
    }

    static ArrayList<View> views(View root, Class<?> type, ArrayList<View> out) {
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    static View find(View root, Class<?> type, String text) {
        for (View v : views(root, type, new ArrayList<View>())) {
            if (text == null || ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    static ActionItem board() {
        ActionItem item = new ActionItem();
        item.type = 10;
        item.zid = 1;
        item.actionId = 21;
        item.sourceId = "board";
        item.title = "留言板";
        return item;
    }

    static ActionView form(BaseActivity a) throws Exception {
        final ActionView form = (ActionView) a.contentLayout.getChildAt(0);
        assertTrue(await(() -> ActionView.isWaitingForResult(form) && ActionView.getFieldViews(form).size() > 0));
        return form;
    }

    static String alertMessage() throws Exception {
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void formShowsFieldsAndButtons() throws Exception {
        login();
        BaseActivity a = open(board());
        ActionView form = form(a);
        assertEquals(9, ActionView.getFieldViews(form).size());
        assertEquals("留言板", a.getTitle().toString());
        find(form, TextView.class, "涉及方面");
        find(form, Button.class, "提交");
        find(form, Button.class, "提交并回首页");
        find(form, Button.class, "提交并查看");
    }

    @Test
    public void submitSendsWhatWasFilledAndCloses() throws Exception {
        login();
        BaseActivity a = open(board());
        ActionView form = form(a);
        ArrayList<View> edits = views(form, EditText.class, new ArrayList<View>());
        ((EditText) edits.get(0)).setText("张三");
        ((EditText) edits.get(1)).setText("送货很快");
        find(form, CheckBox.class, "商品").performClick();
        find(form, CheckBox.class, "服务").performClick();
        find(form, CheckBox.class, "电话").performClick();
        ArrayList<View> spinners = views(form, Spinner.class, new ArrayList<View>());
        final Spinner city = (Spinner) spinners.get(1);
        ((Spinner) spinners.get(0)).setSelection(1);
        assertTrue(await(() -> city.getAdapter() != null && "杭州".equals(city.getAdapter().getItem(0))));
        find(form, Button.class, "提交").performClick();
        String message = alertMessage();
        assertTrue(message, message.startsWith("已收到张三的留言（4字），涉及：商品、服务，回复方式：电话，地区：浙江 杭州"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(await(a::isFinishing));
    }
}
