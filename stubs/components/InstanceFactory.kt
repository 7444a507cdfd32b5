// Stand-in for Firebase's component factory: builds one registered instance from its container.
package components

import container.DependencyContainer

interface InstanceFactory {
    fun create(container: DependencyContainer): Any
}
