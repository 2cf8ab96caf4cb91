/*
 * Declares the gRPC contract for the cloudstate.crdt.Crdt service, a single bidirectional stream
 * method, along with its service name, protobuf serializers for both stream message types, and its
 * file descriptor.
 */
package io.cloudstate.protocol.crdt

import akka.grpc.ServiceDescription
import akka.grpc.scaladsl.ScalapbProtobufSerializer

trait Crdt {

    def handle(in: akka.stream.scaladsl.Source[io.cloudstate.protocol.crdt.CrdtStreamIn,akka.NotUsed]): akka.stream.scaladsl.Source[io.cloudstate.protocol.crdt.CrdtStreamOut,akka.NotUsed]

}
object Crdt extends ServiceDescription {
  val name = "cloudstate.crdt.Crdt"

  
    
        // The client's method descriptor marshals requests and responses with these serializers.
        object Serializers {
          val CrdtStreamInSerializer = new ScalapbProtobufSerializer(io.cloudstate.protocol.crdt.CrdtStreamIn.messageCompanion)
          val CrdtStreamOutSerializer = new ScalapbProtobufSerializer(io.cloudstate.protocol.crdt.CrdtStreamOut.messageCompanion)
        }

    

  
  val descriptor: com.google.protobuf.Descriptors.FileDescriptor = io.cloudstate.protocol.crdt.CrdtProto.javaDescriptor
}
