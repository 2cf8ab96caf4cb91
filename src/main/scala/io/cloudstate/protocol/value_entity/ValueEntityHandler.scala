package io.cloudstate.protocol.value_entity

import scala.concurrent.{ExecutionContext, Future}
import akka.annotation.ApiMayChange
import akka.grpc.Trailers
import akka.grpc.scaladsl.{GrpcExceptionHandler, GrpcMarshalling}
import akka.http.scaladsl.model._
import akka.stream.SystemMaterializer
import akka.actor.{ActorSystem, ClassicActorSystemProvider}

@ApiMayChange
object ValueEntityHandler {

  /**
   * Create a handler for gRPC requests for the given service implementation.
   * The service should be bound to the path defined by [[ValueEntity.name]].
   * Requests that are not for this service are answered with a NotFound response.
   *
   * @param implementation The implementation of the service.
   */
  def apply(implementation: ValueEntity)(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // The catch-all makes the handler total, so any request not claimed by this service gets a
    // 404.
    partial(implementation).orElse { case _ => notFound }

  /**
   * Create a handler for gRPC requests for the given service implementation.
   * The service should be bound to the path defined by [[ValueEntity.name]].
   * Requests that are not for this service are answered with a NotFound response.
   *
   * @param implementation The implementation of the service.
   * @param eHandler A function to handle uncaught exceptions and convert them to Trailers.
   */
  def apply(implementation: ValueEntity, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, ValueEntity.name, eHandler).orElse { case _ => notFound }

  /**
   * Create a handler for gRPC requests for the given service implementation.
   * Requests that are not for this service are answered with a NotFound response.
   *
   * @param implementation The implementation of the service.
   * @param prefix The prefix to match. This will default to [[ValueEntity.name]],
   *               however it can be overridden.
   */
  def apply(implementation: ValueEntity, prefix: String)(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix).orElse { case _ => notFound }

  /**
   * Create a handler for gRPC requests for the given service implementation.
   * Requests that are not for this service are answered with a NotFound response.
   *
   * @param implementation The implementation of the service.
   * @param prefix The prefix to match. This will default to [[ValueEntity.name]],
   *               however it can be overridden.
   * @param eHandler A function to handle uncaught exceptions and convert them to Trailers.
   */
  def apply(implementation: ValueEntity,
            prefix: String,
            eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix, eHandler).orElse { case _ => notFound }

  /**
   * Create a partial function for handling a gRPC request for the given service implementation.
   * If the request is for this service, then the partial function will handle it, otherwise the partial
   * function will indicate that it does not handle the request (by way of a MatchError), allowing other
   * services to be chained as alternatives to handle the request.
   *
   * @param implementation The implementation of the service.
   * @param prefix The prefix to match. This will default to [[ValueEntity.name]],
   *               however it can be overridden.
   * @param eHandler A function to handle uncaught exceptions and convert them to Trailers.
   * @param system The Akka actor system.
   * @return A partial function that if the request maps to this service, will return a response, otherwise
   *         will indicate that the request is not for this service.
   */
  def partial(implementation: ValueEntity,
              prefix: String = ValueEntity.name,
              eHandler: ActorSystem => PartialFunction[Throwable, Trailers] =
                sys => GrpcExceptionHandler.defaultMapper(sys))(
      implicit system: ClassicActorSystemProvider): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    implicit val mat = SystemMaterializer(system).materializer
    // Execution context for the map and recoverWith steps, taken from the system materializer.
    implicit val ec: ExecutionContext = mat.executionContext

    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // The reader and writer come from the request's content type. An unsupported type gives no
      // result, which falls through to the 415 response below.
      GrpcMarshalling.negotiated(
        request,
        (reader, writer) => {
          val response: Future[HttpResponse] =
            method match {
              case "handle" =>
                GrpcMarshalling
                  .unmarshalStream(request.entity.dataBytes)(ValueEntity.Serializers.ValueEntityStreamInSerializer, mat,
                    reader)
                  .map(value => implementation.handle(value))
                  .map { source =>
                    // Marshalling happens only after the whole unmarshal-and-handle chain has
                    // produced a source.
                    GrpcMarshalling.marshalStream(source, eHandler)(
                      ValueEntity.Serializers.ValueEntityStreamOutSerializer,
                      writer,
                      system)
                  }
              case _ =>
                // A request under the matching prefix with an unknown method is still claimed by
                // this handler, so it gets a gRPC error response rather than NotFound.
                Future.failed(new NotImplementedError(s"Not implemented: $method"))
            }
          // Turns a failed response future, including the unknown-method failure, into a gRPC
          // error response built from eHandler. Errors raised while the output stream runs go
          // through the eHandler given to marshalStream instead.
          response.recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
        }
      ).getOrElse(unsupportedMediaType) // Only can happen if request has an unsupported media type

    // Matches paths of the form /<prefix>/<method>
    Function.unlift((req: HttpRequest) =>
      req.uri.path match {
        // The backquoted prefix compares against the parameter's value rather than binding a new
        // name. Only a path of exactly two segments matches. With prefix "svc", "/svc/handle"
        // gives method "handle", while "/svc/handle/" or "/other/handle" yields None.
        case Uri.Path.Slash(Uri.Path.Segment(`prefix`, Uri.Path.Slash(Uri.Path.Segment(method, Uri.Path.Empty)))) =>
          Some(handle(req, method))
        case _ => None
      })
  }

  /**
   * Already completed responses are built once and shared by every unmatched request.
   */
  private val notFound = Future.successful(HttpResponse(StatusCodes.NotFound))
  private val unsupportedMediaType = Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))
}
