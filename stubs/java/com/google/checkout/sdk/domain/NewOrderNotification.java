package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean NewOrderNotification: only the no-argument
 * constructors of NewOrderNotification and of the nested beans that ObjectFactory calls.
 */
public class NewOrderNotification {

    public static class Promotions {
    }
}
