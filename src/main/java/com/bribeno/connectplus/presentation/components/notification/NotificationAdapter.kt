/*
 * Shows notification rows in a RecyclerView: a ListAdapter diffs list updates, and each row is
 * bound from a NotificationModel. The Style chosen for the whole adapter sets the row and icon
 * margins, and each ItemViewHolder applies them on every bind. Row clicks and the displayed event
 * both go out through the single Listener passed to the constructor.
 */
package com.bribeno.connectplus.presentation.components.notification

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.NotificationRowBinding
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.getLayoutInflater
import com.bribeno.connectplus.utils.loadImage
import kotlin.math.roundToInt

class NotificationAdapter(
    private val listener: Listener,
    private val style: Style = Style.Normal,
) : ListAdapter<NotificationModel, NotificationAdapter.ItemViewHolder>(
    NotificationModelDiffCallback(),
) {
    /**
     * Style is fixed for each adapter. Each value turns a dp amount into whole pixels by screen
     * density; for example, density 2.625 gives 22 * 2.625 = 57.75, which rounds to 58 px for the
     * Dashboard icon margin.
     */
    enum class Style {
        Dashboard,
        Normal,
        ;

        fun iconStartMargin(context: Context) = when (this) {
            Dashboard -> (context.resources.displayMetrics.density * 22).roundToInt()
            Normal -> (context.resources.displayMetrics.density * 18).roundToInt()
        }

        /**
         * Dashboard rows get no side or bottom margin, so they sit flush, while Normal rows get 18
         * dp on each side and 12 dp below.
         */
        fun horizontalMargin(context: Context) = when (this) {
            Dashboard -> 0
            Normal -> (context.resources.displayMetrics.density * 18).roundToInt()
        }

        fun bottomMargin(context: Context) = when (this) {
            Dashboard -> 0
            Normal -> (context.resources.displayMetrics.density * 12).roundToInt()
        }
    }

    class ItemViewHolder(
        private val binding: NotificationRowBinding,
        private val style: Style,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: NotificationModel) {
            binding.root.run {
                val context = context
                // The cast works because onCreateViewHolder inflates the row with the RecyclerView
                // as parent, which gives it RecyclerView layout params. Assigning layoutParams
                // back afterwards makes the view request a new layout.
                val layoutParams = layoutParams as RecyclerView.LayoutParams
                layoutParams.leftMargin = style.horizontalMargin(context)
                layoutParams.rightMargin = style.horizontalMargin(context)
                layoutParams.bottomMargin = style.bottomMargin(context)
                this.layoutParams = layoutParams
            }
            binding.typeIcon.run {
                // The type icon must be a direct child of a ConstraintLayout in the row layout, or
                // this cast throws.
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = style.iconStartMargin(context)
                this.layoutParams = layoutParams
            }
            // A new oval is built on every bind in the current primary colour, so a skin change
            // shows on the next bind. Alpha 51 on the drawable's 0 to 255 scale is about 20
            // percent opacity, which gives a faint tinted circle behind the icon.
            binding.typeIcon.background = ShapeDrawable(OvalShape()).apply {
                paint.color = ApplicationSkin.currentPrimaryColor
                alpha = 51
            }
            binding.typeIcon.loadImage(model.icon)
            binding.tagCritical.isVisible = model.isCritical
            // tagNew and icRead are opposites: an unread row shows the new tag, a read row shows
            // the read mark, and a row never shows both.
            binding.tagNew.isVisible = !model.isRead
            binding.icRead.isVisible = model.isRead
            binding.title.text = model.title
            binding.body.text = model.formattedMessage
            binding.date.text = model.formattedDate
            // The click listener is replaced on each bind, so a recycled holder reports the model
            // it shows now, not one it showed earlier.
            binding.root.setOnClickListener {
                listener.onNotificationClicked(it, model)
            }
        }
    }

    interface Listener {
        fun onNotificationDisplayed(notification: NotificationModel)

        fun onNotificationClicked(
            view: View,
            notification: NotificationModel,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        binding = NotificationRowBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        style = style,
        listener = listener,
    ).also {
        // The skin is applied once, when the holder is created, not on each bind.
        ApplicationSkin.applySkin(parent.context, it.itemView)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item)
        // This runs after every bind, so scrolling a row away and back reports the same
        // notification again; the listener has to cope with repeats.
        listener.onNotificationDisplayed(item)
    }
}
