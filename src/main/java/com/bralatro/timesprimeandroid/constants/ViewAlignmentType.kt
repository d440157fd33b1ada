/*
 * Pairs each alignment name with an integer code: RIGHT 1, BOTTOM 2.
 */
package com.bralatro.timesprimeandroid.constants

enum class ViewAlignmentType(val alignmentType:String,val type:Int) {
    RIGHT("RIGHT",1),
    BOTTOM("BOTTOM",2);
}
