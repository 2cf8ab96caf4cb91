/*
 * A protocol-buffer message for outbound CRDT stream traffic, with one oneof slot that holds at
 * most one of a reply, a streamed message, a stream-cancelled response or a failure, or Empty when
 * none is set. The case class works out its wire size and caches it, writes the set alternative as
 * a length-delimited field numbered 1 to 4, and offers get/with/clear accessors that return
 * modified copies. The companion reads bytes back through merge, builds instances from descriptor
 * values through messageReads, and provides lenses and field-number constants. Size, write and get
 * all test the per-case Option accessors of the sealed Message trait.
 */
package io.cloudstate.protocol.crdt

/** Stream out
  *
  */
@SerialVersionUID(0L)
final case class CrdtStreamOut(
    message: io.cloudstate.protocol.crdt.CrdtStreamOut.Message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[CrdtStreamOut] {
    /**
     * Cached result of __computeSerializedValue, where 0 means not yet computed. It is transient,
     * so a deserialized copy starts at 0 and recomputes. A message whose real size is 0 (Empty
     * with no unknown fields) recomputes on every call, which costs little.
     */
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Each set alternative adds one tag byte, a varint length and the payload. Field numbers 1 to
     * 4 with wire type 2 give tags 10, 18, 26 and 34, and each of these fits in one varint byte.
     * For example, a 200-byte reply costs 1 + 2 + 200 = 203 bytes, because 200 needs two varint
     * bytes. Only one of the four Options can be Some, so at most one branch adds anything.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      if (message.reply.isDefined) {
        val __value = message.reply.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.streamedMessage.isDefined) {
        val __value = message.streamedMessage.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.streamCancelledResponse.isDefined) {
        val __value = message.streamCancelledResponse.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.failure.isDefined) {
        val __value = message.failure.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      // Unknown fields kept from parsing are counted here because writeTo emits them too. Without
      // them, the length prefixes an enclosing message writes would be too short.
      __size += unknownFields.serializedSize
      __size
    }
    /**
     * Fields are immutable, so the size is computed once and reused by writeTo and by any
     * enclosing message that writes this one's length prefix.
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
     * Writes the tag, then the payload length taken from serializedSize, then the payload itself.
     * The length must agree with what the nested writeTo actually emits, or readers will misframe
     * the stream. Unknown fields are written last.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      message.reply.foreach { __v =>
        val __m = __v
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.streamedMessage.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.streamCancelledResponse.foreach { __v =>
        val __m = __v
        _output__.writeTag(3, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.failure.foreach { __v =>
        val __m = __v
        _output__.writeTag(4, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      unknownFields.writeTo(_output__)
    }
    /**
     * When Empty or a different alternative is set, this returns CrdtReply.defaultInstance, so it
     * cannot tell "unset" from "set to default". Use message.reply or message.isReply for that.
     */
    def getReply: io.cloudstate.protocol.crdt.CrdtReply = message.reply.getOrElse(io.cloudstate.protocol.crdt.CrdtReply.defaultInstance)
    /**
     * Replaces whichever alternative was set before, because the oneof holds only one value. For
     * example, withReply on a message holding a failure drops the failure.
     */
    def withReply(__v: io.cloudstate.protocol.crdt.CrdtReply): CrdtStreamOut = copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Reply(__v))
    def getStreamedMessage: io.cloudstate.protocol.crdt.CrdtStreamedMessage = message.streamedMessage.getOrElse(io.cloudstate.protocol.crdt.CrdtStreamedMessage.defaultInstance)
    def withStreamedMessage(__v: io.cloudstate.protocol.crdt.CrdtStreamedMessage): CrdtStreamOut = copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamedMessage(__v))
    def getStreamCancelledResponse: io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse = message.streamCancelledResponse.getOrElse(io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse.defaultInstance)
    def withStreamCancelledResponse(__v: io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse): CrdtStreamOut = copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamCancelledResponse(__v))
    def getFailure: io.cloudstate.protocol.entity.Failure = message.failure.getOrElse(io.cloudstate.protocol.entity.Failure.defaultInstance)
    def withFailure(__v: io.cloudstate.protocol.entity.Failure): CrdtStreamOut = copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Failure(__v))
    /**
     * Sets the slot back to Empty and keeps unknownFields as they are.
     */
    def clearMessage: CrdtStreamOut = copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Empty)
    def withMessage(__v: io.cloudstate.protocol.crdt.CrdtStreamOut.Message): CrdtStreamOut = copy(message = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet): CrdtStreamOut = copy(unknownFields = __v)
    def discardUnknownFields: CrdtStreamOut = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Returns null for an unset alternative. A number outside 1 to 4 throws MatchError, because
     * the unchecked annotation only silences the exhaustiveness warning.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => message.reply.orNull
        case 2 => message.streamedMessage.orNull
        case 3 => message.streamCancelledResponse.orNull
        case 4 => message.failure.orNull
      }
    }
    /**
     * The require compares descriptors by reference, so a field descriptor from another message
     * type fails with IllegalArgumentException. Unset alternatives map to PEmpty rather than to a
     * default message.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => message.reply.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => message.streamedMessage.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => message.streamCancelledResponse.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 4 => message.failure.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion = io.cloudstate.protocol.crdt.CrdtStreamOut
    // @@protoc_insertion_point(GeneratedMessage[cloudstate.crdt.CrdtStreamOut])
}

/**
 * The companion object ties the generated message to its descriptors, its wire parser and its
 * descriptor-based reader.
 */
