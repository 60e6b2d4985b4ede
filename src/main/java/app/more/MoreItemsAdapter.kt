/*
 * Adapter over a fixed list supplied at construction. It has no way to replace that list. Each row
 * inflates item_more, and binding sets the icon and title resources plus a click listener that
 * runs the item's action.
 */
package app.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.more.models.MoreItemUi

/** One row per More item: icon and title; a tap runs the item's action. */
class MoreItemsAdapter(private val items: List<MoreItemUi>) : RecyclerView.Adapter<MoreItemsAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Because of the !!, a row layout missing either id fails when the holder is built, not
         * later during binding.
         */
        val icon: ImageView = view.findViewById(R.id.more_item_icon)!!
        val title: TextView = view.findViewById(R.id.more_item_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.setText(item.title)
        // The listener is set again on every bind, so a recycled row runs the action of the item
        // it now shows.
        holder.itemView.setOnClickListener { item.onClick() }
    }
}
