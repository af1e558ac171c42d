/*
 * Shows a dialog that lists room counts from 1 up to a maximum passed in the arguments under
 * KEY_HOTEL_MAX_COUNT, and reports the tapped count to the host activity. onAttach requires the
 * host to implement BookCountView and keeps it as the callback, onCreate builds the table from
 * list position to count, and onCreateView inflates the list. A tap on a row calls
 * setBookHotelCount on the host and closes the dialog; the close image only closes it. onDetach
 * clears the callback, so taps that arrive after detaching do nothing.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.SparseArrayCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.util.ListHeightUtils;

/**
 * 酒店预订数量选择的dialog
 */
public class BookHotelCountDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Key 传递最大允许的酒店数量
     */
    public static final String KEY_HOTEL_MAX_COUNT = "max_hotel_count";

    public static BookHotelCountDialogFragment newInstance() {
        return new BookHotelCountDialogFragment();
    }

    /**
     * Use this variant to set the maximum; with the no-argument one, onCreate never builds the
     * count table, because it only does so when arguments exist.
     */
    public static BookHotelCountDialogFragment newInstance(Bundle args) {
        BookHotelCountDialogFragment f = new BookHotelCountDialogFragment();
        f.setArguments(args);
        return f;
    }


    private ListView mLvHotelCount;//选择酒店预订数量
    BookCountView mIFragmentCallingHotelBookActivity;//调用此类的Activity
    private BookHotelCountAdapter mBookHotelCountAdapter;//选择酒店预订数量Adapter
    SparseArrayCompat<Integer> mHotelCountSelect;//预订酒店数量选择

    private void setMaxHotelCount(int maxHotelBookCount) {//设置最大可预订数量
        mHotelCountSelect = new SparseArrayCompat<>(maxHotelBookCount);
        if (maxHotelBookCount > 0) {
            // Maps list position i-1 to count i: a maximum of 3 gives {0→1, 1→2, 2→3}, so tapping
            // the second row picks 2. A maximum of 0 or less leaves the table empty.
            for (int i = 1; i <= maxHotelBookCount; i++) {
                mHotelCountSelect.put(i - 1, i);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof BookCountView)) {
            throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
        }
        mIFragmentCallingHotelBookActivity = (BookCountView) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            setMaxHotelCount(arg.getInt(KEY_HOTEL_MAX_COUNT, 0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so this runs
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_book_hotel_count_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mIFragmentCallingHotelBookActivity = null;
    }

    private void initView(View view) {
        int[] ids = new int[]{
                R.id.img_colse
        };
        for (int id : ids) {
            View v = view.findViewById(id);
            v.setOnClickListener(this);
        }


        mLvHotelCount = (ListView) view.findViewById(R.id.lv_hotel_count);
        mBookHotelCountAdapter = new BookHotelCountAdapter(this);
        mLvHotelCount.setAdapter(mBookHotelCountAdapter);
        // Runs after setAdapter, so the height is computed with the adapter already attached.
        ListHeightUtils.setListViewHeightBasedOnChildren(mLvHotelCount);
        mLvHotelCount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback is null once the dialog is detached, so a late tap neither calls
                // the host nor dismisses.
                if (mIFragmentCallingHotelBookActivity != null) {
                    mIFragmentCallingHotelBookActivity.setBookHotelCount(mHotelCountSelect.get(position));
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_colse:
                dismiss();
                break;

            default:
                break;
        }
    }
}
