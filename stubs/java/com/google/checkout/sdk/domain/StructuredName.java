package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean StructuredName: only the no-argument constructor
 * that ObjectFactory calls.
 */
public class StructuredName {
}
