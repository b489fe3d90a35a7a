/* Stand-in for EasyHttp (not served by Maven Central): the server that requests go to. */
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}
