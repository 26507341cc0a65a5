package com.syvazo.module.login;

import com.syvazo.module.BaseFragment;

/**
 * Log in with a phone number; the password reset returns to it when it is on the stack.
 */
public class PhoneLoginFragment extends BaseFragment {
}
