/*
 * Declares the entity discovery service's two asynchronous unary calls: one sends proxy info and
 * gets back an entity spec, the other reports a user function error and gets an empty reply. The
 * companion object gives the service name and its protobuf file descriptor. It also holds one
 * ScalaPB serializer per message type, which the client's method descriptors wrap to marshal
 * requests and responses.
 */
package io.cloudstate.protocol.entity

/**
 * gRPC service to enable the frontend (Akka Proxy) to dynamically discover what entities the user container is serving.
 */
trait EntityDiscovery {
  def discover(in: io.cloudstate.protocol.entity.ProxyInfo): scala.concurrent.Future[io.cloudstate.protocol.entity.EntitySpec]
  def reportError(in: io.cloudstate.protocol.entity.UserFunctionError): scala.concurrent.Future[com.google.protobuf.empty.Empty]
}
object EntityDiscovery extends akka.grpc.ServiceDescription {
  /**
   * Must match the service name the client passes to generateFullMethodName, or calls would target
   * a different gRPC service.
   */
  val name = "cloudstate.EntityDiscovery"
  val descriptor: com.google.protobuf.Descriptors.FileDescriptor = io.cloudstate.protocol.entity.EntityProto.javaDescriptor

  object Serializers {
    val ProxyInfoSerializer: akka.grpc.scaladsl.ScalapbProtobufSerializer[io.cloudstate.protocol.entity.ProxyInfo] = new akka.grpc.scaladsl.ScalapbProtobufSerializer(io.cloudstate.protocol.entity.ProxyInfo.messageCompanion)
    val UserFunctionErrorSerializer: akka.grpc.scaladsl.ScalapbProtobufSerializer[io.cloudstate.protocol.entity.UserFunctionError] = new akka.grpc.scaladsl.ScalapbProtobufSerializer(io.cloudstate.protocol.entity.UserFunctionError.messageCompanion)
    val EntitySpecSerializer: akka.grpc.scaladsl.ScalapbProtobufSerializer[io.cloudstate.protocol.entity.EntitySpec] = new akka.grpc.scaladsl.ScalapbProtobufSerializer(io.cloudstate.protocol.entity.EntitySpec.messageCompanion)
    val EmptySerializer: akka.grpc.scaladsl.ScalapbProtobufSerializer[com.google.protobuf.empty.Empty] = new akka.grpc.scaladsl.ScalapbProtobufSerializer(com.google.protobuf.empty.Empty.messageCompanion)
  }


}
