// Stand-in for Firebase's component container, handed to each component factory.
package container

interface DependencyContainer
