/*
 * Empty final class that declares no members.
 */
package com.bralatro.timesprimeandroid.utils;

public final class UtilsPlaceholder {
}
