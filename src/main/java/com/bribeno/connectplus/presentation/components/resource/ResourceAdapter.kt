/*
 * Shows a list of ResourceModel rows in a RecyclerView, diffing submitted lists with
 * ResourceModelDiffCallback. onCreateViewHolder inflates a row and applies the current skin.
 * onBindViewHolder binds the model through ResourceViewHolder.bind and then reports it to the
 * Listener as displayed. onViewRecycled passes the row to ResourceViewHolder.recycle. The Listener
 * receives both the display notices and the row clicks.
 */
package com.bribeno.connectplus.presentation.components.resource

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ResourceRowBinding
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.domain.model.ResourceType
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.layoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle
import kotlin.math.roundToInt

class ResourceAdapter(
    private val listener: Listener
) : ListAdapter<ResourceModel, ResourceAdapter.ResourceViewHolder>(
    ResourceModelDiffCallback(),
) {

    /**
     * The [Listener].
     */
    interface Listener {

        /**
         * On the [resource] displayed.
         *
         * @param resource The displayed [resource].
         */
        fun onResourceDisplayed(resource: ResourceModel)

        /**
         * On the [resource] selected.
         *
         * @param view The clicked [View].
         * @param resource The clicked [resource].
         */
        fun onResourceClicked(
            view: View,
            resource: ResourceModel,
        )
    }

    class ResourceViewHolder(
        private val binding: ResourceRowBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ResourceModel, isFirst: Boolean) {

            // These convert dp to px: at density 2.0 the 18 dp side margin becomes 36 px and the
            // 12 dp bottom margin 24 px, and at 2.625 roundToInt turns 47.25 into 47.
            val horizontalMargin =
                (binding.root.context.resources.displayMetrics.density * 18).roundToInt()
            val topMargin =
                binding.root.context.resources.getDimensionPixelSize(R.dimen.grid_3_05)
            val bottomMargin =
                (binding.root.context.resources.displayMetrics.density * 12).roundToInt()
            with(binding.root) {
                // The cast needs the root's params to be RecyclerView.LayoutParams. Reassigning
                // layoutParams makes the view lay out again with the new margins.
                layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                    leftMargin = horizontalMargin
                    // The top margin is set both ways on every bind because holders are reused, so
                    // a holder that once showed position 0 loses its top margin at any other
                    // position.
                    this.topMargin = if(isFirst) topMargin else 0
                    rightMargin = horizontalMargin
                    this.bottomMargin = bottomMargin
                }
            }

            binding.icon.background = ShapeDrawable(OvalShape()).also {
                it.paint.color = ApplicationSkin.currentPrimaryColor
                // 0.2 × 255 = 51, so the circle is drawn at about 20% opacity of the skin's
                // primary colour.
                it.alpha = 0.2f.times(255).toInt()
            }

            val isPageWithImageHeader =
                model.resourceType == ResourceType.PAGE && !model.heroImage.isNullOrEmpty()

            // A view hidden with isInvisible keeps its space in the layout.
            binding.icon.isInvisible = isPageWithImageHeader
            binding.image.isInvisible = !isPageWithImageHeader

            // Only PAGE and LINK load an image here. For any other type the icon stays visible
            // with just its tinted circle.
            when (model.resourceType) {
                ResourceType.PAGE -> {
                    if (model.heroImage.isNullOrEmpty()) {
                        binding.icon.loadImage(
                            drawableRes = R.drawable.ic_resource_15
                        )
                    } else binding.image.loadImage(
                        model.heroImage
                    )
                }

                ResourceType.LINK -> {
                    binding.icon.loadImage(
                        drawableRes = R.drawable.ic_link_15
                    )
                }

                else -> Unit
            }

            binding.title.text = model.title
            // A resource without a category shows an empty label.
            binding.category.root.text = model.category?.title ?: ""

            // The listener is replaced on each bind so a click reports the model currently bound,
            // not one from an earlier position.
            binding.root.setOnClickListener {
                listener.onResourceClicked(it, model)
            }
        }

        fun recycle() {
            binding.icon.recycle()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        val binding = ResourceRowBinding.inflate(parent.context.layoutInflater, parent, false)
        return ResourceViewHolder(binding, listener).also { viewHolder ->
            // Apply the skin.
            ApplicationSkin.applySkin(viewHolder.itemView.context, viewHolder.itemView)
        }
    }

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        val model = getItem(position)

        holder.bind(model,  position == 0)

        // This runs on every bind, so the same resource can be reported more than once when its
        // row scrolls back into view.
        listener.onResourceDisplayed(
            model,
        )
    }

    override fun onViewRecycled(holder: ResourceViewHolder) {
        holder.recycle()
    }
}
