/*
 * Starts flow collection in coroutine scopes tied to a lifecycle. Each launch carries an
 * ExceptionLogger context element. The file also resolves the Koin instance for an activity.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads.ExceptionLogger
import app.base.LifecycleHost
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Fragment 生命周期扩展 - 视图生命周期内收集.
 */
fun <T> Fragment.collectInViewLifecycle(
    flow: kotlinx.coroutines.flow.Flow<T>,
    action: suspend (T) -> Unit
) {
    // Collection runs on the view lifecycle, so it is cancelled at onDestroyView.
    // viewLifecycleOwner throws when no view exists, so call this only while the view exists.
    viewLifecycleOwner.lifecycleScope.launch(ExceptionLogger(kotlinx.coroutines.CoroutineExceptionHandler.Key, 5)) {
        flow.collect { action(it) }
    }
}

/**
 * 在宿主生命周期内收集.
 */
fun <T> LifecycleHost<*>.collectInLifecycle(
    flow: kotlinx.coroutines.flow.Flow<T>,
    action: suspend (T) -> Unit
) {
    lifecycleScope.launch(ExceptionLogger(kotlinx.coroutines.CoroutineExceptionHandler.Key, 6)) {
        flow.collect { action(it) }
    }
}

/**
 * 取得 Koin 实例，未启动时抛出异常.
 */
fun AppCompatActivity.resolveKoin(): org.koin.core.Koin {
    // A component's own Koin takes priority. The global context is used only as a fallback.
    if (this is KoinComponent) {
        return getKoin()
    }
    // Throws if the Koin application has not been started.
    return org.koin.core.context.GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
}
