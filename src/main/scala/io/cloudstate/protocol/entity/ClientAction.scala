package io.cloudstate.protocol.entity

/** The action a client should perform: a reply, a forward or a failure.
  */
@SerialVersionUID(0L)
final case class ClientAction(
    action: io.cloudstate.protocol.entity.ClientAction.Action = io.cloudstate.protocol.entity.ClientAction.Action.Empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[ClientAction] {
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Each set variant costs one tag byte (field numbers 1–3 with wire type 2 give tags 10, 18 and
     * 26, each under 128), plus a varint length, plus the payload. Because Action holds a single
     * variant, at most one of these three branches adds anything.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      if (action.reply.isDefined) {
        val __value = action.reply.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (action.forward.isDefined) {
        val __value = action.forward.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (action.failure.isDefined) {
        val __value = action.failure.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      // Unknown fields are counted and later written back, so a message parsed with fields this
      // code does not know re-encodes without losing them.
      __size += unknownFields.serializedSize
      __size
    }
    /**
     * Fields are vals, so a cached size never goes stale; two threads racing here would both store
     * the same number.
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
     * The bytes written here must match the sum from __computeSerializedValue. For example, a
     * Reply whose own size is 5 gives tag byte 10, length byte 5, then 5 payload bytes, 7 in all.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      action.reply.foreach { __v =>
        val __m = __v
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      action.forward.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      action.failure.foreach { __v =>
        val __m = __v
        _output__.writeTag(3, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      unknownFields.writeTo(_output__)
    }
    /**
     * Each getter falls back to the default instance when its variant is not the one set, so an
     * unset reply and an empty Reply look alike; use action.isReply to tell them apart.
     */
    def getReply: io.cloudstate.protocol.entity.Reply = action.reply.getOrElse(io.cloudstate.protocol.entity.Reply.defaultInstance)
    /**
     * Each with* setter replaces the whole oneof, so calling withForward on a message holding a
     * Reply drops that Reply.
     */
    def withReply(__v: io.cloudstate.protocol.entity.Reply): ClientAction = copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Reply(__v))
    def getForward: io.cloudstate.protocol.entity.Forward = action.forward.getOrElse(io.cloudstate.protocol.entity.Forward.defaultInstance)
    def withForward(__v: io.cloudstate.protocol.entity.Forward): ClientAction = copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Forward(__v))
    def getFailure: io.cloudstate.protocol.entity.Failure = action.failure.getOrElse(io.cloudstate.protocol.entity.Failure.defaultInstance)
    def withFailure(__v: io.cloudstate.protocol.entity.Failure): ClientAction = copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Failure(__v))
    def clearAction: ClientAction = copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Empty)
    def withAction(__v: io.cloudstate.protocol.entity.ClientAction.Action): ClientAction = copy(action = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet): ClientAction = copy(unknownFields = __v)
    def discardUnknownFields: ClientAction = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Returns null for a variant that is not set; the unchecked match throws MatchError for any
     * number other than 1, 2 or 3.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => action.reply.orNull
        case 2 => action.forward.orNull
        case 3 => action.failure.orNull
      }
    }
    /**
     * require checks by reference that the descriptor belongs to this message type and throws
     * IllegalArgumentException otherwise; an unset variant yields PEmpty.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => action.reply.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => action.forward.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => action.failure.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion = io.cloudstate.protocol.entity.ClientAction
    // @@protoc_insertion_point(class_scope:cloudstate.entity.ClientAction)
}

object ClientAction extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.entity.ClientAction] {
    implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.entity.ClientAction] = this
    /**
     * Starts from the given message's action and unknown fields and reads tags until readTag
     * returns 0 at end of input. A tag is fieldNumber << 3 | wireType, so 10 is field 1 with wire
     * type 2 (length-delimited).
     */
    def merge(`_message__`: io.cloudstate.protocol.entity.ClientAction, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.entity.ClientAction = {
      var __action = `_message__`.action
      var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
      var _done__ = false
      while (!_done__) {
        val _tag__ = _input__.readTag()
        _tag__ match {
          case 0 => _done__ = true
          case 10 =>
            // The parsed bytes are merged onto the Reply held so far (at first the incoming
            // message's), or onto the default instance if there is none.
            __action = io.cloudstate.protocol.entity.ClientAction.Action.Reply(_root_.scalapb.LiteParser.readMessage(_input__, __action.reply.getOrElse(io.cloudstate.protocol.entity.Reply.defaultInstance)))
          // Field 2 (18 = 2 << 3 | 2) follows the same merge rule as Reply. If a different variant
          // was held, getOrElse falls back to the default instance and the old variant is
          // replaced, so the last oneof field in the stream wins.
          case 18 =>
            __action = io.cloudstate.protocol.entity.ClientAction.Action.Forward(_root_.scalapb.LiteParser.readMessage(_input__, __action.forward.getOrElse(io.cloudstate.protocol.entity.Forward.defaultInstance)))
          case 26 =>
            __action = io.cloudstate.protocol.entity.ClientAction.Action.Failure(_root_.scalapb.LiteParser.readMessage(_input__, __action.failure.getOrElse(io.cloudstate.protocol.entity.Failure.defaultInstance)))
          // The builder is created only on the first unrecognised tag and is seeded with the
          // incoming message's unknown fields, so old and new are both kept. If it stays null, the
          // original set is reused as is.
          case tag =>
            if (_unknownFields__ == null) {
              _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(_message__.unknownFields)
            }
            _unknownFields__.parseField(tag, _input__)
        }
      }
      io.cloudstate.protocol.entity.ClientAction(
          action = __action,
          unknownFields = if (_unknownFields__ == null) _message__.unknownFields else _unknownFields__.result()
      )
    }
    /**
     * Checks fields 1, 2 and 3 in that order and takes the first one present; with none present
     * the action is Empty. Unknown fields are not carried over, and any value that is not a
     * PMessage throws RuntimeException.
     */
    implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.entity.ClientAction] = _root_.scalapb.descriptors.Reads{
      case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
        _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
        io.cloudstate.protocol.entity.ClientAction(
          action = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Reply]]).map(io.cloudstate.protocol.entity.ClientAction.Action.Reply(_))
            .orElse[io.cloudstate.protocol.entity.ClientAction.Action](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Forward]]).map(io.cloudstate.protocol.entity.ClientAction.Action.Forward(_)))
            .orElse[io.cloudstate.protocol.entity.ClientAction.Action](__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Failure]]).map(io.cloudstate.protocol.entity.ClientAction.Action.Failure(_)))
            .getOrElse(io.cloudstate.protocol.entity.ClientAction.Action.Empty)
        )
      case _ => throw new RuntimeException("Expected PMessage")
    }
    /**
     * Both descriptors look up position 4 in EntityProto's message list, so they describe the same
     * message type.
     */
    def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = EntityProto.javaDescriptor.getMessageTypes().get(4)
    def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = EntityProto.scalaDescriptor.messages(4)
    /**
     * Gives the companion of the nested message type for each field number; any other number
     * throws MatchError from the unchecked match.
     */
    def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
      var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
      (__number: @_root_.scala.unchecked) match {
        case 1 => __out = io.cloudstate.protocol.entity.Reply
        case 2 => __out = io.cloudstate.protocol.entity.Forward
        case 3 => __out = io.cloudstate.protocol.entity.Failure
      }
      __out
    }
    lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
    /**
     * The message has no enum fields, so every call throws MatchError.
     */
    def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
    lazy val defaultInstance = io.cloudstate.protocol.entity.ClientAction(
      action = io.cloudstate.protocol.entity.ClientAction.Action.Empty
    )
    /**
     * Every accessor defaults to false or None, and each variant overrides only its own pair. As a
     * result, at most one of reply, forward and failure is Some at any time.
     */
    sealed trait Action extends _root_.scalapb.GeneratedOneof {
      def isEmpty: _root_.scala.Boolean = false
      def isDefined: _root_.scala.Boolean = true
      def isReply: _root_.scala.Boolean = false
      def isForward: _root_.scala.Boolean = false
      def isFailure: _root_.scala.Boolean = false
      def reply: _root_.scala.Option[io.cloudstate.protocol.entity.Reply] = _root_.scala.None
      def forward: _root_.scala.Option[io.cloudstate.protocol.entity.Forward] = _root_.scala.None
      def failure: _root_.scala.Option[io.cloudstate.protocol.entity.Failure] = _root_.scala.None
    }
    object Action {
      @SerialVersionUID(0L)
      case object Empty extends io.cloudstate.protocol.entity.ClientAction.Action {
        type ValueType = _root_.scala.Nothing
        override def isEmpty: _root_.scala.Boolean = true
        override def isDefined: _root_.scala.Boolean = false
        override def number: _root_.scala.Int = 0
        /**
         * Empty has no value and number 0 names no field; check isDefined or isEmpty before
         * reading value.
         */
        override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
      }
    
      @SerialVersionUID(0L)
      final case class Reply(value: io.cloudstate.protocol.entity.Reply) extends io.cloudstate.protocol.entity.ClientAction.Action {
        type ValueType = io.cloudstate.protocol.entity.Reply
        override def isReply: _root_.scala.Boolean = true
        override def reply: _root_.scala.Option[io.cloudstate.protocol.entity.Reply] = Some(value)
        override def number: _root_.scala.Int = 1
      }
      @SerialVersionUID(0L)
      final case class Forward(value: io.cloudstate.protocol.entity.Forward) extends io.cloudstate.protocol.entity.ClientAction.Action {
        type ValueType = io.cloudstate.protocol.entity.Forward
        override def isForward: _root_.scala.Boolean = true
        override def forward: _root_.scala.Option[io.cloudstate.protocol.entity.Forward] = Some(value)
        override def number: _root_.scala.Int = 2
      }
      @SerialVersionUID(0L)
      final case class Failure(value: io.cloudstate.protocol.entity.Failure) extends io.cloudstate.protocol.entity.ClientAction.Action {
        type ValueType = io.cloudstate.protocol.entity.Failure
        override def isFailure: _root_.scala.Boolean = true
        override def failure: _root_.scala.Option[io.cloudstate.protocol.entity.Failure] = Some(value)
        override def number: _root_.scala.Int = 3
      }
    }
    /**
     * Reading through these lenses uses the get* methods, so an unset variant reads as its default
     * instance. Setting reply, forward or failure replaces whatever variant the oneof held.
     */
    implicit class ClientActionLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.ClientAction]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.entity.ClientAction](_l) {
      def reply: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Reply] = field(_.getReply)((c_, f_) => c_.copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Reply(f_)))
      def forward: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Forward] = field(_.getForward)((c_, f_) => c_.copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Forward(f_)))
      def failure: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Failure] = field(_.getFailure)((c_, f_) => c_.copy(action = io.cloudstate.protocol.entity.ClientAction.Action.Failure(f_)))
      def action: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.ClientAction.Action] = field(_.action)((c_, f_) => c_.copy(action = f_))
    }
    /**
     * These constants match the field numbers encoded in writeTo's tags, merge's cases and each
     * variant's number.
     */
    final val REPLY_FIELD_NUMBER = 1
    final val FORWARD_FIELD_NUMBER = 2
    final val FAILURE_FIELD_NUMBER = 3
    /**
     * Builds a message with the given action and an empty unknown-field set.
     */
    def of(
      action: io.cloudstate.protocol.entity.ClientAction.Action
    ): _root_.io.cloudstate.protocol.entity.ClientAction = _root_.io.cloudstate.protocol.entity.ClientAction(
      action
    )
    // @@protoc_insertion_point(object_scope:cloudstate.entity.ClientAction)
}
