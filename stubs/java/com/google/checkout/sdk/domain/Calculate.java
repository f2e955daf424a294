package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean Calculate: only the no-argument constructors of
 * Calculate and of the nested beans that ObjectFactory calls.
 */
public class Calculate {

    public static class Addresses {
    }

    public static class MerchantCodeStrings {
    }

    public static class Shipping {
    }
}
