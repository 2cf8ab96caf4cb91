package io.cloudstate.protocol.action

import akka.actor.{ActorSystem, ClassicActorSystemProvider}
import akka.annotation.ApiMayChange
import akka.grpc.Trailers
import akka.grpc.scaladsl.{GrpcExceptionHandler, GrpcMarshalling}
import akka.http.scaladsl.model.{HttpRequest, HttpResponse, StatusCodes, Uri}
import akka.stream.{Materializer, SystemMaterializer}

import scala.concurrent.Future

@ApiMayChange
object ActionProtocolHandler {

  import Uri.Path._

  /**
   * These responses are already completed and immutable, so every request can reuse them.
   */
  private val notFound = Future.successful(HttpResponse(StatusCodes.NotFound))
  private val unsupportedMediaType = Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))

  /**
   * Handle one HttpRequest to a concrete gRPC service.
   *
   * To be used with [[akka.http.scaladsl.Http]]`.bindAndHandleAsync` for example.
   *
   * The user implemented interface [[ActionProtocol]] will be called to handle the incoming request.
   * The requests path is matched to be exactly `'/' + serviceName + '/'` but otherwise the concrete path is ignored.
   *
   * Example:
   * serviceName: `io.example.MyService`
   * matching path: `/io.example.MyService/AddItem`
   */
  def apply(implementation: ActionProtocol)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Unlike `partial`, every `apply` variant answers any unmatched path with 404, so the result
    // is total.
    partial(implementation).orElse { case _ => notFound }

  /**
   * Handle one HttpRequest to a concrete gRPC service.
   *
   * To be used with [[akka.http.scaladsl.Http]]`.bindAndHandleAsync` for example.
   *
   * The user implemented interface [[ActionProtocol]] will be called to handle the incoming request.
   * The requests path is matched to be exactly `'/' + serviceName + '/'` but otherwise the concrete path is ignored.
   *
   * Example:
   * serviceName: `io.example.MyService`
   * matching path: `/io.example.MyService/AddItem`
   *
   * The ActorSystem should be running with an Akka HTTP or Akka Remoting transport so that the `grpc-status` can be
   * sent in the HTTP headers or as the remoting trailer message respectively.
   */
  def apply(implementation: ActionProtocol, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, ActionProtocol.name, eHandler).orElse { case _ => notFound }

  /**
   * Handle one HttpRequest to a concrete gRPC service.
   *
   * To be used with [[akka.http.scaladsl.Http]]`.bindAndHandleAsync` for example.
   *
   * The user implemented interface [[ActionProtocol]] will be called to handle the incoming request.
   * Requests are matched to be exactly `'/' + prefix + '/'` but otherwise the concrete path is ignored.
   *
   * Example:
   * prefix: `myPrefix`
   * matching path: `/myPrefix/AddItem`
   */
  def apply(implementation: ActionProtocol, prefix: String)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix).orElse { case _ => notFound }

  /**
   * Handle one HttpRequest to a concrete gRPC service.
   *
   * To be used with [[akka.http.scaladsl.Http]]`.bindAndHandleAsync` for example.
   *
   * The user implemented interface [[ActionProtocol]] will be called to handle the incoming request.
   * Requests are matched to be exactly `'/' + prefix + '/'` but otherwise the concrete path is ignored.
   *
   * Example:
   * prefix: `myPrefix`
   * matching path: `/myPrefix/AddItem`
   *
   * The ActorSystem should be running with an Akka HTTP or Akka Remoting transport so that the `grpc-status` can be
   * sent in the HTTP headers or as the remoting trailer message respectively.
   */
  def apply(implementation: ActionProtocol, prefix: String, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix, eHandler).orElse { case _ => notFound }

  /**
   * Create a partial actionHandler for your custom path.
   *
   * The user implemented interface [[ActionProtocol]] will be called to handle the incoming request.
   * Requests are matched to be exactly `'/' + prefix + '/'` but otherwise the concrete path is ignored.
   *
   * Example:
   * prefix: `myPrefix`
   * matching path: `/myPrefix/AddItem`
   *
   * The ActorSystem should be running with an Akka HTTP or Akka Remoting transport so that the `grpc-status` can be
   * sent in the HTTP headers or as the remoting trailer message respectively.
   */
  def partial(implementation: ActionProtocol,
              prefix: String = ActionProtocol.name,
              eHandler: ActorSystem => PartialFunction[Throwable, Trailers] = GrpcExceptionHandler.defaultMapper(_))(implicit system: ClassicActorSystemProvider): PartialFunction[HttpRequest, Future[HttpResponse]] = {

    // Stream materialization and the Future callbacks below both run on the system materializer
    // and its execution context.
    implicit val mat: Materializer = SystemMaterializer(system).materializer
    import mat.executionContext

    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // `negotiated` yields None when the request's content type is not a supported gRPC encoding,
      // which becomes the 415 response below.
      GrpcMarshalling.negotiated(request, { (reader, writer) =>
        {
          // Failures from any branch are recovered with eHandler, so errors are returned as a gRPC
          // status rather than a failed HTTP future.
          method match {
            case "handleUnary" =>
              GrpcMarshalling
                .unmarshal(request.entity.dataBytes)(ActionProtocol.Serializers.ActionCommandSerializer, mat, reader)
                .flatMap(implementation.handleUnary)
                .map(e => GrpcMarshalling.marshal(e, eHandler)(ActionProtocol.Serializers.ActionResponseSerializer, writer, system))
            // `flatMap` is needed because the stream-in handler returns a Future of a single
            // response.
            case "handleStreamedIn" =>
              GrpcMarshalling
                .unmarshalStream(request.entity.dataBytes)(ActionProtocol.Serializers.ActionCommandSerializer, mat, reader)
                .flatMap(implementation.handleStreamedIn)
                .map { res =>
                  GrpcMarshalling.marshal(res, eHandler)(ActionProtocol.Serializers.ActionResponseSerializer, writer, system)
                }
            // `map` is enough here because the handler returns a response stream directly rather
            // than a Future.
            case "handleStreamed" =>
              GrpcMarshalling
                .unmarshalStream(request.entity.dataBytes)(ActionProtocol.Serializers.ActionCommandSerializer, mat, reader)
                .map(implementation.handleStreamed)
                .map(s => GrpcMarshalling.marshalStream(s, eHandler)(ActionProtocol.Serializers.ActionResponseSerializer, writer, system))
            case "handleStreamedOut" =>
              GrpcMarshalling
                .unmarshal(request.entity.dataBytes)(ActionProtocol.Serializers.ActionCommandSerializer, mat, reader)
                .map(implementation.handleStreamedOut)
                .map(s => GrpcMarshalling.marshalStream(s, eHandler)(ActionProtocol.Serializers.ActionResponseSerializer, writer, system))
            // A matched prefix with an unknown method is not a 404. It fails with
            // NotImplementedError, and the recovery below turns that into a gRPC error response
            // through eHandler.
            case _ =>
              Future.failed(new NotImplementedError(s"Not implemented: $method"))
          }
        }.recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
      }).getOrElse(unsupportedMediaType)

    // Turning the Option result into a PartialFunction lets callers chain this handler with
    // `orElse` so that unmatched paths fall through.
    Function.unlift { (req: HttpRequest) =>
      req.uri.path match {
        // Matches exactly two path segments, the prefix and then a method name. The backticks
        // compare against `prefix` instead of binding a new name. For example,
        // `/myPrefix/handleUnary` gives method "handleUnary", but `/myPrefix/handleUnary/` or
        // `/other/handleUnary` give None.
        case Slash(Segment(`prefix`, Slash(Segment(method, Empty)))) => Some(handle(req, method))
        case _                                                       => None
      }
    }
  }

}
