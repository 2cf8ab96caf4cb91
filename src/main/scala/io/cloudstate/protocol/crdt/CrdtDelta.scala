/*
 * Holds one of eight delta payload messages as a protobuf message with a single oneof, and
 * converts it to and from the protobuf wire format and ScalaPB's descriptor-based PValue form. The
 * case class keeps the chosen variant in one Delta value and keeps any unrecognised wire fields in
 * unknownFields. serializedSize and writeTo encode the message, while the companion's merge and
 * messageReads decode it, and the get/with methods and lenses read or replace the variant. Because
 * the variant is a single Delta value, at most one payload is ever present, and setting any one of
 * them drops the others. The only mutable state is the cached size, which must agree with what
 * writeTo emits.
 */
package io.cloudstate.protocol.crdt

import _root_.scalapb.internal.compat.JavaConverters._

/**
 * Immutable message value: delta defaults to Delta.Empty and unknownFields to an empty set, so
 * CrdtDelta() equals defaultInstance. The size cache is not a constructor field, so it takes no
 * part in equals or hashCode.
 */
@SerialVersionUID(0L)
final case class CrdtDelta(
  delta: _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Empty,
  unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
) extends scalapb.GeneratedMessage
    with scalapb.lenses.Updatable[CrdtDelta] {
  /**
   * Cache for serializedSize, where 0 means not yet computed. It is transient, so a
   * Java-deserialized copy starts at 0 and recomputes. The message is immutable, so a race between
   * threads only repeats the same computation and stores the same Int.
   */
  @transient
  private[this] var __serializedSizeCachedValue: _root_.scala.Int = 0
  /**
   * Sums the encoded size of whichever oneof case is set, plus the unknown fields. Each
   * length-delimited field costs one tag byte, because field numbers 1 to 8 with wire type 2
   * encode to tags 10 to 66, all below 128. It also costs the varint of the payload length and the
   * payload itself. Example: a 5-byte payload gives 1 + 1 + 5 = 7, while a 200-byte payload needs
   * a 2-byte varint, giving 1 + 2 + 200 = 203.
   */
  private[this] def __computeSerializedValue(): _root_.scala.Int = {
    var __size = 0
    // Only the variant held in delta returns Some, so at most one of these eight blocks adds
    // anything; with Delta.Empty only the unknown fields count.
    if (delta.gcounter.isDefined) {
      val __value = delta.gcounter.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.pncounter.isDefined) {
      val __value = delta.pncounter.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.gset.isDefined) {
      val __value = delta.gset.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.orset.isDefined) {
      val __value = delta.orset.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.lwwregister.isDefined) {
      val __value = delta.lwwregister.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.flag.isDefined) {
      val __value = delta.flag.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.ormap.isDefined) {
      val __value = delta.ormap.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    if (delta.vote.isDefined) {
      val __value = delta.vote.get
      __size += 1 + _root_.com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
    }
    // Unknown fields are counted because writeTo re-emits the bytes kept from parsing, and the
    // size must cover them.
    __size += unknownFields.serializedSize
    __size
  }
  /**
   * Returns the cached size, computing it on the first call. An empty message really encodes to 0
   * bytes, so for it the cache never sticks and the sum is redone on each call; this is cheap
   * because no branch fires.
   */
  override def serializedSize: _root_.scala.Int = {
    var read = __serializedSizeCachedValue
    if (read == 0) {
      read = __computeSerializedValue()
      __serializedSizeCachedValue = read
    }
    read
  }
  /**
   * Writes the set case as a tag, a length varint and then the nested message bytes, followed by
   * the unknown fields. The length comes from the nested serializedSize, so it must match what the
   * nested writeTo emits, or readers will misframe whatever follows. Fields go out in field-number
   * order, though only one is ever present.
   */
  def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
    delta.gcounter.foreach { __v =>
      val __m = __v
      // writeTag(1, 2) means field 1 with wire type 2 (length-delimited), which encodes as the
      // byte 10 that merge matches on.
      _output__.writeTag(1, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.pncounter.foreach { __v =>
      val __m = __v
      _output__.writeTag(2, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.gset.foreach { __v =>
      val __m = __v
      _output__.writeTag(3, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.orset.foreach { __v =>
      val __m = __v
      _output__.writeTag(4, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.lwwregister.foreach { __v =>
      val __m = __v
      _output__.writeTag(5, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.flag.foreach { __v =>
      val __m = __v
      _output__.writeTag(6, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.ormap.foreach { __v =>
      val __m = __v
      _output__.writeTag(7, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    delta.vote.foreach { __v =>
      val __m = __v
      _output__.writeTag(8, 2)
      _output__.writeUInt32NoTag(__m.serializedSize)
      __m.writeTo(_output__)
    }
    // Unknown fields go last, after the known field, so data this type could not interpret is
    // passed on unchanged.
    unknownFields.writeTo(_output__)
  }
  /**
   * Returns the gcounter payload, or GCounterDelta.defaultInstance when another case or no case is
   * set. A caller cannot tell "unset" from "set to default" here and should check delta.isGcounter
   * or delta.gcounter instead. The other get methods below follow the same rule for their own
   * case.
   */
  def getGcounter: _root_.io.cloudstate.protocol.crdt.GCounterDelta =
    delta.gcounter.getOrElse(_root_.io.cloudstate.protocol.crdt.GCounterDelta.defaultInstance)
  /**
   * Switches the oneof to the gcounter case, discarding whichever case was set before and keeping
   * unknownFields. The other with methods behave the same way for their own case.
   */
  def withGcounter(__v: _root_.io.cloudstate.protocol.crdt.GCounterDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gcounter(__v))
  def getPncounter: _root_.io.cloudstate.protocol.crdt.PNCounterDelta =
    delta.pncounter.getOrElse(_root_.io.cloudstate.protocol.crdt.PNCounterDelta.defaultInstance)
  def withPncounter(__v: _root_.io.cloudstate.protocol.crdt.PNCounterDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Pncounter(__v))
  def getGset: _root_.io.cloudstate.protocol.crdt.GSetDelta =
    delta.gset.getOrElse(_root_.io.cloudstate.protocol.crdt.GSetDelta.defaultInstance)
  def withGset(__v: _root_.io.cloudstate.protocol.crdt.GSetDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gset(__v))
  def getOrset: _root_.io.cloudstate.protocol.crdt.ORSetDelta =
    delta.orset.getOrElse(_root_.io.cloudstate.protocol.crdt.ORSetDelta.defaultInstance)
  def withOrset(__v: _root_.io.cloudstate.protocol.crdt.ORSetDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Orset(__v))
  def getLwwregister: _root_.io.cloudstate.protocol.crdt.LWWRegisterDelta =
    delta.lwwregister.getOrElse(_root_.io.cloudstate.protocol.crdt.LWWRegisterDelta.defaultInstance)
  def withLwwregister(__v: _root_.io.cloudstate.protocol.crdt.LWWRegisterDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Lwwregister(__v))
  def getFlag: _root_.io.cloudstate.protocol.crdt.FlagDelta =
    delta.flag.getOrElse(_root_.io.cloudstate.protocol.crdt.FlagDelta.defaultInstance)
  def withFlag(__v: _root_.io.cloudstate.protocol.crdt.FlagDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Flag(__v))
  def getOrmap: _root_.io.cloudstate.protocol.crdt.ORMapDelta =
    delta.ormap.getOrElse(_root_.io.cloudstate.protocol.crdt.ORMapDelta.defaultInstance)
  def withOrmap(__v: _root_.io.cloudstate.protocol.crdt.ORMapDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Ormap(__v))
  def getVote: _root_.io.cloudstate.protocol.crdt.VoteDelta =
    delta.vote.getOrElse(_root_.io.cloudstate.protocol.crdt.VoteDelta.defaultInstance)
  def withVote(__v: _root_.io.cloudstate.protocol.crdt.VoteDelta): CrdtDelta =
    copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Vote(__v))
  /**
   * Resets the oneof to Empty, so only the unknown fields are serialized afterwards.
   */
  def clearDelta: CrdtDelta                              = copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Empty)
  def withDelta(__v: _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta): CrdtDelta = copy(delta = __v)
  def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet): CrdtDelta             = copy(unknownFields = __v)
  /**
   * Drops retained unknown fields; after this, writeTo emits only the known case.
   */
  def discardUnknownFields: CrdtDelta                    = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
  /**
   * Returns the payload for field numbers 1 to 8, or null when that case is not the one set. The
   * match is unchecked, so any other number throws MatchError.
   */
  def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
    (__fieldNumber: @_root_.scala.unchecked) match {
      case 1 => delta.gcounter.orNull
      case 2 => delta.pncounter.orNull
      case 3 => delta.gset.orNull
      case 4 => delta.orset.orNull
      case 5 => delta.lwwregister.orNull
      case 6 => delta.flag.orNull
      case 7 => delta.ormap.orNull
      case 8 => delta.vote.orNull
    }
  }
  /**
   * Descriptor-based read that returns the payload as a PMessage, or PEmpty when that field is not
   * the active case. Field numbers outside 1 to 8 throw MatchError.
   */
  def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
    // Reference check that the descriptor belongs to this message type. A descriptor from another
    // message fails here with IllegalArgumentException before its number is used, because field
    // numbers alone are ambiguous across message types.
    _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
    (__field.number: @_root_.scala.unchecked) match {
      case 1 => delta.gcounter.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 2 => delta.pncounter.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 3 => delta.gset.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 4 => delta.orset.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 5 => delta.lwwregister.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 6 => delta.flag.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 7 => delta.ormap.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
      case 8 => delta.vote.map(_.toPMessage).getOrElse(_root_.scalapb.descriptors.PEmpty)
    }
  }
  /**
   * Renders the message in protobuf text format with ScalaPB's printer, leaving non-ASCII text as
   * Unicode rather than escaping it.
   */
  def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
  def companion: io.cloudstate.protocol.crdt.CrdtDelta.type = io.cloudstate.protocol.crdt.CrdtDelta
}

/**
 * Companion that parses wire bytes, converts from PValue, exposes the descriptors and the default
 * instance, and defines the Delta oneof and the lens extensions.
 */
object CrdtDelta extends scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtDelta] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[io.cloudstate.protocol.crdt.CrdtDelta] = this
  /**
   * Reads fields until tag 0 and folds them into _message__, returning a new message. A tag is the
   * field number shifted left 3 plus wire type 2, so 10, 18 and so on up to 66 are fields 1 to 8.
   * If the same case appears again, readMessage merges its payload into the existing one. If a
   * different case follows, it replaces the earlier one, so the last case on the wire wins.
   */
  def merge(
    `_message__`: io.cloudstate.protocol.crdt.CrdtDelta,
    `_input__`: _root_.com.google.protobuf.CodedInputStream
  ): io.cloudstate.protocol.crdt.CrdtDelta = {
    // Starts from the existing variant, so parsing into a non-default message merges into it
    // rather than overwriting it.
    var __delta                         = `_message__`.delta
    // The builder is created lazily on the first unknown tag, so input without unknown tags reuses
    // the existing unknownFields instance.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__                         = false
    while (!_done__) {
      // readTag returns 0 at the end of input, which stops the loop; malformed input throws from
      // the protobuf stream instead.
      val _tag__ = `_input__`.readTag()
      _tag__ match {
        case 0 => _done__ = true
        // Field 1 with wire type 2. If delta already holds a gcounter, the new bytes merge into
        // it. Otherwise parsing starts from the default instance, and any other case is dropped.
        case 10 =>
          __delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gcounter(
            _root_.scalapb.LiteParser.readMessage(
              `_input__`,
              __delta.gcounter.getOrElse(_root_.io.cloudstate.protocol.crdt.GCounterDelta.defaultInstance)
            )
          )
        case 18 =>
          __delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Pncounter(
            _root_.scalapb.LiteParser.readMessage(
              `_input__`,
              __delta.pncounter.getOrElse(_root_.io.cloudstate.protocol.crdt.PNCounterDelta.defaultInstance)
            )
          )
        case 26 =>
          __delta =
            _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gset(
              _root_.scalapb.LiteParser.readMessage(
                `_input__`,
                __delta.gset.getOrElse(_root_.io.cloudstate.protocol.crdt.GSetDelta.defaultInstance)
              )
            )
        case 34 =>
          __delta =
            _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Orset(
              _root_.scalapb.LiteParser.readMessage(
                `_input__`,
                __delta.orset.getOrElse(_root_.io.cloudstate.protocol.crdt.ORSetDelta.defaultInstance)
              )
            )
        case 42 =>
          __delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Lwwregister(
            _root_.scalapb.LiteParser.readMessage(
              `_input__`,
              __delta.lwwregister.getOrElse(_root_.io.cloudstate.protocol.crdt.LWWRegisterDelta.defaultInstance)
            )
          )
        case 50 =>
          __delta =
            _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Flag(
              _root_.scalapb.LiteParser.readMessage(
                `_input__`,
                __delta.flag.getOrElse(_root_.io.cloudstate.protocol.crdt.FlagDelta.defaultInstance)
              )
            )
        case 58 =>
          __delta =
            _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Ormap(
              _root_.scalapb.LiteParser.readMessage(
                `_input__`,
                __delta.ormap.getOrElse(_root_.io.cloudstate.protocol.crdt.ORMapDelta.defaultInstance)
              )
            )
        case 66 =>
          __delta =
            _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Vote(
              _root_.scalapb.LiteParser.readMessage(
                `_input__`,
                __delta.vote.getOrElse(_root_.io.cloudstate.protocol.crdt.VoteDelta.defaultInstance)
              )
            )
        // Any other tag lands here and is stored verbatim so it survives a later writeTo. This
        // includes a known field number sent with an unexpected wire type, such as tag 8 (field 1
        // with wire type 0).
        case tag => if (_unknownFields__ == null) {
          // Seeds the builder with the unknown fields already on _message__, so merging appends to
          // them instead of losing them.
          _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder(`_message__`.unknownFields)
        }
        _unknownFields__.parseField(tag, `_input__`)
      }
    }
    // When no unknown tag was seen, the original unknownFields instance is passed through
    // unchanged.
    io.cloudstate.protocol.crdt.CrdtDelta(
      delta = __delta,
      unknownFields = if (_unknownFields__ == null) `_message__`.unknownFields else _unknownFields__.result()
    )
  }
  /**
   * Converts a PMessage into a CrdtDelta for ScalaPB's descriptor-based conversions; any other
   * PValue throws RuntimeException.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[io.cloudstate.protocol.crdt.CrdtDelta] =
    _root_.scalapb.descriptors.Reads {
      case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
        // Rejects maps whose field descriptors belong to another message type, comparing the
        // containing message by equality.
        _root_.scala.Predef.require(
          __fieldsMap.keys.forall(_.containingMessage == scalaDescriptor),
          "FieldDescriptor does not match message type."
        )
        // Tries field numbers 1 to 8 in order and keeps the first one that is present and not
        // PEmpty, because as[Option[...]] yields None for PEmpty. If a map carried two, the lower
        // number wins and the other is dropped. With none present the result holds Delta.Empty,
        // and unknownFields stays empty.
        io.cloudstate.protocol.crdt.CrdtDelta(
          delta = __fieldsMap
            .get(scalaDescriptor.findFieldByNumber(1).get)
            .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.GCounterDelta]])
            .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gcounter)
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(2).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.PNCounterDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Pncounter)
            )
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(3).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.GSetDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gset)
            )
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(4).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.ORSetDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Orset)
            )
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(5).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.LWWRegisterDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Lwwregister)
            )
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(6).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.FlagDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Flag)
            )
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(7).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.ORMapDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Ormap)
            )
            .orElse[_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta](
              __fieldsMap
                .get(scalaDescriptor.findFieldByNumber(8).get)
                .flatMap(_.as[scala.Option[_root_.io.cloudstate.protocol.crdt.VoteDelta]])
                .map(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Vote)
            )
            .getOrElse(_root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Empty)
        )
      case _ => throw new RuntimeException("Expected PMessage")
    }
  /**
   * Index 2 selects the third message type declared in CrdtProto's file descriptor, so it must
   * stay in step with the declaration order there.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = CrdtProto.javaDescriptor.getMessageTypes().get(2)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor             = CrdtProto.scalaDescriptor.messages(2)
  /**
   * Gives the companion of the payload type for each field 1 to 8, so reflective code can parse a
   * nested field. Any other number throws MatchError from the unchecked match, so the null start
   * value is never returned.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = {
    var __out: _root_.scalapb.GeneratedMessageCompanion[_] = null
    (__number: @_root_.scala.unchecked) match {
      case 1 => __out = io.cloudstate.protocol.crdt.GCounterDelta
      case 2 => __out = io.cloudstate.protocol.crdt.PNCounterDelta
      case 3 => __out = io.cloudstate.protocol.crdt.GSetDelta
      case 4 => __out = io.cloudstate.protocol.crdt.ORSetDelta
      case 5 => __out = io.cloudstate.protocol.crdt.LWWRegisterDelta
      case 6 => __out = io.cloudstate.protocol.crdt.FlagDelta
      case 7 => __out = io.cloudstate.protocol.crdt.ORMapDelta
      case 8 => __out = io.cloudstate.protocol.crdt.VoteDelta
    }
    __out
  }
  /**
   * Empty because this message declares no nested message types; the payload types live directly
   * in the package.
   */
  lazy val nestedMessagesCompanions
    : Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] =
    Seq.empty
  /**
   * No field of this message is an enum, so every call throws MatchError.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] =
    throw new MatchError(__fieldNumber)
  /**
   * Shared default with Delta.Empty and no unknown fields, built lazily on first use. It equals
   * CrdtDelta() and encodes to zero bytes.
   */
  lazy val defaultInstance = io.cloudstate.protocol.crdt.CrdtDelta(
    delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Empty
  )
  /**
   * The oneof value, which holds exactly one subclass at a time. The base methods answer false or
   * None, and each case overrides only its own is-test and accessor, so asking for any other case
   * gives None. number is the field number of the active case, or 0 for Empty.
   */
  sealed trait Delta extends _root_.scalapb.GeneratedOneof {
    def isEmpty: _root_.scala.Boolean   = false
    def isDefined: _root_.scala.Boolean = true
    def isGcounter: _root_.scala.Boolean = false
    def isPncounter: _root_.scala.Boolean = false
    def isGset: _root_.scala.Boolean = false
    def isOrset: _root_.scala.Boolean = false
    def isLwwregister: _root_.scala.Boolean = false
    def isFlag: _root_.scala.Boolean = false
    def isOrmap: _root_.scala.Boolean = false
    def isVote: _root_.scala.Boolean = false
    def gcounter: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.GCounterDelta] = _root_.scala.None
    def pncounter: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.PNCounterDelta] = _root_.scala.None
    def gset: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.GSetDelta] = _root_.scala.None
    def orset: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.ORSetDelta] = _root_.scala.None
    def lwwregister: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.LWWRegisterDelta] = _root_.scala.None
    def flag: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.FlagDelta] = _root_.scala.None
    def ormap: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.ORMapDelta] = _root_.scala.None
    def vote: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.VoteDelta] = _root_.scala.None
  }
  /**
   * Holds one case per field plus Empty. Each case number must equal the field number that writeTo
   * writes and merge reads.
   */
  object Delta {
    @SerialVersionUID(0L)
    case object Empty extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.scala.Nothing
      override def isEmpty: _root_.scala.Boolean   = true
      override def isDefined: _root_.scala.Boolean = false
      override def number: _root_.scala.Int        = 0
      /**
       * Empty has no payload, so value throws NoSuchElementException; check isDefined or use the
       * Option accessors first.
       */
      override def value: _root_.scala.Nothing     = throw new java.util.NoSuchElementException("Empty.value")
    }

    /**
     * Active when field 1 is set; it wraps the payload and reports number 1. The seven cases below
     * follow the same pattern with their own field numbers.
     */
    @SerialVersionUID(0L)
    final case class Gcounter(value: _root_.io.cloudstate.protocol.crdt.GCounterDelta)
        extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.GCounterDelta
      override def isGcounter: _root_.scala.Boolean = true
      override def gcounter: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.GCounterDelta] = Some(value)
      override def number: _root_.scala.Int                                                        = 1
    }

    @SerialVersionUID(0L)
    final case class Pncounter(value: _root_.io.cloudstate.protocol.crdt.PNCounterDelta)
        extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.PNCounterDelta
      override def isPncounter: _root_.scala.Boolean = true
      override def pncounter: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.PNCounterDelta] = Some(value)
      override def number: _root_.scala.Int                                                         = 2
    }

    @SerialVersionUID(0L)
    final case class Gset(value: _root_.io.cloudstate.protocol.crdt.GSetDelta) extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.GSetDelta
      override def isGset: _root_.scala.Boolean                                                = true
      override def gset: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.GSetDelta] = Some(value)
      override def number: _root_.scala.Int                                                = 3
    }

    @SerialVersionUID(0L)
    final case class Orset(value: _root_.io.cloudstate.protocol.crdt.ORSetDelta) extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.ORSetDelta
      override def isOrset: _root_.scala.Boolean                                                 = true
      override def orset: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.ORSetDelta] = Some(value)
      override def number: _root_.scala.Int                                                 = 4
    }

    @SerialVersionUID(0L)
    final case class Lwwregister(value: _root_.io.cloudstate.protocol.crdt.LWWRegisterDelta)
        extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.LWWRegisterDelta
      override def isLwwregister: _root_.scala.Boolean = true
      override def lwwregister: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.LWWRegisterDelta] = Some(value)
      override def number: _root_.scala.Int                                                 = 5
    }

    @SerialVersionUID(0L)
    final case class Flag(value: _root_.io.cloudstate.protocol.crdt.FlagDelta) extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.FlagDelta
      override def isFlag: _root_.scala.Boolean                                              = true
      override def flag: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.FlagDelta] = Some(value)
      override def number: _root_.scala.Int                                              = 6
    }

    @SerialVersionUID(0L)
    final case class Ormap(value: _root_.io.cloudstate.protocol.crdt.ORMapDelta) extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.ORMapDelta
      override def isOrmap: _root_.scala.Boolean                                               = true
      override def ormap: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.ORMapDelta] = Some(value)
      override def number: _root_.scala.Int                                                = 7
    }

    @SerialVersionUID(0L)
    final case class Vote(value: _root_.io.cloudstate.protocol.crdt.VoteDelta) extends io.cloudstate.protocol.crdt.CrdtDelta.Delta {
      type ValueType = _root_.io.cloudstate.protocol.crdt.VoteDelta
      override def isVote: _root_.scala.Boolean                                              = true
      override def vote: _root_.scala.Option[_root_.io.cloudstate.protocol.crdt.VoteDelta] = Some(value)
      override def number: _root_.scala.Int                                              = 8
    }
  }
  /**
   * Lens extensions that let nested updates be written as paths, for example msg.update(_.gcounter
   * := d).
   */
  implicit class CrdtDeltaLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelta])
      extends _root_.scalapb.lenses.ObjectLens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelta](_l) {
    /**
     * Reading through this lens gives the default GCounterDelta when another case is set. Writing
     * through it switches the oneof to gcounter and discards the other case. The lenses for the
     * other cases behave the same way.
     */
    def gcounter: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.GCounterDelta] =
      field(_.getGcounter)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gcounter(f_)))
    def pncounter: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.PNCounterDelta] =
      field(_.getPncounter)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Pncounter(f_)))
    def gset: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.GSetDelta] =
      field(_.getGset)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Gset(f_)))
    def orset: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.ORSetDelta] =
      field(_.getOrset)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Orset(f_)))
    def lwwregister: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.LWWRegisterDelta] =
      field(_.getLwwregister)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Lwwregister(f_)))
    def flag: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.FlagDelta] =
      field(_.getFlag)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Flag(f_)))
    def ormap: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.ORMapDelta] =
      field(_.getOrmap)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Ormap(f_)))
    def vote: _root_.scalapb.lenses.Lens[UpperPB, _root_.io.cloudstate.protocol.crdt.VoteDelta] =
      field(_.getVote)((c_, f_) => c_.copy(delta = _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta.Vote(f_)))
    /**
     * Lens over the whole oneof, for reading or replacing the active case directly, including
     * setting it to Empty.
     */
    def delta: _root_.scalapb.lenses.Lens[UpperPB, io.cloudstate.protocol.crdt.CrdtDelta.Delta] =
      field(_.delta)((c_, f_) => c_.copy(delta = f_))
  }
  /**
   * Field numbers of the oneof cases. They match the numbers used by writeTo and the Delta case
   * numbers.
   */
  final val GCOUNTER_FIELD_NUMBER     = 1
  final val PNCOUNTER_FIELD_NUMBER    = 2
  final val GSET_FIELD_NUMBER         = 3
  final val ORSET_FIELD_NUMBER        = 4
  final val LWWREGISTER_FIELD_NUMBER  = 5
  final val FLAG_FIELD_NUMBER         = 6
  final val ORMAP_FIELD_NUMBER        = 7
  final val VOTE_FIELD_NUMBER         = 8
  /**
   * Builds a message from a Delta alone, with empty unknown fields.
   */
  def of(
    delta: _root_.io.cloudstate.protocol.crdt.CrdtDelta.Delta
  ): _root_.io.cloudstate.protocol.crdt.CrdtDelta = _root_.io.cloudstate.protocol.crdt.CrdtDelta(
    delta
  )
}
