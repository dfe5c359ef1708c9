package com.wm.common.util;

import com.wm.common.user.Api;

import java.nio.charset.StandardCharsets;

public final class MD5Util {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, the same digest Api uses.
     */
    public static String md5Encrypt(String text) {
        return Api.getMD5String(text.getBytes(StandardCharsets.UTF_8));
    }
}
