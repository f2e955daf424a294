package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ParameterizedUrl: only the no-argument constructors
 * of ParameterizedUrl and of the nested beans that ObjectFactory calls.
 */
public class ParameterizedUrl {

    public static class Parameters {
    }
}
