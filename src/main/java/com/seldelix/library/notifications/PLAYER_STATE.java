/*
 * Lists three player setup stages, each carrying an int code from 0 to 2.
 */
package com.seldelix.library.notifications;

enum PLAYER_STATE {
    UNINITIALIZED(0),
    INITIALIZING(1),
    INITIALIZED(2);

    private final int value;


    PLAYER_STATE(int value) {
        this.value = value;
    }

}
