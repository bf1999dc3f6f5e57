package com.solbelor.bn;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads what the plugin and the stand-ins logged, under one tag, oldest first. */
public final class Logs {
    public static List<String> of(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits, ten seconds at most, until the tag holds count messages: for answers from other threads. */
    public static List<String> await(String tag, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (of(tag).size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return of(tag);
    }
}
