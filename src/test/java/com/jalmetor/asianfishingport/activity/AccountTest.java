/*
 * Drives the account screens through Robolectric against the in-process ShopServer backend. Each
 * test starts activities, types into fields and clicks, then polls with until() for a toast, a
 * started intent or a view's text, because the screens answer asynchronously. The field main holds
 * the tab host that mine() builds, and later main.pause().resume() calls reuse it. The session a
 * test sets with login() is read back through AFUtils, so a test logs in before opening the
 * screens that depend on it.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFMD5;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** The mine tab, login, registration, passwords, info, address, log out, timeout and hiding the keyboard. */
public class AccountTest extends AppTest {

    /**
     * Replaced on every mine() call; tests pause and resume it after the session changes so that
     * the mine tab refreshes itself.
     */
    ActivityController<AFMainTabActivity> main;

    /** The main tabs with the mine tab (tag "5") showing. */
    AFHostTab4Activity mine() {
        // setup() takes the activity through create, start and resume, so the tab host and its
        // tabs exist before the tab is switched.
        main = Robolectric.buildActivity(AFMainTabActivity.class).setup();
        // Switching by tag starts the tab's activity inside the local activity manager; the cast
        // on the next line relies on tag "5" hosting AFHostTab4Activity.
        main.get().getTabHost().setCurrentTabByTag("5");
        return (AFHostTab4Activity) ((TabActivity) main.get()).getLocalActivityManager().getCurrentActivity();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for the next activity the given one starts. */
    static Intent awaitNext(Activity a) {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] i = new Intent[1];
        until(() -> (i[0] = next(a)) != null);
        return i[0];
    }

    /**
     * The equals call runs on message, so a null toast just keeps the loop polling instead of
     * throwing.
     */
    static void expectToast(Activity a, int id, String message) {
        click(a, id);
        until(() -> message.equals(toast()));
    }

    /** The save button on the right of the head bar. */
    static void save(Activity a) {
        ((Button) a.findViewById(0x2712)).performClick();
    }

    static void expectSaveToast(Activity a, String message) {
        save(a);
        until(() -> message.equals(toast()));
    }

    /** Drags a wheel up by the given number of rows, as a finger does. */
    static void drag(WheelView w, int rows) {
        // A row counts as 40 dp scaled by density: with rows 1 and density 1.0 the finger goes
        // from y 200 to 160, and with rows -1 it goes to 240, which drags the wheel the other way.
        float y = 200, to = y - rows * 40 * w.getResources().getDisplayMetrics().density;
        // All three events share one time, so the down, move and up come as a single instant
        // gesture.
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
    }

