// Stands in for AndroidX Fragment internals that the merged class names: the holder role's type and the
// hosted fragment it prints.
package app.fragments

interface FragmentHolder

interface HostedFragment
