package com.esports.service.main;

/**
 * Callback of SendToken with the backend's reply.
 */
public interface AsyncResponsePush {
    String beginPushResponse(String output);
}
