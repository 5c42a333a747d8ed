/*
 * Drives the registration, login, name change, password change, account menu and user info screens
 * with Robolectric against TestServer. Each test builds an activity, types into boxes and clicks.
 * It then waits with TestServer.waitFor for the background reply to finish the activity or raise a
 * toast. Afterwards it checks both the screen and what the site recorded. Login state lives in the
 * "login" SharedPreferences, which the tests read and write directly.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Site;
import stubserver.SiteServer;

/** The account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Site site;

    /**
     * Takes the site from TestServer.start() before every test, so users the app registers or
     * changes can be read back from it.
     */
    @Before
    public void setUp() throws Exception {
        site = TestServer.start().site();
    }

    /**
     * Finds the box by resource id. A wrong id gives null and a NullPointerException, and a view
     * that is not an EditText gives a ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the box whose hint reads label, as a user reading the screen does. */
    private static void type(Activity a, String label, String text) {
        // Only views the decor view reports as touchable are searched, and the first EditText
        // whose hint equals label wins. String.valueOf turns a missing hint into "null".
        for (android.view.View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText && label.equals(String.valueOf(((EditText) v).getHint()))) {
                ((EditText) v).setText(text);
                return;
            }
        }
        // Without this throw, a renamed hint would leave the box empty, and the test would fail
        // later for an unclear reason.
        throw new AssertionError("no box labelled " + label);
    }

    /**
     * Looks only at the latest toast, and equals gives false when there has been none.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Mode 0 is MODE_PRIVATE; "login" is the file where the tests below expect loginstr and
     * username.
     */
    private static SharedPreferences login(Activity a) {
        return a.getSharedPreferences("login", 0);
    }

    /**
     * Returns right after the click, before the reply; callers must wait themselves.
     */
    private LoginActivity logIn(String user, String password) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_username, user);
        type(a, R.id.login_password, password);
        a.findViewById(R.id.login_submit).performClick();
        return a;
    }

    @Test
    public void registerKeepsPhoneAndMailApartAndRefusesTakenName() throws Exception {
        // Boxes are found by their hint here, so the test also checks the labels the user reads.
        RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(a, "用户名", "reg1");
        type(a, "密码", "pw1");
        type(a, "电子邮箱", "reg1@example.com");
        type(a, "手机号码", "13800000000");
        a.findViewById(R.id.reg_item_button).performClick();
        // The activity finishing is the only success signal on screen; the server's stored record
        // is checked next.
        assertTrue(TestServer.waitFor(a::isFinishing));
        Site.User user = site.byName("reg1");
        // Phone and email must land under their own keys, so swapped fields fail here.
        assertEquals("13800000000", user.data.getString("phone"));
        assertEquals("reg1@example.com", user.data.getString("email"));

        // A second registration with the same name and no email or phone must be refused with a
        // message, and the activity must stay open.
        RegActivity again = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(again, R.id.reg_username, "reg1");
        type(again, R.id.reg_password, "other");
        again.findViewById(R.id.reg_item_button).performClick();
        assertTrue(TestServer.waitFor(() -> toastIs("用户名已被注册")));
        assertFalse(again.isFinishing());

        // whileFailing makes the registration path answer HTTP 500 while the block runs, and the
        // toast must then start with the load-failed text and that status.
        TestServer.whileFailing("/passport/UserReg", () -> {
            // A fresh name, so the refusal comes from the failing path and not from a name clash.
            type(again, R.id.reg_username, "reg2");
            again.findViewById(R.id.reg_item_button).performClick();
            assertTrue(TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("加载失败：HTTP 500")));
        });
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginStoresLoginStringAndWrongPasswordShowsMessage() throws Exception {
        // register creates the account directly on the site, so only the login screen is tested.
        Site.User user = site.register("login1", "secret");
        LoginActivity wrong = logIn("login1", "bad");
        assertTrue(TestServer.waitFor(() -> toastIs("用户名或密码错误")));
        assertFalse(wrong.isFinishing());

        LoginActivity a = logIn("login1", "secret");
        assertTrue(TestServer.waitFor(a::isFinishing));
        // The login string stored locally must equal the one the site issued for this user.
        assertEquals(user.loginStr, login(a).getString("loginstr", ""));
    }

    @Test
    public void changeUserNameNeedsPasswordAndChangedPasswordLogsIn() throws Exception {
        Site.User user = site.register("name1", "pw");
        // Logs in first, so the change screens have a stored login to send.
        LoginActivity first = logIn("name1", "pw");
        assertTrue(TestServer.waitFor(first::isFinishing));

        ChangeUsernameActivity c = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
        // The box with id editOldUserName takes the password, as the wrong and then right password
        // below shows; a wrong one must bring a message and keep the screen open.
        type(c, R.id.editOldUserName, "nope");
        type(c, R.id.editNewUserName, "name2");
        c.findViewById(R.id.editUsernameSubmit).performClick();
        assertTrue(TestServer.waitFor(() -> toastIs("密码错误")));
        assertFalse(c.isFinishing());
        // Only the password is retyped; the new name stays in its box from the first attempt.
        type(c, R.id.editOldUserName, "pw");
        c.findViewById(R.id.editUsernameSubmit).performClick();
        assertTrue(TestServer.waitFor(c::isFinishing));
        // Both the site's user and the local "username" entry must show the new name.
        assertEquals("name2", user.name);
        assertEquals("name2", login(c).getString("username", ""));

        // Keeps the real route, then wraps it so each request's query keys are recorded before it
        // is answered as usual.
        SiteServer.Route edit = TestServer.start().routeFor("/passport/UserPswEdit");
        java.util.Set<String> inUrl = new java.util.HashSet<String>();
        TestServer.start().route("/passport/UserPswEdit", request -> {
            inUrl.addAll(request.query.keySet());
            return edit.answer(request);
        });
        ChangePasswordActivity p = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(p, "原密码", "pw");
        type(p, "新密码", "pw2");
        // finally puts the original route back even when the wait fails, so the wrapper does not
        // outlive this block.
        try {
            p.findViewById(R.id.editPasswordSubmit).performClick();
            assertTrue(TestServer.waitFor(p::isFinishing));
        } finally {
            TestServer.start().route("/passport/UserPswEdit", edit);
        }
        // The login string must travel in the query, and neither password key may appear among the
        // query keys.
        assertTrue(inUrl.contains("LoginStr"));
        assertFalse("passwords stay out of the URL", inUrl.contains("OldPassWord") || inUrl.contains("NewPassWord"));
        // Logging in with the new name and password shows that both changes reached the site.
        LoginActivity again = logIn("name2", "pw2");
        assertTrue(TestServer.waitFor(again::isFinishing));
    }

    @Test
    public void manageAccountOpensItsFourScreens() throws Exception {
        ManageAccountActivity a = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        // Row i must start screens[i]; getShortClassName is relative to the package, hence the
        // leading dots.
        String[] screens = {".ChangeUsernameActivity", ".ChangePasswordActivity", ".LoginActivity", ".UserInfoActivity"};
        for (int i = 0; i < 4; i++) {
            // Each click's started intent is taken before the next click, so every row is matched
            // to its own screen.
            a.listView.performItemClick(null, i, i);
            assertEquals(screens[i], shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
        }
    }

    @Test
    public void userInfoLogsOutAndOffersLoginWhenLoggedOut() throws Exception {
        // Seeds a logged-in state straight into the preferences; commit writes synchronously, so
        // the activity sees it when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "abc").putString("username", "u9")
                .putString("password", "pw12").commit();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The user name shows as stored, and the four-character password as four asterisks rather
        // than in clear.
        assertEquals("用户名：u9", ((TextView) a.findViewById(R.id.lbUserName)).getText().toString());
        assertEquals("密码：****", ((TextView) a.findViewById(R.id.lbPassWord)).getText().toString());
        // Tapping the login-string label opens a confirmation, and its positive button logs out.
        a.findViewById(R.id.lbLoginstr).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(a::isFinishing));
        // The "x" defaults prove the entries were set to empty strings rather than removed.
        assertEquals("", login(a).getString("loginstr", "x"));
        assertEquals("", login(a).getString("username", "x"));

        // A second instance starts logged out after the logout above. Its dialog offers
        // registration on the neutral button and login on the positive one, and the positive
        // button finishes the screen and starts LoginActivity.
        UserInfoActivity out = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        out.findViewById(R.id.lbLoginstr).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注册", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(out::isFinishing));
        assertEquals(".LoginActivity", shadowOf(out).getNextStartedActivity().getComponent().getShortClassName());
    }
}
