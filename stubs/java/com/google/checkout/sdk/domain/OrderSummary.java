package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean OrderSummary: only the no-argument constructors of
 * OrderSummary and of the nested beans that ObjectFactory calls. Public because Notification uses
 * it as a type.
 */
public class OrderSummary {

    public static class Promotions {
    }
}
