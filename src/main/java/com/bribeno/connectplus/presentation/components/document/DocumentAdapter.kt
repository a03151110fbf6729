/*
 * Lists the contents of a folder, mixing FolderModel and DocumentModel items of the shared
 * DocumentItem type in a single row layout. bind picks the icon, detail text and visible actions
 * from the item's type. For files, it asks the DownloadsManager for the download status at bind
 * time, so a row shows new progress only when it is rebound. Taps go to separate listener methods
 * for folders, files and the download button, and every bound item is also reported through
 * onDocumentDisplayed.
 */
package com.bribeno.connectplus.presentation.components.document

import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.DocumentRowBinding
import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.DownloadsManager
import com.bribeno.connectplus.utils.layoutInflater

class DocumentAdapter(
    private val downloadsManager: DownloadsManager,
    private val listener: Listener,
) : ListAdapter<DocumentItem, DocumentAdapter.ItemViewHolder>(
    DocumentItemDiffCallback(),
) {

    interface Listener {

        fun onDocumentDisplayed(document: DocumentItem)

        fun onFolderClicked(view: View, folder: FolderModel)

        fun onFileClicked(view: View, file: DocumentModel)

        fun onFileDownloadClicked(view: View, file: DocumentModel)
    }

    class ItemViewHolder(
        private val binding: DocumentRowBinding,
        private val downloadsManager: DownloadsManager,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: DocumentItem) {
            val context = binding.root.context
            binding.name.text = model.name

            // Each branch sets the visibility of progress and downloadAction itself, because a
            // reused row may last have shown the other type or another download status.
            when (model) {
                is FolderModel -> {
                    binding.icon.setImageResource(R.drawable.ic_folder)
                    // The folder's childCount fills the placeholder in label_folder_items.
                    binding.details.text = context.getString(R.string.label_folder_items, model.childCount)
                    binding.progress.isVisible = false
                    binding.downloadAction.isVisible = false
                    // Only the root gets a new click handler here; downloadAction keeps any
                    // handler from an earlier file binding but is hidden.
                    binding.root.setOnClickListener { listener.onFolderClicked(it, model) }
                }

                is DocumentModel -> {
                    binding.icon.setImageResource(R.drawable.ic_file)
                    // model.size is a byte count; formatShortFileSize turns it into a short,
                    // localized size with a unit chosen by the platform.
                    val size = Formatter.formatShortFileSize(context, model.size)
                    // The status is read once, when the row binds. The row does not follow later
                    // changes until it is bound again.
                    when (val status = downloadsManager.getStatus(model.id)) {
                        is DownloadsManager.Status.Downloaded -> {
                            // The details line joins the size and the localized downloaded label
                            // with a middle dot, as in the size text followed by " · " and that
                            // label.
                            binding.details.text = "$size · ${context.getString(R.string.label_downloaded)}"
                            binding.progress.isVisible = false
                            binding.downloadAction.isVisible = false
                        }

                        is DownloadsManager.Status.Downloading -> {
                            binding.details.text = "$size · ${context.getString(R.string.downloading)}"
                            binding.progress.isVisible = true
                            // status.progress is passed straight to the ProgressBar, so it must be
                            // on the bar's scale (0 to its max).
                            binding.progress.progress = status.progress
                            binding.downloadAction.isVisible = false
                        }

                        // Only files that are not yet downloaded show the download button.
                        DownloadsManager.Status.NotDownloaded -> {
                            binding.details.text = size
                            binding.progress.isVisible = false
                            binding.downloadAction.isVisible = true
                        }
                    }
                    binding.root.setOnClickListener { listener.onFileClicked(it, model) }
                    // This is set on every file bind, even when the button is hidden for
                    // downloaded or downloading files.
                    binding.downloadAction.setOnClickListener { listener.onFileDownloadClicked(it, model) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DocumentRowBinding.inflate(parent.context.layoutInflater, parent, false)
        return ItemViewHolder(binding, downloadsManager, listener).also {
            ApplicationSkin.applySkin(it.itemView.context, it.itemView)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model)
        // This runs on every bind, so an item that scrolls out and back is reported again.
        listener.onDocumentDisplayed(model)
    }
}
