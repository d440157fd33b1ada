/*
 * User gender, stored as the one-letter value "M" or "F".
 */
package com.seldelix.entity.keys

enum class Gender(val value: String) {
    MALE("M"), FEMALE("F")
}
