package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean OrderAdjustment: only the no-argument constructors
 * of OrderAdjustment and of the nested beans that ObjectFactory calls.
 */
public class OrderAdjustment {

    public static class MerchantCodes {
    }

    public static class Shipping {
    }

    public static class TotalTax {
    }
}
