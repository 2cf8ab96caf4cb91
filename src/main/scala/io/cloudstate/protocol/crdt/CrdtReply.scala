/*
 * CrdtReply is an immutable protobuf message holding a command id, an optional client action,
 * repeated side effects, an optional state action and a streamed flag, and it keeps unknown fields
 * so they survive a round trip. Encoding runs through serializedSize, which caches the size
 * computed by __computeSerializedValue, and then through writeTo; both must visit the same fields
 * under the same default-skipping rules. Decoding runs through the companion's merge, which
 * overlays wire data onto an existing message. getField and messageReads convert to and from
 * descriptor PValue form. The with, clear and add methods and the lenses return modified copies.
 */
package io.cloudstate.protocol.crdt

import _root_.scalapb.internal.compat.JavaConverters._
@SerialVersionUID(0L)
final case class CrdtReply(
    commandId: _root_.scala.Long = 0L,
    clientAction: _root_.scala.Option[io.cloudstate.protocol.entity.ClientAction] = None,
    sideEffects: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect] = _root_.scala.Seq.empty,
    stateAction: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStateAction] = None,
    streamed: _root_.scala.Boolean = false,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[CrdtReply] {
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Must stay in step with writeTo: a field counted here but not written (or the reverse) makes
     * the length prefix a parent writes disagree with the bytes that follow.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      
      {
        val __value = commandId
        if (__value != 0L) {
          // The size includes the tag byte, e.g. commandId 5 costs 1 tag byte plus 1 varint byte =
          // 2; any negative id takes a 10-byte varint, so 11.
          __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(1, __value)
        }
      };
      if (clientAction.isDefined) {
        val __value = clientAction.get
        // The leading 1 is the one-byte tag for field 2, length-delimited; then comes the varint
        // length and the body, e.g. a 130-byte body costs 1 + 2 + 130 = 133.
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      // Each element is its own tagged, length-prefixed record, so the costs add up; an empty
      // sequence adds nothing.
      sideEffects.foreach { __item =>
        val __value = __item
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      }
      if (stateAction.isDefined) {
        val __value = stateAction.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      
      {
        val __value = streamed
        if (__value != false) {
          // false is the proto3 default and is omitted; true costs tag plus one byte = 2.
          __size += _root_.com.google.protobuf.CodedOutputStream.computeBoolSize(6, __value)
        }
      };
      // Unknown fields kept from parsing are counted so they can be written back unchanged.
      __size += unknownFields.serializedSize
      __size
    }
    /**
     * Nested message sizes are asked for twice per field (prefix and body), so the cache avoids
     * recomputing whole subtrees.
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
     * Writes fields in ascending number order, skipping zero, false and absent values, then
     * appends unknown fields; field 3 is never written.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      {
        val __v = commandId
        if (__v != 0L) {
          _output__.writeInt64(1, __v)
        }
      };
      clientAction.foreach { __v =>
        val __m = __v
        // Field 2 with wire type 2 encodes as the tag byte 18 that merge matches.
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      sideEffects.foreach { __v =>
        val __m = __v
        _output__.writeTag(4, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      stateAction.foreach { __v =>
        val __m = __v
        _output__.writeTag(5, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      {
        val __v = streamed
        if (__v != false) {
          _output__.writeBool(6, __v)
        }
      };
      // Unknown fields go last, after all known fields.
      unknownFields.writeTo(_output__)
    }
    def withCommandId(__v: _root_.scala.Long): CrdtReply = copy(commandId = __v)
    def getClientAction: io.cloudstate.protocol.entity.ClientAction = clientAction.getOrElse(io.cloudstate.protocol.entity.ClientAction.defaultInstance)
    def clearClientAction: CrdtReply = copy(clientAction = _root_.scala.None)
    /**
     * Option turns a null argument into None, so passing null clears the field.
     */
    def withClientAction(__v: io.cloudstate.protocol.entity.ClientAction): CrdtReply = copy(clientAction = Option(__v))
    def clearSideEffects = copy(sideEffects = _root_.scala.Seq.empty)
    def addSideEffects(__vs: io.cloudstate.protocol.entity.SideEffect*): CrdtReply = addAllSideEffects(__vs)
    /**
     * Appends after the existing elements, keeping their order.
     */
    def addAllSideEffects(__vs: Iterable[io.cloudstate.protocol.entity.SideEffect]): CrdtReply = copy(sideEffects = sideEffects ++ __vs)
    def withSideEffects(__v: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]): CrdtReply = copy(sideEffects = __v)
    def getStateAction: io.cloudstate.protocol.crdt.CrdtStateAction = stateAction.getOrElse(io.cloudstate.protocol.crdt.CrdtStateAction.defaultInstance)
    def clearStateAction: CrdtReply = copy(stateAction = _root_.scala.None)
    def withStateAction(__v: io.cloudstate.protocol.crdt.CrdtStateAction): CrdtReply = copy(stateAction = Option(__v))
    def withStreamed(__v: _root_.scala.Boolean): CrdtReply = copy(streamed = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Returns null for a zero or false scalar and for an absent message; any number other than 1,
     * 2, 4, 5 or 6 throws MatchError.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => {
          val __t = commandId
          if (__t != 0L) __t else null
        }
        case 2 => clientAction.orNull
        case 4 => sideEffects
        case 5 => stateAction.orNull
        case 6 => {
          val __t = streamed
          if (__t != false) __t else null
        }
      }
    }
    /**
     * The require throws IllegalArgumentException for a descriptor of another message type; unlike
     * getFieldByNumber, default scalars come back as values and absent messages as PEmpty.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => _root_.scalapb.descriptors.PLong(commandId)
        case 2 => clientAction.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 4 => _root_.scalapb.descriptors.PRepeated(sideEffects.iterator.map(_.toPMessage).toVector)
        case 5 => stateAction.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 6 => _root_.scalapb.descriptors.PBoolean(streamed)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: io.cloudstate.protocol.crdt.CrdtReply.type = io.cloudstate.protocol.crdt.CrdtReply
    // @@protoc_insertion_point(GeneratedMessage[cloudstate.crdt.CrdtReply])
}

object CrdtReply extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtReply] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtReply] = this
  /**
   * Starts from the given message's values, so a repeated singular scalar keeps its last value,
   * nested messages merge into the existing ones, and side effects append. Each tag is field
   * number times 8 plus wire type: 8 is field 1 varint, 18 field 2 bytes, 34 field 4, 42 field 5,
   * 48 field 6 varint; tag 0 marks end of input.
   */
  def merge(`_message__`: io.cloudstate.protocol.crdt.CrdtReply, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.crdt.CrdtReply = {
    var __commandId = `_message__`.commandId
    var __clientAction = `_message__`.clientAction
    val __sideEffects = (_root_.scala.collection.immutable.Vector.newBuilder[io.cloudstate.protocol.entity.SideEffect] ++= `_message__`.sideEffects)
    var __stateAction = `_message__`.stateAction
    var __streamed = `_message__`.streamed
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = `_input__`.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 8 =>
          __commandId = `_input__`.readInt64()
        case 18 =>
          // readMessage merges into the current value, so two occurrences of field 2 combine
          // rather than the second replacing the first.
          __clientAction = Option(_root_.scalapb.LiteParser.readMessage(_input__, __clientAction.getOrElse(io.cloudstate.protocol.entity.ClientAction.defaultInstance)))
        case 34 =>
          // Each occurrence starts from the default instance and becomes a new element.
          __sideEffects += _root_.scalapb.LiteParser.readMessage(_input__, io.cloudstate.protocol.entity.SideEffect.defaultInstance)
        case 42 =>
          __stateAction = Option(_root_.scalapb.LiteParser.readMessage(_input__, __stateAction.getOrElse(io.cloudstate.protocol.crdt.CrdtStateAction.defaultInstance)))
        case 48 =>
          __streamed = `_input__`.readBool()
        // Any other tag, field 3 included, is stored as an unknown field; the builder is created
        // only when first needed and is seeded with the existing unknown fields, otherwise the
        // original set is reused as is.
        case tag =>
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          _unknownFields__.parseField(tag, `_input__`)
      }
    }
    io.cloudstate.protocol.crdt.CrdtReply(
        commandId = __commandId,
        clientAction = __clientAction,
        sideEffects = __sideEffects.result(),
        stateAction = __stateAction,
        streamed = __streamed,
        unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * Fields missing from the map take their defaults (0, None, empty, false); a value that is not a
   * PMessage throws RuntimeException.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.crdt.CrdtReply] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.crdt.CrdtReply(
        commandId = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[_root_.scala.Long]).getOrElse(0L),
        clientAction = __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.ClientAction]]),
        sideEffects = __fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).map(_.as[_root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]]).getOrElse(_root_.scala.Seq.empty),
        stateAction = __fieldsMap.get(scalaDescriptor.findFieldByNumber(5).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStateAction]]),
        streamed = __fieldsMap.get(scalaDescriptor.findFieldByNumber(6).get).map(_.as[_root_.scala.Boolean]).getOrElse(false)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Both descriptors are looked up at the same position, 14, so the Java and Scala views describe
   * the same message type.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = CrdtProto.javaDescriptor.getMessageTypes.get(14)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = CrdtProto.scalaDescriptor.messages(14)
  /**
   * Only the message-typed fields 2, 4 and 5 have companions; any other number throws MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 2 => __out = io.cloudstate.protocol.entity.ClientAction
      case 4 => __out = io.cloudstate.protocol.entity.SideEffect
      case 5 => __out = io.cloudstate.protocol.crdt.CrdtStateAction
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * There are no enum fields, so every number throws MatchError.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * Built once on first use; unknownFields takes its empty default.
   */
  lazy val defaultInstance = io.cloudstate.protocol.crdt.CrdtReply(
    commandId = 0L,
    clientAction = _root_.scala.None,
    sideEffects = _root_.scala.Seq.empty,
    stateAction = _root_.scala.None,
    streamed = false
  )
  /**
   * The clientAction and stateAction lenses read through the get methods, yielding the default
   * instance when absent, and setting through them always makes the field present; the optional
   * variants can set None.
   */
  implicit class CrdtReplyLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtReply]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.crdt.CrdtReply](_l) {
    def commandId: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.commandId)((c_, f_) => c_.copy(commandId = f_))
    def clientAction: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.ClientAction] = field(_.getClientAction)((c_, f_) => c_.copy(clientAction = Option(f_)))
    def optionalClientAction: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[io.cloudstate.protocol.entity.ClientAction]] = field(_.clientAction)((c_, f_) => c_.copy(clientAction = f_))
    def sideEffects: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]] = field(_.sideEffects)((c_, f_) => c_.copy(sideEffects = f_))
    def stateAction: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStateAction] = field(_.getStateAction)((c_, f_) => c_.copy(stateAction = Option(f_)))
    def optionalStateAction: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStateAction]] = field(_.stateAction)((c_, f_) => c_.copy(stateAction = f_))
    def streamed: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Boolean] = field(_.streamed)((c_, f_) => c_.copy(streamed = f_))
  }
  /**
   * These numbers times 8 plus the wire type give the tags merge matches, e.g. field 5 gives 5 * 8
   * + 2 = 42.
   */
  final val COMMAND_ID_FIELD_NUMBER = 1
  final val CLIENT_ACTION_FIELD_NUMBER = 2
  final val SIDE_EFFECTS_FIELD_NUMBER = 4
  final val STATE_ACTION_FIELD_NUMBER = 5
  final val STREAMED_FIELD_NUMBER = 6
  /**
   * Positional constructor without an unknown-fields argument, so the result's unknown fields are
   * empty.
   */
  def of(
    commandId: _root_.scala.Long,
    clientAction: _root_.scala.Option[io.cloudstate.protocol.entity.ClientAction],
    sideEffects: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect],
    stateAction: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStateAction],
    streamed: _root_.scala.Boolean
  ): _root_.io.cloudstate.protocol.crdt.CrdtReply = _root_.io.cloudstate.protocol.crdt.CrdtReply(
    commandId,
    clientAction,
    sideEffects,
    stateAction,
    streamed
  )
  // @@protoc_insertion_point(GeneratedMessageCompanion[cloudstate.crdt.CrdtReply])
}
