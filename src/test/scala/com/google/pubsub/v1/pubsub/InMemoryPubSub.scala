/*
 * Serves the Publisher and Subscriber APIs from immutable maps held in vars. Every read and write
 * happens under this instance's monitor, so concurrent gRPC calls see one consistent state.
 * Publishing stamps each message with a counter-based id and appends a copy to the queue of every
 * subscription on that topic. Pull and streaming pull hand out due messages and lease them,
 * acknowledge removes them and modifyAckDeadline moves a lease. A snapshot stores a copy of one
 * queue with leases cleared, and seek puts that copy back. Unknown names fail with NOT_FOUND,
 * repeated creates with ALREADY_EXISTS.
 */
package com.google.pubsub.v1.pubsub

import akka.NotUsed
import akka.grpc.GrpcServiceException
import akka.stream.scaladsl.Source
import com.google.protobuf.empty.Empty
import com.google.protobuf.field_mask.FieldMask
import com.google.protobuf.timestamp.Timestamp
import io.grpc.Status
import scalapb.{GeneratedMessage, GeneratedMessageCompanion}
import scalapb.descriptors.PMessage

import scala.concurrent.Future

/**
 * A test's Pub/Sub: topics, subscriptions, snapshots and messages in memory. A pulled message is leased for the
 * subscription's ack deadline and comes back when the lease runs out; an acknowledged one never does.
 */
class InMemoryPubSub extends Publisher with Subscriber {
  /**
   * leasedUntil is epoch milliseconds, and a message is due when that time is at or before now, so
   * the default 0 makes a new message deliverable at once.
   */
  private case class Pending(message: PubsubMessage, leasedUntil: Long = 0L)

  private var topics = Map.empty[String, Topic]
  private var subscriptions = Map.empty[String, Subscription]
  /**
   * Queues are keyed by subscription name; the helpers below read them with Map.apply, which
   * throws for a name that has no entry.
   */
  private var pending = Map.empty[String, Vector[Pending]]
  /**
   * Maps a snapshot name to the snapshot and its copy of the queue.
   */
  private var snapshots = Map.empty[String, (Snapshot, Vector[Pending])]
  /**
   * One counter for all topics, so ids run "1", "2", ... across the whole instance.
   */
  private var published = 0

  /**
   * Evaluates the body under the same monitor streamingPull uses: a value becomes a successful
   * future, and any Exception thrown, including the NOT_FOUND from missing, becomes a failed one.
   */
  private def run[T](body: => T): Future[T] =
    try Future.successful(synchronized(body))
    catch { case e: Exception => Future.failed(e) }

  /**
   * Its result type is Nothing, so it can stand as the default of getOrElse.
   */
  private def missing(what: String) = throw new GrpcServiceException(Status.NOT_FOUND.withDescription(what))
  private def unrouted = new GrpcServiceException(Status.UNIMPLEMENTED)
  private def topic(name: String) = topics.getOrElse(name, missing(name))
  private def subscription(name: String) = subscriptions.getOrElse(name, missing(name))
  /**
   * For project "projects/p" and kind "topics" it matches names beginning "projects/p/topics/", so
   * "projects/q/topics/x" is left out.
   */
  private def inProject(project: String, kind: String)(name: String) = name.startsWith(s"$project/$kind/")

  /** The message with the mask's fields taken from the update. */
  private def updated[M <: GeneratedMessage](message: M, update: M, mask: Option[FieldMask])(
      implicit companion: GeneratedMessageCompanion[M]): M = {
    // Resolves each mask path by proto field name, and an unknown path fails with NOT_FOUND; with
    // no mask the list is empty and the message comes back unchanged.
    val fields = mask.toSeq.flatMap(_.paths).map(path => companion.scalaDescriptor.findFieldByName(path).getOrElse(missing(path)))
    // Later map entries win, so the update's masked fields replace the current ones: mask "labels"
    // takes the new labels, keeps everything else and ignores other fields set in the update.
    companion.messageReads.read(PMessage(message.toPMessage.value ++ fields.map(f => f -> update.getField(f))))
  }

  private def lease(name: String, ackIds: Seq[String], seconds: Int): Unit = {
    // Long arithmetic keeps seconds times 1000 from overflowing Int; 0 seconds makes the message
    // due again now.
    val until = System.currentTimeMillis + seconds * 1000L
    // Ack ids are message ids here; ids not in the queue change nothing.
    pending += name -> pending(name).map(p => if (ackIds.contains(p.message.messageId)) p.copy(leasedUntil = until) else p)
  }

