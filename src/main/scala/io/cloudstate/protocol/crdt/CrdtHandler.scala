package io.cloudstate.protocol.crdt

import scala.concurrent.Future
import akka.actor.{ActorSystem, ClassicActorSystemProvider}
import akka.annotation.ApiMayChange
import akka.grpc.scaladsl.GrpcMarshalling
import akka.grpc.scaladsl.GrpcExceptionHandler
import akka.grpc.Trailers
import akka.http.scaladsl.model.{HttpRequest, HttpResponse}
import akka.http.scaladsl.model.StatusCodes.{NotFound, UnsupportedMediaType}
import akka.http.scaladsl.model.Uri.Path.{Empty, Segment, Slash}
import akka.stream.SystemMaterializer

/**
 * Interface between gRPC and an implementation of [[io.cloudstate.protocol.crdt.Crdt]].
 **/
@ApiMayChange
object CrdtHandler {

  /**
   * Already completed and shared by every request that does not match.
   */
  private val notFound = Future.successful(HttpResponse(NotFound))
  private val unsupportedMediaType = Future.successful(HttpResponse(UnsupportedMediaType))

  /**
   * Create a function from an HTTP request to a response for the given CRDT.
   * Requests that are not for this CRDT get a 404 response.
   *
   * Failures of the implementation are mapped by the default exception mapper.
   *
   * @param implementation The implementation.
   */
  def apply(implementation: Crdt)(
      implicit system: ClassicActorSystemProvider
  ): HttpRequest => Future[HttpResponse] =
    partial(implementation).orElse {
      case _ => notFound
    }

  /**
   * Create a function from an HTTP request to a response for the given CRDT.
   * Requests that are not for this CRDT get a 404 response.
   *
   * Failures of the implementation are passed to `eHandler`.
   *
   * @param implementation The implementation.
   * @param eHandler A callback that allows parsing/transforming/DLQ'ing/otherwise dealing with the exception thrown by the interface.
   */
  def apply(implementation: Crdt, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: ClassicActorSystemProvider
  ): HttpRequest => Future[HttpResponse] =
    partial(implementation, Crdt.name, eHandler).orElse {
      case _ => notFound
    }

  /**
   * Create a function from an HTTP request to a response for the given CRDT.
   * Requests that are not for this CRDT get a 404 response.
   *
   * Failures of the implementation are mapped by the default exception mapper.
   *
   * @param implementation The implementation.
   * @param prefix The prefix for the gRPC service.
   */
  def apply(implementation: Crdt, prefix: String)(
      implicit system: ClassicActorSystemProvider
  ): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix).orElse {
      case _ => notFound
    }

  /**
   * Create a function from an HTTP request to a response for the given CRDT.
   * Requests that are not for this CRDT get a 404 response.
   *
   * Failures of the implementation are passed to `eHandler`.
   *
   * @param implementation The implementation.
   * @param prefix The prefix for the gRPC service.
   * @param eHandler A callback that allows parsing/transforming/DLQ'ing/otherwise dealing with the exception thrown by the interface.
   */
  def apply(implementation: Crdt, prefix: String, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: ClassicActorSystemProvider
  ): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix, eHandler).orElse {
      case _ => notFound
    }

  /**
   * Create a partial function from an HTTP request to a response for the given CRDT. This can be used to compose
   * this CRDT with other services in a larger gRPC service.
   *
   * @param implementation The implementation.
   * @param prefix The prefix for the gRPC service. If not specified, will use the default prefix for the service.
   * @param eHandler A callback that allows parsing/transforming/DLQ'ing/otherwise dealing with the exception thrown by the interface.
   */
  def partial(implementation: Crdt,
              prefix: String = Crdt.name,
              eHandler: ActorSystem => PartialFunction[Throwable, Trailers] = { sys: ActorSystem =>
                GrpcExceptionHandler.defaultMapper(sys)
              })(
      implicit system: ClassicActorSystemProvider
  ): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    // The materializer and its execution context come from the given system and drive both the
    // stream decoding and the Future callbacks.
    implicit val mat = SystemMaterializer(system).materializer
    implicit val ec = mat.executionContext

    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // negotiated gives None when the request is not a gRPC content type, and that becomes a 415
      // response rather than a 404.
      GrpcMarshalling.negotiated(request, (reader, writer) => (method match {

        case "handle" =>
          import Crdt.Serializers.CrdtStreamInSerializer
          import Crdt.Serializers.CrdtStreamOutSerializer
          // The decoded request stream goes to the implementation as is; eHandler is also handed
          // to marshalStream so failures inside the response stream are mapped too.
          GrpcMarshalling.unmarshalStream(request.entity.dataBytes)(CrdtStreamInSerializer, mat, reader)
            .map(implementation.handle)
            .map(response => GrpcMarshalling.marshalStream(response, eHandler)(CrdtStreamOutSerializer, writer, system))

        // A method name under this prefix that is not known still matches the path, so it gets a
        // gRPC error through eHandler instead of a 404.
        case _ =>
          Future.failed(new NotImplementedError(s"Not implemented: $method"))

      }).recoverWith(
          GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer)
        )).getOrElse(unsupportedMediaType)

    // unlift turns the Option result into a partial function, so the 404 fallbacks in apply apply
    // only where the path does not match.
    Function.unlift { req: HttpRequest =>
      req.uri.path match {
        // Optimization to drop unmatched requests early, without decoding.
        case Slash(Segment(`prefix`, Slash(Segment(method, Empty)))) =>
          Some(handle(req, method))
        case _ => None
      }
    }
  }
}
