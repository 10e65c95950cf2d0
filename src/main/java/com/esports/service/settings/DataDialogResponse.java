package com.esports.service.settings;

/**
 * Callback of NoDataDialog's retry.
 */
public interface DataDialogResponse {
    boolean checkData(boolean retry);
}
