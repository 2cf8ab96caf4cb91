/*
 * Serves the discovery, event-sourced, CRDT, value-entity and action protocols from one handler on
 * a local server, then drives each one through its generated client and compares the exact
 * messages that come back. The event-sourced and CRDT fakes keep their state inside
 * statefulMapConcat. Each call to handle therefore starts empty and builds its journal or delta
 * list from Init and then from later messages in arrival order. Every incoming request is logged
 * before dispatch, so the header test can check which path each power-API call reached. Fixtures
 * such as replyWith, forwardTo and sideEffect build both the fake replies and the expected values,
 * so the assertions compare field for field.
 */
package io.cloudstate.protocol

import akka.NotUsed
import akka.grpc.scaladsl.ServiceHandler
import akka.http.scaladsl.model.HttpRequest
import akka.stream.scaladsl.{Sink, Source}
import io.cloudstate.GrpcTesting
import io.cloudstate.example.{ExampleDiscovery, ExampleValueEntity}
import io.cloudstate.protocol.action._
import io.cloudstate.protocol.crdt._
import io.cloudstate.protocol.entity._
import io.cloudstate.protocol.event_sourced._
import io.cloudstate.protocol.value_entity._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.concurrent.Future

/** Each protocol served by its handler on localhost and called through its client. */
class EntityProtocolsTest extends GrpcTesting {
  /**
   * Decodes the Any's value bytes as UTF-8; an absent Any gives the empty string instead of
   * failing.
   */
  private def text(any: Option[com.google.protobuf.any.Any]) = any.fold("")(_.value.toStringUtf8)
  /**
   * Every fake entity replies in this form, and every expectation is built with it too.
   */
  private def replyWith(payload: String) = Some(ClientAction(ClientAction.Action.Reply(Reply(Some(any(payload))))))
  /**
   * The forward and the side effect are shared with the assertions, so a returned one matches only
   * if it carries exactly these fields.
   */
  private val forwardTo = Forward("other.Service", "Handle", Some(any("forwarded")))
  private val sideEffect = SideEffect("audit.Service", "Record", Some(any("seen")), synchronous = true)

  /** Replays its journal from the snapshot and the events, then emits one event a command. */
  private val eventSourced = new EventSourced {
    import EventSourcedStreamIn.{Message => In}
    def handle(in: Source[EventSourcedStreamIn, NotUsed]): Source[EventSourcedStreamOut, NotUsed] =
      // The factory runs once per materialization, so each gRPC stream gets its own journal.
      in.statefulMapConcat { () =>
        // Payload strings in the order they were seen; Init replaces the journal, so an Init
        // arriving later would drop earlier entries.
        var journal = Vector.empty[String]
        def reply(r: EventSourcedReply) = List(EventSourcedStreamOut(EventSourcedStreamOut.Message.Reply(r)))

        {
          case EventSourcedStreamIn(In.Init(init), _) =>
            // A snapshot seeds the journal with one entry; with no snapshot the journal stays
            // empty.
            journal = init.snapshot.map(s => text(s.snapshot)).toVector
            Nil
          case EventSourcedStreamIn(In.Event(event), _) =>
            journal :+= text(event.payload)
            Nil
          // "add" appends its payload and replies with the joined journal, the payload as the only
          // event, and the joined journal as the snapshot. With snapshot "a", event "b" and
          // payload "c", both the reply and the snapshot read "a,b,c".
          case EventSourcedStreamIn(In.Command(c), _) if c.name == "add" =>
            journal :+= text(c.payload)
            reply(EventSourcedReply(c.id, replyWith(journal.mkString(",")), Seq(sideEffect), Seq(c.getPayload),
              Some(any(journal.mkString(",")))))
          case EventSourcedStreamIn(In.Command(c), _) if c.name == "forward" =>
            reply(EventSourcedReply(c.id, Some(ClientAction(ClientAction.Action.Forward(forwardTo)))))
          // Any other command name yields a Failure carrying the command id, and the stream keeps
          // running.
          case EventSourcedStreamIn(In.Command(c), _) =>
            List(EventSourcedStreamOut(EventSourcedStreamOut.Message.Failure(Failure(c.id, s"unknown ${c.name}"))))
          // Other messages, such as a stream cancellation, produce no output.
          case _ => Nil
        }
      }
  }

