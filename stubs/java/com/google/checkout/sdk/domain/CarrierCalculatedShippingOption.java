package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CarrierCalculatedShippingOption: only the
 * no-argument constructors of CarrierCalculatedShippingOption and of the nested beans that
 * ObjectFactory calls.
 */
public class CarrierCalculatedShippingOption {

    public static class Price {
    }
}
