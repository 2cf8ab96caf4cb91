/*
 * Provides an Akka gRPC client for the four calls of the cloudstate.action.ActionProtocol service.
 * The public factory creates a DefaultActionProtocolClient, which keeps one ClientState, one set
 * of call options and one dispatcher for all of its calls. Each call method reads the current
 * internal channel from that state and wraps it in a request builder. The builder pairs the
 * channel with one of the shared method descriptors in the private companion, and these
 * descriptors fix each call's type, full method name and marshallers. close and closed hand
 * shutdown and its completion signal to the same ClientState.
 */
package io.cloudstate.protocol.action

import akka.NotUsed
import akka.actor.ClassicActorSystemProvider
import akka.event.Logging
import akka.grpc.GrpcClientSettings
import akka.grpc.internal._
import akka.grpc.scaladsl.{AkkaGrpcClient, SingleResponseRequestBuilder, StreamResponseRequestBuilder}
import akka.stream.Materializer
import akka.stream.scaladsl.Source
import io.grpc.MethodDescriptor
import io.cloudstate.protocol.action.ActionProtocol.Serializers._
import scala.concurrent.ExecutionContext
import scala.concurrent.Future
import akka.Done

/**
 * gRPC client for cloudstate.action.ActionProtocol service.
 */
trait ActionProtocolClient extends ActionProtocol with ActionProtocolClientPowerApi with AkkaGrpcClient

/**
 * Each apply call builds a new client with its own ClientState, so two clients made from equal
 * settings do not share channel state.
 */
object ActionProtocolClient {
  def apply(
      settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): ActionProtocolClient =
    new DefaultActionProtocolClient(settings)
}

final class DefaultActionProtocolClient(
    settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider) extends ActionProtocolClient {
  import DefaultActionProtocolClient._
  /**
   * The classic system's dispatcher runs the futures and callbacks of every request builder this
   * client creates.
   */
  private implicit val ex: ExecutionContext = sys.classicSystem.dispatcher
  /**
   * Call options are derived once from the settings and reused by all four builders.
   */
  private val options = NettyClientUtils.callOptions(settings)
  /**
   * ClientState owns the channel for this client, and it is also what close and closed delegate
   * to.
   */
  private val clientState = new ClientState(settings, Logging(sys.classicSystem, getClass))

  /**
   * Unary calls send one command and get back one response, so this builder needs only an
   * execution context and no materializer.
   */
  private def handleUnaryRequestBuilder(
      channel: InternalChannel
  ): ScalaUnaryRequestBuilder[ActionCommand, ActionResponse] =
    new ScalaUnaryRequestBuilder(handleUnaryDescriptor, channel, options, settings)(ex)

  /**
   * Client streaming consumes the caller's Source of commands, so this builder also takes a
   * materializer obtained from the actor system.
   */
  private def handleStreamedInRequestBuilder(
      channel: InternalChannel
  ): ScalaClientStreamingRequestBuilder[ActionCommand, ActionResponse] = {
    // The dotted service-and-method name is handed to the builder alongside the descriptor.
    val fqName = "cloudstate.action.ActionProtocol.handleStreamedIn"
    new ScalaClientStreamingRequestBuilder(
      handleStreamedInDescriptor,
      fqName,
      channel,
      options,
      settings
    )(Materializer.matFromSystem(sys), ex)
  }

  /**
   * Server streaming sends one command and exposes the replies as a Source.
   */
  private def handleStreamedOutRequestBuilder(
      channel: InternalChannel
  ): ScalaServerStreamingRequestBuilder[ActionCommand, ActionResponse] = {
    val fqName = "cloudstate.action.ActionProtocol.handleStreamedOut"
    new ScalaServerStreamingRequestBuilder(handleStreamedOutDescriptor, fqName, channel, options, settings)(ex)
  }

  /**
   * Bidirectional streaming takes a Source of commands and returns a Source of responses.
   */
  private def handleStreamedRequestBuilder(
      channel: InternalChannel
  ): ScalaBidirectionalStreamingRequestBuilder[ActionCommand, ActionResponse] = {
    val fqName = "cloudstate.action.ActionProtocol.handleStreamed"
    new ScalaBidirectionalStreamingRequestBuilder(handleStreamedDescriptor, fqName, channel, options, settings)(ex)
  }

  /**
   * This rpc handles a single command.
   */
  override def handleUnary(): SingleResponseRequestBuilder[ActionCommand, ActionResponse] = handleUnaryRequestBuilder(clientState.internalChannel)
  /**
   * A fresh builder is made on each call from the channel current at that moment, then invoked
   * with the single command.
   */
  def handleUnary(in: ActionCommand): Future[ActionResponse] = handleUnary().invoke(in)

  /**
   * This rpc handles a streamed in command.
   */
  override def handleStreamedIn(): SingleResponseRequestBuilder[Source[ActionCommand, NotUsed], ActionResponse] = handleStreamedInRequestBuilder(clientState.internalChannel)
  /**
   * The returned future completes with the single response the service sends for the whole input
   * stream.
   */
  def handleStreamedIn(in: Source[ActionCommand, NotUsed]): Future[ActionResponse] = handleStreamedIn().invoke(in)

  /**
   * This rpc handles a streamed out command.
   */
  override def handleStreamedOut(): StreamResponseRequestBuilder[ActionCommand, ActionResponse] = handleStreamedOutRequestBuilder(clientState.internalChannel)
  /**
   * The responses arrive as a Source rather than a future because this call can reply with many
   * messages.
   */
  def handleStreamedOut(in: ActionCommand): Source[ActionResponse, NotUsed] = handleStreamedOut().invoke(in)

  /**
   * This rpc handles fully streamed commands.
   */
  override def handleStreamed(): StreamResponseRequestBuilder[Source[ActionCommand, NotUsed], ActionResponse] = handleStreamedRequestBuilder(clientState.internalChannel)
  /**
   * The input stream and the output stream run in one call, and neither is tied to the other's
   * length.
   */
  def handleStreamed(in: Source[ActionCommand, NotUsed]): Source[ActionResponse, NotUsed] = handleStreamed().invoke(in)

  /**
   * Initiates a shutdown of the client.
   */
  override def close(): Future[Done] = clientState.close()

  /**
   * The client's closed state.
   */
  override def closed: Future[Done] = clientState.closed()
}