  /** Keeps the deltas it is sent and answers "state" with all of them as entries of one ORMap delta. */
  private val crdt = new Crdt {
    import CrdtStreamIn.{Message => In}
    import CrdtStreamOut.{Message => Out}
    def handle(in: Source[CrdtStreamIn, NotUsed]): Source[CrdtStreamOut, NotUsed] =
      // Each stream gets its own delta list and deleted flag, created when the stream is
      // materialized.
      in.statefulMapConcat { () =>
        var deltas = Vector.empty[CrdtDelta]
        var deleted = false

        {
          case CrdtStreamIn(In.Init(init), _) =>
            deltas = init.delta.toVector
            Nil
          case CrdtStreamIn(In.Delta(delta), _) =>
            deltas :+= delta
            Nil
          // Delete only sets the flag and keeps the deltas, so a later "state" still counts them.
          case CrdtStreamIn(In.Delete(_), _) =>
            deleted = true
            Nil
          // The reply carries the delta count. Once deleted, it asks for a delete at ALL;
          // otherwise it asks for an update at MAJORITY that wraps each delta as an ORMap entry
          // keyed by its index, so three deltas get the keys "0", "1" and "2".
          case CrdtStreamIn(In.Command(c), _) if c.name == "state" =>
            val action =
              if (deleted) CrdtStateAction(CrdtStateAction.Action.Delete(CrdtDelete()), CrdtWriteConsistency.ALL)
              else CrdtStateAction(CrdtStateAction.Action.Update(CrdtDelta(CrdtDelta.Delta.Ormap(ORMapDelta(updated =
                deltas.zipWithIndex.map { case (d, i) => ORMapDelta.Entry(Some(any(i.toString)), Some(d)) })))),
                CrdtWriteConsistency.MAJORITY)
            List(CrdtStreamOut(Out.Reply(CrdtReply(c.id, replyWith(s"${deltas.size}"), Seq(sideEffect), Some(action)))))
          // This case is reached only when the name is not "state", so a streamed "state" gets the
          // normal reply. A streamed command first gets a reply marked streamed, then one streamed
          // message that ends the stream.
          case CrdtStreamIn(In.Command(c), _) if c.streamed =>
            List(CrdtStreamOut(Out.Reply(CrdtReply(c.id, streamed = true))),
              CrdtStreamOut(Out.StreamedMessage(CrdtStreamedMessage(c.id, replyWith("changed"), endStream = true))))
          case CrdtStreamIn(In.StreamCancelled(cancelled), _) =>
            List(CrdtStreamOut(Out.StreamCancelledResponse(CrdtStreamCancelledResponse(cancelled.id))))
          case CrdtStreamIn(In.Command(c), _) =>
            List(CrdtStreamOut(Out.Failure(Failure(c.id, s"unknown ${c.name}"))))
          case _ => Nil
        }
      }
  }

  /**
   * Echoes a command as "name:payload"; command "cmd" with payload "x" gives "cmd:x". The tests
   * build their expected replies with the same function.
   */
  private def respond(c: ActionCommand) = ActionResponse(ActionResponse.Response.Reply(Reply(Some(any(s"${c.name}:${text(c.payload)}")))))

  private val action = new ActionProtocol {
    def handleUnary(in: ActionCommand): Future[ActionResponse] = Future.successful(respond(in))
    // Drains the whole input, joins the payloads with commas and answers once, as if from a
    // command named "all"; x, y and z give "all:x,y,z".
    def handleStreamedIn(in: Source[ActionCommand, NotUsed]): Future[ActionResponse] =
      in.map(c => text(c.payload)).runWith(Sink.seq).map(all => respond(ActionCommand(name = "all", payload = Some(any(all.mkString(","))))))(system.dispatcher)
    // Emits the same three responses whatever the input: the echo, a forward with a side effect,
    // then a failure with id 0.
    def handleStreamedOut(in: ActionCommand): Source[ActionResponse, NotUsed] =
      Source(List(respond(in), ActionResponse(ActionResponse.Response.Forward(forwardTo), Seq(sideEffect)),
        ActionResponse(ActionResponse.Response.Failure(Failure(0, "done")))))
    // One echo per incoming command, in the same order.
    def handleStreamed(in: Source[ActionCommand, NotUsed]): Source[ActionResponse, NotUsed] = in.map(respond)
  }

