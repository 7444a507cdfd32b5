// Stands in for firebase-encoders-proto's private @Protobuf implementation (AtProtobuf's
// ProtobufImpl) as the ChainedTagEncoders create it: the innermost field tag.
package app.util;

public final class u_2 {
    public final int tag;

    public u_2(int tag) {
        this.tag = tag;
    }
}
