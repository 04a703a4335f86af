/*
 * Robolectric tests that drive the home screen, the first-run helper dialog, the product list tab
 * and the product detail screen against the in-process `backend`. Several tests swap one of its
 * query handlers with `backend.on`, which returns the handler it replaces, and put that handler
 * back in a `finally` block so later tests see the usual answers. Asynchronous loads are awaited
 * by counting `requests` and `answers` per query, or by polling widget state through `waitFor`.
 * Private widget fields are read by reflection through `field`. The helpers at the end rebuild a
 * detail's views, parse counts and find pager pages by title.
 */
package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentelor.base.widget.ImageCarouselView;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.stub.Handler;
import com.fentelor.stub.Reply;
import com.fentelor.stub.User;
import com.fentelor.view.comm.ImageDialogFragment;
import com.fentelor.view.home.EventActivity;
import com.fentelor.view.home.HelperDialogFragment;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.product.FrequentQuestionActivity;
import com.fentelor.view.product.ProductDetailActivity;
import com.fentelor.view.product.ProjectExplainActivity;
import com.fentelor.view.product.ProjectIntroActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home page, the first-run helper, the product lists and the product details. */
public class HomeProductJobsTest extends AppTestBase {

	@Test
	public void homePageShowsCardsAndBannersThatOpenDetailAndEvent() throws Exception {
		MainActivity main = launch(MainActivity.class);
		ViewPager cards = (ViewPager) main.findViewById(R.id.main_products);
		ImageCarouselView banners = (ImageCarouselView) main.findViewById(R.id.carouse_photos);
		// The adapters appear only once the home answer has arrived, so nothing is read from
		// either widget before this wait.
		waitFor("home data", () -> cards.getAdapter() != null && banners.getAdapter() != null);
		// Five product cards come from the backend's home answer.
		assertEquals(5, cards.getAdapter().getCount());
		// `page` searches only the pager's existing child views, so the card must be among the
		// pages the pager has already built.
		View card = page(cards, "银票宝1号");
		assertEquals("7.50", text(card, R.id.year_profit));
		assertEquals("20万元", text(card, R.id.limit_date));
		// Only the pattern of digits followed by 份 is checked, because the remaining count is not
		// fixed by this test.
		assertTrue(text(card, R.id.remainder).matches("\\d+份"));
		// The buy button keeps its second line of text in a private `subText` field, which is read
		// by reflection.
		assertTrue(((String) field(card.findViewById(R.id.main_product_buy), "subText")).endsWith("100元起投"));
		assertEquals(2, banners.getAdapter().getCount());
		// Three seconds on the main looper let the carousel advance on its own from the first
		// banner to the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, banners.getCurrentItem());
		ImageView banner = (ImageView) banners.getChildAt(0);
		waitFor("a banner's image", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the image loader hands answers on in batches after 100 ms
			return banner.getDrawable() instanceof BitmapDrawable;
		});
		Bitmap image = ((BitmapDrawable) banner.getDrawable()).getBitmap();
		// The banner's centre pixel is compared with a fixed colour, so the test passes only when
		// the loader has set a bitmap drawable.
		assertEquals("the stand-in's placeholder", 0xFFE85A2A, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));

		click(banners.getChildAt(1));
		EventActivity event = follow(EventActivity.class);
		// The event fragment and the web view inside it share the id `R.id.event`, so the view is
		// looked up inside the fragment's own view.
		WebView web = (WebView) event.getSupportFragmentManager().findFragmentById(R.id.event).getView().findViewById(R.id.event);
		assertEquals(backend.siteUrl() + "event/huoqi.html", shadowOf(web).getLastLoadedUrl());

		click(card.findViewById(R.id.main_product_buy));
		// The card's buy button starts the detail screen with the product id, type and number as
		// string extras.
		Intent detail = started(ProductDetailActivity.class);
		assertEquals("101", detail.getStringExtra("prdId"));
		assertEquals("1", detail.getStringExtra("ptDiv"));
		assertEquals("YP101", detail.getStringExtra("prdNo"));
	}

	@Test
	public void homeShowsCardsWithoutABadgeOrTypeAndKeepsEachBannersLink() throws Exception {
		// An empty token fetches the normal home answer, so the test can edit it: the first card
		// gets a new state, the second loses its type and the first banner loses its link.
		JSONObject home = postAs("", "appNewIndex.app");
		home.getJSONArray("products").getJSONObject(0).put("pstate", "整单抢购中");
		home.getJSONArray("products").getJSONObject(1).remove("ptDiv");
		home.getJSONArray("banners").getJSONObject(0).remove("url");
		// The returned handler is the one in place before, and the `finally` block restores it.
		Handler given = backend.on("appNewIndex.app", c -> Reply.ok().attr("products", home.getJSONArray("products")).attr("banners", home.getJSONArray("banners")));
		try {
			MainActivity main = launch(MainActivity.class);
			ViewPager cards = (ViewPager) main.findViewById(R.id.main_products);
			ImageCarouselView banners = (ImageCarouselView) main.findViewById(R.id.carouse_photos);
			waitFor("home data", () -> cards.getAdapter() != null && banners.getAdapter() != null);
			assertEquals("7.50", text(page(cards, "银票宝1号"), R.id.year_profit));
			// The card without `ptDiv` still renders its yearly profit.
			assertEquals("8.80", text(page(cards, "企业周转贷"), R.id.year_profit));
			click(banners.getChildAt(0));
			// The banner without a `url` starts no screen when clicked.
			noneStarted();
			click(banners.getChildAt(1));
			WebView web = (WebView) follow(EventActivity.class).getSupportFragmentManager().findFragmentById(R.id.event).getView().findViewById(R.id.event);
			// The second banner keeps its own link even though the first one lost its link.
			assertEquals(backend.siteUrl() + "event/huoqi.html", shadowOf(web).getLastLoadedUrl());
		} finally {
			backend.on("appNewIndex.app", given);
		}
	}

	@Test
	public void helperShowsOnceAfterTheFirstStart() {
		// `start` is used twice; the first pass shows the helper as a `HelperDialogFragment`.
		MainActivity main = start();
		DialogFragment helper = dialog(main);
		assertTrue(helper instanceof HelperDialogFragment && helper.getDialog().isShowing());
		click(helper.getDialog().findViewById(R.id.image));
		// Tapping the helper's image dismisses it, and the fragment tagged "df" is removed.
		assertNull(main.getSupportFragmentManager().findFragmentByTag("df"));

		// A second start shows no helper, so the first run's state outlives the activity.
		assertNull(start().getSupportFragmentManager().findFragmentByTag("df"));
	}

	@Test
	public void productListsReloadPageAndOpenDetails() throws Exception {
		MainActivity main = start();
		click(main, R.id.menu_products);
		Object products = tab(main, R.id.menu_products);
		// The tab keeps one pull-to-refresh list per product type; indexes 1 to 3 match `ptDiv`,
		// and index 0 reloads the huoqi product.
		PullToRefreshListView[] pages = (PullToRefreshListView[]) field(products, "pullToRefreshView");
		ListView list = pages[1].getRefreshableView();
		// The adapter count is one header row plus the four products of the first page.
		waitFor("the first page", () -> list.getAdapter().getCount() == 1 + 4);
		assertEquals(View.VISIBLE, main.findViewById(R.id.hczt).getVisibility());
		assertEquals(4, ((ViewPager) main.findViewById(R.id.products)).getAdapter().getCount());

		// Requests are counted before the pulls so that each wait below sees only the new answers.
		int sent = requests("queryProductList");
		// A pull with `true` reloads from the first page; a pull with `false` asks for the next
		// page.
		pull(list, true);
		waitFor("the reload", () -> answers("queryProductList") == sent + 1);
		pull(list, false);
		waitFor("the next page", () -> answers("queryProductList") == sent + 2);
		assertEquals(sent + 2, requests("queryProductList"));
		// With 5 rows after the first page, a reload that replaced the rows and an empty next page
		// leave the count at 5.
		assertEquals("replaced on reload, nothing on the empty next page", 1 + 4, list.getAdapter().getCount());
		// A header height of zero shows that the pull header has collapsed again.
		assertEquals(0, ((TextView) field(pages[1], "mHeader")).getHeight());

		// Position 4 is the last of the four rows, the trial product 901 with type 9.
		list.performItemClick(null, 4, 0);
		Intent trial = nextStarted();
		assertEquals("901", trial.getStringExtra("prdId"));
		assertEquals("9", trial.getStringExtra("ptDiv"));

		// Pages 3 and 2 are opened through their buttons; their lists may still be null until the
		// tab builds them, which is why the wait first checks for null.
		for (int page = 3; page >= 2; page--) {
			click(main, page == 3 ? R.id.hczt : R.id.hqzt);
			// A final copy of the loop variable is needed by the lambda.
			final int p = page;
			waitFor("page " + page, () -> pages[p] != null && pages[p].getRefreshableView().getAdapter().getCount() == 1 + 2);
			pages[page].getRefreshableView().performItemClick(null, 1, 0);
			// The first row of each page opens a detail whose `ptDiv` equals the page index.
			assertEquals(String.valueOf(page), nextStarted().getStringExtra("ptDiv"));
		}

		click(main, R.id.jrc);
		// The huoqi button opens product 401 directly instead of showing a list row.
		Intent huoqi = nextStarted();
		assertEquals("401", huoqi.getStringExtra("prdId"));
		assertEquals("4", huoqi.getStringExtra("ptDiv"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// After 600 ms the products pager is on page 1.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.products)).getCurrentItem());
	}

	@Test
	public void productListsAskAgainForAPageThatFailedAndShowAProductWithoutType() throws Exception {
		// The first product of type 1, page 0, is fetched and loses its `ptDiv`, giving a product
		// with no type.
		JSONObject typeless = postAs("", "appProduct.app?queryProductList", "productType", "1", "pageNo", "0")
				.getJSONArray("productList").getJSONObject(0);
		typeless.remove("ptDiv");
		List<String> asked = new CopyOnWriteArrayList<String>();
		AtomicBoolean fail = new AtomicBoolean();
		// Passing null clears the list handler for a moment and returns the usual one, which the
		// wrapper below delegates to; the huoqi detail is refused at the same time.
		Handler list = backend.on("appProduct.app?queryProductList", null), huoqi = backend.on("jrcProductApp.app?productDetail", c -> Reply.fail("产品暂停销售"));
		// For type 1 the wrapper records each page number asked for. It fails once whenever `fail`
		// is set, answers page 0 with only the typeless product and delegates all other pages.
		backend.on("appProduct.app?queryProductList", c -> {
			if (!"1".equals(c.param("productType")))
				return list.handle(c);
			asked.add(c.param("pageNo"));
			return fail.getAndSet(false) ? Reply.fail("系统繁忙") : "0".equals(c.param("pageNo")) ? Reply.ok().attr("productList", Arrays.asList(typeless)) : list.handle(c);
		});
		try {
			MainActivity main = start();
			click(main, R.id.menu_products);
			PullToRefreshListView[] pages = (PullToRefreshListView[]) field(tab(main, R.id.menu_products), "pullToRefreshView");
			// One header row plus the single typeless product.
			waitFor("the first page", () -> pages[1].getRefreshableView().getAdapter().getCount() == 1 + 1);
			assertEquals("银票宝1号", text(row(pages[1].getRefreshableView(), 1), R.id.title_text));
			fail.set(true);
			pull(pages[1].getRefreshableView(), false);
			// The wait also requires that the list has left its refreshing state before the next
			// pull.
			waitFor("the failed page", () -> asked.size() == 2 && !(Boolean) field(pages[1], "mRefreshing"));
			pull(pages[1].getRefreshableView(), false);
			waitFor("the page again", () -> asked.size() == 3);
			// The pages asked for are 0, 1 and 1: the failed page 1 is asked for again instead of
			// being skipped.
			assertEquals(Arrays.asList("0", "1", "1"), asked);

			click(main, R.id.jrc);
			// The refused huoqi detail shows the backend's message as a toast.
			waitFor("the refusal", () -> "产品暂停销售".equals(toast()));
			pull(pages[0].getRefreshableView(), true);
			// The huoqi list reload asks for the product detail again, which makes two answers
			// with the button click; the list must leave its refreshing state even though the
			// answer is a refusal.
			waitFor("the reload", () -> answers("productDetail") == 2);
			assertFalse((Boolean) field(pages[0], "mRefreshing"));
		} finally {
			// Both handlers saved above are put back whatever the outcome.
			backend.on("appProduct.app?queryProductList", list);
			backend.on("jrcProductApp.app?productDetail", huoqi);
		}
	}

	@Test
	public void productDetailsShowFiguresExplanationsAndHuoqiPages() throws Exception {
		ProductDetailActivity fixed = detail("101", "1", "YP101");
		assertEquals("发行总额：200,000元", text(fixed, R.id.product_detail_finance_amount));
		// The rate 7.50% is split into an integer part "7" and a remainder ".50%".
		assertEquals("7", text(fixed, R.id.product_income_ratio_left));
		assertEquals(".50%", text(fixed, R.id.product_income_ratio_right));
		assertEquals("工商银行承兑", text(fixed, R.id.issuer));
		// Rebuilding the fragment's views must not lose the issuer shown from the first answer.
		anew(fixed, "queryProductInfo");
		assertEquals("工商银行承兑", text(fixed, R.id.issuer));
		int copies = buyable(fixed);
		// Another user with an id number set buys 3 copies straight through the backend, and the
		// title button refreshes the count shown.
		User other = loggedIn("13800020004");
		other.idNumber = "110101199001010004";
		postAs(other.token, "appGenOrder.app", "prdId", "101", "buyCopies", "3");
		click(fixed, R.id.title_right);
		waitFor("refreshed copies", () -> buyable(fixed) == copies - 3);

		ProductDetailActivity hqzt = detail("201", "2", "QY201");
		assertEquals("安信保险", text(hqzt, R.id.insurance_company));
		ListView explain = (ListView) hqzt.findViewById(R.id.project_explain_list);
		assertEquals(3, explain.getAdapter().getCount());
		// Row 0 of the explanation list opens a text page that is loaded with a base URL.
		explain.performItemClick(null, 0, 0);
		ProjectExplainActivity words = follow(ProjectExplainActivity.class);
		WebView web = (WebView) words.findViewById(R.id.detail);
		waitFor("the explanation text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("企业周转贷"));
		// Row 2 opens a grid of two certificate images, and tapping one shows an
		// `ImageDialogFragment`.
		explain.performItemClick(null, 2, 0);
		ProjectExplainActivity images = follow(ProjectExplainActivity.class);
		GridView grid = (GridView) images.findViewById(R.id.detail);
		waitFor("the certificates", () -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertTrue(dialog(images) instanceof ImageDialogFragment);

		ProductDetailActivity huoqi = detail("401", "4", "JR401");
		assertTrue(text(huoqi, R.id.expected_profit).endsWith("(30天)"));
		// Huoqi details come from `productDetail` rather than `queryProductInfo`, so `anew` waits
		// on that query.
		anew(huoqi, "productDetail");
		assertTrue(text(huoqi, R.id.expected_profit).endsWith("(30天)"));
		click(huoqi, R.id.product_intro);
		ProjectIntroActivity intro = follow(ProjectIntroActivity.class);
		assertEquals(intro.getString(R.string.project_intro_contents), text(intro, R.id.text_page_contents));
		click(huoqi, R.id.product_rule);
		FrequentQuestionActivity faq = follow(FrequentQuestionActivity.class);
		click(faq, R.id.risk);
		ViewPager questions = (ViewPager) faq.findViewById(R.id.questions);
		// The risk button moves the questions pager to page 3.
		assertEquals(3, questions.getCurrentItem());
		String urls = "";
		// The URLs of every built page are joined, so the check holds whichever child loaded the
		// fourth huoqi question file.
		for (int i = 0; i < questions.getChildCount(); i++)
			urls += shadowOf((WebView) questions.getChildAt(i)).getLastLoadedUrl();
		assertTrue(urls.contains("file:///android_asset/product_huoqi_questions_4.html"));
	}

	@Test
	public void detailsWithoutTheirProductStayUsable() throws Exception {
		String query = "appProduct.app?queryTyPrdInfo";
		// A reply with flg "0" offers no trial product; the returned handler is restored in
		// `finally`.
		Handler offered = backend.on(query, c -> Reply.ok().attr("flg", "0")); // no trial product on offer
		try {
			ProductDetailActivity trial = launch(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
					.putExtra("prdId", "901").putExtra("ptDiv", "9").putExtra("prdNo", "TY901"));
			waitFor("the trial's answer", () -> answers("queryTyPrdInfo") == 1);
			// With no trial product on offer, the claim button is disabled.
			assertFalse("nothing to claim", trial.findViewById(R.id.product_detail_buy).isEnabled());
		} finally {
			backend.on(query, offered);
		}

		// Counting these two queries first lets the final check show that no detail below sent
		// either of them.
		int refreshes = requests("refreshProduct") + requests("queryMayBuyCopies");
		// Each entry gives an unknown product id, its type and the query that refuses it: the
		// huoqi detail, then types 1 and 2.
		for (String[] gone : new String[][] { { "499", "4", "productDetail" }, { "199", "1", "queryProductInfo" }, { "299", "2", "queryProductInfo" } }) {
			int refused = answers(gone[2]);
			ProductDetailActivity detail = launch(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
					.putExtra("prdId", gone[0]).putExtra("ptDiv", gone[1]).putExtra("prdNo", "NO" + gone[0])); // no such product
			waitFor("the refusal", () -> answers(gone[2]) == refused + 1);
			// Each action button is clicked after the refusal; the screen must survive the clicks
			// and keep the buy panel hidden.
			click(detail, R.id.product_detail_buy);
			click(detail, R.id.product_refresh_click_area);
			click(detail, R.id.title_right);
			click(detail, R.id.product_detail_mask);
			assertEquals(View.GONE, detail.findViewById(R.id.product_detail_buy_info).getVisibility());
			// Only type 1 details are also checked with the safety button.
			if ("1".equals(gone[1]))
				click(detail, R.id.product_detail_safety);
		}
		assertEquals("nothing to refresh", refreshes, requests("refreshProduct") + requests("queryMayBuyCopies"));
	}

	/** Detaches and attaches the detail's fragment, its views made anew as on return from the back stack, and waits for the product's answer. */
	static void anew(FragmentActivity detail, String query) {
		// The product's answer count is taken before the detach so that the wait counts only the
		// answer given to the rebuilt views.
		FragmentManager fragments = detail.getSupportFragmentManager();
		Fragment page = fragments.findFragmentById(R.id.product_detail);
		int loaded = answers(query);
		fragments.beginTransaction().detach(page).commit();
		// Each commit is run at once, so the detach has finished before the attach builds the
		// views again.
		fragments.executePendingTransactions();
		fragments.beginTransaction().attach(page).commit();
		fragments.executePendingTransactions();
		waitFor("the product again", () -> answers(query) == loaded + 1);
	}

	static int buyable(FragmentActivity detail) {
		// Every non-digit character is stripped before parsing, so a text such as "剩余120份" gives
		// 120; a text without digits makes `parseInt` throw.
		return Integer.parseInt(text(detail, R.id.product_detail_buyable_number).replaceAll("\\D", ""));
	}

	/** The pager's page whose title reads title. */
	static View page(ViewPager pager, String title) {
		// Only the pager's child views are searched, which are the pages it has built so far; no
		// match raises an `AssertionError`.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (title.equals(text(pager.getChildAt(i), R.id.title_text)))
				return pager.getChildAt(i);
		throw new AssertionError("no page " + title);
	}

	static Object field(Object target, String name) throws Exception {
		// The class chain is walked from the object's own class upward, so a field in a subclass
		// wins over a superclass field with the same name.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		// The exception is thrown only after `Object` has been searched without a match.
		throw new NoSuchFieldException(name);
	}
}