  private val discovery = new ExampleDiscovery
  /**
   * Appended by the serve callback before each request is dispatched; volatile so the test thread
   * reads the latest vector.
   */
  @volatile private var seen = Vector.empty[HttpRequest]
  /**
   * Each partial handler answers only its own service paths; a request matching none of them gets
   * a not-found response.
   */
  private val handler = ServiceHandler.concatOrNotFound(EntityDiscoveryHandler.partial(discovery),
    EventSourcedHandler.partial(eventSourced), CrdtHandler.partial(crdt),
    ValueEntityHandler.partial(new ExampleValueEntity), ActionProtocolHandler.partial(action))
  /**
   * All five clients below use these settings, so every call passes through the logging callback.
   */
  private val settings = serve { request => seen :+= request; handler(request) }

  private val discoveryClient = EntityDiscoveryClient(settings)
  private val eventSourcedClient = EventSourcedClient(settings)
  private val crdtClient = CrdtClient(settings)
  private val valueEntityClient = ValueEntityClient(settings)
  private val actionClient = ActionProtocolClient(settings)
  /**
   * Runs the stream to completion and blocks until every element has arrived.
   */
  private def collect[T](source: Source[T, NotUsed]) = await(source.runWith(Sink.seq))

  @Test def discoveryComputesTheSpecAndTakesErrors(): Unit = {
    // Expects one Entity per requested type, in request order, whose service is "example.proxy."
    // followed by the type.
    val spec = await(discoveryClient.discover(ProxyInfo(1, 2, "proxy", "1.0", Seq("crdt", "event-sourced"))))
    assertEquals(EntitySpec(Seq(Entity("crdt", "example.proxy.crdt"), Entity("event-sourced", "example.proxy.event-sourced"))), spec)
    // reportError answers with Empty and records the message in the discovery's reported list.
    assertEquals(com.google.protobuf.empty.Empty(), await(discoveryClient.reportError(UserFunctionError("broken"))))
    assertEquals(Seq("broken"), discovery.reported)
  }

  @Test def eventSourcedEntityRepliesInOrder(): Unit = {
    import EventSourcedStreamIn.Message._
    // Snapshot "a" and event "b" seed the journal, so "add" with "c" sees three entries; commands
    // 2 and 3 exercise the forward and the failure.
    val in = List(Init(EventSourcedInit("counter", "c1", Some(EventSourcedSnapshot(4, Some(any("a")))))),
      Event(EventSourcedEvent(5, Some(any("b")))), Command(entity.Command("c1", 1, "add", Some(any("c")))),
      Command(entity.Command("c1", 2, "forward")), Command(entity.Command("c1", 3, "bogus")))
    val out = collect(eventSourcedClient.handle(Source(in.map(EventSourcedStreamIn(_)))))
    import EventSourcedStreamOut.Message
    // Only commands produce output, so exactly three messages are expected, in command order.
    assertEquals(Seq(
      Message.Reply(EventSourcedReply(1, replyWith("a,b,c"), Seq(sideEffect), Seq(any("c")), Some(any("a,b,c")))),
      Message.Reply(EventSourcedReply(2, Some(ClientAction(ClientAction.Action.Forward(forwardTo))))),
      Message.Failure(Failure(3, "unknown bogus"))), out.map(_.message))
  }

