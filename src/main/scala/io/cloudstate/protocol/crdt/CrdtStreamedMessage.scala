/*
 * Holds one reply message on a streamed CRDT command and converts it between its Scala case class,
 * the protobuf binary wire format and ScalaPB's descriptor-based field values. Writing goes
 * through serializedSize first, because writeTo puts each nested message's length ahead of its
 * bytes, and the outer size is cached on the instance. Reading goes through the companion's merge,
 * which folds fields from an input stream into an existing message. getField and messageReads
 * connect the fields to descriptors, and the lens class lets callers update nested fields without
 * rebuilding the message.
 */
package io.cloudstate.protocol.crdt

@SerialVersionUID(0L)
final case class CrdtStreamedMessage(
    commandId: _root_.scala.Long = 0L,
    clientAction: _root_.scala.Option[io.cloudstate.protocol.entity.ClientAction] = _root_.scala.None,
    sideEffects: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect] = _root_.scala.Seq.empty,
    endStream: _root_.scala.Boolean = false,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[CrdtStreamedMessage] {
    /**
     * Caches the total byte count, and 0 means not yet computed. A message whose fields are all
     * defaults also measures 0, so its size is worked out again on each call, which gives the same
     * answer each time. Being transient, the cache is recomputed after Java deserialization.
     */
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Skips fields that hold their default value, just as writeTo does. For example, commandId 5
     * and endStream true with nothing else set takes 2 bytes for field 1 (tag and varint) plus 2
     * for field 4, so 4 in all.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      
      {
        val __value = commandId
        if (__value != 0L) {
          __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(1, __value)
        }
      }
      if (clientAction.isDefined) {
        val __value = clientAction.get
        // The leading 1 is the one-byte tag for field 2. The length prefix comes after it, then
        // the nested message's own bytes.
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      }
      // Each side effect is measured as its own length-delimited entry with a one-byte tag, so an
      // empty Seq adds nothing.
      sideEffects.foreach { __item =>
        val __value = __item
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      }
      
      {
        val __value = endStream
        if (__value != false) {
          __size += _root_.com.google.protobuf.CodedOutputStream.computeBoolSize(4, __value)
        }
      }
      // Fields that were read but are not declared in this message are counted, so they go back
      // out unchanged.
      __size += unknownFields.serializedSize
      __size
    }
    override def serializedSize: _root_.scala.Int = {
      if (__serializedSizeCachedValue == 0) {
        __serializedSizeCachedValue = __computeSerializedValue()
      }
      __serializedSizeCachedValue
    }
    /**
     * Writes fields in number order and leaves out zero or false scalars. The length prefixes come
     * from serializedSize on each nested message, so they must match what that message's own
     * writeTo emits.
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
        // Field 2 with wire type 2, which means length-delimited.
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      sideEffects.foreach { __v =>
        val __m = __v
        _output__.writeTag(3, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      {
        val __v = endStream
        if (__v != false) {
          _output__.writeBool(4, __v)
        }
      };
      unknownFields.writeTo(_output__)
    }
    def withCommandId(__v: _root_.scala.Long): CrdtStreamedMessage = copy(commandId = __v)
    def getClientAction: io.cloudstate.protocol.entity.ClientAction = clientAction.getOrElse(io.cloudstate.protocol.entity.ClientAction.defaultInstance)
    def clearClientAction: CrdtStreamedMessage = copy(clientAction = _root_.scala.None)
    /**
     * Option(__v) turns a null argument into None, which has the same effect as clearClientAction.
     */
    def withClientAction(__v: io.cloudstate.protocol.entity.ClientAction): CrdtStreamedMessage = copy(clientAction = Option(__v))
    def clearSideEffects = copy(sideEffects = _root_.scala.Seq.empty)
    def addSideEffects(__vs: io.cloudstate.protocol.entity.SideEffect*): CrdtStreamedMessage = addAllSideEffects(__vs)
    /**
     * Adds the new side effects after the existing ones, keeping order, and never replaces them.
     */
    def addAllSideEffects(__vs: Iterable[io.cloudstate.protocol.entity.SideEffect]): CrdtStreamedMessage = copy(sideEffects = sideEffects ++ __vs)
    def withSideEffects(__v: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]): CrdtStreamedMessage = copy(sideEffects = __v)
    def withEndStream(__v: _root_.scala.Boolean): CrdtStreamedMessage = copy(endStream = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Returns null for a scalar at its default or an absent clientAction, so the caller can tell
     * it is unset. sideEffects comes back as it is, even when empty. Any number other than 1 to 4
     * throws MatchError.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 =>
          val __t = commandId
          if (__t != 0L) __t else null
        case 2 => clientAction.orNull
        case 3 => sideEffects
        case 4 =>
          val __t = endStream
          if (__t != false) __t else null
      }
    }
    /**
     * The require rejects a descriptor from another message type. Unlike getFieldByNumber,
     * defaults come back as real values such as PLong(0), and only the absent clientAction becomes
     * PEmpty.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => _root_.scalapb.descriptors.PLong(commandId)
        case 2 => clientAction.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => _root_.scalapb.descriptors.PRepeated(sideEffects.iterator.map(_.toPMessage).toVector)
        case 4 => _root_.scalapb.descriptors.PBoolean(endStream)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: io.cloudstate.protocol.crdt.CrdtStreamedMessage.type = io.cloudstate.protocol.crdt.CrdtStreamedMessage
    // @@protoc_insertion_point(GeneratedMessage[cloudstate.crdt.CrdtStreamedMessage])
}

object CrdtStreamedMessage extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStreamedMessage] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStreamedMessage] = this
  /**
   * Starts from the existing message's values and lets the stream override them. It reads tags
   * until tag 0, which means end of input. A tag is the field number shifted left three bits, ORed
   * with the wire type, so 8, 18, 26 and 32 stand for fields 1 to 4.
   */
  def merge(`_message__`: io.cloudstate.protocol.crdt.CrdtStreamedMessage, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.crdt.CrdtStreamedMessage = {
    var __commandId = `_message__`.commandId
    var __clientAction = `_message__`.clientAction
    val __sideEffects = (_root_.scala.collection.immutable.Vector.newBuilder[io.cloudstate.protocol.entity.SideEffect] ++= `_message__`.sideEffects)
    var __endStream = `_message__`.endStream
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = _input__.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 8 =>
          __commandId = _input__.readInt64()
        case 18 =>
          // When field 2 appears more than once, each occurrence is merged into the ClientAction
          // read so far and does not replace it.
          __clientAction = Option(_root_.scalapb.LiteParser.readMessage(_input__, __clientAction.getOrElse(io.cloudstate.protocol.entity.ClientAction.defaultInstance)))
        case 26 =>
          // Each occurrence of field 3 adds one element to the end, after any side effects already
          // in the message.
          __sideEffects += _root_.scalapb.LiteParser.readMessage(_input__, io.cloudstate.protocol.entity.SideEffect.defaultInstance)
        case 32 =>
          __endStream = _input__.readBool()
        case tag =>
          // The builder is made only when the first unknown tag appears, seeded with the message's
          // existing unknown fields. Input without unknown tags keeps the original set.
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          _unknownFields__.parseField(tag, _input__)
      }
    }
    io.cloudstate.protocol.crdt.CrdtStreamedMessage(
        commandId = __commandId,
        clientAction = __clientAction,
        sideEffects = __sideEffects.result(),
        endStream = __endStream,
        unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * Missing descriptor entries fall back to the same defaults as the constructor. Unknown fields
   * are not carried over, and any value that is not a PMessage throws.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.crdt.CrdtStreamedMessage] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.crdt.CrdtStreamedMessage(
        commandId = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[_root_.scala.Long]).getOrElse(0L),
        clientAction = __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.ClientAction]]),
        sideEffects = __fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).map(_.as[_root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]]).getOrElse(_root_.scala.Seq.empty),
        endStream = __fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).map(_.as[_root_.scala.Boolean]).getOrElse(false)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Both descriptors look up the same position in CrdtProto's message list, so they have to stay
   * in step.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = CrdtProto.javaDescriptor.getMessageTypes().get(16)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = CrdtProto.scalaDescriptor.messages(16)
  /**
   * Only fields 2 and 3 hold messages, and any other number throws MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 2 => __out = io.cloudstate.protocol.entity.ClientAction
      case 3 => __out = io.cloudstate.protocol.entity.SideEffect
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * No field of this message is an enum, so every call throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  lazy val defaultInstance = io.cloudstate.protocol.crdt.CrdtStreamedMessage(
    commandId = 0L,
    clientAction = _root_.scala.None,
    sideEffects = _root_.scala.Seq.empty,
    endStream = false
  )
  implicit class CrdtStreamedMessageLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamedMessage]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamedMessage](_l) {
    def commandId: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.commandId)((c_, f_) => c_.copy(commandId = f_))
    /**
     * Reading gives the default ClientAction when none is set, and writing always stores it as
     * present. optionalClientAction is the lens to use when it must be cleared.
     */
    def clientAction: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.ClientAction] = field(_.getClientAction)((c_, f_) => c_.copy(clientAction = Option(f_)))
    def optionalClientAction: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[io.cloudstate.protocol.entity.ClientAction]] = field(_.clientAction)((c_, f_) => c_.copy(clientAction = f_))
    def sideEffects: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]] = field(_.sideEffects)((c_, f_) => c_.copy(sideEffects = f_))
    def endStream: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Boolean] = field(_.endStream)((c_, f_) => c_.copy(endStream = f_))
  }
  /**
   * These are the wire field numbers used in the tags that writeTo and merge handle.
   */
  final val COMMAND_ID_FIELD_NUMBER = 1
  final val CLIENT_ACTION_FIELD_NUMBER = 2
  final val SIDE_EFFECTS_FIELD_NUMBER = 3
  final val END_STREAM_FIELD_NUMBER = 4
  /**
   * Builds the message from all four fields in order, with unknownFields left empty.
   */
  def of(
    commandId: _root_.scala.Long,
    clientAction: _root_.scala.Option[io.cloudstate.protocol.entity.ClientAction],
    sideEffects: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect],
    endStream: _root_.scala.Boolean
  ): _root_.io.cloudstate.protocol.crdt.CrdtStreamedMessage = _root_.io.cloudstate.protocol.crdt.CrdtStreamedMessage(
    commandId,
    clientAction,
    sideEffects,
    endStream
  )
  // @@protoc_insertion_point(GeneratedMessageCompanion[cloudstate.crdt.CrdtStreamedMessage])
}
