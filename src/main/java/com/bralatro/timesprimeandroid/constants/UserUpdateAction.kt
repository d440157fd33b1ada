/*
 * User update actions; the NULL constant carries an empty string value.
 */
package com.bralatro.timesprimeandroid.constants

enum class UserUpdateAction(val value: String){
    ADD_CITY("ADD_CITY"),
    ADD_PREFERENCE("ADD_PREFERENCE"),
    NULL("")


}
