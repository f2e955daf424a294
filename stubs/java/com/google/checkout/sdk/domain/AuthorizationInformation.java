package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean AuthorizationInformation: only the no-argument
 * constructor that ObjectFactory calls.
 */
public class AuthorizationInformation {
}
