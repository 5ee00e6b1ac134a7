/*
 * Base activity with a short toast that can be called from any thread, and an exit helper that
 * finishes the given activity.
 */
package com.normerio.recuperate.base;

import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {

    //JavascriptInterface的方法不在主线程调用
    public void showToastShort(final String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    //退出应用
    public void exit(Activity activity) {
        activity.finish();
    }
}
