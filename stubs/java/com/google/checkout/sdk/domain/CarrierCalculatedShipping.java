package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CarrierCalculatedShipping: only the no-argument
 * constructors of CarrierCalculatedShipping and of the nested beans that ObjectFactory calls.
 */
public class CarrierCalculatedShipping {

    public static class CarrierCalculatedShippingOptions {
    }

    public static class ShippingPackages {
    }
}
