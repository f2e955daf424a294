package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean BackorderItemsRequest: only the no-argument
 * constructors of BackorderItemsRequest and of the nested beans that ObjectFactory calls.
 */
public class BackorderItemsRequest {

    public static class ItemIds {
    }
}
