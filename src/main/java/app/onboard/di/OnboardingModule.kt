package app.onboard.di

import org.koin.dsl.module

/** The onboarding and language module's definitions; the onboarding area adds them. */
val onboardingModule = module {
}
