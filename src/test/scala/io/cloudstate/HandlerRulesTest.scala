/*
 * Runs each generated handler listed here against an implementation whose methods all throw,
 * calling it directly with hand-built HTTP requests rather than through a server. Each Served
 * entry holds one handler built by each of the four apply overloads: plain, with an error mapper,
 * with a path prefix, and with both. The tests check several answers: the gRPC status of a routed
 * call, UNIMPLEMENTED for an unrouted method name, HTTP 404 for paths outside the prefix and 415
 * for a non-gRPC content type.
 */
package io.cloudstate

import java.lang.reflect.{InvocationHandler, Proxy}

import akka.actor.ActorSystem
import akka.grpc.Trailers
import akka.http.scaladsl.model.{HttpRequest, HttpResponse, StatusCodes}
import com.google.pubsub.v1.pubsub._
import io.cloudstate.protocol.action.{ActionProtocol, ActionProtocolHandler}
import io.cloudstate.protocol.crdt.{Crdt, CrdtHandler}
import io.cloudstate.protocol.entity.{EntityDiscovery, EntityDiscoveryHandler}
import io.cloudstate.protocol.event_sourced.{EventSourced, EventSourcedHandler}
import io.cloudstate.protocol.value_entity.{ValueEntity, ValueEntityHandler}
import io.grpc.Status
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.concurrent.Future
import scala.reflect.ClassTag

/** The routing and error rules that every handler shares, checked on each handler's four apply overloads. */
class HandlerRulesTest extends GrpcTesting {
  type Handler = HttpRequest => Future[HttpResponse]
  /**
   * Same shape as the error-mapper argument that the handler overloads take.
   */
  type Mapper = ActorSystem => PartialFunction[Throwable, Trailers]

  /** An implementation whose every method throws. */
  private def failing[T](implicit tag: ClassTag[T]): T = Proxy.newProxyInstance(getClass.getClassLoader,
    Array(tag.runtimeClass), ((_, _, _) => throw new IllegalStateException("implementation failed")): InvocationHandler).asInstanceOf[T]

  /**
   * Covers only IllegalStateException, which failing throws, and turns it into
   * FAILED_PRECONDITION.
   */
  private val mapper: Mapper = _ => { case _: IllegalStateException => Trailers(Status.FAILED_PRECONDITION) }

  /**
   * method is a name the handler routes to the implementation; unrouted is a name under the same
   * prefix that the handler must answer with UNIMPLEMENTED.
   */
  private case class Served(name: String, method: String, unrouted: String, plain: Handler, mapped: Mapper => Handler,
                            prefixed: String => Handler, prefixedMapped: (String, Mapper) => Handler)

  /**
   * The placeholders turn the overloads into functions of the mapper, the prefix or both.
   */
  private val served = Seq(
    Served(EntityDiscovery.name, "discover", "nope", EntityDiscoveryHandler(failing[EntityDiscovery]),
      EntityDiscoveryHandler(failing[EntityDiscovery], _), EntityDiscoveryHandler(failing[EntityDiscovery], _),
      EntityDiscoveryHandler(failing[EntityDiscovery], _, _)),
    Served(EventSourced.name, "handle", "nope", EventSourcedHandler(failing[EventSourced]),
      EventSourcedHandler(failing[EventSourced], _), EventSourcedHandler(failing[EventSourced], _),
      EventSourcedHandler(failing[EventSourced], _, _)),
    Served(Crdt.name, "handle", "nope", CrdtHandler(failing[Crdt]), CrdtHandler(failing[Crdt], _),
      CrdtHandler(failing[Crdt], _), CrdtHandler(failing[Crdt], _, _)),
    Served(ValueEntity.name, "handle", "nope", ValueEntityHandler(failing[ValueEntity]),
      ValueEntityHandler(failing[ValueEntity], _), ValueEntityHandler(failing[ValueEntity], _),
      ValueEntityHandler(failing[ValueEntity], _, _)),
    Served(ActionProtocol.name, "handleStreamedOut", "nope", ActionProtocolHandler(failing[ActionProtocol]),
      ActionProtocolHandler(failing[ActionProtocol], _), ActionProtocolHandler(failing[ActionProtocol], _),
      ActionProtocolHandler(failing[ActionProtocol], _, _)),
    Served(Publisher.name, "Publish", "ListTopicSnapshots", PublisherHandler(failing[Publisher]),
      PublisherHandler(failing[Publisher], _), PublisherHandler(failing[Publisher], _),
      PublisherHandler(failing[Publisher], _, _)),
    Served(Subscriber.name, "StreamingPull", "GetSnapshot", SubscriberHandler(failing[Subscriber]),
      SubscriberHandler(failing[Subscriber], _), SubscriberHandler(failing[Subscriber], _),
      SubscriberHandler(failing[Subscriber], _, _)))

