/*
 * Lists content menus in a RecyclerView. Each row shows a ContentMenu's logo, label and image
 * count, and row taps go to the required MenuActionListener. The holders are inner classes, so
 * they read the adapter's menuList, context and callback. Divider visibility depends on the list's
 * current size, so the adapter must be notified when that list changes.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.LayoutMenuItemBinding
import com.bralatro.timesprimeandroid.models.odp2.ContentMenu
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class MenuItemsAdapter(private val context: Context,
                       private val menuList: ArrayList<ContentMenu>,
                       private val menuActionCallback: MenuActionListener):
        RecyclerView.Adapter<MenuItemsAdapter.MenuItemViewHolder>(){

    private val TAG = "MenuItemsAdapter"

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(viewHolder: MenuItemViewHolder, position: Int) {
        Logger.debug(TAG,"onBindViewHolder() called , position : $position")
        viewHolder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        Logger.debug(TAG,"onCreateViewHolder() called , viewType : $viewType")
        val viewBinding = LayoutMenuItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MenuItemViewHolder(viewBinding)
    }

    inner class MenuItemViewHolder(private val binding:LayoutMenuItemBinding): RecyclerView.ViewHolder(binding.root){
        fun onBind(position: Int){

            // A position past the end of the list is not bound, and the row keeps its earlier
            // contents.
            if(position<menuList.size) {

                val menu = menuList[position]
                binding.root.setOnClickListener {
                    menuActionCallback.onMenuClicked(menu)
                }

                menu.logo?.let {
                    binding.ivMenuIcon.loadUrl(it)
                }

                menu.label?.let {
                    binding.tvMenuName.text = it
                }

                menu.images?.let {
                    // The count is the number of entries in images, inserted into the
                    // count_brackets string resource with String.format. When images is null, the
                    // row keeps its previous text.
                    binding.tvMenuCnt.text = context.resources.getString(R.string.count_brackets).format(it.size)
                }

                // Only the last row hides its divider. For example, with three menus, position 2
                // is INVISIBLE while positions 0 and 1 stay VISIBLE. INVISIBLE keeps the divider's
                // space in the layout.
                if(position  == menuList.size - 1)
                    binding.viewDivider.visibility = View.INVISIBLE
                else
                    binding.viewDivider.visibility = View.VISIBLE

            }

        }
    }

    interface MenuActionListener {
        fun onMenuClicked(menuItem: ContentMenu)
    }

}
