package com.bralatro.timesprimeandroid;

import k7.a_2;

/**
 * Declares nothing itself; its abstract methods all come from the two supertypes.
 */
public abstract class ViewComponentBase implements f7.g_2, a_2 {
}
