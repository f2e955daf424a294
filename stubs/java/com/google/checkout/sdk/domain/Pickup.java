package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean Pickup: only the no-argument constructors of Pickup
 * and of the nested beans that ObjectFactory calls.
 */
public class Pickup {

    public static class Price {
    }
}
