package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException: an error of the Facebook sign-in.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
