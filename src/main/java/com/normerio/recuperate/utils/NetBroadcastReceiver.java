/*
 * Fans each connectivity broadcast out to every handler in the static mListeners list, in list
 * order.
 */
package com.normerio.recuperate.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Handlers must not add or remove listeners inside onNetChange, or the for-each loop throws
     * ConcurrentModificationException.
     */
    public static ArrayList<netEventHandler> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        for (netEventHandler handler : mListeners) {
            handler.onNetChange();
        }
    }

    public interface netEventHandler {
        void onNetChange();
    }
}
