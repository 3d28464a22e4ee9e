package unnamed

import com.google.protobuf.ByteString
import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * A type-safe Kotlin builder DSL for [BytesMessage].
 */
@ProtoDslMarker
public class Dsl private constructor(private val _builder: BytesMessage.Builder) {
  /**
   * create is PublishedApi so inline builder functions can reach the private constructor.
   */
  public companion object {
    /**
     * Creates a new Dsl object wrapping a [BytesMessage.Builder].
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: BytesMessage.Builder): Dsl = Dsl(builder)
  }

  /**
   * Each call builds a new message from the current builder state.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): BytesMessage = _builder.build()

  /**
   * The bytes field `value`.
   */
    public var value: ByteString
    /**
     * Reads and writes go straight to the wrapped builder.
     */
    @kotlin.jvm.JvmSynthetic
    get() = _builder.getValue()
    @kotlin.jvm.JvmSynthetic
    set(`value`) {
      _builder.setValue(value)
    }
}