  private def deliver(name: String, max: Int): Seq[ReceivedMessage] = {
    val now = System.currentTimeMillis
    // Takes due messages in publish order, at most max of them; zero or a negative max means no
    // limit. With a, b and c due and max 2, a and b go out and c stays due.
    val due = pending(name).filter(_.leasedUntil <= now).take(if (max > 0) max else Int.MaxValue).map(_.message)
    // Leases what is handed out for the subscription's current ack deadline, so it is not
    // delivered again until that lease expires or is moved.
    lease(name, due.map(_.messageId), subscription(name).ackDeadlineSeconds)
    // The message id doubles as the ack id, which is what lease and acknowledged match on.
    due.map(m => ReceivedMessage(m.messageId, Some(m)))
  }

  private def acknowledged(name: String, ackIds: Seq[String]): Unit =
    // Drops acknowledged messages from the queue for good; unknown ids are ignored.
    pending += name -> pending(name).filterNot(p => ackIds.contains(p.message.messageId))

  def createTopic(in: Topic): Future[Topic] = run {
    if (topics.contains(in.name)) throw new GrpcServiceException(Status.ALREADY_EXISTS.withDescription(in.name))
    topics += in.name -> in
    in
  }
  def getTopic(in: GetTopicRequest): Future[Topic] = run(topic(in.topic))
  def updateTopic(in: UpdateTopicRequest): Future[Topic] = run {
    val result = updated(topic(in.getTopic.name), in.getTopic, in.updateMask)
    topics += result.name -> result
    result
  }
  def listTopics(in: ListTopicsRequest): Future[ListTopicsResponse] =
    run(ListTopicsResponse(topics.values.filter(t => inProject(in.project, "topics")(t.name)).toSeq.sortBy(_.name)))
  def listTopicSubscriptions(in: ListTopicSubscriptionsRequest): Future[ListTopicSubscriptionsResponse] =
    // The topic lookup makes an unknown topic fail with NOT_FOUND instead of returning an empty
    // list.
    run(ListTopicSubscriptionsResponse(subscriptions.values.filter(_.topic == topic(in.topic).name).map(_.name).toSeq.sorted))
  // The handlers do not route these two.
  def listTopicSnapshots(in: ListTopicSnapshotsRequest): Future[ListTopicSnapshotsResponse] = Future.failed(unrouted)
  def deleteTopic(in: DeleteTopicRequest): Future[Empty] = run {
    // Subscriptions on the topic and their queues stay in place.
    topics -= topic(in.topic).name
    Empty()
  }
  def publish(in: PublishRequest): Future[PublishResponse] = run {
    // Fails with NOT_FOUND before the counter moves if the topic is unknown.
    topic(in.topic)
    val messages = in.messages.map { m =>
      published += 1
      // Any id the caller set is replaced, and publishTime has whole-second precision.
      m.copy(messageId = published.toString, publishTime = Some(Timestamp(System.currentTimeMillis / 1000)))
    }
    // Each subscription gets its own copy of the batch; with no subscription the messages are kept
    // nowhere, and a subscription created later never sees them.
    subscriptions.values.filter(_.topic == in.topic).foreach(s => pending += s.name -> (pending(s.name) ++ messages.map(Pending(_))))
    PublishResponse(messages.map(_.messageId))
  }

