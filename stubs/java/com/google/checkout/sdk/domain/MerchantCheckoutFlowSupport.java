package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean MerchantCheckoutFlowSupport: only the no-argument
 * constructors of MerchantCheckoutFlowSupport and of the nested beans that ObjectFactory calls.
 */
public class MerchantCheckoutFlowSupport {

    public static class ParameterizedUrls {
    }

    public static class ShippingMethods {
    }
}
