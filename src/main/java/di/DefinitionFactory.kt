/*
 * Two-argument function whose result depends on variant. Variant 0 returns the captured context as
 * an Application. Variant 1 builds four objects from fields of a d0 and a ViewGroup and passes
 * them with the d0 to h5_2. Variant 2 builds a t3_2 from both arguments, the captured value and a
 * shared J2_2. Any other variant checks one coroutine context element against the element stored
 * under the same key in the captured A_2's g.
 */
package di

import android.app.Application
import android.content.Context
import android.view.ViewGroup

import Q4.H2_2
import Q4.I4_2
import Q4.J1_2
import Q4.J2_2
import Q4.d0
import Q4.h5_2
import Q4.i5_2
import Q4.n0_2
import Q4.t3_2
import Q4.v0_2
import Q4.z2_2

import kotlinx.coroutines.Job

import gd.A_2

import hd.t_2

import app.mixed.i_2

/**
 * Two-argument function whose behaviour is chosen by [variant].
 */
class DefinitionFactory(
    val captured: Any?,
    val variant: Int
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.variant) {
            // Throws ClassCastException unless captured is an Application.
            0 -> {
                (captured as Context) as Application
            }
            1 -> {
                val dependency = p1 as d0
                val group = p2 as ViewGroup
                val impressionView = I4_2(
                    dependency.l,
                    dependency.a,
                    dependency.b,
                    dependency.c,
                    dependency.d,
                    dependency.f,
                    dependency.p,
                    dependency.g,
                    dependency.q
                )
                val impressionClick = n0_2(
                    dependency.l,
                    dependency.n,
                    dependency.m_2,
                    dependency.q,
                    dependency.o,
                    dependency.h_3,
                    dependency.i,
                    dependency.g,
                    dependency.r
                )
                val impressionTracker = i_2(dependency.l, dependency.m_2, dependency.e, dependency.q)
                val impressionLayout = H2_2(
                    dependency.h_3,
                    dependency.j,
                    dependency.i,
                    group,
                    dependency.q,
                    dependency.o,
                    dependency.p
                )
                h5_2(dependency, impressionView, impressionClick, impressionTracker, impressionLayout)
            }
            2 -> {
                val cb = p1 as z2_2
                val et = p2 as J1_2
                // The J2_2 is looked up on each call through i5_2.b.a rather than being captured.
                val shared = i5_2.b.a.d().b().get() as J2_2
                val source = captured as v0_2
                t3_2(cb, et, source, shared)
            }
            else -> {
                // Works as a counting step: p1 is the count so far, p2 is one element, and the
                // result is the next count.
                var index = (p1 as Number).toInt()
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                val key = element.key
                val collectElement = (this.captured as A_2).g.get(key)
                // Job elements match by ancestry rather than identity: the emitting job may sit
                // below the collector's job through a chain of t_2 parents.
                if (key === Job) {
                    val expected = collectElement as Job?
                    var actual: Job? = element as Job
                    // Walk up the parents of the emitting job until the collecting job is found
                    while ((actual != null) && (actual !== expected) && actual is t_2) {
                        actual = actual.parent
                    }
                    // Reaching null or a job that is not a t_2 without meeting expected means the
                    // emission came from an unrelated coroutine, so it throws.
                    if (actual !== expected) {
                        throw IllegalStateException("Flow invariant is violated:" + "\n\t\tEmission from another coroutine is detected." + "\n\t\tChild of " + actual + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." + "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A match adds one only when the collector side has a Job; when expected is
                    // null and the walk ends at null, index is returned unchanged.
                    return if (expected != null) index + 1 else index
                }
                // Any other element must be the very same instance. A mismatch sets Int.MIN_VALUE,
                // so a count of 2 becomes Int.MIN_VALUE, and a later match then gives
                // Int.MIN_VALUE + 1.
                if (element !== collectElement) {
                    index = Int.MIN_VALUE
                } else {
                    index = index + 1
                }
                index
            }
        }
    }
}
