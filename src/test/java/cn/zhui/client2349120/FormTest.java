/*
 * Exercises a server form end to end with Robolectric. board() describes the form action, open()
 * turns it into the intent ActionDispatcher would start and builds BaseActivity from it, and
 * form() waits until the ActionView shows its fields. Replies arrive on background threads, so
 * every check goes through await, which idles the main looper in 20 ms steps and sleeps between
 * them. Tests cover fields and buttons, what a submit sends, refusal of an empty required field,
 * going home, a result that can be withdrawn, the input counter, file and camera attachments, and
 * both kinds of load failure.
 */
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
    /**
     * Together with System.nanoTime, this counter keeps each login's user name unique on the
     * server.
     */
    static int users;

    /** Logs a new user in, as registration would. */
    static stubserver.Site.User login() throws Exception {
        // Writing AppConfig.loginStr directly gives the app the new user's login without going
        // through the login screen.
        stubserver.Site.User user = TestServer.start().site().register("form" + (++users) + System.nanoTime(), "pw");
        AppConfig.loginStr = user.loginStr;
        return user;
    }

    /** Runs the main looper, letting time pass, until the condition holds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds. Each advances the looper clock by 20 ms and sleeps 20 ms of real
        // time, so giving up takes about 10 seconds of real time.
        for (int i = 0; i < 500; i++) {
            // idleFor runs the main-thread tasks that are due, including those posted from
            // background threads, and moves the looper clock so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets background threads progress, which idling the looper alone does
            // not.
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts BaseActivity from the intent the dispatcher builds for the item. */
    static BaseActivity open(ActionItem item) {
        // Dispatching from the application context only records the started intent in Robolectric.
        // getNextStartedActivity takes that intent, and buildActivity creates BaseActivity from
        // it.
        Application app = RuntimeEnvironment.getApplication();
        ActionDispatcher.runActionFromContext(app, item, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, started).setup().get();
    }

    /**
     * Depth-first with each parent before its children. It appends every instance of type to out
     * and returns the same list, and callers pick views by index in this order.
     */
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

    /**
     * Returns the first match in views() order. A null text takes the first view of the type; when
     * text is given, type must be a TextView or subclass, or the cast fails.
     */
    static View find(View root, Class<?> type, String text) {
        for (View v : views(root, type, new ArrayList<View>())) {
            if (text == null || ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        // The message names the missing type and text, so a failure shows what the screen lacked.
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    /**
     * Builds a fresh item on every call, so a test can change actionId or serverCode without
     * affecting other tests.
     */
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
        // The form is the first child of the activity's content layout.
        final ActionView form = (ActionView) a.contentLayout.getChildAt(0);
        // Waits until the view is waiting for a result and has at least one field view, so tests
        // act only on a built form.
        assertTrue(await(() -> ActionView.isWaitingForResult(form) && ActionView.getFieldViews(form).size() > 0));
        return form;
    }

    static String alertMessage() throws Exception {
        // ProgressDialog is an AlertDialog, so progress dialogs and closed dialogs are skipped;
        // the wait ends only on a showing alert such as the server's reply.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Starts the server before every test; login() and the form loads need it running.
     */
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
        // A label and the three submit buttons must all be present; find throws if one is missing.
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
        // EditTexts in tree order: index 0 is the name box and index 1 the message box.
        ArrayList<View> edits = views(form, EditText.class, new ArrayList<View>());
        ((EditText) edits.get(0)).setText("张三");
        ((EditText) edits.get(1)).setText("送货很快");
        // Two boxes are ticked in each of two groups, and the reply must list them by group in the
        // same order.
        find(form, CheckBox.class, "商品").performClick();
        find(form, CheckBox.class, "服务").performClick();
        find(form, CheckBox.class, "视频电话").performClick();
        find(form, CheckBox.class, "电话").performClick();
        ArrayList<View> spinners = views(form, Spinner.class, new ArrayList<View>());
        // The second spinner depends on the first: choosing row 1 in the first must refill the
        // second, whose first entry becomes the expected city.
        final Spinner city = (Spinner) spinners.get(1);
        ((Spinner) spinners.get(0)).setSelection(1);
        // The second spinner's adapter is replaced asynchronously, so the test waits for its first
        // item before submitting.
        assertTrue(await(() -> city.getAdapter() != null && "杭州".equals(city.getAdapter().getItem(0))));
        find(form, Button.class, "提交").performClick();
        String message = alertMessage();
        // The reply echoes what was sent: the name, the message length (4 characters for the
        // four-character message typed above), the ticked boxes of each group and both spinner
        // choices. The message doubles as the assertion text, so a failure prints the reply.
        assertTrue(message, message.startsWith("已收到张三的留言（4字），涉及：商品、服务，回复方式：视频电话、电话，地区：浙江 杭州"));
        // The negative button of the reply dialog closes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(await(a::isFinishing));
    }

    /** Fills name and message, taps the button and returns the message the server sent back. */
    static String submit(ActionView form, String name, String button) throws Exception {
        // Same index order as above: the name box first, then the message.
        ArrayList<View> edits = views(form, EditText.class, new ArrayList<View>());
        ((EditText) edits.get(0)).setText(name);
        ((EditText) edits.get(1)).setText("想问一下营业时间");
        find(form, Button.class, button).performClick();
        return alertMessage();
    }

    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        login();
        BaseActivity a = open(board());
        // An empty name must come back as the server's refusal, and the form must stay open after
        // the dialog closes.
        assertEquals("请填写称呼", submit(form(a), "", "提交"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle runs anything the click posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!a.isFinishing());
    }

    @Test
    public void uiControlHomeGoesHome() throws Exception {
        login();
        BaseActivity a = open(board());
        // The reply text is not checked here; only what closing the reply starts matters.
        submit(form(a), "李四", "提交并回首页");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the reply must start main with FLAG_ACTIVITY_CLEAR_TOP, which clears the
        // activities above main.
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void resultReplyOffersTheRecordWhichCanBeWithdrawn() throws Exception {
        stubserver.Site.User user = login();
        BaseActivity a = open(board());
        ActionView form = form(a);
        ArrayList<View> edits = views(form, EditText.class, new ArrayList<View>());
        ((EditText) edits.get(0)).setText("王五");
        ((EditText) edits.get(1)).setText("好评");
        // This button leads to a separate result screen instead of an in-form dialog.
        find(form, Button.class, "提交并查看").performClick();
        // Robolectric may still list the form's own start among the started-for-result intents.
        final Intent[] found = new Intent[1];
        // Drains started-for-result intents until one targets AlertDialogActivity, discarding the
        // others. The one-element array lets the lambda keep what it found across await rounds.
        assertTrue(await(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; found[0] == null
                    && (r = shadowOf(a).getNextStartedActivityForResult()) != null;) {
                found[0] = r.intent.getComponent().getClassName().endsWith("AlertDialogActivity") ? r.intent : null;
            }
            return found[0] != null;
        }));
        Intent alert = found[0];
        // The reply text travels in the ReturnCode extra.
        assertTrue(alert.getStringExtra("ReturnCode").startsWith("已收到王五的留言"));
        android.app.Activity answer = Robolectric.buildActivity(cn.zhui.client2349120.component.AlertDialogActivity.class, alert).setup().get();
        // The answer activity must use a translucent window theme, so the screen below it stays
        // visible.
        assertTrue(answer.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The record screen's intent is read from the application's started activities and opened
        // in a new BaseActivity.
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseActivity b = Robolectric.buildActivity(BaseActivity.class, record).setup().get();
        final ActionView view = (ActionView) b.contentLayout.getChildAt(0);
        // The record counts as loaded once its container holds six children.
        assertTrue(await(() -> ActionView.getContainer(view).getChildCount() == 6));
        find(view, TextView.class, "称呼：王五");
        // Withdrawing must answer with the server's message and leave the user's formFeedback
        // array on the site empty.
        find(view, Button.class, "撤回这条留言").performClick();
        assertEquals("留言已撤回", alertMessage());
        assertEquals(0, user.data.getJSONArray("formFeedback").length());
    }

    @Test
    public void counterStopsAt140() throws Exception {
        login();
        ActionView form = form(open(board()));
        // The first ActionInputView in tree order is the counted input.
        unnamed.ActionInputView input = (unnamed.ActionInputView) views(form, unnamed.ActionInputView.class,
                new ArrayList<View>()).get(0);
        // Setting 141 characters must leave 140, so the limit holds even for text set in code.
        input.input.setText("好".repeat(141));
        assertEquals(140, input.input.getText().length());
        // At the limit the label reads 140/140 in opaque red (ARGB 0xFFFF0000).
        assertEquals("140/140", input.label.getText().toString());
        assertEquals(0xFFFF0000, input.label.getCurrentTextColor());
        // A single character brings the label back to 1/140.
        input.input.setText("好");
        assertEquals("1/140", input.label.getText().toString());
    }

    @Test
    public void fileChosenInTheListIsAttachedAndSent() throws Exception {
        login();
        // A real temporary file holding the five bytes of "hello" is created, so the listing can
        // show it and the reply can report its size.
        java.io.File dir = java.nio.file.Files.createTempDirectory("formtest").toFile();
        java.nio.file.Files.write(new java.io.File(dir, "note.txt").toPath(), "hello".getBytes());
        BaseActivity a = open(board());
        ActionView form = form(a);
        // The attach button must start the file list for a result, with request code 3.
        find(form, Button.class, "选择附件").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, chooser.requestCode);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, chooser.intent).setup().get();
        String path = "";
        // Walks the canonical path one level at a time: the leading slash is dropped, the rest is
        // split on "/", and each prefix's row is clicked. For /a/b/note.txt that is /a, then /a/b,
        // then /a/b/note.txt.
        for (String part : new java.io.File(dir, "note.txt").getCanonicalPath().substring(1).split("/")) {
            path += "/" + part;
            int row = FileListActivity.getItems(files).indexOf(path);
            // Row 0 never counts as a match; each prefix must be found further down.
            assertTrue(path, row > 0);
            // Clicking the view getView builds for the row acts as a tap on that row.
            files.listView.getAdapter().getView(row, null, files.listView).performClick();
        }
        // Choosing the file opens a confirmation, whose positive button returns the file and
        // finishes the list.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(files.isFinishing());
        // The list and the form are built separately, so the list's result code and intent are
        // handed to the form directly.
        shadowOf(a).receiveResult(chooser.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        // The attachment frame shows, and the reply must name the file with its size: 5 bytes for
        // "hello".
        assertEquals(View.VISIBLE, ActionView.getAttachmentHolder(form).imageFrame.getVisibility());
        assertTrue(submit(form, "赵六", "提交").endsWith("附件：note.txt（5字节）"));
    }

    /** The device's media store, as far as a camera intent asks it: a scanned file keeps its address. */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Answers any call with a Bundle holding a file Uri for the path argument under
         * EXTRA_STREAM.
         */
        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(path)));
            return out;
        }

        /**
         * The remaining ContentProvider methods are required by the abstract class; they return
         * null, or 0 for changed rows.
         */
        public boolean onCreate() { return true; }
        public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(android.net.Uri u) { return null; }
        public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void photoTakenWithTheCameraIsShownAndSent() throws Exception {
        login();
        BaseActivity a = open(board());
        ActionView form = form(a);
        // Mounted external storage and a provider under the "media" authority are set up before
        // the camera tap.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("mounted");
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        shadowOf(a).getNextStartedActivityForResult(); // the form's own start
        find(form, Button.class, "拍照").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // A cancelled capture must keep the image area hidden and send no attachment.
        shadowOf(a).receiveResult(camera.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, ActionView.getImageContainer(form).getVisibility());
        assertTrue(!submit(form, "孙七", "提交").contains("附件"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // the camera writes its picture to the file the intent names
        android.net.Uri output = camera.intent.getParcelableExtra("output");
        // Any existing picture serves. Its byte length, read after copying, is what the reply must
        // report.
        java.nio.file.Files.copy(new java.io.File("stubs/server/content/img/banner.png").toPath(),
                new java.io.File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        long size = new java.io.File(output.getPath()).length();
        // A successful result with null data: the picture is read from the output file the intent
        // named.
        shadowOf(a).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ActionView.getImageContainer(form).getVisibility());
        android.widget.ImageView photo = (android.widget.ImageView) views(ActionView.getImageContainer(form),
                android.widget.ImageView.class, new ArrayList<View>()).get(0);
        assertTrue(photo.getDrawable() != null);
        // The reply must name the attachment camera.jpg with the copied file's size.
        assertTrue(submit(form, "孙七", "提交").endsWith("附件：camera.jpg（" + size + "字节）"));
    }

    @Test
    public void thrownLoadOffersRetryAndFinish() throws Exception {
        ActionItem item = board();
        // The item points at an address with nothing behind it, so the load throws; the error
        // dialog must offer retry on its positive button.
        item.serverCode = "http://127.0.0.1:8765/nosuch";
        BaseActivity a = open(item);
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button must finish the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedLoadListsReloadAndClose() throws Exception {
        ActionItem item = board();
        // An action id the server does not know makes it refuse the load, with the refusal as the
        // dialog's title.
        item.actionId = 999;
        BaseActivity a = open(item);
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有这个表单：999", shadowOf(dialog).getTitle().toString());
        assertEquals(2, dialog.getListView().getCount());
        // The dialog lists two choices, and the second one, at index 1, closes the activity.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
