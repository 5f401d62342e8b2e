/*
 * Exercises the QR scanner and its result screens, the update check and the download service, the
 * web screen, and the main tabs' reaction to network changes. scan drives the capture screen as a
 * plain form: it fills every EditText under the content root with the code, clicks every Button,
 * then starts whichever result activity the emitted intent names. Update tests pin the package's
 * versionName through the shadow package manager before starting the main tabs, because the
 * start-up check compares it with the server's version. Services are built by Robolectric and
 * driven by calling onStartCommand directly, and their started intents are read back through
 * shadows.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.activity.CardActivity;
import com.google.zxing.activity.TextResultAcitivity;
import com.google.zxing.client.android.CaptureActivity;
import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.UpdateService;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

/** The scanner and its result screens, the update check, web pages and network changes. */
public class ScanTest extends AppTest {

    /** The main tabs on the given tab (1-5, as the tab bar shows them); the start's update check runs on the way. */
    private static Activity tab(AFMainTabActivity main, int index) {
        // The tab number is 1-based and the widget's child index 0-based, so tab 5 clicks child 4.
        main.getTabWidget().getChildAt(index - 1).performClick();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Types the code's text into the scanner stand-in, presses its button and opens the result screen. */
    private static Activity scan(CaptureActivity capture, String code) {
        // The first child of the content frame is the layout root whose direct children are the
        // field and the button.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        // All fields are filled before any button is clicked. The button reads the typed text, so
        // reversing the loops would submit an empty code.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) ((EditText) form.getChildAt(i)).setText(code);
        }
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick();
        }
        Intent result = next(capture);
        // A business card opens CardActivity; every other code opens TextResultAcitivity, whose
        // head bar title shows the detected type.
        return result.getComponent().getClassName().equals(CardActivity.class.getName())
                ? start(CardActivity.class, result) : start(TextResultAcitivity.class, result);
    }

    private static CaptureActivity scanner() {
        // The title extra is a string resource id passed as an int, which the capture screen
        // resolves to its title.
        return start(CaptureActivity.class, new Intent().putExtra("title", R.string.str_scanandscan_of_qrcodedemo));
    }

    private static String title(Activity activity, int headBar) {
        // Reads the center text of an AFHeadBar, which carries each result screen's type title.
        return ((AFHeadBar) activity.findViewById(headBar)).getCenterText().getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String clipboard() {
        // getText is null until something has been copied, so toString would throw; the tests call
        // this only after a copy button.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getText().toString();
    }

    private static void setAppVersion(String versionName) {
        // Writes straight into the package info that the app reads as its own versionName, so the
        // update check sees the chosen version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = versionName;
    }

    /** The home scan button opens the scanner titled by its int extra; a typed plain text opens type 1 and copies. */
    @Test
    public void homeScanButtonOpensScannerAndTextIsCopied() {
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        Activity home = tab(main, 1);
        click(home, R.id.btn_sweep);
        Intent intent = next(home);
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = start(CaptureActivity.class, intent);
        // The int extra is resolved to the capture screen's title.
        assertEquals(capture.getString(R.string.str_scanandscan_of_qrcodedemo), capture.getTitle().toString());

        // Text with no recognised prefix is shown under the str_text title, and the button copies
        // it unchanged to the clipboard.
        Activity result = scan(capture, "渔港 fresh fish");
        assertEquals(result.getString(R.string.str_text), title(result, R.id.text_result_headbar_of_qrcodedemo));
        assertEquals("渔港 fresh fish", text(result, R.id.text_result_of_qrcodedemo));
        click(result, R.id.text_result_btn_of_QRCodeDemo);
        assertEquals("渔港 fresh fish", clipboard());
    }

    /** A MECARD shows its fields; the button starts the contact insert; with no contacts app the dialog shows. */
    @Test
    public void businessCardIsShownAndInsertedAsContact() {
        // Each MECARD field ends at ";", and ";;" ends the card. Every field lands in its own view
        // and in the matching contact-insert extra.
        Activity card = scan(scanner(), "MECARD:N:Li Hai;TEL:13800000001;EMAIL:li@harbor.example;ADR:1 Port Road;"
                + "ORG:Harbor Foods;URL:http://harbor.example;NOTE:fish buyer;;");
        assertTrue(card instanceof CardActivity);
        assertEquals("Li Hai", text(card, R.id.card_name_of_QRCodeDemo));
        assertEquals("13800000001", text(card, R.id.card_tel_of_QRCodeDemo));
        assertEquals("li@harbor.example", text(card, R.id.card_email_of_QRCodeDemo));
        assertEquals("1 Port Road", text(card, R.id.card_address_of_QRCodeDemo));
        assertEquals("Harbor Foods", text(card, R.id.card_org_of_QRCodeDemo));
        assertEquals("http://harbor.example", text(card, R.id.card_personal_homepage_of_QRCodeDemo));
        assertEquals("fish buyer", text(card, R.id.card_note_of_QRCodeDemo));

        click(card, R.id.card_submit_of_QRCodeDemo);
        Intent insert = next(card);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Li Hai", insert.getStringExtra(Insert.NAME));
        assertEquals("13800000001", insert.getStringExtra(Insert.PHONE));
        assertEquals("li@harbor.example", insert.getStringExtra(Insert.EMAIL));
        assertEquals("1 Port Road", insert.getStringExtra(Insert.POSTAL));
        assertEquals("Harbor Foods", insert.getStringExtra(Insert.COMPANY));
        assertEquals("fish buyer", insert.getStringExtra(Insert.NOTES));

        // checkActivities(true) makes starts of unresolvable intents fail, so the insert has no
        // contacts app to reach and the failure dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(card, R.id.card_submit_of_QRCodeDemo);
        assertEquals(card.getString(R.string.msg_intent_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Rule: a vCard's phones show one per line, and only as many go to the insert as there are phone keys. */
    @Test
    public void vCardPhonesBeyondTheKeysAreDropped() {
        // Four TEL lines are given. The card view lists all of them one per line, but the insert
        // intent has only three phone keys (PHONE, SECONDARY_PHONE, TERTIARY_PHONE), so the third
        // lands in TERTIARY_PHONE and the fourth appears in no extra.
        Activity card = scan(scanner(), "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Hai;Li\r\nTEL:1001\r\nTEL:1002\r\nTEL:1003\r\n"
                + "TEL:1004\r\nEND:VCARD\r\n");
        assertEquals("1001\n1002\n1003\n1004", text(card, R.id.card_tel_of_QRCodeDemo));
        click(card, R.id.card_submit_of_QRCodeDemo);
        Intent insert = next(card);
        assertEquals("1003", insert.getStringExtra(Insert.TERTIARY_PHONE));
        assertFalse(insert.getExtras().toString().contains("1004"));
    }

    /** A tel: number dials, an SMSTO: message composes the SMS and a WIFI: code copies its block (types 2-4). */
    @Test
    public void phoneSmsAndWifiCodesAreTypedAndActedOn() {
        // A tel: code is shown without its scheme, and the button dials it with ACTION_DIAL rather
        // than calling.
        Activity phone = scan(scanner(), "tel:13800000001");
        assertEquals(phone.getString(R.string.str_phone), title(phone, R.id.text_result_headbar_of_qrcodedemo));
        assertEquals("13800000001", text(phone, R.id.text_result_of_qrcodedemo));
        click(phone, R.id.text_result_btn_of_QRCodeDemo);
        Intent dial = next(phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // SMSTO: splits at the second colon into number and body. The number becomes the smsto:
        // data and the body the "sms_body" extra.
        Activity sms = scan(scanner(), "SMSTO:13800000001:两箱黄鱼");
        assertEquals(sms.getString(R.string.str_sms), title(sms, R.id.text_result_headbar_of_qrcodedemo));
        click(sms, R.id.text_result_btn_of_QRCodeDemo);
        Intent send = next(sms);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:13800000001", send.getDataString());
        assertEquals("两箱黄鱼", send.getStringExtra("sms_body"));

        // A WIFI: code copies its encryption, network name and password as labelled lines rather
        // than joining the network.
        Activity wifi = scan(scanner(), "WIFI:T:WPA;S:harbor;P:salt2024;;");
        assertEquals(wifi.getString(R.string.str_wifi), title(wifi, R.id.text_result_headbar_of_qrcodedemo));
        click(wifi, R.id.text_result_btn_of_QRCodeDemo);
        assertEquals("wifiEncryption:\nWPA\nid:\nharbor\nwifiPsd\nsalt2024", clipboard());
    }

    /** The start finds the stand-in's newer version (1.10 after 1.9); 更新 starts UpdateService, whose download is handed on to install. */
    @Test
    public void startOffersUpdateAndServiceInstallsDownload() throws Exception {
        // Version "1.9" must count as older than the server's "1.10". Neither a plain string
        // comparison ("1.10" < "1.9") nor a decimal one (1.1 < 1.9) gives that, so the check must
        // compare the parts as whole numbers (10 > 9).
        setAppVersion("1.9");
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        // dialogFactory is set only when the start-up check has answered, so the wait marks the
        // prompt as ready.
        until(() -> main.dialogFactory != null);
        assertEquals("版本更新", main.dialogFactory.tv_title.getText().toString());
        // The OK view of the prompt closes it and starts UpdateService with the update's address.
        main.dialogFactory.tv_ok.performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        UpdateService service = Robolectric.buildService(UpdateService.class, started).create().get();
        // create() alone does not deliver the intent, so onStartCommand is called by hand. The
        // service signals the end of its download by stopping itself.
        service.onStartCommand(started, 0, 1);
        until(() -> shadowOf(service).isStoppedBySelf());
        // The service hands the downloaded file to an ACTION_VIEW intent with the package-archive
        // type. The checks below open that file as a zip to prove it holds the downloaded body.
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File(install.getData().getPath()).toPath()))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertEquals("update 1.10\n", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** 取消 closes the prompt and starts nothing; a failed download hands nothing on and the service stops. */
    @Test
    public void cancelledUpdateAndFailedDownloadStartNothing() {
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        until(() -> main.dialogFactory != null);
        // The cancel view closes the prompt, and no service is started.
        main.dialogFactory.tv_no.performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The address names a file the server lacks, so the download fails.
        Intent missing = new Intent(main, UpdateService.class).putExtra("url", "http://www.shop.example/static/none.apk");
        UpdateService service = Robolectric.buildService(UpdateService.class, missing).create().get();
        service.onStartCommand(missing, 0, 1);
        until(() -> shadowOf(service).isStoppedBySelf());
        // A failed download still stops the service but starts no install.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    /** The mine tab's check shows its progress dialog, then says the app is current (the start's check stays quiet). */
    @Test
    public void mineTabCheckSaysCurrentVersion() {
        // The same version as the server's, so both checks find nothing to offer.
        setAppVersion("1.10");
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        AFHostTab4Activity mine = (AFHostTab4Activity) tab(main, 5);
        mine.findViewById(R.id.rl_update).performClick();
        // The progress dialog shows while the check runs and closes when its answer builds the
        // message dialog.
        assertTrue(mine.checkingDialog.isShowing());
        until(() -> mine.dialogFactory != null);
        assertFalse(mine.checkingDialog.isShowing());
        assertEquals("您已经是最新版本！", mine.dialogFactory.tv_content.getText().toString());
        // The start's own check built no titled prompt, since the app was current.
        assertNull(main.dialogFactory.tv_title);
        mine.dialogFactory.singleButton.performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** On an older app the mine tab's check offers the update, and 更新 starts UpdateService with the update file. */
    @Test
    public void mineTabCheckStartsUpdate() {
        setAppVersion("1.9");
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        AFHostTab4Activity mine = (AFHostTab4Activity) tab(main, 5);
        click(mine, R.id.rl_update);
        until(() -> mine.dialogFactory != null);
        // The prompt names the server's version, and OK passes that version's file address to
        // UpdateService in the "url" extra.
        assertEquals("您有新版本可以更新，最新版本号为1.10", mine.dialogFactory.tv_content.getText().toString());
        mine.dialogFactory.tv_ok.performClick();
        Intent started = shadowOf(mine).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.shop.example/static/app-1.10.apk", started.getStringExtra("url"));
    }

    /** The help row opens the web screen with its title and page; with no url it says so. */
    @Test
    public void webScreenLoadsGivenPageOrToastsEmptyUrl() {
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        Activity mine = tab(main, 5);
        click(mine, R.id.rl_help);
        // The help row's intent carries the title and page that the web screen shows and loads.
        AFWebViewActivity web = start(AFWebViewActivity.class, next(mine));
        assertEquals("使用帮助", title(web, R.id.headbar));
        assertEquals("http://www.harbor.example/app/item/help",
                shadowOf((WebView) web.findViewById(R.id.webview_web)).getLastLoadedUrl());

        // With no url extra the screen falls back to the app's default title and toasts that the
        // address cannot load.
        AFWebViewActivity empty = start(AFWebViewActivity.class, new Intent());
        assertEquals("亚洲渔港", title(empty, R.id.headbar));
        assertEquals("网络地址无法加载！", toast());
    }

    /** The main tabs notice a change of network, and say so when there is none. */
    @Test
    public void networkLossIsToldOnMainTabs() {
        AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The active network is set on the shadow before the broadcast, because the main tabs read
        // it when the change arrives.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idleFor lets the broadcast reach the receiver, which stores the active network in
        // networkInfo.
        idleFor(10);
        assertEquals(wifi, main.networkInfo);
        // A working network raises no toast.
        assertNull(toast());

        // With no active network, networkInfo becomes null and the network-error toast shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(10);
        assertNull(main.networkInfo);
        assertEquals("网络错误，请检查您的网络！", toast());
    }
}
