/*
 * Stand-in for the Baidu Mobads SDK's request parameters (com.baidu.mobad.feeds.RequestParameters),
 * which can't be had here: the stand-in ads take any size.
 */
package com.baidu.mobad.feeds;

public final class RequestParameters {

    public static final class Builder {

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
