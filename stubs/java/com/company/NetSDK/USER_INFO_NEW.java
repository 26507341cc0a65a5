package com.company.NetSDK;

/** Stand-in of the network SDK's user record: name and password, zero-padded. */
public class USER_INFO_NEW {
    public char[] name = new char[128];
    public char[] passWord = new char[128];
}