  def createSubscription(in: Subscription): Future[Subscription] = run {
    topic(in.topic)
    if (subscriptions.contains(in.name)) throw new GrpcServiceException(Status.ALREADY_EXISTS.withDescription(in.name))
    // A zero deadline is stored and returned as 10 seconds.
    val created = if (in.ackDeadlineSeconds == 0) in.withAckDeadlineSeconds(10) else in
    subscriptions += in.name -> created
    // Starts the empty queue that lease, deliver and acknowledged expect to find.
    pending += in.name -> Vector.empty
    created
  }
  def getSubscription(in: GetSubscriptionRequest): Future[Subscription] = run(subscription(in.subscription))
  def updateSubscription(in: UpdateSubscriptionRequest): Future[Subscription] = run {
    val result = updated(subscription(in.getSubscription.name), in.getSubscription, in.updateMask)
    subscriptions += result.name -> result
    result
  }
  def listSubscriptions(in: ListSubscriptionsRequest): Future[ListSubscriptionsResponse] =
    run(ListSubscriptionsResponse(subscriptions.values.filter(s => inProject(in.project, "subscriptions")(s.name)).toSeq.sortBy(_.name)))
  def deleteSubscription(in: DeleteSubscriptionRequest): Future[Empty] = run {
    subscriptions -= subscription(in.subscription).name
    // Removes the queue too, so a subscription created again under this name starts empty.
    pending -= in.subscription
    Empty()
  }
  def modifyAckDeadline(in: ModifyAckDeadlineRequest): Future[Empty] = run {
    lease(subscription(in.subscription).name, in.ackIds, in.ackDeadlineSeconds)
    Empty()
  }
  def acknowledge(in: AcknowledgeRequest): Future[Empty] = run {
    acknowledged(subscription(in.subscription).name, in.ackIds)
    Empty()
  }
  def pull(in: PullRequest): Future[PullResponse] = run(PullResponse(deliver(subscription(in.subscription).name, in.maxMessages)))

  /** The first request names the subscription; each request acks, re-leases, then gets what is due. */
  def streamingPull(in: Source[StreamingPullRequest, NotUsed]): Source[StreamingPullResponse, NotUsed] =
    in.statefulMapConcat { () =>
      // Each materialised stream gets its own name; later requests that leave subscription empty
      // keep using the one named first.
      var name = ""
      request => synchronized {
        if (request.subscription.nonEmpty) name = subscription(request.subscription).name
        // Acks run before leases and delivery, so a message acknowledged in a request is not
        // handed out again in its reply.
        acknowledged(name, request.ackIds)
        // Ids and deadlines pair by position, and extras in the longer list are dropped; a
        // deadline of 0 makes the message due in this same reply.
        request.modifyDeadlineAckIds.zip(request.modifyDeadlineSeconds).foreach { case (id, s) => lease(name, Seq(id), s) }
        // The batch has no limit: every due message goes out and is leased.
        List(StreamingPullResponse(deliver(name, 0)))
      }
    }
  def modifyPushConfig(in: ModifyPushConfigRequest): Future[Empty] = run {
    subscriptions += in.subscription -> subscription(in.subscription).copy(pushConfig = in.pushConfig)
    Empty()
  }

  def getSnapshot(in: GetSnapshotRequest): Future[Snapshot] = Future.failed(unrouted)
  def listSnapshots(in: ListSnapshotsRequest): Future[ListSnapshotsResponse] =
    run(ListSnapshotsResponse(snapshots.values.map(_._1).filter(s => inProject(in.project, "snapshots")(s.name)).toSeq.sortBy(_.name)))
  def createSnapshot(in: CreateSnapshotRequest): Future[Snapshot] = run {
    val snapshot = Snapshot(in.name, subscription(in.subscription).topic, labels = in.labels)
    // Leases reset to 0, so every message in the copy is due again after a seek; a snapshot
    // already stored under the name is replaced.
    snapshots += in.name -> (snapshot -> pending(in.subscription).map(_.copy(leasedUntil = 0L)))
    snapshot
  }
  def updateSnapshot(in: UpdateSnapshotRequest): Future[Snapshot] = run {
    val (snapshot, messages) = snapshots.getOrElse(in.getSnapshot.name, missing(in.getSnapshot.name))
    val result = updated(snapshot, in.getSnapshot, in.updateMask)
    // Keeps the stored messages; only the snapshot message changes.
    snapshots += result.name -> (result -> messages)
    result
  }
  def deleteSnapshot(in: DeleteSnapshotRequest): Future[Empty] = run {
    snapshots -= snapshots.getOrElse(in.snapshot, missing(in.snapshot))._1.name
    Empty()
  }
  /** Seeking to a snapshot makes the subscription's unacknowledged messages those of the snapshot. */
  def seek(in: SeekRequest): Future[SeekResponse] = run {
    val name = subscription(in.subscription).name
    val target = in.target.snapshot.getOrElse(throw new GrpcServiceException(Status.UNIMPLEMENTED.withDescription("seek to a time")))
    // Replaces the whole queue with the snapshot's copy, which brings back messages acknowledged
    // since; the snapshot stays, so seeking to it again restores the same messages.
    pending += name -> snapshots.getOrElse(target, missing(target))._2
    SeekResponse()
  }
}
