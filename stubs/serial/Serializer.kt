// Stands in for kotlinx.serialization's KSerializer (not in the build), as the serializer cache merged into
// app.mixed.ComponentHolder hands it out; named only.
package serial

interface Serializer
