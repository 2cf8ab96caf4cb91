/*
 * Declares the value entity gRPC service as a single bidirectional streaming method. The companion
 * supplies the service name, the Java descriptor and the ScalaPB serializers that client code uses
 * to marshal the stream messages.
 */
package io.cloudstate.protocol.value_entity

import akka.grpc.ServiceDescription
import akka.grpc.scaladsl.ScalapbProtobufSerializer

trait ValueEntity {
  /**
    * Exchanges a bidirectional stream of protocol messages with a value entity.
    */
  def handle(in: akka.stream.scaladsl.Source[io.cloudstate.protocol.value_entity.ValueEntityStreamIn, akka.NotUsed]): akka.stream.scaladsl.Source[io.cloudstate.protocol.value_entity.ValueEntityStreamOut, akka.NotUsed]
}

object ValueEntity extends ServiceDescription {
  /**
   * The client builds the handle method name from this same service name string.
   */
  val name = "cloudstate.valueentity.ValueEntity"
  val descriptor = io.cloudstate.protocol.value_entity.ValueEntityProto.javaDescriptor

  /**
   * One serializer per message type, used when building the method descriptor's request and
   * response marshallers.
   */
  object Serializers {
    val ValueEntityStreamInSerializer = new ScalapbProtobufSerializer[io.cloudstate.protocol.value_entity.ValueEntityStreamIn](io.cloudstate.protocol.value_entity.ValueEntityStreamIn.messageCompanion)
    val ValueEntityStreamOutSerializer = new ScalapbProtobufSerializer[io.cloudstate.protocol.value_entity.ValueEntityStreamOut](io.cloudstate.protocol.value_entity.ValueEntityStreamOut.messageCompanion)
  }
}
