/*
 * Gathers a type and its nested types for nullability analysis, and derives nullability qualifiers
 * for Java type parameters from their upper bounds. collectTypes resolves default qualifiers
 * through the container, wraps the type in a root entry and walks its children depth first through
 * collectTree. The companion helpers read nullness from flexible and simple types via TypeOps and
 * feed getTypeParameterNullability.
 */
package app.typeutil

import android.content.Context
import components.ResolverComponents
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import elements.ChildrenFunction
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import app.ads.nativead.NativeAdManager
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifierWithMigrationStatus
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import qualifiers.TypeEntry
import refinement.CameraViewModel
import refinement.Checkers
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import refinement.TypeEnhancements
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import resolve.DescriptorNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import typesystem.TypeOps

class NullabilityResolver {
    @JvmField
    val context: Any?

    @JvmField
    val isTypeParameter: Boolean

    @JvmField
    val containerContext: Any?

    @JvmField
    val callback: Any?

    @JvmField
    val isRaw: Boolean

    constructor(
        context: Annotated?,
        isTypeParameter: Boolean,
        containerContext: NativeAdManager,
        callback: AnnotationQualifierApplicabilityType?,
        isRaw: Boolean,
    ) {
        this.context = context
        this.isTypeParameter = isTypeParameter
        this.containerContext = containerContext
        this.callback = callback
        this.isRaw = isRaw
    }

    // Second use of the same fields: a context, a name, an open callback and two flags
    constructor(
        context: Context?,
        name: String?,
        callback: SupportSQLiteOpenHelper.Callback,
        isTypeParameter: Boolean,
        isRaw: Boolean,
    ) {
        this.context = context
        // The name lands in containerContext, so collectTypes would fail its NativeAdManager cast
        // on an object made this way.
        this.containerContext = name
        this.callback = callback
        this.isTypeParameter = isTypeParameter
        this.isRaw = isRaw
    }

    fun collectTypes(type: KotlinTypeMarker): ArrayList<Any?> {
        val container = containerContext as NativeAdManager
        val extra = container.extra
        // Forcing the Lazy computes the base defaults on first use; extendDefaults then layers the
        // type's own annotations on top.
        val baseDefaults = (extra as Lazy<*>).value as JavaTypeQualifiersByElementType
        val primary = container.primary as ResolverComponents
        val defaults = primary.qualifierResolver.extendDefaults(baseDefaults, (type as KotlinType).annotations)
        var rootG = TypeEntry(type, defaults, null)

        val dispatcher = ChildrenFunction(this, 6)
        val result = ArrayList<Any?>(1)
        // Preorder result: for root A with children B and C, where B has child D, the list is [A,
        // B, D, C].
        collectTree(rootG, result, dispatcher)
        return result
    }

    companion object {
        // Adds the item and, depth first, everything the dispatcher yields for it
        @JvmStatic
        fun collectTree(item: Any?, res: ArrayList<Any?>, dispatcher: ChildrenFunction) {
            res.add(item)
            // A null child list ends the branch; recursion depth grows with the nesting depth of
            // the tree.
            val children = dispatcher.invoke(item) as Iterable<*>?
            if (children != null) {
                val iterator = children.iterator()
                while (iterator.hasNext()) {
                    collectTree(iterator.next(), res, dispatcher)
                }
            }
        }

        @JvmStatic
        fun getTypeParameterNullability(typeParameter: TypeParameterMarker): NullabilityQualifierWithMigrationStatus? {
            // Only lazily loaded Java type parameters are judged; any other marker yields null.
            if (typeParameter is LazyJavaTypeParameterDescriptor) {
                val upperBounds = typeParameter.upperBounds
                // no bound left to judge by
                if (upperBounds.all { TypeOps.isErroneous(it as KotlinTypeMarker) }) {
                    // An empty bound list also lands here, since all is true on no elements.
                    return null
                }
                // upperIfFlexible gives null only for a flexible bound with a non-null lower and
                // nullable upper; if any bound gives a qualifier, the raw bounds are used as they
                // are.
                val upperBoundsAreUpperBoundsForThemselves: Boolean =
                    upperBounds.any { upperIfFlexible(it as KotlinTypeMarker) != null }
                val upperBounds1: List<Any?> =
                    if (upperBoundsAreUpperBoundsForThemselves) {
                        upperBounds
                    } else if (upperBounds.any { TypeEnhancements.enhancedOf(it as KotlinType) != null }) {
                        upperBounds.mapNotNull { TypeEnhancements.enhancedOf(it as KotlinType) }
                    } else {
                        return null
                    }
                // NULLABLE only if every chosen bound accepts null; a single non-null bound makes
                // it NOT_NULL.
                val canBeOnlyNullable: Boolean = upperBounds1.all { TypeOps.acceptsNull(it as KotlinTypeMarker) }
                val q: NullabilityQualifier =
                    if (canBeOnlyNullable) NullabilityQualifier.NULLABLE else NullabilityQualifier.NOT_NULL
                // mapNotNull builds a new list, so the migration flag is true exactly when
                // enhanced bounds were used.
                return NullabilityQualifierWithMigrationStatus(q, upperBounds1 !== upperBounds)
            }
            return null
        }

        @JvmStatic
        fun toClassDescriptor(type: CameraViewModel): FqNameUnsafe? {
            // the default checker is read but not used
            @Suppress("UNUSED_VARIABLE")
            val checker = Checkers.DEFAULT
            // Yields the fully qualified name only when the classifier is a ClassDescriptor; any
            // other classifier, or none, gives null.
            val classifier = type.typeConstructor().declaredClassifier()
            val classSymbol: ClassDescriptor? = classifier as? ClassDescriptor
            if (classSymbol != null) {
                return DescriptorNames.fqNameOf(classSymbol)
            }
            return null
        }

        @JvmStatic
        fun upperIfFlexible(type: KotlinTypeMarker): NullabilityQualifier? {
            // Reads the lower bound of a flexible type, or the simple type itself; the !! throws
            // if the type is neither.
            val upper: CameraViewModel =
                TypeOps.asFlexible(type)?.let { TypeOps.lowerOf(it) } ?: TypeOps.asSimple(type)!!

            if (TypeOps.isMarkedNullable(upper)) {
                return NullabilityQualifier.NULLABLE
            }
            // Lower nullable already returned NULLABLE; now a non-null lower with a nullable upper
            // gives null, and both non-null gives NOT_NULL.
            val isNullableUpper: FlexibleTypeMarker? = TypeOps.asFlexible(type)
            val isNullable: CameraViewModel =
                isNullableUpper?.let { TypeOps.upperOf(it) } ?: TypeOps.asSimple(type)!!

            return if (TypeOps.isMarkedNullable(isNullable)) null else NullabilityQualifier.NOT_NULL
        }
    }
}
