/*
 * Holds the outcome of one action call as a protobuf message: a response oneof carrying a failure,
 * a reply, a forward or nothing, plus a list of side effects and any unrecognised fields kept so
 * they survive a round trip. writeTo produces the bytes and uses serializedSize to put a length
 * before each nested message. The companion's merge reads those bytes back into an existing
 * message, adding to it. The same data can be read field by field through getFieldByNumber and
 * getField, or rebuilt from a descriptor-based PMessage by messageReads. It is changed only by
 * copying, through the with, add and clear methods or the lens class.
 */
package io.cloudstate.protocol.action

/** @param sideEffects
  *   Any side effects associated with this action.
  */
@SerialVersionUID(0L)
final case class ActionResponse(
    response: io.cloudstate.protocol.action.ActionResponse.Response = io.cloudstate.protocol.action.ActionResponse.Response.Empty,
    sideEffects: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect] = _root_.scala.Seq.empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
) extends scalapb.GeneratedMessage
    with scalapb.lenses.Updatable[ActionResponse] {
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    /**
     * Each present nested message costs one tag byte (field numbers 1 to 4 fit in one), then its
     * length as a varint, then its own bytes. A 5-byte reply adds 1+1+5 = 7; a 200-byte reply
     * needs a two-byte length and adds 203.
     */
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      if (response.failure.isDefined) {
        val __value = response.failure.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      }
      if (response.reply.isDefined) {
        val __value = response.reply.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      }
      if (response.forward.isDefined) {
        val __value = response.forward.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      }
      // Each side effect is counted as its own tagged, length-prefixed entry, matching how writeTo
      // emits them one by one.
      sideEffects.foreach(__item => {
        val __value = __item
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      })
      __size += unknownFields.serializedSize
      __size
    }
    /**
     * Computes the size on first use and stores it without any locking, so threads calling at the
     * same moment may each compute it.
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
     * Writes fields in number order 1, 2, 3, 4 and then the unknown fields. writeTag(n, 2) uses
     * wire type 2 (length-delimited), which gives the tag bytes 10, 18, 26 and 34 that merge
     * matches on.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      // Only the case held in response yields a value, so at most one of these three blocks writes
      // anything.
      response.failure.foreach { __v =>
        val __m = __v
        _output__.writeTag(1, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      response.reply.foreach { __v =>
        val __m = __v
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      response.forward.foreach { __v =>
        val __m = __v
        _output__.writeTag(3, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      sideEffects.foreach { __v =>
        val __m = __v
        _output__.writeTag(4, 2)
        _output__.writeUInt32NoTag(__m.serializedSize)
        __m.writeTo(_output__)
      };
      unknownFields.writeTo(_output__)
    }
    /**
     * Returns the default instance when response holds another case or Empty, so it cannot tell
     * "unset" from "set to default"; use response.isFailure for that.
     */
    def getFailure: io.cloudstate.protocol.entity.Failure = response.failure.getOrElse(io.cloudstate.protocol.entity.Failure.defaultInstance)
    /**
     * Setting one oneof case replaces whichever case was held before, reply and forward included.
     */
    def withFailure(__v: io.cloudstate.protocol.entity.Failure): ActionResponse = copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Failure(__v))
    def getReply: io.cloudstate.protocol.entity.Reply = response.reply.getOrElse(io.cloudstate.protocol.entity.Reply.defaultInstance)
    def withReply(__v: io.cloudstate.protocol.entity.Reply): ActionResponse = copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Reply(__v))
    def getForward: io.cloudstate.protocol.entity.Forward = response.forward.getOrElse(io.cloudstate.protocol.entity.Forward.defaultInstance)
    def withForward(__v: io.cloudstate.protocol.entity.Forward): ActionResponse = copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Forward(__v))
    def clearSideEffects = copy(sideEffects = _root_.scala.Seq.empty)
    def addSideEffects(__vs: io.cloudstate.protocol.entity.SideEffect*): ActionResponse = addAllSideEffects(__vs)
    /**
     * Appends after the existing side effects, keeping their order; the receiver itself is left
     * unchanged.
     */
    def addAllSideEffects(__vs: Iterable[io.cloudstate.protocol.entity.SideEffect]): ActionResponse = copy(sideEffects = sideEffects ++ __vs)
    def withSideEffects(__v: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]): ActionResponse = copy(sideEffects = __v)
    /**
     * With Empty, writeTo emits none of fields 1 to 3.
     */
    def clearResponse: ActionResponse = copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Empty)
    def withResponse(__v: io.cloudstate.protocol.action.ActionResponse.Response): ActionResponse = copy(response = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    /**
     * Drops the fields kept by merge, so writeTo will not emit them again.
     */
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Unset oneof cases come back as null. Any number other than 1 to 4 throws MatchError, since
     * the match is unchecked.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => response.failure.orNull
        case 2 => response.reply.orNull
        case 3 => response.forward.orNull
        case 4 => sideEffects
      }
    }
    /**
     * The require throws IllegalArgumentException for a descriptor from another message type.
     * Unset cases map to PEmpty, and side effects become a PRepeated in their stored order.
     */
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => response.failure.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => response.reply.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 3 => response.forward.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 4 => _root_.scalapb.descriptors.PRepeated(sideEffects.iterator.map(_.toPMessage).toVector)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: io.cloudstate.protocol.action.ActionResponse.type = io.cloudstate.protocol.action.ActionResponse
}

