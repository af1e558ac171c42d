/*
 * Lets a search fragment set its host's tab titles and report itself as the visible fragment.
 */
package com.zalvovel.mifeng.fn_search.view;

public interface IFragmentCallingSearchHomeActivity {
    public void setGrangeTitle(String str);

    public void setGoodTitle(String str);

    public void markVisualFragment(String tag);
}