/**
 * Descriptors are object vals, so they are built once and shared by every client instance.
 */
private object DefaultActionProtocolClient {
  def apply(
      settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): ActionProtocolClient =
    new DefaultActionProtocolClient(settings)

  /**
   * The full name is formed from the service name and method name, with the two separated by a
   * slash. Both marshallers wrap the serializers imported from ActionProtocol, so requests and
   * responses use those serializers. Every call is marked for sampling by local tracing.
   */
  private val handleUnaryDescriptor = MethodDescriptor.newBuilder[ActionCommand, ActionResponse]()
    .setType(MethodDescriptor.MethodType.UNARY)
    .setFullMethodName(MethodDescriptor.generateFullMethodName("cloudstate.action.ActionProtocol", "handleUnary"))
    .setRequestMarshaller(new Marshaller(ActionCommandSerializer))
    .setResponseMarshaller(new Marshaller(ActionResponseSerializer))
    .setSampledToLocalTracing(true)
    .build()

  /**
   * CLIENT_STREAMING means many ActionCommand messages lead to one ActionResponse.
   */
  private val handleStreamedInDescriptor = MethodDescriptor.newBuilder[ActionCommand, ActionResponse]()
    .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
    .setFullMethodName(MethodDescriptor.generateFullMethodName("cloudstate.action.ActionProtocol", "handleStreamedIn"))
    .setRequestMarshaller(new Marshaller(ActionCommandSerializer))
    .setResponseMarshaller(new Marshaller(ActionResponseSerializer))
    .setSampledToLocalTracing(true)
    .build()

  /**
   * SERVER_STREAMING means one ActionCommand leads to many ActionResponse messages.
   */
  private val handleStreamedOutDescriptor = MethodDescriptor.newBuilder[ActionCommand, ActionResponse]()
    .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
    .setFullMethodName(MethodDescriptor.generateFullMethodName("cloudstate.action.ActionProtocol", "handleStreamedOut"))
    .setRequestMarshaller(new Marshaller(ActionCommandSerializer))
    .setResponseMarshaller(new Marshaller(ActionResponseSerializer))
    .setSampledToLocalTracing(true)
    .build()

  /**
   * BIDI_STREAMING means both sides send message streams within the same call.
   */
  private val handleStreamedDescriptor = MethodDescriptor.newBuilder[ActionCommand, ActionResponse]()
    .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
    .setFullMethodName(MethodDescriptor.generateFullMethodName("cloudstate.action.ActionProtocol", "handleStreamed"))
    .setRequestMarshaller(new Marshaller(ActionCommandSerializer))
    .setResponseMarshaller(new Marshaller(ActionResponseSerializer))
    .setSampledToLocalTracing(true)
    .build()

}
/**
 * Power APIs give access to the request builders of each call.
 */

trait ActionProtocolClientPowerApi {
  /**
  * This rpc handles a single command.
  */
  def handleUnary(): SingleResponseRequestBuilder[ActionCommand, ActionResponse] = ???

  /**
  * This rpc handles a streamed in command.
  */
  def handleStreamedIn(): SingleResponseRequestBuilder[Source[ActionCommand, NotUsed], ActionResponse] = ???

  /**
  * This rpc handles a streamed out command.
  */
  def handleStreamedOut(): StreamResponseRequestBuilder[ActionCommand, ActionResponse] = ???

  /**
  * This rpc handles fully streamed commands.
  */
  def handleStreamed(): StreamResponseRequestBuilder[Source[ActionCommand, NotUsed], ActionResponse] = ???

}
