package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ItemShippingInformation: only the no-argument
 * constructors of ItemShippingInformation and of the nested beans that ObjectFactory calls.
 */
public class ItemShippingInformation {

    public static class TrackingDataList {
    }
}
