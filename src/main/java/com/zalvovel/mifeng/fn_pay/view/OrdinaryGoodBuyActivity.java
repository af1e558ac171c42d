/*
 * Order form for a single good. It reads a BookGoodShowInfo from the launching intent, shows the
 * good's name, unit price and notice, and defaults the play date to midnight today in
 * Asia/Shanghai. The quantity is held in both the quantity field and the number box; a TextWatcher
 * keeps the box at 1 or more, enables or disables the decrement button and recomputes the total. A
 * calendar screen can replace the play date. Submitting checks the good, contact name, phone, uid
 * and token in that order, then hands a CreateOrderRequest to CreateOrderPresenter, which holds
 * this activity as its OrderBuyView.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.calendar.TimesSquareActivity;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_pay.m.BookGoodShowInfo;
import com.zalvovel.mifeng.fn_pay.m.CreateOrderRequest;
import com.zalvovel.mifeng.fn_pay.process.CreateOrderPresenter;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.DecimalMath;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.TimeZone;

public class OrdinaryGoodBuyActivity extends BaseNetActivity implements View.OnClickListener,OrderBuyView{
    /**
     * Used as the log tag and as the prefix of this screen's log lines.
     */
    public static String TAG = OrdinaryGoodBuyActivity.class.getSimpleName();
    public static Logger LOGGER = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,AuthorType.ZhiQi,TAG);


    private TextView titleView;
    private TextView goodNameView;
    private TextView unitPriceView;
    private TextView noticeView;
    private TextView totalPriceView;
    private EditText contactsInput;
    private EditText telInput;
    private EditText quantityEditor;
    private TextView playTimeView;
    /**
     * Play date in epoch seconds that is sent with the order; it starts at today's Shanghai
     * midnight and is replaced by any date picked in the calendar.
     */
    private long playTimeSeconds;

    /**
     * Null when the intent lacked the extra; the price updates skip it and submitOrder refuses to
     * continue without it.
     */
    BookGoodShowInfo goodInfo;

    private CreateOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary_good_buy);
        // Created before loadIntentData, which calls presenter.setExtra. initViews also runs
        // before loadIntentData, because it fills the views that loadIntentData writes to.
        presenter = new CreateOrderPresenter(this);
        initViews();
        // Any exception while reading the intent is swallowed, so the form still opens, possibly
        // with goodInfo null and empty fields.
        try {
            loadIntentData();
        } catch (Exception e) {
        }
        initContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; this call pairs with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initViews() {

        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("填写订单");
        goodNameView = (TextView)findViewById(R.id.tv_good_name);
        unitPriceView = (TextView)findViewById(R.id.tv_unit_price);
        noticeView = (TextView)findViewById(R.id.tv_order_notice);
        totalPriceView = (TextView)findViewById(R.id.tv_order_total_prices);
        playTimeView = (TextView)findViewById(R.id.tv_book_play_time_val);
        contactsInput = (EditText)findViewById(R.id.edit_contacts);
        telInput = (EditText)findViewById(R.id.edit_tel);
        // Same view id as quantityInput below, so both fields refer to one widget; submitOrder
        // reads the count through this one.
        quantityEditor = (EditText)findViewById(R.id.tv_input_number);
        incButton = (ImageView)findViewById(R.id.imgV_inc);
        decButton = (ImageView)findViewById(R.id.imgV_dec);

        decButton.setOnClickListener(this);
        incButton.setOnClickListener(this);

        quantityInput = (EditText)findViewById(R.id.tv_input_number);
        // Set before the watcher is attached, so this initial "1" runs neither the clamping nor
        // the button-state logic; decreaseQuantity's own quantity > 1 check still keeps the count
        // from going below 1.
        quantityInput.setText("1");
        quantityInput.setSelection(quantityInput.length());
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LOGGER.logObject(TAG + " >> onTextChanged : s : "+s);
                // Empty or non-numeric text parses as 0, so clearing the box resets it to 1 below.
                try {
                    quantity = Integer.parseInt(s.toString());
                }catch (NumberFormatException e) {
                    quantity = 0;
                }
                if(quantity<=0) {
                    quantity = 1;
                    // This setText re-enters onTextChanged with "1". That nested pass takes the
                    // quantity == 1 branch, which disables decrement, and it also recomputes the
                    // total.
                    quantityInput.setText(""+quantity);
                    quantityInput.setSelection(quantityInput.length());
                    ToastUtil.showText(OrdinaryGoodBuyActivity.this,"数量不能小于1");
                }else {
                    // At 1 the decrement button is disabled and greyed; any higher count
                    // re-enables it.
                    if(quantity == 1) {
                        decButton.setClickable(false);
                        decButton.setEnabled(false);
                        decButton.setBackgroundResource(R.drawable.submit_cart_dec_disable);
                    }else {
                        decButton.setClickable(true);
                        decButton.setEnabled(true);
                        decButton.setBackgroundResource(R.drawable.submit_cart_dec_normal);
                    }
                }

                if(goodInfo != null) {
                    // The total is DecimalMath.multiply of quantity and goodInfo.unitPrice, both
                    // passed as strings. It runs on every text change, including those caused by
                    // the +/- buttons.
                    float price = DecimalMath.multiply(String.valueOf(quantity),String.valueOf(goodInfo.unitPrice));
                    showTotalPrice(""+price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The back button, the book button and the play-time row all route into onClick below.
        int[] resIDs = {R.id.imgBtn_title_back,R.id.btn_book_good,R.id.relay_good_play_time};
        for (int resID : resIDs) {
            findViewById(resID).setOnClickListener(this);
        }

    }

    @Override
    protected void loadIntentData() {
        // The good arrives serialized under "book_good_show_info"; if the extra is missing,
        // goodInfo stays null and only an error toast is shown.
        goodInfo = (BookGoodShowInfo) getIntent().getSerializableExtra("book_good_show_info");
        if(goodInfo != null) {
            if(presenter != null ) {
                presenter.setExtra(goodInfo.grangeName);
            }

            goodNameView.setText(goodInfo.goodName+"");
            unitPriceView.setText("￥"+goodInfo.unitPrice);
            noticeView.setText(""+goodInfo.use_explan);
            // The initial total equals the unit price because the quantity starts at 1.
            showTotalPrice(""+goodInfo.unitPrice);
            Calendar now = Calendar.getInstance();
            // The time zone is set before the fields, so hour, minute and second are zeroed in
            // Shanghai time. Milliseconds are left as they were, but the division by 1000 below
            // drops them.
            now.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            showPlayTime(DateFormatter.formatDate(now.getTimeInMillis()));
            playTimeSeconds = now.getTimeInMillis()/1000;
        }else {
            ToastUtil.showResource(this,R.string.intent_data_error);
        }
    }

    @Override
    protected void initContent() {

    }
    /**
     * Current count shared by the watcher and the +/- buttons; the watcher clamps it to at least
     * 1.
     */
    int quantity = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgV_inc:
                increaseQuantity();
                break;
            case R.id.imgV_dec:
                decreaseQuantity();
                break;
            case R.id.relay_good_play_time:
                openPlayTimePicker();
                break;
            case R.id.btn_book_good:
                submitOrder();
                break;
            case R.id.imgBtn_title_back:
                finish();
                break;
        }

    }
    /**
     * Ignores empty text, so the previously shown date stays on screen.
     */
    private void showPlayTime(String time) {
        if(playTimeView != null && !TextUtils.isEmpty(time)) {
            playTimeView.setText(time);
        }
    }

    /**
     * No upper limit here. Setting the text triggers the watcher, which re-parses the count,
     * re-enables decrement and refreshes the total; for example, 1 becomes 2 and the total becomes
     * twice the unit price.
     */
    private void increaseQuantity() {
        if(quantityInput != null) {
            quantity++;
            quantityInput.setText(""+quantity);
            quantityInput.setSelection(quantityInput.length());
        }
    }
    private void decreaseQuantity() {
        // Stops at 1: from 2, one tap gives 1, and later taps do nothing.
        if(quantity > 1 && quantityInput != null) {
            quantity--;
            quantityInput.setText(""+quantity);
            quantityInput.setSelection(quantityInput.length());
        }
    }

    EditText quantityInput;
    private ImageView incButton;
    ImageView decButton;

    /**
     * Prefixes the yuan sign and ignores empty text or a missing view.
     */
    final void showTotalPrice(String totalPrice) {
        if(totalPriceView != null && !TextUtils.isEmpty(totalPrice)) {
            totalPriceView.setText("￥"+totalPrice);
        }
    }

    /**
     * 打开日期选择器
     */
    private void openPlayTimePicker() {
        Intent intent = new Intent(this,TimesSquareActivity.class);
        intent.putExtra("calendar_usage",2);
        if(goodInfo != null) {
            // product_end is treated as seconds and sent as milliseconds; the 1000L literal makes
            // the product a long, so large second values do not overflow int.
            intent.putExtra("max_good_select_play_time", goodInfo.product_end*1000L);
        }
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, HotelDetailsActivity.REQUEST_CODE_GOTO_CALENDAR);
    }

    /**
     * Each check shows its own toast and returns on the first failure: good info, contact name,
     * phone, uid, then token. A request is sent and the progress dialog shown only when all of
     * them pass.
     */
    private void submitOrder() {
        if(goodInfo == null) {
            ToastUtil.showResource(this,R.string.intent_data_error);
            return;
        }
        String contactName = contactsInput.getText().toString().trim();
        if(TextUtils.isEmpty(contactName)) {
            ToastUtil.showResource(this,R.string.create_order_need_contact_name);
            return;
        }
        String contactTel = telInput.getText().toString().trim();
        if(TextUtils.isEmpty(contactTel)) {
            ToastUtil.showResource(this,R.string.create_order_need_contact_tel);
            return;

        }

        String uid = UserStatusManager.getInstance().getUid();
        if(TextUtils.isEmpty(uid)) {
            ToastUtil.showResource(MyApplication.getInstance(),R.string.need_login);
            return;
        }
        String token = UserStatusManager.getInstance().getToken();
        if(TextUtils.isEmpty(token)) {
            ToastUtil.showResource(MyApplication.getInstance(),R.string.token_error);
            return;
        }
        String bookCountString = this.quantityEditor.getText().toString().trim();

        // The watcher keeps this text a positive integer in normal use, so the parsed count is at
        // least 1.
        int bookCount = Integer.parseInt(bookCountString);
        // Arguments in order: uid, token, good id, good type, count, play time in seconds, two
        // zero longs, contact name and phone.
        CreateOrderRequest request = new CreateOrderRequest(uid+"",token,goodInfo.gid+"",goodInfo.type,bookCount,playTimeSeconds,0L,0L, contactName,contactTel);
        // Shown before submitting; setProgressHide is the callback that dismisses it.
        progressShow(this,"创建订单中...");
        if(presenter == null) {
            presenter = new CreateOrderPresenter(this);
        }
        if(goodInfo != null) {
            // The good's name is attached as pname after the request is constructed.
            request.pname = goodInfo.goodName;
        }
        presenter.submit(request);
    }

    @Override
    public void setProgressHide() {
        // Skips dismissing the dialog when the activity is already finishing.
        if(this == null || isFinishing()) {
            return;
        }
        progressHide();
    }

    @Override
    public void goToPayPager(OrderInfo orderInfo) {
        // Hands the created order to PayActivity under "order_data_show", the key PayActivity
        // reads, and finishes so that going back from payment skips this form.
        Intent intent = new Intent(this, PayActivity.class);
        // Reads the first entry of orderInfo.info, so that list must not be empty here.
        LOGGER.logObject(TAG+" >> info_grangeName : "+ orderInfo.info.get(0).hotel_name);
        intent.putExtra("order_data_show",orderInfo);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the calendar's result code with data counts. The date arrives as a serialized Calendar under
        // "keyPlayTime".
        if(requestCode == HotelDetailsActivity.REQUEST_CODE_GOTO_CALENDAR && resultCode == HotelDetailsActivity.RESULT_CODE_GOTO_CALENDAR && data!=null) {
            Calendar planTime = (Calendar)data.getSerializableExtra("keyPlayTime");
            if(planTime != null) {
                // Kept in seconds like the default, so the request carries the same unit either
                // way.
                playTimeSeconds = planTime.getTimeInMillis()/1000;
                showPlayTime(DateFormatter.formatDate(planTime.getTimeInMillis()));
            }

        }
    }
}
