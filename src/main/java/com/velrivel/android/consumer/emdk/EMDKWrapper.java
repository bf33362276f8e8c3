/*
 * Connects the app to the device's intent-driven barcode scanner service through one shared
 * instance. init keeps a weak reference to a context, prepares an error tone and asks the service
 * for scanner status notifications. registerEMDKEvents then installs a receiver that forwards
 * scanned strings to a single listener and tracks those notifications. performEMDKActions sends
 * enable, disable, suspend and resume commands, and it holds a suspend back until the last status
 * reported for profile ncr is waiting or scanning. init must run first, because registration and
 * every command are skipped while no context is held.
 */
package com.velrivel.android.consumer.emdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;

import com.velrivel.android.consumer.helper.DataHelper;

import java.lang.ref.WeakReference;

public class EMDKWrapper {
  /**
   * Single process-wide instance; its flags and listener are shared by every caller.
   */
  public static EMDKWrapper shared = new EMDKWrapper();

  public interface dataCallBackListner {
    void onData(String barcode);
  }

  public enum SCANNER_STATES {
    DISABLE,
    ENABLE,
    SUSPEND,
    RESUME
  }

  /**
   * Profile name a status notification must carry to change okToSuspend; notifications for other
   * profiles are ignored.
   */
  private final String EXTRA_PROFILE_NAME = "ncr";
  private final String EXTRA_INTENT_ACTION = "barcodescanner.RECVR";
  private final String DATAWEDGE_INTENT_KEY_DATA = "com.symbol.datawedge.data_string";
  private static final String EXTRA_RESULT_NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
  private static final String ACTION_RESULT_NOTIFICATION = "com.symbol.datawedge.api.NOTIFICATION_ACTION";
  private static final String EXTRA_RESULT_NOTIFICATION = "com.symbol.datawedge.api.NOTIFICATION";
  private static final String EXTRA_SCANNER_STATUS_WAITING = "WAITING";
  private static final String EXTRA_KEY_VALUE_SCANNER_STATUS = "SCANNER_STATUS";
  private static final String EXTRA_SCANNER_STATUS_SCANNING = "SCANNING";
  private static final String EXTRA_KEY_VALUE_NOTIFICATION_STATUS = "STATUS";
  private static final String EXTRA_REGISTER_NOTIFICATION = "com.symbol.datawedge.api.REGISTER_FOR_NOTIFICATION";
  private static final String ACTION_DATAWEDGE = "com.symbol.datawedge.api.ACTION";
  private static final String EXTRA_SCANNERINPUTPLUGIN = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";
  private static final String EXTRA_KEY_APPLICATION_NAME = "com.symbol.datawedge.api.APPLICATION_NAME";
  private static final String EXTRA_KEY_NOTIFICATION_TYPE = "com.symbol.datawedge.api.NOTIFICATION_TYPE";
  private static final String EXTRA_KEY_VALUE_NOTIFICATION_PROFILE_NAME = "PROFILE_NAME";

  /**
   * Becomes true when a suspend command is actually sent and false after resume; it gates RESUME
   * and the error-tone path in the receiver.
   */
  private boolean isScannerSuspended = false;
  /**
   * Mirrors the latest status for the ncr profile: true for waiting or scanning, false for any
   * other status.
   */
  private boolean okToSuspend = false;
  /**
   * Set when SUSPEND arrives while okToSuspend is false, and cleared at the start of every
   * performEMDKActions call.
   */
  private boolean suspendRequestPending = false;
  private boolean scannerInitialized = false;
  /**
   * A weak reference keeps this long-lived singleton from holding the context alive; once the
   * context is collected, sends and receiver registration are skipped.
   */
  private WeakReference<Context> context;
  private ToneGenerator toneGenerator;
  private dataCallBackListner listener = null;

  public void init(Context context) {
    this.context = new WeakReference<>(context);
    // Error tone on the music stream at the maximum volume of 100, played when a scan arrives
    // while suspended.
    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    RegisterToReceiveScannerNotifications();
    scannerInitialized = true;
  }

