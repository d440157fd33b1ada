/*
 * Records each fragment the state pager adapter instantiates in a SparseArray keyed by position
 * and drops it on destroy. getRegisteredFragment can then return the live fragment for a page,
 * while subclasses supply getItem and getCount.
 */
package com.bralatro.timesprimeandroid.views

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class RegisteredFragmentPagerAdapter internal constructor(fragmentManager: FragmentManager?) : FragmentStatePagerAdapter(fragmentManager!!) {
    private val registeredFragments: SparseArray<Fragment> = SparseArray()

    fun getRegisteredFragment(position: Int): Fragment {
        return this.registeredFragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        this.registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removed before super destroys the fragment, so the array only holds fragments the
        // adapter still keeps.
        this.registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

}
