package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CheckoutShoppingCart: only the no-argument
 * constructors of CheckoutShoppingCart and of the nested beans that ObjectFactory calls.
 */
public class CheckoutShoppingCart {

    public static class CheckoutFlowSupport {
    }
}
