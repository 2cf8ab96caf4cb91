/*
 * Runs both Pub/Sub services over real gRPC on localhost against one InMemoryPubSub, checking
 * results and status codes through the generated clients. publisherMethods covers topic create,
 * get, update, list and delete, plus publishing and the ids a pull returns. subscriberMethods
 * follows one subscription through updates, partial pulls, acks, deadline changes, a streaming
 * pull, push config, snapshots and seek. The two tests list only their own projects, so they can
 * share the in-memory state in either order.
 */
package com.google.pubsub.v1.pubsub

import akka.grpc.scaladsl.ServiceHandler
import akka.stream.scaladsl.{Sink, Source}
import com.google.protobuf.ByteString
import com.google.protobuf.field_mask.FieldMask
import io.cloudstate.GrpcTesting
import io.grpc.{Status, StatusRuntimeException}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.concurrent.Future

/** The Publisher and Subscriber handlers serve every method they route, called through the generated clients. */
class PubSubHandlersTest extends GrpcTesting {
  /**
   * One instance sits behind both handlers, so topics created through the publisher are visible to
   * the subscriber.
   */
  private val pubSub = new InMemoryPubSub
  /**
   * Paths that neither handler routes get HTTP 404.
   */
  private val settings = serve(ServiceHandler.concatOrNotFound(PublisherHandler.partial(pubSub), SubscriberHandler.partial(pubSub)))
  private val publisher = PublisherClient(settings)
  private val subscriber = SubscriberClient(settings)

  private def statusOf(call: Future[_]) =
    // Fails the test unless the call fails with a gRPC error; the server's GrpcServiceException
    // arrives here as a StatusRuntimeException with the same code.
    assertThrows(classOf[StatusRuntimeException], () => await(call)).getStatus.getCode

  /**
   * The attribute repeats the text so that texts can check attributes survive delivery.
   */
  private def message(text: String) = PubsubMessage(ByteString.copyFromUtf8(text), Map("kind" -> text))
  private def texts(received: Seq[ReceivedMessage]) = received.map(r => r.getMessage.data.toStringUtf8 -> r.getMessage.attributes)

  @Test def publisherMethods(): Unit = {
    val topic = Topic("projects/p/topics/orders", Map("team" -> "a"))
    assertEquals(topic, await(publisher.createTopic(topic)))
    assertEquals(Status.Code.ALREADY_EXISTS, statusOf(publisher.createTopic(topic)))
    // This topic is in another project, so the listing for projects/p must leave it out.
    await(publisher.createTopic(Topic("projects/q/topics/other")))
    assertEquals(topic, await(publisher.getTopic(GetTopicRequest(topic.name))))
    val relabelled = topic.withLabels(Map("team" -> "b"))
    // Only labels are in the mask, so the KMS key name set on the request is not applied and the
    // result equals relabelled.
    assertEquals(relabelled, await(publisher.updateTopic(UpdateTopicRequest(Some(relabelled.withKmsKeyName("ignored")), Some(FieldMask(Seq("labels")))))))
    assertEquals(Seq(relabelled), await(publisher.listTopics(ListTopicsRequest("projects/p"))).topics)
    // Created before publishing, since messages only reach subscriptions that exist at publish
    // time.
    await(subscriber.createSubscription(Subscription("projects/p/subscriptions/billing", topic.name)))
    assertEquals(Seq("projects/p/subscriptions/billing"), await(publisher.listTopicSubscriptions(ListTopicSubscriptionsRequest(topic.name))).subscriptions)
    val ids = await(publisher.publish(PublishRequest(topic.name, Seq(message("one"), message("two"))))).messageIds
    val pulled = await(subscriber.pull(PullRequest("projects/p/subscriptions/billing", maxMessages = 10))).receivedMessages
    assertEquals(Seq("one" -> Map("kind" -> "one"), "two" -> Map("kind" -> "two")), texts(pulled))
    // Pulled messages carry the ids that publish returned, in publish order.
    assertEquals(ids, pulled.map(_.getMessage.messageId))
    await(publisher.deleteTopic(DeleteTopicRequest(topic.name)))
    assertEquals(Status.Code.NOT_FOUND, statusOf(publisher.getTopic(GetTopicRequest(topic.name))))
    // Publishing to a deleted topic fails as well.
    assertEquals(Status.Code.NOT_FOUND, statusOf(publisher.publish(PublishRequest(topic.name, Seq(message("lost"))))))
  }

