package com.ixlezo.fantasygame;

/**
 * Callback response interface
 */
public interface AsyncResponse {
    /**
     * Called with the finished task's output; what the returned String means is left to each
     * implementer.
     */
    String processFinish(String output);
}
