package com.google.pubsub.v1.pubsub

import akka.annotation.ApiMayChange

/**
 * The service that an application uses to manipulate topics, and to send
 * messages to a topic.
 */
@ApiMayChange
object PublisherHandler {
  import akka.grpc.scaladsl.{ GrpcExceptionHandler, GrpcMarshalling }
  import akka.grpc.Trailers
  import akka.http.scaladsl.model.{ HttpRequest, HttpResponse, StatusCodes, Uri }
  import akka.stream.Materializer

  import scala.concurrent.Future

  /**
   * These are already-completed futures shared by every request, so nothing is allocated per
   * rejection.
   */
  private val notFound: Future[HttpResponse] = Future.successful(HttpResponse(StatusCodes.NotFound))

  private val unsupportedMediaType: Future[HttpResponse] =
    Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))

  /**
   * Creates a ServiceHandler for the given implementation,
   * responding with NotFound to unhandled requests.
   * Handling errors as defined in [[GrpcExceptionHandler.defaultMapper]].
   */
  def apply(implementation: Publisher)(
      implicit system: akka.actor.ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // partial is tried first, and any request it does not accept gets NotFound, which makes the
    // function total.
    partial(implementation).orElse({ case _ => notFound })

  /**
   * Creates a ServiceHandler for the given implementation,
   * responding with NotFound to unhandled requests.
   * Handling errors with the given mapper.
   */
  def apply(implementation: Publisher, eHandler: akka.actor.ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: akka.actor.ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Publisher.name is passed explicitly because the second positional parameter of partial is
    // prefix.
    partial(implementation, Publisher.name, eHandler).orElse({ case _ => notFound })

  /**
   * Creates a ServiceHandler for the given implementation,
   * responding with NotFound to unhandled requests.
   * Handling errors as defined in [[GrpcExceptionHandler.defaultMapper]].
   * Routing path prefixed with the given prefix.
   */
  def apply(implementation: Publisher, prefix: String)(
      implicit system: akka.actor.ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix).orElse({ case _ => notFound })

  /**
   * Creates a ServiceHandler for the given implementation,
   * responding with NotFound to unhandled requests.
   * Handling errors with the given mapper, and prefixing paths with the given prefix.
   */
  def apply(implementation: Publisher, prefix: String, eHandler: akka.actor.ActorSystem => PartialFunction[Throwable, Trailers])(
      implicit system: akka.actor.ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    partial(implementation, prefix, eHandler).orElse({ case _ => notFound })

  /**
   * Creates a ServiceHandler for the given implementation as a partial function,
   * not handling unmatched requests.
   * Handling errors as defined in [[GrpcExceptionHandler.defaultMapper]].
   * Routing path prefixed with the given prefix, defaults to gRPC standard prefix.
   */
  def partial(implementation: Publisher, prefix: String = Publisher.name, eHandler: akka.actor.ActorSystem => PartialFunction[Throwable, Trailers] = GrpcExceptionHandler.defaultMapper)(
      implicit system: akka.actor.ClassicActorSystemProvider): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    implicit val mat: Materializer = akka.stream.SystemMaterializer(system).materializer
    import system.classicSystem

    // This executor runs the map and flatMap steps of every call.
    implicit val ec: scala.concurrent.ExecutionContext = mat.executionContext

    // The method name comes from the last path segment and is matched case-sensitively against the
    // names below.
    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // negotiated yields None when the request's content type has no supported gRPC reader and
      // writer, and that case becomes the 415 response below.
      GrpcMarshalling.negotiated(request, { (reader, writer) =>
        import Publisher.Serializers._

        (method match {
          // Every case follows the same steps: decode the body with the negotiated reader, call
          // the implementation, then encode the result with the negotiated writer. The response
          // serializer must match the implementation's return type.
          case "ListTopicSubscriptions" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              ListTopicSubscriptionsRequestSerializer,
              mat,
              reader
            ).flatMap(implementation.listTopicSubscriptions)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(ListTopicSubscriptionsResponseSerializer, writer, system))

          // DeleteTopic returns Empty, so EmptySerializer encodes the response.
          case "DeleteTopic" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              DeleteTopicRequestSerializer,
              mat,
              reader
            ).flatMap(implementation.deleteTopic)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(EmptySerializer, writer, system))

          // Topic is both the request and the response type here.
          case "CreateTopic" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              TopicSerializer,
              mat,
              reader
            ).flatMap(implementation.createTopic)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(TopicSerializer, writer, system))

          case "GetTopic" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              GetTopicRequestSerializer,
              mat,
              reader
            ).flatMap(implementation.getTopic)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(TopicSerializer, writer, system))

          case "UpdateTopic" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              UpdateTopicRequestSerializer,
              mat,
              reader
            ).flatMap(implementation.updateTopic)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(TopicSerializer, writer, system))

          case "ListTopics" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              ListTopicsRequestSerializer,
              mat,
              reader
            ).flatMap(implementation.listTopics)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(ListTopicsResponseSerializer, writer, system))

          case "Publish" =>
            // FIXME assert that method is POST and return 405 if not
            GrpcMarshalling.unmarshal(request.entity.dataBytes)(
              PublishRequestSerializer,
              mat,
              reader
            ).flatMap(implementation.publish)
              .map(e => GrpcMarshalling.marshal(e, eHandler)(PublishResponseSerializer, writer, system))

          // An unknown method name under a matching prefix still counts as handled, so it never
          // reaches the NotFound fallback. The failed future goes through recoverWith and eHandler
          // instead.
          case m => Future.failed(new NotImplementedError(s"Not implemented: $m"))
        }).recoverWith(GrpcExceptionHandler.from(eHandler(classicSystem))(system, writer))
      }).getOrElse(unsupportedMediaType)

    // Only paths of the form /<prefix>/<method> are handled
    Function.unlift { (req: HttpRequest) =>
      req.uri.path match {
        // The backticks make this compare against the value of the prefix parameter instead of
        // binding a new name. Only exactly two segments match. With prefix "p", "/p/Publish"
        // matches, but "/p/Publish/", "/p" and "/x/Publish" fall through to None.
        case Uri.Path.Slash(Uri.Path.Segment(`prefix`, Uri.Path.Slash(Uri.Path.Segment(method, Uri.Path.Empty)))) =>
          Some(handle(req, method))
        case _ => None
      }
    }
  }

}
