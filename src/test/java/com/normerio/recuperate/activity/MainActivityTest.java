/*
 * Robolectric tests drive MainActivity through its shadowed WebView, the "client" JavaScript
 * interface and fake connectivity broadcasts. They check which URL loads for each network and
 * login state, and cover the error page, the reload toast, back-key handling, link routing and
 * MemberInfoDml storage.
 */
package com.normerio.recuperate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.normerio.recuperate.R;
import com.normerio.recuperate.constants.Constant;
import com.normerio.recuperate.db.MemberInfoDml;
import com.normerio.recuperate.module.MemberInfo;
import com.normerio.recuperate.utils.UniqueDeviceIdUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The device id is appended after "token=" to form the expected login address.
     */
    private static final String LOGIN_URL = Constant.SERVER_IP + Constant.LOGIN_VIEW + "?token=";

    private MainActivity activity;
    private android.webkit.WebView view;
    private ShadowWebView web;
    private MainActivity.JsOperation client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast takes getView to return the system WebView inside the X5 view, since
        // ShadowWebView can only shadow that one.
        view = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
        web = shadowOf(view);
        // The object MainActivity registered under the name "client"; pages call it by that name,
        // and the tests call it directly as the page would.
        client = (MainActivity.JsOperation) web.getJavascriptInterface("client");
    }

    /** state null: no active network */
    private void netChange(NetworkInfo.State state) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(state == null ? null
                : ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWithNetworkLoadsLogin() {
        // With no stored member, a connect event loads the login page carrying the device token.
        netChange(NetworkInfo.State.CONNECTED);
        assertEquals(LOGIN_URL + UniqueDeviceIdUtil.UniqueDeviceId(), web.getLastLoadedUrl());
    }

    @Test
    public void loginStoresWorkerAndLoadsHome() {
        // Saving worker 42 in company c7 makes the next connect event load the home page with
        // flag=4, companyId=c7 and workerId=42.
        client.loginSaveMemberInfo("42", "c7");
        assertEquals("c7", MemberInfoDml.selectMemberInfo().getCompanyId());
        netChange(NetworkInfo.State.CONNECTED);
        assertEquals(Constant.SERVER_IP + Constant.INDEX_JSP + "?flag=4&companyId=c7&workerId=42", web.getLastLoadedUrl());
    }

    @Test
    public void logoutDeletesWorkerAndLoadsLogin() {
        client.loginSaveMemberInfo("42", "c7");
        // After logout the store is empty, so the connect event falls back to the login page.
        client.loginOutDeleteMemberInfo();
        assertNull(MemberInfoDml.selectMemberInfo());
        netChange(NetworkInfo.State.CONNECTED);
        assertTrue(web.getLastLoadedUrl().startsWith(LOGIN_URL));
    }

    @Test
    public void noNetworkLoadsErrorPage() throws Exception {
        netChange(NetworkInfo.State.CONNECTED);
        netChange(NetworkInfo.State.DISCONNECTED);
        assertEquals("file:///android_asset/html/net_work_error.html", web.getLastLoadedUrl());
        // Reconnecting in between moves the last URL off the error page, so the second check
        // proves the null network loads it again on its own.
        netChange(NetworkInfo.State.CONNECTED);
        netChange(null);
        assertEquals("file:///android_asset/html/net_work_error.html", web.getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("html/net_work_error.html")) {
            // Delimiter \A reads the whole asset as one token; the page must call
            // client.reloadFun() so the user can retry.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("client.reloadFun()"));
        }
    }

    @Test
    public void reloadToastsOnlyWithoutNetwork() {
        netChange(NetworkInfo.State.CONNECTED);
        client.reloadFun();
        // With a network, reloadFun shows no toast at all.
        assertNull(ShadowToast.getLatestToast());
        netChange(null);
        client.reloadFun();
        assertEquals("网络异常，请打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyGoesBackThenExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.pushEntryToHistory("http://localhost/a");
        web.pushEntryToHistory("http://localhost/b");
        // Two history entries let the first press go back: exactly one goBack call, and the
        // activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The second press finishes the activity; both presses return true, so the key counts as
        // handled.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverLinkLoadsInSameWebViewOutsideLinkInBrowser() {
        netChange(NetworkInfo.State.CONNECTED);
        // A URL under SERVER_IP is handled by loading it in the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, Constant.SERVER_IP + "next"));
        assertEquals(Constant.SERVER_IP + "next", web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://localhost/next"));
        // Any other URL is also handled, but the WebView keeps the last server URL and an activity
        // is started with the link as its data.
        assertEquals(Constant.SERVER_IP + "next", web.getLastLoadedUrl());
        assertEquals("http://localhost/next", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void memberInfoDml() {
        // Each test starts with no stored member.
        assertNull(MemberInfoDml.selectMemberInfo());
        MemberInfoDml.insertMemberInfo(new MemberInfo(5L, "a"));
        // Same workerId 5 again: the later companyId "b" is the one found afterwards.
        MemberInfoDml.insertMemberInfo(new MemberInfo(5L, "b"));
        MemberInfoDml.insertMemberInfo(new MemberInfo(6L, "c"));
        MemberInfoDml.updateMemberSelective(new MemberInfo(6L, "d"));
        assertEquals("b", MemberInfoDml.findMemberByMemberId("5").getCompanyId());
        assertEquals("d", MemberInfoDml.findMemberByMemberId("6").getCompanyId());
        // Deleting by id removes worker 5 only; deleteMemberInfo then clears the remaining rows,
        // so selectMemberInfo returns null again.
        MemberInfoDml.deleteMemberInfoById("5");
        assertNull(MemberInfoDml.findMemberByMemberId("5"));
        MemberInfoDml.deleteMemberInfo();
        assertNull(MemberInfoDml.selectMemberInfo());
    }
}
