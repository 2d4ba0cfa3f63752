/*
 * Single-method interface that takes one int and returns one int.
 */
package symbol;

/**
 * Maps a value to the value it is encoded as.
 */
public interface SymbolEncoder {
    int zza(int value);
}
