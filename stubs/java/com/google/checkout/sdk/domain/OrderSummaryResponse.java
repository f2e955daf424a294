package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean OrderSummaryResponse: only the no-argument
 * constructors of OrderSummaryResponse and of the nested beans that ObjectFactory calls.
 */
public class OrderSummaryResponse {

    public static class OrderSummaries {
    }
}
