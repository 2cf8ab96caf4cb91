/*
 * Checks that the generated Scala classes and the Java descriptors built from the same .proto
 * files agree. One test compares file, message and enum names and the order of enum values. The
 * other builds a sample of each tracked message for each oneof alternative. It round-trips that
 * sample through PMessage, raw bytes and a Java DynamicMessage, then checks that two concatenated
 * encodings merge the same way in both libraries.
 */
package io.cloudstate

import com.google.protobuf.DynamicMessage
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import scalapb.{GeneratedEnumCompanion, GeneratedFileObject, GeneratedMessage, GeneratedMessageCompanion}
import scalapb.descriptors._

import io.cloudstate.eventing.{EventSource, EventingProto}
import io.cloudstate.protocol.action.{ActionProto, ActionResponse}
import io.cloudstate.protocol.crdt._
import io.cloudstate.protocol.entity.{ClientAction, EntityProto}
import io.cloudstate.protocol.event_sourced.{EventSourcedProto, EventSourcedStreamIn, EventSourcedStreamOut}
import io.cloudstate.protocol.value_entity.{ValueEntityAction, ValueEntityProto, ValueEntityStreamIn}
import io.cloudstate.proxy.autoscaler.{AutoscalerMetrics, AutoscalerProto}

/** The .proto files agree with the tracked message classes, enums and file objects. */
class DescriptorsTest {
  private val tracked: Seq[GeneratedMessageCompanion[_ <: GeneratedMessage]] = Seq(
    ActionResponse, EventSourcedStreamIn, EventSourcedStreamOut, EventSource, ClientAction, ValueEntityStreamIn,
    ValueEntityAction, CrdtStreamIn, CrdtStreamOut, CrdtDelta, CrdtReply, CrdtStateAction, CrdtStreamedMessage,
    AutoscalerMetrics)
  private val enums: Seq[GeneratedEnumCompanion[_ <: scalapb.GeneratedEnum]] = Seq(CrdtWriteConsistency, CrdtClock)
  private val files: Seq[GeneratedFileObject] =
    Seq(ActionProto, EventSourcedProto, EventingProto, EntityProto, CrdtProto, ValueEntityProto, AutoscalerProto)

  /**
   * Scala objects compile to classes whose names end in "$", such as "CrdtProto$"; the suffix is
   * dropped to compare with descriptor names.
   */
  private def simpleName(o: AnyRef) = o.getClass.getSimpleName.stripSuffix("$")

  @Test def descriptorsNameTheirClasses(): Unit = {
    files.foreach { f =>
      // For a file, both descriptors give the .proto file name.
      assertEquals(f.scalaDescriptor.fullName, f.javaDescriptor.getName, simpleName(f))
      // Companions must come in the same order as the file's messages.
      assertEquals(f.messagesCompanions.map(simpleName), f.scalaDescriptor.messages.map(_.name), simpleName(f))
    }
    tracked.foreach { c =>
      assertEquals(simpleName(c), c.javaDescriptor.getName)
      assertEquals(simpleName(c), c.scalaDescriptor.name)
    }
    enums.foreach { e =>
      assertEquals(simpleName(e), e.javaDescriptor.getName)
      assertEquals(simpleName(e), e.scalaDescriptor.name)
      assertEquals(e.values.map(_.name), e.scalaDescriptor.values.map(_.name))
    }
  }

  /** A value for every field, taking alternative `pick` of each oneof, nested messages filled to a few levels;
    * `sparse` leaves out the plain fields of nested messages. */
  private def sample(d: Descriptor, pick: Int, depth: Int = 0, sparse: Boolean = false): PMessage = PMessage(d.fields.flatMap { f =>
    // Fields outside a oneof are always chosen; inside one, only alternative pick modulo the
    // oneof's size is chosen, so pick 4 in a three-field oneof chooses the second field.
    val chosen = f.containingOneof.forall(o => o.fields(pick % o.fields.size) == f)
    val value: PValue = f.scalaType match {
      // Values depend on the field number so that fields of one type differ; field 3 gets 10.
      case ScalaType.Int                      => PInt(7 + f.number)
      // Sets bit 40, so the value needs more than 32 bits.
      case ScalaType.Long                     => PLong(1L << 40 | f.number)
      case ScalaType.Double                   => PDouble(0.5 + f.number)
      case ScalaType.Boolean                  => PBoolean(true)
      case ScalaType.String                   => PString(s"${f.name}-$pick")
      case ScalaType.ByteString               => PByteString(com.google.protobuf.ByteString.copyFromUtf8(f.name))
      case ScalaType.Enum(e)                  => PEnum(e.values.last)
      // Recursion stops three levels down; deeper message fields become PEmpty and are left out,
      // so self-referencing types still terminate.
      case ScalaType.Message(m) if depth < 3  => sample(m, pick, depth + 1, sparse)
      case ScalaType.Message(_)               => PEmpty
    }
    if (!chosen || value == PEmpty || (sparse && depth > 0 && !value.isInstanceOf[PMessage])) None
    else Some(f -> (if (f.isMapField) PRepeated(Vector(value)) else if (f.isRepeated) PRepeated(Vector(value, value)) else value))
  }.toMap)

  @Test def everyFieldSurvivesTheJavaDescriptor(): Unit = tracked.foreach { c =>
    val oneofSizes = c.scalaDescriptor.oneofs.map(_.fields.size)
    (0 until (1 +: oneofSizes).max).foreach { pick =>
      val message = c.messageReads.read(sample(c.scalaDescriptor, pick))
      assertEquals(message, c.messageReads.read(message.toPMessage), s"${c.scalaDescriptor.name} $pick")
      val dynamic = DynamicMessage.parseFrom(c.javaDescriptor, message.toByteArray)
      // No unknown fields means the Java descriptor knows every field number and type that the
      // Scala class wrote.
      assertTrue(dynamic.getUnknownFields.asMap.isEmpty, s"${c.scalaDescriptor.name} $pick: $dynamic")
      assertEquals(message, c.parseFrom(dynamic.toByteArray), s"${c.scalaDescriptor.name} $pick")
      // Two encodings one after the other read as the two merged, as the Java parser merges them.
      val twice = message.toByteArray ++ c.messageReads.read(sample(c.scalaDescriptor, pick, sparse = true)).toByteArray
      assertEquals(c.parseFrom(DynamicMessage.parseFrom(c.javaDescriptor, twice).toByteArray), c.parseFrom(twice), s"${c.scalaDescriptor.name} $pick")
    }
  }
}
