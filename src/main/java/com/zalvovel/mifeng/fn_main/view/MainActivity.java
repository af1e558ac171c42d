/*
 * Hosts the app's three tab screens in one fragment container and switches between them through a
 * RadioGroup. Each tab fragment is created on its first selection and kept in a field, so later
 * switches reuse the same instance. FragmentSwitcher.changeFragment(int) lets other code pick a
 * tab by checking its radio button, which leads back through onCheckedChanged. When this is the
 * task's only activity, Back has to be pressed twice within two seconds to reach the home screen.
 */
package com.zalvovel.mifeng.fn_main.view;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_article.view.ArticleTravelListFragment;
import com.zalvovel.mifeng.fn_home.v.HomeFragment;
import com.zalvovel.mifeng.getui.PushManager;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.List;

/**
 * 首页
 */

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, FragmentSwitcher {

	private RadioGroup mRg;
	private HomeFragment mHomeFragment;
	private ArticleTravelListFragment mArticleTravelFragment;
	private MemberFragment mMemberFragment;
	/**
	 * The changeFragment methods use it. It is only set in onCreate, so those methods must not run
	 * before that.
	 */
	public FragmentManager fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fm = getSupportFragmentManager();
         PushManager.getInstance().init(this);
		// 初始化控件
		initView();
	}

	private void initView() {
		if (mHomeFragment == null) {
			mHomeFragment = HomeFragment.newInstance();
		}
		initFragment(mHomeFragment);
		mRg = (RadioGroup) findViewById(R.id.radio_group_tab);
		mRg.setOnCheckedChangeListener(this);
	}

	public void changeFragment(Fragment fragment) {
		changeFragment(fragment, true);
	}

	public void initFragment(Fragment fragment) {
		changeFragment(fragment, true);
	}

	/**
	 * Only a false flag adds the replace to the back stack. Both callers here pass true, so tab
	 * switches add no back-stack entries.
	 */
	private void changeFragment(Fragment fragment, boolean isAddStack) {
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment is in fragment_container before adding this one.
		ft.replace(R.id.fragment_container, fragment);
		if (!isAddStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	/**
	 * Time in milliseconds of the last Back press that showed the hint toast; 0 until the first
	 * one.
	 */
	protected long exitTime = 0;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// An id that matches no case changes nothing.
		switch (checkId) {
			case R.id.radio_wifi:
				if (mHomeFragment == null) {
					mHomeFragment = HomeFragment.newInstance();
				}
				changeFragment(mHomeFragment);
				break;
			case R.id.radio_discovery:
				if (mArticleTravelFragment == null) {
					mArticleTravelFragment = ArticleTravelListFragment.newInstance();
				}
				changeFragment(mArticleTravelFragment);
				break;
			case R.id.radio_fans:

				if (mMemberFragment == null) {
					mMemberFragment = MemberFragment.newInstance();
				}
				changeFragment(mMemberFragment);
				break;
		}
	}

	@Override
	public void changeFragment(int checkId) {
		if (mRg != null) {
			// RadioGroup.check on the already checked id fires no change, so re-selecting the
			// current tab does not replace the fragment.
			mRg.check(checkId);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			// getRunningTasks(1) returns only the top task. numActivities == 1 means this activity
			// is alone in it.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			// If more activities are in the task, ret stays true and the Back press is consumed
			// with no action.
			if (tasks.get(0).numActivities == 1) {
				// Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
				// (1500 ≤ 2000) goes home. A press at 12500 (2500 > 2000) would show the toast
				// again instead.
				if (System.currentTimeMillis() - exitTime > 2000 || 0 == exitTime) {
					ToastUtil.showText(MyApplication.getInstance(), "再按一次返回桌面");
					exitTime = System.currentTimeMillis();
				} else {
					try {
						// The HOME intent sends the app to the background without finishing this
						// activity.
						Intent i = new Intent(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						startActivity(i);
					} catch (Exception e) {
						// If the home screen cannot be started, returning false leaves the key
						// event unhandled.
						ret = false;
					}
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}
