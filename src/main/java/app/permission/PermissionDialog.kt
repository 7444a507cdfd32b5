/*
 * Builds a themed dialog that lists the permissions a request will ask for, with a title, a
 * positive button and an optional negative button. onCreate inflates the layout by raw resource
 * id, checks that each required child view exists, and wraps the views in a binding before setting
 * the text and colors. It resolves each permission's group and adds a labelled row with an icon,
 * skipping non-sensitive permissions whose group already has a row. Finally it sizes the window to
 * a share of the screen width that depends on orientation.
 */
package app.permission

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.veltelix.pirates.team.dress.filter.R
import androidx.viewbinding.ViewBindings
import viewbinding.AdCallback

class PermissionDialog(
    activity: FragmentActivity,
    private val permissions: List<String>,
    private val title: String,
    private val positiveText: String,
    private val negativeText: String?
) : Dialog(activity, R.style.Theme_PermissionDialog) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AdCallback
    /**
     * -1 is the sentinel for keeping the theme's color; every color branch below compares against
     * it before applying an override.
     */
    private val lightTextColor = -1
    private val darkTextColor = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; each lookup below throws with the resource name if the layout
        // lacks that id.
        val root = layoutInflater.inflate(2131558787, null, false)
        val messageText = ViewBindings.findChildViewById(root, 2131362694) as TextView? ?: throw missingView(root, 2131362694)
        val negativeButton = ViewBindings.findChildViewById(root, 2131362777) as Button? ?: throw missingView(root, 2131362777)
        val negativeLayout = ViewBindings.findChildViewById(root, 2131362778) as LinearLayout? ?: throw missingView(root, 2131362778)
        val permissionsLayout = ViewBindings.findChildViewById(root, 2131362843) as LinearLayout? ?: throw missingView(root, 2131362843)
        val positiveButton = ViewBindings.findChildViewById(root, 2131362848) as Button? ?: throw missingView(root, 2131362848)
        // Required by the layout even though it is not kept in the binding
        ViewBindings.findChildViewById(root, 2131362849) as LinearLayout? ?: throw missingView(root, 2131362849)
        binding = AdCallback(
            root as LinearLayout,
            messageText,
            negativeButton,
            negativeLayout,
            permissionsLayout,
            positiveButton,
            3
        )
        setContentView(root)

        (binding.messageText as TextView).text = title
        (binding.positiveButton as Button).text = positiveText

        // A null negativeText hides the whole negative row, not just the button, leaving a single
        // action.
        if (negativeText != null) {
            (binding.negativeLayout as LinearLayout).visibility = View.VISIBLE
            (binding.negativeButton as Button).text = negativeText
        } else {
            (binding.negativeLayout as LinearLayout).visibility = View.GONE
        }

        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark mode.
        val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (isDarkMode) {
            if (darkTextColor != -1) {
                (binding.positiveButton as Button).setTextColor(darkTextColor)
                (binding.negativeButton as Button).setTextColor(darkTextColor)
            }
        } else {
            if (lightTextColor != -1) {
                (binding.positiveButton as Button).setTextColor(lightTextColor)
                (binding.negativeButton as Button).setTextColor(lightTextColor)
            }
        }

        // Holds the group names, or the permission itself when it has no group, for rows already
        // added, so a repeated group yields one row.
        val mapAddedPermissionGroup = HashSet<String?>()
        for (permission in permissions) {
            var group: String?
            when {
                // Before Q, the package manager reports each permission's group. From Q on, the
                // group comes from fixed per-API tables in FutureCallback, and any level above
                // TIRAMISU reuses the API 33 table.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    try {
                        val permissionInfo = context.packageManager.getPermissionInfo(permission, 0)
                        group = permissionInfo.group
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        group = null
                    }
                }
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> group = FutureCallback.groupsApi29[permission]
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> group = FutureCallback.groupsApi30[permission]
                Build.VERSION.SDK_INT == Build.VERSION_CODES.S -> group = FutureCallback.groupsApi31[permission]
                Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> group = FutureCallback.groupsApi33[permission]
                else -> group = FutureCallback.groupsApi33[permission]
            }
            // Example: if two non-sensitive permissions map to the same group, the first adds a
            // row and records the group; the second then fails both clauses and is skipped.
            if ((FutureCallback.sensitivePermissions.contains(permission) && !mapAddedPermissionGroup.contains(permission)) || (group != null && !mapAddedPermissionGroup.contains(group))) {
                val itemLayout = layoutInflater.inflate(R.layout.item_request_permission_layout, binding.permissionsLayout as LinearLayout, false)
                val imgIcon = ViewBindings.findChildViewById(itemLayout, R.id.img_icon) as ImageView? ?: throw missingView(itemLayout, R.id.img_icon)
                val tvLabel = ViewBindings.findChildViewById(itemLayout, R.id.tv_label) as TextView? ?: throw missingView(itemLayout, R.id.tv_label)
                val itemRoot = itemLayout as LinearLayout

                when {
                    // Special permissions get their own label. Several of them still use the
                    // group's icon and so need a non-null group, or group!! throws.
                    permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                        tvLabel.text = context.getString(R.string.perm_loc_background)
                        val groupInfo = context.packageManager.getPermissionGroupInfo(group!!, 0)
                        imgIcon.setImageResource(groupInfo.icon)
                    }
                    permission == Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                        tvLabel.text = context.getString(R.string.draw_over)
                        imgIcon.setImageResource(R.drawable.ic_perm_window)
                    }
                    permission == Manifest.permission.WRITE_SETTINGS -> {
                        tvLabel.text = context.getString(R.string.perm_promp_write_setting)
                        imgIcon.setImageResource(R.drawable.ic_write_setting)
                    }
                    permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                        tvLabel.text = context.getString(R.string.perm_all_files)
                        val groupInfo = context.packageManager.getPermissionGroupInfo(group!!, 0)
                        imgIcon.setImageResource(groupInfo.icon)
                    }
                    permission == Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                        tvLabel.text = context.getString(R.string.perm_unk_source)
                        imgIcon.setImageResource(R.drawable.ic_perm_unknow)
                    }
                    // This entry applies only below API 33; from API 33 on, the permission falls
                    // through to the group-based branch.
                    permission == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < 33 -> {
                        tvLabel.text = context.getString(R.string.perm_prompt_show_noti)
                        imgIcon.setImageResource(R.drawable.ic_perm_noti)
                    }
                    permission == "android.permission.BODY_SENSORS_BACKGROUND" -> {
                        tvLabel.text = context.getString(R.string.perm_body_sensors_bg)
                        val groupInfo = context.packageManager.getPermissionGroupInfo(group!!, 0)
                        imgIcon.setImageResource(groupInfo.icon)
                    }
                    else -> {
                        // In the default row, the label and icon come from the group's
                        // PermissionGroupInfo; getPermissionGroupInfo throws NameNotFoundException
                        // for an unknown group.
                        val groupInfo = context.packageManager.getPermissionGroupInfo(group!!, 0)
                        tvLabel.text = context.getString(groupInfo.labelRes)
                        imgIcon.setImageResource(groupInfo.icon)
                    }
                }

                // Icons are tinted with SRC_ATOP only when an override color is set for the
                // current mode.
                if (isDarkMode) {
                    if (darkTextColor != -1) {
                        imgIcon.setColorFilter(darkTextColor, PorterDuff.Mode.SRC_ATOP)
                    }
                } else {
                    if (lightTextColor != -1) {
                        imgIcon.setColorFilter(lightTextColor, PorterDuff.Mode.SRC_ATOP)
                    }
                }

                (binding.permissionsLayout as LinearLayout).addView(itemRoot)
                // Records the group, or the permission itself when group is null, which keeps an
                // ungrouped sensitive permission from adding a second row.
                mapAddedPermissionGroup.add(group ?: permission)
            }
        }

        val outMetrics = context.resources.displayMetrics
        val width = outMetrics.widthPixels
        val height = outMetrics.heightPixels

        // Portrait, where width < height, uses 86% of the screen width and landscape uses 60%; for
        // example, a 1080 px portrait width gives 928 px.
        if (width < height) {
            val layoutParams = window?.attributes
            window?.setGravity(Gravity.CENTER)
            layoutParams?.width = (width * 0.86).toInt()
            // Assigning the attributes back is what applies the new width to the window.
            window?.attributes = layoutParams
        } else {
            val layoutParams = window?.attributes
            window?.setGravity(Gravity.CENTER)
            layoutParams?.width = (width * 0.6).toInt()
            window?.attributes = layoutParams
        }
    }

    /**
     * Builds the error thrown for an absent child view, naming the view by its resource name.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
