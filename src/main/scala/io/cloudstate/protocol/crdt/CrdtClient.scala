/*
 * Builds an Akka gRPC client for the Crdt service. CrdtClient.apply creates a DefaultCrdtClient,
 * which keeps one ClientState for its channel and its lifecycle. Every handle call builds a
 * bidirectional streaming request from a method descriptor created once, which marshals messages
 * with the Crdt serializers, and runs it on the current internal channel. handle(in) is the
 * one-step form of handle().invoke(in), and close and closed delegate to the shared ClientState.
 */
package io.cloudstate.protocol.crdt

import akka.grpc.scaladsl.AkkaGrpcClient

trait CrdtClient extends Crdt
  with CrdtClientPowerApi
  with AkkaGrpcClient

import akka.grpc.GrpcClientSettings
import akka.actor.ClassicActorSystemProvider

object CrdtClient {
  def apply(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): CrdtClient = new DefaultCrdtClient(settings)
}

import akka.event.Logging
import akka.grpc.internal._
import io.grpc.MethodDescriptor

private object DefaultCrdtClient {
  def apply(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): CrdtClient = new DefaultCrdtClient(settings)
  /**
   * Created once for all clients. It marks the call as bidirectional streaming under the full name
   * cloudstate.crdt.Crdt/handle and samples it to local tracing.
   */
  private val handleDescriptor: MethodDescriptor[io.cloudstate.protocol.crdt.CrdtStreamIn, io.cloudstate.protocol.crdt.CrdtStreamOut] =
    MethodDescriptor.newBuilder()
      .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
      .setFullMethodName(MethodDescriptor.generateFullMethodName("cloudstate.crdt.Crdt", "handle"))
      .setRequestMarshaller(new akka.grpc.internal.Marshaller(io.cloudstate.protocol.crdt.Crdt.Serializers.CrdtStreamInSerializer))
      .setResponseMarshaller(new akka.grpc.internal.Marshaller(io.cloudstate.protocol.crdt.Crdt.Serializers.CrdtStreamOutSerializer))
      .setSampledToLocalTracing(true)
      .build()
}

final class DefaultCrdtClient(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider) extends CrdtClient {
  import DefaultCrdtClient._
  import sys.classicSystem

  /**
   * The classic actor system's dispatcher, passed explicitly to each request builder.
   */
  private implicit val ex: scala.concurrent.ExecutionContext = sys.classicSystem.dispatcher
  private val options = NettyClientUtils.callOptions(settings)
  /**
   * Holds the channel used by every call, and backs close and closed.
   */
  private val clientState = new ClientState(settings, Logging(classicSystem, getClass))

  /**
   * Builds a fresh request builder per call, tagged with the method name
   * cloudstate.crdt.Crdt.handle and using the call options derived from settings.
   */
  private def handleRequestBuilder(channel: akka.grpc.internal.InternalChannel) =
      new ScalaBidirectionalStreamingRequestBuilder(
        handleDescriptor,
        "cloudstate.crdt.Crdt.handle",
        channel,
        options,
          settings
      )(ex)

  override def handle(): akka.grpc.scaladsl.StreamResponseRequestBuilder[akka.stream.scaladsl.Source[io.cloudstate.protocol.crdt.CrdtStreamIn,akka.NotUsed],io.cloudstate.protocol.crdt.CrdtStreamOut] = {
    // Reads the channel from clientState at each call instead of caching it in the client.
    handleRequestBuilder(clientState.internalChannel)
  }

  /**
   * Opens a new stream call each time, emitting CrdtStreamOut messages as the server answers the
   * supplied input source.
   */
  def handle(in: akka.stream.scaladsl.Source[io.cloudstate.protocol.crdt.CrdtStreamIn,akka.NotUsed]): akka.stream.scaladsl.Source[io.cloudstate.protocol.crdt.CrdtStreamOut,akka.NotUsed] = {
    handle().invoke(in)
  }

  override def close(): scala.concurrent.Future[akka.Done] = clientState.close()

  override def closed: scala.concurrent.Future[akka.Done] = clientState.closed()
}

trait CrdtClientPowerApi {
  /*
   * Handle can be invoked in two different ways:
   *  - handle() which gives you a [[akka.grpc.scaladsl.StreamResponseRequestBuilder]]
   *  - handle(in) which directly takes the input arguments to make a call with
   */
  def handle(): akka.grpc.scaladsl.StreamResponseRequestBuilder[akka.stream.scaladsl.Source[io.cloudstate.protocol.crdt.CrdtStreamIn,akka.NotUsed],io.cloudstate.protocol.crdt.CrdtStreamOut] = ???
}
