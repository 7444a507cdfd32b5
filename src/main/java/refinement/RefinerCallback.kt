/*
 * Completion hook: invoking it with any f_2 calls f() on the stored L and returns null. Both
 * constructors keep only the product list and that L.
 */
package refinement

import Ic.n_2
import Pc.H_2
import Pc.L
import Qc.f_2

class RefinerCallback : Function1<f_2, Any?> {
    val products: List<*>
    val onRefineComplete: L

    constructor(
        warehouseRepository: n_2,
        repository: H_2,
        onRefineComplete: L,
        products: List<*>,
        isUltra: Boolean
    ) {
        this.products = products
        this.onRefineComplete = onRefineComplete
    }

    constructor(repository: H_2, onRefineComplete: L, products: List<*>, isUltra: Boolean) {
        this.products = products
        this.onRefineComplete = onRefineComplete
    }

    /**
     * The refiner argument is not read, so every call has the same effect.
     */
    override fun invoke(refiner: f_2): Any? {
        this.onRefineComplete.f()
        return null
    }
}
