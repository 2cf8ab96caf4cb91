package io.cloudstate

import akka.actor.ActorSystem
import akka.grpc.GrpcClientSettings
import akka.http.scaladsl.Http
import akka.http.scaladsl.model._
import akka.util.ByteString
import org.junit.jupiter.api.{AfterAll, TestInstance}

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/** One actor system a test class; serves handlers on localhost and talks gRPC to them. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class GrpcTesting {
  implicit val system: ActorSystem = ActorSystem(getClass.getSimpleName)

  @AfterAll def stop(): Unit = await(system.terminate())

  def await[T](f: Future[T]): T = Await.result(f, 15.seconds)

  /** Binds the handler on a free localhost port; the client settings point at it. */
  def serve(handler: HttpRequest => Future[HttpResponse]): GrpcClientSettings = {
    val binding = await(Http().newServerAt("127.0.0.1", 0).bind(handler))
    GrpcClientSettings.connectToServiceAt("127.0.0.1", binding.localAddress.getPort).withTls(false)
  }

  def any(text: String): com.google.protobuf.any.Any = io.cloudstate.example.Example.text(text)

  /** A POST of one gRPC frame holding an empty message. */
  def grpcRequest(path: String, contentType: String = "application/grpc"): HttpRequest =
    HttpRequest(HttpMethods.POST, path, entity = HttpEntity(ContentType.parse(contentType).toOption.get, ByteString(0, 0, 0, 0, 0)))

  /** The grpc-status of a response, from its headers or its trailer. */
  def grpcStatus(response: HttpResponse): Option[String] = {
    val trailer = response.entity match {
      case HttpEntity.Chunked(_, chunks) =>
        await(chunks.runFold(Seq.empty[HttpHeader]) {
          case (_, HttpEntity.LastChunk(_, headers)) => headers
          case (headers, _)                          => headers
        })
      case _ => Nil
    }
    (response.headers ++ trailer).find(_.is("grpc-status")).map(_.value)
  }
}
