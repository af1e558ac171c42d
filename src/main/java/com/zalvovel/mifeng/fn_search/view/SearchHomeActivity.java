/*
 * Hosts a search box and two tabs, grange and goods, whose fragments take turns in one container
 * through replace. The fragments call back to report which of them is visible and to retitle the
 * tabs. A search trims the box text and gives it to the visible fragment, with reRequest set when
 * that fragment's tag matches. It also turns on auto-request in the other fragment, so switching
 * tabs hands over the keyword and that fragment can load it. Every click first hides the soft
 * keyboard.
 */
package com.zalvovel.mifeng.fn_search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;

/**
 * 搜索页面，包含农庄搜索与商品搜索两个 Fragment <br>
 * Notes: 不同 Fragment 各自根据 keyWork 进行判断搜索
 */
public class SearchHomeActivity extends BaseFragmentNetActivity implements OnClickListener, IFragmentCallingSearchHomeActivity {
    /**
     * The changeFragment helpers use it. It holds this activity's manager.
     */
    public FragmentManager fm;

    private EditText mEdtSearchKeywork;
    private SearchGoodsFragment mSearchGoodsFragment;
    private SearchGrangeFragment mSearchGrangeFragment;
    private TextView mTabGrangeText;
    private TextView mTabGoodText;

    // 当前显示的 fragment 标识符，搜索时据此判断当前选择部分
    private String mTagVisualFragment;
    /**
     * Last trimmed search text, null until the first search; each tab switch hands it to the
     * fragment being shown.
     */
    private String mSearchIngKeywork;// 搜索中关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        // This must be set before findViews, because initTabFragment commits transactions through
        // it.
        fm = getSupportFragmentManager();

        // Exceptions from initData are dropped so setupViews still runs.
        findViews();
        try {
            initData();
        } catch (Exception e) {
        }
        setupViews();
    }

    protected void findViews() {
        int[] ids = {R.id.imgBtn_title_back, R.id.tv_search};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        mEdtSearchKeywork = (EditText) findViewById(R.id.index_search_edit);
        initTabFragment();
    }

    private void initTabFragment() {
        mTabGrangeText = (TextView) findViewById(R.id.tab_grange);
        mTabGoodText = (TextView) findViewById(R.id.tab_good);
        mTabGrangeText.setOnClickListener(this);
        mTabGoodText.setOnClickListener(this);

        mTabGrangeText.setTextColor(this.getResources().getColor(R.color.tab_text_select));
        mTabGoodText.setTextColor(this.getResources().getColor(R.color.tab_text_unselect));

        // Both fragments replace the same container, goods first and grange second, so grange ends
        // up shown, matching the grange tab's selected color.
        if (mSearchGoodsFragment == null)
            mSearchGoodsFragment = SearchGoodsFragment.newInstance();
        initFragment(mSearchGoodsFragment);

        if (mSearchGrangeFragment == null)
            mSearchGrangeFragment = SearchGrangeFragment.newInstance();
        initFragment(mSearchGrangeFragment);
    }

    private void selectGrangeFragmentSearch() {
        mTabGrangeText.setTextColor(this.getResources().getColor(R.color.tab_text_select));
        mTabGoodText.setTextColor(this.getResources().getColor(R.color.tab_text_unselect));

        if (mSearchGrangeFragment == null)
            mSearchGrangeFragment = SearchGrangeFragment.newInstance();

        // Passed with reRequest false, so the fragment loads only if the keyword changed or its
        // list is empty, and only if its auto-request flag is on.
        mSearchGrangeFragment.setSearchKeyWork(mSearchIngKeywork, false);
        changeFragment(mSearchGrangeFragment);
    }

    private void selectGoodFragmentSearch() {
        mTabGrangeText.setTextColor(this.getResources().getColor(R.color.tab_text_unselect));
        mTabGoodText.setTextColor(this.getResources().getColor(R.color.tab_text_select));

        if (mSearchGoodsFragment == null)
            mSearchGoodsFragment = SearchGoodsFragment.newInstance();

        mSearchGoodsFragment.setSearchKeyWork(mSearchIngKeywork, false);
        changeFragment(mSearchGoodsFragment);
    }

    protected void initData() {

    }

    protected void setupViews() {

    }

    public void changeFragment(Fragment f) {
        changeFragment(f, true);
    }

    public void initFragment(Fragment f) {
        changeFragment(f, true);
    }

    /**
     * With hasCreate true the back stack is skipped, and both public callers pass true, so back
     * never steps through tab switches. Replace removes the previous fragment's view, but the
     * fields keep the instances, which is why the fragments reuse their inflated views.
     */
    private void changeFragment(Fragment f, boolean hasCreate) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, f);
        if (!hasCreate)
            transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Runs before every click, including back and tab taps.
        hiddenInputMethodWindow();
        switch (v.getId()) {
            case R.id.imgBtn_title_back:
                finish();
                break;
            case R.id.tv_search:// 搜索
                doSearchKeywork();
                break;
            case R.id.tab_grange:
                selectGrangeFragmentSearch();
                break;
            case R.id.tab_good:
                selectGoodFragmentSearch();
                break;
            default:
                break;
        }
    }

    private void doSearchKeywork() {
        if (mEdtSearchKeywork != null) {
            mSearchIngKeywork = mEdtSearchKeywork.getText().toString().trim();
            // Until a fragment reports itself visible, the tag is null and the goods branch is
            // taken.
            if (TextUtils.equals(mTagVisualFragment, SearchGrangeFragment.TAG)) {
                // 此处不需要 Fragment 判断，父级 Activity 直接做控制处理
                if (mSearchGrangeFragment == null)
                    mSearchGrangeFragment = SearchGrangeFragment.newInstance();
                // The second argument is always true here because the enclosing check already
                // matched the grange tag.
                mSearchGrangeFragment.setSearchKeyWork(mSearchIngKeywork, TextUtils.equals(mTagVisualFragment, SearchGrangeFragment.TAG));

                if (mSearchGoodsFragment == null)
                    mSearchGoodsFragment = SearchGoodsFragment.newInstance();
                // The goods fragment will fetch this keyword on its own when its tab is selected.
                mSearchGoodsFragment.setAutoRequest(true);
            } else {
                if (mSearchGoodsFragment == null)
                    mSearchGoodsFragment = SearchGoodsFragment.newInstance();
                // reRequest is true only when the visible tag equals the literal
                // "SearchGoodsFragment"; with a null tag it is false, and the goods fragment falls
                // back to its keyword-change rules.
                mSearchGoodsFragment.setSearchKeyWork(mSearchIngKeywork, TextUtils.equals(mTagVisualFragment, "SearchGoodsFragment"));

                if (mSearchGrangeFragment == null)
                    mSearchGrangeFragment = SearchGrangeFragment.newInstance();
                mSearchGrangeFragment.setAutoRequest(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void markVisualFragment(String tag) {
        mTagVisualFragment = tag;
    }

    @Override
    public void setGrangeTitle(String str) {
        // Empty or null titles are ignored, so the tab keeps its previous text.
        if (mTabGrangeText != null && !TextUtils.isEmpty(str))
            mTabGrangeText.setText(str);
    }

    @Override
    public void setGoodTitle(String str) {
        if (mTabGoodText != null && !TextUtils.isEmpty(str))
            mTabGoodText.setText(str);
    }

    public void hiddenInputMethodWindow() {
        if (mEdtSearchKeywork != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the search box's window token; flags 0 hides the keyboard whether it was opened
            // explicitly or implicitly.
            imm.hideSoftInputFromWindow(mEdtSearchKeywork.getWindowToken(), 0);
        }
    }
}
