package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ShipItemsRequest: only the no-argument constructors
 * of ShipItemsRequest and of the nested beans that ObjectFactory calls.
 */
public class ShipItemsRequest {

    public static class ItemShippingInformationList {
    }
}
