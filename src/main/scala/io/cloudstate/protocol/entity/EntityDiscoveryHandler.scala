package io.cloudstate.protocol.entity

import scala.concurrent.Future
import akka.actor.ActorSystem
import akka.actor.ClassicActorSystemProvider
import akka.annotation.ApiMayChange
import akka.grpc.scaladsl.{GrpcExceptionHandler, GrpcMarshalling}
import akka.grpc.Trailers
import akka.http.scaladsl.model.{HttpRequest, HttpResponse, StatusCodes, Uri}

/**
 * Akka HTTP request handlers serving the EntityDiscovery gRPC service.
 */
@ApiMayChange
object EntityDiscoveryHandler {

  /**
   * Create a partial function for handling an gRPC request.
   *
   * This allows the gRPC handler to be mounted into an Akka HTTP path. For example:
   *
   * {{{
   *   val entityDiscoveryService = EntityDiscoveryHandler.partial(MyEntityDiscoveryImpl)
   *   Http().bindAndHandleAsync(
   *     Route.handlerFlow {
   *       concat(
   *         Grpc.path(Path("com.example"), serviceA),
   *         Grpc.path(Path("com.example"), serviceB)
   *       )
   *     },
   *     interface = "127.0.0.1",
   *     port = 8080)
   * }}}
   *
   * @param implementation The implementation of the service interface.
   * @param prefix The prefix in the HTTP paths before the method name. This defaults
   *               to the service name.
   * @param eHandler A handler for any errors that get thrown. This allows domain specific exceptions
   *                 to be translated to Trailers for gRPC, so that the correct status code can be returned.
   * @return A partial function that is defined for requests to `/prefix/method` and has them handled by
   *         this service.
   */
  def partial(implementation: EntityDiscovery,
              prefix: String = EntityDiscovery.name,
              eHandler: ActorSystem => PartialFunction[Throwable, Trailers] = GrpcExceptionHandler.defaultMapper)(
      implicit system: ClassicActorSystemProvider
  ): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    // The unmarshalling stream needs a materializer, and its execution context runs the flatMap
    // and map steps below.
    implicit val mat = akka.stream.SystemMaterializer(system).materializer
    implicit val ec = mat.executionContext

    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // Returns None when the request's content type is not one gRPC marshalling accepts; that
      // case becomes the 415 response below.
      GrpcMarshalling
        .negotiated(request, {
          case (reader, writer) =>
            method match {
              // Method names are matched case-sensitively against the path segment.
              case "reportError" =>
                GrpcMarshalling
                  .unmarshal(request.entity.dataBytes)(EntityDiscovery.Serializers.UserFunctionErrorSerializer,
                                                       mat,
                                                       reader)
                  .flatMap { e =>
                    // A failed future from the implementation skips the map below and reaches
                    // recoverWith, which turns it into trailers via eHandler.
                    implementation.reportError(e)
                  }
                  .map { e =>
                    // eHandler is passed here too so that errors raised while writing the response
                    // are mapped the same way as earlier failures.
                    GrpcMarshalling.marshal(e, eHandler)(
                                               EntityDiscovery.Serializers.EmptySerializer,
                                               writer,
                                               system)
                  }
                  .recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
              // Same unmarshal, call, marshal and recover chain as reportError, with the ProxyInfo
              // and EntitySpec serializers.
              case "discover" =>
                GrpcMarshalling
                  .unmarshal(request.entity.dataBytes)(EntityDiscovery.Serializers.ProxyInfoSerializer, mat, reader)
                  .flatMap { e =>
                    implementation.discover(e)
                  }
                  .map { e =>
                    GrpcMarshalling.marshal(e, eHandler)(
                                               EntityDiscovery.Serializers.EntitySpecSerializer,
                                               writer,
                                               system)
                  }
                  .recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
              // A matched prefix with an unknown method is still inside the partial function's
              // domain. So it yields a gRPC error built by eHandler, not the 404 from the apply
              // overloads.
              case _ =>
                Future
                  .failed(new NotImplementedError(s"Not implemented: $method"))
                  .recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
            }
        })
        .getOrElse(unsupportedMediaType)

