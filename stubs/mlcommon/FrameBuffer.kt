// Stand in for ML Kit common's merged components under the recovering tool's names (internal, not served
// under these names): a component's key and the component that kind 0 of SettingsCardFactory builds
// (FrameBuffer: in Components.kt, with EditorHelper's).
package mlcommon

class ComponentKey
