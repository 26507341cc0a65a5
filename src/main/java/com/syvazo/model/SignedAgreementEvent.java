package com.syvazo.model;

/**
 * Posted when the user has accepted the terms.
 */
public class SignedAgreementEvent {
}
