package com.bralatro.timesprimeandroid;

import k7.a_2;

/**
 * Declares nothing itself; its abstract methods all come from the two supertypes.
 */
public abstract class ViewModelComponentBase implements f7.e_2, a_2 {
}
