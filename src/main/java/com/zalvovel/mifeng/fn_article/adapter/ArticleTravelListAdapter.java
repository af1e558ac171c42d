/*
 * Binds ArticleTravelListInfo items to list rows. getView reuses a row view together with its
 * ArticleTravelViewHolder, then fills in the title, view count and last-update date. It hands the
 * cover image to the shared ImageLoader with a placeholder and a FadeInDisplayListener. Items come
 * from the items list inherited from BaseListAdapter.
 */
package com.zalvovel.mifeng.fn_article.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListInfo;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 文章列表适配器
 */
public class ArticleTravelListAdapter extends BaseListAdapter<ArticleTravelListInfo> {
    public String tag = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    public Context context;

    /**
     * Holds the item of the row most recently bound by getView; every call overwrites it, so it
     * only reflects the last position drawn.
     */
    private ArticleTravelListInfo currentItem;

    /**
     * 处理图片加载的一些选项
     */
    private DisplayImageOptions displayOptions;

    /**
     * 处理图片加载的监听
     */
    private ImageLoadingListener imageListener = new FadeInDisplayListener();

    /**
     * 构造函数
     *
     * @param context
     */
    public ArticleTravelListAdapter(Context context) {
        super();
        // The context must be an Activity, because getView casts it to one when building the image
        // URL.
        this.context = context;
        // The same default drawable is shown while loading, for an empty URI and on failure;
        // memory and disk caching let rows that scroll back into view reuse the bitmap.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_good_tejia_item)
                .showImageForEmptyUri(R.drawable.icon_default_good_tejia_item)
                .showImageOnFail(R.drawable.icon_default_good_tejia_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleTravelViewHolder articleTravelViewHolder;
        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_article_travel, null);
            articleTravelViewHolder = new ArticleTravelViewHolder();
            articleTravelViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgv_article_travel);
            articleTravelViewHolder.nameView = (TextView) convertView.findViewById(R.id.article_travel_name);
            articleTravelViewHolder.lookCountView = (TextView) convertView.findViewById(R.id.article_travel_look_count);
            articleTravelViewHolder.updateView = (TextView) convertView.findViewById(R.id.article_travel_update);
            convertView.setTag(articleTravelViewHolder);
        } else {
            articleTravelViewHolder = (ArticleTravelViewHolder) convertView.getTag();
        }

        currentItem = items.get(position);
        if (currentItem != null) {

            // Prefixing an empty string turns a null title into the text "null" rather than
            // passing null to setText.
            articleTravelViewHolder.nameView.setText("" + currentItem.title);
            articleTravelViewHolder.lookCountView.setText("浏览量: " + currentItem.click_count);
            // last_time is treated as seconds and multiplied by 1000L, which keeps the product in
            // long arithmetic, so 1500000000 becomes 1500000000000 without int overflow; zero or
            // negative values leave the date blank.
            if (currentItem.last_time > 0) {
                articleTravelViewHolder.updateView.setText("" +
                        DateFormatter.formatDotDate(currentItem.last_time * 1000L));
            } else {
                articleTravelViewHolder.updateView.setText("");
            }

            // A null or empty URL sets the placeholder directly, which also replaces any image
            // left on a recycled row.
            if (!TextUtils.isEmpty(currentItem.img_url)) {
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context, currentItem.img_url, 344.0F, 195.0F), articleTravelViewHolder.imageView, displayOptions, imageListener);
            } else {
                articleTravelViewHolder.imageView.setImageResource(R.drawable.icon_default_good_tejia_item);
            }
        }
        return convertView;
    }
}
