package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean OrderSummaryRequest: only the no-argument
 * constructors of OrderSummaryRequest and of the nested beans that ObjectFactory calls.
 */
public class OrderSummaryRequest {

    public static class OrderNumbers {
    }
}
