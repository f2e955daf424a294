package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ErrorResponse: only the no-argument constructors of
 * ErrorResponse and of the nested beans that ObjectFactory calls.
 */
public class ErrorResponse {

    public static class WarningMessages {
    }
}
