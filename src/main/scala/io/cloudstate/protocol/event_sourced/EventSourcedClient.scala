/*
 * Provides a gRPC client for the bidirectional handle call. EventSourcedClient.apply creates a
 * DefaultEventSourcedClient holding one ClientState. Each handle() call combines that state's
 * channel with the shared method descriptor and the call options from settings into a request
 * builder, and handle(in) invokes it with the request stream. close and closed both delegate to
 * the same ClientState.
 */
package io.cloudstate.protocol.event_sourced

import scala.concurrent.ExecutionContext
import akka.grpc.GrpcClientSettings
import akka.Done
import akka.grpc.scaladsl.AkkaGrpcClient
import akka.grpc.scaladsl.StreamResponseRequestBuilder
import akka.actor.ClassicActorSystemProvider

trait EventSourcedClient extends io.cloudstate.protocol.event_sourced.EventSourced with EventSourcedClientPowerApi with AkkaGrpcClient
object EventSourcedClient {
  def apply(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): EventSourcedClient = new DefaultEventSourcedClient(settings)(sys)
}

final class DefaultEventSourcedClient(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider) extends EventSourcedClient {
  import DefaultEventSourcedClient._
  import akka.grpc.internal.{ClientState, InternalChannel, NettyClientUtils}
  import akka.grpc.internal.ScalaBidirectionalStreamingRequestBuilder

  /**
   * Futures created inside the client run on the actor system's default dispatcher.
   */
  private implicit val ex: ExecutionContext = sys.classicSystem.dispatcher

  private val options = NettyClientUtils.callOptions(settings)
  /**
   * Owns the channel; every request builder and close/closed go through this single instance.
   */
  private val clientState = new ClientState(settings, akka.event.Logging(sys.classicSystem, this.getClass))

  private def handleRequestBuilder(channel: InternalChannel) = {
    val fqName = "cloudstate.eventsourced.EventSourced.handle"
    new ScalaBidirectionalStreamingRequestBuilder(handleDescriptor, fqName, channel, options, settings)
  }

  /**
   * Reads internalChannel on each call rather than caching it, so each builder uses the channel
   * the state holds at that moment.
   */
  override def handle(): StreamResponseRequestBuilder[akka.stream.scaladsl.Source[EventSourcedStreamIn,akka.NotUsed],EventSourcedStreamOut] = {
    handleRequestBuilder(clientState.internalChannel)
  }
  /**
   * Shortcut that invokes a fresh default builder with the given request stream.
   */
  def handle(in: akka.stream.scaladsl.Source[EventSourcedStreamIn, akka.NotUsed]): akka.stream.scaladsl.Source[EventSourcedStreamOut, akka.NotUsed] = this.handle().invoke(in)

  override def close(): scala.concurrent.Future[Done] = clientState.close()
  override def closed: scala.concurrent.Future[Done] = clientState.closed
}

private object DefaultEventSourcedClient {
  def apply(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): EventSourcedClient = new DefaultEventSourcedClient(settings)(sys)

  import io.cloudstate.protocol.event_sourced.EventSourced.Serializers._
  import io.grpc.MethodDescriptor
  /**
   * Built once and shared by all clients. The full method name here and fqName must both name
   * cloudstate.eventsourced.EventSourced/handle, and the marshallers reuse the serializers from
   * EventSourced.
   */
  private val handleDescriptor: MethodDescriptor[EventSourcedStreamIn, EventSourcedStreamOut] = {
    import akka.grpc.internal.Marshaller
    import io.grpc.MethodDescriptor.MethodType
    MethodDescriptor.newBuilder[EventSourcedStreamIn, EventSourcedStreamOut]()
      .setType(MethodType.BIDI_STREAMING)
      .setFullMethodName(MethodDescriptor.generateFullMethodName("cloudstate.eventsourced.EventSourced", "handle"))
      .setRequestMarshaller(new Marshaller(EventSourcedStreamInSerializer))
      .setResponseMarshaller(new Marshaller(EventSourcedStreamOutSerializer))
      .setSampledToLocalTracing(true)
      .build()
  }

}
