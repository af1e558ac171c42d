/*
 * Shows a swipeable three-page onboarding guide and then opens MainActivity. onCreate runs
 * initViews, then initData, which builds one image page per drawable with its background colour,
 * then initListeners, which installs the pager adapter, listeners and the row of dot indicators.
 * The dots are sized from pageViews, so page creation has to come before them. The nested
 * page-change listener writes back into the activity's currentPage and indicators fields. goToMain
 * starts MainActivity and finishes the guide.
 */
package com.zalvovel.mifeng.fn_main.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导画面
 */
public class GuideActivity extends BaseActivity {

    /**
     * guideImages and guideColors are read by the same index in createPageViews, so guideColors
     * needs at least as many entries as guideImages.
     */
    int[] guideImages = new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
    String[] guideColors = new String[] { "#fd7a72", "#59dfbe", "#fed349" };
    ViewPager viewPager;
    List<View> pageViews;
    TextView[] indicators;
    private ViewGroup indicatorContainer;
    int touchDownX = 0;
    /**
     * Set by MyOnPageChangeListener.onPageScrolled to the leftmost page currently on screen.
     */
    int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        // Any exception from initData is dropped and onCreate goes on to initListeners with
        // whatever pageViews holds.
        try {
            initData();
        } catch (Exception e) {
        }

        // This has to follow initData: setupIndicators builds no dots when pageViews is still null
        // or empty.
        initListeners();
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
        indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
    }

    @Override
    protected void initData() {
        createPageViews();
    }

    @Override
    protected void initListeners() {
        setupViewPager();
        setupIndicators();
    }

    private void createPageViews() {
        pageViews = new ArrayList<>();
        int size = guideImages.length;
        for (int i = 0; i < size; i++) {

            View view = createGuideImage(guideImages[i]);
            // Color.parseColor reads the "#rrggbb" strings; an unparsable string throws
            // IllegalArgumentException, which the catch in onCreate swallows.
            view.setBackgroundColor(Color.parseColor(guideColors[i]));

            pageViews.add(view);
        }
    }

    private void setupViewPager() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        // With no pages the adapter is installed without views, and mViews stays null.
        if (pageViews != null && pageViews.size() > 0) {
            pagerAdapter.setViews(pageViews);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
        viewPager.setOnTouchListener(new GuideTouchListener(this));
    }

    private void setupIndicators() {
        if (pageViews == null || pageViews.size() == 0) {
            return;
        }
        // One TextView dot per page, kept in an array so onPageSelected can recolour each dot by
        // page index.
        indicators = new TextView[pageViews.size()];

        for (int i = 0; i < pageViews.size(); i++) {
            indicators[i] = new TextView(this);
            indicators[i].setLayoutParams(new ViewGroup.LayoutParams(25, 25));
            indicators[i].setPadding(0, 0, 20, 0);

            //Constructor for LinearLayout.LayoutParams
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, so two adjacent 18 px dots sit 10 + 10 = 20 px apart.
            lp.setMargins(10, 0, 10, 0);
            lp.height = 18;
            lp.width = 18;


            indicators[i].setLayoutParams(lp);



            // Page 0 is shown first, so its dot starts white; onPageSelected moves the white dot
            // from then on.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.circle_white);
            } else {
                indicators[i].setBackgroundResource(R.drawable.circle_gray);
            }
            indicatorContainer.addView(indicators[i]);
        }

    }


    private View createGuideImage(int imageResId) {
        ImageView image = new ImageView(this);
        image.setImageResource(imageResId);
        image.setOnClickListener(new GuideNextClickListener(this));
        // The page takes the touch-down, so it records the swipe's start for the pager's listener.
        image.setOnTouchListener(new GuideTouchListener(this));
        return image;
    }

    /**
     * Pager adapter over a fixed list of page views. setViews has to be called before the adapter
     * is installed, because getCount reads mViews, which starts out null.
     */
    public static class GuidePagerAdapter extends PagerAdapter {
        final GuideActivity activity;
        List<View> mViews;

        public GuidePagerAdapter(GuideActivity activity) {
            this.activity = activity;
        }

        public void setViews(final List<View> mViews) {
            this.mViews = mViews;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself serves as the item key, so isViewFromObject can match by
            // identity.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instance that instantiateItem added for this position.
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        final GuideActivity activity;

        MyOnPageChangeListener(GuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {


        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
            // While a drag from page 0 toward page 1 is under way, this still reports 0 until page
            // 1 fills the screen.
            activity.currentPage = position;

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is reset to gray and only the selected one is made white. For example,
            // selecting page 2 of three leaves dots 0 and 1 gray. indicators must already have
            // been built by setupIndicators.
            for (int i = 0; i < activity.indicators.length; i++) {
                activity.indicators[i].setBackgroundResource(R.drawable.circle_gray);

                if (i == position) {
                    activity.indicators[i].setBackgroundResource(R.drawable.circle_white);
                }

            }
        }
    }

    final void goToMain() {
        // Taps and swipe moves may arrive again while the guide is closing; it leaves once.
        if (isFinishing()) {
            return;
        }
        // Finishing right after starting MainActivity takes the guide off the back stack, so Back
        // from main does not return to it.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
