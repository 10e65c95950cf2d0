package com.esports.service.settings;

/**
 * Callback of NoInternetDialog's retry: true when the connection is back.
 */
public interface UtilResponse {
    boolean checkFinish(boolean connected);
}
