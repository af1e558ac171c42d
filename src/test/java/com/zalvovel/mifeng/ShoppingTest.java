/*
 * Exercises the shopping flows against the inherited server: home shortcuts, goods and
 * special-offer lists, row recycling in adapters, banners, granges, search and articles. Static
 * helpers carry the common steps. next() idles the main looper and takes the last activity a
 * screen started, and open() builds a screen from that intent. list() unwraps the ListView inside
 * a pull-to-refresh view, and rows() counts its data rows. Most tests chain a click, next(),
 * open() and a waitFor poll until the loaded data shows.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovel.mifeng.fn_article.view.ArticleTravelDetailsActivity;
import com.zalvovel.mifeng.fn_goods.adapter.GoodsAdapter;
import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_goods.view.GoodsListActivity;
import com.zalvovel.mifeng.fn_goods.view.GoodsListSelectAreaFragment;
import com.zalvovel.mifeng.fn_goods.view.GoodsTeJiaListActivity;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsActivity;
import com.zalvovel.mifeng.fn_grange.view.GrangeListActivity;
import com.zalvovel.mifeng.fn_home.adapter.HomeGoodsAdapter;
import com.zalvovel.mifeng.fn_home.m.GoodHotInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_main.view.MainActivity;
import com.zalvovel.mifeng.fn_search.adapter.SearchGoodsAdapter;
import com.zalvovel.mifeng.fn_search.adapter.SearchGrangeAdapter;
import com.zalvovel.mifeng.fn_search.m.SearchGrangeInfo;
import com.zalvovel.mifeng.fn_search.view.SearchHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends AppTestSupport {

    /**
     * Idling first lets click handlers that post to the main looper start their activity.
     * getNextStartedActivity also removes the intent it returns, so a second call gives the
     * following start or null.
     */
    static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The cast throws ClassCastException unless ptrId names a PullToRefreshListView; the inner
     * ListView is the one whose adapter and item clicks the tests use.
     */
    static ListView list(Activity activity, int ptrId) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(ptrId)).getRefreshableView();
    }

    /** Rows of a pull-to-refresh list, its loading header left out. */
    static int rows(ListView list) {
        // An adapter count of 11 gives 10 rows. With no adapter yet the result is 0 rather than -1
        // or a NullPointerException, so polling can start before the first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen's first loads
        // have been requested when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void homeShortcutOpensGoodsListFilteredByItsPlay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relay_taocan).performClick();
        Intent intent = next(main);
        assertEquals("taocan", intent.getStringExtra("key_play_id"));

        GoodsListActivity goods = open(GoodsListActivity.class, intent);
        ListView list = list(goods, R.id.pull_refresh_scrollview);
        waitFor(() -> rows(list) == 3);
        // Position 0 is the header row, so position 1 is the first data row; the intent it starts
        // must carry that good, pid p2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        GoodsBaseInfo first = (GoodsBaseInfo) next(goods).getSerializableExtra("goodInfoKey");
        assertEquals("p2", first.pid);

        // Another goods list opened and closed leaves this one's filter panels on this screen.
        Robolectric.buildActivity(GoodsListActivity.class, new Intent()).setup().destroy();
        goods.findViewById(R.id.radio_type1).performClick();
        // The area panel is shown by a fragment transaction; idling commits it before the
        // container is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(goods.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GoodsListSelectAreaFragment);
    }

    @Test
    public void rowsSkipNullEntriesAndRecycledRowsShowTheirOwnBadgeAndLabels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView parent = new ListView(main);
        GoodsAdapter goods = new GoodsAdapter(main);
        // Lists holding only a null entry must render without throwing; these calls have no
        // assertion, so passing means getView tolerated the null.
        goods.setGoodsList(Collections.singletonList(null));
        goods.getView(0, null, parent);
        SearchGoodsAdapter found = new SearchGoodsAdapter(main);
        found.setGoods(Collections.singletonList(null));
        found.getView(0, null, parent);

        List<GoodHotInfo> hotGoods = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            hotGoods.add(new GoodHotInfo());
        }
        HomeGoodsAdapter hot = new HomeGoodsAdapter(main);
        hot.setGoodHotInfoList(hotGoods);
        // Row 5 is bound into the view first built for row 0, as a ListView does when recycling.
        // The null imgV_top drawable shows position 5 cleared any top badge left from position 0.
        View row = hot.getView(0, null, parent);
        hot.getView(5, row, parent);
        assertEquals(null, ((ImageView) row.findViewById(R.id.imgV_top)).getDrawable());

        SearchGrangeInfo one = new SearchGrangeInfo();
        one.projects = Arrays.asList("采摘");
        SearchGrangeInfo four = new SearchGrangeInfo();
        four.projects = Arrays.asList("采摘", "垂钓", "骑马", "烧烤");
        SearchGrangeAdapter granges = new SearchGrangeAdapter(main);
        granges.setGranges(Arrays.asList(one, four));
        View grange = granges.getView(0, null, parent);
        // Row 1, with four projects, is bound into the view built for row 0 with one project.
        // tv_type_3 must be visible again and show the third project, so the visibility row 0 set
        // is reset.
        granges.getView(1, grange, parent);
        TextView third = grange.findViewById(R.id.tv_type_3);
        assertEquals(View.VISIBLE, third.getVisibility());
        assertEquals("骑马", third.getText().toString());
    }

    /** Drags a pull-to-refresh view by dy pixels and lets go. */
    static void pull(View view, float dy) {
        // All three events share downTime t: down at y 300, then move and release at 300 + dy.
        // With dy -200 the finger rises 200 pixels, past PullToRefreshBase's 100-pixel threshold,
        // so it counts as a pull from the end if the list cannot scroll further down.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void goodsListLoadsTheNextPageOnAPullAtItsEndAndStopsAtTheLast() {
        GoodsListActivity goods = open(GoodsListActivity.class, new Intent());
        ListView list = list(goods, R.id.pull_refresh_scrollview);
        waitFor(() -> rows(list) == 10);
        // Selecting the last row scrolls the list to its end, so canScrollVertically(1) is false
        // and the upward drag reads as a pull rather than a scroll.
        list.setSelection(10);
        ShadowLooper.idleMainLooper();
        pull(goods.findViewById(R.id.pull_refresh_scrollview), -200);
        // The next page adds two rows, 10 + 2 = 12; the later toast text says all data is loaded,
        // shown once the last page is reached.
        waitFor(() -> rows(list) == 12);
        waitFor(() -> "已加载全部数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hotGoodsOpenHotelDetailsForHotelsAndGoodsDetailsOtherwise() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView hot = main.findViewById(R.id.listV_hot_product);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        // performItemClick with a null view needs only the position. In the served hot goods
        // position 4 is a hotel and position 0 is not.
        hot.performItemClick(null, 4, 4);
        assertEquals(HotelDetailsActivity.class.getName(), next(main).getComponent().getClassName());
        hot.performItemClick(null, 0, 0);
        assertEquals(GoodsDetailsActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void bannersOpenTheirLinkOrProductAndTheAdOpensDiscovery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = main.findViewById(R.id.view_pager_banner);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        ((View) banners.getAdapter().instantiateItem(banners, 0)).findViewById(R.id.iv_banner_img).performClick();
        // instantiateItem is called directly to get each page's view so its image can be clicked.
        // Page 0 holds a web link, opened with ACTION_VIEW, page 1 a product and page 2 a hotel.
        Intent link = next(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.mifeng.example/activity", link.getDataString());
        ((View) banners.getAdapter().instantiateItem(banners, 1)).findViewById(R.id.iv_banner_img).performClick();
        assertEquals("p2", ((GoodsBaseInfo) next(main).getSerializableExtra("goodInfoKey")).pid);
        ((View) banners.getAdapter().instantiateItem(banners, 2)).findViewById(R.id.iv_banner_img).performClick();
        assertEquals(HotelDetailsActivity.class.getName(), next(main).getComponent().getClassName());

        // The ad switches the main screen to the discovery tab instead of starting an activity, so
        // the check is on the fragment container.
        main.findViewById(R.id.img_home_ad).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.zalvovel.mifeng.fn_article.view.ArticleTravelListFragment);
    }

    @Test
    public void recommendedGrangesKeepTheOddOneOnItsOwnPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_recommend_grange);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // The page whose relay_tab2 is INVISIBLE is taken as the last, holding one grange. Which
        // child index holds it depends on the pager's child order, so both children are checked.
        View lastPage = pager.getChildAt(0).findViewById(R.id.relay_tab2).getVisibility() == View.INVISIBLE
                ? pager.getChildAt(0) : pager.getChildAt(1);
        assertEquals("雁栖山居", ((TextView) lastPage.findViewById(R.id.tv_tab1)).getText().toString());
    }

    @Test
    public void specialOffersOpenHotelDetailsForHotelsAndGoodsDetailsOtherwise() {
        GoodsTeJiaListActivity offers = open(GoodsTeJiaListActivity.class, new Intent());
        ListView list = list(offers, R.id.pull_refresh_scrollview);
        waitFor(() -> rows(list) == 5);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(GoodsDetailsActivity.class.getName(), next(offers).getComponent().getClassName());
        // Position 4 is a hotel, so the hotel screen gets its HotelInfo, gid g3, under
        // hotelInfo_key instead of a GoodsBaseInfo.
        list.performItemClick(null, 4, 4);
        assertEquals("g3", ((HotelInfo) next(offers).getSerializableExtra("hotelInfo_key")).gid);
    }

    @Test
    public void goodsDetailsShowsTheGoodAndBuyAsksForLoginFirst() {
        GoodsBaseInfo good = new GoodsBaseInfo();
        good.pid = "p2";
        good.gid = "g1";
        good.type = "taocan";
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, new Intent().putExtra("goodInfoKey", good));
        TextView name = details.findViewById(R.id.tv_goods_name);
        waitFor(() -> "青山果园采摘套餐".equals(name.getText().toString()));
        // With no user signed in, the buy button must start LoginActivity rather than an order.
        details.findViewById(R.id.btn_definite).performClick();
        assertEquals(LoginActivity.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void goodsDetailsWithoutGrangeStopsLoading() {
        GoodsBaseInfo good = new GoodsBaseInfo();
        good.pid = "p5";
        good.type = "menpiao";
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, new Intent().putExtra("goodInfoKey", good));
        TextView name = details.findViewById(R.id.tv_goods_name);
        waitFor(() -> "雁栖山居门票".equals(name.getText().toString()));
        // No gid is set, so there is no grange to fetch; after the name shows, the most recent
        // dialog must end up hidden.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grangeDirectoryFiltersByAreaAndOpensDetails() {
        GrangeListActivity granges = open(GrangeListActivity.class, new Intent());
        ListView list = list(granges, R.id.pull_refresh_scrollview);
        waitFor(() -> rows(list) == 5);
        granges.findViewById(R.id.radio_type1).performClick();
        ShadowLooper.idleMainLooper();
        ListView areas = granges.findViewById(R.id.lv_area);
        areas.performItemClick(areas.getChildAt(2), 2, 2);
        // Area position 2 narrows five granges to one, g3, whose id is passed under
        // key_intent_grange_id to the details screen.
        waitFor(() -> rows(list) == 1);

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = next(granges);
        assertEquals("g3", intent.getStringExtra("key_intent_grange_id"));
        GrangeDetailsActivity details = open(GrangeDetailsActivity.class, intent);
        TextView name = details.findViewById(R.id.tv_grange_name);
        waitFor(() -> "雁栖山居".equals(name.getText().toString()));
    }

    @Test
    public void searchFindsGoodsAndGranges() {
        SearchHomeActivity search = open(SearchHomeActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.index_search_edit)).setText("雁栖");
        search.findViewById(R.id.tv_search).performClick();
        TextView granges = search.findViewById(R.id.tab_grange);
        TextView goods = search.findViewById(R.id.tab_good);
        // The tab labels carry the result counts, so the wait checks that the grange tab shows 1
        // and the goods tab 3.
        waitFor(() -> granges.getText().toString().contains("1") && goods.getText().toString().contains("3"));
    }

    @Test
    public void discoveryListsArticlesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first load fails with the server down; a tap on the empty view loads again.
        int port = Integer.parseInt(server.base().replaceAll(".*:", ""));
        server.stop();
        main.findViewById(R.id.radio_discovery).performClick();
        ShadowLooper.idleMainLooper();
        View empty = main.findViewById(R.id.relLay_empty_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The replacement is stored in the inherited field, so later uses of server refer to the
        // running one.
        server = new com.zalvovel.mifeng.stub.StubServer(port);
        empty.performClick();
        ListView list = list(main, R.id.pull_refresh_scrollview);
        waitFor(() -> rows(list) == 10);
        // Position 2 is the second article after the header row; its intent must carry sid s2
        // under the details screen's key.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = next(main);
        assertEquals("s2", intent.getStringExtra(ArticleTravelDetailsActivity.KEY_ARTICLE_TRAVEL_SID));
        ArticleTravelDetailsActivity article = open(ArticleTravelDetailsActivity.class, intent);
        TextView title = article.findViewById(R.id.article_travel_name);
        waitFor(() -> "怀柔骑马去哪儿".equals(title.getText().toString()));
    }
}
