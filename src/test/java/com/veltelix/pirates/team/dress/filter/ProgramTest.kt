package com.veltelix.pirates.team.dress.filter

import com.veltelix.pirates.team.dress.filter.data.model.GuidelineItem
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import org.junit.After
import org.koin.core.context.stopKoin

/** A test that starts the program and hears the screens it reaches (StartProgram). */
abstract class ProgramTest {
    protected val screens = mutableListOf<String>()

    /** A later start (the onboarding ended before), unless [onboarded] is false: a first start. */
    protected fun launch(onboarded: Boolean = true): MainActivity = StartProgram.launch(20, onboarded) { screens += it }

    /**
     * The camera of the first trending template, reached from home as a user reaches it: the template opens
     * its reel, whose try now opens the camera, or first the guideline when it is due, whose pages lead back.
     */
    protected fun openTemplateCamera(activity: MainActivity) {
        StartProgram.step(activity, "click:iv_thumb")
        StartProgram.step(activity, "click:action_button")
        if (screens.last() != "guidelineFragment") return
        GuidelineItem.entries.forEach { _ -> StartProgram.step(activity, "click:btn_next") }
        StartProgram.step(activity, "click:action_button")
    }

    /** MainApplication starts Koin's global context; each test's application starts its own. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()
}