  @Test def crdtEntityTakesEveryDeltaAndStreams(): Unit = {
    import CrdtDelta.{Delta => D}
    // One delta of each of the eight kinds.
    val deltas = Seq(D.Gcounter(GCounterDelta(3)), D.Pncounter(PNCounterDelta(-2)),
      D.Gset(GSetDelta(Seq(any("x")))), D.Orset(ORSetDelta(cleared = true, Seq(any("y")), Seq(any("z")))),
      D.Lwwregister(LWWRegisterDelta(Some(any("v")), CrdtClock.CUSTOM, 42)), D.Flag(FlagDelta(true)),
      D.Ormap(ORMapDelta(removed = Seq(any("k")), added = Seq(ORMapDelta.Entry(Some(any("k2")), Some(CrdtDelta(D.Flag(FlagDelta(true)))))))),
      D.Vote(VoteDelta(selfVote = true, 2, 3))).map(CrdtDelta(_))
    import CrdtStreamIn.Message._
    // The first delta goes inside Init and the other seven as Delta messages, so both "state"
    // commands report "8".
    val in = (Init(CrdtInit("counter", "c1", Some(deltas.head))) +: deltas.tail.map(Delta(_))) ++ List(
      Command(entity.Command("c1", 1, "state")), Command(entity.Command("c1", 2, "watch", streamed = true)),
      StreamCancelled(entity.StreamCancelled("c1", 2)), Delete(CrdtDelete()), Command(entity.Command("c1", 3, "state")),
      Command(entity.Command("c1", 4, "bogus")))
    val out = collect(crdtClient.handle(Source(in.map(CrdtStreamIn(_)))))
    import CrdtStreamOut.Message
    // The expected ORMap update holds the eight deltas keyed "0" to "7" in the order they were
    // sent.
    val state = CrdtDelta(D.Ormap(ORMapDelta(updated = deltas.zipWithIndex.map { case (d, i) => ORMapDelta.Entry(Some(any(i.toString)), Some(d)) })))
    assertEquals(Seq(
      Message.Reply(CrdtReply(1, replyWith("8"), Seq(sideEffect), Some(CrdtStateAction(CrdtStateAction.Action.Update(state), CrdtWriteConsistency.MAJORITY)))),
      Message.Reply(CrdtReply(2, streamed = true)),
      Message.StreamedMessage(CrdtStreamedMessage(2, replyWith("changed"), endStream = true)),
      Message.StreamCancelledResponse(CrdtStreamCancelledResponse(2)),
      Message.Reply(CrdtReply(3, replyWith("8"), Seq(sideEffect), Some(CrdtStateAction(CrdtStateAction.Action.Delete(CrdtDelete()), CrdtWriteConsistency.ALL)))),
      Message.Failure(Failure(4, "unknown bogus"))), out.map(_.message))
  }

  @Test def valueEntityUpdatesAndDeletes(): Unit = {
    import ValueEntityStreamIn.Message._
    // Init holds "a"; "set" replies with the previous value and updates to "b", and "delete" then
    // replies with "b".
    val in = List(Init(ValueEntityInit("cart", "c1", Some(any("a")))), Command(entity.Command("c1", 1, "set", Some(any("b")))),
      Command(entity.Command("c1", 2, "delete")), Command(entity.Command("c1", 3, "bogus")))
    val out = collect(valueEntityClient.handle(Source(in.map(ValueEntityStreamIn(_)))))
    import ValueEntityStreamOut.Message
    // The value entity's failure text reads "unknown command bogus", unlike the "unknown bogus" of
    // the other two fakes.
    assertEquals(Seq(
      Message.Reply(ValueEntityReply(1, replyWith("a"), stateAction = Some(ValueEntityAction(ValueEntityAction.Action.Update(ValueEntityUpdate(Some(any("b")))))))),
      Message.Reply(ValueEntityReply(2, replyWith("b"), stateAction = Some(ValueEntityAction(ValueEntityAction.Action.Delete(ValueEntityDelete()))))),
      Message.Failure(Failure(3, "unknown command bogus"))), out.map(_.message))
  }

