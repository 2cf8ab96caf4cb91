/*
 * Routes gRPC requests sent over HTTP for the Subscriber service to a Subscriber implementation.
 * `partial` accepts only paths of the form /<prefix>/<method>. For each such request its local
 * `handle` negotiates the gRPC encoding, decodes the body with the method's serializer, calls the
 * matching implementation method and encodes the result, turning failures into gRPC trailers
 * through the exception mapper. The `apply` overloads add a NotFound fallback, while `partial`
 * stays undefined for unmatched paths so it can be chained with other handlers.
 */
package com.google.pubsub.v1.pubsub

import akka.actor.{ ActorSystem, ClassicActorSystemProvider }
import akka.annotation.ApiMayChange
import akka.grpc.{ scaladsl, Trailers }
import akka.grpc.scaladsl.GrpcMarshalling
import akka.http.scaladsl.model.{ HttpRequest, HttpResponse, StatusCodes, Uri }
import akka.stream.Materializer
import com.google.pubsub.v1.pubsub.Subscriber.Serializers._

import scala.concurrent.{ ExecutionContext, Future }

/**
 *  The service that an application uses to manipulate subscriptions and to
 *  consume messages from a subscription via the `Pull` method or by
 *  establishing a bi-directional stream using the `StreamingPull` method.
 */
@ApiMayChange
object SubscriberHandler {

