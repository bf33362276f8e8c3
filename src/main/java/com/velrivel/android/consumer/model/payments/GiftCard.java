package com.velrivel.android.consumer.model.payments;

import com.google.gson.annotations.SerializedName;

/**
 * GET gift_cards/balance: a gift or EBT card's available balance, formatted (e.g. "$25.00").
 */
public class GiftCard {

    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }
}
