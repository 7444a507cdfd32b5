/*
 * Converts a platform Icon into an IconCompat, and looks up a KSerializer for a Kotlin type. The
 * icon conversion picks a factory by icon type and reads the resource id, package and URI through
 * the getters below. On API 28 and later those getters read the Icon properties directly. On older
 * releases they call the same-named methods by reflection, and a reflection failure yields 0, null
 * or -1 instead of throwing. The serializer lookup tries the TypeMappings mappers first, then
 * builds a serializer with create, then asks the module's contextual registry.
 */
package app.util

import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import kotlinx.serialization.modules.SerializersModule as TypeContext
import kotlin.reflect.KType as KotlinType
import kotlinx.serialization.KSerializer
import serializers.TypeMappings
import serializers.create
import serializers.prepare
import classifiers.ClassifierUtils
import results.ErrorType
import mappers.ParameterMapper
import java.lang.reflect.InvocationTargetException

/**
 * Converts an [Icon] instance to the corresponding [IconCompat].
 */
fun createIconCompat(icon: Icon): IconCompat {
    // A type of -1 from a failed reflective read matches none of the listed types, so such an icon
    // goes through IconCompat.createFromIcon.
    var compat: IconCompat
    when (getIconType(icon)) {
        Icon.TYPE_RESOURCE -> {
            val resPackage = getIconPackage(icon)
            // A null package from a failed read throws at the !!, while a failed resource id read
            // passes 0 through.
            compat = IconCompat.createWithResource(null, resPackage!!, getIconResId(icon))
        }
        Icon.TYPE_URI_ADAPTIVE_BITMAP -> {
            val uri = getIconUri(icon)!!
            compat = IconCompat.createWithAdaptiveBitmapContentUri(uri.toString())
        }
        Icon.TYPE_URI -> {
            val uri = getIconUri(icon)!!
            compat = IconCompat.createWithContentUri(uri.toString())
        }
        else -> {
            compat = IconCompat.createFromIcon(icon)!!
        }
    }
    return compat
}

/**
 * Below API 28, each of the three reflection exceptions is logged and gives 0. On API 28 and
 * later, a non-Icon argument fails the cast.
 */
fun getIconResId(icon: Any): Int =
    if (Build.VERSION.SDK_INT >= 28) (icon as Icon).resId
    else try {
        icon.javaClass.getMethod("getResId").invoke(icon) as Int
    } catch (e: IllegalAccessException) {
        Log.e("IconCompat", "Unable to get icon resource", e)
        0
    } catch (e: InvocationTargetException) {
        Log.e("IconCompat", "Unable to get icon resource", e)
        0
    } catch (e: NoSuchMethodException) {
        Log.e("IconCompat", "Unable to get icon resource", e)
        0
    }

/**
 * Follows the same pattern as getIconResId, but every failure gives null.
 */
fun getIconPackage(icon: Any): String? =
    if (Build.VERSION.SDK_INT >= 28) (icon as Icon).resPackage
    else try {
        icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
    } catch (e: IllegalAccessException) {
        Log.e("IconCompat", "Unable to get icon package", e)
        null
    } catch (e: InvocationTargetException) {
        Log.e("IconCompat", "Unable to get icon package", e)
        null
    } catch (e: NoSuchMethodException) {
        Log.e("IconCompat", "Unable to get icon package", e)
        null
    }

/**
 * Follows the same pattern, but failures give -1, which no Icon.TYPE_* branch in createIconCompat
 * handles.
 */
fun getIconType(icon: Any): Int =
    if (Build.VERSION.SDK_INT >= 28) (icon as Icon).type
    else try {
        icon.javaClass.getMethod("getType").invoke(icon) as Int
    } catch (e: IllegalAccessException) {
        Log.e("IconCompat", "Unable to get icon type $icon", e)
        -1
    } catch (e: InvocationTargetException) {
        Log.e("IconCompat", "Unable to get icon type $icon", e)
        -1
    } catch (e: NoSuchMethodException) {
        Log.e("IconCompat", "Unable to get icon type $icon", e)
        -1
    }

/**
 * Follows the same pattern, with null on failure. Both URI branches of createIconCompat then throw
 * at their !!.
 */
fun getIconUri(icon: Any): Uri? =
    if (Build.VERSION.SDK_INT >= 28) (icon as Icon).uri
    else try {
        icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
    } catch (e: IllegalAccessException) {
        Log.e("IconCompat", "Unable to get icon uri", e)
        null
    } catch (e: InvocationTargetException) {
        Log.e("IconCompat", "Unable to get icon uri", e)
        null
    } catch (e: NoSuchMethodException) {
        Log.e("IconCompat", "Unable to get icon uri", e)
        null
    }

// Looks the type up in the built-in mappings first, then builds it through the context
fun TypeContext.buildKotlinType(kotlinType: KotlinType, isRecursive: Boolean): KSerializer<Any?>? {
    val classDescriptor = ClassifierUtils.getClassDescriptor(kotlinType)
    val isNullable = kotlinType.isMarkedNullable
    // A star projection has a null type, so any star argument, such as List<*>, aborts the whole
    // lookup with IllegalArgumentException.
    val typeArguments = kotlinType.arguments.map { projection ->
        projection.type ?: throw IllegalArgumentException(
            "Star projections in type arguments are not allowed, but had ${projection.type}"
        )
    }

    // Without type arguments, a non-nullable type uses classMapper and a nullable one uses
    // mutableClassMapper.
    if (typeArguments.isEmpty()) {
        val mapped = TypeMappings.classMapper.run {
            if (!isNullable)
                TypeMappings.classMapper.mapClass(classDescriptor)
            else TypeMappings.mutableClassMapper.mapClass(classDescriptor)
        }
        if (mapped != null) return mapped
    } else {
        val mappedWithTypeArguments = TypeMappings.classMapper.run {
            if (!isNullable)
                TypeMappings.classMapperWithArgs.mapWithArguments(
                    classDescriptor,
                    typeArguments
                )
            else TypeMappings.mutableClassMapperWithArgs.mapWithArguments(
                classDescriptor,
                typeArguments
            )
        }

        // An ErrorType result counts as "not mapped", so control falls through to create and the
        // contextual lookup.
        val mapped = (if (mappedWithTypeArguments is ErrorType) null else mappedWithTypeArguments) as KSerializer<Any?>?
        if (mapped != null) return mapped
    }

    // An unmapped type without arguments is looked up in the context.
    val definition = if (typeArguments.isEmpty()) {
        getContextual(classDescriptor, emptyList()) as KSerializer<Any?>?
    } else {
        // If the arguments cannot be prepared, the function returns null without trying create or
        // the context.
        val preparedTypeArguments = prepare(typeArguments, isRecursive) ?: return null
        val definition =
            create(classDescriptor, preparedTypeArguments, ParameterMapper(typeArguments, 3))
        // The context is consulted, with the prepared arguments, only when create returns null.
        definition ?: getContextual(classDescriptor, preparedTypeArguments) as KSerializer<Any?>?
    }

    // Only a found definition is made nullable for a nullable type; a null result stays null.
    return if (isNullable && definition != null) (definition as KSerializer<Any>).toNullableIfNeeded else definition
}
