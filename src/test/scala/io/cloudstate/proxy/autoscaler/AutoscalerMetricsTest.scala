/*
 * Round-trips one autoscaler metrics message through its binary form and checks it against both
 * the Java and the Scala descriptors. It then reads every field back by its proto name through
 * DynamicMessage.
 */
package io.cloudstate.proxy.autoscaler

import com.google.protobuf.DynamicMessage
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.jdk.CollectionConverters._

class AutoscalerMetricsTest {
  @Test def metricsEncodeDecodeAndDescribeThemselves(): Unit = {
    // Every field is non-zero or non-empty, so proto3 encodes all twelve and getAllFields reports
    // each of them.
    val metrics = AutoscalerMetrics("node-1:2552", 123456789012L, 1000000000L, 1.5, 2000L, 3, 2.5, 4000L, 5, 3.5, 6000L, 7)
    assertEquals(metrics, AutoscalerMetrics.parseFrom(metrics.toByteArray))
    assertEquals("AutoscalerMetrics", AutoscalerMetrics.javaDescriptor.getName)
    assertEquals("AutoscalerMetrics", AutoscalerMetrics.scalaDescriptor.name)
    val java = DynamicMessage.parseFrom(AutoscalerMetrics.javaDescriptor, metrics.toByteArray)
    // Field names come back in the proto's snake_case spelling, and the values come back boxed.
    val values = java.getAllFields.asScala.map { case (f, v) => f.getName -> v }.toMap
    assertEquals(Map[String, Any]("address" -> "node-1:2552", "unique_address_long_id" -> 123456789012L,
      "metric_interval_nanos" -> 1000000000L, "request_concurrency" -> 1.5, "request_time_nanos" -> 2000L,
      "request_count" -> 3, "user_function_concurrency" -> 2.5, "user_function_time_nanos" -> 4000L,
      "user_function_count" -> 5, "database_concurrency" -> 3.5, "database_time_nanos" -> 6000L,
      "database_count" -> 7), values)
  }
}
