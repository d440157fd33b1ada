/*
 * Holds a category's name, slug and display name, each nullable.
 */
package com.bralatro.timesprimeandroid.models

class CategoryNameModel {
    var name: String? = null
    var slug: String? = null
    var displayName: String? = null
}
