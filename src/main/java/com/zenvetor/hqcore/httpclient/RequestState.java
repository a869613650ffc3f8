/*
 * Enumerates five request states: Success, Failed, Loading, NoInternetConnection and Idle.
 */
package com.zenvetor.hqcore.httpclient;

public enum RequestState {
    Success,
    Failed,
    Loading,
    NoInternetConnection,
    Idle
}