  @Test def actionCallsOfEveryShape(): Unit = {
    // Three commands that differ only in payload, reused for all four call shapes.
    val commands = List("x", "y", "z").map(p => ActionCommand("svc", "cmd", Some(any(p))))
    assertEquals(respond(commands.head), await(actionClient.handleUnary(commands.head)))
    // Client streaming: the three payloads arrive joined as "x,y,z".
    assertEquals(respond(ActionCommand(name = "all", payload = Some(any("x,y,z")))), await(actionClient.handleStreamedIn(Source(commands))))
    assertEquals(Seq(respond(commands(1)), ActionResponse(ActionResponse.Response.Forward(forwardTo), Seq(sideEffect)),
      ActionResponse(ActionResponse.Response.Failure(Failure(0, "done")))), collect(actionClient.handleStreamedOut(commands(1))))
    // Bidirectional streaming: one echo per command, in the same order.
    assertEquals(commands.map(respond), collect(actionClient.handleStreamed(Source(commands))))
  }

  /**
   * The power-API form of each client method lets a header be added per call. Each call tags its
   * request with its own value of a single header, so the logged requests show which method path
   * each one reached.
   */
  @Test def powerApisSendTheirHeaders(): Unit = {
    val marker = "x-power"
    val command = ActionCommand("svc", "cmd", Some(any("p")))
    assertEquals(Seq(Entity("crdt", "example.proxy.crdt")),
      await(discoveryClient.discover().addHeader(marker, "discover").invoke(ProxyInfo(proxyName = "proxy", supportedEntityTypes = Seq("crdt")))).entities)
    assertEquals(respond(command), await(actionClient.handleUnary().addHeader(marker, "handleUnary").invoke(command)))
    assertEquals(respond(ActionCommand(name = "all", payload = Some(any("p")))),
      await(actionClient.handleStreamedIn().addHeader(marker, "handleStreamedIn").invoke(Source.single(command))))
    // Only the count is checked here; the three responses themselves are compared in
    // actionCallsOfEveryShape.
    assertEquals(3, collect(actionClient.handleStreamedOut().addHeader(marker, "handleStreamedOut").invoke(command)).size)
    assertEquals(Seq(respond(command)), collect(actionClient.handleStreamed().addHeader(marker, "handleStreamed").invoke(Source.single(command))))
    val bogus = entity.Command("c1", 9, "bogus")
    assertEquals(Seq(Failure(9, "unknown bogus")), collect(eventSourcedClient.handle().addHeader(marker, "eventsourced")
      .invoke(Source.single(EventSourcedStreamIn(EventSourcedStreamIn.Message.Command(bogus))))).map(_.getFailure))
    assertEquals(Seq(Failure(9, "unknown bogus")), collect(crdtClient.handle().addHeader(marker, "crdt")
      .invoke(Source.single(CrdtStreamIn(CrdtStreamIn.Message.Command(bogus))))).map(_.getFailure))
    assertEquals(Seq(Failure(9, "unknown command bogus")), collect(valueEntityClient.handle().addHeader(marker, "valueentity")
      .invoke(Source.single(ValueEntityStreamIn(ValueEntityStreamIn.Message.Command(bogus))))).map(_.getFailure))
    // Keeps only the requests that carry the marker and renders each as path=value. Each call is
    // awaited before the next starts, so the log order matches the call order.
    val sent = seen.flatMap(r => r.headers.find(_.is(marker)).map(h => s"${r.uri.path}=${h.value}"))
    assertEquals(Seq("/cloudstate.EntityDiscovery/discover=discover",
      "/cloudstate.action.ActionProtocol/handleUnary=handleUnary",
      "/cloudstate.action.ActionProtocol/handleStreamedIn=handleStreamedIn",
      "/cloudstate.action.ActionProtocol/handleStreamedOut=handleStreamedOut",
      "/cloudstate.action.ActionProtocol/handleStreamed=handleStreamed",
      "/cloudstate.eventsourced.EventSourced/handle=eventsourced", "/cloudstate.crdt.Crdt/handle=crdt",
      "/cloudstate.valueentity.ValueEntity/handle=valueentity"), sent)
  }
}
