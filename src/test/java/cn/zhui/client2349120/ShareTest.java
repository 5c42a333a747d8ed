/*
 * Robolectric tests cover ShareActivity's three share targets. Sharing to the site opens a server
 * form, records the share and posts a comment. A refused login and a missing WeChat each show
 * their message. Sharing a goods page to WeChat builds a SendMessageToWX request, which
 * WXAPIFactory.lastRequest captures for the test to inspect. The screens are driven with
 * FormTest's await, find and alertMessage helpers, and pick follows the intent the share screen
 * starts to the form the server answers with.
 */
package cn.zhui.client2349120;

import static cn.zhui.client2349120.FormTest.alertMessage;
import static cn.zhui.client2349120.FormTest.await;
import static cn.zhui.client2349120.FormTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zhui.client2349120.view.ActionView;
import cn.zhui.client2349120.view.CommodityDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * A picture served by the test server; one test adds ?w=100&h=100 to request it at thumbnail
     * size.
     */
    static final String PICTURE = "http://127.0.0.1:8765/img/banner.png";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clearing the captured request means each await sees only requests sent by the current
        // test.
        WXAPIFactory.lastRequest = null;
    }

    /** The share screen as an article's share button opens it, with the goods page's picture. */
    static ShareActivity open() {
        ActionItem article = new ActionItem();
        article.type = 1;
        // zid, actionId, sourceId and description travel with the share; the site test reads
        // sourceId "a1" and description "年终促销" back from the server's record.
        article.zid = 2;
        article.actionId = 31;
        article.sourceId = "a1";
        article.description = "年终促销";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("ActionItem", article).putExtra("Title", "本周特惠").putExtra("ImageURL", PICTURE);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * The list is the first child of the activity's content view.
     */
    static ListView list(ShareActivity a) {
        return (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Picks a target and opens the form the server answers. */
    static BaseActivity pick(ShareActivity a, int row) throws Exception {
        // The row is passed as both position and id. The started intent must carry an ActionItem
        // of type 3 and a ShareType extra equal to the row, which is how the form knows its
        // target.
        list(a).performItemClick(null, row, row);
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(3, ((ActionItem) form.getSerializableExtra("ActionItem")).type);
        assertEquals(row, form.getIntExtra("ShareType", -1));
        return Robolectric.buildActivity(BaseActivity.class, form).setup().get();
    }

    /**
     * Registers com.tencent.mm with the shadow package manager so the screen's WeChat check finds
     * it; without it, row 1 shows is_not_install_weixin.
     */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void shareScreenListsTargets() {
        ListView list = list(open());
        assertEquals(3, list.getAdapter().getCount());
        String[] labels = {"本站", "微信好友", "微信朋友圈"};
        for (int i = 0; i < 3; i++) {
            TextView label = list.getAdapter().getView(i, null, list).findViewById(R.id.txtLabel);
            assertEquals(labels[i], label.getText().toString());
        }
    }

    @Test
    public void shareToSiteSendsThePageAndPostsTheComment() throws Exception {
        stubserver.Site.User user = FormTest.login();
        ShareActivity a = open();
        BaseActivity b = pick(a, 0);
        // The share screen finishes as soon as it hands off to the form.
        assertTrue(a.isFinishing());
        // The server's first formShares entry holds the image URL, description and source id taken
        // from the intent extras.
        JSONObject share = user.data.getJSONArray("formShares").getJSONObject(0);
        assertEquals(PICTURE, share.getString("imgurl"));
        assertEquals("年终促销", share.getString("description"));
        assertEquals("a1", share.getJSONObject("item").getString("sourceId"));
        ActionView form = FormTest.form(b);
        assertEquals("分享到本站", b.getTitle().toString());
        // The comment field is found by "本周特惠", the Title extra passed to the share screen.
        EditText comment = (EditText) find(form, EditText.class, "本周特惠");
        comment.setText("值得一看");
        find(form, Button.class, "发布").performClick();
        assertEquals("已分享到本站：值得一看", alertMessage());
        assertEquals("值得一看", share.getString("comment"));
        // After the field is cleared, a refresh reloads the form from the server, and the first
        // EditText gets "本周特惠" back.
        comment.setText("");
        b.refreshListener.onRefresh();
        assertTrue(await(() -> ((EditText) FormTest.views(form, EditText.class, new java.util.ArrayList<>()).get(0))
                .getText().toString().equals("本周特惠")));
    }

    @Test
    public void refusedShareShowsTheMessageAndDropsTheSpinner() throws Exception {
        // The server refuses "nobody"; the alert shows its message and the progress dialog must be
        // hidden again.
        AppConfig.loginStr = "nobody";
        ShareActivity a = open();
        list(a).performItemClick(null, 0, 0);
        assertEquals("请先登录", alertMessage());
        assertFalse(ShareActivity.getProgressDialog(a).isShowing());
    }

    @Test
    public void weChatMissingSaysSo() throws Exception {
        ShareActivity a = open();
        list(a).performItemClick(null, 1, 1);
        assertEquals(a.getString(R.string.is_not_install_weixin), alertMessage());
        // The WeChat check fails before any request is made, so no progress dialog is ever
        // created.
        assertEquals(null, ShareActivity.getProgressDialog(a));
    }

    /** The share screen as the goods page's share button opens it. */
    static ShareActivity shareGoods() throws Exception {
        ActionItem goods = new ActionItem();
        goods.type = 2;
        goods.zid = 1;
        goods.actionId = 801;
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.runAction(host, goods, null);
        assertTrue(await(() -> shadowOf(host).peekNextStartedActivity() != null));
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        CommodityDetailPageView view = (CommodityDetailPageView) page.contentLayout.getChildAt(0);
        assertTrue(await(() -> CommodityDetailPageView.getLoadingView(view).getVisibility() == View.GONE));
        CommodityDetailPageView.getShareButton(view).performClick();
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void goodsSharedToWeChatSendsItsPictureAndALinkToIt() throws Exception {
        installWeChat();
        FormTest.login();
        // Row 1 is 微信好友, which gives scene 0; the form's button named after the goods sends the
        // request.
        BaseActivity b = pick(shareGoods(), 1);
        ActionView form = FormTest.form(b);
        find(form, Button.class, "保暖羽绒服").performClick();
        assertTrue(await(() -> WXAPIFactory.lastRequest != null));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(0, req.scene);
        assertEquals("保暖羽绒服", req.message.title);
        assertEquals("年终特惠，保暖羽绒服 ¥299.00", req.message.description);
        assertTrue(req.message.thumbData.length > 0);
        // The request's webpage URL must serve the goods page itself, which is checked by fetching
        // it and looking for the goods title heading.
        assertTrue(HttpClient.request(b, req.message.mediaObject.webpageUrl, 0, false, false).contains("<h1>保暖羽绒服</h1>"));

        WXAPIFactory.lastRequest = null;
        // A copy of the form's first action with type 105 sends to scene 1; copying leaves the
        // form's own action unchanged.
        ActionItem timeline = ActionView.getActionData(form).actions.get(0).copy();
        timeline.type = 105;
        ActionDispatcher.runAction(b, timeline, null);
        assertTrue(await(() -> WXAPIFactory.lastRequest != null));
        assertEquals(1, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);

        // a picture already at the thumbnail's size, and one that can't be had
        WXAPIFactory.lastRequest = null;
        // A picture that is already thumbnail-sized must still produce thumbnail bytes.
        timeline.imageUrl = PICTURE + "?w=100&h=100";
        ActionDispatcher.runAction(b, timeline, null);
        assertTrue(await(() -> WXAPIFactory.lastRequest != null));
        assertTrue(((SendMessageToWX.Req) WXAPIFactory.lastRequest).message.thumbData.length > 0);
        WXAPIFactory.lastRequest = null;
        timeline.imageUrl = "http://127.0.0.1:8765/img/nosuch.png";
        ActionDispatcher.runAction(b, timeline, null);
        assertTrue("shared without its thumbnail", await(() -> WXAPIFactory.lastRequest != null));
    }
}
