/*
 * Stand-in for the Baidu Mobads SDK's request parameters (com.baidu.mobad.feeds.RequestParameters),
 * which can't be had here: it keeps the wanted ad size.
 */
package com.baidu.mobad.feeds;

public final class RequestParameters {

    private final int width;
    private final int height;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static final class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
