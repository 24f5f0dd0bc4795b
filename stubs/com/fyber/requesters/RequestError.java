// Stand-in for the Fyber offer-wall SDK: request errors.
package com.fyber.requesters;

public enum RequestError {
    NULL_CONTEXT_REFERENCE("The context reference is null"),
    SDK_NOT_STARTED("The SDK has not been started");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
