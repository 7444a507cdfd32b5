// Stands in for ML Kit's face mesh detector options (com.google.mlkit.vision.facemesh, which no
// registry serves), under the recovering tool's name: FilterView builds its two detector clients
// from them.
package q9

/** [useCase] 0 finds the faces' bounding boxes only, 1 also their mesh points. */
class c_2(val useCase: Int)
