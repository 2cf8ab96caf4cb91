/*
 * Defines the protobuf message for one inbound item on a CRDT stream. It holds at most one of five
 * payloads (init, delta, delete, command, stream-cancelled) in the sealed `Message` oneof, plus
 * unknown fields that are kept so they survive re-encoding. `serializedSize` computes and caches
 * the byte count that `writeTo` relies on for each length prefix. The companion's `merge` reads
 * the same tags back into the oneof. `getField` and `messageReads` convert to and from the
 * descriptor-based `PMessage` form, and lenses and `with*` methods return updated copies.
 */
package io.cloudstate.protocol.crdt

@SerialVersionUID(0L)
final case class CrdtStreamIn(
    message: io.cloudstate.protocol.crdt.CrdtStreamIn.Message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[CrdtStreamIn] {
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      // At most one of these five branches runs, because `message` holds a single oneof case. The
      // checks are simply written out once per case.
      if (message.init.isDefined) {
        val __value = message.init.get
        // Adds one tag byte, a varint length prefix and the payload. Field numbers 1–5 with wire
        // type 2 give tags 10–42, which fit in one byte. A 5-byte payload adds 1+1+5=7. A 300-byte
        // payload needs a 2-byte varint, so it adds 1+2+300=303.
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.delta.isDefined) {
        val __value = message.delta.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.delete.isDefined) {
        val __value = message.delete.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.command.isDefined) {
        val __value = message.command.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.streamCancelled.isDefined) {
        val __value = message.streamCancelled.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      // Unknown fields are counted too, because `writeTo` emits them after the known fields.
      __size += unknownFields.serializedSize
      __size
    }
    override def serializedSize: _root_.scala.Int = {
      var __size = __serializedSizeCachedValue
      if (__size == 0) {
        __size = __computeSerializedValue()
        __serializedSizeCachedValue = __size
      }
      __size
    }
    /**
     * Writes the set case as a length-delimited field: tag, then a varint of the payload's
     * `serializedSize`, then the payload bytes. The prefix must equal what the nested `writeTo`
     * actually emits, or readers misparse everything that follows.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      message.init.foreach { __v =>
        val __m = __v
        // Field 1 with wire type 2 encodes as tag byte 10, which is the value `merge` matches for
        // init.
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.delta.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.delete.foreach { __v =>
        val __m = __v
        _output__.writeTag(3, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.command.foreach { __v =>
        val __m = __v
        _output__.writeTag(4, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.streamCancelled.foreach { __v =>
        val __m = __v
        _output__.writeTag(5, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      // Unknown fields go last, so bytes that this type could not parse are passed on unchanged.
      unknownFields.writeTo(_output__)
    }
    /**
     * Returns the default instance both when another case is set and when the oneof is empty, so
     * it cannot tell "unset" from "set to default". Use `message.init` or `message.isInit` for
     * that.
     */
    def getInit: io.cloudstate.protocol.crdt.CrdtInit = message.init.getOrElse(io.cloudstate.protocol.crdt.CrdtInit.defaultInstance)
    /**
     * Replaces whichever case was set. For example, calling `withInit` on a message holding a
     * delta drops the delta.
     */
    def withInit(__v: io.cloudstate.protocol.crdt.CrdtInit): CrdtStreamIn = copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Init(__v))
    def getDelta: io.cloudstate.protocol.crdt.CrdtDelta = message.delta.getOrElse(io.cloudstate.protocol.crdt.CrdtDelta.defaultInstance)
    def withDelta(__v: io.cloudstate.protocol.crdt.CrdtDelta): CrdtStreamIn = copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delta(__v))
    def getDelete: io.cloudstate.protocol.crdt.CrdtDelete = message.delete.getOrElse(io.cloudstate.protocol.crdt.CrdtDelete.defaultInstance)
    def withDelete(__v: io.cloudstate.protocol.crdt.CrdtDelete): CrdtStreamIn = copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delete(__v))
    def getCommand: io.cloudstate.protocol.entity.Command = message.command.getOrElse(io.cloudstate.protocol.entity.Command.defaultInstance)
    def withCommand(__v: io.cloudstate.protocol.entity.Command): CrdtStreamIn = copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Command(__v))
    def getStreamCancelled: io.cloudstate.protocol.entity.StreamCancelled = message.streamCancelled.getOrElse(io.cloudstate.protocol.entity.StreamCancelled.defaultInstance)
    def withStreamCancelled(__v: io.cloudstate.protocol.entity.StreamCancelled): CrdtStreamIn = copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.StreamCancelled(__v))
    /**
     * Sets the oneof back to `Empty` and keeps any unknown fields.
     */
    def clearMessage: CrdtStreamIn = copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Empty)
    def withMessage(__v: io.cloudstate.protocol.crdt.CrdtStreamIn.Message): CrdtStreamIn = copy(message = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => message.init.orNull
        case 2 => message.delta.orNull
        case 3 => message.delete.orNull
        case 4 => message.command.orNull
        case 5 => message.streamCancelled.orNull
      }
    }
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      // Rejects descriptors from other message types with an `IllegalArgumentException`. Cases
      // that are not set come back as `PEmpty`, not as a default message.
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => message.init.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => message.delta.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => message.delete.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 4 => message.command.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 5 => message.streamCancelled.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    /**
     * Renders the message in protobuf text format, keeping non-ASCII characters as Unicode rather
     * than escapes.
     */
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion = io.cloudstate.protocol.crdt.CrdtStreamIn
}

