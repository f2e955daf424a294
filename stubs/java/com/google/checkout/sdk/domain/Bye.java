package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean Bye: only the no-argument constructor that
 * ObjectFactory calls.
 */
public class Bye {
}
