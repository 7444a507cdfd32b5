/*
 * Shows a share sheet for a video whose path comes from the navigation arguments. It offers
 * several app targets, a general share option and a close control. createBinding inflates the
 * layout and checks that each required child exists before it builds the binding. setUpListeners
 * sends clicks from five bound views to onClick, which either dismisses the dialog or sends the
 * video through the system chooser with an ACTION_SEND intent, and it picks between these by view
 * ID. The binding is read with !!, so listeners and clicks assume createBinding has run and the
 * binding is still set.
 */
package com.veltelix.pirates.team.dress.filter.ui.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import base.BindingFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ui.binding.TabsBinding
import app.dialog.ShareDialogArgs
import util.click
import app.util.logFragmentEvent

class ShareDialog : BindingFragment<TabsBinding>(), View.OnClickListener {
    private val args by navArgs<ShareDialogArgs>()
    /**
     * This is a plain Lazy rather than a delegate, so callers read .value, and the path is first
     * read from args on the first click.
     */
    private val shareUrl = lazy { args.videoPath }

    // Looks up every required child view and reports the first one that is missing.
    override fun createBinding(): TabsBinding {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container, and it is cast to ConstraintLayout when the binding is built.
        val view = layoutInflater.inflate(2131558537, null, false)
        // id always holds the ID of the view about to be checked, so when a lookup returns null,
        // the error below names that view. For example, if ivClose is found but the next ImageView
        // is missing, id has already moved on to that ImageView's ID.
        var id = 2131362390
        val ivClose = ViewBindings.findChildViewById(view, 2131362390) as AppCompatImageView?
        if (ivClose != null) {
            id = 2131362358
            // Some views are only checked for presence and are never passed to the binding, yet
            // the layout must still contain them or creation fails.
            if (ViewBindings.findChildViewById(view, 2131362358) as ImageView? != null) {
                id = 2131362363
                if (ViewBindings.findChildViewById(view, 2131362363) as ImageView? != null) {
                    id = 2131362369
                    if (ViewBindings.findChildViewById(view, 2131362369) as ImageView? != null) {
                        id = 2131362376
                        if (ViewBindings.findChildViewById(view, 2131362376) as ImageView? != null) {
                            id = 2131362455
                            val llFaceBook = ViewBindings.findChildViewById(view, 2131362455) as LinearLayout?
                            if (llFaceBook != null) {
                                id = 2131362458
                                val llInstagram = ViewBindings.findChildViewById(view, 2131362458) as LinearLayout?
                                if (llInstagram != null) {
                                    id = 2131362460
                                    val llMore = ViewBindings.findChildViewById(view, 2131362460) as LinearLayout?
                                    if (llMore != null) {
                                        id = 2131362463
                                        if (ViewBindings.findChildViewById(view, 2131362463) as LinearLayout? != null) {
                                            id = 2131362464
                                            val llTiktok = ViewBindings.findChildViewById(view, 2131362464) as LinearLayout?
                                            if (llTiktok != null) {
                                                id = 2131363099
                                                if (ViewBindings.findChildViewById(view, 2131363099) as MaterialTextView? != null) {
                                                    // Only five of the eleven views looked up reach the
                                                    // binding, along with the root: ivClose and four of
                                                    // the LinearLayouts.
                                                    return TabsBinding(
                                                        view as ConstraintLayout, ivClose, llFaceBook,
                                                        llInstagram, llMore, llTiktok
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the name comes from the last value
        // stored in id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpListeners() {
        // All five views send their clicks to onClick, which tells them apart by view ID.
        binding!!.icon.click(::onClick)
        binding!!.row4.click(::onClick)
        binding!!.row1.click(::onClick)
        binding!!.row2.click(::onClick)
        binding!!.row3.click(::onClick)
    }

    override fun logOpen() {
        logFragmentEvent("osv_share_popup", null)
    }

    override fun onClick(v: View?) {
        // The path and Uri are computed before the view is checked, so every branch sees the same
        // Uri.
        val url = shareUrl.value
        val uri = Uri.parse(url)
        // The literal IDs are compared before binding.icon.id. A null view or an ID that matches
        // no branch does nothing.
        when (v?.id) {
            // This is the same ID that createBinding looked up as llFaceBook.
            2131362455 -> {
                logFragmentEvent("click_share_video_result", null)
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                // setPackage narrows resolution to that one package, so only its activities can be
                // offered.
                intent.setPackage("com.facebook.katana")
                // Wrapping the intent in createChooser shows the system chooser instead of letting
                // a default app be picked.
                context.startActivity(Intent.createChooser(intent, "Share"))
            }

            // This is the ID looked up as llTiktok, and the intent is the same as above except for
            // the package.
            2131362464 -> {
                logFragmentEvent("click_share_video_result", null)
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                intent.setPackage("com.ss.android.ugc.trill")
                context.startActivity(Intent.createChooser(intent, "Share"))
            }

            // This is the ID looked up as llInstagram.
            2131362458 -> {
                logFragmentEvent("click_share_video_result", null)
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                intent.setPackage("com.instagram.android")
                context.startActivity(Intent.createChooser(intent, "Share"))
            }

            2131362460 -> {
                logFragmentEvent("click_share_video_result", null)
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(Intent.createChooser(intent, "Share"))
            }

            // The close view's ID is read from the binding rather than written as a literal, and
            // the safe call does nothing when dialog is null.
            binding!!.icon.id -> {
                dialog?.dismiss()
            }
        }
    }
}
