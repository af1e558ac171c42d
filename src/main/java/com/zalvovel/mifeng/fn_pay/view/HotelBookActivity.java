/*
 * Fills in and submits a hotel room order. The BookHotelShowInfo extra goes to HotelBookProcess,
 * which loads the room details and calls back through the setView methods and onRefreshComplete.
 * The user picks a room count in BookHotelCountDialogFragment, which calls setBookHotelCount; that
 * stores the count in the process's initialCount and redraws the total. The book button validates
 * the form, builds a CreateOrderRequest and hands it to CreateOrderPresenter. The presenter ends
 * either in setProgressHide or in goToPayPager, which opens PayActivity. The process fields
 * bookInfo, roomCount, bookCount and initialCount are the state these steps share.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_pay.m.BookHotelShowInfo;
import com.zalvovel.mifeng.fn_pay.m.CreateOrderRequest;
import com.zalvovel.mifeng.fn_pay.process.CreateOrderPresenter;
import com.zalvovel.mifeng.fn_pay.process.HotelBookProcess;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.DecimalMath;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 预定页面(==填写订单页面)
 */

public class HotelBookActivity extends BaseFragmentNetActivity implements View.OnClickListener, OrderBuyView, OrderDetailView, BookCountView {

    /**
     * Key:传递预定信息的Key
     */
    public static final String KEY_INTENT_HOTEL_BOOK_BEFORE_SHOW_INFO = "book_hotel_show_info";

