/*
 * Each encodation consumes message characters and appends codewords through the shared
 * EncoderContext.
 */
package encoder;

/**
 * One encodation of the Data Matrix high-level encoder.
 */
public interface Encoder {
    void encodeData(EncoderContext context);
}