object ActionResponse extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.action.ActionResponse] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.action.ActionResponse] = this
  /**
   * Reads tagged fields until readTag returns 0 at end of input. Side effects already in the
   * message are kept and new ones appended, so a message with one side effect merged with input
   * holding two ends with three.
   */
  def merge(`_message__`: io.cloudstate.protocol.action.ActionResponse, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.action.ActionResponse = {
    val __sideEffects = (_root_.scala.collection.immutable.Vector.newBuilder[io.cloudstate.protocol.entity.SideEffect] ++= `_message__`.sideEffects)
    var __response = `_message__`.response
    // Stays null until an unknown tag turns up; if none does, the message's existing unknownFields
    // object is passed through unchanged.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = _input__.readTag()
      _tag__ match {
        case 0 => _done__ = true
        // Oneof fields overwrite __response, so the last one read wins over any earlier case. The
        // nested parse starts from the matching case read so far (at first the one in _message__),
        // so repeated data for the same case is merged rather than replaced.
        case 10 =>
          __response = io.cloudstate.protocol.action.ActionResponse.Response.Failure(_root_.scalapb.LiteParser.readMessage(_input__, __response.failure.getOrElse(io.cloudstate.protocol.entity.Failure.defaultInstance)))
        case 18 =>
          __response = io.cloudstate.protocol.action.ActionResponse.Response.Reply(_root_.scalapb.LiteParser.readMessage(_input__, __response.reply.getOrElse(io.cloudstate.protocol.entity.Reply.defaultInstance)))
        case 26 =>
          __response = io.cloudstate.protocol.action.ActionResponse.Response.Forward(_root_.scalapb.LiteParser.readMessage(_input__, __response.forward.getOrElse(io.cloudstate.protocol.entity.Forward.defaultInstance)))
        case 34 =>
          // Each side effect is parsed from a fresh default instance, so repeated entries never
          // merge into one another.
          __sideEffects += _root_.scalapb.LiteParser.readMessage(_input__, io.cloudstate.protocol.entity.SideEffect.defaultInstance)
        // Any other tag lands here, including a known field number sent with another wire type:
        // field 1 as a varint has tag 8, not 10. parseField consumes that field's bytes so the
        // loop can go on with the next tag.
        case tag =>
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          _unknownFields__.parseField(tag, _input__)
      }
    }
    io.cloudstate.protocol.action.ActionResponse(
        response = __response,
        sideEffects = __sideEffects.result(),
        unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * Rejects fields whose descriptor belongs to another message. If the map holds more than one
   * oneof case, the orElse chain picks Failure over Reply over Forward. Missing side effects
   * become an empty Seq, and any value that is not a PMessage throws.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.action.ActionResponse] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.action.ActionResponse(
        sideEffects = __fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).map(_.as[_root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]]).getOrElse(_root_.scala.Seq.empty),
        response = 
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Failure]]).map(io.cloudstate.protocol.action.ActionResponse.Response.Failure(_))
            .orElse[io.cloudstate.protocol.action.ActionResponse.Response](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Reply]]).map(io.cloudstate.protocol.action.ActionResponse.Response.Reply(_)))
            .orElse[io.cloudstate.protocol.action.ActionResponse.Response](__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.entity.Forward]]).map(io.cloudstate.protocol.action.ActionResponse.Response.Forward(_)))
            .getOrElse(io.cloudstate.protocol.action.ActionResponse.Response.Empty)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Both descriptors are looked up at position 1 in ActionProto's message list, so that list's
   * order decides which descriptor this message gets.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = ActionProto.javaDescriptor.getMessageTypes().get(1)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = ActionProto.scalaDescriptor.messages(1)
  /**
   * Gives the companion used to build the nested message for a field number; numbers other than 1
   * to 4 throw MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    (__number: @_root_.scala.unchecked) match {
      case 1 => io.cloudstate.protocol.entity.Failure
      case 2 => io.cloudstate.protocol.entity.Reply
      case 3 => io.cloudstate.protocol.entity.Forward
      case 4 => io.cloudstate.protocol.entity.SideEffect
    }
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * No field of this message is an enum, so every number throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * Built once on first use, with an Empty response, no side effects and, through the constructor
   * default, no unknown fields.
   */
  lazy val defaultInstance = io.cloudstate.protocol.action.ActionResponse(
    response = io.cloudstate.protocol.action.ActionResponse.Response.Empty,
    sideEffects = _root_.scala.Seq.empty
  )
  /**
   * The defaults here report nothing set. Each case overrides only its own flag and accessor, so
   * Reply(r).failure is None while Reply(r).reply is Some(r). number gives the active case's field
   * number, or 0 for Empty.
   */
  sealed trait Response extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isFailure: _root_.scala.Boolean = false
    def isReply: _root_.scala.Boolean = false
    def isForward: _root_.scala.Boolean = false
    def failure: _root_.scala.Option[io.cloudstate.protocol.entity.Failure] = _root_.scala.None
    def reply: _root_.scala.Option[io.cloudstate.protocol.entity.Reply] = _root_.scala.None
    def forward: _root_.scala.Option[io.cloudstate.protocol.entity.Forward] = _root_.scala.None
  }
  object Response {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.action.ActionResponse.Response {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int = 0
      /**
       * Empty has no value to return, so callers should check isDefined before calling value.
       */
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }

    @SerialVersionUID(0L)
    final case class Failure(value: io.cloudstate.protocol.entity.Failure) extends io.cloudstate.protocol.action.ActionResponse.Response {
      type ValueType = io.cloudstate.protocol.entity.Failure
      override def isFailure: _root_.scala.Boolean = true
      override def failure: _root_.scala.Option[io.cloudstate.protocol.entity.Failure] = Some(value)
      override def number: _root_.scala.Int = 1
    }
    @SerialVersionUID(0L)
    final case class Reply(value: io.cloudstate.protocol.entity.Reply) extends io.cloudstate.protocol.action.ActionResponse.Response {
      type ValueType = io.cloudstate.protocol.entity.Reply
      override def isReply: _root_.scala.Boolean = true
      override def reply: _root_.scala.Option[io.cloudstate.protocol.entity.Reply] = Some(value)
      override def number: _root_.scala.Int = 2
    }
    @SerialVersionUID(0L)
    final case class Forward(value: io.cloudstate.protocol.entity.Forward) extends io.cloudstate.protocol.action.ActionResponse.Response {
      type ValueType = io.cloudstate.protocol.entity.Forward
      override def isForward: _root_.scala.Boolean = true
      override def forward: _root_.scala.Option[io.cloudstate.protocol.entity.Forward] = Some(value)
      override def number: _root_.scala.Int = 3
    }
  }
  /**
   * Setting failure, reply or forward through these lenses replaces any other case. Reading one of
   * them while another case is active yields its default instance, as the get methods do.
   */
  implicit class ActionResponseLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.action.ActionResponse]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.action.ActionResponse](_l) {
    def failure: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Failure] = field(_.getFailure)((c_, f_) => c_.copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Failure(f_)))
    def reply: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Reply] = field(_.getReply)((c_, f_) => c_.copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Reply(f_)))
    def forward: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.entity.Forward] = field(_.getForward)((c_, f_) => c_.copy(response = io.cloudstate.protocol.action.ActionResponse.Response.Forward(f_)))
    def sideEffects: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]] = field(_.sideEffects)((c_, f_) => c_.copy(sideEffects = f_))
    def response: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.action.ActionResponse.Response] = field(_.response)((c_, f_) => c_.copy(response = f_))
  }
  /**
   * These match the numbers used in the match statements and, shifted left by 3 and or-ed with 2,
   * the tag bytes in merge: 1 gives 10.
   */
  final val FAILURE_FIELD_NUMBER = 1
  final val REPLY_FIELD_NUMBER = 2
  final val FORWARD_FIELD_NUMBER = 3
  final val SIDE_EFFECTS_FIELD_NUMBER = 4
  /**
   * Builds a message from the two declared fields only, so the result carries empty unknownFields.
   */
  def of(
    response: io.cloudstate.protocol.action.ActionResponse.Response,
    sideEffects: _root_.scala.Seq[io.cloudstate.protocol.entity.SideEffect]
  ): _root_.io.cloudstate.protocol.action.ActionResponse = _root_.io.cloudstate.protocol.action.ActionResponse(
    response,
    sideEffects
  )
}
