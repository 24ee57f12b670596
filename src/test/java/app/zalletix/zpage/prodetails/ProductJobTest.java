/*
 * Robolectric tests that open the product details page and the pages it leads to (checkout, pay,
 * poster, recipe, package and store chooser) against the local back end that TestBackend starts.
 * They drive each page with Tap and waitUntil, then check the result on screen and, for the cart,
 * through the back end's own count. Before each test, setUp signs one customer in and saves store
 * 1001 both as the store id and as the matched store, so the pages load as that customer at that
 * store. Private fields such as skuPopup, barrageList and selectedUrls are read by reflection, so
 * the tests can watch popup and selection state that no view exposes. Small helpers open a page
 * and wait for its name, find a view by its text, read an adapter's data, post JSON with the
 * session token, and read the cart count.
 */
package app.zalletix.zpage.prodetails;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MainLooper;
import app.zalletix.testing.MarketingSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.view.banner.BannerConfig;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.me.activity.AllPublishAssessmentCenterActivity;
import app.zalletix.zpage.prodetails.eat.EatWhatPicOrVideoActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.view.customeview.dialog.PayPageInvalidateItemsDialog;
import app.zalletix.testing.Tap;

/** A product's details from the back end; its specification and a quantity chosen, added to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {

    /**
     * Runs before every test, so each test starts signed in at store 1001. TestBackend.start comes
     * before signIn and before any page is built, so that the sign-in and the pages' later
     * requests find the back end running.
     */
    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        // Robolectric does not create content providers on its own, so PicassoProvider is set up
        // by hand to give Picasso its context before any page loads a picture.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestBackend.start();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // the store the home page matched
        AppConfig2.saveStoreId("1001");
        // The matched store is saved with the same id, 1001, as the saved store id, so code that
        // reads either one sees the same store.
        UserPrefs.getInstance().setMatchStore(new Gson().fromJson("{\"storeId\":\"1001\",\"name\":\"万佳惠一店\"}", HomePageEntity.MatchedStore.class));
    }

    /**
     * Follows the whole add-to-cart path: details load, the popup picks the specification, taking
     * the choice away blocks adding, and then choosing it again with a quantity of 2 puts two in
     * the cart.
     */
    @Test
    public void detailsShowAndTheChosenSpecificationAndQuantityGoToTheCart() {
        // as Navigator.startProductDetail opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailsActivity.class)
                .putExtra("storeCommodityId", "9504");
        // setup() takes the activity through create, start and resume, so its views exist and its
        // requests have begun; the name fills only when the back end answers, hence the wait.
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_shop_name);
        // getText may return a styled CharSequence rather than a String, so contentEquals is used
        // instead of equals.
        waitUntil(() -> "纯牛奶 250ml*12".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_sku).getVisibility());
        // of the store's coupons only the one good on every category applies to milk
        TextView coupon = page.findViewById(R.id.tv_coupon1);
        waitUntil(() -> "满50.00减10.00".contentEquals(coupon.getText()));
        // A second coupon view left GONE shows that only one coupon was judged to apply.
        assertEquals(View.GONE, page.findViewById(R.id.tv_coupon2).getVisibility());

        Tap.on(page.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart));
        // The popup is taken from the page's private field, so its showing state and content view
        // can be checked directly.
        PopupWindow sku = ReflectionHelpers.getField(page, "skuPopup");
        waitUntil(sku::isShowing);
        View popup = sku.getContentView();
        // shortly after opening, the popup chooses the product's own specification
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // already_in is looked up with the Integer key 0, and the test expects it to hold the
        // product's only specification value.
        assertEquals("250ml*12", ((Map<?, ?>) ReflectionHelpers.getField(sku, "already_in")).get(0));
        // the chosen specification reads on its picture (a contrast of 3 at least)
        TextView chosen = (TextView) withText(popup, "250ml*12");
        // AccountSession.contrast compares the text colour with the background drawable; a result
        // of at least 3 is what the test counts as readable.
        assertTrue(AccountSession.contrast(chosen.getCurrentTextColor(), chosen.getBackground()) >= 3);
        // taken away again, the popup refuses
        Tap.on(withText(popup, "250ml*12"));
        Tap.on(popup.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart));
        assertEquals(0, cartCount());

        Tap.on(withText(popup, "250ml*12"));
        // One tap of the plus button raises the quantity to 2, and the cart count must then reach
        // exactly 2.
        Tap.on(popup.findViewById(R.id.jia_num_btn));
        Tap.on(popup.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart));
        // Adding goes through the back end, so the test polls the count until it becomes 2 instead
        // of reading it once.
        waitUntil(() -> cartCount() == 2);
    }

    /**
     * Buy now skips the cart: the chosen goods go straight to checkout, and then to the pay page
     * once the order is submitted.
     */
    @Test
    public void buyingNowOpensCheckoutWithTheChosenGoodsAndQuantity() {
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProDetailsActivity.class).putExtra("storeCommodityId", "9504")).setup().get();
        waitUntil(() -> "纯牛奶 250ml*12".contentEquals(((TextView) page.findViewById(R.id.tv_shop_name)).getText()));
        Tap.on(page.findViewById(R.id.buy_now));
        PopupWindow sku = ReflectionHelpers.getField(page, "skuPopup");
        waitUntil(sku::isShowing);
        // The same 400 ms wait lets the popup make its own choice before the quantity is raised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Tap.on(sku.getContentView().findViewById(R.id.jia_num_btn));
        Tap.on(sku.getContentView().findViewById(R.id.buy_now));
        // peekNextStartedActivity waits without taking the intent, so getNextStartedActivity can
        // still take it on the next line.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        SettlementActivity checkout = Robolectric.buildActivity(SettlementActivity.class, next).setup().get();
        TextView pay = checkout.findViewById(R.id.tvRealPayMoney);
        // two of the milk, the cart left empty
        waitUntil(() -> "¥79.80".contentEquals(pay.getText()));
        assertEquals(0, cartCount());

        // submitted once, the order opens the pay page, where no goods are listed as gone invalid
        Tap.on(checkout.findViewById(R.id.tvCommitOrder));
        // Submitting finishes the checkout; only after that is the pay page's intent read from its
        // shadow.
        waitUntil(checkout::isFinishing);
        Intent toPay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        assertEquals("¥79.80", ((TextView) payPage.findViewById(R.id.needPay)).getText().toString());
        // getLatestDialog returns null when no dialog was shown, and null is never an instance of
        // the dialog class, so this passes both when there is no dialog and when another kind is
        // shown.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof PayPageInvalidateItemsDialog);
    }

    /**
     * Sets up a purchase through the back end's API, then checks that the details page's barrage
     * reports it.
     */
    @Test
    public void theBarrageNamesWhoBoughtTheGoods() {
        // Signing in again returns the session whose token the direct posts below need.
        String token = AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5").getToken();
        AppConfig2.saveChannelId("1"); // as the home page keeps its store's channel
        // Adding 3 of 9504 and then validating the cart creates the purchase that the barrage
        // reports as 购买了3件.
        post("app/api/addToCart", "{\"storeCommodityId\":\"9504\",\"quantity\":3}", token);
        post("app/api/validateCart", "[]", token);
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProDetailsActivity.class).putExtra("storeCommodityId", "9504")).setup().get();
        // barrageList stays null until the page has received the barrage, so the test waits for
        // the field rather than for a view.
        waitUntil(() -> ReflectionHelpers.getField(page, "barrageList") != null);
        List<app.zalletix.entity.resulte.OrderDetailBarrageBean> barrages = ReflectionHelpers.getField(page, "barrageList");
        assertEquals(1, barrages.size());
        assertEquals("小万", barrages.get(0).getNickName());
        assertEquals("购买了3件", barrages.get(0).getMessage());
    }

    @Test
    public void theProductBannerTurnsTheConfiguredPictures() {
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProDetailsActivity.class).putExtra("storeCommodityId", "9504")).setup().get();
        BannerConfig config = new BannerConfig();
        config.setImageUrls(Arrays.asList(TestBackend.url("a.png"), TestBackend.url("b.png")));
        // The banner gets its two URLs straight from this config rather than from the back end, so
        // the count checked below depends on the config alone.
        page.mBannerLayout.setBanner(config);
        ViewGroup banner = page.mBannerLayout.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter count equals the number of
        // URLs, here 2.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    /** Sends the body to the stand-in back end as the signed-in app does. */
    private static void post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url(path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // x-qqw-token carries the session token, so the back end applies the request to that
            // customer.
            c.setRequestProperty("x-qqw-token", token);
            c.getOutputStream().write(json.getBytes("UTF-8"));
            // Reading the response is what completes the request; a status of 400 or more makes
            // getInputStream throw, and that throw fails the test.
            c.getInputStream().readAllBytes();
        } catch (Exception e) {
            // Checked exceptions are wrapped in AssertionError, so callers need no throws clause
            // and any failure fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aProductUsedInARecipeShowsTheRecipeAndItsGoodsToAddAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailsActivity.class)
                .putExtra("storeCommodityId", "9501");
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        View menu = page.findViewById(R.id.proRecommendMenu);
        TextView addAll = menu.findViewById(R.id.btn_add_cart);
        // The button's text begins with 一键加购( only after the recipe and its goods have loaded, so
        // that prefix is the signal that loading is done.
        waitUntil(() -> addAll.getText().toString().startsWith("一键加购("));
        // Views must be measured and laid out before shownText can tell whether the recipe's title
        // is on screen.
        AccountSession.layOut(menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(AccountSession.shownText(menu, "水果沙拉") != null);
        // 一键加购 puts the recipe's goods in stock into the cart, one of each
        Tap.on(addAll);
        waitUntil(() -> cartCount() == 2);
    }

    @Test
    public void theSalesRowListsTheCampaignsTheGoodsAreIn() {
        ProDetailsActivity page = open("9501");
        View sales = page.findViewById(R.id.rl_sale);
        // isShown is true only when the row and all its ancestors are visible, which happens once
        // the campaigns have loaded.
        waitUntil(sales::isShown);
        // The row joins the names of both campaigns with " | ".
        assertEquals("满99减20 | 买一赠一", ((TextView) page.findViewById(R.id.tv_fullCutDto)).getText().toString());
        Tap.on(sales);
        // the money-off campaign and the buy-gifts one that list the apples
        View popup = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        AccountSession.layOut(popup);
        assertTrue(AccountSession.shownText(popup, "全场满99元减20元") != null);
        assertTrue(AccountSession.shownText(popup, "买苹果赠橙子") != null);
        // the buy-gifts row's 赠品 names the gift of its rule, and 查看赠品 opens its page
        assertTrue(AccountSession.shownText(popup, "赣南脐橙 2kg") != null);
        Tap.on(popup.findViewById(R.id.giftDetails));
        // The gift link opens the details page of the gift, store commodity 9503.
        assertEquals("9503", shadowOf(page).getNextStartedActivity().getStringExtra("storeCommodityId"));
    }

    /**
     * Follows a recipe card into the recipe page, checks that page's layout, then buys the
     * recipe's goods from its popup.
     */
    @Test
    public void theRecipeCardOpensItsRecipeWhoseGoodsCanBeBought() {
        ProDetailsActivity page = open("9501");
        View menu = page.findViewById(R.id.proRecommendMenu);
        // The recipe card shows only after loading, so the menu is laid out again on each poll
        // before its text is looked for.
        waitUntil(() -> {
            AccountSession.layOut(menu);
            return AccountSession.shownText(menu, "苹果梨子切块拌酸奶") != null;
        });
        // shownText returns the text view; the loop below climbs its parents to the eatParent
        // card, which is the view that handles the tap.
        View card = AccountSession.shownText(menu, "苹果梨子切块拌酸奶");
        while (card.getId() != R.id.eatParent) card = (View) card.getParent();
        Tap.on(card);
        DecorationSecondActivity recipe = Robolectric.buildActivity(DecorationSecondActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View root = recipe.getWindow().getDecorView();
        // the recipe's title, laid out by the page's frames, and its goods below it as the page opens
        waitUntil(() -> {
            // Each poll steps the main looper 50 ms, so the page's delayed layout and loading work
            // can run between checks.
            MainLooper.runFor(Duration.ofMillis(50));
            return AccountSession.shownText(root, "水果沙拉") != null && AccountSession.textOf(root).contains("红富士苹果 1kg");
        });
        // its 食材清单 strip lies whole in the list, as tall as its cells, which stand side by side inside the window
        RecyclerView sections = recipe.findViewById(R.id.eatWhatRecyclerView);
        RecyclerView strip = recipe.findViewById(R.id.itemRecyclerView);
        // Pictures change the height of cells once loaded, so positions are measured only after
        // they are in.
        waitUntil(() -> AccountSession.picturesIn(sections));
        AccountSession.layOut(sections);
        // getLocationInWindow fills index 0 with x and index 1 with y; only y is compared.
        int[] list = new int[2], cells = new int[2];
        sections.getLocationInWindow(list);
        strip.getLocationInWindow(cells);
        // The strip's bottom edge must not pass the list's bottom edge, meaning the strip lies
        // whole inside the list.
        assertTrue(cells[1] + strip.getHeight() <= list[1] + sections.getHeight());
        String beside = "";
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Only cells whose right edge is within the strip's width count as standing side by
            // side in view; their texts are joined for the check below.
            if (strip.getChildAt(i).getRight() <= strip.getWidth()) beside += AccountSession.textOf(strip.getChildAt(i));
        }
        assertTrue(beside, beside.contains("红富士苹果 1kg") && beside.contains("砀山酥梨 1kg"));
        // The strip is exactly as tall as its first cell, so its cells form a single row.
        assertEquals(strip.getChildAt(0).getHeight(), strip.getHeight());
        // the strip's own title (食材) above its goods
        assertTrue(AccountSession.shownText((View) strip.getParent(), "食材").getBottom() <= strip.getTop());
        // 购买食材 offers them
        Tap.on(recipe.findViewById(R.id.goodsButton));
        View goods = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        AccountSession.layOut(goods);
        assertTrue(AccountSession.textOf(goods).contains("砀山酥梨 1kg"));
        // 全部加入购物车, under the goods with their pictures in, puts both in the cart
        waitUntil(() -> AccountSession.picturesIn(goods));
        Tap.on(goods.findViewById(R.id.allAddToCart));
        waitUntil(() -> cartCount() == 2);
    }

    @Test
    public void evaluationsShowTheirCountAndNewestAndTheFullListFiltersByKind() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ProDetailsActivity page = open("9504");
        TextView count = page.findViewById(R.id.tv_comment_num);
        // The count in brackets is the total number of evaluations, 3, while the details page
        // lists only the newest one.
        waitUntil(() -> "(3)".contentEquals(count.getText()));
        RecyclerView newest = page.findViewById(R.id.rv_comment);
        waitUntil(() -> reviews(newest).size() == 1);
        assertEquals("奶香浓，孩子爱喝", reviews(newest).get(0).getContent());

        Tap.on(page.findViewById(R.id.all_comment));
        Intent next = shadowOf(page).getNextStartedActivity();
        // The full list is opened with the commodity's int id 504, not the store commodity id 9504
        // that opened the details page.
        assertEquals(504, next.getIntExtra("COMMODITYID", 0));
        AllPublishAssessmentCenterActivity all = Robolectric.buildActivity(AllPublishAssessmentCenterActivity.class, next).setup().get();
        TextView good = all.findViewById(R.id.tv_publish_assessment_center_good);
        RecyclerView list = all.findViewById(R.id.rv_all_publish_assessment_center_list);
        waitUntil(() -> reviews(list).size() == 3);
        // Of the 3 evaluations, 1 is good and 1 is bad; the bad filter below narrows the list to
        // that one.
        assertEquals("好评(1)", good.getText().toString());
        assertEquals("差评(1)", ((TextView) all.findViewById(R.id.tv_publish_assessment_center_difference)).getText().toString());
        // the bad ones only; the anonymous customer's name stays hidden
        Tap.on(all.findViewById(R.id.tv_publish_assessment_center_difference));
        waitUntil(() -> reviews(list).size() == 1);
        AccountSession.layOut(list);
        assertEquals("匿名用户****", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_all_publish_center_name)).getText().toString());
        assertEquals("箱子压坏了", reviews(list).get(0).getContent());
    }

    @Test
    public void thePosterShowsTheGoodsWithTheQrCodeOfItsShareLinkAndKeepsAtLeastOnePicture() throws Exception {
        ProDetailsActivity page = open("9504");
        Tap.on(page.findViewById(R.id.poster));
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), next.getComponent().getClassName());
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class, next).setup().get();
        // the share code: a QR picture of the goods' share link, the mini program's goods page shared by the customer
        CategoryCommoditiesResult.ListBean shown = ReflectionHelpers.getStaticField(PosterActivity.class, "commodity");
        java.awt.image.BufferedImage code = javax.imageio.ImageIO.read(new URL(shown.getShareQrcodeUrl()));
        // getRGB fills a row-major array of packed ARGB pixels, using the width as the scan
        // length; RGBLuminanceSource takes exactly that layout.
        int[] pixels = code.getRGB(0, 0, code.getWidth(), code.getHeight(), null, 0, code.getWidth());
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(link, link.startsWith("/pages/goodsDetail/goodsDetail?info="));
        // Everything after the first '=' of the link is the JSON info object.
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(link.substring(link.indexOf('=') + 1)).getAsJsonObject();
        assertEquals("9504", info.get("storeCommodityId").getAsString());
        assertEquals("1001", info.get("shareCustomerId").getAsString());
        // the poster's picture, name, price and QR code show in the window above its worded save button
        android.widget.ImageView qr = poster.findViewById(R.id.qrCode);
        // The poster draws its QR code and pictures only after loading them, so the test keeps
        // stepping until the QR drawable is set and all the window's pictures are in.
        AccountSession.waitUntilStepping(() -> qr.getDrawable() != null && AccountSession.picturesIn(poster.getWindow().getDecorView()), 10_000);
        assertEquals("¥39.90", ((TextView) poster.findViewById(R.id.tv_nowprice)).getText().toString());
        AccountSession.layOut(qr);
        for (View v : new View[]{((ViewGroup) poster.findViewById(R.id.recycler)).getChildAt(0), poster.findViewById(R.id.commodityName),
                poster.findViewById(R.id.tv_nowprice), qr, poster.findViewById(R.id.save)}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            // A visible rect as tall as the view itself means the view is not clipped by the
            // window, and a height above 0 rules out an empty view.
            assertTrue(v.isShown() && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight() && v.getHeight() > 0);
        }
        assertEquals("保存图片", ((TextView) poster.findViewById(R.id.save)).getText().toString());

        // the gallery picture first (chosen), then the main picture
        ViewGroup pictures = poster.findViewById(R.id.ll_hor_container);
        // The list is read once; the checks after each tap rely on the page changing this same
        // list in place.
        List<String> chosen = ReflectionHelpers.getField(poster, "selectedUrls");
        assertEquals(List.of(TestBackend.url("stand-in/pictures/504-2.png")), chosen);
        // Child 1 is the main picture: tapping it adds it after the gallery picture, and tapping
        // child 0 then removes the gallery picture, leaving only the main one.
        Tap.on(pictures.getChildAt(1));
        assertEquals(List.of(TestBackend.url("stand-in/pictures/504-2.png"), TestBackend.url("stand-in/pictures/504.png")), chosen);
        Tap.on(pictures.getChildAt(0));
        assertEquals(List.of(TestBackend.url("stand-in/pictures/504.png")), chosen);
        // the last chosen picture can't be taken away
        Tap.on(pictures.getChildAt(1));
        assertEquals(List.of(TestBackend.url("stand-in/pictures/504.png")), chosen);
    }

    @Test
    public void theSpecificationPopupsPictureOpensFullScreen() {
        ProDetailsActivity page = open("9504");
        Tap.on(page.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart));
        PopupWindow sku = ReflectionHelpers.getField(page, "skuPopup");
        waitUntil(sku::isShowing);
        Tap.on(sku.getContentView().findViewById(R.id.iv_goods_phone));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EatWhatPicOrVideoActivity.class.getName(), next.getComponent().getClassName());
        EatWhatPicOrVideoActivity pictures = Robolectric.buildActivity(EatWhatPicOrVideoActivity.class, next).setup().get();
        // The product has a single picture, so the viewer's index reads 1/1 and its pager holds
        // one page.
        assertEquals("1/1", ((TextView) pictures.findViewById(R.id.index)).getText().toString());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pictures.findViewById(R.id.picViewPager)).getAdapter().getCount());
    }

    @Test
    public void anotherStoreChosenToTakeTheGoodsFromGoesBackToTheCaller() {
        // as the checkout's "switch store" opens it, the current store given
        android.app.Activity checkout = MarketingSession.caller();
        // Passes commodity 504 and the current store 1001, which the list then shows ticked.
        ChooseStoreActivity.startSelectByStore(checkout, "504", "1001");
        ChooseStoreActivity choose = Robolectric.buildActivity(ChooseStoreActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        RecyclerView stores = choose.findViewById(R.id.recycler);
        // The list is ready once the adapter holds both stores.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) stores.getAdapter()).getData().size() == 2);
        AccountSession.layOut(stores);
        // nearest first, the current one ticked
        assertEquals("万家惠中心店", ((TextView) stores.getChildAt(0).findViewById(app.eldatix.wanjiahui.R.id.tv_name)).getText().toString());
        assertTrue(((CheckBox) stores.getChildAt(0).findViewById(R.id.cb_check)).isChecked());
        assertFalse(((CheckBox) stores.getChildAt(1).findViewById(R.id.cb_check)).isChecked());

        Tap.on(stores.getChildAt(1).findViewById(R.id.ll_item));
        // The chooser hands the tapped store back with result code 91 and the store in the
        // listBean extra, then finishes.
        assertEquals(91, shadowOf(choose).getResultCode());
        WriteStoreVo.ListBean picked = (WriteStoreVo.ListBean) shadowOf(choose).getResultIntent().getSerializableExtra("listBean");
        assertEquals("1002", picked.getStoreId());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void peopleAlsoViewedListsTheCategorysOtherGoodsWhichOpenTheirPage() {
        ProDetailsActivity page = open("9501");
        RecyclerView buys = page.findViewById(R.id.buys);
        waitUntil(() -> {
            AccountSession.layOut(buys);
            return buys.getChildCount() == 1;
        });
        // 红富士苹果's category holds one other: 砀山酥梨, a cell with its name
        View pear = buys.getChildAt(0);
        // A width of at least 100 px shows the cell really takes space; the width goes in the
        // failure message.
        assertTrue(pear.getWidth() + " px wide", pear.getWidth() >= 100);
        assertTrue(AccountSession.textOf(pear), AccountSession.textOf(pear).contains("砀山酥梨"));
        Tap.on(pear);
        // Tapping the cell opens the pear's details page, store commodity 9502.
        assertEquals("9502", shadowOf(page).getNextStartedActivity().getStringExtra("storeCommodityId"));
    }

    /**
     * Opens the details page for one store commodity and returns once its name is filled, which
     * shows the details response has arrived.
     */
    private static ProDetailsActivity open(String storeCommodityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailsActivity.class)
                .putExtra("storeCommodityId", storeCommodityId);
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_shop_name);
        waitUntil(() -> name.getText().length() > 0);
        return page;
    }

    /**
     * The cast is unchecked; the list returned is the adapter's data, as the adapter currently
     * holds it.
     */
    @SuppressWarnings("unchecked")
    private static List<AllPublishResult.ListBean> reviews(RecyclerView list) {
        return ((BaseQuickAdapter<AllPublishResult.ListBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * given text, or null when none does.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The back end's count of goods in the cart. */
    private static int cartCount() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url("/app/api/getCartCount")).openConnection();
            c.setRequestProperty("x-qqw-token", app.zalletix.common.UserSessionManager.getInstance().getToken()); // the signed-in customer's cart
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), "UTF-8");
                // The regex keeps the digits after "data":, so a body of {"code":0,"data":2} gives
                // 2; if there is no match, the whole body is left in place and parseInt throws,
                // which fails the test.
                return Integer.parseInt(body.replaceAll(".*\"data\":(\\d+).*", "$1"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A module's package link (钜惠套餐, DecorationJumper link type 43) shows the package and its goods. */
    @Test
    public void aPackageLinkShowsThePackageWithItsGoods() {
        // Link type 43 with value 301 makes the jumper start the package page from the caller
        // activity.
        android.app.Activity caller = MarketingSession.caller();
        app.zalletix.entity.resulte.DecorationEntity.DecorationDetail link = new Gson().fromJson(
                "{\"linkType\":43,\"linkValue\":\"301\"}", app.zalletix.entity.resulte.DecorationEntity.DecorationDetail.class);
        app.zalletix.zpage.decoration.DecorationJumper.getInstance().jumpByLinkType(caller, link);
        Intent open = shadowOf(caller).getNextStartedActivity();
        CombinationActivity page = Robolectric.buildActivity(CombinationActivity.class, open).setup().get();
        View list = page.findViewById(R.id.parentRecyclerView);
        AccountSession.waitUntilStepping(() -> {
            AccountSession.layOut(list);
            return AccountSession.shownText(list, "早餐牛奶套餐") != null
                    && AccountSession.shownText(list, "纯牛奶 250ml*12") != null
                    && AccountSession.shownText(list, "红富士苹果 1kg") != null;
        }, 10_000);
        // The placeholder goes GONE once the package has loaded; 一键加购(2) counts the package's two
        // goods.
        assertEquals(View.GONE, page.findViewById(R.id.placeholderView).getVisibility());
        assertTrue(AccountSession.shownText(list, "一键加购(2)") != null);
    }

}
