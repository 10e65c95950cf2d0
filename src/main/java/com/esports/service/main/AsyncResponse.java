package com.esports.service.main;

/**
 * Callback of the service tasks: the same processFinish(String) as the app's own
 * com.ixlezo.fantasygame.AsyncResponse, so one implementer serves both.
 */
public interface AsyncResponse extends com.ixlezo.fantasygame.AsyncResponse {
}
