// Stands in for the map-entry field descriptors of firebase-encoders-proto's ProtobufDataEncoderContext
// (private there): a map entry's key is field 1, its value field 2.
package app.util;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class A_2 {
    public static final FieldDescriptor g =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor h_3 =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    private A_2() {
    }
}
