/*
 * Stand-in for EasyHttp (not served by Maven Central): the app's handler of request results. The app
 * makes no request yet, so nothing is called on it.
 */
package com.hjq.http.config;

public interface IRequestHandler {
}
