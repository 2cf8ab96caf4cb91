/*
 * Models the protobuf CrdtClock enum as a sealed ScalaPB type. Four recognized case objects carry
 * the wire values 0 to 3, and any other integer is kept as Unrecognized so that it still
 * round-trips. Each recognized object overrides exactly one is-flag, and asRecognized separates
 * known values from unknown ones. fromValue maps integers to instances, and both descriptors point
 * at the second enum of the proto file.
 */
package io.cloudstate.protocol.crdt

/** The clock type to use
  */
sealed abstract class CrdtClock(val value: _root_.scala.Int)
    extends _root_.scalapb.GeneratedEnum {
  type EnumType = CrdtClock

  def isDefault: _root_.scala.Boolean = false

  def isReverse: _root_.scala.Boolean = false

  def isCustom: _root_.scala.Boolean = false

  def isCustomAutoIncrement: _root_.scala.Boolean = false

  def companion: _root_.scalapb.GeneratedEnumCompanion[CrdtClock] = CrdtClock

  /**
   * Unrecognized is the only subclass outside Recognized, so the cast holds whenever
   * isUnrecognized is false.
   */
  final def asRecognized: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtClock.Recognized] =
    if (isUnrecognized) _root_.scala.None
    else _root_.scala.Some(this.asInstanceOf[io.cloudstate.protocol.crdt.CrdtClock.Recognized])
}

object CrdtClock extends _root_.scalapb.GeneratedEnumCompanion[CrdtClock] with Serializable {
  sealed trait Recognized extends CrdtClock

  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[CrdtClock] = this

  @SerialVersionUID(0L)
  case object DEFAULT extends CrdtClock(0) with CrdtClock.Recognized {
    val index = 0
    val name = "DEFAULT"
    override def isDefault: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object REVERSE extends CrdtClock(1) with CrdtClock.Recognized {
    val index = 1
    val name = "REVERSE"
    override def isReverse: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object CUSTOM extends CrdtClock(2) with CrdtClock.Recognized {
    val index = 2
    val name = "CUSTOM"
    override def isCustom: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object CUSTOM_AUTO_INCREMENT extends CrdtClock(3) with CrdtClock.Recognized {
    val index = 3
    val name = "CUSTOM_AUTO_INCREMENT"
    override def isCustomAutoIncrement: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends CrdtClock(unrecognizedValue)
      with _root_.scalapb.UnrecognizedEnum

  /**
   * Listed in wire-value order, and Unrecognized values are excluded.
   */
  lazy val values: scala.collection.immutable.Seq[CrdtClock.Recognized] = scala.collection.immutable.Seq(DEFAULT, REVERSE, CUSTOM, CUSTOM_AUTO_INCREMENT)
  /**
   * For example, fromValue(2) gives CUSTOM, while fromValue(7) gives Unrecognized(7), whose value
   * stays 7.
   */
  def fromValue(__value: _root_.scala.Int): CrdtClock = __value match {
    case 0 => DEFAULT
    case 1 => REVERSE
    case 2 => CUSTOM
    case 3 => CUSTOM_AUTO_INCREMENT
    case __other => Unrecognized(__other)
  }

  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor =
    // Index 1 selects the second enum in the proto file and must agree with
    // scalaDescriptor.enums(1).
    CrdtProto.javaDescriptor.getEnumTypes().get(1)

  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = CrdtProto.scalaDescriptor.enums(1)
}
