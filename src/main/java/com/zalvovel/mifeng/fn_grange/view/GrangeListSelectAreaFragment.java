/*
 * Area filter panel for GrangeListActivity's fragment container. It lists areas, and on a tap it
 * closes itself, hands the matching area id to the host and asks the host to reload. The host is
 * reached only through the GrangeSelectCallback captured in onAttach and cleared in onDetach. The
 * inflated view is built once and kept in contentView, so when panels are swapped in and out the
 * same list and adapter are reused rather than inflated again.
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

public class GrangeListSelectAreaFragment extends BaseFragment {
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    private View contentView;
    private ListView mLVArea;
    private GrangeAreaAdapter mAreaAdapter;
    /**
     * Set only between onAttach and onDetach. Clicks check it for null before using it.
     */
    GrangeSelectCallback mIFragmentCallingActivity;

    public static GrangeListSelectAreaFragment newInstance() {
        return new GrangeListSelectAreaFragment();
    }

    /**
     * Stores the bundle as fragment arguments. The activity here uses the no-argument form.
     */
    public static GrangeListSelectAreaFragment newInstance(Bundle bundle) {
        GrangeListSelectAreaFragment fragment = new GrangeListSelectAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that lacks GrangeSelectCallback fails at once with
        // IllegalStateException, instead of later at the first click.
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
        // A cached view is still a child of its previous container, and Android refuses to add a
        // view that has a parent. So it is detached first. If it has no parent, the call fails on
        // null, the catch prints it, and the view is still returned.
        if (contentView != null) {
            logger.logObject(TAG + " >> onCreateView >> contentView != null");
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            logger.logObject(TAG + " >> onCreateView >> contentView == null");
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_grange_list_select_area, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mLVArea = (ListView) view.findViewById(R.id.lv_area);
        // The adapter receives this fragment rather than the activity.
        mAreaAdapter = new GrangeAreaAdapter(this);
        mLVArea.setAdapter(mAreaAdapter);
        mLVArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes Constants.areaIds directly, so the adapter rows must
                // match that array one for one.
                logger.logObject(TAG + " >> " + Constants.areaIds[position]);
                // onChangeEmptyFragment only queues a replace of this panel, so the fragment stays
                // attached and the callback stays set for the two calls that follow. The area id
                // is stored before refreshRequest so the reload uses it.
                if (mIFragmentCallingActivity != null) {
                    mIFragmentCallingActivity.onChangeEmptyFragment();
                    mIFragmentCallingActivity.setSelectAreaId(Constants.areaIds[position]);
                    mIFragmentCallingActivity.refreshRequest();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here means a click after detaching does nothing.
        mIFragmentCallingActivity = null;
    }
}
