/*
 * Holds the name of the custom permission used for JPush message delivery.
 */
package com.telvenia.message.messageapplication;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.telvenia.message.messageapplication.permission.JPUSH_MESSAGE";
  }
}
