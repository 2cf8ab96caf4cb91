package io.cloudstate.protocol.event_sourced

import scala.concurrent.Future

import akka.annotation.ApiMayChange
import akka.actor.ActorSystem
import akka.grpc.Trailers
import akka.grpc.scaladsl.GrpcMarshalling
import akka.grpc.scaladsl.GrpcExceptionHandler
import akka.actor.ClassicActorSystemProvider

/**
 * Factories for creating Akka HTTP handlers for the service defined in EventSourced.proto
 */
@ApiMayChange
object EventSourcedHandler {

  import akka.stream.Materializer
  import akka.stream.SystemMaterializer
  import akka.http.scaladsl.model._

  /**
   * Created once and reused as the answer for every unmatched or unsupported request.
   */
  private val notFound = Future.successful(HttpResponse(StatusCodes.NotFound))
  private val unsupportedMediaType = Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))

  /**
   * Creates an Akka HTTP request handler for the service defined in EventSourced.proto
   */
  def apply(implementation: EventSourced)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // orElse makes the handler total: any path not of the form /prefix/method gets 404 Not Found.
    partial(implementation).orElse { case _ => notFound }

  /**
   * Creates an Akka HTTP request handler for the service defined in EventSourced.proto
   * This handler allows you to provide your own `ActorSystem => PartialFunction[Throwable, Trailers]` to
   * convert failures to `Trailers`.
   */
  def apply(implementation: EventSourced, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, EventSourced.name, eHandler).orElse { case _ => notFound }

  /**
   * Creates an Akka HTTP request handler for the service defined in EventSourced.proto
   * This handler allows you to provide your own prefix for the Akka Grpc Router.
   */
  def apply(implementation: EventSourced, prefix: String)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix).orElse { case _ => notFound }

  /**
   * Creates an Akka HTTP request handler for the service defined in EventSourced.proto
   * This handler allows you to provide your own prefix for the Akka Grpc Router _and_
   * allows you to provide your own `ActorSystem => PartialFunction[Throwable, Trailers]` to
   * convert failures to `Trailers`.
   */
  def apply(implementation: EventSourced, prefix: String, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix, eHandler).orElse { case _ => notFound }

  /**
   * Creates an Akka HTTP request handler for the service defined in EventSourced.proto
   * This handler allows you to provide your own prefix for the Akka Grpc Router _and_
   * allows you to provide your own `ActorSystem => PartialFunction[Throwable, Trailers]` to
   * convert failures to `Trailers`.
   */
  def partial(implementation: EventSourced, prefix: String = EventSourced.name, eHandler: ActorSystem => PartialFunction[Throwable, Trailers] = sys => GrpcExceptionHandler.defaultMapper(sys))(implicit system: ClassicActorSystemProvider): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    // The handler's streams run on the system materializer, and its Futures on that materializer's
    // execution context.
    implicit val mat: Materializer = SystemMaterializer(system).materializer
    import mat.executionContext
    import EventSourced.Serializers._

    def handle(request: HttpRequest)(methodName: String): Future[HttpResponse] = {
      // negotiated yields None when the request's content type isn't a supported gRPC encoding,
      // which turns into 415 Unsupported Media Type.
      GrpcMarshalling.negotiated(request, (reader, writer) => {
        methodName match {
          case "handle" =>
            // The request body becomes a message stream for the implementation, and its reply
            // stream is encoded with eHandler mapping failures raised mid-stream.
            GrpcMarshalling.unmarshalStream(request.entity.dataBytes)(EventSourcedStreamInSerializer, mat, reader)
              .map(implementation.handle)
              .map(e => GrpcMarshalling.marshalStream(e, eHandler)(EventSourcedStreamOutSerializer, writer, system))
          // An unknown method under a matching prefix is not a 404; the failed Future is turned
          // into a response by the recoverWith below, using eHandler.
          case _ =>
            Future.failed(new NotImplementedError(s"Not implemented: $methodName"))
        }
      }.recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))).getOrElse(unsupportedMediaType)
    }

    // The path must be exactly /prefix/method, e.g. /cloudstate.eventsourced.EventSourced/handle
    // gives methodName "handle"; extra segments or a trailing slash give None.
    Function.unlift((req: HttpRequest) => req.uri.path match {
      // The backquotes compare against the prefix parameter rather than binding a new name.
      case Uri.Path.Slash(Uri.Path.Segment(`prefix`, Uri.Path.Slash(Uri.Path.Segment(methodName, Uri.Path.Empty)))) => Some(handle(req)(methodName))
      case _ => None
    })
  }

}
