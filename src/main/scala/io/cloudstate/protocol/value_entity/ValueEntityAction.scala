/*
 * Models a message whose one choice, action, holds an update, a delete or nothing, as an immutable
 * case class plus a companion and a lens helper. Decoding goes through the companion's merge,
 * which reads tags from a CodedInputStream into an Action and any unknown fields. Encoding goes
 * through writeTo, which writes the set member as a length-prefixed field and then the unknown
 * fields. serializedSize caches its result so the length prefixes written by enclosing messages
 * and by writeTo need not walk the tree twice. Descriptor-based access maps field numbers 1 and 2
 * to the two choices.
 */
package io.cloudstate.protocol.value_entity

@SerialVersionUID(0L)
final case class ValueEntityAction(
    action: io.cloudstate.protocol.value_entity.ValueEntityAction.Action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Empty,
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[ValueEntityAction] {
    @transient
    private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
    private[this] def __computeSerializedValue(): _root_.scala.Int = {
      var __size = 0
      if (action.update.isDefined) {
        val __value = action.update.get
        // One tag byte, then a varint length, then the body; an update of 5 bytes adds 1 + 1 + 5 =
        // 7.
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      if (action.delete.isDefined) {
        val __value = action.delete.get
        __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      // Unknown fields kept from parsing count toward the size so that they survive a round trip.
      __size += unknownFields.serializedSize
      __size
    }
    override def serializedSize: _root_.scala.Int = {
      // The cache is safe to reuse because every field is immutable and changes go through copy,
      // which starts a fresh instance with a zero cache.
      var __size = __serializedSizeCachedValue
      if (__size == 0) {
        __size = __computeSerializedValue()
        __serializedSizeCachedValue = __size
      }
      __size
    }
    
    /**
     * At most one of update and delete is defined, so at most one field is written, followed by
     * any unknown fields.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      action.update.foreach { __v =>
        val __m = __v
        // Field 1 with wire type 2 (length-delimited) encodes as tag byte 10, which merge matches.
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
      unknownFields.writeTo(_output__)
    }
    /**
     * Returns the default update when the action is a delete or empty, so check action.isUpdate to
     * tell an absent update from an empty one.
     */
    def getUpdate: io.cloudstate.protocol.value_entity.ValueEntityUpdate = action.update.getOrElse(io.cloudstate.protocol.value_entity.ValueEntityUpdate.defaultInstance)
    /**
     * Setting an update replaces any delete, since both share the one choice.
     */
    def withUpdate(__v: io.cloudstate.protocol.value_entity.ValueEntityUpdate): ValueEntityAction = copy(action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Update(__v))
    def getDelete: io.cloudstate.protocol.value_entity.ValueEntityDelete = action.delete.getOrElse(io.cloudstate.protocol.value_entity.ValueEntityDelete.defaultInstance)
    def withDelete(__v: io.cloudstate.protocol.value_entity.ValueEntityDelete): ValueEntityAction = copy(action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Delete(__v))
    def clearAction: ValueEntityAction = copy(action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Empty)
    def withAction(__v: io.cloudstate.protocol.value_entity.ValueEntityAction.Action): ValueEntityAction = copy(action = __v)
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * An unset member yields null, and any number other than 1 or 2 throws a MatchError.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => action.update.orNull
        case 2 => action.delete.orNull
      }
    }
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      // Fails with an IllegalArgumentException when the descriptor belongs to some other message
      // type.
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        // An unset member maps to PEmpty rather than to an empty message.
        case 1 => action.update.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 2 => action.delete.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: io.cloudstate.protocol.value_entity.ValueEntityAction.type = io.cloudstate.protocol.value_entity.ValueEntityAction
}

object ValueEntityAction extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.value_entity.ValueEntityAction] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.value_entity.ValueEntityAction] = this
  /**
   * Starts from the given message's action and unknown fields, so parsing into a non-default
   * message merges onto it. Tag 0 marks the end of input.
   */
  def merge(`_message__`: io.cloudstate.protocol.value_entity.ValueEntityAction, `_input__`: _root_.com.google.protobuf.CodedInputStream): io.cloudstate.protocol.value_entity.ValueEntityAction = {
    var __action = `_message__`.action
    // Stays null until an unknown tag is read, so input without unknown fields reuses the existing
    // set as is.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = `_input__`.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 10 =>
          // A repeated field 1 is merged into the update held so far, not replaced.
          // Whichever member is read last becomes the action.
          __action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Update(_root_.scalapb.LiteParser.readMessage(`_input__`, __action.update.getOrElse(io.cloudstate.protocol.value_entity.ValueEntityUpdate.defaultInstance)))
        case 18 =>
          // Tag 18 is field 2, length-delimited; reading a delete after an update discards the
          // update.
          __action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Delete(_root_.scalapb.LiteParser.readMessage(`_input__`, __action.delete.getOrElse(io.cloudstate.protocol.value_entity.ValueEntityDelete.defaultInstance)))
        case tag =>
          if (_unknownFields__ == null) {
            // Seeded with the existing unknown fields so that new ones are added to them instead
            // of replacing them.
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
          }
          _unknownFields__.parseField(tag, `_input__`)
      }
    }
    io.cloudstate.protocol.value_entity.ValueEntityAction(
        action = __action,
        unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * If a map somehow holds both fields, the update wins because the delete is only tried through
   * orElse; neither gives Empty.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.value_entity.ValueEntityAction] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      io.cloudstate.protocol.value_entity.ValueEntityAction(
        action = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityUpdate]]).map(io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Update).orElse[io.cloudstate.protocol.value_entity.ValueEntityAction.Action](__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[_root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityDelete]]).map(io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Delete)).getOrElse(io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Empty)
      )
    // Any value other than a message fails with a RuntimeException.
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Index 5 picks this type from the file's message list; this and scalaDescriptor must use the
   * same index.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = io.cloudstate.protocol.value_entity.ValueEntityProto.javaDescriptor.getMessageTypes().get(5)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = io.cloudstate.protocol.value_entity.ValueEntityProto.scalaDescriptor.messages(5)
  /**
   * Field numbers other than 1 or 2 throw a MatchError rather than returning null.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.value_entity.ValueEntityUpdate
      case 2 => __out = io.cloudstate.protocol.value_entity.ValueEntityDelete
    }
    __out
  }
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * There are no enum fields, so every call throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * The default has an empty choice and, by the default argument, no unknown fields.
   */
  lazy val defaultInstance = io.cloudstate.protocol.value_entity.ValueEntityAction(
    action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Empty
  )
  /**
   * Each accessor defaults to false or None, and each case overrides only the ones for its own
   * member.
   */
  sealed trait Action extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean = false
    def isDefined: _root_.scala.Boolean = true
    def isUpdate: _root_.scala.Boolean = false
    def isDelete: _root_.scala.Boolean = false
    def update: _root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityUpdate] = _root_.scala.None
    def delete: _root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityDelete] = _root_.scala.None
  }
  object Action {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.value_entity.ValueEntityAction.Action {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int = 0
      /**
       * Empty has no value, so asking for it throws; check isDefined first.
       */
      override def value: _root_.scala.Nothing = throw new java.util.NoSuchElementException("Empty.value")
    }
  
    @SerialVersionUID(0L)
    final case class Update(value: io.cloudstate.protocol.value_entity.ValueEntityUpdate) extends io.cloudstate.protocol.value_entity.ValueEntityAction.Action {
      type ValueType = io.cloudstate.protocol.value_entity.ValueEntityUpdate
      override def isUpdate: _root_.scala.Boolean = true
      override def update: _root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityUpdate] = Some(value)
      /**
       * The number matches the field number used on the wire, here 1.
       */
      override def number: _root_.scala.Int = 1
    }
    @SerialVersionUID(0L)
    final case class Delete(value: io.cloudstate.protocol.value_entity.ValueEntityDelete) extends io.cloudstate.protocol.value_entity.ValueEntityAction.Action {
      type ValueType = io.cloudstate.protocol.value_entity.ValueEntityDelete
      override def isDelete: _root_.scala.Boolean = true
      override def delete: _root_.scala.Option[io.cloudstate.protocol.value_entity.ValueEntityDelete] = Some(value)
      override def number: _root_.scala.Int = 2
    }
  }
  /**
   * Setting update or delete through a lens replaces the whole choice, while reading gives the
   * default instance when the other member is set.
   */
  implicit class ValueEntityActionLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityAction]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityAction](_l) {
    def update: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityUpdate] = field(_.getUpdate)((c_, f_) => c_.copy(action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Update(f_)))
    def delete: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityDelete] = field(_.getDelete)((c_, f_) => c_.copy(action = io.cloudstate.protocol.value_entity.ValueEntityAction.Action.Delete(f_)))
    def action: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.value_entity.ValueEntityAction.Action] = field(_.action)((c_, f_) => c_.copy(action = f_))
  }
  /**
   * Tag bytes follow number times 8 plus wire type 2, giving 10 for update and 18 for delete.
   */
  final val UPDATE_FIELD_NUMBER = 1
  final val DELETE_FIELD_NUMBER = 2
  /**
   * Builds a message from an action alone, with no unknown fields.
   */
  def of(
    action: io.cloudstate.protocol.value_entity.ValueEntityAction.Action
  ): _root_.io.cloudstate.protocol.value_entity.ValueEntityAction = _root_.io.cloudstate.protocol.value_entity.ValueEntityAction(
    action
  )
}
