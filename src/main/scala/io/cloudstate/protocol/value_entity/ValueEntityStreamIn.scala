/*
 * Defines a protobuf message that carries one of two payloads, an init or a command, held in a
 * oneof along with any unknown fields kept from the wire. The case class computes and caches its
 * encoded size, and writeTo uses that size to frame the message. The companion's merge reads
 * tagged fields back from a CodedInputStream, and messageReads builds the same value from a
 * descriptor-level PMessage. The sealed Message trait and its Empty, Init and Command cases hold
 * the oneof and expose Option accessors, so callers can test which branch is set.
 */
package io.cloudstate.protocol.value_entity

/** Input message type for the gRPC stream in.
  */
@SerialVersionUID(0L)
final case class ValueEntityStreamIn(
    message: io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[ValueEntityStreamIn] {
    /**
     * Zero means the size has not been computed yet, and the field is transient so it is not
     * serialized. If the real size is zero (Empty with no unknown fields), the size is recomputed
     * on every call, which costs almost nothing.
     */
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Each set branch costs one tag byte, then a varint length, then the body. A 5-byte init costs
     * 1+1+5 = 7 bytes, and a 200-byte command costs 1+2+200 = 203 bytes, because 200 needs a
     * two-byte varint.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      // Message is a single case, so at most one of these two branches adds bytes.
      if (message.init.isDefined) {
        val __value = message.init.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.command.isDefined) {
        val __value = message.command.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      __size += unknownFields.serializedSize
      __size
    }
    /**
     * Every constructor field is a val, so once the size is computed it stays correct for this
     * instance.
     */
    override def serializedSize: _root_.scala.Int = {
      if (__serializedSizeCachedValue == 0) {
        __serializedSizeCachedValue = __computeSerializedValue()
      }
      __serializedSizeCachedValue
    }
    /**
     * The length prefixes written here come from the nested serializedSize, so they must agree
     * with what the nested writeTo emits. Unknown fields are written last, which lets them survive
     * a round trip.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      message.init.foreach { __v =>
        val __m = __v
        // Tag (1, 2) is field 1 with wire type 2 (length-delimited), which encodes as 1<<3|2 = 10,
        // the value merge matches. Likewise (2, 2) encodes as 18.
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.command.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      unknownFields.writeTo(_output__)
    }
    /**
     * Returns the default instance when the branch is not init, so an unset init looks the same as
     * an empty one. Check message.isInit to tell them apart.
     */
    def getInit: io.cloudstate.protocol.value_entity.ValueEntityInit = message.init.getOrElse(io.cloudstate.protocol.value_entity.ValueEntityInit.defaultInstance)
    /**
     * Replaces the whole oneof, so any command already set is dropped.
     */
    def withInit(__v: io.cloudstate.protocol.value_entity.ValueEntityInit): ValueEntityStreamIn = copy(message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Init(__v))
    def getCommand: io.cloudstate.protocol.entity.Command = message.command.getOrElse(io.cloudstate.protocol.entity.Command.defaultInstance)
    def withCommand(__v: io.cloudstate.protocol.entity.Command): ValueEntityStreamIn = copy(message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Command(__v))
    def clearMessage: ValueEntityStreamIn = copy(message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Empty)
    def withMessage(__v: io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message): ValueEntityStreamIn = copy(message = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * An unset branch yields null. Any field number other than 1 or 2 throws MatchError.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => message.init.orNull
        case 2 => message.command.orNull
      }
    }
    /**
     * The descriptor must belong to this message type, or require throws. An unset branch yields
     * PEmpty instead of null.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => message.init.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => message.command.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: io.cloudstate.protocol.value_entity.ValueEntityStreamIn.type = io.cloudstate.protocol.value_entity.ValueEntityStreamIn
}

object ValueEntityStreamIn extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.value_entity.ValueEntityStreamIn] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.value_entity.ValueEntityStreamIn] = this
  /**
   * Starts from the given message's oneof and unknown fields and reads tags until readTag returns
   * 0, which marks the end of input. When init and command both appear, whichever comes last
   * decides the result.
   */
  def merge(`_message__`: io.cloudstate.protocol.value_entity.ValueEntityStreamIn, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.value_entity.ValueEntityStreamIn = {
    var __message = `_message__`.message
    // The builder stays null until an unknown tag arrives. If none arrives, the incoming message's
    // unknownFields are reused as they are.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = `_input__`.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 10 =>
          // The read merges into the init held so far (at first the incoming message's), or into
          // the default instance if there is none.
          __message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Init(_root_.scalapb.LiteParser.readMessage(_input__, __message.init.getOrElse(io.cloudstate.protocol.value_entity.ValueEntityInit.defaultInstance)))
        // When the current branch is Init, command is None, so the command is read into the
        // default instance and the init is discarded.
        case 18 =>
          __message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Command(_root_.scalapb.LiteParser.readMessage(_input__, __message.command.getOrElse(io.cloudstate.protocol.entity.Command.defaultInstance)))
        // Every other tag goes to unknown fields. This includes field 1 or 2 sent with the wrong
        // wire type; for example tag 8 is field 1 as a varint.
        case tag =>
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          _unknownFields__.parseField(tag, _input__)
      }
    }
    io.cloudstate.protocol.value_entity.ValueEntityStreamIn(
        message = __message,
        unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * If the map holds both fields, init wins over command, and if it holds neither, the result is
   * Empty. Unknown fields are not restored from a PMessage.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.value_entity.ValueEntityStreamIn] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.value_entity.ValueEntityStreamIn(
        message = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityInit]]).map(io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Init).orElse[io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Command]]).map(io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Command)).getOrElse(io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Empty)
      )
    // Any PValue other than PMessage is rejected.
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Index 0 selects the first message type declared in the proto file, and messages(0) on the next
   * line must point to the same one.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = ValueEntityProto.javaDescriptor.getMessageTypes().get(0)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = ValueEntityProto.scalaDescriptor.messages(0)
  /**
   * Maps each message-typed field to its companion. Any other number throws MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.value_entity.ValueEntityInit
      case 2 => __out = io.cloudstate.protocol.entity.Command
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * The message has no enum fields, so every call throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * Built lazily, with the oneof unset and no unknown fields.
   */
  lazy val defaultInstance = io.cloudstate.protocol.value_entity.ValueEntityStreamIn(
    message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Empty
  )
  /**
   * Base defaults describe a set oneof with no branch chosen. Each case overrides only the members
   * for its own branch, so the Option accessors return Some for at most one branch.
   */
  sealed trait Message extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isInit: _root_.scala.Boolean = false
    def isCommand: _root_.scala.Boolean = false
    def init: _root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityInit] = _root_.scala.None
    def command: _root_.scala.Option[io.cloudstate.protocol.entity.Command] = _root_.scala.None
  }
  object Message extends Serializable {
    /**
     * Empty stands for the unset oneof. Its number is 0, which is not a field number, and reading
     * value throws rather than returning a result.
     */
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int = 0
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }

    /**
     * Field 1 of the oneof. Its init accessor wraps the value in Some, while command stays None.
     */
    @SerialVersionUID(0L)
    final case class Init(value: io.cloudstate.protocol.value_entity.ValueEntityInit) extends io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message {
      type ValueType = io.cloudstate.protocol.value_entity.ValueEntityInit
      override def isInit: _root_.scala.Boolean = true
      override def init: _root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityInit] = Some(value)
      override def number: _root_.scala.Int = 1
    }
    /**
     * Field 2 of the oneof. Its command accessor wraps the value in Some, while init stays None.
     */
    @SerialVersionUID(0L)
    final case class Command(value: io.cloudstate.protocol.entity.Command) extends io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message {
      type ValueType = io.cloudstate.protocol.entity.Command
      override def isCommand: _root_.scala.Boolean = true
      override def command: _root_.scala.Option[io.cloudstate.protocol.entity.Command] = Some(value)
      override def number: _root_.scala.Int = 2
    }
  }
  /**
   * Setting init or command through these lenses replaces the whole oneof, like withInit and
   * withCommand do. Reading either one gives the default instance when that branch is not set.
   */
  implicit class ValueEntityStreamInLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityStreamIn]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityStreamIn](_l) {
    def init: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityInit] = field(_.getInit)((c_, f_) => c_.copy(message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Init(f_)))
    def command: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Command] = field(_.getCommand)((c_, f_) => c_.copy(message = io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message.Command(f_)))
    def message: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message] = field(_.message)((c_, f_) => c_.copy(message = f_))
  }
  /**
   * These constants match the numbers that writeTo and getFieldByNumber use.
   */
  final val INIT_FIELD_NUMBER = 1
  final val COMMAND_FIELD_NUMBER = 2
  /**
   * Builds the message from its oneof by position, with unknown fields left empty.
   */
  def of(
    message: io.cloudstate.protocol.value_entity.ValueEntityStreamIn.Message
  ): _root_.io.cloudstate.protocol.value_entity.ValueEntityStreamIn = _root_.io.cloudstate.protocol.value_entity.ValueEntityStreamIn(
    message
  )
}
