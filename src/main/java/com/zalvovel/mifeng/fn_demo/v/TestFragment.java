/*
 * Fragment showing one TextView from the dialog_custom_list layout, whose text setView replaces.
 */
package com.zalvovel.mifeng.fn_demo.v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;

public class TestFragment extends BaseFragment {

    private TextView mTvTest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View lView = inflater.inflate(R.layout.dialog_custom_list, container, false);
        mTvTest = (TextView) lView.findViewById(R.id.tv_testview);
        return lView;
    }

    public void setView(String testStr) {

        // Before onCreateView runs, mTvTest is null and the call has no effect.
        if (mTvTest != null) {

            mTvTest.setText(testStr);

        }

    }

}
