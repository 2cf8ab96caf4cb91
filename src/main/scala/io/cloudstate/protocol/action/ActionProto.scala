/*
 * Embeds the encoded descriptor of the action protocol file and lists the companions of the two
 * messages it defines. From the same bytes it lazily builds ScalaPB and Java descriptor objects,
 * each linked to the Any and entity file descriptors. The service description in ActionProtocol
 * points at javaDescriptor. Reading that descriptor first therefore forces the decoding and both
 * dependency descriptors to load.
 */
package io.cloudstate.protocol.action

object ActionProto extends _root_.scalapb.GeneratedFileObject {
  /**
   * Both entries must also appear in the array passed to the Java build below, or the two
   * descriptors would resolve types differently.
   */
  lazy val dependencies: Seq[_root_.scalapb.GeneratedFileObject] = Seq(
    com.google.protobuf.any.AnyProto,
    io.cloudstate.protocol.entity.EntityProto
  )
  /**
   * Companions of ActionCommand and ActionResponse, the request and response types that every
   * ActionProtocol method uses.
   */
  lazy val messagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq(
    io.cloudstate.protocol.action.ActionCommand,
    io.cloudstate.protocol.action.ActionResponse
  )
  /**
   * Decoded lazily and only once, and then shared by both descriptor parses.
   */
  private lazy val ProtoBytes: Array[Byte] = _root_.scalapb.Encoding.fromBase64(Seq(
  """ChdjbG91ZHN0YXRlL2FjdGlvbi5wcm90bxIRY2xvdWRzdGF0ZS5hY3Rpb24aGWdvb2dsZS9wcm90b2J1Zi9hbnkucHJvdG8aF
  2Nsb3Vkc3RhdGUvZW50aXR5LnByb3RvIuIBCg1BY3Rpb25Db21tYW5kEjMKDHNlcnZpY2VfbmFtZRgCIAEoCUIQ4j8NEgtzZXJ2a
  WNlTmFtZVILc2VydmljZU5hbWUSHQoEbmFtZRgDIAEoCUIJ4j8GEgRuYW1lUgRuYW1lEjwKB3BheWxvYWQYBCABKAsyFC5nb29nb
  GUucHJvdG9idWYuQW55QgziPwkSB3BheWxvYWRSB3BheWxvYWQSPwoIbWV0YWRhdGEYBSABKAsyFC5jbG91ZHN0YXRlLk1ldGFkY
  XRhQg3iPwoSCG1ldGFkYXRhUghtZXRhZGF0YSKeAgoOQWN0aW9uUmVzcG9uc2USPQoHZmFpbHVyZRgBIAEoCzITLmNsb3Vkc3Rhd
  GUuRmFpbHVyZUIM4j8JEgdmYWlsdXJlSABSB2ZhaWx1cmUSNQoFcmVwbHkYAiABKAsyES5jbG91ZHN0YXRlLlJlcGx5QgriPwcSB
  XJlcGx5SABSBXJlcGx5Ej0KB2ZvcndhcmQYAyABKAsyEy5jbG91ZHN0YXRlLkZvcndhcmRCDOI/CRIHZm9yd2FyZEgAUgdmb3J3Y
  XJkEksKDHNpZGVfZWZmZWN0cxgEIAMoCzIWLmNsb3Vkc3RhdGUuU2lkZUVmZmVjdEIQ4j8NEgtzaWRlRWZmZWN0c1ILc2lkZUVmZ
  mVjdHNCCgoIcmVzcG9uc2Uy/gIKDkFjdGlvblByb3RvY29sElQKC2hhbmRsZVVuYXJ5EiAuY2xvdWRzdGF0ZS5hY3Rpb24uQWN0a
  W9uQ29tbWFuZBohLmNsb3Vkc3RhdGUuYWN0aW9uLkFjdGlvblJlc3BvbnNlIgASWwoQaGFuZGxlU3RyZWFtZWRJbhIgLmNsb3Vkc
  3RhdGUuYWN0aW9uLkFjdGlvbkNvbW1hbmQaIS5jbG91ZHN0YXRlLmFjdGlvbi5BY3Rpb25SZXNwb25zZSIAKAESXAoRaGFuZGxlU
  3RyZWFtZWRPdXQSIC5jbG91ZHN0YXRlLmFjdGlvbi5BY3Rpb25Db21tYW5kGiEuY2xvdWRzdGF0ZS5hY3Rpb24uQWN0aW9uUmVzc
  G9uc2UiADABElsKDmhhbmRsZVN0cmVhbWVkEiAuY2xvdWRzdGF0ZS5hY3Rpb24uQWN0aW9uQ29tbWFuZBohLmNsb3Vkc3RhdGUuY
  WN0aW9uLkFjdGlvblJlc3BvbnNlIgAoATABQlUKFmlvLmNsb3Vkc3RhdGUucHJvdG9jb2xaO2dpdGh1Yi5jb20vY2xvdWRzdGF0Z
  WlvL2dvLXN1cHBvcnQvY2xvdWRzdGF0ZS9lbnRpdHk7ZW50aXR5YgZwcm90bzM="""
  ).mkString)
  lazy val scalaDescriptor: _root_.scalapb.descriptors.FileDescriptor = {
    val scalaProto = com.google.protobuf.descriptor.FileDescriptorProto.parseFrom(ProtoBytes)
    // Mapping over dependencies forces each dependency's scalaDescriptor, because references to
    // Any and entity types resolve against them.
    _root_.scalapb.descriptors.FileDescriptor.buildFrom(scalaProto, dependencies.map(_.scalaDescriptor))
  }
  lazy val javaDescriptor: com.google.protobuf.Descriptors.FileDescriptor = {
    val javaProto = com.google.protobuf.DescriptorProtos.FileDescriptorProto.parseFrom(ProtoBytes)
    // The dependencies are listed again here for the Java build and must stay the same set as
    // dependencies above.
    com.google.protobuf.Descriptors.FileDescriptor.buildFrom(javaProto, Array(
      com.google.protobuf.any.AnyProto.javaDescriptor,
      io.cloudstate.protocol.entity.EntityProto.javaDescriptor
    ))
  }
  /**
   * Returns the Java descriptor, so callers of descriptor trigger the same lazy build.
   */
  def descriptor: com.google.protobuf.Descriptors.FileDescriptor = javaDescriptor
}
