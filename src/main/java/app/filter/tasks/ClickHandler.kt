/*
 * Routes every click that the app wires through one shared listener to the behaviour for its
 * integer action code: a keyboard panel, a tap game, media player settings and controls, a
 * feedback form, ad click forwarding, text field icons and a language picker. Each branch casts
 * target to the one type it needs and works only on that object's state, so this listener stores
 * nothing between clicks. Any code from 0 to 21 picks its own branch, and every other value,
 * negative ones included, falls through to the filter list branch at the end.
 */
package app.filter.tasks

import android.content.res.Configuration
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import app.ads2.AdFlowHandler
import app.ads.CBUrl
import app.camera.ui.FilterViewHolder
import app.dispatch.PreviewController
import app.picker.ControllerHost
import app.picker.PlayerControlsAnimator
import app.picker.SettingViewHolder
import app.picker.TrackSelectionAdapter
import app.textfield.ClearTextDelegate
import app.textfield.DropdownDelegate
import app.textfield.PasswordToggleDelegate
import app.util.FragmentHelper
import app.util.navigateUp
import app.util.sendFeedbackEmail
import app.util.ImageLoader
import app.util.makeGone
import app.util.makeVisible
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.fragments.setting.FeedbackFragment
import com.facebook.internal.L
import com.google.android.material.datepicker.MaterialDatePicker
import com.inmobi.media.E8_2
import com.inmobi.media.x2_2
import com.language_onboard.data.model.Language
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import java.util.Locale