    // The resulting partial function's isDefinedAt evaluates this whole function, which calls
    // handle. The orElse wrappers below go through applyOrElse, so each request is handled once.
    Function.unlift { req: HttpRequest =>
      req.uri.path match {
        // Backticks compare the segment with the value of `prefix` rather than binding a new name.
        // Only exactly two segments match: with prefix "com.example", "/com.example/discover"
        // gives method "discover", while "/com.example/discover/x" or "/com.example/" fall through
        // to None.
        case Uri.Path.Slash(Uri.Path.Segment(`prefix`, Uri.Path.Slash(Uri.Path.Segment(method, Uri.Path.Empty)))) =>
          Some(handle(req, method))
        case _ => None
      }
    }
  }

  /**
   * Create a total function for handling an gRPC request, for an entity discovery service that is the only thing
   * being served the root of this handler.
   *
   * For example:
   *
   * {{{
   *   val entityDiscoveryService = EntityDiscoveryHandler(MyEntityDiscoveryImpl)
   *   Http().bindAndHandleAsync(entityDiscoveryService, interface = "127.0.0.1", port = 8080)
   * }}}
   *
   * @param implementation The implementation of the service interface.
   * @return A request handler
   */
  def apply(implementation: EntityDiscovery)(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Anything outside `/prefix/method` gets a 404, making the handler total.
    partial(implementation).orElse {
      case _ => notFound
    }

  /**
   * Create a total function for handling an gRPC request, for an entity discovery service that is the only thing
   * being served the root of this handler.
   *
   * For example:
   *
   * {{{
   *   val entityDiscoveryService = EntityDiscoveryHandler(MyEntityDiscoveryImpl)
   *   Http().bindAndHandleAsync(entityDiscoveryService, interface = "127.0.0.1", port = 8080)
   * }}}
   *
   * @param implementation The implementation of the service interface.
   * @param eHandler A handler for any errors that get thrown. This allows domain specific exceptions
   *                 to be translated to Trailers for gRPC, so that the correct status code can be returned.
   * @return A request handler
   */
  def apply(implementation: EntityDiscovery,
            eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // The prefix is passed explicitly only because eHandler follows it positionally; the value is
    // the same default that partial uses.
    partial(implementation, EntityDiscovery.name, eHandler).orElse {
      case _ => notFound
    }

  /**
   * Create a total function for handling an gRPC request, for an entity discovery service that is mounted below
   * the root of this handler in a larger handler.
   *
   * For example:
   *
   * {{{
   *   val entityDiscoveryService = EntityDiscoveryHandler(MyEntityDiscoveryImpl, "com.example")
   *
   *   Http().bindAndHandleAsync(
   *     Route.handlerFlow {
   *       concat(
   *         Grpc.path(Path("com.example"), serviceA),
   *         Grpc.path(Path("com.example"), serviceB),
   *         entityDiscoveryService
   *       )
   *     },
   *     interface = "127.0.0.1",
   *     port = 8080)
   * }}}
   *
   * @param implementation The implementation of the service interface.
   * @param prefix The prefix in the HTTP paths before the method name.
   * @return A request handler
   */
  def apply(implementation: EntityDiscovery, prefix: String)(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix).orElse {
      case _ => notFound
    }

  /**
   * Create a total function for handling an gRPC request, for an entity discovery service that is mounted below
   * the root of this handler in a larger handler.
   *
   * For example:
   *
   * {{{
   *   val entityDiscoveryService = EntityDiscoveryHandler(MyEntityDiscoveryImpl, "com.example")
   *
   *   Http().bindAndHandleAsync(
   *     Route.handlerFlow {
   *       concat(
   *         Grpc.path(Path("com.example"), serviceA),
   *         Grpc.path(Path("com.example"), serviceB),
   *         entityDiscoveryService
   *       )
   *     },
   *     interface = "127.0.0.1",
   *     port = 8080)
   * }}}
   *
   * @param implementation The implementation of the service interface.
   * @param prefix The prefix in the HTTP paths before the method name.
   * @param eHandler A handler for any errors that get thrown. This allows domain specific exceptions
   *                 to be translated to Trailers for gRPC, so that the correct status code can be returned.
   * @return A request handler
   */
  def apply(implementation: EntityDiscovery,
            prefix: String,
            eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix, eHandler).orElse {
      case _ => notFound
    }

  /**
   * These futures are built once and returned for every unmatched or unsupported request.
   */
  private val notFound = Future.successful(HttpResponse(StatusCodes.NotFound))

  private val unsupportedMediaType = Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))
}
