package com.velrivel.android.consumer.helper;

import android.content.Context;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.error.ResponseError;

/**
 * The checkout's device services that this build cannot have: Google Pay (Google Play services)
 * and scanning a payment card with the camera. Each answers with the error the checkout shows
 * through its error display; nothing is paid and no card is read.
 */
public final class CheckoutDeviceServices {

    private CheckoutDeviceServices() {
    }

    /** Paying with Google Pay: always google_pay_unavailable. */
    public static ResponseError googlePay(Context context) {
        return new ResponseError("google_pay_unavailable", context.getString(R.string.co_err_google_pay_unavailable));
    }

    /** Reading a card with the camera: always card_scan_unavailable. */
    public static ResponseError scanCard(Context context) {
        return new ResponseError("card_scan_unavailable", context.getString(R.string.co_err_card_scan_unavailable));
    }
}
