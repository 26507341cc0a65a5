package com.syvazo.model;

/**
 * Posted when the account shown on the user page changed: its uid (BindAccountFragment), or its
 * bound phone or e-mail (VerificationFragment).
 */
public class UserUidChangeEvent {
}
