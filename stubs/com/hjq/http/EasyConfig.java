/*
 * Stand-in for EasyHttp's EasyConfig (not served by Maven Central): collects the HTTP configuration and,
 * on into(), makes it the process-wide one.
 */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static volatile EasyConfig instance;

    private final OkHttpClient client;
    private IRequestServer server;
    private IRequestHandler handler;
    private boolean logEnabled;
    private int retryCount;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public EasyConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public void into() {
        // Stores the configuration as it is, while EasyHttp's into() rejects a missing client,
        // server or handler.
        instance = this;
    }

    public IRequestServer getServer() {
        return server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