object CrdtStreamOut extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStreamOut] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStreamOut] = this
  /**
   * Reads tags until readTag returns 0, which marks the end of the input. Each tag is fieldNumber
   * << 3 | wireType, so 10 is field 1, 18 is field 2, 26 is field 3 and 34 is field 4, all
   * length-delimited. A later alternative overwrites an earlier one: input holding a reply and
   * then a failure yields Failure.
   */
  def merge(`_message__`: io.cloudstate.protocol.crdt.CrdtStreamOut, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.crdt.CrdtStreamOut = {
    var __message = `_message__`.message
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = _input__.readTag()
      _tag__ match {
        // CodedInputStream returns 0 from readTag once the input is exhausted, and this ends the
        // loop.
        case 0 => _done__ = true
        case 10 =>
          // The nested value is merged into the reply held so far (at first the input message's),
          // if there is one, instead of starting fresh.
          __message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Reply(_root_.scalapb.LiteParser.readMessage[io.cloudstate.protocol.crdt.CrdtReply](_input__, __message.reply.getOrElse(io.cloudstate.protocol.crdt.CrdtReply.defaultInstance)))
        case 18 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamedMessage(_root_.scalapb.LiteParser.readMessage[io.cloudstate.protocol.crdt.CrdtStreamedMessage](_input__, __message.streamedMessage.getOrElse(io.cloudstate.protocol.crdt.CrdtStreamedMessage.defaultInstance)))
        case 26 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamCancelledResponse(_root_.scalapb.LiteParser.readMessage[io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse](_input__, __message.streamCancelledResponse.getOrElse(io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse.defaultInstance)))
        case 34 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Failure(_root_.scalapb.LiteParser.readMessage[io.cloudstate.protocol.entity.Failure](_input__, __message.failure.getOrElse(io.cloudstate.protocol.entity.Failure.defaultInstance)))
        // Any other tag goes into unknown fields, including a known field number with the wrong
        // wire type, such as 8 (field 1 as a varint). The builder is created only the first time
        // such a tag appears and is seeded with the input message's existing unknown fields.
        case tag => 
          if (`_unknownFields__` == null) {
            `_unknownFields__` = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          `_unknownFields__`.parseField(tag, _input__)
      }
    }
    // If no unknown tag was seen, the original unknownFields are reused and nothing is rebuilt.
    io.cloudstate.protocol.crdt.CrdtStreamOut(
      message = __message,
      unknownFields = if (`_unknownFields__` == null) `_message__`.unknownFields else `_unknownFields__`.result()
    )
  }
  /**
   * Builds an instance from a descriptor field map. If several alternatives are present, the
   * orElse chain picks the lowest field number, and if none is present the result is Empty. Input
   * that is not a PMessage throws RuntimeException.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.crdt.CrdtStreamOut] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      // Rejects maps whose keys belong to another message type, so that the lookups by number
      // below cannot match another message's field.
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.crdt.CrdtStreamOut(
        message = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtReply]]).map(io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Reply)
    .orElse[io.cloudstate.protocol.crdt.CrdtStreamOut.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStreamedMessage]]).map(io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamedMessage))
    .orElse[io.cloudstate.protocol.crdt.CrdtStreamOut.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse]]).map(io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamCancelledResponse))
    .orElse[io.cloudstate.protocol.crdt.CrdtStreamOut.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Failure]]).map(io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Failure))
    .getOrElse(io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Empty)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Index 1 refers to the second message type declared in CrdtProto, and it must match the index
   * used by scalaDescriptor.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = CrdtProto.javaDescriptor.getMessageTypes().get(1)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = CrdtProto.scalaDescriptor.messages(1)
  /**
   * Maps each of the four oneof field numbers to the companion of its message type. Any other
   * number throws MatchError before null could be returned.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.crdt.CrdtReply
      case 2 => __out = io.cloudstate.protocol.crdt.CrdtStreamedMessage
      case 3 => __out = io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse
      case 4 => __out = io.cloudstate.protocol.entity.Failure
    }
    __out
  }
  /**
   * Empty because no message types are declared inside this one.
   */
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * Always throws, because this message has no enum fields.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * Lazy shared instance with the slot Empty and no unknown fields. Protobuf getters on parent
   * messages return it for an unset field.
   */
  lazy val defaultInstance = io.cloudstate.protocol.crdt.CrdtStreamOut(
    message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Empty
  )
  /**
   * All flags default to false and all Options to None. Each case below overrides only its own
   * flag and Option, so at most one accessor returns Some, and the size, write and get methods
   * depend on that.
   */
  sealed trait Message extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isReply: _root_.scala.Boolean = false
    def isStreamedMessage: _root_.scala.Boolean = false
    def isStreamCancelledResponse: _root_.scala.Boolean = false
    def isFailure: _root_.scala.Boolean = false
    def reply: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtReply] = _root_.scala.None
    def streamedMessage: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStreamedMessage] = _root_.scala.None
    def streamCancelledResponse: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse] = _root_.scala.None
    def failure: _root_.scala.Option[io.cloudstate.protocol.entity.Failure] = _root_.scala.None
  }
  object Message extends {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.crdt.CrdtStreamOut.Message {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int = 0
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }
  
    @SerialVersionUID(0L)
    final case class Reply(value: io.cloudstate.protocol.crdt.CrdtReply) extends io.cloudstate.protocol.crdt.CrdtStreamOut.Message {
      type ValueType = io.cloudstate.protocol.crdt.CrdtReply
      override def isReply: _root_.scala.Boolean = true
      override def reply: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtReply] = Some(value)
      override def number: _root_.scala.Int = 1
    }
    @SerialVersionUID(0L)
    final case class StreamedMessage(value: io.cloudstate.protocol.crdt.CrdtStreamedMessage) extends io.cloudstate.protocol.crdt.CrdtStreamOut.Message {
      type ValueType = io.cloudstate.protocol.crdt.CrdtStreamedMessage
      override def isStreamedMessage: _root_.scala.Boolean = true
      override def streamedMessage: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStreamedMessage] = Some(value)
      override def number: _root_.scala.Int = 2
    }
    @SerialVersionUID(0L)
    final case class StreamCancelledResponse(value: io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse) extends io.cloudstate.protocol.crdt.CrdtStreamOut.Message {
      type ValueType = io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse
      override def isStreamCancelledResponse: _root_.scala.Boolean = true
      override def streamCancelledResponse: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse] = Some(value)
      override def number: _root_.scala.Int = 3
    }
    @SerialVersionUID(0L)
    final case class Failure(value: io.cloudstate.protocol.entity.Failure) extends io.cloudstate.protocol.crdt.CrdtStreamOut.Message {
      type ValueType = io.cloudstate.protocol.entity.Failure
      override def isFailure: _root_.scala.Boolean = true
      override def failure: _root_.scala.Option[io.cloudstate.protocol.entity.Failure] = Some(value)
      override def number: _root_.scala.Int = 4
    }
  }
  /**
   * Lens getters read through the get methods, so they yield a default message for an unset
   * alternative. Setters switch the slot to their alternative. For example, modifying reply on a
   * value holding a failure applies the function to a default reply and stores a Reply.
   */
  implicit class CrdtStreamOutLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamOut]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamOut](_l) {
    def reply: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtReply] = field(_.getReply)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Reply(f_)))
    def streamedMessage: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamedMessage] = field(_.getStreamedMessage)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamedMessage(f_)))
    def streamCancelledResponse: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamCancelledResponse] = field(_.getStreamCancelledResponse)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.StreamCancelledResponse(f_)))
    def failure: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Failure] = field(_.getFailure)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamOut.Message.Failure(f_)))
    def message: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamOut.Message] = field(_.message)((c_, f_) => c_.copy(message = f_))
  }
  /**
   * Public field numbers that match the tags written in writeTo: tag = number << 3 | 2.
   */
  final val REPLY_FIELD_NUMBER = 1
  final val STREAMED_MESSAGE_FIELD_NUMBER = 2
  final val STREAM_CANCELLED_RESPONSE_FIELD_NUMBER = 3
  final val FAILURE_FIELD_NUMBER = 4
  /**
   * Builds an instance from a oneof value, with unknownFields left at their empty default.
   */
  def of(
    message: io.cloudstate.protocol.crdt.CrdtStreamOut.Message
  ): _root_.io.cloudstate.protocol.crdt.CrdtStreamOut = _root_.io.cloudstate.protocol.crdt.CrdtStreamOut(
    message
  )
  // @@protoc_insertion_point(GeneratedMessageCompanion[cloudstate.crdt.CrdtStreamOut])
}
