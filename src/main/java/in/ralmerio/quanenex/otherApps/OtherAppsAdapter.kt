/*
 * RecyclerView adapter over a fixed list of tiles. RecyclerAdapterBinder builds a new adapter for
 * each emitted list, so this adapter never changes its items or sends change notifications.
 */
package `in`.ralmerio.quanenex.otherApps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.otherApps.models.AppDetailUi

/** The other apps tiles: icon and name; a tap hands the app to the tile's handler. */
class OtherAppsAdapter(private val items: List<AppDetailUi>) : RecyclerView.Adapter<OtherAppsAdapter.TileViewHolder>() {

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws when the holder is created if item_other_app lacks either id, so later
         * binds do no lookups.
         */
        val icon: ImageView = view.findViewById(R.id.app_icon)!!
        val title: TextView = view.findViewById(R.id.app_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder =
        TileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_other_app, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.detail.title
        // An app without an image keeps the layout's placeholder icon.
        if (!item.detail.imageUrl.isNullOrEmpty()) {
            Picasso.get().load(item.detail.imageUrl).into(holder.icon)
        }
        // The listener is replaced on every bind, so a recycled holder reports the app it now
        // shows, not its previous one.
        holder.itemView.setOnClickListener { item.onClick(item.detail) }
    }
}
