/*
 * Defines a protobuf message holding a one-of action, which is either a CRDT update delta or a
 * delete, together with a write-consistency enum and any unknown fields. The case class computes
 * and caches its encoded size and writes fields 1, 2 and 3 in order. The companion parses wire
 * bytes in merge, builds instances from descriptor maps in messageReads, and exposes descriptors,
 * lenses and field numbers. Action is a sealed oneof: Empty, Update or Delete, so at most one of
 * fields 1 and 2 is ever set.
 */
package io.cloudstate.protocol.crdt

@SerialVersionUID(0L)
final case class CrdtStateAction(action: io.cloudstate.protocol.crdt.CrdtStateAction.Action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Empty,
                                 writeConsistency: io.cloudstate.protocol.crdt.CrdtWriteConsistency = io.cloudstate.protocol.crdt.CrdtWriteConsistency.LOCAL,
                                 unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[CrdtStateAction] {
    /**
     * Holds the encoded size once it has been computed; 0 means "not yet computed". It is
     * transient, so it starts at 0 again after Java deserialization.
     */
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Adds up the encoded size of each field. A nested message costs 1 tag byte, a varint length
     * and the body. For example, a 5-byte delta costs 1 + 1 + 5 = 7 bytes. The enum is counted
     * only when its value is non-zero, the same rule writeTo uses, so the two always agree.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      if (action.update.isDefined) {
        val __value = action.update.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (action.delete.isDefined) {
        val __value = action.delete.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      {
        val __value = writeConsistency.value
        if (__value != 0) {
          __size += _root_.com.google.protobuf.CodedOutputStream.computeEnumSize(3, __value)
        }
      };
      __size += unknownFields.serializedSize
      __size
    }
    /**
     * A message whose true size is 0, such as an empty action with enum value 0 and no unknown
     * fields, is never distinguishable from "not computed", so its size is recomputed on every
     * call.
     */
    override def serializedSize: _root_.scala.Int = {
      var __size = __serializedSizeCachedValue
      if (__size == 0) {
        __size = __computeSerializedValue()
        __serializedSizeCachedValue = __size
      }
      __size
    }
    /**
     * Writes fields in number order. Each message field is written as a length-delimited tag, its
     * length from serializedSize, then its body. The length must match the bytes __m.writeTo
     * emits, or readers would misframe the following fields.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      action.update.foreach { __v =>
        val __m = __v
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      action.delete.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      {
        // An enum value of 0 is omitted, so a reader falls back to its own default for field 3.
        val __v = writeConsistency.value
        if (__v != 0) {
          _output__.writeEnum(3, __v)
        }
      };
      unknownFields.writeTo(_output__)
    }
    /**
     * Returns the delta, or CrdtDelta's default instance when the action is Empty or Delete. It
     * never returns null.
     */
    def getUpdate: io.cloudstate.protocol.crdt.CrdtDelta = action.update.getOrElse(io.cloudstate.protocol.crdt.CrdtDelta.defaultInstance)
    /**
     * Replaces the whole oneof, so any existing Delete is dropped.
     */
    def withUpdate(__v: io.cloudstate.protocol.crdt.CrdtDelta): CrdtStateAction = copy(action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Update(__v))
    def getDelete: io.cloudstate.protocol.crdt.CrdtDelete = action.delete.getOrElse(io.cloudstate.protocol.crdt.CrdtDelete.defaultInstance)
    /**
     * Replaces the whole oneof, so any existing Update is dropped.
     */
    def withDelete(__v: io.cloudstate.protocol.crdt.CrdtDelete): CrdtStateAction = copy(action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Delete(__v))
    def withWriteConsistency(__v: io.cloudstate.protocol.crdt.CrdtWriteConsistency): CrdtStateAction = copy(writeConsistency = __v)
    def clearAction: CrdtStateAction = copy(action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Empty)
    def withAction(__v: io.cloudstate.protocol.crdt.CrdtStateAction.Action): CrdtStateAction = copy(action = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Unset message fields, and an enum whose number is 0, come back as null. Any number other
     * than 1 to 3 throws MatchError, because the match is unchecked.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => action.update.orNull
        case 2 => action.delete.orNull
        case 3 =>
          val __t = writeConsistency.javaValueDescriptor
          if (__t.getNumber() != 0) __t else null
      }
    }
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      // Throws IllegalArgumentException when the descriptor belongs to another message type.
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        // An unset oneof branch maps to PEmpty rather than an empty message.
        case 1 => action.update.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => action.delete.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => _root_.scalapb.descriptors.PEnum(writeConsistency.scalaValueDescriptor)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion = io.cloudstate.protocol.crdt.CrdtStateAction
}

object CrdtStateAction extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStateAction] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStateAction] = this
  /**
   * Reads tags until tag 0, which marks the end of input. Each tag is (field << 3) | wireType: 10
   * is field 1 as length-delimited, 18 is field 2, and 24 is field 3 as a varint. Fields absent
   * from the input keep _message__'s values.
   */
  def merge(`_message__`: io.cloudstate.protocol.crdt.CrdtStateAction, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.crdt.CrdtStateAction = {
    var __action = `_message__`.action
    var __writeConsistency = `_message__`.writeConsistency
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = `_input__`.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 10 =>
          // The incoming delta is merged into the update held so far (at first _message__'s)
          // instead of replacing it.
          __action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Update(_root_.scalapb.LiteParser.readMessage(`_input__`, __action.update.getOrElse(io.cloudstate.protocol.crdt.CrdtDelta.defaultInstance)))
        case 18 =>
          // Like tag 10, two deletes in a row are merged. When an Update was held before,
          // __action.delete is None, so the delete starts from the default instance and the update
          // is discarded. The last oneof field on the wire wins.
          __action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Delete(_root_.scalapb.LiteParser.readMessage(`_input__`, __action.delete.getOrElse(io.cloudstate.protocol.crdt.CrdtDelete.defaultInstance)))
        case 24 =>
          // Values not known to the enum are still accepted; fromValue decides how they are
          // represented.
          __writeConsistency = io.cloudstate.protocol.crdt.CrdtWriteConsistency.fromValue(`_input__`.readEnum())
        case tag =>
          // The builder is created only on the first unknown tag, seeded with _message__'s unknown
          // fields, so parsing with no unknowns keeps the original set.
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          _unknownFields__.parseField(tag, `_input__`)
      }
    }
    io.cloudstate.protocol.crdt.CrdtStateAction(
        action = __action,
        writeConsistency = __writeConsistency,
        unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * Builds an instance from a descriptor-keyed field map. When both field 1 and field 2 are
   * present, Update is chosen because it is tried first with orElse. A missing field 3 falls back
   * to LOCAL's number. Any PValue other than PMessage throws.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.crdt.CrdtStateAction] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.crdt.CrdtStateAction(
        writeConsistency = io.cloudstate.protocol.crdt.CrdtWriteConsistency.fromValue(__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).map(_.as[_root_.scalapb.descriptors.EnumValueDescriptor]).getOrElse(io.cloudstate.protocol.crdt.CrdtWriteConsistency.LOCAL.scalaValueDescriptor).number),
        action = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelta]]).map(io.cloudstate.protocol.crdt.CrdtStateAction.Action.Update)
        .orElse[io.cloudstate.protocol.crdt.CrdtStateAction.Action](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelete]]).map(io.cloudstate.protocol.crdt.CrdtStateAction.Action.Delete))
        .getOrElse(io.cloudstate.protocol.crdt.CrdtStateAction.Action.Empty)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Message index 15 in CrdtProto; it must stay in step with scalaDescriptor's index below.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = CrdtProto.javaDescriptor.getMessageTypes().get(15)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = CrdtProto.scalaDescriptor.messages(15)
  /**
   * Only fields 1 and 2 are messages. Any other number, including the enum field 3, throws
   * MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.crdt.CrdtDelta
      case 2 => __out = io.cloudstate.protocol.crdt.CrdtDelete
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * Field 3 is the only enum field. Other numbers throw MatchError.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = {
    var __out: _root_.scalapb.GeneratedEnumCompanion[_] = null
    (__fieldNumber: @_root_.scala.unchecked) match {
      case 3 => __out = io.cloudstate.protocol.crdt.CrdtWriteConsistency
    }
    __out
  }
  lazy val defaultInstance = io.cloudstate.protocol.crdt.CrdtStateAction(
    action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Empty,
    writeConsistency = io.cloudstate.protocol.crdt.CrdtWriteConsistency.LOCAL
  )
  /**
   * Defaults answer "not this branch". Each case below overrides only the members for its own
   * branch, so update and delete are None except on the matching case.
   */
  sealed trait Action extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isUpdate: _root_.scala.Boolean = false
    def isDelete: _root_.scala.Boolean = false
    def update: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelta] = _root_.scala.None
    def delete: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelete] = _root_.scala.None
  }
  object Action {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.crdt.CrdtStateAction.Action {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      /**
       * 0 is not a field number; it marks that no branch of the oneof is set.
       */
      override def number: _root_.scala.Int = 0
      /**
       * Empty carries no value, so reading value throws NoSuchElementException. Check isDefined
       * first.
       */
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }

    @SerialVersionUID(0L)
    final case class Update(value: io.cloudstate.protocol.crdt.CrdtDelta) extends io.cloudstate.protocol.crdt.CrdtStateAction.Action {
      type ValueType = io.cloudstate.protocol.crdt.CrdtDelta
      override def isUpdate: _root_.scala.Boolean = true
      override def update: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelta] = Some(value)
      /**
       * Equals the wire field number (UPDATE_FIELD_NUMBER).
       */
      override def number: _root_.scala.Int = 1
    }
    @SerialVersionUID(0L)
    final case class Delete(value: io.cloudstate.protocol.crdt.CrdtDelete) extends io.cloudstate.protocol.crdt.CrdtStateAction.Action {
      type ValueType = io.cloudstate.protocol.crdt.CrdtDelete
      override def isDelete: _root_.scala.Boolean = true
      override def delete: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelete] = Some(value)
      /**
       * Equals the wire field number (DELETE_FIELD_NUMBER).
       */
      override def number: _root_.scala.Int = 2
    }
  }
  /**
   * Lenses for nested updates. The update and delete getters read through getUpdate and getDelete,
   * so they see default instances on other branches. Each of their setters replaces the whole
   * oneof.
   */
  implicit class CrdtStateActionLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStateAction]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.crdt.CrdtStateAction](_l) {
    def update: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelta] = field(_.getUpdate)((c_, f_) => c_.copy(action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Update(f_)))
    def delete: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelete] = field(_.getDelete)((c_, f_) => c_.copy(action = io.cloudstate.protocol.crdt.CrdtStateAction.Action.Delete(f_)))
    def writeConsistency: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtWriteConsistency] = field(_.writeConsistency)((c_, f_) => c_.copy(writeConsistency = f_))
    def action: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStateAction.Action] = field(_.action)((c_, f_) => c_.copy(action = f_))
  }
  final val UPDATE_FIELD_NUMBER = 1
  final val DELETE_FIELD_NUMBER = 2
  final val WRITE_CONSISTENCY_FIELD_NUMBER = 3

  /**
   * Positional constructor without unknown fields, which are left empty.
   */
  def of(
    action: io.cloudstate.protocol.crdt.CrdtStateAction.Action,
    writeConsistency: io.cloudstate.protocol.crdt.CrdtWriteConsistency
  ): _root_.io.cloudstate.protocol.crdt.CrdtStateAction = _root_.io.cloudstate.protocol.crdt.CrdtStateAction(
    action,
    writeConsistency
  )
}
