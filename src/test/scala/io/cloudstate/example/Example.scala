/*
 * Sketches a user function: one discovery service and one value entity, served on a localhost port
 * the system picks and called through generated clients. Discovery answers with one entity per
 * supported type. The entity keeps its state per stream and replies to each command with the state
 * held before it. main sends an init and three commands and prints each reply, then closes the
 * clients and the server before the actor system stops.
 */
package io.cloudstate.example

import akka.NotUsed
import akka.actor.ActorSystem
import akka.grpc.GrpcClientSettings
import akka.grpc.scaladsl.ServiceHandler
import akka.http.scaladsl.Http
import akka.stream.scaladsl.{Sink, Source}
import com.google.protobuf.empty.Empty
import io.cloudstate.protocol.entity._
import io.cloudstate.protocol.value_entity._

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/** An entity discovery service: it serves one value entity for each entity type that the proxy supports. */
class ExampleDiscovery extends EntityDiscovery {
  /**
   * Written by gRPC calls and read from other threads, hence volatile; each reportError appends
   * its message.
   */
  @volatile var reported: Seq[String] = Nil

  def discover(in: ProxyInfo): Future[EntitySpec] =
    // For proxy "proxy" and type "crdt", the service name is "example.proxy.crdt".
    Future.successful(EntitySpec(entities = in.supportedEntityTypes.map(t => Entity(t, s"example.${in.proxyName}.$t"))))

  def reportError(in: UserFunctionError): Future[Empty] = {
    reported :+= in.message
    Future.successful(Empty())
  }
}

/** A value entity: "set" stores the payload and replies with the value it replaced, "delete" drops it. */
class ExampleValueEntity extends ValueEntity {
  import ValueEntityStreamIn.{Message => In}

  def handle(in: Source[ValueEntityStreamIn, NotUsed]): Source[ValueEntityStreamOut, NotUsed] =
    // The factory runs once per materialised stream, so each stream starts with state None.
    in.statefulMapConcat { () =>
      var state: Option[com.google.protobuf.any.Any] = None
      def reply(command: Command, action: ValueEntityAction.Action) =
        // Replies with whatever state holds when called, which is why set and delete build the
        // reply before changing state.
        ValueEntityStreamOut(ValueEntityStreamOut.Message.Reply(ValueEntityReply(command.id,
          Some(ClientAction(ClientAction.Action.Reply(Reply(state)))), stateAction = Some(ValueEntityAction(action)))))

      {
        // Init only seeds the state and sends nothing back.
        case ValueEntityStreamIn(In.Init(init), _) =>
          state = init.state
          Nil
        case ValueEntityStreamIn(In.Command(command), _) if command.name == "set" =>
          val out = reply(command, ValueEntityAction.Action.Update(ValueEntityUpdate(command.payload)))
          state = command.payload
          List(out)
        case ValueEntityStreamIn(In.Command(command), _) if command.name == "delete" =>
          val out = reply(command, ValueEntityAction.Action.Delete(ValueEntityDelete()))
          state = None
          List(out)
        case ValueEntityStreamIn(In.Command(command), _) =>
          // Any other command name fails that command and leaves the state as it was.
          List(ValueEntityStreamOut(ValueEntityStreamOut.Message.Failure(
            Failure(command.id, s"unknown command ${command.name}"))))
        // Messages of any other kind are dropped without a reply.
        case _ => Nil
      }
    }
}

/** Serves discovery and the value entity on localhost, calls both through their clients, prints the answers. */
object Example {
  def text(value: String) =
    com.google.protobuf.any.Any("type.googleapis.com/text", com.google.protobuf.ByteString.copyFromUtf8(value))

  def main(args: Array[String]): Unit = {
    implicit val system: ActorSystem = ActorSystem("example")
    def await[T](f: Future[T]): T = Await.result(f, 15.seconds)
    try {
      val handler = ServiceHandler.concatOrNotFound(
        EntityDiscoveryHandler.partial(new ExampleDiscovery), ValueEntityHandler.partial(new ExampleValueEntity))
      val binding = await(Http().newServerAt("127.0.0.1", 0).bind(handler))
      val settings = GrpcClientSettings.connectToServiceAt("127.0.0.1", binding.localAddress.getPort).withTls(false)
      println(s"serving on ${binding.localAddress}")

      val discovery = EntityDiscoveryClient(settings)
      // Two supported types give two entities in the spec.
      val spec = await(discovery.discover(ProxyInfo(1, 0, "proxy", "0.1", Seq("value-entity", "crdt"))))
      println(s"discovered:\n${spec.toProtoString}")

      val entity = ValueEntityClient(settings)
      // Expected replies: set returns "empty" from the init, delete returns "2 apples", and
      // checkout gets a failure.
      val commands = Source(List(
        ValueEntityStreamIn(ValueEntityStreamIn.Message.Init(ValueEntityInit("example.cart", "cart-1", Some(text("empty"))))),
        ValueEntityStreamIn(ValueEntityStreamIn.Message.Command(Command("cart-1", 1, "set", Some(text("2 apples"))))),
        ValueEntityStreamIn(ValueEntityStreamIn.Message.Command(Command("cart-1", 2, "delete"))),
        ValueEntityStreamIn(ValueEntityStreamIn.Message.Command(Command("cart-1", 3, "checkout")))))
      await(entity.handle(commands).runWith(Sink.seq)).foreach(out => println(s"entity replied:\n${out.toProtoString}"))

      // Clients close before the binding is dropped; the finally stops the actor system even if a
      // call fails.
      await(discovery.close())
      await(entity.close())
      await(binding.unbind())
    } finally await(system.terminate())
  }
}
