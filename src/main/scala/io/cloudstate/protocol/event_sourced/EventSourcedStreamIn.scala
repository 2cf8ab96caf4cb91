/*
 * A protobuf message for the inbound side of an event-sourced stream, generated by ScalaPB. It
 * holds at most one of three variants (init, event or command) in a oneof, and it keeps unknown
 * fields so they can be written back out unchanged. To encode, serializedSize computes the length
 * once and caches it, and writeTo emits the variant that is present followed by the unknown
 * fields. To decode, the companion's merge reads wire tags until the end of the input, and
 * messageReads rebuilds the message from a descriptor-based PMessage. Every setter, and every
 * lens, returns a modified copy rather than changing the instance.
 */
package io.cloudstate.protocol.event_sourced

@SerialVersionUID(0L)
final case class EventSourcedStreamIn(
    message: io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[EventSourcedStreamIn] {
    /**
     * Zero here means the size has not been computed yet. Because the field is transient, a
     * Java-deserialized copy starts at zero and recomputes its size. The cache stays valid because
     * the message is immutable.
     */
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Each present variant costs one tag byte, a varint length and its body. Tags 10, 18 and 26
     * all fit in one byte. For example, a 5-byte Init body adds 1 + 1 + 5 = 7 bytes. Only one of
     * the three checks can succeed, because the oneof holds a single variant.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      if (message.init.isDefined) {
        val __value = message.init.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (message.event.isDefined) {
        val __value = message.event.get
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
     * A message whose true size is 0 (Empty with no unknown fields) leaves the cache at 0, so its
     * size is recomputed on every call. That computation is cheap.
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
     * writeTag(n, 2) marks a length-delimited field, which gives the tags 10, 18 and 26 that merge
     * matches. The length prefix reuses the nested message's own cached size.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      message.init.foreach { __v =>
        val __m = __v
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.event.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      message.command.foreach { __v =>
        val __m = __v
        _output__.writeTag(3, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      unknownFields.writeTo(_output__)
    }
    /**
     * When another variant is set, this returns the default instance rather than None, so an unset
     * Init looks like an empty one. Use message.isInit to tell the two apart.
     */
    def getInit: io.cloudstate.protocol.event_sourced.EventSourcedInit = message.init.getOrElse(io.cloudstate.protocol.event_sourced.EventSourcedInit.defaultInstance)
    /**
     * Setting one variant replaces whichever variant was held before. The with* setters for event
     * and command behave the same way.
     */
    def withInit(__v: io.cloudstate.protocol.event_sourced.EventSourcedInit): EventSourcedStreamIn = copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Init(__v))
    def getEvent: io.cloudstate.protocol.event_sourced.EventSourcedEvent = message.event.getOrElse(io.cloudstate.protocol.event_sourced.EventSourcedEvent.defaultInstance)
    def withEvent(__v: io.cloudstate.protocol.event_sourced.EventSourcedEvent): EventSourcedStreamIn = copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Event(__v))
    def getCommand: io.cloudstate.protocol.entity.Command = message.command.getOrElse(io.cloudstate.protocol.entity.Command.defaultInstance)
    def withCommand(__v: io.cloudstate.protocol.entity.Command): EventSourcedStreamIn = copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Command(__v))
    def clearMessage: EventSourcedStreamIn = copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Empty)
    def withMessage(__v: io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message): EventSourcedStreamIn = copy(message = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => message.init.orNull
        case 2 => message.event.orNull
        case 3 => message.command.orNull
      }
    }
    /**
     * The require checks that the descriptor belongs to this message type, by reference identity.
     * An absent variant yields PEmpty.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => message.init.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => message.event.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => message.command.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.type = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn
}

object EventSourcedStreamIn extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.event_sourced.EventSourcedStreamIn] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.event_sourced.EventSourcedStreamIn] = this
  /**
   * Decoding starts from the given message's oneof and unknown fields, so the bytes read are
   * layered on top of it. A tag of 0 means the end of the input was reached.
   */
  def merge(`_message__`: io.cloudstate.protocol.event_sourced.EventSourcedStreamIn, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.event_sourced.EventSourcedStreamIn = {
    var __message = `_message__`.message
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = _input__.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 10 =>
          // The oneof keeps only the last variant read. A repeated Init is merged into the Init
          // held so far (at first the incoming message's) rather than replacing it outright.
          __message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Init(_root_.scalapb.LiteParser.readMessage(_input__, __message.init.getOrElse(io.cloudstate.protocol.event_sourced.EventSourcedInit.defaultInstance)))
        // The held Event is merged into only when the current variant is already Event. Otherwise
        // decoding starts from the default, so input carrying Init then Event ends up holding just
        // that Event.
        case 18 =>
          __message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Event(_root_.scalapb.LiteParser.readMessage(_input__, __message.event.getOrElse(io.cloudstate.protocol.event_sourced.EventSourcedEvent.defaultInstance)))
        case 26 =>
          __message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Command(_root_.scalapb.LiteParser.readMessage(_input__, __message.command.getOrElse(io.cloudstate.protocol.entity.Command.defaultInstance)))
        // The builder is created only on the first unrecognised tag and is seeded with the
        // existing unknown fields, so new ones are appended to them. If no unknown tag appears,
        // the original set is reused without copying.
        case tag =>
          if (`_unknownFields__` == null) {
            `_unknownFields__` = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          `_unknownFields__`.parseField(tag, _input__)
      }
    }
    io.cloudstate.protocol.event_sourced.EventSourcedStreamIn(
        message = __message,
        unknownFields = if (`_unknownFields__` == null) `_message__`.unknownFields else `_unknownFields__`.result()
    )
  }
  /**
   * If the map carries more than one variant, the orElse chain keeps Init first, then Event, then
   * Command. If it carries none, the result is Empty. Any value that is not a PMessage throws.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.event_sourced.EventSourcedStreamIn] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.event_sourced.EventSourcedStreamIn(
        message = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.event_sourced.EventSourcedInit]]).map(io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Init(_))
      .orElse[io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.event_sourced.EventSourcedEvent]]).map(io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Event(_)))
      .orElse[io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message](__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Command]]).map(io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Command(_)))
      .getOrElse(io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Empty)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * The Java and Scala descriptors must both select the same position in EventSourcedProto's
   * message list, or reflection-based access would address a different type.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = EventSourcedProto.javaDescriptor.getMessageTypes.get(4)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = EventSourcedProto.scalaDescriptor.messages(4)
  /**
   * This returns the companion of the nested message type for each field number. Any other number
   * throws a MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.event_sourced.EventSourcedInit
      case 2 => __out = io.cloudstate.protocol.event_sourced.EventSourcedEvent
      case 3 => __out = io.cloudstate.protocol.entity.Command
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * The message has no enum fields, so every field number throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * The default instance holds Empty and no unknown fields. It is lazy, so it is created on first
   * use.
   */
  lazy val defaultInstance = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn(
    message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Empty
  )
  /**
   * Each variant overrides only its own flag and accessor, so calling init on an Event gives None
   * and isInit on it gives false.
   */
  sealed trait Message extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isInit: _root_.scala.Boolean = false
    def isEvent: _root_.scala.Boolean = false
    def isCommand: _root_.scala.Boolean = false
    def init: _root_.scala.Option[io.cloudstate.protocol.event_sourced.EventSourcedInit] = _root_.scala.None
    def event: _root_.scala.Option[io.cloudstate.protocol.event_sourced.EventSourcedEvent] = _root_.scala.None
    def command: _root_.scala.Option[io.cloudstate.protocol.entity.Command] = _root_.scala.None
  }
  object Message {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int = 0
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }
  
    @SerialVersionUID(0L)
    final case class Init(value: io.cloudstate.protocol.event_sourced.EventSourcedInit) extends io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message {
      type ValueType = io.cloudstate.protocol.event_sourced.EventSourcedInit
      override def isInit: _root_.scala.Boolean = true
      override def init: _root_.scala.Option[io.cloudstate.protocol.event_sourced.EventSourcedInit] = Some(value)
      override def number: _root_.scala.Int = 1
    }
    @SerialVersionUID(0L)
    final case class Event(value: io.cloudstate.protocol.event_sourced.EventSourcedEvent) extends io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message {
      type ValueType = io.cloudstate.protocol.event_sourced.EventSourcedEvent
      override def isEvent: _root_.scala.Boolean = true
      override def event: _root_.scala.Option[io.cloudstate.protocol.event_sourced.EventSourcedEvent] = Some(value)
      override def number: _root_.scala.Int = 2
    }
    @SerialVersionUID(0L)
    final case class Command(value: io.cloudstate.protocol.entity.Command) extends io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message {
      type ValueType = io.cloudstate.protocol.entity.Command
      override def isCommand: _root_.scala.Boolean = true
      override def command: _root_.scala.Option[io.cloudstate.protocol.entity.Command] = Some(value)
      override def number: _root_.scala.Int = 3
    }
  }
  /**
   * Setting a field through these lenses swaps in that variant, just as the with* setters do.
   * Reading init, event or command on a different variant yields the default instance.
   */
  implicit class EventSourcedStreamInLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.event_sourced.EventSourcedStreamIn]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.event_sourced.EventSourcedStreamIn](_l) {
    def init: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.event_sourced.EventSourcedInit] = field(_.getInit)((c_, f_) => c_.copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Init(f_)))
    def event: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.event_sourced.EventSourcedEvent] = field(_.getEvent)((c_, f_) => c_.copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Event(f_)))
    def command: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Command] = field(_.getCommand)((c_, f_) => c_.copy(message = io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message.Command(f_)))
    def message: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message] = field(_.message)((c_, f_) => c_.copy(message = f_))
  }
  /**
   * These are the field numbers; shifting each left by three and adding wire type 2 produces the
   * tags 10, 18 and 26 that merge matches.
   */
  final val INIT_FIELD_NUMBER = 1
  final val EVENT_FIELD_NUMBER = 2
  final val COMMAND_FIELD_NUMBER = 3
  /**
   * Builds an instance from the oneof alone, leaving the unknown fields empty.
   */
  def of(
    message: io.cloudstate.protocol.event_sourced.EventSourcedStreamIn.Message
  ): _root_.io.cloudstate.protocol.event_sourced.EventSourcedStreamIn = _root_.io.cloudstate.protocol.event_sourced.EventSourcedStreamIn(
    message
  )
}
