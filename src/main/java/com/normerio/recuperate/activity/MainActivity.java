/*
 * Shows the app's web front end in one WebView whose pages call native code through a JavaScript
 * bridge. onCreate registers for network changes and sets up the WebView, but pages load only from
 * onNetChange. It picks an offline page, the index page for the stored member, or the login page
 * keyed by a device id. The bridge writes or clears the member row that onNetChange reads, and the
 * back key walks page history before leaving the app.
 */
package com.normerio.recuperate.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.normerio.recuperate.R;
import com.normerio.recuperate.base.BaseActivity;
import com.normerio.recuperate.constants.Constant;
import com.normerio.recuperate.db.MemberInfoDml;
import com.normerio.recuperate.module.MemberInfo;
import com.normerio.recuperate.utils.NetBroadcastReceiver;
import com.normerio.recuperate.utils.NetworkUtil;
import com.normerio.recuperate.utils.UniqueDeviceIdUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MainActivity extends BaseActivity implements NetBroadcastReceiver.netEventHandler {

    private Activity mActivity;
    private WebView tbsContent;
    private String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_main);

        // The listener list is static on NetBroadcastReceiver, so this registration is what lets
        // network changes reach onNetChange.
        NetBroadcastReceiver.mListeners.add(this);

        initWebView();
    }

    private void initWebView() {
        mActivity = this;
        //初始化WebView
        tbsContent = findViewById(R.id.web_view);
        tbsContent.getSettings().setJavaScriptEnabled(true);
        // Pages reach JsOperation's annotated methods as window.client, and JavaScript must be
        // enabled first or the bridge is unreachable.
        tbsContent.addJavascriptInterface(new JsOperation(this), "client");
    }

    @Override
    public void onNetChange() {
        // A state of 0 loads the bundled error page; otherwise a saved member goes straight to the
        // index page with its ids, and no saved member goes to login.
        if (NetworkUtil.getNetworkState(this) == 0) {
            loadUrl = "file:///android_asset/html/net_work_error.html";
        } else{
            MemberInfo memberInfo = getMemberData();
            if(memberInfo!=null)
                loadUrl = Constant.SERVER_IP+Constant.INDEX_JSP+"?flag=4&companyId="+
                        memberInfo.getCompanyId()+"&workerId="+memberInfo.getWorkerId();
            else
                loadUrl = Constant.SERVER_IP+Constant.LOGIN_VIEW+"?token="+ UniqueDeviceIdUtil.UniqueDeviceId();
        }
        tbsContent.loadUrl(loadUrl);
        tbsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Links on the server's host stay in this WebView, and any other host goes to an
                // outside app; returning true stops the WebView's own handling.
                if (Uri.parse(Constant.SERVER_IP).getAuthority().equals(uri.getAuthority()))
                    view.loadUrl(url);
                else
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
        });
    }

    /**
     * javascript接口类
     */
    class JsOperation {

        Activity mActivity;

        public JsOperation(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public void loginSaveMemberInfo(String workerId, String companyId) {
            MemberInfo memberInfo = new MemberInfo();
            // Long.parseLong throws on a non-numeric id, so nothing is saved; insertOrReplace
            // overwrites a row with the same workerId.
            memberInfo.setWorkerId(Long.parseLong(workerId));
            memberInfo.setCompanyId(companyId);
            MemberInfoDml.insertMemberInfo(memberInfo);
        }


        @JavascriptInterface
        public void loginOutDeleteMemberInfo() {
            MemberInfoDml.deleteMemberInfo();
        }

        @JavascriptInterface
        public void reloadFun(){
            // Only warns when offline; it does not reload the page itself.
            if(!NetworkUtil.isNetworkAvalible(MainActivity.this))
                showToastShort("网络异常，请打开网络");
        }

    }

    private MemberInfo getMemberData() {
        return MemberInfoDml.selectMemberInfo();
    }

    //手机的返回键不退出主界面,退出整个应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first and leaves the app only from the first page;
            // returning true consumes the key.
            if (tbsContent.canGoBack()) {
                tbsContent.goBack();// 返回前一个页面
            } else {
                exit(mActivity);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
