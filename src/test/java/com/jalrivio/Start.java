package com.jalrivio;

import com.jalrivio.stubserver.StoreServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (`mvn -q test-compile exec:java`): starts the stand-in store server on a free
 * port of this machine, points the app at it and opens the app's launcher under Robolectric
 * (StartScreen), which prints what the screen shows and saves target/start.png.
 */
public class Start {
    public static void main(String[] args) {
        StoreServer server = StoreServer.start(0);
        System.setProperty("jalrivio.baseUrl", server.baseUrl());
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
