package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ChargeAndShipOrderRequest: only the no-argument
 * constructors of ChargeAndShipOrderRequest and of the nested beans that ObjectFactory calls.
 */
public class ChargeAndShipOrderRequest {

    public static class ItemShippingInformationList {
    }

    public static class TrackingDataList {
    }
}
