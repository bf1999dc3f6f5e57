package com.solbelor.bn.helpshift;

/**
 * Helpshift's state as the push service reads it: pushes go to Helpshift only once it is inited.
 */
public class HelpshiftUtil {
    public static boolean isInited = false;
}
