package com.brabetor.api;

/**
 * Status code and body of one HTTP reply from the portal.
 */
public final class HttpResponse {
    private final int status;
    private final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getBody() {
        return this.body;
    }
}
