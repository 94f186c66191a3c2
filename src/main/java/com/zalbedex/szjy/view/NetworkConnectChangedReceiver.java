/*
 * Turns a connectivity broadcast into a ConnectivityEvent on the default EventBus, telling
 * subscribers whether at least one network is connected.
 */
package com.zalbedex.szjy.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接改变的BroadcastReceiver
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks;
            // With no ConnectivityManager, the empty array skips the loop and a disconnected event
            // is posted.
            if (connManager != null) {
                networks = connManager.getAllNetworks();
            } else {
                networks = new Network[0];
            }
            int connectedCount = 0;
            // The loop stops at the first connected network, so connectedCount ends as 0 or 1;
            // only whether it is above zero matters.
            for (Network network : networks) {
                NetworkInfo activeNetworkInfo = connManager.getNetworkInfo(network);
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    connectedCount++;
                    break;
                }
            }
            EventBus.getDefault().post(new ConnectivityEvent(connectedCount > 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ConnectivityEvent {

        public boolean connected;

        ConnectivityEvent(boolean connected) {
            this.connected = connected;
        }

    }
}
