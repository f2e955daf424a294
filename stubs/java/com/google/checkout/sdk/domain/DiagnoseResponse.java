package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean DiagnoseResponse: only the no-argument constructors
 * of DiagnoseResponse and of the nested beans that ObjectFactory calls.
 */
public class DiagnoseResponse {

    public static class Warnings {
    }
}
