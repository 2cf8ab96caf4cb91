/*
 * Provides the Akka gRPC client for the entity discovery service. The factory builds a default
 * client whose ClientState owns the channel. Each call reads that channel and wraps it in a unary
 * request builder together with the method descriptor, call options and settings. Invoking the
 * builder sends one message and returns a Future of the reply. The one-argument methods delegate
 * to these builder variants, and close shuts down the shared state for both calls.
 */
package io.cloudstate.protocol.entity

/**
 * gRPC service to enable the frontend (Akka Proxy) to dynamically discover what entities the user container is serving.
 */
trait EntityDiscoveryClient extends EntityDiscovery with EntityDiscoveryClientPowerApi with akka.grpc.scaladsl.AkkaGrpcClient
object EntityDiscoveryClient {
  def apply(settings: akka.grpc.GrpcClientSettings)(implicit sys: akka.actor.ClassicActorSystemProvider): io.cloudstate.protocol.entity.EntityDiscoveryClient = new io.cloudstate.protocol.entity.DefaultEntityDiscoveryClient(settings)
}
final class DefaultEntityDiscoveryClient(settings: akka.grpc.GrpcClientSettings)(implicit sys: akka.actor.ClassicActorSystemProvider) extends io.cloudstate.protocol.entity.EntityDiscoveryClient {
  private implicit val ex: scala.concurrent.ExecutionContext = sys.classicSystem.dispatcher
  /**
   * Computed once from settings and reused by every request builder this client creates.
   */
  private val options = akka.grpc.internal.NettyClientUtils.callOptions(settings)
  /**
   * Shared by both calls; it supplies their channel and is what close and closed act on.
   */
  private val clientState = {
    val log = akka.event.Logging(sys.classicSystem, this.getClass)
    new akka.grpc.internal.ClientState(settings, log)
  }
  /**
   * A new builder is created per call, reading the channel from clientState each time rather than
   * keeping it in a field.
   */
  private def discoverRequestBuilder(channel: akka.grpc.internal.InternalChannel): akka.grpc.internal.ScalaUnaryRequestBuilder[io.cloudstate.protocol.entity.ProxyInfo, io.cloudstate.protocol.entity.EntitySpec] = {
    new akka.grpc.internal.ScalaUnaryRequestBuilder(io.cloudstate.protocol.entity.DefaultEntityDiscoveryClient.discoverDescriptor, channel, options, settings)
  }
  private def reportErrorRequestBuilder(channel: akka.grpc.internal.InternalChannel): akka.grpc.internal.ScalaUnaryRequestBuilder[io.cloudstate.protocol.entity.UserFunctionError, com.google.protobuf.empty.Empty] = {
    new akka.grpc.internal.ScalaUnaryRequestBuilder(io.cloudstate.protocol.entity.DefaultEntityDiscoveryClient.reportErrorDescriptor, channel, options, settings)
  }
  /**
   * Builder form lets a caller adjust the request, for example add headers, before invoking; the
   * one-argument discover uses it unchanged.
   */
  override def discover(): akka.grpc.scaladsl.SingleResponseRequestBuilder[io.cloudstate.protocol.entity.ProxyInfo, io.cloudstate.protocol.entity.EntitySpec] =
    discoverRequestBuilder(clientState.internalChannel)
  /**
   * Completes with the EntitySpec reply, or fails if the gRPC call fails.
   */
  def discover(in: io.cloudstate.protocol.entity.ProxyInfo): scala.concurrent.Future[io.cloudstate.protocol.entity.EntitySpec] = discover().invoke(in)
  override def reportError(): akka.grpc.scaladsl.SingleResponseRequestBuilder[io.cloudstate.protocol.entity.UserFunctionError, com.google.protobuf.empty.Empty] =
    reportErrorRequestBuilder(clientState.internalChannel)
  def reportError(in: io.cloudstate.protocol.entity.UserFunctionError): scala.concurrent.Future[com.google.protobuf.empty.Empty] = reportError().invoke(in)

  /**
   * Both members forward to the shared client state, so closing ends the channel used by discover
   * and reportError alike.
   */
  override def close(): scala.concurrent.Future[akka.Done] = clientState.close()
  override def closed: scala.concurrent.Future[akka.Done] = clientState.closed
}
/**
 * Holds the method descriptors, built once and shared by every client instance.
 */
private object DefaultEntityDiscoveryClient {
  import io.cloudstate.protocol.entity.EntityDiscovery.Serializers._
  def apply(settings: akka.grpc.GrpcClientSettings)(implicit sys: akka.actor.ClassicActorSystemProvider): io.cloudstate.protocol.entity.EntityDiscoveryClient = new DefaultEntityDiscoveryClient(settings)
  /**
   * Full name is cloudstate.EntityDiscovery/discover; the marshallers use the companion's
   * serializers to encode ProxyInfo and decode EntitySpec.
   */
  private val discoverDescriptor: io.grpc.MethodDescriptor[io.cloudstate.protocol.entity.ProxyInfo, io.cloudstate.protocol.entity.EntitySpec] =
    io.grpc.MethodDescriptor.newBuilder()
      .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
      .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("cloudstate.EntityDiscovery", "discover"))
      .setRequestMarshaller(new akka.grpc.internal.Marshaller(ProxyInfoSerializer))
      .setResponseMarshaller(new akka.grpc.internal.Marshaller(EntitySpecSerializer))
      .setSampledToLocalTracing(true)
      .build()
  /**
   * Same shape as discover, but encodes UserFunctionError and decodes an Empty reply.
   */
  private val reportErrorDescriptor: io.grpc.MethodDescriptor[io.cloudstate.protocol.entity.UserFunctionError, com.google.protobuf.empty.Empty] =
    io.grpc.MethodDescriptor.newBuilder()
      .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
      .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("cloudstate.EntityDiscovery", "reportError"))
      .setRequestMarshaller(new akka.grpc.internal.Marshaller(UserFunctionErrorSerializer))
      .setResponseMarshaller(new akka.grpc.internal.Marshaller(EmptySerializer))
      .setSampledToLocalTracing(true)
      .build()

}

/**
 * Request builder variants of the service calls.
 */
trait EntityDiscoveryClientPowerApi {
  /**
   * Builder variants of the service calls; DefaultEntityDiscoveryClient overrides both.
   */
  def discover(): akka.grpc.scaladsl.SingleResponseRequestBuilder[io.cloudstate.protocol.entity.ProxyInfo, io.cloudstate.protocol.entity.EntitySpec] = ???
  def reportError(): akka.grpc.scaladsl.SingleResponseRequestBuilder[io.cloudstate.protocol.entity.UserFunctionError, com.google.protobuf.empty.Empty] = ???
}