  private def grpcStatusOf(handler: Handler, path: String) = {
    // The request carries one frame holding an empty message.
    val response = await(handler(grpcRequest(path)))
    // gRPC errors still come back as HTTP 200; the outcome is the grpc-status, read from the
    // headers or the trailer and turned into the code number.
    assertEquals(StatusCodes.OK, response.status, path)
    grpcStatus(response).map(_.toInt)
  }

  /**
   * For answers given as plain HTTP statuses before any gRPC handling.
   */
  private def httpStatusOf(handler: Handler, request: HttpRequest) = await(handler(request)).status

  /**
   * Status code numbers wrapped in Some, to compare with what grpcStatusOf returns.
   */
  private val internal = Some(Status.Code.INTERNAL.value)
  private val failedPrecondition = Some(Status.Code.FAILED_PRECONDITION.value)
  private val unimplemented = Some(Status.Code.UNIMPLEMENTED.value)

  @Test def defaultPrefixAndDefaultMapper(): Unit = served.foreach { s =>
    // Without a mapper, the thrown IllegalStateException surfaces as INTERNAL.
    assertEquals(internal, grpcStatusOf(s.plain, s"/${s.name}/${s.method}"), s.name)
    assertEquals(unimplemented, grpcStatusOf(s.plain, s"/${s.name}/${s.unrouted}"), s.name)
    // Another service name and an extra path segment both miss the route.
    assertEquals(StatusCodes.NotFound, httpStatusOf(s.plain, grpcRequest(s"/other/${s.method}")), s.name)
    assertEquals(StatusCodes.NotFound, httpStatusOf(s.plain, grpcRequest(s"/${s.name}/${s.method}/more")), s.name)
    // A text/plain request on a routed path gets 415.
    assertEquals(StatusCodes.UnsupportedMediaType,
      httpStatusOf(s.plain, grpcRequest(s"/${s.name}/${s.method}", contentType = "text/plain")), s.name)
  }

  @Test def givenMapperTurnsFailuresIntoItsStatus(): Unit = served.foreach { s =>
    assertEquals(failedPrecondition, grpcStatusOf(s.mapped(mapper), s"/${s.name}/${s.method}"), s.name)
    // The mapper works the same with or without a prefix.
    assertEquals(failedPrecondition, grpcStatusOf(s.prefixedMapped("custom", mapper), s"/custom/${s.method}"), s.name)
  }

  @Test def customPrefixReplacesTheServiceName(): Unit = served.foreach { s =>
    assertEquals(internal, grpcStatusOf(s.prefixed("custom"), s"/custom/${s.method}"), s.name)
    assertEquals(unimplemented, grpcStatusOf(s.prefixed("custom"), s"/custom/${s.unrouted}"), s.name)
    // Under a custom prefix the service's own name no longer routes, with or without a mapper.
    assertEquals(StatusCodes.NotFound, httpStatusOf(s.prefixed("custom"), grpcRequest(s"/${s.name}/${s.method}")), s.name)
    assertEquals(StatusCodes.NotFound,
      httpStatusOf(s.prefixedMapped("custom", mapper), grpcRequest(s"/${s.name}/${s.method}")), s.name)
  }
}
