package com.velrivel.android.consumer.model.checkoutfirestore;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.PropertyName;

/**
 * The Scan &amp; Go checkout ticket kept in Firestore under "&lt;org&gt;/&lt;site&gt;/Checkout/&lt;ncr order id&gt;"
 * for the self-checkout terminal: when it was made and changed, whether the basket holds
 * age-restricted or weighed (restricted) items, its Status (e.g. ReadyForMobilePayment, fulfilled)
 * and who pays (SCO or Mobile). The terminal reads and writes the same field names.
 */
public class CheckoutFirestore {

    private Timestamp createdTimeStamp;
    private Timestamp updatedTimeStamp;
    private boolean areAgeRestrictedItemsInBasket;
    private boolean areRestrictedItemsInBasket;
    private String status;
    private String paymentSource;

    public CheckoutFirestore(Timestamp createdTimeStamp, Timestamp updatedTimeStamp, boolean areAgeRestrictedItemsInBasket,
                             boolean areRestrictedItemsInBasket, String status, String paymentSource) {
        this.createdTimeStamp = createdTimeStamp;
        this.updatedTimeStamp = updatedTimeStamp;
        this.areAgeRestrictedItemsInBasket = areAgeRestrictedItemsInBasket;
        this.areRestrictedItemsInBasket = areRestrictedItemsInBasket;
        this.status = status;
        this.paymentSource = paymentSource;
    }

    @PropertyName("CreatedTimeStamp")
    public Timestamp getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    @PropertyName("UpdatedTimeStamp")
    public Timestamp getUpdatedTimeStamp() {
        return updatedTimeStamp;
    }

    @PropertyName("AreAgeRestrictedItemsInBasket")
    public boolean getAreAgeRestrictedItemsInBasket() {
        return areAgeRestrictedItemsInBasket;
    }

    @PropertyName("AreRestrictedItemsInBasket")
    public boolean getAreRestrictedItemsInBasket() {
        return areRestrictedItemsInBasket;
    }

    /** Read back by the app's listener as "Status". */
    @PropertyName("Status")
    public String getStatus() {
        return status;
    }

    @PropertyName("PaymentSource")
    public String getPaymentSource() {
        return paymentSource;
    }
}
