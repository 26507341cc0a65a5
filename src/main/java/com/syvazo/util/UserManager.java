package com.syvazo.util;

import com.google.gson.Gson;
import com.syvazo.model.LoginResponse;

/**
 * The logged-in user, kept across starts in LocalStorage ("user_key").
 */
public class UserManager {
    private static final String USER_KEY = "user_key";
    private static UserManager instance;
    private LoginResponse user;

    public static synchronized UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    public LoginResponse getUser() {
        if (user == null) {
            String saved = LocalStorage.SGet(USER_KEY);
            if (saved != null) user = new Gson().fromJson(saved, LoginResponse.class);
        }
        return user;
    }

    public void setUser(LoginResponse user) {
        this.user = user;
    }

    public void saveUser() {
        if (user == null) LocalStorage.Delete(USER_KEY);
        else LocalStorage.SPut(USER_KEY, user);
    }
}
