package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CancelItemsRequest: only the no-argument
 * constructors of CancelItemsRequest and of the nested beans that ObjectFactory calls.
 */
public class CancelItemsRequest {

    public static class ItemIds {
    }
}
