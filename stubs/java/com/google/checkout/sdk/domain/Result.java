package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean Result: only the no-argument constructors of Result
 * and of the nested beans that ObjectFactory calls.
 */
public class Result {

    public static class MerchantCodeResults {
    }

    public static class ShippingRate {
    }

    public static class TotalTax {
    }
}