    static ShadowAlarmManager.ScheduledAlarm alarm() {
        // peekNextScheduledAlarm gives null when nothing is scheduled, which the log-out test uses
        // to see that the session timer is gone.
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void mineTabShowsGuestThenCustomer() {
        AFHostTab4Activity tab = mine();
        // As a guest the login icon shows and the info block stays hidden, and a guest who taps
        // the change-password row is sent to the login screen.
        assertTrue(shown(tab, R.id.ic_login));
        assertFalse(shown(tab, R.id.ic_information));
        click(tab, R.id.rl_changepass);
        assertEquals(AFLoginActivity.class.getName(), next(tab).getComponent().getClassName());

        login(PERSONAL, PERSONAL_PASSWORD);
        // The tab's views were drawn as a guest; the test relies on this resume for the mine tab
        // to pick up the new session.
        main.pause().resume();
        View v = tab.getWindow().getDecorView();
        until(() -> text(v, R.id.tv_client).equals("个人客户"));
        assertTrue(shown(tab, R.id.ic_information));
        assertEquals("张三", text(v, R.id.tv_name));
        assertEquals("500.00元", text(v, R.id.tv_balance));
        assertEquals("13800000001", text(v, R.id.tv_phone));
        assertEquals("广东省广州市天河区天河路100号", text(v, R.id.tv_address));
    }

    @Test
    public void loginStoresTheSession() {
        AFLoginActivity login = start(AFLoginActivity.class, new Intent());
        // The checks run in this order: empty user name, then empty password, then the server's
        // answer for a wrong password, which leaves the screen open.
        expectToast(login, R.id.tv_commit, "请输入用户名");
        type(login, R.id.login_ed1, DEALER);
        expectToast(login, R.id.tv_commit, "请输入密码");
        type(login, R.id.login_ed2, "wrong1");
        expectToast(login, R.id.tv_commit, "用户名或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.login_ed2, DEALER_PASSWORD);
        click(login, R.id.tv_commit);
        until(login::isFinishing);
        Context c = app();
        assertTrue(AFUtils.getLogin(c));
        assertTrue(AFUtils.getIsP(c));
        assertEquals("102", AFUtils.getUid(c));
        assertEquals("2002", AFUtils.getCustomerId(c));
        // A fresh login screen is filled with the user name of the last successful login.
        assertEquals(DEALER, text(start(AFLoginActivity.class, new Intent()).getWindow().getDecorView(), R.id.login_ed1));
    }

    @Test
    public void registerThenFillDeliveryData() {
        // With the register flag set, the registration screen shows the phone-code row, which is
        // asserted just below.
        AFUtils.saveIsRegister(app(), true);
        AFLoginActivity login = start(AFLoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        Intent toRegistration = awaitNext(login);
        AFRegistrationActivity reg = start(AFRegistrationActivity.class, toRegistration);
        assertTrue(shown(reg, R.id.ll_phoneCode));
        String mobile = "13700000003";
        type(reg, R.id.et_userName, "1370000000");
        // A 10-digit number fails the local check before any request, so no code is sent.
        expectToast(reg, R.id.btn_phoneCode, "请先输入手机号");
        type(reg, R.id.et_userName, PERSONAL);
        expectToast(reg, R.id.btn_phoneCode, "该手机号已注册");
        assertTrue(reg.phoneCodeBtn.isEnabled());
        type(reg, R.id.et_userName, mobile);
        expectToast(reg, R.id.btn_phoneCode, "验证码已发送请查看您的手机！");
        // After a code is sent the button stays disabled for a countdown: it is still disabled 1 s
        // after sending and enabled again 61 s after sending.
        idleFor(1000);
        assertFalse(reg.phoneCodeBtn.isEnabled());
        idleFor(60000);
        assertTrue(reg.phoneCodeBtn.isEnabled());

        type(reg, R.id.et_userName, "");
        expectToast(reg, R.id.tv_commit, "请输入手机号");
        assertFalse(AFUtils.getLogin(app()));
        // An empty number is rejected locally, so nothing logs in and no screen is started.
        assertNull(next(reg));
        type(reg, R.id.et_userName, "2370000000");
        expectToast(reg, R.id.tv_commit, "请输入正确的手机号");
        type(reg, R.id.et_userName, mobile);
        type(reg, R.id.et_phoneCode, "12345");
        expectToast(reg, R.id.tv_commit, "请输入正确的验证码");
        // lastSmsCode reads the code the server issued for this number, so only the right code
        // gets past the check.
        type(reg, R.id.et_phoneCode, ShopServer.lastSmsCode(mobile));
        type(reg, R.id.et_pass, "abc");
        // "abc" is too short for the 6–18 character rule, so the check stops there.
        expectToast(reg, R.id.tv_commit, "密码由6-18位数字、英文字母和下划线组成");
        type(reg, R.id.et_pass, "abc_123");
        type(reg, R.id.et_passagin, "abc_124");
        expectToast(reg, R.id.tv_commit, "密码与确认密码不一致");
        type(reg, R.id.et_passagin, "abc_123");
        type(reg, R.id.et_recommendCode, "R100");
        click(reg, R.id.tv_commit);
        Intent toSuccess = awaitNext(reg);
        assertEquals(AFRegisterSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        assertTrue(AFUtils.getLogin(app()));
        assertEquals("103", AFUtils.getUid(app()));

        AFRegisterSuccessActivity form = start(AFRegisterSuccessActivity.class, toSuccess);
        // The form's loading dialog has to close before the save checks are driven.
        until(() -> !form.progDialog.isShowing());
        expectSaveToast(form, "请输入收货人姓名");
        type(form, R.id.et_receiver, "王五");
        expectSaveToast(form, "请输入收货人电话");
        type(form, R.id.et_receiverphone, mobile);
        expectSaveToast(form, "请选择省市区");
        click(form, R.id.rl_receiveraddress);
        // Opening the wheels fills in a default region; dragging the province wheel by -1 and then
        // the city wheel by -1 steps each one back by a row, and every change rewrites the label.
        until(() -> "福建-厦门市-湖里区".equals(text(form.getWindow().getDecorView(), R.id.tv_receiveraddress)));
        drag(form.provinceWheel, -1);
        until(() -> "广东-深圳市-福田区".equals(text(form.getWindow().getDecorView(), R.id.tv_receiveraddress)));
        drag(form.cityWheel, -1);
        until(() -> "广东-广州市-越秀区".equals(text(form.getWindow().getDecorView(), R.id.tv_receiveraddress)));
        expectSaveToast(form, "请输入街道名称");
        type(form, R.id.et_street, "深南大道1号");
        expectSaveToast(form, "请输入账号密码");
        type(form, R.id.et_inputpassword, "abc_123");
        save(form);
        until(form::isFinishing);
        // The form finishes with result code 1104 once everything is filled in and the password is
        // accepted.
        assertEquals(1104, shadowOf(form).getResultCode());

        // Results are not passed on between activities opened with start(), so the test delivers
        // each result by hand with the intent that screen started: the registration screen
        // finishes on the success code and passes its own result code on to the login screen,
        // which then finishes too.
        shadowOf(reg).receiveResult(toSuccess, AFVariableUtils.REGISTER_SUCCESS_RESULT_CODE, null);
        assertTrue(reg.isFinishing());
        shadowOf(login).receiveResult(toRegistration, shadowOf(reg).getResultCode(), null);
        assertTrue(login.isFinishing());
        AFHostTab4Activity tab = mine();
        // The mine tab shows the address as the province, city, district and street joined with no
        // separator.
        until(() -> text(tab.getWindow().getDecorView(), R.id.tv_address).equals("广东省广州市越秀区深南大道1号"));
    }

    @Test
    public void forgottenPasswordIsReset() {
        AFLoginActivity login = start(AFLoginActivity.class, new Intent());
        click(login, R.id.tv_forget);
        AFForgetPasswordActivity f = start(AFForgetPasswordActivity.class, next(login));
        type(f, R.id.et_userName, PERSONAL);
        expectToast(f, R.id.btn_phoneCode, "验证码已发送请查看您的手机！");
        type(f, R.id.et_phoneCode, ShopServer.lastSmsCode(PERSONAL));
        type(f, R.id.et_pass, "new_pass1");
        type(f, R.id.et_passagin, "new_pass2");
        // This screen uses its own mismatch message, not the one the registration screen uses.
        expectToast(f, R.id.tv_commit, "两次密码不符");
        type(f, R.id.et_passagin, "new_pass1");
        click(f, R.id.tv_commit);
        until(f::isFinishing);
        assertEquals("密码重置成功请牢记密码", toast());
        login(PERSONAL, "new_pass1");
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() {
        login(PERSONAL, PERSONAL_PASSWORD);
        ChangePasswordActivity cp = start(ChangePasswordActivity.class, new Intent());
        expectToast(cp, R.id.btn_change, "请输入原密码");
        // A wrong old password passes every local check; only the server rejects it, after the
        // new-password checks are done.
        type(cp, R.id.et_oldpass, "wrong1");
        expectToast(cp, R.id.btn_change, "请输入新密码");
        type(cp, R.id.et_newpass, "changed_1");
        expectToast(cp, R.id.btn_change, "请再次输入新密码");
        type(cp, R.id.et_newpassagin, "changed_2");
        expectToast(cp, R.id.btn_change, "您两次输入的密码不一致");
        type(cp, R.id.et_newpassagin, "changed_1");
        expectToast(cp, R.id.btn_change, "原密码错误");
        type(cp, R.id.et_oldpass, PERSONAL_PASSWORD);
        expectToast(cp, R.id.btn_change, "修改成功");
        assertTrue(cp.isFinishing());

        AFLoginActivity login = start(AFLoginActivity.class, new Intent());
        // Only the password is typed because the field keeps the user name from the earlier login;
        // the old password is now rejected.
        type(login, R.id.login_ed2, PERSONAL_PASSWORD);
        expectToast(login, R.id.tv_commit, "用户名或密码错误");
        login(PERSONAL, "changed_1");
    }

    @Test
    public void personalInfoIsEditedAndSaved() {
        login(PERSONAL, PERSONAL_PASSWORD);
        ChangeInfoActivity info = start(ChangeInfoActivity.class, new Intent());
        // The screen fills its fields from the server, so the test waits for the name before it
        // checks the e-mail.
        until(() -> "张三".equals(info.nameEdit.getText().toString()));
        assertEquals("zhangsan@shop.example", info.emailEdit.getText().toString());
        type(info, R.id.et_name, "");
        expectSaveToast(info, "请输入姓名");
        type(info, R.id.et_name, "张小三");
        type(info, R.id.et_phone, "");
        expectSaveToast(info, "请输入电话号码");
        type(info, R.id.et_phone, "13811112222");
        expectSaveToast(info, "修改成功");
        assertTrue(info.isFinishing());
        // Reopening the screen loads the saved values from the server again, which shows that the
        // save reached the backend.
        ChangeInfoActivity again = start(ChangeInfoActivity.class, new Intent());
        until(() -> "13811112222".equals(again.phoneEdit.getText().toString()));
        assertEquals("张小三", again.nameEdit.getText().toString());
    }

    /** What the three wheels show, "province|city|district". */
    static String wheels(ChangeAddressActivity a) {
        // Each wheel's current index is looked up in the list behind it; this throws if the list
        // is not filled yet, which is why the caller below waits for counties to be non-null.
        return a.provinces.get(a.provinceWheel.getCurrentItem()).getProvince_name() + "|"
                + a.cities.get(a.cityWheel.getCurrentItem()).getCity_name() + "|"
                + a.counties.get(a.countyWheel.getCurrentItem()).getCounty_name();
    }

    /** The address screen from the mine tab, with the saved address loaded and the wheels opened. */
    ChangeAddressActivity addressPicker(AFHostTab4Activity tab, String label) {
        click(tab, R.id.rl_changeaddress);
        ChangeAddressActivity a = start(ChangeAddressActivity.class, next(tab));
        // The label shows the saved address first; the wheels only open after it has loaded.
        until(() -> label.equals(text(a.getWindow().getDecorView(), R.id.tv_receiveraddress)));
        click(a, R.id.rl_receiveraddress);
        // The wheels are usable only once they are visible and the loading dialog is gone.
        until(() -> shown(a, R.id.ll_wheel) && !a.progDialog.isShowing());
        return a;
    }

    @Test
    public void deliveryAddressFromTheMineTab() {
        login(DEALER, DEALER_PASSWORD);
        AFHostTab4Activity tab = mine();
        ChangeAddressActivity a = addressPicker(tab, "福建-厦门市-思明区");
        View v = a.getWindow().getDecorView();
        // From the saved region, dragging the province wheel by 1 moves to the next province and
        // by -2 moves two back; each change resets the city and district to their first entries.
        drag(a.provinceWheel, 1);
        until(() -> "浙江-宁波市-海曙区".equals(text(v, R.id.tv_receiveraddress)));
        drag(a.provinceWheel, -2);
        until(() -> "广东-深圳市-福田区".equals(text(v, R.id.tv_receiveraddress)));
        drag(a.cityWheel, -1);
        until(() -> "广东-广州市-越秀区".equals(text(v, R.id.tv_receiveraddress)));
        assertEquals("广东|广州市|越秀区", wheels(a));
        // Changing the region needs the account password, which the server checks before the save
        // succeeds.
        expectSaveToast(a, "请输入账号密码");
        type(a, R.id.et_inputpassword, "wrong1");
        expectSaveToast(a, "密码错误");
        type(a, R.id.et_inputpassword, DEALER_PASSWORD);
        expectSaveToast(a, "修改成功");
        assertTrue(a.isFinishing());
        main.pause().resume();
        // Only the region changed, so the street already saved stays in the new address.
        until(() -> text(tab.getWindow().getDecorView(), R.id.tv_address).equals("广东省广州市越秀区鹭江道8号"));

        ChangeAddressActivity again = addressPicker(tab, "广东-广州市-越秀区");
        // Reopening the screen loads the ids of the saved region, and the wheels are then set from
        // those ids.
        assertEquals("7/73/732", again.provinceId + "/" + again.cityId + "/" + again.countyId);
        until(() -> again.counties != null && "广东|广州市|越秀区".equals(wheels(again)));
    }

    @Test
    public void logOutClearsTheSessionAndTheTimer() {
        login(PERSONAL, PERSONAL_PASSWORD);
        AFHostTab4Activity tab = mine();
        // Logging in and opening the mine tab leaves a timer alarm scheduled.
        assertTrue(alarm() != null);
        click(tab, R.id.rl_logout);
        assertFalse(AFUtils.getLogin(app()));
        // Logging out stores empty strings for the ids and false for the flags, cancels the alarm
        // and puts the tab back in its guest layout.
        assertEquals("", AFUtils.getUid(app()));
        assertEquals("", AFUtils.getCustomerId(app()));
        assertFalse(AFUtils.getIsP(app()));
        assertNull(alarm());
        assertTrue(shown(tab, R.id.ic_login));
        assertFalse(shown(tab, R.id.rl_logout));
    }

    @Test
    public void helpAndAboutOpenTheirPages() {
        AFHostTab4Activity tab = mine();
        int[] rows = { R.id.rl_help, R.id.rl_about };
        String[] titles = { "使用帮助", "关于我们" };
        String[] urls = { "http://www.harbor.example/app/item/help", "http://www.harbor.example/app/item/aboutus" };
        for (int i = 0; i < rows.length; i++) {
            click(tab, rows[i]);
            AFWebViewActivity web = start(AFWebViewActivity.class, next(tab));
            assertEquals(titles[i], text(web.getWindow().getDecorView(), 0x2714));
            // Each row opens the web screen with its own title in the head bar and its own page
            // loaded.
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview_web)).getLastLoadedUrl());
        }
    }

    @Test
    public void timeoutAsksForANewLogin() {
        // With auto-schedule on, scheduled alarms fire as idleFor advances the clock, so the
        // timeout flag can be set by the alarm.
        ShadowAlarmManager.setAutoSchedule(true);
        login(PERSONAL, PERSONAL_PASSWORD);
        AFHostTab4Activity tab = mine();
        for (int button : new int[] { R.id.tv_no, R.id.tv_ok }) {
            click(tab, R.id.rl_help);
            next(tab);
            // With TIMEOUT at 300 this idles 299000 ms and the flag is still clear; one more
            // second sets it, so the next tap on the orders row shows the timeout dialog.
            idleFor(AFVariableUtils.TIMEOUT * 1000L - 1000);
            assertFalse(AFUtils.getIsTimeOut(tab));
            idleFor(1000);
            click(tab, R.id.rl_myorder);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals("您的操作已超时，需要重新登录！", text(d.getWindow().getDecorView(), R.id.tv_message));
            // The first round presses tv_no and the second tv_ok; either one closes the dialog and
            // clears the flag.
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            assertFalse(AFUtils.getIsTimeOut(tab));
        }
        // Only the tv_ok round opened the login screen: exactly one login intent is left, and
        // nothing after it.
        assertEquals(AFLoginActivity.class.getName(), next(tab).getComponent().getClassName());
        assertNull(next(tab));
    }

    @Test
    public void tappingTheBackgroundHidesTheKeyboard() {
        login(PERSONAL, PERSONAL_PASSWORD);
        Class<?>[] screens = { AFLoginActivity.class, AFRegistrationActivity.class, AFForgetPasswordActivity.class,
                ChangePasswordActivity.class, ChangeInfoActivity.class, ChangeAddressActivity.class };
        int[] backgrounds = { R.id.rl_main, R.id.ll_main, R.id.ll_main, R.id.rl_main, R.id.rl_main, R.id.rl_main };
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) screens[i], new Intent());
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is shown for the focused view, or for the background view when nothing
            // has focus, so the test can then see that it was hidden.
            imm.showSoftInput(a.getCurrentFocus() != null ? a.getCurrentFocus() : a.findViewById(backgrounds[i]), 0);
            assertTrue(shadowOf(imm).isSoftInputVisible());
            click(a, backgrounds[i]);
            // The screen's name is the failure message, so a failure names the screen that kept
            // the keyboard open.
            assertFalse(screens[i].getSimpleName(), shadowOf(imm).isSoftInputVisible());
        }
    }

    @Test
    public void inputRulesAndDoubleMd5() {
        // A mobile number passes only with 11 digits starting with 1, and a phone code only with
        // six digits.
        assertTrue(AFUtils.isMobileNum("13912345678"));
        assertFalse(AFUtils.isMobileNum("1391234567"));
        assertFalse(AFUtils.isMobileNum("23912345678"));
        assertTrue(AFUtils.isPhoneCode("012345"));
        assertFalse(AFUtils.isPhoneCode("01234a"));
        // A password needs 6 to 18 letters, digits or underscores: 5 characters, a hyphen or 19
        // characters each fail.
        assertTrue(AFUtils.isPassWord("a_1234"));
        assertFalse(AFUtils.isPassWord("a_123"));
        assertFalse(AFUtils.isPassWord("abc-123"));
        assertFalse(AFUtils.isPassWord("a123456789012345678"));
        // what the backend holds for 123456: md5(md5(password)) in lower-case hex
        assertEquals("14285bca89f1ad3426e0b3ffcfd88b2a", AFMD5.md5(AFMD5.md5(PERSONAL_PASSWORD)));
    }
}
