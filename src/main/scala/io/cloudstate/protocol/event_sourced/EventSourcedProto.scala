/*
 * Holds the protobuf file descriptor for the event-sourced protocol messages and exposes it in
 * both ScalaPB and Java form. The descriptor is kept as base64 text, decoded once into bytes, and
 * then parsed separately by each descriptor builder. Both builders link against the descriptors of
 * the Any and entity protocol files, so those objects initialise first. The companion list lets
 * ScalaPB map the messages in this file back to their generated classes.
 */
package io.cloudstate.protocol.event_sourced

object EventSourcedProto extends _root_.scalapb.GeneratedFileObject {
  /**
   * Files this descriptor imports. Their ScalaPB descriptors are resolved before this one is
   * built, so first use of scalaDescriptor also initialises them.
   */
  lazy val dependencies: Seq[_root_.scalapb.GeneratedFileObject] = Seq(
    com.google.protobuf.any.AnyProto,
    io.cloudstate.protocol.entity.EntityProto
  )
  /**
   * Companions of the six generated message types that belong to this file, for ScalaPB's lookup
   * from descriptor to class.
   */
  lazy val messagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq(
    io.cloudstate.protocol.event_sourced.EventSourcedInit,
    io.cloudstate.protocol.event_sourced.EventSourcedSnapshot,
    io.cloudstate.protocol.event_sourced.EventSourcedEvent,
    io.cloudstate.protocol.event_sourced.EventSourcedReply,
    io.cloudstate.protocol.event_sourced.EventSourcedStreamIn,
    io.cloudstate.protocol.event_sourced.EventSourcedStreamOut
  )
  /**
   * A serialized FileDescriptorProto, stored as base64 chunks that mkString joins before decoding.
   * Being lazy, it is decoded only on first access and then shared by both descriptor builders.
   */
  private lazy val ProtoBytes: Array[Byte] =
      scalapb.Encoding.fromBase64(scala.collection.immutable.Seq(
  """Ch5jbG91ZHN0YXRlL2V2ZW50X3NvdXJjZWQucHJvdG8SF2Nsb3Vkc3RhdGUuZXZlbnRzb3VyY2VkGhlnb29nbGUvcHJvdG9id
  WYvYW55LnByb3RvGhdjbG91ZHN0YXRlL2VudGl0eS5wcm90byLNAQoQRXZlbnRTb3VyY2VkSW5pdBIzCgxzZXJ2aWNlX25hbWUYA
  SABKAlCEOI/DRILc2VydmljZU5hbWVSC3NlcnZpY2VOYW1lEioKCWVudGl0eV9pZBgCIAEoCUIN4j8KEghlbnRpdHlJZFIIZW50a
  XR5SWQSWAoIc25hcHNob3QYAyABKAsyLS5jbG91ZHN0YXRlLmV2ZW50c291cmNlZC5FdmVudFNvdXJjZWRTbmFwc2hvdEIN4j8KE
  ghzbmFwc2hvdFIIc25hcHNob3QimwEKFEV2ZW50U291cmNlZFNuYXBzaG90EkIKEXNuYXBzaG90X3NlcXVlbmNlGAEgASgDQhXiP
  xISEHNuYXBzaG90U2VxdWVuY2VSEHNuYXBzaG90U2VxdWVuY2USPwoIc25hcHNob3QYAiABKAsyFC5nb29nbGUucHJvdG9idWYuQ
  W55Qg3iPwoSCHNuYXBzaG90UghzbmFwc2hvdCJ8ChFFdmVudFNvdXJjZWRFdmVudBIpCghzZXF1ZW5jZRgBIAEoA0IN4j8KEghzZ
  XF1ZW5jZVIIc2VxdWVuY2USPAoHcGF5bG9hZBgCIAEoCzIULmdvb2dsZS5wcm90b2J1Zi5BbnlCDOI/CRIHcGF5bG9hZFIHcGF5b
  G9hZCLdAgoRRXZlbnRTb3VyY2VkUmVwbHkSLQoKY29tbWFuZF9pZBgBIAEoA0IO4j8LEgljb21tYW5kSWRSCWNvbW1hbmRJZBJQC
  g1jbGllbnRfYWN0aW9uGAIgASgLMhguY2xvdWRzdGF0ZS5DbGllbnRBY3Rpb25CEeI/DhIMY2xpZW50QWN0aW9uUgxjbGllbnRBY
  3Rpb24SSwoMc2lkZV9lZmZlY3RzGAMgAygLMhYuY2xvdWRzdGF0ZS5TaWRlRWZmZWN0QhDiPw0SC3NpZGVFZmZlY3RzUgtzaWRlR
  WZmZWN0cxI5CgZldmVudHMYBCADKAsyFC5nb29nbGUucHJvdG9idWYuQW55QgviPwgSBmV2ZW50c1IGZXZlbnRzEj8KCHNuYXBza
  G90GAUgASgLMhQuZ29vZ2xlLnByb3RvYnVmLkFueUIN4j8KEghzbmFwc2hvdFIIc25hcHNob3Qi/AEKFEV2ZW50U291cmNlZFN0c
  mVhbUluEkoKBGluaXQYASABKAsyKS5jbG91ZHN0YXRlLmV2ZW50c291cmNlZC5FdmVudFNvdXJjZWRJbml0QgniPwYSBGluaXRIA
  FIEaW5pdBJOCgVldmVudBgCIAEoCzIqLmNsb3Vkc3RhdGUuZXZlbnRzb3VyY2VkLkV2ZW50U291cmNlZEV2ZW50QgriPwcSBWV2Z
  W50SABSBWV2ZW50Ej0KB2NvbW1hbmQYAyABKAsyEy5jbG91ZHN0YXRlLkNvbW1hbmRCDOI/CRIHY29tbWFuZEgAUgdjb21tYW5kQ
  gkKB21lc3NhZ2UisQEKFUV2ZW50U291cmNlZFN0cmVhbU91dBJOCgVyZXBseRgBIAEoCzIqLmNsb3Vkc3RhdGUuZXZlbnRzb3VyY
  2VkLkV2ZW50U291cmNlZFJlcGx5QgriPwcSBXJlcGx5SABSBXJlcGx5Ej0KB2ZhaWx1cmUYAiABKAsyEy5jbG91ZHN0YXRlLkZha
  Wx1cmVCDOI/CRIHZmFpbHVyZUgAUgdmYWlsdXJlQgkKB21lc3NhZ2UyfQoMRXZlbnRTb3VyY2VkEm0KBmhhbmRsZRItLmNsb3Vkc
  3RhdGUuZXZlbnRzb3VyY2VkLkV2ZW50U291cmNlZFN0cmVhbUluGi4uY2xvdWRzdGF0ZS5ldmVudHNvdXJjZWQuRXZlbnRTb3VyY
  2VkU3RyZWFtT3V0IgAoATABQlUKFmlvLmNsb3Vkc3RhdGUucHJvdG9jb2xaO2dpdGh1Yi5jb20vY2xvdWRzdGF0ZWlvL2dvLXN1c
  HBvcnQvY2xvdWRzdGF0ZS9lbnRpdHk7ZW50aXR5YgZwcm90bzM="""
      ).mkString)
  /**
   * Parses the bytes into ScalaPB's own descriptor model and links it to each dependency's ScalaPB
   * descriptor, in the order given by dependencies.
   */
  lazy val scalaDescriptor: _root_.scalapb.descriptors.FileDescriptor = {
    val scalaProto = com.google.protobuf.descriptor.FileDescriptorProto.parseFrom(ProtoBytes)
    _root_.scalapb.descriptors.FileDescriptor.buildFrom(scalaProto, dependencies.map(_.scalaDescriptor))
  }
  /**
   * Builds the Java counterpart from the same bytes. Its dependency array is written out here
   * rather than derived from dependencies, so both lists must change together when an import is
   * added.
   */
  lazy val javaDescriptor: com.google.protobuf.Descriptors.FileDescriptor = {
    val javaProto = com.google.protobuf.DescriptorProtos.FileDescriptorProto.parseFrom(ProtoBytes)
    com.google.protobuf.Descriptors.FileDescriptor.buildFrom(javaProto, Array(
      com.google.protobuf.any.AnyProto.javaDescriptor,
      io.cloudstate.protocol.entity.EntityProto.javaDescriptor
    ))
  }
  /**
   * Alias for javaDescriptor; reading it forces that lazy value.
   */
  def descriptor: com.google.protobuf.Descriptors.FileDescriptor = javaDescriptor
}
