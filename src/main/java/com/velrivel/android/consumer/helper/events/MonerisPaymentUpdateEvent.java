package com.velrivel.android.consumer.helper.events;

/**
 * EventBus event posted by the card tokenization page (WebViewActivity) with the payment provider's
 * data key, the address-verification inputs and the browser details the page read.
 */
public class MonerisPaymentUpdateEvent {

    public final String dataKey;
    public final String streetName;
    public final String streetNumber;
    public final String streetZipcode;
    public final String amount;
    public final String identifier;
    public final String language;
    public final String screenHeight;
    public final String screenWidth;
    public final String colorDepth;

    public MonerisPaymentUpdateEvent(String dataKey, String streetName, String streetNumber, String streetZipcode,
                                     String amount, String identifier, String language, String screenHeight,
                                     String screenWidth, String colorDepth) {
        this.dataKey = dataKey;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.streetZipcode = streetZipcode;
        this.amount = amount;
        this.identifier = identifier;
        this.language = language;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.colorDepth = colorDepth;
    }
}
