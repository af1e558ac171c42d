/*
 * Login screen that checks the account and password fields and hands the request to
 * LoginPresenter, with a progress dialog shown meanwhile. Results come back two ways: LoginHandler
 * messages signal a finished login, and the LoginViewCallback methods end the progress dialog and
 * deliver the need-code answer. Register and find-password taps first ask the presenter whether a
 * verification code is needed. They then open RegisterActivity with the chosen usage and that
 * flag. When RegisterActivity returns result 20002, this screen posts the login-success event and
 * closes as well.
 */
package com.zalvovel.mifeng.fn_login.v;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.event.BooleanHolder;
import com.zalvovel.mifeng.fn_login.http.LoginPresenter;
import com.zalvovel.mifeng.fn_login.m.SendVCodeRequest;
import com.zalvovel.mifeng.fn_usercenter.account.InputValidator;
import com.zalvovel.mifeng.fn_usercenter.account.ValidationResult;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseNetActivity implements View.OnClickListener, LoginViewCallback{

    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, "LoginActivity");

    /**
     * Passed to the presenter in onCreate. LoginHandler reacts to message 30001 by hiding
     * progress, posting the login event and finishing.
     */
    private final LoginHandler handler = new LoginHandler(this);
    private LoginPresenter loginManager;

    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView titleView;
    InputValidator userValidator;

    /**
     * Set in onClick just before checkNeedVCode, so the asynchronous answer in onNeedVCodeResult
     * knows which button started the query.
     */
    private String actionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The presenter and its handler are set up before the views, so both exist by the time any
        // click can reach doLogin or checkNeedVCode.
        loginManager = new LoginPresenter(this);
        loginManager.setHandler(handler);

        initViews();
        // An exception from initData is swallowed here, so initExtra still runs.
        try {
            initData();
        } catch (Exception e) {}
        initExtra();
    }

    @Override
    protected void initViews() {
        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("登录");
        // One listener serves all four buttons, and onClick tells them apart by id.
        int[] idArray = {R.id.btn_registered, R.id.imgBtn_title_back, R.id.tv_find_pwd, R.id.btn_login};
        for (int id : idArray) {
            findViewById(id).setOnClickListener(this);
        }

        accountEdit = (EditText) findViewById(R.id.edit_login_name);
        passwordEdit = (EditText) findViewById(R.id.edit_login_pwd);
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean result = false;

                // event is null for soft keyboard actions
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Returning true consumes a hardware Enter key press without starting a login.
                    // Soft keyboard actions return false and get the default handling.
                    result = true;
                }

                return result;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Login goes straight to validation. Find-password and register first record actionType and
     * then ask the server whether a code is needed; the answer arrives in onNeedVCodeResult.
     */
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_find_pwd:
                actionType = "ACTION_TYPE_FIND_PWD";
                checkNeedVCode();
                break;
            case R.id.btn_registered:
                actionType = "ACTION_TYPE_REGISTER";
                checkNeedVCode();
                break;
            case R.id.imgBtn_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.logObject("LoginActivity >> requestCode: " + requestCode + " | resultCode:" + resultCode);
        // from register result
        if ((requestCode == 20001) && (resultCode == 20002))
        {
            // RegisterActivity finishing with result 20002 for request 20001 counts as a completed
            // login, so the login event is posted and this screen closes too.
            notifyLoginSuccess();
            finish();
        }
    }

    /**
     * Creates one InputValidator on first use and reuses it for every later check.
     */
    private InputValidator getUserValidator(){
        if(userValidator == null){
            userValidator = new InputValidator();
        }
        return userValidator;
    }

    /**
     * Checks run in order: empty account, then password validation. A null ValidationResult and an
     * invalid one each show their own toast. Only a valid password shows the progress dialog and
     * calls the presenter with the tag "LoginActivity". Both fields are trimmed first, so a
     * password made only of spaces reaches validation as an empty string.
     */
    private void doLogin() {
        String phone = accountEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showText(LoginActivity.this, "请输入登录账号");
        } else{
            String password = passwordEdit.getText().toString().trim();
            ValidationResult result = getUserValidator().validatePassword(password);
            if(result == null){
                ToastUtil.showText(LoginActivity.this, "您输入的密码无效，请重新输入");
            }else if(!result.isValid()){
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the toast.
                ToastUtil.showText(LoginActivity.this, "" + result.getMessage());
            }else{
                // OK to request
                if (null != loginManager) {
                    progressShow(LoginActivity.this, "正在登录中...");
                    loginManager.login(phone, password, "LoginActivity");
                }
            }
        }
    }

    // check need vcode
    private void checkNeedVCode() {
        if (null != loginManager) {
            // The progress dialog shown here is hidden in onRequestDone.
            progressShow(LoginActivity.this, "正在请求...");
            loginManager.checkNeedVCode("LoginActivity");
        }
    }

    /**
     * Both openers start RegisterActivity with request code 20001 and differ only in the Usage
     * extra. key_is_need_vcode tells that screen whether to show the code field.
     */
    private void openRegister(boolean isNeedVCode) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("Usage", SendVCodeRequest.USAGE_REGISTER);
        intent.putExtra("key_is_need_vcode", isNeedVCode);
        startActivityForResult(intent, 20001);
    }

    private void openForgetPwd(boolean isNeedVCode) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("Usage", SendVCodeRequest.USAGE_FORGET_PWD);
        intent.putExtra("key_is_need_vcode", isNeedVCode);
        startActivityForResult(intent, 20001);
    }

    /**
     * Posts BooleanHolder(true) on the default EventBus. This runs from LoginHandler message 30001
     * and from a successful register result.
     */
    final void notifyLoginSuccess()
    {
        // event bus
        EventBus.getDefault().post(new BooleanHolder(true));
    }

    // Implement LoginViewCallback
    public void onRequestDone()
    {
        // Skips progressHide once the activity is finishing.
        if (!isFinishing()) {
            progressHide();
        }
    }

    @Override
    public void onNeedVCodeResult(boolean isNeedVCode) {
        // Any actionType other than the register value, including the find-password value, opens
        // the forget-password flow.
        if (actionType.equals("ACTION_TYPE_REGISTER")) {
            openRegister(isNeedVCode);
        } else {
            openForgetPwd(isNeedVCode);
        }
    }
}
