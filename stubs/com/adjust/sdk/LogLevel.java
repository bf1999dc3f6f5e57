// Stand-in for the Adjust SDK's log levels (the service is not rebuilt here).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
