/*
 * Holds the encoded descriptor of one protobuf file and lazily builds ScalaPB and Java descriptor
 * objects from it, each linked to the descriptor file it depends on. It also defines a typed
 * extension that reads an Eventing message from a method's options. Both descriptor builds parse
 * the same ProtoBytes, which are decoded only on first use. Reading either descriptor forces the
 * dependency descriptors to be built first.
 */
package io.cloudstate.eventing

object EventingProto extends _root_.scalapb.GeneratedFileObject {
  /**
   * This list feeds the Scala descriptor build, so each dependency's scalaDescriptor is built
   * before this file's one.
   */
  lazy val dependencies: Seq[_root_.scalapb.GeneratedFileObject] = Seq(
    com.google.protobuf.descriptor.DescriptorProtoCompanion
  )
  lazy val messagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq(
    io.cloudstate.eventing.Eventing,
    io.cloudstate.eventing.EventSource,
    io.cloudstate.eventing.EventDestination
  )
  /**
   * The lazy val runs the decoding once, and both descriptor parses below share the result.
   */
  private lazy val ProtoBytes: Array[Byte] = _root_.scalapb.Encoding.fromBase64(Seq(
  """ChljbG91ZHN0YXRlL2V2ZW50aW5nLnByb3RvEgpjbG91ZHN0YXRlGiBnb29nbGUvcHJvdG9idWYvZGVzY3JpcHRvci5wcm90b
  yJ2CghFdmVudGluZxIwCgJpbhgBIAEoCzIXLmNsb3Vkc3RhdGUuRXZlbnRTb3VyY2VCB+I/BBICaW5SAmluEjgKA291dBgCIAEoC
  zIcLmNsb3Vkc3RhdGUuRXZlbnREZXN0aW5hdGlvbkII4j8FEgNvdXRSA291dCKkAQoLRXZlbnRTb3VyY2USOQoOY29uc3VtZXJfZ
  3JvdXAYASABKAlCEuI/DxINY29uc3VtZXJHcm91cFINY29uc3VtZXJHcm91cBIiCgV0b3BpYxgCIAEoCUIK4j8HEgV0b3BpY0gAU
  gV0b3BpYxIsCglldmVudF9sb2cYAyABKAlCDeI/ChIIZXZlbnRMb2dIAFIIZXZlbnRMb2dCCAoGc291cmNlIkUKEEV2ZW50RGVzd
  GluYXRpb24SIgoFdG9waWMYASABKAlCCuI/BxIFdG9waWNIAFIFdG9waWNCDQoLZGVzdGluYXRpb246UQoIZXZlbnRpbmcSHi5nb
  29nbGUucHJvdG9idWYuTWV0aG9kT3B0aW9ucxi5CCABKAsyFC5jbG91ZHN0YXRlLkV2ZW50aW5nUghldmVudGluZ0JYCg1pby5jb
  G91ZHN0YXRlQgtFdmVudHNQcm90b1ABWjhnaXRodWIuY29tL2Nsb3Vkc3RhdGVpby9nby1zdXBwb3J0L2Nsb3Vkc3RhdGU7Y2xvd
  WRzdGF0ZWIGcHJvdG8z"""
  ).mkString)
  lazy val scalaDescriptor: _root_.scalapb.descriptors.FileDescriptor = {
    val scalaProto = com.google.protobuf.descriptor.FileDescriptorProto.parseFrom(ProtoBytes)
    // buildFrom resolves referenced types, such as MethodOptions, against the dependency
    // descriptors passed here.
    _root_.scalapb.descriptors.FileDescriptor.buildFrom(scalaProto, dependencies.map(_.scalaDescriptor))
  }
  lazy val javaDescriptor: com.google.protobuf.Descriptors.FileDescriptor = {
    val javaProto = com.google.protobuf.DescriptorProtos.FileDescriptorProto.parseFrom(ProtoBytes)
    // The Java build takes its dependencies as a separate array, so this array and dependencies
    // must list the same files when imports change.
    com.google.protobuf.Descriptors.FileDescriptor.buildFrom(javaProto, Array(
      com.google.protobuf.descriptor.DescriptorProtoCompanion.javaDescriptor
    ))
  }
  def descriptor: com.google.protobuf.Descriptors.FileDescriptor = javaDescriptor
  /**
   * Typed extension on MethodOptions at field number 1081: reading it parses that length-delimited
   * unknown field as an Eventing message and yields None when the field is absent, and writing
   * stores the message through toByteString.
   */
  val eventing = _root_.scalapb.GeneratedExtension.forOptionalUnknownMessageField[com.google.protobuf.descriptor.MethodOptions, io.cloudstate.eventing.Eventing](1081, _root_.scalapb.UnknownFieldSet.Field.lengthDelimitedLens)({__valueIn => _root_.scalapb.GeneratedExtension.readMessageFromByteString(io.cloudstate.eventing.Eventing)(__valueIn)}, _.toByteString)
}
