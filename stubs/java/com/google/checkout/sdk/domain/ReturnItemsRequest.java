package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ReturnItemsRequest: only the no-argument
 * constructors of ReturnItemsRequest and of the nested beans that ObjectFactory calls.
 */
public class ReturnItemsRequest {

    public static class ItemIds {
    }
}