/**
 * The action and target must be created as a matching pair, because the cast happens only at click
 * time and a mismatch throws ClassCastException then. Several branches also dereference v with !!,
 * so they must be called with a real view.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val panel = target as KeyboardPanel
                // Swaps the look list for the keyboard and hides the clicked view itself, so this
                // button is used once per panel until something shows it again.
                panel.binding.recyclerViewLook.makeGone()
                v!!.makeGone()
                panel.binding.keyboard.makeVisible()
            }
            1 -> {
                val battle = target as TapBattleView
                // A tap counts only while time remains and the game is running; a tap with no
                // challenge loaded changes nothing.
                if (battle.timeLeft > 0 && battle.isPlaying) {
                    val challenge = battle.challenge
                    if (challenge != null) {
                        battle.playerScore += challenge.tapScore
                        val levels = challenge.levels
                        // Every ten taps' worth of score moves one level up, capped at the last level
                        val levelIndex = battle.playerScore / challenge.tapScore / 10
                        // Integer division. For example, with tapScore 5 and playerScore 120, the
                        // index is 120 / 5 / 10 = 2. With three levels, any index of 2 or more
                        // gives the last level, so the index never runs past the list.
                        val level = if (levelIndex >= levels.size - 1) levels.last() else levels[levelIndex]
                        // The image is reloaded only when the level actually changes, not on every
                        // tap.
                        if (battle.currentLevel != level) {
                            battle.currentLevel = level
                            ImageLoader.load(battle.binding.playerImage, level)
                        }
                        battle.binding.tapCountText.text = TapBattleView.formatScore(battle.playerScore)
                    }
                }
            }
            2 -> {
                val host = target as ControllerHost
                // Toggles by passing the opposite of the current fullscreen state.
                host.updateFullscreen(!host.isFullscreen)
            }
            3 -> {
                val host = (target as TrackSelectionAdapter).host
                val player = host.player
                // Both track reset branches need a player with this command available; otherwise
                // the click does nothing and the settings window stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    // Builds on the player's current parameters, so only the overrides and the
                    // disabled flag for this track type change before the result is assigned back.
                    val builder = player.trackSelectionParameters.buildUpon()
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    player.trackSelectionParameters = builder.build()
                    // Updates the entry at index 1 of the settings list, so the menu shows the new
                    // choice the next time it is drawn.
                    host.settingsAdapter.subtexts[1] = host.resources.getString(2132017383)
                    host.settingsWindow.dismiss()
                }
            }
            4 -> {
                val holder = target as SettingViewHolder
                val position = holder.bindingAdapterPosition
                val host = holder.host
                // Position 0 opens the speed list and 1 opens the audio track list, both anchored
                // to settingsButton, which must be non-null here. Any other position, including an
                // unbound one, just closes the window.
                when (position) {
                    0 -> host.displaySettingsWindow(host.playbackSpeedAdapter, host.settingsButton!!)
                    1 -> host.displaySettingsWindow(host.audioTrackAdapter, host.settingsButton!!)
                    else -> host.settingsWindow.dismiss()
                }
            }
            5 -> {
                val host = (target as TrackSelectionAdapter).host
                val player = host.player
                if (player != null && player.isCommandAvailable(29)) {
                    val builder = player.trackSelectionParameters.buildUpon()
                    // Clears the overrides for this track type, empties the preferred text
                    // languages and stops picking text of undetermined language, then applies the
                    // result and closes the window.
                    builder.clearOverridesOfType(3)
                    builder.setIgnoredTextSelectionFlags(-3)
                    builder.setPreferredTextLanguages()
                    builder.setSelectUndeterminedTextLanguage(false)
                    player.trackSelectionParameters = builder.build()
                    host.settingsWindow.dismiss()
                }
            }
            6 -> {
                val animator = target as PlayerControlsAnimator
                // Auto-hide is scheduled before either animation starts, so a clicked view whose
                // id matches neither overflow button gets only that.
                animator.scheduleAutoHide()
                if (v!!.id == R.id.exo_overflow_show) {
                    animator.fadeInAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    animator.fadeOutAnimator.start()
                }
            }
            7 -> {
                val controller = target as PreviewController
                val player = controller.player
                // Play and pause toggle. pausedByUser records whether the pause came from this
                // click. With no player, the else branch only clears the flag, because the safe
                // call skips playback.
                if (player != null && player.isPlaying()) {
                    controller.pausedByUser = true
                    controller.pause()
                } else {
                    controller.pausedByUser = false
                    controller.player?.setPlayWhenReady(true)
                }
            }
            8 -> E8_2.a(target as E8_2, v)
            9 -> x2_2.a(target as x2_2, v)
            10 -> {
                val fragment = target as FeedbackFragment
                // The text is trimmed first, so input made only of spaces counts as blank. The
                // toast is shown only while the fragment still has a context. Otherwise the text
                // is sent with the package name as the subject argument and the screen navigates
                // up.
                val content = fragment.binding!!.feedbackEditText.text.toString().trim()
                if (content.isBlank()) {
                    fragment.context?.let {
                        Toast.makeText(it, R.string.please_enter_content, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    sendFeedbackEmail(
                        fragment.requireContext(),
                        fragment.requireContext().packageName,
                        "feedback@support.example",
                        content
                    )
                    fragment.navigateUp()
                }
            }
            // Forwards the click, with the same view, to the wrapped listener.
            11 -> (target as View.OnClickListener).onClick(v)
            12 -> {
                val handler = target as AdFlowHandler
                val url = CBUrl(handler.ad.clickUrl, false)
                // The ad's click URL is wrapped with a false flag, and the callback is reached
                // only when the ad view has a click listener set.
                handler.adView.clickListener?.let { it.callback.onUrlClick(url) }
            }
            // Runs the wrapped function and ignores any value it returns.
            13 -> (target as Function0<*>).invoke()
            14 -> (target as View.OnClickListener).onClick(v)
            15 -> {
                val delegate = target as ClearTextDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The icon is refreshed after clearing, so its state matches the now empty
                    // text.
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            16 -> (target as DropdownDelegate).toggleDropdown()
            17 -> {
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor position is saved before the transformation method changes and
                    // restored afterwards. selectionEnd is -1 when there is no selection, which is
                    // why only non-negative values are restored.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    // Masked text becomes plain, and any other state, including no method at all,
                    // becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText!!.transformationMethod = null
                    } else {
                        delegate.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText!!.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            18 -> {
                val fragment = target as CommonLanguageFragment
                FragmentHelper.logFragmentEvent(fragment, "click_selected_language_md", null)
                // Picks the first checked language, falling back to the English code when none is
                // checked. The code is saved under pref_language_code and applied as the default
                // locale, to the app context's resources and to the fragment context's
                // configuration, with the layout direction following the locale.
                val selector = fragment.languageAdapter.currentList.firstOrNull { it.isCheck }
                val countryCode = selector?.language?.countryCode ?: Language.ENGLISH.countryCode
                val languagePrefs = fragment.languagePrefs
                languagePrefs.sharedPreferences.edit().putString("pref_language_code", countryCode).apply()
                val locale = Locale(countryCode)
                Locale.setDefault(locale)
                val configuration = Configuration()
                configuration.setLocale(locale)
                val appContext = languagePrefs.context
                appContext.resources.updateConfiguration(configuration, appContext.resources.displayMetrics)
                val context = fragment.requireContext()
                val contextLocale = Locale(countryCode)
                Locale.setDefault(contextLocale)
                val contextConfiguration = context.resources.configuration
                contextConfiguration.setLocale(contextLocale)
                contextConfiguration.setLayoutDirection(contextLocale)
                context.createConfigurationContext(contextConfiguration)
                if (countryCode == Language.ENGLISH.countryCode) fragment.finish() else fragment.finish()
            }
            19 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            20 -> (target as L).cancel()
            21 -> {
                // MaterialDatePicker's header toggle: its date selector, never set in this app, is null.
                (target as MaterialDatePicker<*>).selection
                throw NullPointerException()
            }
            else -> {
                // Reports the holder's current layout position to the filter click callback.
                val holder = target as FilterViewHolder
                holder.onFilterClick.invoke(holder.layoutPosition)
            }
        }
    }
}
