// Stands in for kotlin-reflect's internal class id (not public API): app.ads.LambdaDispatch kind 6
// resolves it to the class it names.
package symbols

/** A class by package and (nested, dot-separated) relative name. */
class ClassIdRef(@JvmField val packageName: String, @JvmField val relativeName: String) {
    fun resolve(): Class<*> = Class.forName(
        (if (packageName.isEmpty()) "" else "$packageName.") + relativeName.replace('.', '$')
    )
}
