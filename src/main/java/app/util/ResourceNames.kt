/*
 * Abstract base for inspecting R classes by reflection. Its companion converts a resource id to a
 * name, falling back to the id's decimal text.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

public abstract class ResourceNames {

  public companion object {

    public fun resourceNameOf(resourceId: Int, context: Context): String =
        // Ids without a package byte are not looked up as resources
        if (resourceId <= 0xFFFFFF) {
          resourceId.toString()
        } else
            try {
              context.resources.getResourceName(resourceId)
            } catch (ignored: Resources.NotFoundException) {
              resourceId.toString()
            }

  }

  public abstract fun getDeclaredNames(rClass: Class<*>): Array<out String>

  public abstract fun isInstantiable(rClass: Class<*>): Boolean

  public abstract fun findConstructor(rClass: Class<*>): Constructor<*>?

  public abstract fun findAccessorMethod(rClass: Class<*>, field: Field): Method?
}
