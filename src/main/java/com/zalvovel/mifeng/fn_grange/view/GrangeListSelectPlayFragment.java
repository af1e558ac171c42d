/*
 * Play filter panel shown in GrangeListActivity's fragment container. A tap closes the panel,
 * stores a play id string from Constants.playIds in the host, and asks the host to reload. Unlike
 * the area and order panels, its id is a String and the tap is not logged. The host link comes
 * from onAttach and goes away in onDetach. The inflated view is built once and reused whenever the
 * activity swaps this panel back in.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

public class GrangeListSelectPlayFragment extends BaseFragment {
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    private View contentView;
    private ListView mLVPlay;
    private GrangePlayAdapter mPlayAdapter;
    /**
     * Holds the host only between onAttach and onDetach. The click handler skips everything while
     * it is null.
     */
    GrangeSelectCallback mIFragmentCallingActivity;

    public static GrangeListSelectPlayFragment newInstance() {
        return new GrangeListSelectPlayFragment();
    }

    /**
     * Puts the bundle in the fragment's arguments. The activity creates this panel with the
     * no-argument form.
     */
    public static GrangeListSelectPlayFragment newInstance(Bundle bundle) {
        GrangeListSelectPlayFragment fragment = new GrangeListSelectPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity without GrangeSelectCallback makes attaching throw IllegalStateException.
        if (!(activity instanceof GrangeSelectCallback)) {
            throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
        } else {
            this.mIFragmentCallingActivity = (GrangeSelectCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view is removed from its former container so it can be returned again. A view
        // with no parent makes that call fail, and the printed exception does not stop the return.
        if (contentView != null) {
            logger.logObject(TAG + " >> onCreateView >> contentView != null");
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            logger.logObject(TAG + " >> onCreateView >> contentView == null");
            // Not attached to container here. The fragment manager adds the returned view.
            contentView = inflater.inflate(R.layout.fragment_grange_list_select_play, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mLVPlay = (ListView) view.findViewById(R.id.lv_play);
        // The adapter takes this fragment as its constructor argument.
        mPlayAdapter = new GrangePlayAdapter(this);
        mLVPlay.setAdapter(mPlayAdapter);
        mLVPlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onChangeEmptyFragment only queues the swap to the blank fragment, so this
                // fragment is still attached and the callback field stays non-null for the next
                // two calls.
                if (mIFragmentCallingActivity != null) {
                    mIFragmentCallingActivity.onChangeEmptyFragment();
                    // position indexes Constants.playIds directly, and the id is set
                    // before refreshRequest so the reload uses it.
                    mIFragmentCallingActivity.setSelectPlayId(Constants.playIds[position]);
                    mIFragmentCallingActivity.refreshRequest();
                }
            }
        });
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // After this, taps on a stale view no longer reach the activity.
        mIFragmentCallingActivity = null;
    }
}
