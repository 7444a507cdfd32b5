/*
 * Walks a view tree along a path of PathElement steps and collects the views that satisfy every
 * step. Each recursion level consumes one step and tags its view with a dotted label built from
 * the parent's label and the view's position among visible children. Visibility filtering by
 * getVisibleChildren decides both which subtrees are searched and what index a child has. The same
 * file also opens an email composer for feedback.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Toast
import com.facebook.internal.F_2
import matching.ViewMatch
import viewpath.PathElement
import viewpath.ViewInfo
import java.util.regex.Pattern

/**
 * Labels grow by one position per level. With mapKey "root" and childIdx 2, the label is "root.2",
 * and that view's second visible child gets "root.2.1".
 */
fun findMatchingViews(view: View?, path: List<PathElement>, searchIndex: Int, childIdx : Int, mapKey: String): ArrayList<ViewMatch>
{
    val viewMatches = ArrayList<ViewMatch>()
    if (view == null) return viewMatches
    val pathLabel = "$mapKey.$childIdx"

    // After this match the code still falls through to the descent below with searchIndex + 1, so
    // every visible descendant is matched too.
    if (searchIndex >= path.size)
    {
        //Reached the end of the path, so this view matches
        viewMatches.add(ViewMatch(view, pathLabel))
    }
    else
    {
        val result: PathElement = path[searchIndex]

        //Find the parent of the current view
        if (result.className == "..")
        {
            // A ".." step matches nothing itself. It restarts the next step on each visible child
            // of the parent, including the current view. A parent that is not a ViewGroup yields
            // no matches.
            val parent: ViewParent? = view.parent
            if (parent is ViewGroup)
            {
                //Search on all the parent siblings
                val visibleChildren = getVisibleChildren(parent)
                for (i in visibleChildren.indices)
                {
                    //Recursively search through all the siblings
                    val matches = findMatchingViews(
                        visibleChildren[i], path, searchIndex + 1, i, pathLabel
                    )
                    viewMatches.addAll(matches)
                }
            }
            //We are done with the ancestors, we cannot continue to drill down
            return viewMatches
        }
        else if (result.className == ".")  // "." selects the current view
        {
            viewMatches.add(ViewMatch(view, pathLabel))
            return viewMatches
        }

        //Check if the view index matches
        if (result.index != -1 && childIdx != result.index) return viewMatches

        //Check if the result is similar to the current view
        val actualClass = view.javaClass
        // An exact canonical name match passes. A path class containing "android." passes if its
        // last segment equals the simple name. For example, "android.widget.Button" accepts any
        // class whose simple name is Button.
        if (actualClass.canonicalName != result.className)
        {
            //For system classes, fall back to comparing the simple class name
            val pattern = Pattern.compile(".*android\\..*")
            if (pattern.matcher(result.className!!).matches())
            {
                val parts = result.className!!.split(".")
                if (parts.isEmpty()) return viewMatches
                val className = parts.last()
                if (view.javaClass.simpleName != className) return viewMatches
            }
            else
            {
                return viewMatches
            }
        }

        //Check if the view id is similar to the current view
        val viewMask = result.flags
        // Each set bit adds a check: 1 view id, 2 text, 4 tag, 8 content description, 16 hint.
        // Every text-like field passes if the path value equals either the raw value or
        // F_2.e(F_2.L(raw)).
        if (viewMask and 1 > 0)
        {
            val id: Int = view.getId()
            if (result.viewId != id) return viewMatches
        }
        if (viewMask and 2 > 0)
        {
            val viewText = ViewInfo.getViewText(view)
            val hashlabelViewText = F_2.e(F_2.L(viewText))
            val pathViewText = result.text
            if (pathViewText != viewText && pathViewText != hashlabelViewText) return viewMatches
        }
        if (viewMask and 8 > 0)
        {
            // A null content description is compared as "", and the tag at 416 is treated the same
            // way.
            val contentDesc = if (view.getContentDescription() == null) "" else view.getContentDescription().toString()
            val hashlabelContentDesc = F_2.e(F_2.L(contentDesc))
            val pathContentDesc = result.description
            if (pathContentDesc != contentDesc && pathContentDesc != hashlabelContentDesc) return viewMatches
        }
        if (viewMask and 0x10 > 0)
        {
            val viewHint = ViewInfo.getViewHint(view)
            val hashlabelViewHint = F_2.e(F_2.L(viewHint))
            val pathViewHint = result.hint
            if (pathViewHint != viewHint && pathViewHint != hashlabelViewHint) return viewMatches
        }
        if (viewMask and 4 > 0)
        {
            val viewTag = if (view.getTag() == null) "" else view.getTag().toString()
            val hashlabelViewTag = F_2.e(F_2.L(viewTag))
            val pathViewTag = result.tag
            if (pathViewTag != viewTag && pathViewTag != hashlabelViewTag) return viewMatches
        }
        // The last step records the view here, then the descent below also matches all its visible
        // descendants.
        if (searchIndex == path.size - 1)
        {
            viewMatches.add(ViewMatch(view, pathLabel))
        }
    }

    //Search down the view tree
    if (view is ViewGroup)
    {
        val children = getVisibleChildren(view)

        for (i in children.indices)
        {
            //Recursively search through all the children
            val matches = findMatchingViews(
                children[i], path, searchIndex + 1, i, pathLabel
            )
            viewMatches.addAll(matches)
        }
    }
    return viewMatches
}

fun getVisibleChildren(parentGroup: ViewGroup): ArrayList<View> {
    // Find all children ignoring the invisible ones
    val visibleChildren = ArrayList<View>()
    // Only View.VISIBLE children are kept. INVISIBLE and GONE children, along with their subtrees,
    // are never searched and do not take up an index.
    for (i in 0 until parentGroup.childCount) {
        val child = parentGroup.getChildAt(i)
        if (child.visibility == View.VISIBLE) visibleChildren.add(child)
    }
    return visibleChildren
}


/**
 * Builds an ACTION_SENDTO intent with a "mailto:" URI, so only email apps receive it. The subject
 * is plain "Feedback" when appName is null or empty, and the body is omitted when mailMessage is
 * null. Any exception from startActivity, such as having no mail app, is caught and shown as a
 * toast instead of crashing.
 */
fun sendFeedbackEmail(context: Context, appName: String?, feedBackEmail: String?, mailMessage: String?)
{
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.setData(Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedBackEmail))
    intent.putExtra(Intent.EXTRA_SUBJECT, if (appName.isNullOrEmpty()) "Feedback" else "Feedback for $appName")
    if (mailMessage != null) intent.putExtra(Intent.EXTRA_TEXT, mailMessage)
    try
    {
        context.startActivity(intent)
    }
    catch (e: Exception)
    {
        Toast.makeText(context, "Oops, Something went wrong", Toast.LENGTH_SHORT).show()
        e.printStackTrace()
    }
}
