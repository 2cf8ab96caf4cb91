/*
 * Models a protobuf enum of write consistency levels as a sealed class with three recognized case
 * objects plus a wrapper that keeps any other integer, so values read from the wire are not lost.
 * fromValue maps wire integers to instances, and the companion links the enum to its descriptors
 * in CrdtProto.
 */
package io.cloudstate.protocol.crdt

sealed abstract class CrdtWriteConsistency(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
  type EnumType = CrdtWriteConsistency
  def isLocal: _root_.scala.Boolean = false
  def isMajority: _root_.scala.Boolean = false
  def isAll: _root_.scala.Boolean = false
  def companion: _root_.scalapb.GeneratedEnumCompanion[CrdtWriteConsistency] = CrdtWriteConsistency
  /**
   * Returns None for Unrecognized; the cast is sound for everything else because each of LOCAL,
   * MAJORITY and ALL mixes in Recognized.
   */
  final def asRecognized: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtWriteConsistency.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[io.cloudstate.protocol.crdt.CrdtWriteConsistency.Recognized])
}

object CrdtWriteConsistency extends _root_.scalapb.GeneratedEnumCompanion[CrdtWriteConsistency] {
  sealed trait Recognized extends CrdtWriteConsistency
  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[CrdtWriteConsistency] = this
  
  @SerialVersionUID(0L)
  case object LOCAL extends CrdtWriteConsistency(0) with CrdtWriteConsistency.Recognized {
    val index = 0
    val name = "LOCAL"
    override def isLocal: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object MAJORITY extends CrdtWriteConsistency(1) with CrdtWriteConsistency.Recognized {
    val index = 1
    val name = "MAJORITY"
    override def isMajority: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object ALL extends CrdtWriteConsistency(2) with CrdtWriteConsistency.Recognized {
    val index = 2
    val name = "ALL"
    override def isAll: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends CrdtWriteConsistency(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum
  /**
   * Lists only the recognized members, ordered by their index 0 to 2.
   */
  lazy val values: _root_.scala.collection.immutable.Seq[CrdtWriteConsistency.Recognized] = _root_.scala.collection.immutable.Seq(LOCAL, MAJORITY, ALL)
  def fromValue(__value: _root_.scala.Int): CrdtWriteConsistency = __value match {
    case 0 => LOCAL
    case 1 => MAJORITY
    case 2 => ALL
    case __other => Unrecognized(__other)
  }
  /**
   * Position 0 ties this enum to the first enum type in the CrdtProto descriptor; the Scala
   * descriptor below uses the same position.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = CrdtProto.javaDescriptor.getEnumTypes.get(0)
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = CrdtProto.scalaDescriptor.enums(0)
}