  @Test def subscriberMethods(): Unit = {
    val topic = await(publisher.createTopic(Topic("projects/s/topics/events"))).name
    val name = "projects/s/subscriptions/audit"
    // A non-zero deadline is kept as given, so the created subscription equals the request.
    val subscription = Subscription(name, topic, ackDeadlineSeconds = 60)
    assertEquals(subscription, await(subscriber.createSubscription(subscription)))
    assertEquals(subscription, await(subscriber.getSubscription(GetSubscriptionRequest(name))))
    val longer = subscription.withAckDeadlineSeconds(120)
    // The mask names the proto field, not the Scala one.
    assertEquals(longer, await(subscriber.updateSubscription(UpdateSubscriptionRequest(Some(longer), Some(FieldMask(Seq("ack_deadline_seconds")))))))
    assertEquals(Seq(longer), await(subscriber.listSubscriptions(ListSubscriptionsRequest("projects/s"))).subscriptions)

    await(publisher.publish(PublishRequest(topic, Seq(message("a"), message("b"), message("c")))))
    // Takes two of three: a and b are leased for 120 seconds and c stays due.
    val first = await(subscriber.pull(PullRequest(name, maxMessages = 2))).receivedMessages
    assertEquals(Seq("a" -> Map("kind" -> "a"), "b" -> Map("kind" -> "b")), texts(first))
    await(subscriber.acknowledge(AcknowledgeRequest(name, Seq(first.head.ackId))))
    // A zero deadline releases b at once, so the next pull returns it with c, while the
    // acknowledged a stays gone.
    await(subscriber.modifyAckDeadline(ModifyAckDeadlineRequest(name, Seq(first(1).ackId), 0)))
    val second = await(subscriber.pull(PullRequest(name))).receivedMessages
    assertEquals(Seq("b", "c"), texts(second).map(_._1))
    val ackIds = second.map(_.ackId)
    // Taken while b and c are leased and unacknowledged; the copy clears their leases.
    val snapshot = await(subscriber.createSnapshot(CreateSnapshotRequest("projects/s/snapshots/before", name)))
    assertEquals(Snapshot("projects/s/snapshots/before", topic), snapshot)

    // The first request names the subscription and re-leases b and c with 0, so its reply carries
    // both. The second acks them and the third finds nothing due. InMemoryPubSub never reads
    // streamAckDeadlineSeconds.
    val requests = Source(List(StreamingPullRequest(name, modifyDeadlineSeconds = Seq(0, 0), modifyDeadlineAckIds = ackIds,
      streamAckDeadlineSeconds = 60), StreamingPullRequest(ackIds = ackIds), StreamingPullRequest()))
    val streamed = await(subscriber.streamingPull(requests).runWith(Sink.seq)).map(r => texts(r.receivedMessages).map(_._1))
    assertEquals(Seq(Seq("b", "c"), Nil, Nil), streamed)
    // The acks sent in the stream reached the same queue that the unary pull reads.
    assertEquals(Nil, await(subscriber.pull(PullRequest(name))).receivedMessages)

    val push = PushConfig("https://push.invalid/endpoint")
    await(subscriber.modifyPushConfig(ModifyPushConfigRequest(name, Some(push))))
    assertEquals(Some(push), await(subscriber.getSubscription(GetSubscriptionRequest(name))).pushConfig)
    val labelled = snapshot.withLabels(Map("why" -> "replay"))
    assertEquals(labelled, await(subscriber.updateSnapshot(UpdateSnapshotRequest(Some(labelled), Some(FieldMask(Seq("labels")))))))
    assertEquals(Seq(labelled), await(subscriber.listSnapshots(ListSnapshotsRequest("projects/s"))).snapshots)
    await(subscriber.seek(SeekRequest(name, SeekRequest.Target.Snapshot(snapshot.name))))
    // The snapshot brings back b and c even though both were acknowledged in the stream.
    assertEquals(Seq("b", "c"), texts(await(subscriber.pull(PullRequest(name))).receivedMessages).map(_._1))

    await(subscriber.deleteSnapshot(DeleteSnapshotRequest(snapshot.name)))
    assertEquals(Nil, await(subscriber.listSnapshots(ListSnapshotsRequest("projects/s"))).snapshots)
    await(subscriber.deleteSubscription(DeleteSubscriptionRequest(name)))
    assertEquals(Status.Code.NOT_FOUND, statusOf(subscriber.getSubscription(GetSubscriptionRequest(name))))
  }
}
