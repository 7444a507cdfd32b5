// Stands in for the open-measurement SDK's device volume state: the last volume reported and the
// session registry whose tracked sessions are told of it.
package volume;

public final class VolumeState {
    public float volume;
    public Object registry;
}
