package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean DemographicData: only the no-argument constructor
 * that ObjectFactory calls.
 */
public class DemographicData {
}