  /**
   * Only one listener is kept, so a second call replaces it.
   */
  public void registerEMDKEvents(dataCallBackListner listener) {
    this.listener = listener;
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_RESULT_NOTIFICATION);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addAction(EXTRA_INTENT_ACTION);
    if (context != null && context.get() != null)
      context.get().registerReceiver(myBroadcastReceiver, filter);
  }

  public void unregisterEMDKEvents() {
    listener = null;
    // The listener is cleared first, so any broadcast delivered afterwards is dropped by the
    // receiver's null check.
    if (context != null && context.get() != null)
      context.get().unregisterReceiver(myBroadcastReceiver);
  }


  private void RegisterToReceiveScannerNotifications() {
    Bundle extras = new Bundle();
    // Requests SCANNER_STATUS notifications for this app's package; the replies reach the receiver
    // only after registerEMDKEvents has installed it.
    extras.putString(EXTRA_KEY_APPLICATION_NAME, context.get().getPackageName());
    extras.putString(EXTRA_KEY_NOTIFICATION_TYPE, EXTRA_KEY_VALUE_SCANNER_STATUS);
    sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE, EXTRA_REGISTER_NOTIFICATION, extras);
  }

  private void sendDataWedgeIntentWithExtra(String action, String extraKey,
                                            String extraValue) {
    Intent dwIntent = new Intent();
    dwIntent.setAction(action);
    dwIntent.putExtra(extraKey, extraValue);
    if (context != null && context.get() != null)
      context.get().sendBroadcast(dwIntent);
  }

  private void sendDataWedgeIntentWithExtra(String action, String extraKey,
                                            Bundle extras) {
    Intent dwIntent = new Intent();
    dwIntent.setAction(action);
    dwIntent.putExtra(extraKey, extras);
    if (context != null && context.get() != null)
      context.get().sendBroadcast(dwIntent);
  }

  public void performEMDKActions(SCANNER_STATES action) {
    // Any command cancels an earlier deferred suspend. For example, an ENABLE sent after a pending
    // SUSPEND stops the automatic suspend that a later WAITING status would trigger.
    suspendRequestPending = false;
    switch (action) {
      case DISABLE:
        sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE,
                EXTRA_SCANNERINPUTPLUGIN, "DISABLE_PLUGIN");
        break;
      case ENABLE:
        sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE,
                EXTRA_SCANNERINPUTPLUGIN, "ENABLE_PLUGIN");
        break;
      case SUSPEND:
        if (okToSuspend) {
          sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE,
                  EXTRA_SCANNERINPUTPLUGIN, "SUSPEND_PLUGIN");
          isScannerSuspended = true;
        } else {
          // Suspend once the scanner reports an idle or scanning status.
          suspendRequestPending = true;
        }
        break;
      case RESUME:
        // RESUME is sent only if a suspend was actually sent; a RESUME that arrives while a
        // suspend is still pending just cancels it through the flag cleared above.
        if (isScannerSuspended) {
          sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE,
                  EXTRA_SCANNERINPUTPLUGIN, "RESUME_PLUGIN");
          isScannerSuspended = false;
        }
        break;
    }
  }

  private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(EXTRA_INTENT_ACTION)) {
        if (listener != null) {
          // While suspended, devices where DataHelper.isMC18() is true get a one-second error tone
          // and the scan is dropped; on other devices the scan is still forwarded.
          if (isScannerSuspended) {
            if (DataHelper.isMC18()) {
              toneGenerator.startTone(ToneGenerator.TONE_SUP_ERROR, 1000);
              return;
            }
          }
          String data = intent.getStringExtra(DATAWEDGE_INTENT_KEY_DATA);
          listener.onData(data);
        }
      } else if (action.equals(ACTION_RESULT_NOTIFICATION)) {
        // Status notifications arrive as a nested Bundle under the NOTIFICATION extra.
        if (intent.hasExtra(EXTRA_RESULT_NOTIFICATION)) {
          Bundle data = intent.getBundleExtra(EXTRA_RESULT_NOTIFICATION);
          String notificationType = data.getString(EXTRA_RESULT_NOTIFICATION_TYPE);
          if (notificationType != null) {
            String profileName;
            switch (notificationType) {
              case EXTRA_KEY_VALUE_SCANNER_STATUS:
                profileName = data.getString(EXTRA_KEY_VALUE_NOTIFICATION_PROFILE_NAME);
                if (profileName.equals(EXTRA_PROFILE_NAME)) {
                  String scannerStatus = data.getString(EXTRA_KEY_VALUE_NOTIFICATION_STATUS);
                  // Example: a pending SUSPEND followed by a WAITING status for ncr sets
                  // okToSuspend and re-enters performEMDKActions, which clears the pending flag
                  // and now sends SUSPEND_PLUGIN.
                  if (scannerStatus.equals(EXTRA_SCANNER_STATUS_WAITING)
                          || scannerStatus.equals(EXTRA_SCANNER_STATUS_SCANNING)) {
                    okToSuspend = true;
                    if (suspendRequestPending)
                      performEMDKActions(SCANNER_STATES.SUSPEND);
                  } else {
                    okToSuspend = false;
                  }
                }
                break;
            }
          }
        }
      }
    }
  };

}
