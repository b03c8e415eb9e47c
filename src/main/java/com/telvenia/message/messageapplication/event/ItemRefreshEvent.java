/*
 * Carries one list position, held in the public field position.
 */
package com.telvenia.message.messageapplication.event;

public class ItemRefreshEvent {
    public int position;

    public ItemRefreshEvent(int position) {
        this.position = position;
    }
}
