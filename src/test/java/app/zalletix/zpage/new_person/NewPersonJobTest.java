/*
 * Robolectric tests open marketing pages the way a home page module's link does, through
 * DecorationJumper, and check what the back end's data makes them show. They cover the newcomers'
 * promotion with its one-per-person cart limit, the share-with-rewards page with its face-to-face
 * QR code, and the pull-new web page's JavaScript bridge. Each test signs in through
 * MarketingSession, lets the jumper start an activity from MarketingSession's caller, takes the
 * intent that Robolectric recorded, and builds the target activity from that intent. Asynchronous
 * loads are awaited with waitUntil or with waitUntilStepping bounded at ten seconds.
 */
package app.zalletix.zpage.new_person;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.zalletix.R;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.pull_new.PullNewH5Activity;
import app.zalletix.zpage.sharenew.Face2FaceDialog;
import app.zalletix.zpage.sharenew.ShareNewActivity;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.DecorationJumper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import app.zalletix.testing.Tap;

/** New person: the newcomers' promotion with its one-per-person notice and its goods. */
@RunWith(RobolectricTestRunner.class)
public class NewPersonJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    private static NewPersonFragment open(String promotionId) {
        Activity caller = MarketingSession.caller();
        // The jumper only records an intent on the caller; the activity is built from that intent
        // in the next line.
        DecorationJumper.getInstance().openSpecialCommodity(caller, 0, promotionId, false, 0);
        SpecialCommodityActivity activity = Robolectric.buildActivity(SpecialCommodityActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The cast assumes that the page's first fragment is the newcomers' page and throws
        // ClassCastException if the promotion opens another one.
        return (NewPersonFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static void showsTheNewcomersGoods(NewPersonFragment page) {
        // The notice shows first, then the goods. Waiting for more than one item before the exact
        // count of 2 catches a list that is still loading.
        waitUntilStepping(() -> shownText(page.getView(), "特价一人限定一份") != null, 10_000);
        waitUntilStepping(() -> page.recyclerView.getAdapter().getItemCount() > 1, 10_000);
        List<CategoryCommoditiesResult.ListBean> goods = ((NewPersonAdapter) page.recyclerView.getAdapter()).getData();
        assertEquals(2, goods.size());
        assertEquals("砀山酥梨 1kg", goods.get(0).getCommodityName());
        assertEquals("橙汁 1L", goods.get(1).getCommodityName());
        // Lays out the rows so that textOf reads the names from views, not only from adapter data.
        AccountSession.layOut(page.recyclerView);
        assertTrue(AccountSession.textOf(page.recyclerView).contains("砀山酥梨 1kg"));
    }

    @Test
    public void promotionShowsItsNoticeAndGoodsAndAddsOneToTheCart() {
        NewPersonFragment page = open("303");
        showsTheNewcomersGoods(page);
        // the running promotion's goods in stock can be added
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AccountSession.layOut(page.recyclerView);
        View pear = AccountSession.shownText(page.recyclerView, "砀山酥梨 1kg");
        while (pear.findViewById(R.id.addCommodityToCart) == null) pear = (View) pear.getParent();
        Tap.on(pear.findViewById(R.id.addCommodityToCart));
        // Counts the cart on the server, so the add is proved by the back end and not by the page.
        waitUntilStepping(() -> MarketingSession.call("GET", "app/api/getCartCount", null, app.zalletix.common.UserSessionManager.getInstance().getToken()).get("data").getAsInt() == 1, 10_000);
        // one a person: a second one is refused
        Tap.on(pear.findViewById(R.id.addCommodityToCart));
        waitUntilStepping(() -> "超出限购数量，无法继续添加".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10_000);
        // The refusal is checked on the server too: the count stays at 1 after the second tap.
        assertEquals(1, MarketingSession.call("GET", "app/api/getCartCount", null, app.zalletix.common.UserSessionManager.getInstance().getToken()).get("data").getAsInt());
        // the sold-out goods say so
        View juice = AccountSession.shownText(page.recyclerView, "橙汁 1L");
        while (juice.findViewById(R.id.addCommodityToCart) == null) juice = (View) juice.getParent();
        assertEquals("已抢光", ((android.widget.TextView) juice.findViewById(R.id.addCommodityToCart)).getText().toString());
    }

    /** The running promotion's goods in stock offer 立即抢购 on their button, as its sold-out goods say 已抢光. */
    @Test
    public void theRunningNewcomersGoodsInStockOfferBuyNow() {
        NewPersonFragment page = open("303");
        showsTheNewcomersGoods(page);
        View pear = AccountSession.shownText(page.recyclerView, "砀山酥梨 1kg");
        while (pear.findViewById(R.id.addCommodityToCart) == null) pear = (View) pear.getParent();
        assertEquals("立即抢购", ((android.widget.TextView) pear.findViewById(R.id.addCommodityToCart)).getText().toString());
    }

    @Test
    public void withoutAnIdTheRunningNewcomersPromotionIsShown() {
        // An empty promotion id must still open the newcomers' page and load the running
        // promotion's goods.
        showsTheNewcomersGoods(open(""));
    }

    /** What a home page module's link opens (DecorationJumper, as a tap on the module does). */
    private static Intent follow(int linkType, String linkValue) {
        Activity caller = MarketingSession.caller();
        // The link is built from JSON as module data carries it. linkValue is inserted unescaped,
        // so it must contain no quotes.
        DecorationEntity.DecorationDetail link = new Gson().fromJson(
                "{\"linkType\":" + linkType + ",\"linkValue\":\"" + linkValue + "\"}", DecorationEntity.DecorationDetail.class);
        DecorationJumper.getInstance().jumpByLinkType(caller, link);
        // The jumper may start the activity after asynchronous work, so the test peeks until an
        // intent exists and then consumes it.
        AccountSession.waitUntil(() -> shadowOf(caller).peekNextStartedActivity() != null);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Share with rewards: whom the customer invited, by tab (none has ordered yet), and the code shown face to face. */
    @Test
    public void shareListsTheInvitedAndShowsTheFaceToFaceCode() throws Exception {
        ShareNewActivity share = AccountSession.openResumed(ShareNewActivity.class, follow(29, "CP601"));
        // shown, its first frame drawn (the pager makes its tabs then), without idling: the share
        // button's animation runs on every frame
        View decor = share.getWindow().getDecorView();
        // makeVisible adds mDecor to the window manager, so the field is set first. doTraversal on
        // the view root, the decor's parent, then runs one measure, layout and draw pass.
        ReflectionHelpers.setField(share, "mDecor", decor);
        ReflectionHelpers.callInstanceMethod(Activity.class, share, "makeVisible");
        ReflectionHelpers.callInstanceMethod(decor.getParent(), "doTraversal");
        // The tab fragments are read from their fields because the pager created them during that
        // one frame.
        View notOrdered = ((androidx.fragment.app.Fragment) ReflectionHelpers.getField(share, "unfinishedFragment")).getView();
        View ordered = ((androidx.fragment.app.Fragment) ReflectionHelpers.getField(share, "finishedFragment")).getView();
        AccountSession.waitUntilStepping(() -> AccountSession.shownText(notOrdered, "小王") != null, 10_000);
        assertNotNull(AccountSession.shownText(notOrdered, "小赵"));
        // the other tab, of those who have ordered, is empty: it says so (小李 was invited by another customer)
        assertTrue(ordered.findViewById(R.id.ll_empty).isShown());
        // The check covers the whole window, so an invitee of another customer appears in neither
        // tab.
        assertNull(AccountSession.shownText(share.getWindow().getDecorView(), "小李"));
        // The total counts both of this customer's invitees.
        assertEquals("2", share.<android.widget.TextView>findViewById(R.id.tv_total_invite).getText().toString());

        Tap.on(share.findViewById(R.id.tv_face2face));
        Face2FaceDialog code = (Face2FaceDialog) ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        // its picture: the QR code of the share-new link the page shares, naming the sharer
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.net.URL(ReflectionHelpers.getField(code, "imageUrl")));
        // getRGB fills the array row by row with a scan width equal to the picture's width, which
        // is the layout that RGBLuminanceSource reads.
        int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        // ZXing binarizes the pixels, finds the QR code and decodes it; the text must match the
        // expected link parameters exactly.
        assertEquals("1&couponNo=CP601&type=1&couponId=601&discountMoney=10", new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText());
    }

    /** Pull-new: the page comes from the back end, and its bridge calls reach the app's handlers. */
    @Test
    public void pullNewPageLoadsAndItsBridgeCallsReachTheirHandlers() throws Exception {
        // TestBackend.url gives the back end's address for the page, and link type 2 opens it in
        // the H5 activity.
        String url = TestBackend.url("actives/pullCustomer");
        PullNewH5Activity page = Robolectric.buildActivity(PullNewH5Activity.class, follow(2, url)).setup().get();
        WebView web = page.findViewById(R.id.JsBridgeWebView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The bridge object is the one the page registered under this interface name; the call is
        // looked up by reflection and made accessible, as the page's script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "getAppCustomerInfo", "", "customer");
        // The answer arrives as evaluated JavaScript whose JSON is escaped once, so the check
        // looks for the escaped quotes around customerId.
        AccountSession.waitUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\\\"customerId\\\":\\\"1\\\""));

        call.invoke(bridge, "shareWechat", "{\"webpageUrl\":\"" + url + "\",\"title\":\"邀请好友领红包\",\"thumbData\":\"\"}", "");
        SharePopDialog panel = ReflectionHelpers.getField(page, "sharePopDialog");
        // The panel prepares two requests; polling waits until both exist before one is read.
        AccountSession.waitUntilStepping(() -> panel.isShowing() && ((SparseArray<?>) ReflectionHelpers.getField(panel, "wxRequests")).size() == 2, 10_000);
        // SparseArray.get takes a key, not an index, so this reads the request stored under key 0.
        SendMessageToWX.Req toFriends = ((SparseArray<SendMessageToWX.Req>) ReflectionHelpers.getField(panel, "wxRequests")).get(0);
        assertEquals(url, ((WXWebpageObject) toFriends.message.mediaObject).webpageUrl);
    }
}