object CrdtStreamIn extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStreamIn] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtStreamIn] = this
  /**
   * Reads tags until `readTag` returns 0 at the end of input, starting from the oneof and unknown
   * fields already in `_message__`. If the same case repeats, `readMessage` merges the new bytes
   * into the value read so far. If a different case arrives, it replaces the earlier one. Input
   * holding init then delta therefore yields `Delta`, built on a default `CrdtDelta`.
   */
  def merge(`_message__`: io.cloudstate.protocol.crdt.CrdtStreamIn, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.crdt.CrdtStreamIn = {
    var __message = `_message__`.message
    // Created only when an unknown tag appears, and seeded with the existing unknown fields. If no
    // unknown tag is seen, the original set is reused without copying.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = _input__.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 10 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Init(_root_.scalapb.LiteParser.readMessage(_input__, __message.init.getOrElse(io.cloudstate.protocol.crdt.CrdtInit.defaultInstance)))
        case 18 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delta(_root_.scalapb.LiteParser.readMessage(_input__, __message.delta.getOrElse(io.cloudstate.protocol.crdt.CrdtDelta.defaultInstance)))
        case 26 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delete(_root_.scalapb.LiteParser.readMessage(_input__, __message.delete.getOrElse(io.cloudstate.protocol.crdt.CrdtDelete.defaultInstance)))
        case 34 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Command(_root_.scalapb.LiteParser.readMessage(_input__, __message.command.getOrElse(io.cloudstate.protocol.entity.Command.defaultInstance)))
        case 42 =>
          __message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.StreamCancelled(_root_.scalapb.LiteParser.readMessage(_input__, __message.streamCancelled.getOrElse(io.cloudstate.protocol.entity.StreamCancelled.defaultInstance)))
        // Catches every other tag, including fields 1–5 sent with the wrong wire type. For
        // example, tag 8 (field 1 as a varint) is stored as an unknown field instead of failing
        // the parse.
        case tag =>
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(_message__.unknownFields)
          }
          _unknownFields__.parseField(tag, _input__)
      }
    }
    io.cloudstate.protocol.crdt.CrdtStreamIn(
        message = __message,
        unknownFields = if (_unknownFields__ == null) _message__.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * Chooses the first present case in field order 1 to 5 through the `orElse` chain, and falls
   * back to `Empty` when none is present. Any value other than a `PMessage` throws a
   * `RuntimeException`.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.crdt.CrdtStreamIn] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.crdt.CrdtStreamIn(
        message = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtInit]]).map(io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Init).orElse[io.cloudstate.protocol.crdt.CrdtStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelta]]).map(io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delta)).orElse[io.cloudstate.protocol.crdt.CrdtStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelete]]).map(io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delete)).orElse[io.cloudstate.protocol.crdt.CrdtStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Command]]).map(io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Command)).orElse[io.cloudstate.protocol.crdt.CrdtStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(5).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.StreamCancelled]]).map(io.cloudstate.protocol.crdt.CrdtStreamIn.Message.StreamCancelled)).getOrElse(io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Empty)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Assumes this type is the first message type listed in `CrdtProto`; both descriptors are looked
   * up by index 0.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = CrdtProto.javaDescriptor.getMessageTypes().get(0)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = CrdtProto.scalaDescriptor.messages(0)
  /**
   * Maps each oneof field number to its payload's companion. Numbers outside 1–5 throw
   * `MatchError` instead of returning the null starting value.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.crdt.CrdtInit
      case 2 => __out = io.cloudstate.protocol.crdt.CrdtDelta
      case 3 => __out = io.cloudstate.protocol.crdt.CrdtDelete
      case 4 => __out = io.cloudstate.protocol.entity.Command
      case 5 => __out = io.cloudstate.protocol.entity.StreamCancelled
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * Has no enum fields, so every call throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * Lazily built on first use, with the oneof `Empty` and the unknown fields left at their empty
   * default. `merge` and the getters start from similar default instances.
   */
  lazy val defaultInstance = io.cloudstate.protocol.crdt.CrdtStreamIn(
    message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Empty
  )
  /**
   * Every accessor defaults to `None` or false. Each case below overrides only its own `is*` flag
   * and option, so exactly one flag is true for a defined case.
   */
  sealed trait Message extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isInit: _root_.scala.Boolean = false
    def isDelta: _root_.scala.Boolean = false
    def isDelete: _root_.scala.Boolean = false
    def isCommand: _root_.scala.Boolean = false
    def isStreamCancelled: _root_.scala.Boolean = false
    def init: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtInit] = _root_.scala.None
    def delta: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelta] = _root_.scala.None
    def delete: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelete] = _root_.scala.None
    def command: _root_.scala.Option[io.cloudstate.protocol.entity.Command] = _root_.scala.None
    def streamCancelled: _root_.scala.Option[io.cloudstate.protocol.entity.StreamCancelled] = _root_.scala.None
  }
  object Message {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.crdt.CrdtStreamIn.Message {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int = 0
      /**
       * Throws for `Empty`, so check `isDefined` before reading `value` on an arbitrary case.
       */
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }
  
    @SerialVersionUID(0L)
    final case class Init(value: io.cloudstate.protocol.crdt.CrdtInit) extends io.cloudstate.protocol.crdt.CrdtStreamIn.Message {
      type ValueType = io.cloudstate.protocol.crdt.CrdtInit
      override def isInit: _root_.scala.Boolean = true
      override def init: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtInit] = Some(value)
      /**
       * Matches field number 1 used by `writeTag(1, 2)` and by `getField`, and `Empty` uses 0.
       */
      override def number: _root_.scala.Int = 1
    }
    @SerialVersionUID(0L)
    final case class Delta(value: io.cloudstate.protocol.crdt.CrdtDelta) extends io.cloudstate.protocol.crdt.CrdtStreamIn.Message {
      type ValueType = io.cloudstate.protocol.crdt.CrdtDelta
      override def isDelta: _root_.scala.Boolean = true
      override def delta: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelta] = Some(value)
      override def number: _root_.scala.Int = 2
    }
    @SerialVersionUID(0L)
    final case class Delete(value: io.cloudstate.protocol.crdt.CrdtDelete) extends io.cloudstate.protocol.crdt.CrdtStreamIn.Message {
      type ValueType = io.cloudstate.protocol.crdt.CrdtDelete
      override def isDelete: _root_.scala.Boolean = true
      override def delete: _root_.scala.Option[io.cloudstate.protocol.crdt.CrdtDelete] = Some(value)
      override def number: _root_.scala.Int = 3
    }
    @SerialVersionUID(0L)
    final case class Command(value: io.cloudstate.protocol.entity.Command) extends io.cloudstate.protocol.crdt.CrdtStreamIn.Message {
      type ValueType = io.cloudstate.protocol.entity.Command
      override def isCommand: _root_.scala.Boolean = true
      override def command: _root_.scala.Option[io.cloudstate.protocol.entity.Command] = Some(value)
      override def number: _root_.scala.Int = 4
    }
    @SerialVersionUID(0L)
    final case class StreamCancelled(value: io.cloudstate.protocol.entity.StreamCancelled) extends io.cloudstate.protocol.crdt.CrdtStreamIn.Message {
      type ValueType = io.cloudstate.protocol.entity.StreamCancelled
      override def isStreamCancelled: _root_.scala.Boolean = true
      override def streamCancelled: _root_.scala.Option[io.cloudstate.protocol.entity.StreamCancelled] = Some(value)
      override def number: _root_.scala.Int = 5
    }
  }
  /**
   * Read through one of these lenses, a case that is not set gives the default instance, the same
   * as `getInit`. Writing through one replaces whatever case was set, just as `withInit` does.
   */
  implicit class CrdtStreamInLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamIn]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamIn](_l) {
    def init: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtInit] = field(_.getInit)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Init(f_)))
    def delta: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelta] = field(_.getDelta)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delta(f_)))
    def delete: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelete] = field(_.getDelete)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Delete(f_)))
    def command: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Command] = field(_.getCommand)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.Command(f_)))
    def streamCancelled: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.StreamCancelled] = field(_.getStreamCancelled)((c_, f_) => c_.copy(message = io.cloudstate.protocol.crdt.CrdtStreamIn.Message.StreamCancelled(f_)))
    def message: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtStreamIn.Message] = field(_.message)((c_, f_) => c_.copy(message = f_))
  }
  /**
   * These constants repeat the numbers hard-coded in the matches above, so changing a field number
   * means updating both places.
   */
  final val INIT_FIELD_NUMBER = 1
  final val DELTA_FIELD_NUMBER = 2
  final val DELETE_FIELD_NUMBER = 3
  final val COMMAND_FIELD_NUMBER = 4
  final val STREAM_CANCELLED_FIELD_NUMBER = 5
  /**
   * Builds an instance from just the oneof, leaving the unknown fields empty.
   */
  def of(
    message: io.cloudstate.protocol.crdt.CrdtStreamIn.Message
  ): _root_.io.cloudstate.protocol.crdt.CrdtStreamIn = _root_.io.cloudstate.protocol.crdt.CrdtStreamIn(
    message
  )
}
