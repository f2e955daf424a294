package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ItemId: only the no-argument constructor that
 * ObjectFactory calls.
 */
public class ItemId {
}
