package com.wm.common.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.liusheng.painboard.Other.MyApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stub.server.AccountRoutes;
import stub.server.BackendServer;

/**
 * Shared by the account tests: one back-end stand-in per class loader, since the auth family's
 * AuthConstant keeps the address it first sees.
 */
final class AccountTests {

    private static BackendServer server;

    /** Starts the back end once and points the next application start at it. */
    static AccountRoutes backEnd() throws Exception {
        if (server == null) {
            server = new BackendServer(0, new String(Files.readAllBytes(Paths.get("src/main/assets/defaultConfig.json")),
                    StandardCharsets.UTF_8));
        }
        System.setProperty(MyApplication.SERVER_URL, server.url());
        return AccountRoutes.of(server);
    }

    /** Runs the main looper until the condition holds (network answers come on it). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, condition.call());
    }

    /**
     * Signs in through an account module and waits for the token refresh that follows (it stores
     * the user id as the open id); returns the user id.
     */
    static String signIn(AccountAdapter module, Activity host) throws Exception {
        ThirdPartyLoginTest.Result login = new ThirdPartyLoginTest.Result();
        module.login(host, login);
        await("no login", () -> login.ok != null && UserInfoManager.getUserId() != null
                && UserInfoManager.getUserId().equals(UserInfoManager.getOpenId()));
        return UserInfoManager.getUserId();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }
}
