/*
 * Wraps common FragmentManager transactions so callers pass only an activity or parent fragment, a
 * container id and a fragment. Each method opens its own transaction, applies one operation and
 * calls commit(), which schedules the change to run later on the main thread. The methods that add
 * or replace tag the fragment with its class's simple name, which findFragmentByTag can later
 * match, so two instances of one class share a tag. The methods differ in whether they animate and
 * whether they record a back-stack entry.
 */
package com.bralatro.timesprimeandroid.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseFragment

object FragmentUtil {
    /**
     * Adds on top of whatever already sits in the container, with no animation and no back-stack
     * entry, so Back will not undo it.
     */
    fun addFragment(activity: AppCompatActivity, contentId: Int, fragment: TpBaseFragment) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(contentId, fragment, fragment.javaClass.getSimpleName())
        fragmentTransaction.commit()
    }


    /**
     * Replaces the container's current fragment rather than adding beside it; the body is the same
     * as replaceFragment's.
     */
    fun addFragmentWithBackStack(
        activity: AppCompatActivity,
        contentId: Int,
        fragment: TpBaseFragment
    ) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // The four animations are enter, exit, popEnter and popExit in that order. The first pair
        // plays on this transaction and the second pair plays when Back pops it.
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_left_in,
            R.anim.slide_left_out,
            R.anim.slide_right_in,
            R.anim.slide_right_out
        )
        fragmentTransaction.replace(contentId, fragment, fragment.javaClass.getSimpleName())
        // Recording the entry under the class name makes Back restore the previous fragment and
        // lets popBackStack target this entry by name.
        fragmentTransaction.addToBackStack(fragment.javaClass.getSimpleName())
        fragmentTransaction.commit()
    }

    fun replaceFragment(activity: AppCompatActivity, contentId: Int, fragment: TpBaseFragment) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_left_in,
            R.anim.slide_left_out,
            R.anim.slide_right_in,
            R.anim.slide_right_out
        )
        fragmentTransaction.replace(contentId, fragment, fragment.javaClass.getSimpleName())
        fragmentTransaction.addToBackStack(fragment.javaClass.getSimpleName())
        fragmentTransaction.commit()
    }

    /**
     * Does the same animated replace as replaceFragment but records no back-stack entry. Back
     * therefore skips this step, and the replaced fragment is removed rather than kept for Back.
     */
    fun replaceWithNB(activity: AppCompatActivity, contentId: Int, fragment: TpBaseFragment) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_left_in,
            R.anim.slide_left_out,
            R.anim.slide_right_in,
            R.anim.slide_right_out
        )
        fragmentTransaction.replace(contentId, fragment, fragment.javaClass.getSimpleName())
        fragmentTransaction.commit()
    }

    /**
     * A null fragment throws NullPointerException at the !! before anything is committed; the same
     * holds for attachFragment, detachFragment, showFragment, hideFragment and singleShow.
     */
    fun removeFragment(activity: AppCompatActivity, fragment: TpBaseFragment?) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment!!).commit()
    }

    /**
     * Searches only the parent's child fragment manager, and a tag with no match does nothing. A
     * match that is not a TpBaseFragment makes the cast throw ClassCastException.
     */
    fun removeFragmentByTag(parentFragment: Fragment, tag: String?) {
        val fragment = parentFragment.childFragmentManager.findFragmentByTag(tag) as TpBaseFragment?
        if (fragment != null) {
            parentFragment.childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Re-attaches a fragment detached earlier, which rebuilds its view inside the same instance.
     */
    fun attachFragment(activity: AppCompatActivity, fragment: TpBaseFragment?) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.attach(fragment!!).commit()
    }

    /**
     * Tears down the fragment's view but keeps the instance in the manager, so attachFragment can
     * bring it back.
     */
    fun detachFragment(activity: AppCompatActivity, fragment: TpBaseFragment?) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.detach(fragment!!).commit()
    }


    /**
     * Only changes visibility; the fragment stays attached with its view and state intact.
     */
    fun showFragment(activity: AppCompatActivity, fragment: TpBaseFragment?) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.show(fragment!!).commit()
    }

    fun hideFragment(activity: AppCompatActivity, fragment: TpBaseFragment?) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.hide(fragment!!).commit()
    }

    /**
     * Hides every top-level fragment, then shows the given one in the same transaction. Operations
     * run in order, so the later show wins even if that fragment was in the hidden set.
     */
    fun singleShow(activity: AppCompatActivity, fragment: TpBaseFragment?) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Only the activity's own fragments are covered; children nested inside them are not
        // touched.
        val fragments = activity.supportFragmentManager.fragments

        for (i in fragments.indices) {
            fragmentTransaction.hide(fragments.get(i))
        }
        fragmentTransaction.show(fragment!!)
        fragmentTransaction.commit()
    }

    /**
     * Returns true when the activity's back stack has at least one entry. In this file only
     * addFragmentWithBackStack and replaceFragment create entries, so plain adds do not count.
     */
    fun hadFragment(activity: AppCompatActivity): Boolean {
        var result = true
        val count: Int = activity.supportFragmentManager.getBackStackEntryCount()
        if (count == 0) {
            result = false
        }
        return result
    }




    /**
     * The two overloads search the child manager of a fragment or the activity's manager
     * respectively. A fragment held by the other manager is not found.
     */
    fun getFragmentByTag(fragment: Fragment, tag: String?): Fragment? {
        return fragment.childFragmentManager.findFragmentByTag(tag)
    }

    fun  getFragmentByTag(appCompatActivity: AppCompatActivity, tag: String?): Fragment? {
        return appCompatActivity.supportFragmentManager.findFragmentByTag(tag)
    }

}
