/*
 * Declares the four call shapes of the action gRPC service as an Akka gRPC interface: one command
 * to one response, a stream of commands to one response, one command to a stream of responses, and
 * stream to stream. The companion supplies the service name, the file descriptor and the message
 * serializers used when binding it.
 */
package io.cloudstate.protocol.action

trait ActionProtocol {
    def handleUnary(in: io.cloudstate.protocol.action.ActionCommand): scala.concurrent.Future[io.cloudstate.protocol.action.ActionResponse]
  
    def handleStreamedIn(in: akka.stream.scaladsl.Source[io.cloudstate.protocol.action.ActionCommand, akka.NotUsed]): scala.concurrent.Future[io.cloudstate.protocol.action.ActionResponse]
  
    def handleStreamedOut(in: io.cloudstate.protocol.action.ActionCommand): akka.stream.scaladsl.Source[io.cloudstate.protocol.action.ActionResponse, akka.NotUsed]
  
    def handleStreamed(in: akka.stream.scaladsl.Source[io.cloudstate.protocol.action.ActionCommand, akka.NotUsed]): akka.stream.scaladsl.Source[io.cloudstate.protocol.action.ActionResponse, akka.NotUsed]
}

object ActionProtocol extends _root_.akka.grpc.ServiceDescription {
  val name = "cloudstate.action.ActionProtocol"
  val descriptor: com.google.protobuf.Descriptors.FileDescriptor = io.cloudstate.protocol.action.ActionProto.javaDescriptor
  /**
   * These wrap the ScalaPB companions to encode and decode ActionCommand requests and
   * ActionResponse replies on the wire.
   */
  object Serializers {
        val ActionCommandSerializer = new _root_.akka.grpc.scaladsl.ScalapbProtobufSerializer(io.cloudstate.protocol.action.ActionCommand.messageCompanion)
    val ActionResponseSerializer = new _root_.akka.grpc.scaladsl.ScalapbProtobufSerializer(io.cloudstate.protocol.action.ActionResponse.messageCompanion)
  }
}
