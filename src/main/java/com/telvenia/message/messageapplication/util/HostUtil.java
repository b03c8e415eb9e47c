/*
 * Holds the base service address as a constant string.
 */
package com.telvenia.message.messageapplication.util;

public interface HostUtil {
    String host = "https://service.example/api/";
}
