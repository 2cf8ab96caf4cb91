/*
 * Declares a no-argument handle() returning the stream's request builder, which
 * DefaultEventSourcedClient overrides.
 */
package io.cloudstate.protocol.event_sourced

import akka.grpc.scaladsl.StreamResponseRequestBuilder

trait EventSourcedClientPowerApi {
  def handle(): StreamResponseRequestBuilder[akka.stream.scaladsl.Source[EventSourcedStreamIn,akka.NotUsed],EventSourcedStreamOut] = ???
}
