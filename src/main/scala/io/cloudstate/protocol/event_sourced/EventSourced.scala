/*
 * Declares the service contract, one handle method mapping an inbound message stream to an
 * outbound one, with the gRPC name and serializers shared by client and handler.
 */
package io.cloudstate.protocol.event_sourced

trait EventSourced {
  def handle(in: akka.stream.scaladsl.Source[EventSourcedStreamIn, akka.NotUsed]): akka.stream.scaladsl.Source[EventSourcedStreamOut, akka.NotUsed]
}
object EventSourced extends akka.grpc.ServiceDescription { self =>
  /**
   * Default URL path prefix for EventSourcedHandler routes.
   */
  val name = "cloudstate.eventsourced.EventSourced"
  val descriptor = io.cloudstate.protocol.event_sourced.EventSourcedProto.javaDescriptor
  object Serializers {
    val EventSourcedStreamInSerializer = new akka.grpc.scaladsl.ScalapbProtobufSerializer[EventSourcedStreamIn](EventSourcedStreamIn.messageCompanion)
    val EventSourcedStreamOutSerializer = new akka.grpc.scaladsl.ScalapbProtobufSerializer[EventSourcedStreamOut](EventSourcedStreamOut.messageCompanion)
  }
}
