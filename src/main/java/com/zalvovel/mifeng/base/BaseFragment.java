/*
 * Fragment base class that gives each subclass a tag equal to its own simple class name and a
 * logger created with that tag.
 */
package com.zalvovel.mifeng.base;

import android.support.v4.app.Fragment;

import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

/**
 * Fragment父类
 */
public class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);
}
