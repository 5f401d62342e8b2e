/*
 * Login screen: onCreate builds two progress dialogs, wires the head bar and the views, and fills
 * in the user name from AFUtils.getLoginName. Tapping the commit view runs doLogin. doLogin checks
 * that the name and password are not empty, hashes the password, and passes both to a LoginTask
 * whose LoginCallback holds this activity. The register link starts a RegisterOnTask instead, and
 * the forget link opens AFForgetPasswordActivity. The screen closes itself when a started activity
 * returns AFVariableUtils.REGISTER_RESULT_CODE.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFMD5;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.LoginTask;
import com.jalmetor.asianfishingport.network.RegisterOnTask;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

/**
 * 登录页面
 */
public class AFLoginActivity extends AFNetBaseActivity implements View.OnClickListener
{
    /**
     * 注册部分的LinearLayout
     */
    private LinearLayout registerLayout;
    /**
     * 忘记密码的TextView
     */
    private TextView forgetLink;
    /**
     * 注册的Textview
     */
    private TextView registerLink;
    /**
     * 登陆的控件
     */
    private TextView commitButton;
    /**
     * 用户名控件
     */
    private EditText nameEdit;
    /**
     * 密码控件
     */
    private EditText passwordEdit;
    /**
     * 密码
     */
    private String password;
    /**
     * 加密后的密码
     */
    private String encryptedPassword;
    /**
     * 用户名
     */
    String userName;
    /**
     * login加载对话框
     */
    AFProgDialog loginDialog;
    /**
     * 页面加载对话框
     */
    AFProgDialog loadingDialog;
    /**
     * 头部标题栏
     */
    AFHeadBar headBar;
    /**
     * 根布局
     */
    private RelativeLayout mainLayout;
    Context context;

    /**
     * 初始化头部
     */
    private void initHeadBar()
    {
        headBar = (AFHeadBar) findViewById(R.id.headbar);
        // The head bar's left button goes to a LoginLeftButtonListener that receives this
        // activity.
        headBar.setOnLeftButtonClickListener(new LoginLeftButtonListener(this));
    }

    /**
     * 初始化各控件
     */
    private void initViews()
    {

        registerLayout = (LinearLayout) findViewById(R.id.ll_register);

        // The AFUtils.getIsRegister flag decides whether the register block is shown. This needs
        // context to be set already, which onCreate does before it calls initViews.
        if (AFUtils.getIsRegister(context))
        {
            registerLayout.setVisibility(View.VISIBLE);
        } else
        {
            registerLayout.setVisibility(View.GONE);
        }

        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        // Tapping the root layout only hides the soft keyboard; see onClick.
        mainLayout.setOnClickListener(this);

        forgetLink = (TextView) findViewById(R.id.tv_forget);
        // Replaces the text paint flags with the underline flag, so the two links are drawn
        // underlined.
        forgetLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerLink = (TextView) findViewById(R.id.tv_register);
        registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        commitButton = (TextView) findViewById(R.id.tv_commit);

        forgetLink.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.login_ed1);
        // The name field is filled only when a stored login name exists; otherwise it keeps its
        // layout content.
        if (!AFUtils.isEmpty(AFUtils.getLoginName(context)))
        {
            nameEdit.setText(AFUtils.getLoginName(context));
        }
        passwordEdit = (EditText) findViewById(R.id.login_ed2);

    }

    /**
     * 发起登陆请求
     */
    private void doLogin()
    {

        userName = nameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // The hash is AFMD5.md5 applied twice to the raw text. It is computed before the empty
        // checks, so an empty password is hashed but never sent. Only the double-hashed value is
        // passed on; the plain text stays in the field.
        encryptedPassword = AFMD5.md5(AFMD5.md5(password));

        // The name is checked before the password, so when both are empty the user sees only the
        // name prompt.
        if (userName != null && !userName.equals(""))
        {
            if (password != null && !password.equals(""))
            {
                // The keyboard is hidden before the task starts. LoginTask receives the name and
                // the hash in that order.
                AFUtils.hideInput(context);
                new LoginTask(new LoginCallback(this)).execute(userName, encryptedPassword);
            } else
            {
                AFUtils.showToast(context, "请输入密码");
            }

        } else
        {
            AFUtils.showToast(context, "请输入用户名");
        }

    }

    /**
     * 去注册
     */
    private void goRegister()
    {
        new RegisterOnTask(new PhoneCodeCallback(this)).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The request code is ignored; only the result code decides whether the login screen
        // closes, and super is called in both cases.
        if (resultCode == AFVariableUtils.REGISTER_RESULT_CODE)
        {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 按返回按钮回调
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Each case matches a view id wired in initViews. Any other id falls to default and
            // does nothing.
            case R.id.rl_main:
                AFUtils.hideInput(context);
                break;
            case R.id.tv_forget:
                Intent intent = new Intent();
                intent.setClass(context, AFForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                doLogin();
                break;
            case R.id.tv_register:
                goRegister();
                break;

            default:
                break;
        }

    }

    /**
     * Android生命周期 创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afactivity_login);
        // context is set before the dialogs and initViews, both of which use it.
        context = this;

        loginDialog = new AFProgDialog(context, "登录中");
        loadingDialog = new AFProgDialog(context, "加载中");
        initHeadBar();
        initViews();

    }

    /**
     * Android生命周期 完全失去焦点时调用
     */
    @Override
    protected void onStop()
    {
        super.onStop();

    }

}