  /**
   * A completed future built once and returned for every request that no route matches, so no new
   * Future is allocated on each miss.
   */
  private val notFound = Future.successful(HttpResponse(StatusCodes.NotFound))
  /**
   * Returned when `GrpcMarshalling.negotiated` yields None, meaning no reader and writer could be
   * chosen for the request's content type.
   */
  private val unsupportedMediaType = Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))

  /**
   * Creates a complete Subscriber request handler that will respond
   * with an immediately completed Future of NotFound HttpResponse
   * if the request is not matched.
   *
   * {{{
   *   Http().bindAndHandleAsync(
   *     SubscriberHandler(new MyCoolSubscriberImpl()),
   *       interface = "127.0.0.1",
   *       port = 8080)
   * }}}
   */
  def apply(implementation: Subscriber)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Uses the default prefix `Subscriber.name` and the default exception mapper; `orElse` makes
    // the partial handler total.
    partial(implementation)
      .orElse {
        case _ => notFound
      }

  /**
   * Creates a complete Subscriber request handler using the given exception mapper.
   * Unmatched requests will cause a NotFound response.
   */
  def apply(implementation: Subscriber, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // The prefix is passed explicitly as `Subscriber.name`, because the mapper is the third
    // positional parameter of `partial`.
    partial(implementation, Subscriber.name, eHandler).orElse {
      case _ => notFound
    }

  /**
   * Creates a complete Subscriber request handler under the given path prefix.
   * Unmatched requests will cause a NotFound response.
   *
   * {{{
   *   Http().bindAndHandleAsync(SubscriberHandler(new MyCoolSubscriberImpl(), "prefix"), interface = "127.0.0.1", port = 8080)
   * }}}
   */
  def apply(implementation: Subscriber, prefix: String)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // A custom prefix with the default exception mapper; a request such as /other/Pull falls
    // through to NotFound.
    partial(implementation, prefix)
      .orElse {
        case _ => notFound
      }

  /**
   * Creates a complete Subscriber request handler under the given path prefix,
   * using the given exception mapper. Unmatched requests will cause a NotFound response.
   */
  def apply(implementation: Subscriber, prefix: String, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Both the prefix and the mapper are supplied; unmatched paths still end in NotFound.
    partial(implementation, prefix, eHandler).orElse {
      case _ => notFound
    }

  /**
   * Creates a partial Subscriber request handler.
   *
   * {{{
   *   Http().bindAndHandleAsync(SubscriberHandler.partial(new MyCoolSubscriberImpl()), interface = "127.0.0.1", port = 8080)
   * }}}
   */
  def partial(
    implementation: Subscriber,
    prefix: String = Subscriber.name,
    eHandler: ActorSystem => PartialFunction[Throwable, Trailers] = scaladsl.GrpcExceptionHandler.defaultMapper)(implicit
    system: ClassicActorSystemProvider): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    // A single materializer per `partial` call, taken from the system's shared SystemMaterializer
    // and used by every request this handler serves.
    implicit val mat: Materializer = akka.stream.SystemMaterializer(system).materializer
    // Runs the Future combinators below on the materializer's executor.
    implicit val ec: ExecutionContext = mat.executionContext

    // `method` is the last path segment, so /prefix/Pull gives "Pull"; the match on it is
    // case-sensitive.
    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // The lambda runs only when negotiation succeeds, and the chosen reader and writer set the
      // wire format for both the request and the response.
      GrpcMarshalling.negotiated(request, (reader, writer) => {
        val response = method match {
          // Unary pattern used by every case except StreamingPull: decode the whole body into one
          // message, hand it to the implementation, then encode its reply. A decode failure fails
          // the future, so the implementation is never called and `recoverWith` below handles the
          // error.
          case "Acknowledge" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(AcknowledgeRequestSerializer, mat, reader)
              .flatMap(implementation.acknowledge(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(EmptySerializer, writer, system))
          case "ListSubscriptions" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(ListSubscriptionsRequestSerializer, mat, reader)
              .flatMap(implementation.listSubscriptions(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(ListSubscriptionsResponseSerializer, writer, system))
          case "ModifyAckDeadline" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(ModifyAckDeadlineRequestSerializer, mat, reader)
              .flatMap(implementation.modifyAckDeadline(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(EmptySerializer, writer, system))
          case "CreateSubscription" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(SubscriptionSerializer, mat, reader)
              .flatMap(implementation.createSubscription(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(SubscriptionSerializer, writer, system))
          // Pull goes through the same unary path, so its whole response is marshalled at once,
          // unlike StreamingPull.
          case "Pull" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(PullRequestSerializer, mat, reader)
              .flatMap(implementation.pull(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(PullResponseSerializer, writer, system))
          case "Seek" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(SeekRequestSerializer, mat, reader)
              .flatMap(implementation.seek(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(SeekResponseSerializer, writer, system))
          case "ModifyPushConfig" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(ModifyPushConfigRequestSerializer, mat, reader)
              .flatMap(implementation.modifyPushConfig(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(EmptySerializer, writer, system))
          case "UpdateSnapshot" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(UpdateSnapshotRequestSerializer, mat, reader)
              .flatMap(implementation.updateSnapshot(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(SnapshotSerializer, writer, system))
          case "CreateSnapshot" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(CreateSnapshotRequestSerializer, mat, reader)
              .flatMap(implementation.createSnapshot(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(SnapshotSerializer, writer, system))
          case "ListSnapshots" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(ListSnapshotsRequestSerializer, mat, reader)
              .flatMap(implementation.listSnapshots(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(ListSnapshotsResponseSerializer, writer, system))
          case "DeleteSubscription" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(DeleteSubscriptionRequestSerializer, mat, reader)
              .flatMap(implementation.deleteSubscription(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(EmptySerializer, writer, system))
          case "GetSubscription" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(GetSubscriptionRequestSerializer, mat, reader)
              .flatMap(implementation.getSubscription(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(SubscriptionSerializer, writer, system))
          case "UpdateSubscription" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(UpdateSubscriptionRequestSerializer, mat, reader)
              .flatMap(implementation.updateSubscription(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(SubscriptionSerializer, writer, system))
          case "DeleteSnapshot" =>
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(DeleteSnapshotRequestSerializer, mat, reader)
              .flatMap(implementation.deleteSnapshot(_))
              .map(e => GrpcMarshalling.marshal(e, eHandler)(EmptySerializer, writer, system))
          // Here the body is decoded as a stream of requests. The first step is `map` rather than
          // `flatMap` because `streamingPull` takes and returns a stream, not a future.
          // `marshalStream` gets `eHandler` so errors raised mid-stream are also mapped to
          // trailers.
          case "StreamingPull" =>
            GrpcMarshalling.unmarshalStream(request.entity.dataBytes)(StreamingPullRequestSerializer, mat, reader)
              .map(implementation.streamingPull(_))
              .map(e => GrpcMarshalling.marshalStream(e, eHandler)(StreamingPullResponseSerializer, writer, system))
          // An unknown method still passes the path match, so it reaches this case and gets a gRPC
          // error response through `recoverWith` rather than NotFound.
          case _ =>
            Future.failed(new NotImplementedError(s"Not implemented: $method"))
        }
        // Converts any failed future from this handler, including decode errors, implementation
        // failures and unknown methods, into a gRPC error response. The mapper is applied to the
        // classic ActorSystem.
        response.recoverWith(scaladsl.GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
      }).getOrElse(unsupportedMediaType)

    // Only requests on /<prefix>/<method> are handled
    Function.unlift { (req: HttpRequest) =>
      // `Function.unlift` turns this Option-returning function into the PartialFunction: Some
      // means the request is handled, None means it is left to a later handler.
      req.uri.path match {
        // Matches exactly two segments. /prefix/Pull binds p = "prefix" and method = "Pull", while
        // /prefix, /prefix/Pull/ and /a/b/c do not match.
        case Uri.Path.Slash(Uri.Path.Segment(p, Uri.Path.Slash(Uri.Path.Segment(method, Uri.Path.Empty)))) if p == prefix =>
          Some(handle(req, method))
        // With None, a caller's `orElse` fallback receives the request.
        case _ => None
      }
    }
  }
}
