package com.veltelix.pirates.team.dress.filter

import adconfig.AdConfigManager
import ads.AppOpenManager
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.ads2.AdFlowHandler
import app.ads2.AdManager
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

    /**
     * The JVM runs every test's application in one process: what a process keeps (androidx.startup's initializer,
     * ProcessLifecycleOwner, the ad managers built from the application) forgets this test's, as a new process would.
     */
    @After
    fun forgetTheProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        val fresh = mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to LifecycleRegistry(owner))
        fresh.forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
        AppOpenManager.instance = null
        AdFlowHandler.instance = null
        AdManager.instance = null
        AdConfigManager.instance = null
    }
}
