package com.velrivel.android.consumer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrivel.android.consumer.emdk.EMDKWrapper;

/**
 * Pauses the scanner while the NCR device manager reports the device cradled or locked, and
 * resumes it when the device is taken out of the cradle or unlocked.
 */
public class DeviceIntentReceiver extends BroadcastReceiver {

    private static final String PREFIX = "com.ncrcorporation.devicemanager.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case PREFIX + "CRADLED":
            case PREFIX + "LOCKED":
                EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.SUSPEND);
                break;
            case PREFIX + "UNCRADLED":
            case PREFIX + "UNLOCKED":
                EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.RESUME);
                break;
            default:
                break;
        }
    }
}
