/*
 * Lists blog entries in one of two row styles, chosen once for the whole adapter. Each holder is
 * created with the adapter's style and listener and is skinned once at creation. bind sets the
 * image, title and categories and, for LARGE, a plain-text preview of the HTML body.
 * onBindViewHolder also reports every bound entry to the listener, and onViewRecycled passes the
 * image view to recycle when a row is recycled.
 */
package com.bribeno.connectplus.presentation.components.blog

import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemBlogPostBinding
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.layoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle

class BlogEntryAdapter(
    private val listener: Listener,
    private val style: Style = Style.SMALL,
) : ListAdapter<BlogEntryModel, BlogEntryAdapter.ItemViewHolder>(
    BlogEntryModelDiffCallback(),
) {
    /**
     * [SMALL] is the compact row of the dashboard (image, title, categories); [LARGE] is the row of
     * the blog list, which also shows the beginning of the body.
     */
    enum class Style {
        SMALL,
        LARGE,
    }

    interface Listener {
        fun onBlogEntryDisplayed(blogEntry: BlogEntryModel)

        fun onBlogEntryClicked(blogEntry: BlogEntryModel)
    }

    class ItemViewHolder(
        private val binding: ItemBlogPostBinding,
        private val style: Style,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: BlogEntryModel) {
            // The image is hidden for a null or empty URL, but loadImage is called with the value
            // either way.
            binding.blogImage.isVisible = !model.imageUrl.isNullOrEmpty()
            binding.blogImage.loadImage(model.imageUrl)
            binding.blogTitle.text = model.title
            // The categories line is hidden when categoriesText is null or empty, so the row
            // collapses instead of leaving a blank line.
            binding.blogCategories.isVisible = !model.categoriesText.isNullOrEmpty()
            binding.blogCategories.text = model.categoriesText
            // The preview text is computed for both styles but shown only in LARGE.
            binding.blogBodyPreview.isVisible = style == Style.LARGE
            // FROM_HTML_MODE_COMPACT parses the body's markup, toString drops the styling spans,
            // and trim removes the leading and trailing whitespace and blank lines that block tags
            // leave.
            binding.blogBodyPreview.text =
                HtmlCompat.fromHtml(model.body, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
            // The click handler is replaced on every bind, so a reused row reports the entry it
            // shows now.
            binding.root.setOnClickListener {
                listener.onBlogEntryClicked(model)
            }
        }

        fun recycle() {
            binding.blogImage.recycle()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        binding = ItemBlogPostBinding.inflate(parent.context.layoutInflater, parent, false),
        style = style,
        listener = listener,
    ).also {
        ApplicationSkin.applySkin(parent.context, it.itemView)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item)
        // This runs on every bind, so an entry that scrolls out and back is reported again; the
        // listener receives repeats.
        listener.onBlogEntryDisplayed(item)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.recycle()
    }
}
