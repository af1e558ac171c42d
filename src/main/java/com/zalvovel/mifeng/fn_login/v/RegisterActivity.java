/*
 * One screen for both registering and resetting a password. The Usage extra picks the presenter's
 * usage and the title, and key_is_need_vcode decides whether the code field is shown and whether
 * RegisterPresenter's vcodeEnabled stays on. Sending a code swaps the send button for a countdown
 * driven by RegisterHandler and asks the presenter to send it. Registering checks phone, code,
 * password and confirmation in that order before calling the presenter. RegisterHandler can close
 * the screen with result 20002, which LoginActivity reads as a finished login, and can hide the
 * code field.
 */
package com.zalvovel.mifeng.fn_login.v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.fn_login.http.RegisterPresenter;
import com.zalvovel.mifeng.fn_login.m.SendVCodeRequest;
import com.zalvovel.mifeng.fn_usercenter.account.InputValidator;
import com.zalvovel.mifeng.fn_usercenter.account.ValidationResult;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseNetActivity implements View.OnClickListener, RequestDoneCallback{

    static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, "RegisterActivity");

    /**
     * Shared with the presenter through setHandler. RegisterHandler also reschedules its own
     * countdown ticks on this same instance.
     */
    final RegisterHandler handler = new RegisterHandler(this);
    RegisterPresenter registerManager;

    EditText phoneEdit;
    EditText pwdEdit;
    EditText confirmPwdEdit;
    EditText vcodeEdit;
    RelativeLayout vcodeLayout;
    Button registerButton;
    Button sendVCodeButton;
    TextView countdownView;
    /**
     * Countdown remaining, in milliseconds, starting at 60000. RegisterHandler subtracts 1000 per
     * tick and resets it to 60000 when it runs out.
     */
    long countdownMillis = 60*1000;
    InputValidator userValidator;
    private TextView titleView;

    private int vcodeMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The presenter must exist before initViews, because initViews may switch its vcodeEnabled
        // flag off.
        registerManager = new RegisterPresenter(this);

        registerManager.setHandler(handler);
        initViews();
        try {
            initData();
        } catch (Exception e) {
        }
        initExtra();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        int[] idArray = {R.id.imgBtn_title_back, R.id.btn_registered};
        for (int id : idArray) {
            findViewById(id).setOnClickListener(this);
        }
        phoneEdit = (EditText) findViewById(R.id.edit_login_name);
        pwdEdit = (EditText) findViewById(R.id.edit_login_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.edit_login_pwd_confirm);
        vcodeEdit = (EditText) findViewById(R.id.edit_security_code);
        registerButton = (Button) findViewById(R.id.btn_registered);
        registerButton.setOnClickListener(this);
        sendVCodeButton = (Button) findViewById(R.id.btn_send_vcode);
        sendVCodeButton.setOnClickListener(this);
        countdownView = (TextView) findViewById(R.id.tv_countdown_time);
        vcodeLayout = (RelativeLayout) findViewById(R.id.rel_vcode);

        // handle vcode enable or not
        boolean isNeedVCode = getIntent().getBooleanExtra("key_is_need_vcode", true);
        // A missing extra defaults to true, so the code field stays visible unless the caller
        // explicitly passes false.
        if (!isNeedVCode) {
            hideVCodeLayout();
            if (registerManager != null) {
                // With vcodeEnabled off, doRegister skips the code check and RegisterHandler stops
                // rescheduling countdown ticks.
                registerManager.vcodeEnabled = false;
            }
        }
    }

    @Override
    protected void initData() {

        if (registerManager != null) {
            String usage = getIntent().getStringExtra("Usage");
            // An empty or missing Usage falls back to the forget-password usage for the presenter.
            if (!TextUtils.isEmpty(usage)) {
                registerManager.setUsage(usage);
            } else {
                registerManager.setUsage(SendVCodeRequest.USAGE_FORGET_PWD);
            }
            // Only the register usage gets the register title; any other value gets the
            // find-password title.
            if (usage.equals(SendVCodeRequest.USAGE_REGISTER)) {
                titleView.setText("注册");
            } else {
                titleView.setText("找回密码");
            }
        }
    }

    @Override
    protected void initExtra() {

    }

    /**
     * 接口实现
     */
    @Override
    public void onClick(View v) {
        logger.logObject("RegisterActivity >> onClick = ");
        switch (v.getId()) {
            case R.id.btn_send_vcode:
                requestVCode();
                break;
            case R.id.btn_registered:
                doRegister();
                break;
            case R.id.imgBtn_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone first: empty, then format. Only a valid number switches the UI to the
     * countdown and sends the request, so an invalid entry leaves the send button in place.
     */
    private void requestVCode() {

        if (null != registerManager && phoneEdit != null) {

            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showText(RegisterActivity.this, "请输入手机号");
            } else if (!getUserValidator().isPhoneNumber(phone)) {
                ToastUtil.showText(RegisterActivity.this, "您输入的手机号不合法");
            } else {
                if (sendVCodeButton != null && countdownView != null) {
                    sendVCodeButton.setVisibility(View.GONE);
                    countdownView.setVisibility(View.VISIBLE);
                    // The first tick is sent at once, so the label changes right away: 60000 -
                    // 1000 = 59000, shown as "59".
                    handler.sendMessage(handler.obtainMessage(110002, null));
                }
                registerManager.sendVCode(phone, "RegisterActivity");
            }
        }
    }

    /**
     * 注册
     */
    private void doRegister() {

        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showText(RegisterActivity.this, "请输入手机号");
            return;
        } else if (!getUserValidator().isPhoneNumber(phone)) {
            ToastUtil.showText(RegisterActivity.this, "您输入的手机号不合法");
            return;
        }

        // Stays empty when codes are disabled, and that empty string is what register receives.
        String vcode = "";
        // vcode enable or not
        if (null != registerManager && registerManager.vcodeEnabled) {
            vcode = vcodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(vcode)) {
                ToastUtil.showText(RegisterActivity.this, "请输入验证码");
                return;
            }
        }

        String password = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showText(RegisterActivity.this, "请输入注册密码");
            return;
        }
        ValidationResult result = getUserValidator().validatePassword(password);
        if(result == null){
            ToastUtil.showText(RegisterActivity.this, "您输入的密码无效，请重新输入");
            return;
        } else if(!result.isValid()){
            ToastUtil.showText(RegisterActivity.this, "" + result.getMessage());
            return;
        }

        // confirm password
        String confirmPassword = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showText(RegisterActivity.this, "请输入确认密码");
            return;
        }
        // Both values were trimmed, so entries that differ only in leading or trailing spaces
        // count as equal.
        if (!password.equals(confirmPassword)) {
            ToastUtil.showText(RegisterActivity.this, "您输入的密码和确认密码不一致！");
            return;
        }

        // OK to request
        if (null != registerManager) {
            // The progress dialog is hidden either by onRequestDone or by RegisterHandler message
            // 110001.
            progressShow(RegisterActivity.this, "正在注册中...");
            registerManager.register(phone, password, vcode, "RegisterActivity");
        }

    }

    /**
     * Creates one InputValidator on first use and reuses it for the phone and password checks.
     */
    private InputValidator getUserValidator() {
        if (userValidator == null) {
            userValidator = new InputValidator();
        }

        return userValidator;
    }

    // Implement RequestDoneCallback
    public void onRequestDone() {

        // Skips progressHide once the activity is finishing.
        if (!isFinishing()) {
            progressHide();
        }
    }

    /**
     * Called from initViews when codes are off and from RegisterHandler on message 110003.
     */
    final void hideVCodeLayout() {
        if (vcodeLayout != null) {
            vcodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
