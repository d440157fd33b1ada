package com.bralatro.timesprimeandroid;

import f7.d_2;

import k7.a_2;

/**
 * Declares nothing itself; its abstract methods all come from the two supertypes.
 */
public abstract class AppComponentBase implements d_2, a_2 {
}
