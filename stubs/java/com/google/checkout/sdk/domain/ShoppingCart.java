package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ShoppingCart: only the no-argument constructors of
 * ShoppingCart and of the nested beans that ObjectFactory calls.
 */
public class ShoppingCart {

    public static class BuyerMessages {
    }

    public static class Items {
    }
}
