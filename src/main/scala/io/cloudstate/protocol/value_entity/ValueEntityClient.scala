/*
 * Provides the Akka gRPC client for the value entity service. The companion apply builds a
 * DefaultValueEntityClient, which owns one ClientState holding the channel. Each handle() call
 * creates a new bidirectional request builder over that channel, using a single shared method
 * descriptor; handle(in) simply invokes such a builder with the input stream. close and closed
 * both delegate to the same ClientState.
 */
package io.cloudstate.protocol.value_entity

import akka.grpc.internal.{ ClientState, InternalChannel, NettyClientUtils }
import akka.grpc.scaladsl.AkkaGrpcClient
import akka.grpc.GrpcClientSettings
import io.grpc.CallOptions

import scala.concurrent.ExecutionContext
import scala.concurrent.Future

trait ValueEntityClient extends ValueEntity with ValueEntityClientPowerApi with AkkaGrpcClient

object ValueEntityClient {
  def apply(settings: GrpcClientSettings)(implicit sys: akka.actor.ClassicActorSystemProvider): ValueEntityClient =
    new DefaultValueEntityClient(settings)(sys)
}

final class DefaultValueEntityClient(settings: GrpcClientSettings)(implicit sys: akka.actor.ClassicActorSystemProvider)
    extends ValueEntityClient {
  import DefaultValueEntityClient._
  /**
   * The classic system's dispatcher serves as the implicit execution context for this client's
   * Future work.
   */
  private implicit val ex: ExecutionContext = sys.classicSystem.dispatcher
  /**
   * Computed once from the settings and passed to every request builder.
   */
  private val options: CallOptions = NettyClientUtils.callOptions(settings)
  /**
   * Owns the channel and its shutdown. internalChannel is read anew on each handle() call rather
   * than cached in this class.
   */
  private val clientState: ClientState =
    new ClientState(settings, akka.event.Logging(sys.classicSystem, this.getClass))

  private def handleRequestBuilder(channel: InternalChannel) = {
    val fqName = "cloudstate.valueentity.ValueEntity.handle"
    new akka.grpc.internal.ScalaBidirectionalStreamingRequestBuilder(handleDescriptor, fqName, channel, options, settings)
  }

  /**
   * Each call returns a fresh builder, so per-call customisation made before invoke does not leak
   * into other calls.
   */
  override def handle(): akka.grpc.scaladsl.StreamResponseRequestBuilder[akka.stream.scaladsl.Source[
    io.cloudstate.protocol.value_entity.ValueEntityStreamIn,
    akka.NotUsed], io.cloudstate.protocol.value_entity.ValueEntityStreamOut] =
    handleRequestBuilder(clientState.internalChannel)

  /**
   * Uses default builder settings. The returned Source starts the call only when it is
   * materialised.
   */
  def handle(in: akka.stream.scaladsl.Source[io.cloudstate.protocol.value_entity.ValueEntityStreamIn, akka.NotUsed])
      : akka.stream.scaladsl.Source[io.cloudstate.protocol.value_entity.ValueEntityStreamOut, akka.NotUsed] =
    handle().invoke(in)

  /**
   * closed completes when the shutdown started here, or elsewhere through ClientState, finishes.
   */
  override def close(): Future[akka.Done] =
    clientState.close()

  override def closed: Future[akka.Done] =
    clientState.closed
}

private object DefaultValueEntityClient {
  def apply(settings: GrpcClientSettings)(implicit sys: akka.actor.ClassicActorSystemProvider): ValueEntityClient =
    new DefaultValueEntityClient(settings)(sys)

  /**
   * Shared by all client instances. It marks handle as bidirectional streaming, names it
   * service-plus-method, pairs it with the ValueEntity serializers and enables local tracing
   * sampling.
   */
  private val handleDescriptor: io.grpc.MethodDescriptor[io.cloudstate.protocol.value_entity.ValueEntityStreamIn, io.cloudstate.protocol.value_entity.ValueEntityStreamOut] =
    io.grpc.MethodDescriptor.newBuilder()
    .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("cloudstate.valueentity.ValueEntity", "handle"))
    .setRequestMarshaller(new akka.grpc.internal.Marshaller(io.cloudstate.protocol.value_entity.ValueEntity.Serializers.ValueEntityStreamInSerializer))
    .setResponseMarshaller(new akka.grpc.internal.Marshaller(io.cloudstate.protocol.value_entity.ValueEntity.Serializers.ValueEntityStreamOutSerializer))
    .setSampledToLocalTracing(true)
    .build()

}

/**
 * The default body ??? throws NotImplementedError; DefaultValueEntityClient overrides handle() to
 * supply a builder.
 */
trait ValueEntityClientPowerApi {
  def handle(): akka.grpc.scaladsl.StreamResponseRequestBuilder[akka.stream.scaladsl.Source[
    io.cloudstate.protocol.value_entity.ValueEntityStreamIn,
    akka.NotUsed], io.cloudstate.protocol.value_entity.ValueEntityStreamOut] = ???

}
