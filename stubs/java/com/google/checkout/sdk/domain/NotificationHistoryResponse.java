package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean NotificationHistoryResponse: only the no-argument
 * constructors of NotificationHistoryResponse and of the nested beans that ObjectFactory calls.
 */
public class NotificationHistoryResponse {

    public static class InvalidOrderNumbers {
    }

    public static class Notifications {
    }
}
