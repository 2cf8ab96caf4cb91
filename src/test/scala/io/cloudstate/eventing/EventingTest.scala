/*
 * Checks the eventing method option and the EventSource message. The option must survive encoding
 * as a MethodOptions extension. EventSource's Java and Scala descriptors must list the same fields
 * and oneof. Each oneof case, including none, must round-trip through bytes, a Java DynamicMessage
 * and PMessage.
 */
package io.cloudstate.eventing

import com.google.protobuf.descriptor.MethodOptions
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.jdk.CollectionConverters._

class EventingTest {
  @Test def eventingOptionSurvivesEncoding(): Unit = {
    val fromTopic = Eventing(Some(EventSource("billing", EventSource.Source.Topic("orders"))), Some(EventDestination(EventDestination.Destination.Topic("invoices"))))
    val fromLog = Eventing(Some(EventSource("audit", EventSource.Source.EventLog("cart-events"))))
    Seq(fromTopic, fromLog).foreach { eventing =>
      // Sets the extension, then reads it back from the encoded bytes; options without it read as
      // None.
      val options = MethodOptions().withExtension(EventingProto.eventing)(Some(eventing))
      assertEquals(Some(eventing), MethodOptions.parseFrom(options.toByteArray).extension(EventingProto.eventing))
    }
    assertEquals(None, MethodOptions(deprecated = Some(true)).extension(EventingProto.eventing))
  }

  @Test def eventSourceDescriptorsDescribeTheClass(): Unit = {
    // Names and numbers in declaration order, which both descriptors must match.
    val fields = Seq("consumer_group" -> 1, "topic" -> 2, "event_log" -> 3)
    assertEquals(fields, EventSource.javaDescriptor.getFields.asScala.map(f => f.getName -> f.getNumber).toSeq)
    assertEquals(fields, EventSource.scalaDescriptor.fields.map(f => f.name -> f.number))
    assertEquals(Seq("topic", "event_log"), EventSource.javaDescriptor.getOneofs.get(0).getFields.asScala.map(_.getName).toSeq)
    assertEquals(Seq(EventSource.TOPIC_FIELD_NUMBER, EventSource.EVENT_LOG_FIELD_NUMBER), EventSource.scalaDescriptor.oneofs.head.fields.map(_.number))
  }

  @Test def eventSourceOneofCases(): Unit = {
    // Empty stands for no case set, which Java reports as a null field descriptor, mapped here to
    // "".
    val cases = Seq(EventSource.Source.Topic("t") -> "topic", EventSource.Source.EventLog("l") -> "event_log", EventSource.Source.Empty -> "")
    cases.foreach { case (source, field) =>
      val message = EventSource("group", source)
      val parsed = EventSource.parseFrom(message.toByteArray)
      assertEquals(message, parsed)
      val java = com.google.protobuf.DynamicMessage.parseFrom(EventSource.javaDescriptor, message.toByteArray)
      assertEquals(field, Option(java.getOneofFieldDescriptor(EventSource.javaDescriptor.getOneofs.get(0))).fold("")(_.getName))
      assertEquals(EventSource.messageReads.read(message.toPMessage), message)
      // The getters give "" for the case that is not set.
      assertEquals(source.topic.getOrElse(""), parsed.getTopic)
      assertEquals(source.eventLog.getOrElse(""), parsed.getEventLog)
    }
  }
}