    /**
     * Passed to loadHotelDetails.
     */
    private final String TAG = "HotelBookActivity";
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, "HotelBookActivity");

    /*==========================================*/
    /**
     * View
     */
    private TextView mTvTitle;//标题内容
    private TextView mTvGoodName;//商品名称
    private TextView mTvGoodContextDes;//商品描述
    private TextView mTvBreakfast;//早餐信息
    private TextView mTvUnitPrice;//商品的单价
    private TextView mTvBookHotelCount;//预定的数量
    private TextView mTvOrderNotice;//订单须知
    private TextView mTvOrderTotalPrices;//预定的总价格
    private EditText mEdtContactsName;//联系人
    private EditText mEdtContactsTel;//联系人电话
    private BookHotelCountDialogFragment mBookHotelCountDialogFragment;//酒店数量选择Dialog


    /*==========================================*/
    /**
     * Process
     */
    private HotelBookProcess mHotelBookProcess;//预定产品调用的Process
    private CreateOrderPresenter mCreateOrderProcess;//创建订单的Process

    /*==========================================*/
    /**
     * System Flow
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_book);
        // Both workers get this activity as their view before findViews and initData run, because
        // initData uses them.
        mHotelBookProcess = new HotelBookProcess(this);
        mCreateOrderProcess = new CreateOrderPresenter(this);
        findViews();
        // Any exception from initData is dropped, so setupViews still runs.
        try {
            initData();
        } catch (Exception e) {
        }
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*==========================================*/
    /**
     * template method
     */

    /**
     * 初始化一些View的引用
     */
    protected void findViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("填写订单");

        mTvGoodName = (TextView) findViewById(R.id.tv_good_name);
        mTvGoodContextDes = (TextView) findViewById(R.id.tv_order_context_des);
        mTvBreakfast = (TextView) findViewById(R.id.tv_breakfast);
        mTvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        mTvOrderNotice = (TextView) findViewById(R.id.tv_order_notice);
        mTvOrderTotalPrices = (TextView) findViewById(R.id.tv_order_total_prices);
        mTvBookHotelCount = (TextView) findViewById(R.id.tv_book_count_val);
        mEdtContactsName = (EditText) findViewById(R.id.edit_contacts);
        mEdtContactsTel = (EditText) findViewById(R.id.edit_tel);

        //点击事件监听
        int[] ids = new int[]{
                R.id.imgBtn_title_back,
                R.id.relay_hotel_count,
                R.id.btn_book_hotel,
        };
        for (int id : ids) {
            View v = findViewById(id);
            v.setOnClickListener(this);
        }
    }

    protected void initData() {
        BookHotelShowInfo bookHotelShowInfo = (BookHotelShowInfo) getIntent().getSerializableExtra(KEY_INTENT_HOTEL_BOOK_BEFORE_SHOW_INFO);
        // Without this extra, no details load and no progress dialog is shown; a toast reports the
        // bad intent instead.
        if (bookHotelShowInfo != null) {
            // Shown here and hidden by onRefreshComplete once the process has loaded the details.
            progressShow(this, MyApplication.getInstance().getResources().getString(R.string.load_data_ing));
            if (mCreateOrderProcess != null) {
                // grangeName is passed on to the order presenter as its extra.
                mCreateOrderProcess.setExtra(bookHotelShowInfo.grangeName);
            }
            mHotelBookProcess.bookInfo = bookHotelShowInfo;
            // roomCount takes hotelBookCountDays, the night count from the booking info, and is
            // the multiplier that setBookHotelCount uses for the total.
            mHotelBookProcess.roomCount = bookHotelShowInfo.hotelBookCountDays;
            mHotelBookProcess.loadHotelDetails(TAG);
        } else {
            ToastUtil.showResource(this, R.string.intent_data_error);
        }
    }

    protected void setupViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_title_back:
                finish();
                break;
            case R.id.relay_hotel_count:
                onSelectHotelCount();
                break;
            case R.id.btn_book_hotel:
                onBookHotel();
                break;

            default:
                break;
        }
    }

    /**
     * 设置商品名称
     *
     * @param goodName
     */
    @Override
    public void setViewOrderName(String goodName) {
        // Each setter leaves its view unchanged on null or empty text, so an empty value from the
        // process keeps whatever the layout already shows.
        if (mTvGoodName != null && !TextUtils.isEmpty(goodName)) {
            mTvGoodName.setText(goodName);
        }
    }

    /**
     * 设置商品描述
     *
     * @param goodContextDes
     */
    @Override
    public void setViewOrderContextDes(String goodContextDes) {
        if (mTvGoodContextDes != null && !TextUtils.isEmpty(goodContextDes)) {
            mTvGoodContextDes.setText(goodContextDes);
        }
    }

    /**
     * 设置早餐信息
     *
     * @param goodBreakfast
     */
    @Override
    public void setViewBreakfast(String goodBreakfast) {
        if (mTvBreakfast != null && !TextUtils.isEmpty(goodBreakfast)) {
            mTvBreakfast.setText(goodBreakfast);
        }
    }

    /**
     * 设置商品的单价
     *
     * @param unitPrice
     */
    @Override
    public void setViewHotelUnitPrice(String unitPrice) {
        if (mTvUnitPrice != null && !TextUtils.isEmpty(unitPrice)) {
            mTvUnitPrice.setText(unitPrice);
        }
    }

    /**
     * 设置预定的数量
     *
     * @param bookHotelCount
     */
    @Override
    public void setViewBookHotelCount(int bookHotelCount) {
        if (mTvBookHotelCount != null) {
            // Appends the room unit, so 2 shows as "2间".
            mTvBookHotelCount.setText(bookHotelCount + "间");
        }
    }

    /**
     * 设置订单须知
     *
     * @param orderNotice
     */
    @Override
    public void setViewOrderNotice(String orderNotice) {
        if (mTvOrderNotice != null && !TextUtils.isEmpty(orderNotice)) {
            mTvOrderNotice.setText(orderNotice);
        }
    }

    /**
     * 设置订单的总价格
     *
     * @param needPay
     */
    @Override
    public void setViewOrderTotalPrices(String needPay) {
        if (mTvOrderTotalPrices != null && !TextUtils.isEmpty(needPay)) {
            // Prefixes the currency sign, so "398" shows as "￥398".
            mTvOrderTotalPrices.setText("￥" + needPay);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Only hides the dialog while the activity is not finishing.
        if (this != null && !this.isFinishing()) {
            progressHide();
        }
    }

    /*==========================================*/
    /**
     * private method
     */

    /**
     * 设置预订酒店的数量
     */
    private void onSelectHotelCount() {
        // The dialog is built once, on the first tap, with the bookCount of that moment as its
        // maximum, and is reused afterwards. Later changes to bookCount do not reach it.
        if (mBookHotelCountDialogFragment == null) {
            if (mHotelBookProcess != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(BookHotelCountDialogFragment.KEY_HOTEL_MAX_COUNT, mHotelBookProcess.bookCount);
                mBookHotelCountDialogFragment = BookHotelCountDialogFragment.newInstance(bundle);
            }
        }
        mBookHotelCountDialogFragment.show(getSupportFragmentManager(), "Book");
    }

    @Override
    public void setBookHotelCount(int hotelCount) {
        if (mHotelBookProcess != null) {
            // Stores the chosen count first, because onBookHotel reads initialCount as the order's
            // room count.
            mHotelBookProcess.initialCount = hotelCount;
        }
        setViewBookHotelCount(hotelCount);
        //更新商品价格
        if (mHotelBookProcess != null) {
            // The unit price comes from bookInfo; without it the displayed count updates but the
            // total does not.
            if (mHotelBookProcess.bookInfo != null) {
                // Rooms times nights goes in as a string, e.g. 2 rooms for 3 nights gives "6",
                // paired with unitPrice such as "199.0" in DecimalMath.multiply.
                setViewOrderTotalPrices("" + DecimalMath.multiply(String.valueOf(mHotelBookProcess.initialCount * mHotelBookProcess.roomCount), String.valueOf(mHotelBookProcess.bookInfo.unitPrice)));
            }
        }
    }

    /**
     * 预订当前房间
     */
    private void onBookHotel() {
        // A bookCount of 0 means no room can be booked. After that, the checks run in a fixed
        // order: contact name, phone, login uid, token, room count, room id. Each failing check
        // shows a toast and stops.
        if (mHotelBookProcess != null && mHotelBookProcess.bookCount == 0) {
            ToastUtil.showResource(this, R.string.order_create_hotel_cannot_book);
        } else {
            // trim keeps a name made only of spaces from passing the empty check.
            String contName = mEdtContactsName.getText().toString().trim();
            if (TextUtils.isEmpty(contName)) {
                ToastUtil.showResource(this, R.string.create_order_need_contact_name);
            } else {
                String contTel = mEdtContactsTel.getText().toString().trim();
                if (TextUtils.isEmpty(contTel)) {
                    ToastUtil.showResource(this, R.string.create_order_need_contact_tel);
                } else {
                    // Recreated here if missing, so the submit call below always has a presenter.
                    if (mCreateOrderProcess == null) {
                        mCreateOrderProcess = new CreateOrderPresenter(this);
                    }
                    //需要登录
                    String uid = UserStatusManager.getInstance().getUid();
                    if (TextUtils.isEmpty(uid)) {
                        ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
                    } else {

                        String token = UserStatusManager.getInstance().getToken();
                        if (TextUtils.isEmpty(token)) {
                            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
                        } else {
                            int count = 0;
                            if (mHotelBookProcess != null) {
                                count = mHotelBookProcess.initialCount;
                            }
                            // Stops unless a positive count has been stored through
                            // setBookHotelCount.
                            if (count <= 0) {
                                ToastUtil.showText(MyApplication.getInstance(), "预定房间数不小于一间");
                            } else {
                                String rid = "";
                                long checkInTime = 0;
                                long checkOutTime = 0;
                                if (mHotelBookProcess != null) {
                                    if (mHotelBookProcess.bookInfo != null) {
                                        rid = mHotelBookProcess.bookInfo.rid;
                                        // Integer division by 1000 truncates, e.g. 1500000000999
                                        // becomes 1500000000.
                                        checkInTime = mHotelBookProcess.bookInfo.checkInTime / 1000;
                                        checkOutTime = mHotelBookProcess.bookInfo.checkOutTime / 1000;
                                    }
                                }
                                // An empty rid means the booking info was missing or had no room
                                // id.
                                if (TextUtils.isEmpty(rid)) {
                                    ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
                                } else {
                                    // Hotel orders send ptype "hotel" and an expected_time of 0,
                                    // with the stay given by check-in and check-out. The
                                    // constructor fills in the device id and OS type itself.
                                    CreateOrderRequest orderRequest = new CreateOrderRequest(uid + "", token,
                                            rid + "", "hotel", count, 0, checkInTime, checkOutTime, contName, contTel);
                                    progressShow(this, "创建订单中...");
                                    // pname has no constructor parameter, so it is set afterwards
                                    // from the displayed product name.
                                    orderRequest.pname = mTvGoodName.getText().toString().trim();
                                    // setProgressHide is the callback that hides the progress
                                    // dialog shown just above.
                                    mCreateOrderProcess.submit(orderRequest);
                                }

                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void setProgressHide() {
        if (this != null && !this.isFinishing()) {
            progressHide();
        }
    }

    @Override
    public void goToPayPager(OrderInfo orderInfo) {
        //预定成功跳转到支付页面
        Intent intent = new Intent(this, PayActivity.class);
        // The order travels under the key "order_data_show".
        intent.putExtra("order_data_show", orderInfo);
        startActivity(intent);
        // Finishing removes the form from the back stack, so going back from payment skips it.
        finish();
    }
}
